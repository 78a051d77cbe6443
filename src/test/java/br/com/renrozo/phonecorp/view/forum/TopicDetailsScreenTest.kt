package br.com.renrozo.phonecorp.view.forum

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A topic's details (from its messages' title) list its participants; its admin deletes it
 * (after a cancelled first try), the messages screen closes and the topic leaves the forum tab.
 */
@RunWith(RobolectricTestRunner::class)
class TopicDetailsScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun theAdminDeletesTheTopic() {
        val forum = Screens.openMore(Screens.logIn("ana", "secret"), "Fóruns")
        val tab = Screens.fragment<ForumFragment>(forum)
        Screens.row(tab, "Projeto Intranet").performClick()
        // The messages screen is built here, not by Screens.next, to pause it and bring it back as the details close.
        val opened = shadowOf(forum).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(TopicMessagesActivity::class.java, opened.intent).setup()
        val messages = screen.get()
        Screens.row(messages.window.decorView, "Ficou ótimo!")
        messages.findViewById<View>(R.id.tv_group_title).performClick()
        val details = Screens.next(messages)!!
        screen.pause().stop()
        Screens.row(details.window.decorView, "Carla Mendes")
        assertTrue(Screens.text(details), "Acompanhamento do novo portal interno." in Screens.text(details))

        val delete = details.findViewById<View>(R.id.btn_delete_topic)
        delete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Screens.settle(1000)
        assertFalse(details.isFinishing)
        delete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Screens.text(details), Screens.settle(10000) { details.isFinishing })

        screen.restart().resume()
        assertTrue(Screens.settle(5000) { messages.isFinishing })
        shadowOf(forum).receiveResult(opened.intent, shadowOf(messages).resultCode, shadowOf(messages).resultIntent)
        Screens.settle(3000) { Screens.at(tab, "Projeto Intranet") == null }
        assertNull(Screens.text(forum), Screens.at(tab, "Projeto Intranet"))
    }
}
