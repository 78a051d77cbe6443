package br.com.renrozo.phonecorp

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/**
 * The host's part for the launcher and the screen tests: points the app at the replacement server,
 * runs the main looper while background work answers, follows the activities the app starts and
 * reads what a screen shows.
 */
object Screens {

    /**
     * One replacement server per test JVM (surefire forks one per test class): the app keeps its REST
     * client, and so the server's port, for the life of its process.
     */
    val server: StubServer by lazy { StubServer.start(0) }

    /** Points the app at [server] and leaves no one logged in, as after a fresh install. */
    fun freshStart() {
        pointAt(server)
        br.com.renrozo.phonecorp.PhonecorpApplication.getInstance().saveUserSession(null)
    }

    /** Writes the app's base-URL setting (KEY_ENV in swmintl.preference). */
    fun pointAt(baseUrl: String) {
        RuntimeEnvironment.getApplication().getSharedPreferences("swmintl.preference", Context.MODE_PRIVATE)
            .edit().putString("KEY_ENV", baseUrl).commit()
    }

    fun pointAt(server: StubServer) = pointAt("http://127.0.0.1:${server.port()}/api/")

    /** Runs the main looper until [done] holds or [millis] pass; background threads answer meanwhile. */
    fun settle(millis: Long = 5000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(50)
        }
    }

    /** The next activity the app started, created and resumed, or null when it started none. */
    fun next(from: Activity?, millis: Long = 8000): Activity? {
        var intent: android.content.Intent? = null
        settle(millis) {
            intent = (from?.let { shadowOf(it).nextStartedActivity }) ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        val started = intent ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /** From the launcher activity through the login screen: types [user] and [password] and continues. */
    fun logIn(user: String, password: String): Activity {
        val start = Robolectric.buildActivity(br.com.renrozo.phonecorp.view.SplashActivity::class.java).setup()
        var login = next(start.get())!!
        // The system destroys the finished splash; left resumed, it would answer a second configuration.
        start.pause().stop().destroy()
        // One it answered meanwhile started the login again, clearing the task: that one is shown.
        next(login, 1000)?.let { login = it }
        login.findViewById<TextView>(br.com.renrozo.phonecorp.R.id.edit_login).text = user
        login.findViewById<TextView>(br.com.renrozo.phonecorp.R.id.edit_password).text = password
        login.findViewById<View>(br.com.renrozo.phonecorp.R.id.btn_continue).performClick()
        val shown = next(login) ?: return login
        shown.findViewById<TabLayout?>(br.com.renrozo.phonecorp.R.id.tab_modules)?.let { tabs -> settle { tabs.tabCount > 0 } }
        return shown
    }

    /** Selects the main screen's tab [index] (as a tap does) and returns its module fragment's view. */
    inline fun <reified T : Fragment> tab(main: Activity, index: Int): View {
        val tabs = main.findViewById<TabLayout>(br.com.renrozo.phonecorp.R.id.tab_modules)
        settle(8000) { tabs.tabCount > index }
        tabs.getTabAt(index)!!.select()
        return fragment<T>(main)
    }

    /** The view of [activity]'s fragment [T], once it is created. */
    inline fun <reified T : Fragment> fragment(activity: Activity): View {
        var fragment: T? = null
        settle(8000) {
            fragment = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            fragment?.view != null
        }
        return fragment!!.requireView()
    }

    /** The row (a list's item view) under [root] whose text starts with [text], scrolling its lists down as a user does. */
    fun row(root: View, text: String, millis: Long = 8000): View {
        val lists = mutableListOf<RecyclerView>()
        lists(root, lists)
        lists.forEach { it.scrollToPosition(0) }
        var found: View? = null
        settle(millis) {
            found = at(root, text)
            if (found == null) lists.forEach { it.scrollBy(0, it.height / 2) }
            found != null
        }
        return found ?: throw AssertionError("no row shows \"$text\"")
    }

    /** The row under [root] whose text starts with [text] now, or null. */
    fun at(root: View, text: String): View? {
        var view = find(root, text, prefix = true) ?: return null
        while (view.parent !is RecyclerView) view = view.parent as? View ?: return null
        return view
    }

    private fun lists(view: View, into: MutableList<RecyclerView>) {
        if (view is RecyclerView) into += view
        if (view is ViewGroup) for (i in 0 until view.childCount) lists(view.getChildAt(i), into)
    }

    /** The texts under [view], laid out first so that lists bind their rows. */
    fun shown(view: View): String {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, view.measuredHeight)
        val lines = mutableListOf<String>()
        collect(view, lines)
        return lines.joinToString("\n")
    }

    /** From the main screen: the last ("more") tab, then its row [name]; returns the module screen it opens. */
    fun openMore(main: Activity, name: String): Activity {
        main.findViewById<TabLayout>(br.com.renrozo.phonecorp.R.id.tab_modules).let { it.getTabAt(it.tabCount - 1)!!.select() }
        val rows = main.findViewById<RecyclerView>(br.com.renrozo.phonecorp.R.id.rv_more)
        settle(3000) { (rows.adapter?.itemCount ?: 0) > 0 }
        if (find(main.window.decorView, name) == null) rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        settle(500)
        click(main, name)
        return next(main)!!
    }

    /** Clicks the visible view that shows [text], or its nearest clickable parent. */
    fun click(activity: Activity, text: String) {
        var view: View? = find(activity.window.decorView, text) ?: throw AssertionError("not shown: $text")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        settle(300)
    }

    /** Taps the item showing [text] of the grid or list menu on screen (the attach sheet's "Galeria", say). */
    fun option(activity: Activity, text: String) {
        settle(500)
        var item = find(activity.window.decorView, text) ?: throw AssertionError("not shown: $text")
        while (item.parent !is AdapterView<*>) item = item.parent as View
        val grid = item.parent as AdapterView<*>
        val position = grid.getPositionForView(item)
        grid.performItemClick(item, position, grid.getItemIdAtPosition(position))
        settle(500)
    }

    /** The visible view under [view] that shows [text] (or, with [prefix], a text that starts with it). */
    fun find(view: View, text: String, prefix: Boolean = false): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view !is EditText && view.text?.toString()?.let { if (prefix) it.startsWith(text) else it == text } == true) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text, prefix)?.let { return it }
        return null
    }

    /** The visible texts of an activity (and of the dialog on top of it), one per line. */
    fun text(activity: Activity): String {
        val lines = mutableListOf<String>()
        collect(activity.window.decorView, lines)
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            lines += "[dialog]"
            collect(dialog.window!!.decorView, lines)
        }
        return lines.joinToString("\n")
    }

    private fun collect(view: View, lines: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val shown = if (view is EditText && view.text.isNullOrEmpty()) view.hint else view.text
            if (!shown.isNullOrBlank()) lines += (if (view is EditText) "[${shown}]" else shown.toString())
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), lines)
    }
}
