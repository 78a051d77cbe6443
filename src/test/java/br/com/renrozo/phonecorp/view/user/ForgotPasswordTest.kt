/*
 * Starts from the splash screen to reach the login screen, then asks for a new password for bruno.
 * It waits for the sent notice and checks that the old password no longer gets past login.
 */
package br.com.renrozo.phonecorp.view.user

import android.view.View
import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** "forgot password" from the login screen asks the server for a new password; the old one stops working. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    @Test
    fun aNewPasswordIsSent() {
        Screens.freshStart()
        val login = Screens.next(Robolectric.buildActivity(SplashActivity::class.java).setup().get())!!
        // The forgot button is clicked only after it has a listener, since an earlier click would
        // do nothing.
        Screens.settle { login.findViewById<View>(R.id.btn_forgot).hasOnClickListeners() }
        login.findViewById<View>(R.id.btn_forgot).performClick()
        val forgot = Screens.next(login)!!
        assertTrue(forgot is ForgotPasswordActivity)
        forgot.findViewById<TextView>(R.id.edit_login).text = "bruno"
        forgot.findViewById<View>(R.id.btn_send).performClick()
        Screens.settle { forgot.findViewById<View>(R.id.tv_email_sent).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, forgot.findViewById<View>(R.id.tv_email_sent).visibility)
        // A logIn that stays on LoginActivity means the old password was refused.
        assertTrue(Screens.logIn("bruno", "123456") is LoginActivity)
    }
}
