package br.com.renrozo.phonecorp.data.network.dto

import br.com.renrozo.phonecorp.data.database.DatabaseTopic
import br.com.renrozo.phonecorp.data.domain.Author
import br.com.renrozo.phonecorp.data.domain.Media
import br.com.renrozo.phonecorp.data.domain.Topic
import br.com.renrozo.phonecorp.data.domain.TopicUser

/**
 * A forum topic as GET/POST/PUT/DELETE foruns carry it. base64 is the new image sent on create or
 * edit (null keeps the current one); answers carry the image as a Media.
 */
data class TopicDTO(
    val id: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val image: Media? = null,
    val admin: Boolean? = null,
    val author: Author? = null,
    val date: String? = null,
    val users: List<TopicUser>? = null,
    val lastUpdate: String? = null,
    val base64: String? = null,
)

fun List<TopicDTO>.asDatabaseObject(): List<DatabaseTopic> = map { it.asDatabaseObject() }

fun TopicDTO.asDatabaseObject(): DatabaseTopic = DatabaseTopic(
    id = id!!,
    name = name,
    description = description,
    image = image,
    admin = admin,
    author = author,
    date = date,
    users = users,
    lastUpdate = lastUpdate,
)

fun TopicDTO.asDomainModel(): Topic = Topic(
    id = id,
    name = name,
    description = description,
    image = image,
    admin = admin,
    author = author,
    date = date,
    users = users ?: emptyList(),
    lastUpdate = lastUpdate,
)
