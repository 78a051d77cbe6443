/*
 * Opens the feed tab and waits for a known post, then uses choose to pick "Tecnologia" from the
 * filter icon's list. It checks that the feed drops that post and keeps one from the chosen
 * section.
 */
package br.com.renrozo.phonecorp.view.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.feed.FeedFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The filter icon lists the server's sections; choosing one leaves only its items in the feed. */
@RunWith(RobolectricTestRunner::class)
class SectionFilterTest {
    @Test
    fun choosingASectionFiltersTheFeed() {
        Screens.freshStart()
        val main = Screens.logIn("ana", "secret")
        val feed = Screens.tab<FeedFragment>(main, 0)
        Screens.settle { Screens.shown(feed).contains("Nova política de home office") }
        choose(main, main.findViewById(R.id.iv_main_filter), "Tecnologia")
        // Waiting for the old post to disappear gives the reload time to finish before the
        // positive check.
        Screens.settle { !Screens.shown(feed).contains("Nova política de home office") }
        val shown = Screens.shown(feed)
        assertTrue(shown, shown.contains("Migração do e-mail concluída"))
        assertFalse(shown, shown.contains("Nova política de home office"))
    }

    companion object {
        /** Taps [filter] once it shows and picks [section] from the list it opens on [screen]. */
        fun choose(screen: Activity, filter: View, section: String) {
            Screens.settle { filter.visibility == View.VISIBLE }
            filter.performClick()
            Screens.settle(2000)
            // The list the filter opens is looked up from the window's decor view rather than by
            // id; the cast fails if no ListView is found.
            val list = find(screen.window.decorView) { it is ListView } as ListView
            Screens.shown(list)
            // Only rows currently laid out as children of the list are searched; first throws if
            // none of them shows the section.
            val row = (0 until list.childCount).first { Screens.shown(list.getChildAt(it)).contains(section) }
            list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
        }

        /**
         * Depth-first search that tests a view before its children and returns the first match, or
         * null when no view in the tree passes.
         */
        private fun find(v: View, test: (View) -> Boolean): View? {
            if (test(v)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
            return null
        }
    }
}
