/*
 * Opens a seeded topic from the forum module, reached through the More list, and checks that its
 * messages screen lists both seeded messages.
 */
package br.com.renrozo.phonecorp.view.forum

import br.com.renrozo.phonecorp.Screens

import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tap on a topic of the forum tab opens its messages. */
@RunWith(RobolectricTestRunner::class)
class TopicMessagesScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aTopicShowsItsMessages() {
        val main = Screens.logIn("ana", "secret")
        val module = Screens.openMore(main, "Fóruns")
        val tab = Screens.fragment<ForumFragment>(module)
        Screens.row(tab, "Projeto Intranet").performClick()
        val messages = Screens.next(module)!!
        // The started activity must be the messages screen itself.
        assertTrue(messages is TopicMessagesActivity)
        val root = messages.window.decorView
        // Both the opening message and the reply are looked up in the activity's whole view tree.
        Screens.row(root, "Pessoal, o layout novo está no ar.")
        Screens.row(root, "Ficou ótimo!")
    }
}
