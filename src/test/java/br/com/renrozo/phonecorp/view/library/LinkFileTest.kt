/*
 * Logs in, opens the library through LibraryScreenTest's openModule and taps the "Portal de
 * benefícios" entry. It then checks that the file screen this opens hands the link to an
 * ACTION_VIEW intent for the portal address.
 */
package br.com.renrozo.phonecorp.view.library

import android.Manifest
import android.content.Intent
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.library.LibraryScreenTest.Companion.openModule
import br.com.renrozo.phonecorp.view.library.LibraryScreenTest.Companion.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A link tapped in the library, whose page can't be fetched for the file screen, opens in the browser. */
@RunWith(RobolectricTestRunner::class)
class LinkFileTest {
    @Test
    fun aLinkOpensInTheBrowser() {
        Screens.freshStart()
        // Both storage permissions are granted on the application before any screen starts, so the
        // library and file screens run as if the user had allowed storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = openModule(Screens.logIn("ana", "secret"), "Biblioteca")
        Screens.settle(8000) { Screens.text(main).contains("Portal de benefícios") }
        tap(main, "Portal de benefícios")
        val file = Screens.next(main)!!
        var opened: Intent? = null
        // The shadow's nextStartedActivity is read inside the condition, so the first intent the
        // file screen starts is kept as soon as it appears; each read takes the next started
        // intent, so a later read could miss it.
        Screens.settle(10000) { opened = shadowOf(file).nextStartedActivity; opened != null }
        // The file screen's text is the failure message, so a failure shows what the screen
        // displayed instead of starting the browser.
        assertTrue(Screens.text(file), opened != null)
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("https://beneficios.corp.example", opened!!.dataString)
    }
}
