package br.com.renrozo.phonecorp.data.network.dto

import br.com.renrozo.phonecorp.data.database.DatabaseTopicMessage
import br.com.renrozo.phonecorp.data.domain.Author
import br.com.renrozo.phonecorp.data.domain.Media
import br.com.renrozo.phonecorp.data.domain.TopicMessage

/**
 * A forum message as GET foruns/mensagens lists it and POST/PUT answer it.
 */
data class TopicMessageDTO(
    val id: Int? = null,
    val topicId: Int? = null,
    val text: String? = null,
    val date: String? = null,
    val author: Author? = null,
    val file: Media? = null,
)

/**
 * Rows of the messages listed for topicId.
 */
fun List<TopicMessageDTO>.asDatabaseObject(topicId: Int): List<DatabaseTopicMessage> = map {
    DatabaseTopicMessage(id = it.id!!, topicId = topicId, text = it.text, date = it.date, author = it.author, file = it.file)
}

fun TopicMessageDTO.asDomainModel(): TopicMessage =
    TopicMessage(id = id, text = text, date = date, author = author, file = file)
