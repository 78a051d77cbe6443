/*
 * Logs in with a wrong password and checks both that the login screen stays and that the server's
 * error text is shown.
 */
package br.com.renrozo.phonecorp.view.user

import br.com.renrozo.phonecorp.Screens
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A wrong password keeps the login screen and shows the server's message. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val login = Screens.logIn("ana", "wrong")
        val shown = Screens.text(login)
        // The message carries the screen's class and text, so a failure shows where the login
        // ended up.
        assertTrue(login.javaClass.name + "\n" + shown, login is LoginActivity && shown.contains("Usuário ou senha inválidos"))
    }
}
