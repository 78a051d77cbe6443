/*
 * Opens the collaboration tab and finds a long post whose text ends in an ellipsis. It opens the
 * post's details through read more, checks the author and the text shown there, and likes the post
 * from that screen.
 */
package br.com.renrozo.phonecorp.view.post

import android.view.View
import android.widget.TextView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "read more" on a post over 400 characters opens its details; a like given there is counted. */
@RunWith(RobolectricTestRunner::class)
class PostDetailsScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aLongPostOpensItsDetailsAndTakesALike() {
        val main = Screens.logIn("ana", "secret")
        val module = Screens.openMore(main, "Colaboração")
        val tab = Screens.fragment<PostFragment>(module)
        val text = "Resumo da reunião de planejamento do segundo semestre"
        val row = Screens.row(tab, text)
        // The ellipsis shows that the row displays a shortened text.
        assertTrue(row.findViewById<TextView>(R.id.tv_text).text.endsWith("..."))
        row.findViewById<View>(R.id.tv_read_more).performClick()
        val details = Screens.next(module)!!
        assertTrue(details is PostDetailsActivity)
        val shown = Screens.text(details)
        assertTrue(shown, shown.contains("Carla Mendes") && shown.contains("Obrigada a todos pelo empenho no primeiro semestre!"))

        val likes = details.findViewById<TextView>(R.id.tv_liked)
        // The count is shown as a number in parentheses: "(0)" before the tap and "(1)" once the
        // like is counted.
        assertEquals("(0)", likes.text.toString())
        details.findViewById<View>(R.id.container_likes).performClick()
        assertTrue(Screens.settle(8000) { likes.text.toString() == "(1)" })
    }
}
