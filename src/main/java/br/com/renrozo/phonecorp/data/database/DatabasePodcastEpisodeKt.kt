package br.com.renrozo.phonecorp.data.database

import br.com.renrozo.phonecorp.data.domain.PodcastEpisode

fun List<DatabasePodcastEpisode>.asDomainModel(): List<PodcastEpisode> = map {
    PodcastEpisode(
        id = it.id,
        podcastId = it.podcastId,
        title = it.title,
        description = it.description,
        cover = it.cover,
        audio = it.audio,
        duration = it.duration,
        lastUpdated = it.lastUpdated,
        author = it.author.asDomainModel(),
        progress = it.progress,
    )
}
