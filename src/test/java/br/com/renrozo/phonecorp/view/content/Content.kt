package br.com.renrozo.phonecorp.view.content

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.old.dao.MySQLiteOpenHelper
import com.google.android.material.tabs.TabLayout
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Host steps of the content screen tests: a main-screen tab, the list row that shows a text. */
object Content {

    /** Selects the main screen's tab [index] (as a tap does) and returns its module fragment's view. */
    inline fun <reified T : Fragment> tab(main: Activity, index: Int): View {
        val tabs = main.findViewById<TabLayout>(R.id.tab_modules)
        Screens.settle(8000) { tabs.tabCount > index }
        tabs.getTabAt(index)!!.select()
        var fragment: T? = null
        Screens.settle(8000) {
            fragment = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            fragment?.view != null
        }
        return fragment!!.requireView()
    }

    /** The row (a list's item view) under [root] that shows [text], scrolling its lists down as a user does. */
    fun row(root: View, text: String, millis: Long = 8000): View {
        val lists = mutableListOf<RecyclerView>()
        lists(root, lists)
        lists.forEach { it.scrollToPosition(0) }
        var found: View? = null
        Screens.settle(millis) {
            found = at(root, text)
            if (found == null) lists.forEach { it.scrollBy(0, it.height / 2) }
            found != null
        }
        return found ?: throw AssertionError("no row shows \"$text\"")
    }

    /** The row under [root] that shows [text] now, or null. */
    fun at(root: View, text: String): View? {
        var view = find(root, text) ?: return null
        while (view.parent !is RecyclerView) view = view.parent as? View ?: return null
        return view
    }

    private fun lists(view: View, into: MutableList<RecyclerView>) {
        if (view is RecyclerView) into += view
        if (view is ViewGroup) for (i in 0 until view.childCount) lists(view.getChildAt(i), into)
    }

    /** The visible view under [root] that shows [text]. */
    fun find(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root !is EditText && root.text?.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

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
