/*
 * Logs in, opens the contacts entry of the More tab, and checks the menu's entries as well as the
 * module screen that entry opens. The menu is read from main after the module has opened, since
 * main stays alive underneath it.
 */
package br.com.renrozo.phonecorp.view

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The More tab lists the channels after the first four; an entry opens its module screen. */
@RunWith(RobolectricTestRunner::class)
class MoreMenuTest {
    @Test
    fun contactsOpenFromTheMoreMenu() {
        Screens.freshStart()
        val main = Screens.logIn("ana", "secret")
        val module = Screens.openMore(main, "Contatos")!!
        val list = main.findViewById<RecyclerView>(R.id.rv_more)
        val menu = Screens.shown(list)
        // Nine rows, one for each title in the list below.
        assertEquals(9, list.adapter!!.itemCount)
        listOf("Colaboração", "Biblioteca", "Contatos", "Fale conosco", "Perfil", "Fóruns", "Podcasts", "Agenda", "Portal RH")
            .forEach { assertTrue(menu, menu.contains(it)) }
        assertTrue(module is ModuleActivity)
        assertEquals("Contatos", module.findViewById<TextView>(R.id.tv_title).text.toString())
        // The title is set as the screen opens, but the contacts arrive from the server, so a
        // seeded contact's name is waited for.
        Screens.settle { Screens.shown(module.window.decorView).contains("Bruno Lima") }
        assertTrue(Screens.shown(module.window.decorView).contains("Bruno Lima"))
    }
}
