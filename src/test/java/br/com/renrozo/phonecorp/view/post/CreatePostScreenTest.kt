/*
 * Logs in, opens Colaboração from More and taps the new-post button. On CreatePostActivity it
 * checks that send starts disabled, attaches a generated gallery picture, deletes it, types a
 * message and sends. The create screen's result is then handed back to the module by hand, and the
 * reloaded feed must list the post without attachments.
 */
package br.com.renrozo.phonecorp.view.post

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider

import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.post.adapter.PostAdapter

import java.io.File

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The collaboration tab's "+" opens the new post; an empty one can't be sent, a typed one is listed without the picture attached and removed before. */
@RunWith(RobolectricTestRunner::class)
class CreatePostScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aTypedPostIsSentAndListed() {
        val main = Screens.logIn("ana", "secret")
        val module = Screens.openMore(main, "Colaboração")
        val tab = Screens.fragment<PostFragment>(module)
        val fab = tab.findViewById<android.view.View>(R.id.fab_new_post)
        Screens.settle(8000) { fab.isShown }
        fab.performClick()
        val create = Screens.next(module)!!
        assertTrue(create is CreatePostActivity)
        val send = create.findViewById<Button>(R.id.btn_post)
        // Nothing has been typed yet, so sending must be disabled.
        assertFalse(send.isEnabled)

        // A picture from the gallery, removed again, does not go with the post.
        shadowOf(create.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        create.findViewById<View>(R.id.container_file_add).performClick()
        Screens.option(create, "Galeria")
        // The picture is written inside the app's files dir so that the FileProvider at authority
        // packageName plus ".provider" can give out a content URI for it.
        val picture = File(create.filesDir, "galeria/cafe.png").apply { parentFile!!.mkdirs() }
        picture.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The gallery pick is answered by replying to the intent the screen started for a result,
        // as a real picker would.
        shadowOf(create).receiveResult(shadowOf(create).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(create, create.packageName + ".provider", picture)))
        val delete = create.findViewById<View>(R.id.btn_delete)
        // Both the delete button and a bitmap in the preview must appear, which proves the picture
        // was attached before it is removed.
        assertTrue(Screens.settle(10000) { delete.isShown && create.findViewById<ImageView>(R.id.iv_image).drawable is BitmapDrawable })
        delete.performClick()

        create.findViewById<TextView>(R.id.edit_message).text = "Quem topa um café às 16h?"
        send.performClick()
        assertTrue(Screens.settle(10000) { create.isFinishing })
        val shadow = shadowOf(create)
        // Robolectric does not pass a finished activity's result back by itself; receiveResult
        // hands the create screen's code and data to the module for the request that matches an
        // intent to CreatePostActivity.
        shadowOf(module).receiveResult(Intent(module, CreatePostActivity::class.java), shadow.resultCode, shadow.resultIntent)
        assertTrue(shadow.resultCode == Activity.RESULT_OK)
        // The reloaded list keeps its first row in view; the new post is above it, as the user scrolls up.
        Screens.settle(3000) { tab.findViewById<RecyclerView>(R.id.rv_feed).adapter?.itemCount == 4 }
        // Position 0 is scrolled into view so the new post's row exists when it is looked up.
        tab.findViewById<RecyclerView>(R.id.rv_feed).scrollToPosition(0)
        Screens.row(tab, "Quem topa um café às 16h?")
        // The adapter's item for the post must have no files, which shows the removed picture was
        // not sent.
        assertTrue((tab.findViewById<RecyclerView>(R.id.rv_feed).adapter as PostAdapter).currentList!!.first { it?.text == "Quem topa um café às 16h?" }!!.fileOlds.isNullOrEmpty())
    }
}
