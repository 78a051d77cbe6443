/*
 * Room entity holding a date and its event count, plus a list converter to the domain
 * CalendarEventDay.
 */
package br.com.renrozo.phonecorp.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import br.com.renrozo.phonecorp.data.domain.CalendarEventDay
import java.util.Date

@Entity(tableName = "calendar_event_days", indices = [Index(value = ["id", "event_day"])])
data class DatabaseCalendarEventDay(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "event_day") val date: Date,
    val numberOfEvents: Int,
)

/**
 * The row id is dropped, so two rows with the same date give equal domain days.
 */
fun List<DatabaseCalendarEventDay>.asDomainModel(): List<CalendarEventDay> = map {
    CalendarEventDay(date = it.date, numberOfEvents = it.numberOfEvents)
}
