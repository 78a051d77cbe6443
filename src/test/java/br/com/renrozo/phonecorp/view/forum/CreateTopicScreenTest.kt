/*
 * Walks a forum topic through its whole life: create it with a guest and a gallery picture, open
 * its messages and details, then rename it. Robolectric only records started activities, so the
 * results of the user picker, the gallery and the create screen are each delivered by hand with
 * receiveResult. Saving is tried first without a name to check the error dialog. The renamed topic
 * is finally looked up in the same forum tab instance taken at the start.
 */
package br.com.renrozo.phonecorp.view.forum

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.user.SelectUserActivity

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The forum tab's "+" creates a topic with a guest and a picture from the gallery (refused
 * without a name); "edit" in its details shows its two participants and renames it, and the tab
 * lists it under the new name.
 */
@RunWith(RobolectricTestRunner::class)
class CreateTopicScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aTopicIsCreatedThenRenamed() {
        val app = RuntimeEnvironment.getApplication()
        // Granting read storage lets the gallery branch run without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val forum = Screens.openMore(Screens.logIn("ana", "secret"), "Fóruns")
        val tab = Screens.fragment<ForumFragment>(forum)
        tab.findViewById<View>(R.id.btn_new_topic).performClick()
        val create = Screens.next(forum)!!
        assertTrue(create is CreateTopicActivity)

        create.findViewById<View>(R.id.btn_add_guests).performClick()
        val picker = Screens.next(create)!!
        Screens.settle { "Bruno Lima" in Screens.text(picker) }
        Screens.click(picker, "Bruno Lima")
        picker.findViewById<View>(R.id.btn_add).performClick()
        // receiveResult matches this intent against the ones the create screen started for a
        // result, so a new intent naming SelectUserActivity stands for that request, and the
        // picker's result intent carries the chosen guest.
        shadowOf(create).receiveResult(Intent(create, SelectUserActivity::class.java), Activity.RESULT_OK, shadowOf(picker).resultIntent)

        create.findViewById<View>(R.id.iv_image).performClick()
        Screens.option(create, create.getString(R.string.take_gallery))
        val photo = File(app.cacheDir, "praia.jpg")
        // A real 64×48 JPEG is written to the cache dir so the create screen finds a readable file
        // behind the returned file URI.
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The gallery request is the last intent the screen started for a result. Answering it
        // with RESULT_OK and the photo's URI acts as the user's pick.
        shadowOf(create).receiveResult(shadowOf(create).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        Screens.settle(3000)

        val save = create.findViewById<View>(R.id.btn_create)
        save.performClick()
        Screens.settle(500)
        // Saving with an empty name must show the missing-name error. Its dialog is dismissed
        // before the name is typed.
        assertTrue(Screens.text(create), create.getString(R.string.error_name_topic) in Screens.text(create))
        ShadowDialog.getLatestDialog().dismiss()
        create.findViewById<TextView>(R.id.edit_topicname).text = "Viagem de fim de ano"
        save.performClick()
        // A successful save shows up as the create screen finishing, with up to 10 s allowed.
        assertTrue(Screens.text(create), Screens.settle(10000) { create.isFinishing })
        // The create screen's result goes back to the forum module, after which the tab must list
        // the new topic.
        shadowOf(forum).receiveResult(Intent(forum, CreateTopicActivity::class.java), shadowOf(create).resultCode, shadowOf(create).resultIntent)

        Screens.row(tab, "Viagem de fim de ano").performClick()
        val messages = Screens.next(forum)!!
        Screens.settle(3000) { "Viagem de fim de ano" in Screens.text(messages) }
        // Tapping the title on the messages screen opens the topic's details.
        messages.findViewById<View>(R.id.tv_group_title).performClick()
        val details = Screens.next(messages)!!
        Screens.row(details.window.decorView, "Bruno Lima")
        details.findViewById<View>(R.id.btn_edit_topic).performClick()
        val edit = Screens.next(details)!!
        val name = edit.findViewById<TextView>(R.id.edit_topicname)
        assertTrue(Screens.settle(3000) { name.text.toString() == "Viagem de fim de ano" })
        // The participant count reads 2: the creator and the one guest added from the picker.
        assertEquals("2", edit.findViewById<TextView>(R.id.label_text_view).text.toString())
        name.text = "Viagem de fim de ano 2026"
        edit.findViewById<View>(R.id.btn_create).performClick()
        assertTrue(Screens.text(edit), Screens.settle(10000) { edit.isFinishing })
        // The new name is looked up in the tab instance obtained at the start of the test.
        Screens.row(tab, "Viagem de fim de ano 2026")
    }
}
