package br.com.renrozo.phonecorp

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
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
