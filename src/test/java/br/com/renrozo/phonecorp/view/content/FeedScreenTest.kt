/*
 * Checks that the feed, the first tab, shows cards from several modules, and that tapping a news
 * card opens its details with the item's title and place.
 */
package br.com.renrozo.phonecorp.view.content

import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.feed.FeedFragment
import br.com.renrozo.phonecorp.view.news.NewsDetailsActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feed (first tab) shows news, video and poll cards; a news card opens its details. */
@RunWith(RobolectricTestRunner::class)
class FeedScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun feedShowsEveryModulesCardsAndOpensANews() {
        val main = Screens.logIn("ana", "secret")
        val feed = Screens.tab<FeedFragment>(main, 0)
        // These rows are found before any click, so the feed must hold the poll and other cards
        // alongside the news card.
        Screens.row(feed, "Você usa o transporte fretado?")
        Screens.row(feed, "Mensagem da diretoria")
        val news = Screens.row(feed, "Confraternização de fim de semestre")

        news.performClick()
        val details = Screens.next(main)
        assertTrue(details is NewsDetailsActivity)
        // A fixed 3000 ms wait for the details content to load before the text is read.
        Screens.settle(3000)
        val shown = Screens.text(details!!)
        assertTrue(shown, shown.contains("Confraternização de fim de semestre") && shown.contains("Clube da empresa"))
    }
}
