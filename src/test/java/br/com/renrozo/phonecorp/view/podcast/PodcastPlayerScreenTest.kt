/*
 * Opens Podcasts from More, taps a podcast and then an episode, and checks that the player
 * fragment plays the episode and shows it. It also checks that the overlay mini-player carries the
 * episode's title and that fast-forward followed by pause leaves a stored progress in the episode
 * table. Two shadows replace the platform's media session and controller, so metadata set on a
 * session is what controllers read.
 */
package br.com.renrozo.phonecorp.view.podcast

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.view.View

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession

/**
 * An episode tapped in a podcast's details plays in the player screen, the mini-player
 * shows it, and a pause after skipping ahead keeps the episode's progress (podcast_episode).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PodcastPlayerScreenTest.Session::class, PodcastPlayerScreenTest.Controller::class])
class PodcastPlayerScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun anEpisodePlaysInThePlayerAndItsProgressIsKept() {
        val module = Screens.openMore(Screens.logIn("ana", "secret"), "Podcasts")
        Screens.row(Screens.fragment<PodcastsFragment>(module), "Papo de RH").performClick()
        Screens.row(Screens.fragment<PodcastDetailsFragment>(module), "Episódio 1: Benefícios").performClick()

        val player = Screens.fragment<PodcastPlayerFragment>(module)
        // AudioService.player is read directly, so playback is checked on the player object rather
        // than on what the screen shows.
        assertTrue(Screens.settle(8000) { AudioService.player?.isPlaying == true })
        val shown = Screens.shown(player)
        listOf("Episódio 1: Benefícios", "Tudo sobre o novo plano de saúde.").forEach { assertTrue(shown, shown.contains(it)) }
        val overlay = module.findViewById<View>(R.id.podcast_overlay)
        // isShown requires the overlay and all of its ancestors to be visible, not just the
        // overlay's own visibility flag.
        assertTrue(Screens.settle(3000) { overlay.isShown && Screens.shown(overlay).contains("Episódio 1: Benefícios") })

        player.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_ffwd).performClick()
        player.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_pause).performClick()
        val episodes = PhonecorpApplication.getDatabase().podcastEpisodeDAO()
        // The test first waits for a positive progress on episode 711, then requires exactly 15,
        // the value stored after one fast-forward from the start and a pause.
        Screens.settle(5000) { runBlocking { episodes.findById(711)!!.progress } > 0 }
        assertEquals(15L, runBlocking { episodes.findById(711)!!.progress })
    }

    /** The platform's media sessions as the app's controllers see them: the metadata a session sets. */
    @Implements(MediaSession::class)
    class Session : ShadowMediaSession() {
        /**
         * Stores the metadata in Controller.latest instead of on the session, so every controller
         * reads it.
         */
        @Implementation
        fun setMetadata(metadata: MediaMetadata?) { Controller.latest = metadata }
    }

    @Implements(MediaController::class)
    class Controller : ShadowMediaController() {
        @Implementation
        override fun getMetadata(): MediaMetadata? = latest

        /**
         * Static state in the companion, shared by every controller and session during the run.
         */
        companion object { var latest: MediaMetadata? = null }
    }
}
