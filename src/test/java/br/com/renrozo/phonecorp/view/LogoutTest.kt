/*
 * Checks that logging out from the profile screen ends the session both in the app and on the
 * server. profileCode calls the stub's profile endpoint directly with a given token, so the same
 * token can be tried before and after logout; ForcedLogoutTest reuses it.
 */
package br.com.renrozo.phonecorp.view

import android.view.View
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** Logout from the profile ends the session on the server and in the app. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @Before fun setUp() = Screens.freshStart()

    companion object {
        /** The answer code of the server to GET perfil with [token]. */
        fun profileCode(token: String) = (URL("http://127.0.0.1:${Screens.server.port()}/api/perfil").openConnection() as HttpURLConnection)
        .apply { setRequestProperty("Authorization", token) }.responseCode
    }

    @Test
    fun logoutFromTheProfileReturnsToTheStart() {
        val main = Screens.logIn("ana", "secret")
        val token = PhonecorpApplication.mUser.token
        assertEquals(200, profileCode(token))
        val profile = Screens.openMore(main, "Perfil")!!
        // A fixed 2000 ms wait for the profile screen to load before its logout button is pressed.
        Screens.settle(2000)
        profile.findViewById<View>(R.id.btn_logout).performClick()
        val splash = Screens.next(profile)
        // The splash that follows logout is started with the unregister_device extra.
        assertTrue(splash is SplashActivity && splash.intent.hasExtra("unregister_device"))
        assertFalse(PhonecorpApplication.getInstance().isLogged)
        // The old token now gets 401, showing logout reached the server and did not only clear
        // local state.
        assertEquals(401, profileCode(token))
    }
}
