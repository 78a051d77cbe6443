package br.com.renrozo.phonecorp.data.network

/**
 * Envelope of every JSON answer of the Phonecorp API: status ("success" or "error"), the server's
 * message and the payload.
 */
class WrapperResponse<T>(
    val status: String? = null,
    val message: String? = null,
    val data: T? = null
)
