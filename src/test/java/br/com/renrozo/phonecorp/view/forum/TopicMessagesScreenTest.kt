package br.com.renrozo.phonecorp.view.forum

import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.MainTab

import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 41: a tap on a topic of the forum tab opens its messages. */
@RunWith(RobolectricTestRunner::class)
class TopicMessagesScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aTopicShowsItsMessages() {
        val main = Screens.logIn("ana", "secret")
        val (module, tab) = MainTab.open<ForumFragment>(main, "Fóruns")
        MainTab.row(tab, "Projeto Intranet").performClick()
        val messages = Screens.next(module)!!
        assertTrue(messages is TopicMessagesActivity)
        val root = messages.window.decorView
        MainTab.row(root, "Pessoal, o layout novo está no ar.")
        MainTab.row(root, "Ficou ótimo!")
    }
}
