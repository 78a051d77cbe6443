package br.com.renrozo.phonecorp.models

import br.com.renrozo.phonecorp.common.exception.PhonecorpException

/**
 * Outcome of a background task: data on success, exception on failure (any other exception is
 * carried as a PhonecorpException with its message).
 */
class Result<T>(val data: T? = null, exception: Exception? = null) {
    val exception: PhonecorpException? = exception?.let { it as? PhonecorpException ?: PhonecorpException(0, it.message) }
}
