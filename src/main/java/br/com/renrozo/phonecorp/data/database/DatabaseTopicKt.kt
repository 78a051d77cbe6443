package br.com.renrozo.phonecorp.data.database

import br.com.renrozo.phonecorp.data.domain.Topic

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
