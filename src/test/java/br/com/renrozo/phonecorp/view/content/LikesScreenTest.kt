/*
 * Likes a news card and checks that its count goes up by one and that the user appears among the
 * card's likers. The card is looked up again after each step, since the row may be rebound after
 * the like.
 */
package br.com.renrozo.phonecorp.view.content

import android.view.View
import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.likes.LikesActivity
import br.com.renrozo.phonecorp.view.news.NewsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Liking a news card counts the like and puts the user on the card's "who liked" list. */
@RunWith(RobolectricTestRunner::class)
class LikesScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aLikeOnACardShowsInItsCountAndItsLikers() {
        val main = Screens.logIn("ana", "secret")
        val news = Screens.tab<NewsFragment>(main, 1)
        val card = Screens.row(news, "Nova política de home office")
        val count = card.findViewById<TextView>(R.id.tv_liked)
        // The stub serves this item with two likes already.
        assertEquals("(2)", count.text.toString())

        card.findViewById<View>(R.id.container_likes).performClick()
        // The new count appears once the like is processed, so it is waited for on the current
        // row.
        assertTrue(Screens.settle { Screens.at(news, "Nova política de home office")?.findViewById<TextView>(R.id.tv_liked)?.text.toString() == "(3)" })

        // Tapping the count opens the list of who liked the item.
        Screens.row(news, "Nova política de home office").findViewById<View>(R.id.tv_liked).performClick()
        val likers = Screens.next(main)
        assertTrue(likers is LikesActivity)
        // Three likers: the two earlier ones and the logged-in user.
        listOf("Ana Souza", "Bruno Lima", "Carla Mendes").forEach { Screens.row(likers!!.window.decorView, it) }
    }
}
