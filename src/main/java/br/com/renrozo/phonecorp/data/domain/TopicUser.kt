package br.com.renrozo.phonecorp.data.domain

/**
 * A participant of a forum topic.
 */
data class TopicUser(
    val id: Int?,
    val name: String?,
    val photo: String?,
    val email: String?,
    val login: String?,
    val admin: Boolean?,
)
