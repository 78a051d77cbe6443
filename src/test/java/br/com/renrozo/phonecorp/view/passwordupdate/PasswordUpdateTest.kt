/*
 * Logs in a user whose account requires a password change and checks that the main screen starts
 * the update screen. It submits differing passwords, then matching ones, and finally asks the API
 * whether the change is still required.
 */
package br.com.renrozo.phonecorp.view.passwordupdate

import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.data.network.service.PhonecorpApi
import br.com.renrozo.phonecorp.view.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A user the server requires to change password gets the update screen, once, right after
 * a plain login; differing fields are refused, then the new password is saved and no longer
 * required.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordUpdateTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun theRequiredNewPasswordIsSaved() {
        // Login still lands on MainActivity; the update screen is started from it, not from the
        // login screen.
        val main = Screens.logIn("diego", "senha@2024")
        assertTrue(main is MainActivity)
        val screen = Screens.next(main)!!
        assertTrue(screen.javaClass.name, screen is PasswordUpdateActivity)
        // No further screen may follow from main within 2000, which limits the update screen to a
        // single start.
        assertNull(Screens.next(main, 2000))
        screen.findViewById<TextView>(R.id.edit_password).text = "nova@2025"
        screen.findViewById<TextView>(R.id.edit_confirm_password).text = "nova@2026"
        screen.findViewById<TextView>(R.id.btn_update).performClick()
        // The refusal is looked up as a string resource, so the check does not depend on its
        // wording.
        assertTrue(Screens.text(screen), Screens.settle { screen.getString(R.string.error_passwords_differ) in Screens.text(screen) })

        screen.findViewById<TextView>(R.id.edit_confirm_password).text = "nova@2025"
        screen.findViewById<TextView>(R.id.btn_update).performClick()
        assertTrue(Screens.text(screen), Screens.settle { screen.getString(R.string.password_update_success) in Screens.text(screen) })
        // runBlocking calls the suspending configuration request directly, without going through
        // the screens, so the flag is read as the server now reports it.
        assertFalse(runBlocking { PhonecorpApi.retrofitService().getConfiguration(APIParams()).requirePasswordChange })
    }
}
