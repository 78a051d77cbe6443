/*
 * Calendar event with its title, place, description, day, start and end times.
 */
package br.com.renrozo.phonecorp.data.domain

import java.util.Date

data class CalendarEvent(
    val id: Int,
    val title: String,
    val location: String,
    val description: String,
    val date: Date,
    val startDate: Date,
    val endDate: Date,
)
