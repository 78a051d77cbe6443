package br.com.renrozo.phonecorp.view.forum

import android.content.Context
import android.view.View
import android.widget.TextView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.old.util.PreferenceHelper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The forum module (from the More tab) lists the topics the user takes part in, and only
 * those; a row shows the topic's name, its description and the count of messages unread since the
 * last use, and a tap hides the count.
 */
@RunWith(RobolectricTestRunner::class)
class ForumTabScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun theTabListsTheUsersTopics() {
        val app = RuntimeEnvironment.getApplication()
        // ana last used the app before Bruno's reply in "Projeto Intranet" (seed: 2024-05-03 10:20)
        app.getSharedPreferences("swmintl.preference", Context.MODE_PRIVATE).edit().putString("k_last_time_used", "2024-05-03 10:15:00").commit()
        val main = Screens.logIn("ana", "secret")
        Screens.settle { PreferenceHelper.getInstance(app).unreadTopics != null }
        val tab = Screens.fragment<ForumFragment>(Screens.openMore(main, "Fóruns"))
        val row = Screens.row(tab, "Projeto Intranet")
        assertNull(Screens.find(tab, "Vendas Sul", prefix = true))
        fun shown(id: Int) = row.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
        assertEquals(listOf("Projeto Intranet", "Acompanhamento do novo portal interno.", "1"),
            listOf(shown(R.id.tv_group_title), shown(R.id.tv_group_description), shown(R.id.tv_badge)))
        row.performClick()
        assertEquals(listOf("Projeto Intranet", ""), listOf(shown(R.id.tv_group_title), shown(R.id.tv_badge)))
    }
}
