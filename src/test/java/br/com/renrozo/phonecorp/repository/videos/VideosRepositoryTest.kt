/*
 * Checks how the videos repository fills and reads the Room video cache, with the client pointed
 * at a stub server and ana's session saved in setUp. Each Single is subscribed on the IO scheduler
 * while the main looper is idled. cached() reads the DAO's first 20 ids the same way. The offline
 * test first fills the cache online. It then removes the active network and points the client at a
 * port where nothing answers, so any page returned must come from the cache.
 */
package br.com.renrozo.phonecorp.repository.videos

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.models.Video
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.old.util.PreferenceHelper
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.server.StubServer

/**
 * Pages of videos fetched from the server are cached; the first page replaces the cache.
 */
@RunWith(RobolectricTestRunner::class)
class VideosRepositoryTest {
    private lateinit var server: StubServer
    private lateinit var app: PhonecorpApplication
    /**
     * Built with the test instance, before setUp sets the server URL.
     */
    private val repository = VideosRepository()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        app = RuntimeEnvironment.getApplication() as PhonecorpApplication
        PreferenceHelper.getInstance(app).setEnvironment("http://127.0.0.1:${server.port()}/api/")
        val params = APIParams().apply {
            put("login", "ana")
            putPassword("secret")
        }
        app.saveUserSession(PhonecorpAPI.init().login(params).execute().body()!!.data)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Subscribed off the main thread, as the paging data source does. */
    private fun <T> Single<T>.await(): T {
        val observer = subscribeOn(Schedulers.io()).test()
        while (!observer.await(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        return observer.assertNoErrors().values()[0]
    }

    /**
     * Ids of the first 20 cached rows, in the order the DAO returns them.
     */
    private fun cached() = Single.fromCallable { PhonecorpApplication.getDatabase().videosDAO().getAllPaginated(0, 20).map { it.id } }.await()

    @Test
    fun pagesAreCachedAndTheFirstPageReplacesTheCache() {
        // A row the server does not send, dated at the epoch, to show whether the first page
        // removes it.
        val stale = Video().apply { id = 99; title = "Antigo"; date = Date(0) }
        Single.fromCallable { PhonecorpApplication.getDatabase().videosDAO().insertAll(listOf(stale)) }.await()

        // Offset 0 with page size 1 gives video 12 and replaces the cache, which drops 99.
        assertEquals(listOf(12), repository.getVideos(0, 1, 0).await().map { it.id })
        assertEquals(listOf(12), cached())
        // Offset 1 is not a first page, so 11 is added next to 12 rather than replacing it.
        assertEquals(listOf(11), repository.getVideos(1, 1, 0).await().map { it.id })
        assertEquals(listOf(12, 11), cached())
        // A section's page asks the server for that section only.
        assertEquals(listOf(11), repository.getVideos(0, 20, 1).await().map { it.id })
        // A section's first page replaces the cache too, leaving only 11.
        assertEquals(listOf(11), cached())
    }

    @Test
    fun withoutNetworkThePageComesFromTheCache() {
        // Fills the cache online with the first page of all videos before the network is removed.
        repository.getVideos(0, 20, 0).await()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clears the active network, so the repository sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // Nothing answers there: only the cache can.
        PreferenceHelper.getInstance(app).setEnvironment("http://127.0.0.1:1/api/")

        // Offset 1 with size 1 from the cache is 11, the second of 12 and 11.
        assertEquals(listOf(11), repository.getVideos(1, 1, 0).await().map { it.id })
        // A section's page holds that section's videos only, as online.
        assertEquals(listOf(11), repository.getVideos(0, 20, 1).await().map { it.id })
    }
}
