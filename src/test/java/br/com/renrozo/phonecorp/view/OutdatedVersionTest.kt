/*
 * Makes the stub server require a newer app version through a system property and checks that
 * login stops short of the main screen, showing the update message instead.
 */
package br.com.renrozo.phonecorp.view

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** When the server marks the app's version outdated (HTTP 426) the app asks for the update and goes no further. */
@RunWith(RobolectricTestRunner::class)
class OutdatedVersionTest {
    @Test
    fun anOutdatedVersionAsksForTheUpdate() {
        Screens.freshStart()
        // The property holds for the whole JVM, hence the finally block that clears it for the
        // tests that follow.
        System.setProperty("stub.minVersion", "9.0.0")
        try {
            val shown = Screens.logIn("ana", "secret")
            // logIn returns whichever screen it ended on, which here must not be the main screen.
            assertFalse(shown is MainActivity)
            Screens.settle { Screens.text(shown).contains(shown.getString(R.string.error_update)) }
            assertTrue(Screens.text(shown), Screens.text(shown).contains(shown.getString(R.string.error_update)))
        } finally {
            System.clearProperty("stub.minVersion")
        }
    }
}
