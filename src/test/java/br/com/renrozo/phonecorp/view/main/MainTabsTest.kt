/*
 * Logs in, counts the main screen's tabs and selects the third tab as a VideosFragment. It then
 * checks the title bar and the two seeded videos the page lists.
 */
package br.com.renrozo.phonecorp.view.main

import com.google.android.material.tabs.TabLayout
import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.videos.VideosFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen has a tab per channel (four, then More); a tab shows its module under its title. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @Test
    fun theVideosTabShowsTheServersVideos() {
        Screens.freshStart()
        val main = Screens.logIn("ana", "secret")
        assertEquals(5, main.findViewById<TabLayout>(R.id.tab_modules).tabCount)
        // Position 2 is the third channel tab, the one the seed gives to the videos module.
        val page = Screens.tab<VideosFragment>(main, 2)
        Screens.settle { Screens.shown(page).contains("Treinamento de segurança") }
        assertEquals("Vídeos", main.findViewById<TextView>(R.id.tv_title).text.toString())
        val shown = Screens.shown(page)
        // The shown text is the failure message, so a failure prints what the page held.
        assertTrue(shown, shown.contains("Treinamento de segurança") && shown.contains("Mensagem da diretoria"))
    }
}
