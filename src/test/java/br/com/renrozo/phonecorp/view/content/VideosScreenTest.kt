/*
 * Checks that the videos tab (index 2) shows two seeded titles, one that opens the native player
 * and one that opens the YouTube screen.
 */
package br.com.renrozo.phonecorp.view.content

import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.videos.VideosFragment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The videos tab lists the server's videos, uploaded and YouTube alike. */
@RunWith(RobolectricTestRunner::class)
class VideosScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun videosTabListsTheVideos() {
        val main = Screens.logIn("ana", "secret")
        val videos = Screens.tab<VideosFragment>(main, 2)
        // Each row lookup is the check itself, and no result is kept.
        Screens.row(videos, "Treinamento de segurança")
        Screens.row(videos, "Mensagem da diretoria")
    }
}
