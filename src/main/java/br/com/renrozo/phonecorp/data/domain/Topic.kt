package br.com.renrozo.phonecorp.data.domain

/**
 * A forum topic. id is null for a topic not yet created; admin tells whether the signed-in user
 * administers it. name, description and users change while the topic is edited.
 */
data class Topic(
    val id: Int?,
    var name: String?,
    var description: String?,
    val image: Media?,
    val admin: Boolean?,
    val author: Author?,
    val date: String?,
    var users: List<TopicUser>,
    val lastUpdate: String?,
)
