/*
 * Drives the news details screen under Robolectric: the seeded user logs in, opens a news item
 * from the news tab, and the test checks the body, the like counter, the share chooser, the image
 * zoom and the comment flow. Robolectric only records the activities the app starts and does not
 * run them. So the test builds the details screen itself from the captured intent. It then passes
 * each finished screen's result back to its caller with receiveResult, innermost screen first, so
 * the list row can show the new like and comment.
 */
package br.com.renrozo.phonecorp.view.content

import android.content.Intent
import android.os.Parcel
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.old.app.view.ZoomActivity
import br.com.renrozo.phonecorp.view.comment.CommentsActivity
import br.com.renrozo.phonecorp.view.news.NewsDetailsActivity
import br.com.renrozo.phonecorp.view.news.NewsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A news opened from the list shows its text; like, share, the image zoom and a comment act
 * on it, and its row on the list follows.
 */
@RunWith(RobolectricTestRunner::class)
class NewsDetailsScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun newsIsReadLikedSharedAndZoomed() {
        val main = Screens.logIn("ana", "secret")
        val news = Screens.tab<NewsFragment>(main, 1)
        Screens.row(news, "Nova política de home office").performClick()
        // Android hands the screen a parcelled copy of the news, never the list's own item.
        val parcel = Parcel.obtain().apply { writeParcelable(shadowOf(main).nextStartedActivity, 0); setDataPosition(0) }
        // The app's own Parcelable extras need the test's class loader to be rebuilt when the
        // extras are first read.
        val opened = parcel.readParcelable<Intent>(javaClass.classLoader)!!.apply { setExtrasClassLoader(javaClass.classLoader) }
        val details = Robolectric.buildActivity(NewsDetailsActivity::class.java, opened).setup().get()
        Screens.settle(3000) { Screens.text(details).contains("Equipe de RH apresenta a política") }
        assertTrue(Screens.text(details).contains("Nova política de home office"))
        // The shadow WebView records the last HTML it was given. The bold tag surviving shows the
        // body is loaded as markup, not as stripped text.
        val body = shadowOf(details.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertTrue(body.data.contains("<b>dois dias</b>"))

        val liked = details.findViewById<TextView>(R.id.tv_liked)
        // The seeded news starts with 2 likes, and one tap on the likes container must make the
        // label read (3).
        assertEquals("(2)", liked.text.toString())
        details.findViewById<View>(R.id.container_likes).performClick()
        assertTrue(Screens.settle { liked.text.toString() == "(3)" })

        details.findViewById<View>(R.id.container_share).performClick()
        val chooser = shadowOf(details).nextStartedActivity
        // Sharing goes through a chooser whose EXTRA_INTENT wraps the actual send intent, and that
        // intent's text must begin with the news title.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.startsWith("Nova política de home office"))

        val image = details.findViewById<View>(R.id.iv_news_image)
        // The zoom click listener is expected to appear only once the image has loaded, so the
        // test waits up to 5 s for it before clicking.
        assertTrue("image loaded", Screens.settle(5000) { image.hasOnClickListeners() })
        image.performClick()
        val zoom = shadowOf(details).nextStartedActivity
        assertEquals(ZoomActivity::class.java.name, zoom.component!!.className)
        // The zoom screen receives the image address in the "url" extra.
        assertTrue(zoom.getStringExtra("url")!!.endsWith("news/n1.png"))

        // A comment posted from the details too: back on the list, the row shows the like and the count.
        details.findViewById<View>(R.id.container_comments).performClick()
        val comments = Screens.next(details) as CommentsActivity
        comments.findViewById<EditText>(R.id.edit_comment).setText("Vou aderir")
        comments.findViewById<View>(R.id.btn_send_comment).performClick()
        Screens.row(comments.window.decorView, "Vou aderir")
        // The results are fed back by hand in order: the comments screen's result to details
        // first, then details' result to the main screen that hosts the list.
        comments.onBackPressed()
        shadowOf(details).receiveResult(comments.intent, shadowOf(comments).resultCode, shadowOf(comments).resultIntent)
        details.onBackPressed()
        shadowOf(main).receiveResult(details.intent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        // Screens.at returns a nullable row, so this check stays false until the row exists. The
        // comment count must go from the seeded 1 to 2, and the likes from (2) to (3).
        assertTrue(Screens.settle {
            val row = Screens.at(news, "Nova política de home office")
            row?.findViewById<TextView>(R.id.tv_comments)?.text.toString() == "2 comentários" &&
                row?.findViewById<TextView>(R.id.tv_liked)?.text.toString() == "(3)"
        })
    }
}
