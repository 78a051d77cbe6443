package br.com.renrozo.phonecorp.models

import br.com.renrozo.phonecorp.common.exception.PhonecorpException

/**
 * Outcome of a background task: data on success, exception on failure.
 */
class Result<T>(val data: T? = null, val exception: PhonecorpException? = null)
