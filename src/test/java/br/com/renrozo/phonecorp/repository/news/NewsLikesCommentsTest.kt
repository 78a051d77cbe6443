/*
 * Exercises the news, likes and comments repositories over the REST client. The client's base URL
 * points at a stub server on a free port, and setUp saves a session from a real login call. Each
 * Single is subscribed on the IO scheduler while the main looper is idled, so Room work runs off
 * the main thread and main-thread callbacks still run. The like test depends on step order: news 1
 * starts unliked, so liking and unliking move the count up by one and back.
 */
package br.com.renrozo.phonecorp.repository.news

import android.os.Looper

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.old.util.PreferenceHelper
import br.com.renrozo.phonecorp.repository.comments.CommentsRepository
import br.com.renrozo.phonecorp.repository.likes.LikesRepository
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.server.StubServer

/**
 * News, likes and comments against the replacement server, logged in as ana: news paged and cached in Room,
 * a like toggled, a comment posted.
 */
@RunWith(RobolectricTestRunner::class)
class NewsLikesCommentsTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Port 0 lets the server choose a free port, which port() reads back for the base URL.
        server = StubServer.start(0)
        val app = RuntimeEnvironment.getApplication() as PhonecorpApplication
        // Set before the login call below, which is meant to reach this server.
        PreferenceHelper.getInstance(app).setEnvironment("http://127.0.0.1:${server.port()}/api/")
        val params = APIParams().apply {
            put("login", "ana")
            putPassword("secret")
        }
        // Stores the session from the login response so later repository calls run as ana; a
        // failed login makes the !! throw here.
        app.saveUserSession(PhonecorpAPI.init().login(params).execute().body()!!.data)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Off the main thread (Room refuses it), running the main looper meanwhile. */
    private fun <T : Any> Single<T>.await(): T {
        // test() subscribes at once; the loop then waits in 10 ms slices and idles the main looper
        // between them until the Single ends.
        val observer = subscribeOn(Schedulers.io()).test()
        while (!observer.await(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        // Fails on any error and returns the one emitted value.
        return observer.assertNoErrors().values()[0]
    }

    @Test
    fun newsPageIsFetchedAndCached() {
        val repository = NewsRepository()
        val page = repository.getNews(0, 20, 0).await()
        // Newest first: 3, 2 and 1, then 101 to 114, 17 rows on a page of 20.
        assertEquals(listOf(3, 2, 1) + (101..114), page.map { it.id })

        // The cache answers the section filter by itself; a new first page replaces it.
        val cachedOfSection1 = repository.getCachedNews(0, 20, 1).await()
        // Read from Room only, out of the 17 rows just stored; section 1 holds news 3 and 1.
        assertEquals(listOf(3, 1), cachedOfSection1.map { it.id })
        assertEquals(page[0].title, cachedOfSection1[0].title)
        // A first page, offset 0, of section 2 replaces the cache, so the unfiltered cache then
        // holds only news 2.
        assertEquals(listOf(2), repository.getNews(0, 20, 2).await().map { it.id })
        assertEquals(listOf(2), repository.getCachedNews(0, 20, 0).await().map { it.id })
    }

    @Test
    fun likeIsToggledOnAndOffWithItsCount() {
        val likes = LikesRepository()
        val news = NewsRepository()
        val before = news.getNewsDetails(1).await()
        assertFalse(before.liked)

        // like returns the new liked state: true after liking and false after unliking.
        assertTrue(likes.like(1, "noticia", true).await())
        val liked = news.getNewsDetails(1).await()
        assertTrue(liked.liked)
        assertEquals(before.likes + 1, liked.likes)
        // The likers list shows ana by her display name.
        assertTrue(likes.getLikedList(1, "noticia", 0, 30).await().any { it.name == "Ana Souza" })

        assertFalse(likes.like(1, "noticia", false).await())
        val unliked = news.getNewsDetails(1).await()
        assertFalse(unliked.liked)
        assertEquals(before.likes, unliked.likes)
    }

    @Test
    fun commentIsPostedAndThenListed() {
        val repository = CommentsRepository()
        val posted = repository.postComment(1, "noticia", "Parabéns à equipe").await()[0]
        assertEquals("Parabéns à equipe", posted.text)

        val listed = repository.getComments(1, "noticia", 0, 20).await()
        // The new comment follows the existing comment 41.
        assertEquals(listOf(41, posted.id), listed.map { it.id })
        assertEquals("Ana Souza", listed.last().author.name)
    }
}
