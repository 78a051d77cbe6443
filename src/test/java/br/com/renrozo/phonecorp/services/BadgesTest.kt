/*
 * Checks the main screen's tab badges from a fresh start. The last-use time is written to
 * preferences before ana logs in, so new items are counted from that time. Tabs 1 to 3 are read
 * through their badge views, with an empty string for a hidden one. Selecting tab 1 and leaving it
 * must clear its badge both on screen and in BadgeManager's count for noticias.
 */
package br.com.renrozo.phonecorp.services

import com.google.android.material.tabs.TabLayout
import android.content.Context
import android.view.View
import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The main screen asks the server what is new since the last use and badges the tabs; leaving a tab clears its badge. */
@RunWith(RobolectricTestRunner::class)
class BadgesTest {
    @Test
    fun newItemsBadgeTheirTabs() {
        Screens.freshStart()
        RuntimeEnvironment.getApplication().getSharedPreferences("swmintl.preference", Context.MODE_PRIVATE)
            .edit().putString("k_last_time_used", "2024-05-05 00:00:00").commit()
        val main = Screens.logIn("ana", "secret")
        val tabs = main.findViewById<TabLayout>(R.id.tab_modules)
        fun badge(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tv_tab_badge)
        // Waits for tab 1's badge to show before reading all three.
        Screens.settle { badge(1).visibility == View.VISIBLE }
        // after 2024-05-05: news 2 and 3, video 12, poll 22
        assertEquals(listOf("2", "1", "1"), (1..3).map { if (badge(it).visibility == View.VISIBLE) badge(it).text.toString() else "" })
        tabs.getTabAt(1)!!.select()
        tabs.getTabAt(0)!!.select()
        // Lets the tab change settle before the badge is checked.
        Screens.settle(500)
        assertEquals(View.GONE, badge(1).visibility)
        assertEquals(0, BadgeManager.getBadgeCountByModule("noticias"))
    }
}
