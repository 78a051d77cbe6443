package br.com.renrozo.phonecorp.data.database

import br.com.renrozo.phonecorp.data.domain.CalendarEvent

/**
 * Keeps input order and size; an empty list maps to an empty list.
 */
fun List<DatabaseCalendarEvent>.asDomainModel(): List<CalendarEvent> {
    return map(DatabaseCalendarEvent::asDomainModel)
}

/**
 * Copies each field one to one, including date, startDate and endDate.
 */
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
