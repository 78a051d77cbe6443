/*
 * Logs in as bruno, opens the change-password screen from the profile and checks that a differing
 * confirmation is refused. It then saves a matching password and checks through StubSession that
 * only the new password now logs in.
 */
package br.com.renrozo.phonecorp.view.user

import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.StubSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the profile, a new password not confirmed alike is refused, then a confirmed one replaces the old one at login. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aConfirmedNewPasswordIsChanged() {
        val profile = Screens.openMore(Screens.logIn("bruno", "123456"), "Perfil")
        Screens.settle(2000)
        profile.findViewById<TextView>(R.id.btn_change_password).performClick()
        val screen = Screens.next(profile)!!
        assertTrue(screen is ChangePasswordActivity)
        screen.findViewById<TextView>(R.id.edit_password).text = "nova2024"
        screen.findViewById<TextView>(R.id.edit_confirm_password).text = "nova2025"
        screen.findViewById<TextView>(R.id.btn_save).performClick()
        // The mismatch message is checked without settling, so it must appear as soon as save is
        // clicked.
        assertTrue(Screens.text(screen), screen.getString(R.string.prf_error_password_mismatch) in Screens.text(screen))

        screen.findViewById<TextView>(R.id.edit_confirm_password).text = "nova2024"
        screen.findViewById<TextView>(R.id.btn_save).performClick()
        assertTrue(Screens.text(screen), Screens.settle { screen.getString(R.string.message_password_changed) in Screens.text(screen) })
        // StubSession.login calls the server directly: 401 for the old password and 200 for the
        // new one prove the change was stored there.
        assertEquals(401, StubSession.login("bruno", "123456").code())
        assertEquals(200, StubSession.login("bruno", "nova2024").code())
    }
}
