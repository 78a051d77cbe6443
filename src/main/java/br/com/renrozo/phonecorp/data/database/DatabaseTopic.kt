/*
 * A Room entity for forum topics and its mapper to the domain Topic. The image_ and author_
 * prefixes keep the embedded columns apart, so the author's id becomes author_id, not id. The
 * users list needs a type converter; JsonListConverters has one that stores it as JSON text.
 */
package br.com.renrozo.phonecorp.data.database

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import br.com.renrozo.phonecorp.data.domain.Author
import br.com.renrozo.phonecorp.data.domain.Media
import br.com.renrozo.phonecorp.data.domain.Topic
import br.com.renrozo.phonecorp.data.domain.TopicUser

/**
 * A stored forum topic; TopicsDAO lists them newest first.
 */
@Entity(tableName = "topics")
data class DatabaseTopic(
    @PrimaryKey val id: Int,
    val name: String?,
    val description: String?,
    @Embedded(prefix = "image_") val image: Media?,
    val admin: Boolean?,
    @Embedded(prefix = "author_") val author: Author?,
    val date: String?,
    val users: List<TopicUser>?,
    val lastUpdate: String?,
)

/**
 * A stored null users list becomes emptyList(), so a topic saved without participants maps to an
 * empty list.
 */
fun DatabaseTopic.asDomainModel(): Topic = Topic(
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
