package br.com.renrozo.phonecorp.data.domain

import java.util.Date

/**
 * duration and progress are in seconds; progress is var so the player can reset it.
 */
data class PodcastEpisode(
    val id: Int,
    val podcastId: Int,
    val title: String,
    val description: String,
    val cover: String,
    val audio: String,
    val duration: Long,
    val lastUpdated: Date,
    val author: Author,
    var progress: Long,
)
