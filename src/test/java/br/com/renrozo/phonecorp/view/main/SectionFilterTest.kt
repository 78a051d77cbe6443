package br.com.renrozo.phonecorp.view.main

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
        val filter = main.findViewById<View>(R.id.iv_main_filter)
        Screens.settle { filter.visibility == View.VISIBLE }
        filter.performClick()
        Screens.settle(2000)
        val list = find(main.window.decorView) { it is ListView } as ListView
        Screens.shown(list)
        val row = (0 until list.childCount).first { Screens.shown(list.getChildAt(it)).contains("Tecnologia") }
        list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
        Screens.settle { !Screens.shown(feed).contains("Nova política de home office") }
        val shown = Screens.shown(feed)
        assertTrue(shown, shown.contains("Migração do e-mail concluída"))
        assertFalse(shown, shown.contains("Nova política de home office"))
    }

    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }
}
