/*
 * Opens the calendar module, waits for an event to be listed, taps it and waits for its location
 * and description to show. Runs on a screen 1000dp tall, as set by the config qualifier.
 */
package br.com.renrozo.phonecorp.view.calendar

import br.com.renrozo.phonecorp.Screens
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tapping an event of the calendar tab shows its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "+h1000dp")
class EventDetailsTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aTappedEventShowsItsDetails() {
        val calendar = Screens.openMore(Screens.logIn("ana", "secret"), "Agenda")
        Screens.settle { "Confraternização" in Screens.text(calendar) }
        Screens.click(calendar, "Confraternização")
        // Both the place and the description must show together; the screen text is the failure
        // message.
        assertTrue(Screens.text(calendar), Screens.settle { Screens.text(calendar).let { "Clube da empresa" in it && "Churrasco e música ao vivo." in it } })
    }
}
