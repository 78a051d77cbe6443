package br.com.renrozo.phonecorp.data.database

import br.com.renrozo.phonecorp.data.domain.TopicMessage

fun DatabaseTopicMessage.asDomainModel(): TopicMessage =
    TopicMessage(id = id, text = text, date = date, author = author, file = file)
