package br.com.renrozo.phonecorp.view.content

import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.videos.VideoPlayerActivity
import br.com.renrozo.phonecorp.view.videos.VideosFragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An uploaded video opens the native player and plays over https (the app rewrites the
 * server's http link) to its end, going on from where it was after the background; a video shorter
 * than 30 s is then reported watched to the server.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerScreenTest {
    @Before fun setUp() = Screens.freshStart()

    /** Runs the main looper while the clock moves on, as time passes during playback, until [done] (20 s at most). */
    private fun play(done: () -> Boolean) = (0 until 200).any {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
        done()
    }

    @Test
    fun theNativePlayerPlaysTheVideoToItsEndAndReportsItWatched() {
        val main = Screens.logIn("ana", "secret")
        Screens.row(Screens.tab<VideosFragment>(main, 2), "Treinamento de segurança").performClick()
        val player = Screens.next(main)
        assertTrue(player is VideoPlayerActivity)
        val exo = player!!.findViewById<PlayerView>(R.id.playerView).player!!
        assertTrue(play { exo.currentPosition > 1000 })
        assertEquals("https", exo.currentMediaItem!!.playbackProperties!!.uri.scheme)
        // Sent to the background and brought back, it goes on from where it was.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnStop(player); callActivityOnStart(player) }
        assertTrue(exo.currentPosition.toString(), exo.currentPosition > 1000)

        assertTrue(play { exo.playbackState == Player.STATE_ENDED })
        assertTrue(Screens.settle(5000) { Screens.server.table("reports").contains("\"id\":11,\"module\":\"video\",\"action\":2") })
    }
}
