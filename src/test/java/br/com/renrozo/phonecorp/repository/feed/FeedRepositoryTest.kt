package br.com.renrozo.phonecorp.repository.feed

import android.os.Looper

import androidx.paging.PagedList

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.models.Feed
import br.com.renrozo.phonecorp.models.Section
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.old.util.PreferenceHelper
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI
import br.com.renrozo.phonecorp.viewmodel.feed.FeedViewModel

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
 * The feed paged through FeedViewModel, FeedRepository and FeedDataSource against the
 * replacement server, logged in as ana.
 */
@RunWith(RobolectricTestRunner::class)
class FeedRepositoryTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0)
        val app = RuntimeEnvironment.getApplication() as PhonecorpApplication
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

    /** The cards shown once the list holding [size] items (or [waitMs] passed) is delivered on the main thread. */
    private fun cards(viewModel: FeedViewModel, size: Int, waitMs: Long = 10_000): List<Pair<String?, Int>> {
        var list: PagedList<Feed>? = null
        viewModel.feedPagedList.observeForever { list = it }
        val end = System.currentTimeMillis() + waitMs
        while (list?.size != size && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return list!!.map { it.modulo to it.id }
    }

    @Test
    fun feedIsNewestFirstPagedAndFilteredBySection() {
        val viewModel = FeedViewModel()
        val firstPage = listOf("noticias" to 3, "enquetes" to 22, "videos" to 12, "noticias" to 2, "enquetes" to 21,
                "videos" to 11, "noticias" to 1) + (101..113).map { "noticias" to it }
        assertEquals(firstPage, cards(viewModel, 20))
        // Scrolled to its last card, the list asks for the second page: the oldest item. Past it the
        // server has nothing more and the list ends.
        viewModel.feedPagedList.value!!.loadAround(19)
        assertEquals(firstPage + ("noticias" to 114), cards(viewModel, 21))
        viewModel.feedPagedList.value!!.loadAround(20)
        assertEquals(21, cards(viewModel, 22, waitMs = 1_000).size)

        viewModel.updateFeedBySection(Section().apply { sectionId = 1 })
        assertEquals(listOf("noticias" to 3, "videos" to 11, "noticias" to 1), cards(viewModel, 3))

        // Section 0 stands for every section.
        viewModel.updateFeedBySection(Section())
        assertEquals(firstPage, cards(viewModel, 20))
    }

    @Test
    fun aRefreshThatCannotReachTheServerStillEnds() {
        val viewModel = FeedViewModel()
        assertEquals(20, cards(viewModel, 20).size)
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setEnvironment("http://127.0.0.1:1/api/")
        viewModel.refresh()
        assertEquals(emptyList<Pair<String?, Int>>(), cards(viewModel, 0))
    }
}
