package br.com.renrozo.phonecorp.view.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import com.applandeo.materialcalendarview.extensions.CalendarGridView
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The calendar tab lists the coming events, day by day, past ones left out; the forward
 * arrow to a later month, of this year or the next, marks its event days and lists from its first day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "+h1000dp")
class CalendarTest {
    @Before fun setUp() = Screens.freshStart()

    private val day = SimpleDateFormat("yyyy-MM-dd")

    /** The days under [view] (the calendar's month pages) that show an event mark. */
    private fun marked(view: View): List<String> = when (view) {
        is CalendarGridView -> (0 until view.childCount).filter { view.getChildAt(it).findViewById<ImageView>(com.applandeo.materialcalendarview.R.id.dayIcon).drawable != null }
            .map { day.format(view.adapter.getItem(view.firstVisiblePosition + it) as Date) }
        is ViewGroup -> (0 until view.childCount).flatMap { marked(view.getChildAt(it)) }
        else -> listOf()
    }

    @Test
    fun theComingEventsAreListed() {
        // Events on the first day of the next month and of the month eleven ahead (of next year,
        // unless today is in January).
        val firsts = listOf(1, 11).associateWith { Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, it) }.time }
        firsts.forEach { (ahead, first) ->
            Screens.server.add("events", """{"id": ${900 + ahead}, "title": "Inventário $ahead", "date": "${day.format(first)} 00:00:00",
                "startDate": "${day.format(first)} 07:00:00", "endDate": "${day.format(first)} 08:00:00"}""")
        }
        val calendar = Screens.openMore(Screens.logIn("ana", "secret"), "Agenda")
        assertTrue(Screens.text(calendar), Screens.settle { "Confraternização" in Screens.text(calendar) })
        val rows = calendar.findViewById<RecyclerView>(R.id.rv_events)
        val shown = Screens.shown(rows)
        val order = listOf("Treinamento de segurança", "Confraternização", "Plantão 1").map { shown.indexOf(it) }
        assertTrue(shown, order.first() >= 0 && order == order.sorted())
        assertTrue(shown, "Palestra de saúde" !in shown)

        // The forward arrow to each of those months, once today's list is whole: the month's days
        // with events are marked and its events listed from its first day.
        Screens.settle { "Plantão 18" in Screens.shown(rows) }
        val events = rows.adapter as CalendarEventAdapter
        var page = 0
        firsts.forEach { (ahead, first) ->
            while (page < ahead) {
                calendar.findViewById<View>(com.applandeo.materialcalendarview.R.id.forwardButton).performClick()
                page++
                Screens.settle(500)
            }
            val listed = Screens.settle(15000) {
                events.snapshot().items.let { it.isNotEmpty() && day.format(it[0].date) == day.format(first) && it.any { e -> e.title == "Inventário $ahead" } } &&
                    day.format(first) in marked(calendar.findViewById(R.id.calendarView))
            }
            assertTrue(events.snapshot().items.map { "${day.format(it.date)} ${it.title}" }.toString(), listed)
        }
    }
}
