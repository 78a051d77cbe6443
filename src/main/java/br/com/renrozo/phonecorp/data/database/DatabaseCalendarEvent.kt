/*
 * Room entity for one calendar event in the events table, plus converters that copy each row field
 * by field into the domain CalendarEvent.
 */
package br.com.renrozo.phonecorp.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import br.com.renrozo.phonecorp.data.domain.CalendarEvent
import java.util.Date

/**
 * The composite index orders by id, then startDate. The date property is stored in column
 * event_date.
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

/**
 * Converts each row with the single-row converter below, keeping list order. An empty list gives
 * an empty list.
 */
fun List<DatabaseCalendarEvent>.asDomainModel(): List<CalendarEvent> {
    return map(DatabaseCalendarEvent::asDomainModel)
}

fun DatabaseCalendarEvent.asDomainModel(): CalendarEvent {
    return CalendarEvent(
        id = this.id,
        title = this.title,
        location = this.location,
        description = this.description,
        startDate = this.startDate,
        endDate = this.endDate,
        date = this.date
    )
}
