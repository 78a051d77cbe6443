package br.com.renrozo.phonecorp.view.forum

import br.com.renrozo.phonecorp.Screens

import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 40: the forum module (from the More tab) lists the topics the user takes part in, and only those. */
@RunWith(RobolectricTestRunner::class)
class ForumTabScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun theTabListsTheUsersTopics() {
        val main = Screens.logIn("ana", "secret")
        val tab = Screens.fragment<ForumFragment>(Screens.openMore(main, "Fóruns"))
        Screens.row(tab, "Projeto Intranet")
        assertNull(Screens.find(tab, "Vendas Sul", prefix = true))
    }
}
