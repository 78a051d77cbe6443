/*
 * Checks that, after login, the news tab (index 1) shows three seeded news rows, and that the home
 * office item's counter shows its single seeded comment.
 */
package br.com.renrozo.phonecorp.view.content

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.news.NewsFragment
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The news tab lists the server's news with their comment counts. */
@RunWith(RobolectricTestRunner::class)
class NewsListScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun newsTabListsTheNews() {
        val main = Screens.logIn("ana", "secret")
        val news = Screens.tab<NewsFragment>(main, 1)
        Screens.row(news, "Confraternização de fim de semestre")
        Screens.row(news, "Migração do e-mail concluída")
        val first = Screens.row(news, "Nova política de home office")
        // The counter text uses the plural form even for a count of 1.
        assertEquals("1 comentários", first.findViewById<TextView>(R.id.tv_comments).text.toString())
    }
}
