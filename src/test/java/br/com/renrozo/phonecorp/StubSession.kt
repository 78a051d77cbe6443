package br.com.renrozo.phonecorp

import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.old.util.PreferenceHelper
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI

import org.robolectric.RuntimeEnvironment

import stubs.server.StubServer

/**
 * Test helper: a fresh replacement server that the app points at, with the given user logged in.
 * Every server of the run listens on the first one's port, since PhonecorpApi keeps the service
 * it built first (with that base URL) for the whole process.
 */
object StubSession {
    private var port = 0

    fun start(login: String, password: String): StubServer {
        val server = StubServer.start(port)
        port = server.port()
        val app = RuntimeEnvironment.getApplication() as PhonecorpApplication
        PreferenceHelper.getInstance(app).setEnvironment("http://127.0.0.1:${server.port()}/api/")
        app.saveUserSession(null)
        app.saveUserSession(login(login, password).body()!!.data)
        return server
    }

    fun login(login: String, password: String) = PhonecorpAPI.init().login(APIParams().apply {
        put("login", login)
        putPassword(password)
    }).execute()
}
