/*
 * Runs the podcast view models against a stub server with a session for ana, and reads episode
 * rows straight from Room to see what was saved. The steps depend on order. Details are loaded
 * first. Progress is then written through the repository and awaited in Room. A second details
 * view model re-fetches, which shows whether the stored progress survives. The player view model
 * comes last, so its play list and first track come from the kept rows.
 */
package br.com.renrozo.phonecorp.repository.podcast

import android.app.Application
import android.os.Looper

import androidx.lifecycle.LiveData

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.StubSession
import br.com.renrozo.phonecorp.viewmodel.podcast.PodcastDetailsViewModel
import br.com.renrozo.phonecorp.viewmodel.podcast.PodcastPlayerViewModel
import br.com.renrozo.phonecorp.viewmodel.podcast.PodcastsViewModel

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.server.StubServer

/**
 * Podcasts against the replacement server, logged in as ana: podcasts fetched and stored, an
 * episode's progress kept over a second fetch, and the play list set from an episode.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastTest {
    private lateinit var server: StubServer
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Used to poll episode 711's stored progress and to check it after the re-fetch.
     */
    private val episodes = PhonecorpApplication.getDatabase().podcastEpisodeDAO()

    @Before
    fun setUp() {
        server = StubSession.start("ana", "secret")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Polls up to 250 rounds of 20 ms and idles the main looper each round; it returns the first
     * non-null value that until accepts.
     */
    private fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
        observeForever { }
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { if (until(it)) return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    @Test
    fun podcastsAreStoredAndAnEpisodesProgressOutlivesASecondFetch() = runBlocking {
        val list = PodcastsViewModel(app)
        // An empty list is skipped; only a filled one is checked.
        assertEquals(listOf(71, 72), list.podcasts.await { it.isNotEmpty() }.map { it.id })

        val details = PodcastDetailsViewModel(71, app)
        details.updatePodcast()
        assertEquals(listOf(712, 711), details.episodes.await().map { it.id }) // newest first
        assertEquals("Papo de RH", details.podcast.await().title)

        // The player saves 42.5 s into episode 711; the next fetch keeps it.
        details.repository.updateProgress(711, 71, 42_500)
        // Waits up to 100 rounds of 20 ms for the write to reach the row, whose progress is 0
        // until then.
        repeat(100) { if (episodes.findById(711)!!.progress == 0L) Thread.sleep(20) }
        val again = PodcastDetailsViewModel(71, app)
        again.updatePodcast()
        // The re-fetched episode carries the saved 42, not a reset value.
        assertEquals(42L, again.episodes.await().first { it.id == 711 }.progress)
        assertEquals(42L, episodes.findById(711)!!.progress)

        val player = PodcastPlayerViewModel(711, 71, app)
        player.onPlayerInitialized()
        // The play list starts at the chosen episode 711 and then has 712, unlike the newest-first
        // details list.
        assertEquals(listOf(711, 712), player.playList.await().map { it.id })
        player.setFirstTrack()
        // Called after onPlayerInitialized; the first track resumes from the saved 42.
        assertEquals(42L, player.currentEpisode.value!!.progress)
    }
}
