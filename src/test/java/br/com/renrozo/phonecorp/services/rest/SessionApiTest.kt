/*
 * Exercises the REST client directly, with no screens, against a StubServer on a free port. setUp
 * starts the server, points the saved environment URL at it and clears any stored session, so each
 * test starts logged out; tearDown stops the server. The login helper makes the login call and
 * returns the response body and the PhonecorpException as a pair, of which the tests expect one
 * side to be set. Saving the returned user is what lets the next request carry the token.
 */
package br.com.renrozo.phonecorp.services.rest

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.old.util.PreferenceHelper
import br.com.renrozo.phonecorp.services.rest.response.LoginResponse

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import stubs.server.StubServer

/**
 * Log in through the app's REST client against the replacement server, then use the session.
 */
@RunWith(RobolectricTestRunner::class)
class SessionApiTest {
    private lateinit var server: StubServer
    private lateinit var app: PhonecorpApplication

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which port() then reports for the base URL.
        server = StubServer.start(0)
        app = RuntimeEnvironment.getApplication() as PhonecorpApplication
        // Set before any PhonecorpAPI.init() call in the tests, so their requests reach this stub.
        PreferenceHelper.getInstance(app).setEnvironment("http://127.0.0.1:${server.port()}/api/")
        app.saveUserSession(null)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun login(password: String): Pair<LoginResponse?, PhonecorpException?> {
        val params = APIParams().apply {
            put("login", "ana")
            putPassword(password)
        }
        var body: LoginResponse? = null
        var error: PhonecorpException? = null
        // body and error are returned right after call, so the test relies on the callback having
        // run by the time call returns; the callback is built with a null argument.
        PhonecorpSynchronousCall<LoginResponse>().call(PhonecorpAPI.init().login(params),
            object : PhonecorpRestCallback<LoginResponse>(null) {
                override fun success(response: LoginResponse) { body = response }
                override fun failure(t: PhonecorpException) { error = t }
            })
        return body to error
    }

    @Test
    fun loginTokenIsSentOnTheNextCall() {
        val user = login("secret").first!!.data
        assertNotNull(user.token)
        // Storing the session here is what lets the client attach the login token to the profile
        // request that follows.
        app.saveUserSession(user)

        // GET perfil needs the token: the interceptor must send the one login returned.
        val profile = PhonecorpAPI.init().getProfile(APIParams().apply { put("id", user.id) }).execute()
        assertEquals(200, profile.code())
        assertEquals("Ana Souza", profile.body()!!.data.name)
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServerMessage() {
        // No body comes back for a wrong password; the error keeps the HTTP code 401 and the
        // server's message text as they are.
        val error = login("wrong").second!!
        assertEquals(401, error.code)
        assertEquals("Usuário ou senha inválidos", error.message)
    }
}
