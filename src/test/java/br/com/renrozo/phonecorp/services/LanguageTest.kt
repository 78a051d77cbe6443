package br.com.renrozo.phonecorp.services

import android.content.Context
import br.com.renrozo.phonecorp.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** Job 49: the language the server configures for the user is stored and becomes the app's locale. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun theUsersLanguageFromTheServerIsTaken() {
        Screens.freshStart()
        val main = Screens.logIn("diego", "senha@2024")
        Screens.settle { LanguageManager.getLanguage() == "es-es" }
        assertEquals("es-es", RuntimeEnvironment.getApplication().getSharedPreferences("swmintl.preference", Context.MODE_PRIVATE).getString("idioma.app", null))
        assertEquals(Locale("es", "ES"), main.resources.configuration.locales[0])
    }
}
