package br.com.renrozo.phonecorp.services

import android.app.Activity
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.main.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The user's language comes from the server's configuration; one picked in the profile and
 * saved is stored and the main screen shows it at once (its More tab and menu are the app's texts).
 */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun aLanguagePickedInTheProfileAppliesAtOnce() {
        Screens.freshStart()
        var main = Screens.logIn("ana", "secret")
        assertEquals("pt-br", LanguageManager.getLanguage())
        assertMore(main, listOf("Mais", "Colaboração", "Contatos", "Fale conosco", "Perfil", "Fóruns"))
        for ((label, texts) in listOf(
            "Español (es-es)" to listOf("Más", "Colaboración", "Contactos", "Contáctenos", "Perfil", "Foros"),
            "English (en-us)" to listOf("More", "Collaboration", "Contacts", "Contact us", "Profile", "Forums"))) {
            val profile = Screens.openMore(main, main.getString(R.string.perfil))
            Screens.settle { "[ana@corp.test]" in Screens.text(profile) }
            profile.findViewById<TextView>(R.id.btn_edit_profile).performClick()
            profile.findViewById<TextView>(R.id.edit_language).performClick()
            Screens.settle(300)
            val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
            val position = (0 until list.count).first { list.getItemAtPosition(it) == label }
            list.performItemClick(null, position, 0)
            profile.findViewById<TextView>(R.id.btn_save_profile).performClick()
            Screens.settle { resumedMain().let { it != null && it != main } }
            main = resumedMain()!!
            profile.finish()
            assertEquals(label.takeLast(6).dropLast(1), LanguageManager.getLanguage())
            assertMore(main, texts)
        }
        // The server keeps diego's language (es-es): logging in takes it.
        Screens.freshStart()
        // ana's main screens stay open in this host (no restart), and each asks for diego's required
        // new password when his configuration arrives: his own main screen is started after those.
        val diego = generateSequence(Screens.logIn("diego", "senha@2024")) { if (it is MainActivity) null else Screens.next(it) }.last()
        assertMore(diego, listOf("Más", "Colaboración", "Contactos"))
    }

    private fun resumedMain(): Activity? =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull { it is MainActivity }

    /** The main screen's More tab: its title, then the app's own names in its menu. */
    private fun assertMore(main: Activity, texts: List<String>) {
        val (title, names) = texts.first() to texts.drop(1)
        main.findViewById<TabLayout>(R.id.tab_modules).let { tabs -> Screens.settle { tabs.tabCount > 0 }; tabs.getTabAt(tabs.tabCount - 1)!!.select() }
        val menu = main.findViewById<RecyclerView>(R.id.rv_more)
        Screens.settle { names.all { it in Screens.shown(menu) } }
        assertEquals(title, main.findViewById<TextView>(R.id.tv_title).text.toString())
        names.forEach { assertTrue(Screens.shown(menu), it in Screens.shown(menu).lines()) }
    }
}
