/*
 * Converts podcasts and their episodes from the server answer into database rows. Episodes are
 * mapped apart from their podcast. PodcastEpisodeDTO has no podcast id, so the caller passes the
 * owner's id to the episode function. A missing author becomes an author row with null fields, and
 * a missing lastUpdated becomes the current time.
 */
package br.com.renrozo.phonecorp.data.network.dto

import br.com.renrozo.phonecorp.data.database.DatabaseAuthor
import br.com.renrozo.phonecorp.data.database.DatabasePodcast
import br.com.renrozo.phonecorp.data.database.DatabasePodcastEpisode
import br.com.renrozo.phonecorp.data.domain.Author

import java.util.Date

/**
 * GET podcasts / podcasts/id: a podcast with its episodes; durations in seconds.
 */
data class PodcastDTO(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val cover: String = "",
    val order: Int = 0,
    val lastUpdated: Date? = null,
    val author: Author? = null,
    val duration: Long = 0,
    val episodes: List<PodcastEpisodeDTO> = emptyList(),
)

/**
 * Episode inside PodcastDTO.episodes; it carries no podcast id of its own.
 */
data class PodcastEpisodeDTO(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val cover: String = "",
    val audio: String = "",
    val duration: Long = 0,
    val lastUpdated: Date? = null,
    val author: Author? = null,
)

/**
 * Builds a row even from a null Author, e.g. null gives DatabaseAuthor(null, null, null), so
 * podcast and episode rows always get an author object.
 */
private fun Author?.asDatabaseObject() = DatabaseAuthor(id = this?.id, name = this?.name, photo = this?.photo)

/**
 * Episodes are left out here; map them with the list function that takes a podcastId.
 */
fun List<PodcastDTO>.asDatabaseObject(): List<DatabasePodcast> = map { it.asDatabaseObject() }

/**
 * The row's lastUpdated falls back to now when the server sends none (the column is not null).
 */
fun PodcastDTO.asDatabaseObject(): DatabasePodcast = DatabasePodcast(
    id = id,
    title = title,
    description = description,
    cover = cover,
    order = order,
    lastUpdated = lastUpdated ?: Date(),
    author = author.asDatabaseObject(),
    duration = duration,
)

/**
 * Every episode gets the given podcastId, e.g. the episodes of podcast 7 all get podcastId 7. A
 * missing lastUpdated becomes the current time, as for podcasts.
 */
fun List<PodcastEpisodeDTO>.asDatabaseObject(podcastId: Int): List<DatabasePodcastEpisode> = map {
    DatabasePodcastEpisode(
        id = it.id,
        podcastId = podcastId,
        title = it.title,
        description = it.description,
        cover = it.cover,
        audio = it.audio,
        duration = it.duration,
        lastUpdated = it.lastUpdated ?: Date(),
        author = it.author.asDatabaseObject(),
    )
}
