package br.com.renrozo.phonecorp.data.database

import br.com.renrozo.phonecorp.data.domain.CalendarEventDay

fun List<DatabaseCalendarEventDay>.asDomainModel(): List<CalendarEventDay> = map {
    CalendarEventDay(date = it.date, numberOfEvents = it.numberOfEvents)
}
