/*
 * A Room entity for a forum message of one topic. Author and file are embedded with the author_
 * and file_ prefixes, which keep their columns apart from the row's id.
 */
package br.com.renrozo.phonecorp.data.database

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import br.com.renrozo.phonecorp.data.domain.Author
import br.com.renrozo.phonecorp.data.domain.Media
import br.com.renrozo.phonecorp.data.domain.TopicMessage

/**
 * A stored forum message of topic topicId; TopicMessagesDAO lists them newest first.
 */
@Entity(tableName = "topic_messages")
data class DatabaseTopicMessage(
    @PrimaryKey val id: Int,
    val topicId: Int,
    val text: String?,
    val date: String?,
    @Embedded(prefix = "author_") val author: Author?,
    @Embedded(prefix = "file_") val file: Media?,
)

/**
 * topicId is not passed on to the domain message.
 */
fun DatabaseTopicMessage.asDomainModel(): TopicMessage =
    TopicMessage(id = id, text = text, date = date, author = author, file = file)
