/*
 * Opens the comments of a news card, checks the earlier comment is listed, sends a blank comment
 * and then a real one, and checks that only the real one is added. Back on main, the card's
 * comment count must show the new total, which depends on the comments screen's result being
 * delivered to main.
 */
package br.com.renrozo.phonecorp.view.content

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.comment.CommentsActivity
import br.com.renrozo.phonecorp.view.news.NewsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A news card's comments list the earlier comment; a typed one is posted and listed (a blank
 * one is not sent), and the card counts it on return.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aCommentIsPostedListedAndCounted() {
        val main = Screens.logIn("ana", "secret")
        val news = Screens.tab<NewsFragment>(main, 1)
        // Tapping the comments area of the card starts the comments screen from main.
        Screens.row(news, "Nova política de home office").findViewById<View>(R.id.container_comments).performClick()
        val comments = Screens.next(main) as CommentsActivity
        val root = comments.window.decorView
        // The earlier comment must be listed before anything is sent.
        Screens.row(root, "Ótima notícia!")

        val edit = comments.findViewById<EditText>(R.id.edit_comment)
        val send = comments.findViewById<View>(R.id.btn_send_comment)
        // A blank comment goes first; the count of 2 further down shows it added nothing.
        edit.setText("   ")
        send.performClick()
        edit.setText("Parabéns à equipe")
        send.performClick()
        Screens.row(root, "Parabéns à equipe")
        Screens.settle(1000)
        // Two rows: the earlier comment and the one just posted.
        assertEquals(2, comments.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_comments).adapter!!.itemCount)

        // The result of the closed comments screen is passed to main by hand, since the test must
        // deliver it for the card to update.
        comments.onBackPressed()
        val result = shadowOf(comments)
        shadowOf(main).receiveResult(comments.intent, result.resultCode, result.resultIntent)
        // The count is read from the card currently bound to the item, to be updated to the new
        // total.
        assertTrue(Screens.settle {
            Screens.at(news, "Nova política de home office")?.findViewById<TextView>(R.id.tv_comments)?.text.toString() == "2 comentários"
        })
    }
}
