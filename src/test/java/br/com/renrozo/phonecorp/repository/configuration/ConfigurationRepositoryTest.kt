package br.com.renrozo.phonecorp.repository.configuration

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.old.util.PreferenceHelper
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import stubs.server.StubServer

/**
 * The configuration and channels of a logged user are fetched and stored in Room.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigurationRepositoryTest {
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

    @Test
    fun configurationAndChannelsAreStored() = runBlocking {
        val database = PhonecorpApplication.getDatabase()
        ConfigurationRepository(database).updateConfigurationLocalScope(false)

        withContext(Dispatchers.IO) {
            assertEquals(13, database.channelDAO().selectAll().size)
            assertTrue(database.configurationDAO().selectAll().isNotEmpty())
        }
    }
}
