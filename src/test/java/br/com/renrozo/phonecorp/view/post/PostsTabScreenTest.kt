/*
 * Opens the collaboration module, checks that two seeded posts are listed, taps one post's likes
 * and waits for its count text to change.
 */
package br.com.renrozo.phonecorp.view.post

import android.widget.TextView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens

import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The collaboration module (from the More tab) lists the posts; a tap on a post's likes likes it. */
@RunWith(RobolectricTestRunner::class)
class PostsTabScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun theTabListsThePostsAndALikeCounts() {
        val main = Screens.logIn("ana", "secret")
        val tab = Screens.fragment<PostFragment>(Screens.openMore(main, "Colaboração"))
        Screens.row(tab, "Bom dia a todos!")
        val post = Screens.row(tab, "Alguém tem indicação de curso de Kotlin?")
        // The count is compared as text, so any change after the tap passes, whether the count
        // goes up or down.
        val before = post.findViewById<TextView>(R.id.tv_liked).text.toString()
        post.findViewById<android.view.View>(R.id.container_likes).performClick()
        assertTrue(before, Screens.settle(8000) {
            // The row is looked up again on each check, by a shorter prefix, because the list may
            // rebind its rows after the like.
            Screens.row(tab, "Alguém tem indicação").findViewById<TextView>(R.id.tv_liked).text.toString() != before
        })
    }
}
