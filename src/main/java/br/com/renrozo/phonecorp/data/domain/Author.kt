package br.com.renrozo.phonecorp.data.domain

/**
 * Author of a podcast, episode, topic or forum message. name is var for the message form's
 * two-way binding.
 */
data class Author(
    val id: Int?,
    var name: String?,
    val photo: String?,
)
