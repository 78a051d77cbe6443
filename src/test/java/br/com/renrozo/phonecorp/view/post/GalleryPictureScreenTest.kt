/*
 * Opens the new-post screen, picks "Galeria" and checks that it asks for GET_CONTENT. It answers
 * with a generated 64 by 48 PNG through the FileProvider and checks that the preview shows it.
 * Finally it sends the post and fetches the attachment's URL to check that the server stored an
 * image.
 */
package br.com.renrozo.phonecorp.view.post

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.models.post.Post
import br.com.renrozo.phonecorp.view.post.adapter.PostAdapter

import java.io.File
import java.net.URL

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The new post's gallery button; the picked picture is shown and goes with the post. */
@RunWith(RobolectricTestRunner::class)
class GalleryPictureScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun aPictureFromTheGalleryIsShownAndSentWithThePost() {
        val main = Screens.logIn("ana", "secret")
        val module = Screens.openMore(main, "Colaboração")
        val tab = Screens.fragment<PostFragment>(module)
        val fab = tab.findViewById<View>(R.id.fab_new_post)
        Screens.settle(8000) { fab.isShown }
        fab.performClick()
        val create = Screens.next(module)!!

        shadowOf(create.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        create.findViewById<View>(R.id.container_file_add).performClick()
        Screens.settle(500)
        Screens.option(create, "Galeria")
        // nextStartedActivityForResult takes the pending request, so its intent is kept here for
        // the reply below.
        val pick = shadowOf(create).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)

        // The gallery answers with a picture the app may read.
        val picture = File(create.filesDir, "galeria/ferias.png").apply { parentFile!!.mkdirs() }
        picture.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(create, create.packageName + ".provider", picture)
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        val preview = create.findViewById<ImageView>(R.id.iv_image)
        assertTrue(Screens.settle(10000) { preview.isShown && preview.drawable is BitmapDrawable })
        // A width of 64 matches the bitmap written above, so the preview holds the picked picture.
        assertEquals(64, (preview.drawable as BitmapDrawable).bitmap.width)

        create.findViewById<TextView>(R.id.edit_message).text = "Fotos das férias"
        create.findViewById<View>(R.id.btn_post).performClick()
        assertTrue(Screens.settle(10000) { create.isFinishing })
        // Results are not delivered between activities here; the create screen's code and data are
        // handed to the module for its CreatePostActivity request.
        shadowOf(module).receiveResult(Intent(module, CreatePostActivity::class.java), shadowOf(create).resultCode, shadowOf(create).resultIntent)
        val list = tab.findViewById<RecyclerView>(R.id.rv_feed)
        var sent: Post? = null
        // The post is captured inside the condition, from the adapter's current list, as soon as
        // the reload shows it.
        assertTrue(Screens.settle(10000) { sent = (list.adapter as PostAdapter).currentList?.firstOrNull { it?.text == "Fotos das férias" }; sent != null })
        // Index 0 is the first attachment; the double bang fails if the post came back without
        // files.
        val file = sent!!.fileOlds!![0]
        // Opens a connection to the attachment's URL; a content type starting with image/ shows
        // that the upload reached the server as a picture.
        assertTrue(URL(file.url).openConnection().contentType.startsWith("image/"))
    }
}
