package br.com.renrozo.phonecorp.view

import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.main.MainActivity
import br.com.renrozo.phonecorp.view.user.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 1 and 2: the splash fetches the configuration and routes to login; login reaches the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun loginReachesTheMainScreenWithTheServersChannels() {
        val main = Screens.logIn("ana", "secret")
        assertTrue(main is MainActivity)
        Screens.settle(3000)
        val shown = Screens.text(main)
        listOf("Colaboração", "Biblioteca", "Fóruns").forEach { assertTrue(it, shown.contains(it)) }
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val login = Screens.logIn("ana", "wrong")
        val shown = Screens.text(login)
        assertTrue(login.javaClass.name + "\n" + shown, login is LoginActivity && shown.contains("Usuário ou senha inválidos"))
    }
}
