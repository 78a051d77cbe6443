package br.com.renrozo.phonecorp.view

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.feed.FeedFragment
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feed opened from the More tab has the section filter too: a section leaves only its items. */
@RunWith(RobolectricTestRunner::class)
class ModuleSectionFilterTest {
    @Test
    fun choosingASectionFiltersTheFeedModule() {
        Screens.freshStart()
        Screens.server.add("channels", """{"type": "feed", "name": "Mural"}""")
        val main = Screens.logIn("ana", "secret")
        val module = Screens.openMore(main, main.getString(R.string.feed))
        val feed = Screens.fragment<FeedFragment>(module)
        Screens.settle { Screens.shown(feed).contains("Nova política de home office") }
        val filter = module.findViewById<View>(R.id.iv_filter)
        Screens.settle { filter.visibility == View.VISIBLE }
        filter.performClick()
        Screens.settle(2000)
        val list = find(module.window.decorView) { it is ListView } as ListView
        Screens.shown(list)
        val row = (0 until list.childCount).first { Screens.shown(list.getChildAt(it)).contains("Tecnologia") }
        list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
        Screens.settle { !Screens.shown(feed).contains("Nova política de home office") }
        assertFalse(Screens.shown(feed), Screens.shown(feed).contains("Nova política de home office"))
    }

    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }
}
