package br.com.renrozo.phonecorp.view.main

import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.videos.VideosFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 11: the main screen has a tab per channel (four, then More); a tab shows its module under its title. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @Test
    fun theVideosTabShowsTheServersVideos() {
        Screens.freshStart()
        val main = MainScreen.logIn()
        assertEquals(5, MainScreen.tabs(main).tabCount)
        MainScreen.tabs(main).getTabAt(2)!!.select()
        val page = main.supportFragmentManager.fragments.first { it is VideosFragment }
        Screens.settle { MainScreen.shown(page.requireView()).contains("Treinamento de segurança") }
        assertEquals("Vídeos", main.findViewById<TextView>(R.id.tv_title).text.toString())
        val shown = MainScreen.shown(page.requireView())
        assertTrue(shown, shown.contains("Treinamento de segurança") && shown.contains("Mensagem da diretoria"))
    }
}
