package br.com.renrozo.phonecorp.view

import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.user.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 2: a wrong password keeps the login screen with the server's message. A class of its own (a
 * fresh JVM): after StartTest's login the process keeps the configuration in Room, so the splash's
 * observer answers twice and the host's next() could pick the second login screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartWrongPasswordTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val login = Screens.logIn("ana", "wrong")
        val shown = Screens.text(login)
        assertTrue(login.javaClass.name + "\n" + shown, login is LoginActivity && shown.contains("Usuário ou senha inválidos"))
    }
}
