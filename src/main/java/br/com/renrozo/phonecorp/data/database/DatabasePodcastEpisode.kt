/*
 * A Room entity for podcast episodes, with the author's columns embedded in the row, and a mapper
 * to the domain PodcastEpisode. The id and podcastId columns are named episode_id and
 * episode_podcast_id.
 */
package br.com.renrozo.phonecorp.data.database

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import br.com.renrozo.phonecorp.data.domain.PodcastEpisode

import java.util.Date

/**
 * progress (seconds listened) is kept on the device only; the server never sends it.
 */
@Entity(tableName = "podcast_episode")
data class DatabasePodcastEpisode(
    @PrimaryKey @ColumnInfo(name = "episode_id") val id: Int,
    @ColumnInfo(name = "episode_podcast_id") val podcastId: Int,
    val title: String,
    val description: String,
    val cover: String,
    val audio: String,
    val duration: Long,
    val lastUpdated: Date,
    @Embedded val author: DatabaseAuthor,
    var progress: Long = 0,
)

/**
 * Maps row by row and keeps the list order. The author goes through DatabaseAuthor.asDomainModel,
 * and the locally kept progress is carried over.
 */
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
