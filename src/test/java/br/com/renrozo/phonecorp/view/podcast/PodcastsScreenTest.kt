package br.com.renrozo.phonecorp.view.podcast

import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.library.LibraryScreenTest.Companion.openModule

import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The podcasts module, opened from the main screen's "more" list, lists the podcasts. */
@RunWith(RobolectricTestRunner::class)
class PodcastsScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun thePodcastsModuleListsThePodcasts() {
        val main = openModule(Screens.logIn("ana", "secret"), "Podcasts")
        assertTrue(Screens.text(main), Screens.settle(8000) { Screens.text(main).contains("TI Responde") })
        val shown = Screens.text(main)
        // Both podcasts with their authors and their episodes' total length (95 s + 120 s).
        listOf("Papo de RH", "Ana Souza", "3:35", "Bruno Lima").forEach { assertTrue(shown, shown.contains(it)) }
    }
}
