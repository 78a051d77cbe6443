package br.com.renrozo.phonecorp.old.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.old.dao.MySQLiteOpenHelper
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.StubServer

/**
 * Job 48: a report made offline stays in app_report until the network comes back; the receiver
 * then sends it to the server and it leaves the table.
 */
@RunWith(RobolectricTestRunner::class)
class ReportUtilsTest {
    private lateinit var server: StubServer
    private lateinit var app: PhonecorpApplication

    @Before
    fun setUp() {
        server = StubServer.start(0)
        app = RuntimeEnvironment.getApplication() as PhonecorpApplication
        PreferenceHelper.getInstance(app).setEnvironment("http://127.0.0.1:${server.port()}/api/")
        val login = PhonecorpAPI.init().login(APIParams().apply { put("login", "ana"); putPassword("secret") }).execute()
        app.saveUserSession(login.body()!!.data)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun network(connected: Boolean) {
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state))
    }

    /** The reports kept in Phonecorp.db, once the work queued so far has ended. */
    private fun keptReports(): Int {
        ReportUtils.getsInstance(app).executor.submit {}.get()
        val db = MySQLiteOpenHelper(app, MySQLiteOpenHelper.DATABASE_NAME, null, MySQLiteOpenHelper.DATABASE_VERSION)
        return db.readableDatabase.rawQuery("SELECT COUNT(*) FROM app_report", null).use { it.moveToFirst(); it.getInt(0) }
    }

    @Test
    fun reportMadeOfflineIsSentWhenTheNetworkReturns() {
        network(false)
        ReportUtils.getsInstance(app).newsOpened(1)
        assertEquals(1, keptReports())

        network(true)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, keptReports())
    }
}
