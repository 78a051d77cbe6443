/*
 * Room entity for a podcast. Its author fields are flattened into the podcast table through
 * @Embedded, and converters map rows to the domain Podcast.
 */
package br.com.renrozo.phonecorp.data.database

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import br.com.renrozo.phonecorp.data.domain.Podcast
import java.util.Date

@Entity(tableName = "podcast")

data class DatabasePodcast(
    @PrimaryKey @ColumnInfo(name = "podcast_id") val id: Int,
    val title: String,
    val description: String,
    val cover: String,
    val order: Int,
    val lastUpdated: Date,
    @Embedded val author: DatabaseAuthor,
    val duration: Long
)

/**
 * Converts row by row, preserving order.
 */
fun List<DatabasePodcast>.asDomainModel(): List<Podcast> = map { it.asDomainModel() }

/**
 * Only the author needs its own conversion. Every other field copies over unchanged.
 */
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
