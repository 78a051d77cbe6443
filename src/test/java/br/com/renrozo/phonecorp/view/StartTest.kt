/*
 * Runs the normal start from a clean state through splash and login to the main screen, then
 * checks that channel names served by the stub appear in the main screen's text.
 */
package br.com.renrozo.phonecorp.view

import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash fetches the configuration and routes to login; login reaches the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun loginReachesTheMainScreenWithTheServersChannels() {
        val main = Screens.logIn("ana", "secret")
        assertTrue(main is MainActivity)
        // A fixed 3000 ms wait so the screen has been built from the server's channels before its
        // text is read.
        Screens.settle(3000)
        val shown = Screens.text(main)
        listOf("Colaboração", "Biblioteca", "Fóruns").forEach { assertTrue(it, shown.contains(it)) }
    }
}
