package br.com.renrozo.phonecorp.data.database

import br.com.renrozo.phonecorp.data.domain.Podcast

fun List<DatabasePodcast>.asDomainModel(): List<Podcast> = map { it.asDomainModel() }

fun DatabasePodcast.asDomainModel(): Podcast = Podcast(
    id = id,
    title = title,
    description = description,
    cover = cover,
    order = order,
    lastUpdated = lastUpdated,
    author = author.asDomainModel(),
    duration = duration,
)
