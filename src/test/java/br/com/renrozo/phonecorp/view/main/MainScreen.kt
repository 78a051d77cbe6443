package br.com.renrozo.phonecorp.view.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import com.google.android.material.tabs.TabLayout

/** The main screen's steps the start tests share: log in to it, its tabs, the More menu. */
object MainScreen {
    fun logIn(user: String = "ana", password: String = "secret"): MainActivity {
        val main = Screens.logIn(user, password) as MainActivity
        Screens.settle { tabs(main).tabCount > 0 }
        return main
    }

    fun tabs(main: Activity): TabLayout = main.findViewById(R.id.tab_modules)

    /** The texts under [view] (laid out first, so lists bind their rows). */
    fun shown(view: View): String {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, view.measuredHeight)
        val out = StringBuilder()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) out.append(v.text).append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out.toString()
    }

    /** Opens the More tab, waits for its list and taps the entry named [name]; returns the screen it opened. */
    fun openFromMore(main: MainActivity, name: String): Activity? {
        tabs(main).getTabAt(4)!!.select()
        Screens.settle { (main.findViewById<RecyclerView>(R.id.rv_more)?.adapter?.itemCount ?: 0) > 0 }
        val list = main.findViewById<RecyclerView>(R.id.rv_more)
        shown(list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_more_name).text.toString() == name }.performClick()
        return Screens.next(main)
    }
}
