package br.com.renrozo.phonecorp.view.content

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.videos.VideoPlayerActivity
import br.com.renrozo.phonecorp.view.videos.VideosFragment
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 21: an uploaded video opens the native player; once playback passes 30 s the app reports the
 * video watched (kept in app_report, the device being offline by then).
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun theNativePlayerReportsTheVideoWatchedAt30Seconds() {
        val main = Screens.logIn("ana", "secret")
        Screens.row(Screens.tab<VideosFragment>(main, 2), "Treinamento de segurança").performClick()
        val player = Screens.next(main)
        assertTrue(player is VideoPlayerActivity)
        Content.offline()
        val exo = player!!.findViewById<PlayerView>(R.id.playerView).player!!
        Screens.settle(1500)
        assertEquals(0, Content.watchedReports(11))

        exo.seekTo(31_000)
        assertTrue(Screens.settle(5000) { Content.watchedReports(11) == 1 })
    }
}
