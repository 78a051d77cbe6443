package br.com.renrozo.phonecorp.view.calendar

import br.com.renrozo.phonecorp.Screens
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 34: the calendar tab lists the coming events, day by day, past ones left out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "+h1000dp")
class CalendarTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun theComingEventsAreListed() {
        val calendar = Screens.openMore(Screens.logIn("ana", "secret"), "Agenda")
        assertTrue(Screens.text(calendar), Screens.settle { "Confraternização" in Screens.text(calendar) })
        val shown = Screens.text(calendar)
        val order = listOf("Treinamento de segurança", "Confraternização", "Plantão 1").map { shown.indexOf(it) }
        assertTrue(shown, order.first() >= 0 && order == order.sorted())
        assertTrue(shown, "Palestra de saúde" !in shown)
    }
}
