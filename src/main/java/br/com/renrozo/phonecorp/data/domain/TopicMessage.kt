package br.com.renrozo.phonecorp.data.domain

/**
 * A forum message. id is null for a message not yet sent; text is HTML and date is shown as sent
 * by the server.
 */
data class TopicMessage(
    val id: Int? = null,
    var text: String? = null,
    val date: String? = null,
    val author: Author? = null,
    var file: Media? = null,
)
