package br.com.renrozo.phonecorp.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by event id, so each event stores one previous/next page pair.
 */
@Entity
data class CalendarEventRemoteKeys(
    @PrimaryKey val eventId: Int,
    val prevKey: Int?,
    val nextKey: Int?
)
