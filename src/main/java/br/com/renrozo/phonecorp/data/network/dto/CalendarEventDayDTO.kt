package br.com.renrozo.phonecorp.data.network.dto

import br.com.renrozo.phonecorp.data.database.DatabaseCalendarEventDay

import java.util.Date

/**
 * GET calendario/preview: one entry per day of the month that has events.
 */
data class CalendarEventDayDTO(
    val id: Int,
    val date: Date,
    val numberOfEvents: Int,
)

fun List<CalendarEventDayDTO>.asDatabaseObject(): List<DatabaseCalendarEventDay> = map {
    DatabaseCalendarEventDay(id = it.id, date = it.date, numberOfEvents = it.numberOfEvents)
}
