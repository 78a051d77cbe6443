package br.com.renrozo.phonecorp.data.domain

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import com.applandeo.materialcalendarview.EventDay

import java.util.Calendar
import java.util.Date

/**
 * A calendar day and how many events it holds.
 */
data class CalendarEventDay(
    val date: Date,
    val numberOfEvents: Int,
)

private const val EVENT_COLOR = 0xFF1E88E5.toInt()
private const val SELECTED_COLOR = 0xFFE53935.toInt()

/**
 * Calendar markers: a dot under every day with events, and a larger dot of its own colour under
 * the selected day (whatever its count). Days without events and not selected get no marker.
 */
fun asCalendarViewObjects(events: List<CalendarEventDay>, context: Context, selected: Calendar?): List<EventDay> {
    val density = context.resources.displayMetrics.density
    return events.mapNotNull { day ->
        val calendar = Calendar.getInstance().apply { time = day.date }
        when {
            selected != null && isSameDay(calendar, selected) -> EventDay(calendar, dot(SELECTED_COLOR, 8 * density))
            day.numberOfEvents > 0 -> EventDay(calendar, dot(EVENT_COLOR, 6 * density))
            else -> null
        }
    }
}

private fun isSameDay(a: Calendar, b: Calendar) =
    a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

private fun dot(color: Int, size: Float): Drawable = GradientDrawable().apply {
    shape = GradientDrawable.OVAL
    setColor(color)
    setSize(size.toInt(), size.toInt())
}
