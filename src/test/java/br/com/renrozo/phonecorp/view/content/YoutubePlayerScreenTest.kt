/*
 * Opens the seeded YouTube video from the videos tab and checks that a watched report for video 12
 * appears only after more than 30 s of clock time. The report count is read through
 * Content.watchedReports and must be 0 before the clock jumps and exactly 1 after.
 */
package br.com.renrozo.phonecorp.view.content

import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.videos.VideosFragment
import br.com.renrozo.phonecorp.view.videos.YoutubePlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * A YouTube video opens the YouTube player screen (the stand-in player); after 30 s of
 * playback the app reports it watched.
 */
@RunWith(RobolectricTestRunner::class)
class YoutubePlayerScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun theYoutubeScreenOpensAndReportsTheVideoWatched() {
        val main = Screens.logIn("ana", "secret")
        Screens.row(Screens.tab<VideosFragment>(main, 2), "Mensagem da diretoria").performClick()
        val player = Screens.next(main)
        assertTrue(player is YoutubePlayerActivity)
        assertFalse(player!!.isFinishing)
        Content.offline()
        Screens.settle(1500)
        // No report exists 1.5 s after opening, well short of the 30 s mark.
        assertEquals(0, Content.watchedReports(12))

        // Moving the Robolectric system clock 31 s, one second past the 30 s mark, is what must
        // produce the single report.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31))
        assertTrue(Screens.settle(5000) { Content.watchedReports(12) == 1 })
    }
}
