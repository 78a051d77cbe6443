/*
 * Turns calendar events read from the server into database rows, replacing a missing location or
 * description with an empty string.
 */
package br.com.renrozo.phonecorp.data.network.dto

import br.com.renrozo.phonecorp.data.database.DatabaseCalendarEvent

import java.util.Date

/**
 * GET calendario: an event; location and description may be missing.
 */
data class CalendarEventDTO(
    val id: Int,
    val title: String,
    val location: String?,
    val description: String?,
    val date: Date,
    val startDate: Date,
    val endDate: Date,
)

/**
 * One row per event, in the same order; an empty list gives an empty list.
 */
fun List<CalendarEventDTO>.asDatabaseObject(): List<DatabaseCalendarEvent> = map {
    DatabaseCalendarEvent(
        id = it.id,
        title = it.title,
        location = it.location ?: "",
        description = it.description ?: "",
        date = it.date,
        startDate = it.startDate,
        endDate = it.endDate,
    )
}
