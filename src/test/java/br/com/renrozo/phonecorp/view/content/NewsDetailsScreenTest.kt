package br.com.renrozo.phonecorp.view.content

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.old.app.view.ZoomActivity
import br.com.renrozo.phonecorp.view.news.NewsDetailsActivity
import br.com.renrozo.phonecorp.view.news.NewsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 17: a news opened from the list shows its text; like, share and the image zoom act on it. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailsScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun newsIsReadLikedSharedAndZoomed() {
        val main = Screens.logIn("ana", "secret")
        Screens.row(Screens.tab<NewsFragment>(main, 1), "Nova política de home office").performClick()
        val details = Screens.next(main) as NewsDetailsActivity
        Screens.settle(3000) { Screens.text(details).contains("Equipe de RH apresenta a política") }
        assertTrue(Screens.text(details).contains("Nova política de home office"))
        val body = shadowOf(details.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertTrue(body.data.contains("<b>dois dias</b>"))

        val liked = details.findViewById<TextView>(R.id.tv_liked)
        assertEquals("(2)", liked.text.toString())
        details.findViewById<View>(R.id.container_likes).performClick()
        assertTrue(Screens.settle { liked.text.toString() == "(3)" })

        details.findViewById<View>(R.id.container_share).performClick()
        val chooser = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.startsWith("Nova política de home office"))

        val image = details.findViewById<View>(R.id.iv_news_image)
        assertTrue("image loaded", Screens.settle(5000) { image.hasOnClickListeners() })
        image.performClick()
        val zoom = shadowOf(details).nextStartedActivity
        assertEquals(ZoomActivity::class.java.name, zoom.component!!.className)
        assertTrue(zoom.getStringExtra("url")!!.endsWith("news/n1.png"))
    }
}
