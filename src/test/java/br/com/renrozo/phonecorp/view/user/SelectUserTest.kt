/*
 * Drives the app under Robolectric from a login through the forum's new-topic screen to the guest
 * picker, with Screens.next giving each screen the last one opened. It then hands the picker's
 * result intent to the topic screen by hand, through the topic screen's shadow.
 */
package br.com.renrozo.phonecorp.view.user

import android.app.Activity
import android.content.Intent
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.forum.CreateTopicActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A new forum topic's user picker refuses an empty choice and hands back the chosen users. */
@RunWith(RobolectricTestRunner::class)
class SelectUserTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun theChosenUsersAreHandedBack() {
        val forum = Screens.openMore(Screens.logIn("ana", "secret"), "Fóruns")
        forum.findViewById<android.view.View>(R.id.btn_new_topic).performClick()
        val create = Screens.next(forum)!!
        assertTrue(create is CreateTopicActivity)
        create.findViewById<android.view.View>(R.id.btn_add_guests).performClick()
        val picker = Screens.next(create)!!
        // Both named users must be listed before anything is picked; the screen's text is the
        // failure message.
        assertTrue(Screens.text(picker), Screens.settle { Screens.text(picker).let { "Bruno Lima" in it && "Diego Rocha" in it } })
        picker.findViewById<android.view.View>(R.id.btn_add).performClick()
        // Pressing add with nothing picked must leave the picker showing the at-least-one-user
        // message.
        assertTrue(Screens.text(picker), picker.getString(R.string.select_at_least_user) in Screens.text(picker))

        Screens.click(picker, "Bruno Lima")
        Screens.click(picker, "Diego Rocha")
        picker.findViewById<android.view.View>(R.id.btn_add).performClick()
        assertTrue(picker.isFinishing)
        // The picker's result goes back to the topic screen as the answer to a SelectUserActivity
        // request, with RESULT_OK.
        shadowOf(create).receiveResult(Intent(create, SelectUserActivity::class.java), Activity.RESULT_OK, shadowOf(picker).resultIntent)
        Screens.settle(500)
        val shown = Screens.text(create)
        // Carla Mendes was never picked, so her absence shows that only the chosen users come
        // back, not the whole list.
        assertTrue(shown, "Bruno Lima" in shown && "Diego Rocha" in shown && "Carla Mendes" !in shown)
    }
}
