package br.com.renrozo.phonecorp.old.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.common.exception.NotConnectedException
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.old.dao.MySQLiteOpenHelper
import br.com.renrozo.phonecorp.repository.likes.LikesRepository
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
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
 * A report or a like made offline stays in app_report until the network comes back; the
 * receiver then sends it to the server and it leaves the table.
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

    /** Off the main thread, running the main looper until the Single ends. */
    private fun <T : Any> Single<T>.done(): TestObserver<T> {
        val observer = subscribeOn(Schedulers.io()).test()
        while (!observer.await(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        return observer
    }

    private fun likersOfNews1() = LikesRepository().getLikedList(1, "noticia", 0, 30).done().values()[0].map { it.name }

    /** One offline spell (ReportUtils and LikeUtils are process-wide, so one test a class). */
    @Test
    fun reportAndLikeMadeOfflineAreSentWhenTheNetworkReturns() {
        val likers = likersOfNews1()
        network(false)
        // Offline no host can be resolved.
        PreferenceHelper.getInstance(app).setEnvironment("http://phonecorp.invalid/api/")
        ReportUtils.getsInstance(app).newsOpened(1)
        LikesRepository().like(1, "noticia", true).done().assertError(NotConnectedException::class.java)
        assertEquals(2, keptReports())

        PreferenceHelper.getInstance(app).setEnvironment("http://127.0.0.1:${server.port()}/api/")
        network(true)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, keptReports())
        assertEquals(likers + "Ana Souza", likersOfNews1())
    }
}
