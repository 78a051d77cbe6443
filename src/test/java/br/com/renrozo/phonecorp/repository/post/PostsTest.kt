/*
 * Follows one post through the post view models against a stub server, checking each step on the
 * values they publish as LiveData. Users switch by saving a new session from a stub login. The
 * same server sees ana create, edit, like and delete, and bruno try to delete. A new PostViewModel
 * is built each time the wall is re-read. The companion's await waits through Screens.settle and
 * removes its observer before it returns.
 */
package br.com.renrozo.phonecorp.repository.post

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.StubSession
import br.com.renrozo.phonecorp.util.CameraUtil
import br.com.renrozo.phonecorp.util.ResourceUtils
import br.com.renrozo.phonecorp.viewmodel.post.CreatePostViewModel
import br.com.renrozo.phonecorp.viewmodel.post.PostViewModel

import java.net.URL

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import stubs.server.StubServer

/**
 * Posts through the view models against the replacement server: a post with a photo is
 * created, listed with its media URL, edited and liked; another user's delete is refused, its
 * author's done.
 */
@RunWith(RobolectricTestRunner::class)
class PostsTest {
    /**
     * Nullable so tearDown stops it only if the test got as far as starting it.
     */
    private var server: StubServer? = null
    /**
     * A getter, so each use asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server?.stop()
    }

    @Test
    fun aPostWithAPhotoIsListedEditedLikedAndDeletedByItsAuthorOnly() {
        // Started here rather than in a setUp; tearDown handles a null server.
        server = StubSession.start("ana", "secret")
        val create = CreatePostViewModel(null, app)
        val photo = CameraUtil.createImageFile(app)
        // Fills the file from the camera helper with a 64×48 JPEG, so there is an image to send.
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        create.onPictureTaken(ResourceUtils.getUriFromFile(photo))
        // The thumbnail the view model published from the picture is awaited and passed to
        // sendPost.
        create.sendPost(false, "Nova ideia para o time", create.photoThumbnail.await())
        val sent = create.postSent.await()

        val wall = PostViewModel(app)
        // Picks the new post by its id, since the wall lists other posts too.
        val listed = wall.postList.await { it.isNotEmpty() }.first { it.id == sent.id }
        assertEquals("Nova ideia para o time", listed.text)
        val url = listed.fileOlds!![0].url!!
        // The media URL must serve an image content type.
        assertTrue(URL(url).openConnection().contentType.startsWith("image/"))

        val edit = CreatePostViewModel(listed, app)
        // Sends the same URL back as the image, and the checks below show the photo URL is kept.
        edit.sendPost(true, "Ideia revista", Uri.parse(url))
        val edited = edit.postSent.await()
        assertEquals("Ideia revista", edited.text)
        assertEquals(url, edited.fileOlds!![0].url)
        assertNotNull(edited.lastUpdate)

        // like takes an Intent with the post under the post extra; the answer comes through
        // likeChanged.
        wall.like(Intent().putExtra("post", edited))
        assertTrue(wall.likeChanged.await().getBooleanExtra("post_liked", false))
        val relisted = PostViewModel(app).postList.await { it.isNotEmpty() }.first { it.id == sent.id }
        assertTrue(relisted.userLiked)
        // The count rose by one from the edited post's count.
        assertEquals(edited.likes + 1, relisted.likes)

        logIn("bruno", "123456")
        val brunos = PostViewModel(app)
        brunos.remove(sent.id)
        // A refused delete publishes 0 as the deleted id and puts the server's message in error.
        assertEquals(0, brunos.postDeleted.await().first)
        assertEquals("Você não pode alterar esta publicação", brunos.error.await().message)
        assertTrue(PostViewModel(app).postList.await { it.isNotEmpty() }.any { it.id == sent.id })

        logIn("ana", "secret")
        wall.remove(sent.id)
        // The author's delete publishes the post's own id, and a new wall no longer lists it.
        assertEquals(sent.id, wall.postDeleted.await().first)
        assertFalse(PostViewModel(app).postList.await { it.isNotEmpty() }.any { it.id == sent.id })
    }

    companion object {
        /**
         * Saves the session from the stub login; the !! fails on a refused login.
         */
        fun logIn(user: String, password: String) =
            PhonecorpApplication.getInstance().saveUserSession(StubSession.login(user, password).body()!!.data)


        /** The next value that [ok] accepts, running the main looper while background threads answer. */
        fun <T> LiveData<T>.await(ok: (T) -> Boolean = { true }): T {
            // The observer sets this only for values ok accepts, so settle waits for an accepted
            // one.
            var value: T? = null
            val observer = Observer<T> { if (ok(it)) value = it }
            observeForever(observer)
            // Fails with no value if settle ends before an accepted value arrives.
            assertTrue("no value", Screens.settle(20000) { value != null })
            // Removed before returning, so later emissions no longer reach this observer.
            removeObserver(observer)
            return value!!
        }
    }
}
