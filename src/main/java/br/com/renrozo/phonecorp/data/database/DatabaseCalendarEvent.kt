package br.com.renrozo.phonecorp.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Index pairs id with startDate; location and description default to empty strings.
 */
@Entity(tableName = "events", indices = [Index(value = ["id", "startDate"])])
data class DatabaseCalendarEvent(
    @PrimaryKey val id: Int,
    val title: String,
    val location: String = "",
    val description: String = "",
    @ColumnInfo(name = "event_date") val date: Date,
    val startDate: Date,
    val endDate: Date,
)
