package br.com.renrozo.phonecorp.models

/**
 * Outcome of a background task: data on success, exception on failure.
 */
class Result<T>(val data: T? = null, val exception: Exception? = null)
