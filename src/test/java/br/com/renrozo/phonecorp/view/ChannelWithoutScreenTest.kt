package br.com.renrozo.phonecorp.view

import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A channel the app has no screen for (search) still opens its module from the More tab, empty. */
@RunWith(RobolectricTestRunner::class)
class ChannelWithoutScreenTest {
    @Test
    fun theModuleOpensWithItsTitle() {
        Screens.freshStart()
        Screens.server.add("channels", """{"type": "busca", "name": "Busca"}""")
        val main = Screens.logIn("ana", "secret")
        val module = Screens.openMore(main, main.getString(R.string.buscar))
        assertTrue(module is ModuleActivity)
        assertEquals(main.getString(R.string.buscar), module.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
