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
 * Job 15: the feed paged through FeedViewModel, FeedRepository and FeedDataSource against the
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

    /** The cards shown once the list holding [size] items is delivered on the main thread. */
    private fun cards(viewModel: FeedViewModel, size: Int): List<Pair<String?, Int>> {
        var list: PagedList<Feed>? = null
        viewModel.feedPagedList.observeForever { list = it }
        val end = System.currentTimeMillis() + 10_000
        while (list?.size != size && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return list!!.map { it.modulo to it.id }
    }

    @Test
    fun feedIsNewestFirstAndFilteredBySection() {
        val viewModel = FeedViewModel()
        assertEquals(listOf("noticias" to 3, "enquetes" to 22, "videos" to 12, "noticias" to 2, "enquetes" to 21,
                "videos" to 11, "noticias" to 1), cards(viewModel, 7))

        viewModel.updateFeedBySection(Section().apply { sectionId = 1 })
        assertEquals(listOf("noticias" to 3, "videos" to 11, "noticias" to 1), cards(viewModel, 3))

        // Section 0 stands for every section.
        viewModel.updateFeedBySection(Section())
        assertEquals(7, cards(viewModel, 7).size)
    }
}
