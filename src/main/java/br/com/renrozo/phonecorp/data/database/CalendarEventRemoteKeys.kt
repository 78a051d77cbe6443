/*
 * Room entity that stores a nullable previous and next key for each event id.
 */
package br.com.renrozo.phonecorp.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "remote_Keys")
data class CalendarEventRemoteKeys(
    @PrimaryKey @ColumnInfo(name = "event_id") val eventId: Int,
    val prevKey: Int?,
    val nextKey: Int?
)
