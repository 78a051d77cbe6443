package br.com.renrozo.phonecorp.view.content

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import br.com.renrozo.phonecorp.old.dao.MySQLiteOpenHelper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Host steps of the content screen tests: the device off the network, the watched reports kept. */
object Content {

    /** Takes the device off the network: the app then keeps its usage reports in app_report. */
    fun offline() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
    }

    /** How many "watched" reports (module video, action 2) the app keeps for [videoId]. */
    fun watchedReports(videoId: Int): Int {
        val app = RuntimeEnvironment.getApplication()
        val db = MySQLiteOpenHelper(app, MySQLiteOpenHelper.DATABASE_NAME, null, MySQLiteOpenHelper.DATABASE_VERSION)
        return db.readableDatabase.rawQuery("SELECT COUNT(*) FROM app_report WHERE module = 'video' AND action = 2 AND _id = ?",
            arrayOf(videoId.toString())).use { it.moveToFirst(); it.getInt(0) }
    }
}
