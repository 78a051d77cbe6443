package br.com.renrozo.phonecorp.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens

import com.google.android.material.tabs.TabLayout

/** Host steps of the posts and forum screen tests: a module from the More tab, a list's row by its text. */
object MainTab {

    /**
     * Opens the module titled [title] from the main screen's More tab (the channels after the first
     * four), as a tap does; returns the screen it opened and the view of its module fragment [T].
     */
    inline fun <reified T : Fragment> open(main: Activity, title: String): Pair<Activity, View> {
        main.findViewById<TabLayout>(R.id.tab_modules).let { tabs -> Screens.settle(8000) { tabs.tabCount > 4 }; tabs.getTabAt(4)!!.select() }
        var list: RecyclerView? = null
        Screens.settle(8000) { list = main.findViewById(R.id.rv_more); (list?.adapter?.itemCount ?: 0) > 0 }
        list!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list!!.layout(0, 0, 1080, list!!.measuredHeight)
        row(list!!, title).performClick()
        val module = Screens.next(main)!!
        var fragment: T? = null
        Screens.settle(8000) {
            fragment = (module as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            fragment?.view != null
        }
        return Pair(module, fragment!!.requireView())
    }

    /** The list row under [root] whose text starts with [text], once the list shows it. */
    fun row(root: View, text: String): View {
        var found: View? = null
        Screens.settle(10000) {
            found = find(root, text)?.let { view ->
                var row: View = view
                while (row.parent !is RecyclerView) row = row.parent as? View ?: return@let null
                row
            }
            found != null
        }
        return found ?: throw AssertionError("no row shows \"$text\"")
    }

    /** The visible text view under [root] whose text starts with [text]. */
    fun find(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root !is EditText && root.text.toString().startsWith(text)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
