/*
 * Posts a forum message with a gallery photo in a seeded topic, then edits its text, checking that
 * the photo stays on the row both times. An empty send is tried first to check the no-content
 * error, and its dialog is dismissed before the test continues. The gallery pick and the edit
 * screen's result are delivered by hand with receiveResult. Rows are looked up in the messages
 * list view captured before posting.
 */
package br.com.renrozo.phonecorp.view.forum

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens

import java.io.File

import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * In a topic's messages the "+" posts a message (an empty one is refused) with a photo from
 * the gallery; its menu's "edit" changes the text and the photo stays.
 */
@RunWith(RobolectricTestRunner::class)
class PostMessageScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aMessageWithAPhotoIsPostedAndEdited() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Robolectric's MIME map starts empty, so jpg is mapped to image/jpeg for the picked file
        // to be seen as an image.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        val forum = Screens.openMore(Screens.logIn("ana", "secret"), "Fóruns")
        Screens.row(Screens.fragment<ForumFragment>(forum), "Projeto Intranet").performClick()
        val messages = Screens.next(forum)!!
        val list = messages.findViewById<View>(R.id.rv_messages)
        // Finding a seeded reply first shows the list has loaded before anything is posted.
        Screens.row(list, "Ficou ótimo!")
        messages.findViewById<View>(R.id.btn_post_message).performClick()
        val post = Screens.next(messages)!!
        assertTrue(post is PostMessageActivity)
        // Sending with no text and no file must be refused with the no-content message.
        post.findViewById<View>(R.id.btn_send).performClick()
        Screens.settle(500)
        assertTrue(Screens.text(post), post.getString(R.string.error_no_content) in Screens.text(post))
        ShadowDialog.getLatestDialog().dismiss()

        post.findViewById<TextView>(R.id.edit_message).text = "Fotos da reunião de hoje."
        // The add-file control is reached by its label, and the gallery option is then chosen from
        // the menu it opens.
        Screens.click(post, post.getString(R.string.forum_add_file))
        Screens.option(post, post.getString(R.string.take_gallery))
        val photo = File(app.cacheDir, "reuniao.jpg")
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(post).receiveResult(shadowOf(post).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The send waits until the image preview is shown, which happens only after the picked
        // photo has been handled.
        assertTrue(Screens.settle(5000) { post.findViewById<View>(R.id.iv_image).isShown })
        post.findViewById<View>(R.id.btn_send).performClick()
        assertTrue(Screens.text(post), Screens.settle(10000) { post.isFinishing })
        // The new row, found in the list captured earlier, must carry the image.
        val row = Screens.row(list, "Fotos da reunião de hoje.")
        assertTrue(row.findViewById<View>(R.id.iv_image).isShown)

        // The row's overflow button opens a dialog whose edit item starts the edit screen.
        row.findViewById<View>(R.id.iv_overflow).performClick()
        Screens.settle(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.container_edit).performClick()
        val edit = Screens.next(messages)!!
        val text = edit.findViewById<TextView>(R.id.edit_message)
        // The edit screen must first be filled with the current text before it is changed.
        assertTrue(Screens.settle(3000) { text.text.toString() == "Fotos da reunião de hoje." })
        text.text = "Fotos da reunião de ontem."
        edit.findViewById<View>(R.id.btn_send).performClick()
        assertTrue(Screens.text(edit), Screens.settle(10000) { edit.isFinishing })
        // The edit screen's result goes back to the messages screen, which must then show the new
        // text with the photo still attached.
        shadowOf(messages).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertTrue(Screens.row(list, "Fotos da reunião de ontem.").findViewById<View>(R.id.iv_image).isShown)
    }
}
