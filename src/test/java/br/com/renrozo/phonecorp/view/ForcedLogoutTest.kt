/*
 * Ends a live session on the server behind the app's back and checks that the next screen that
 * asks the server logs the user out. The token is revoked with a raw POST to the stub's logout
 * endpoint, so the app's own session is untouched until it next calls the server.
 */
package br.com.renrozo.phonecorp.view

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** A session the server no longer knows (401) logs the user out at the next screen that asks the server. */
@RunWith(RobolectricTestRunner::class)
class ForcedLogoutTest {
    @Test
    fun aSessionTheServerNoLongerKnowsLogsOut() {
        Screens.freshStart()
        val main = Screens.logIn("ana", "secret")
        val token = PhonecorpApplication.mUser.token
        (URL("http://127.0.0.1:${Screens.server.port()}/api/logout").openConnection() as HttpURLConnection).apply {
            // Closing the empty output stream finishes the POST; reading responseCode is what
            // sends it.
            requestMethod = "POST"; doOutput = true; setRequestProperty("Authorization", token); outputStream.close()
        }.responseCode
        // Confirms the token is refused before the UI is driven, using the helper from LogoutTest.
        assertEquals(401, LogoutTest.profileCode(token))
        // Opening the contacts module makes a server call; the 401 it gets must land the app on
        // the splash screen.
        val next = Screens.next(Screens.openMore(main, "Contatos"))
        assertTrue(next?.javaClass?.name, next is SplashActivity)
        assertFalse(PhonecorpApplication.getInstance().isLogged)
    }
}
