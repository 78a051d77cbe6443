package br.com.renrozo.phonecorp.repository.post

import android.content.Intent

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.common.exception.NotConnectedException
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.Result
import br.com.renrozo.phonecorp.models.post.Post
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.repository.likes.LikesRepository
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI
import br.com.renrozo.phonecorp.services.rest.PhonecorpRestCallback
import br.com.renrozo.phonecorp.services.rest.PhonecorpSynchronousCall

import io.reactivex.Single

import retrofit2.Call

/**
 * The collaboration posts: pages of GET posts (kept in PostDAO for offline reading), creating and
 * editing (POST/PUT posts), removing (DELETE posts) and liking. Every call runs on the calling
 * thread.
 */
class PostRepository {

    private val postDAO = PhonecorpApplication.getDatabase().postDAO()

    /**
     * Posts from offset start, newest first. A fresh first page replaces the stored posts; without
     * a connection the stored page is returned instead, if there is one.
     */
    fun getPosts(start: Int, limit: Int): Result<List<Post>> {
        return try {
            val params = APIParams()
            params["start"] = start
            params["limit"] = limit
            val posts = send(PhonecorpAPI.init().getPosts(params)).data ?: arrayListOf()
            if (start == 0) postDAO.deleteAll()
            postDAO.insertAll(posts)
            Result(posts)
        } catch (e: NotConnectedException) {
            val stored = postDAO.getAllPaginated(start, limit)
            if (start > 0 || stored.isNotEmpty()) Result(stored) else Result(exception = e)
        } catch (e: PhonecorpException) {
            Result(exception = e)
        }
    }

    /**
     * Creates a post, or edits post id when isEdition. base64 is the new media, if any; hasHttp
     * asks the server to keep the media the post already has.
     */
    fun post(isEdition: Boolean, id: Int?, text: String?, base64: String?, hasHttp: Boolean): Result<Post> {
        return try {
            val params = APIParams()
            if (isEdition && id != null) params["id"] = id
            params["texto"] = text ?: ""
            if (base64 != null) params["arquivo"] = base64
            params["hasHttp"] = hasHttp
            val call = if (isEdition && id != null) PhonecorpAPI.init().editPost(params) else PhonecorpAPI.init().post(params)
            val post = send(call).data ?: throw PhonecorpException(0, null)
            postDAO.insertAll(listOf(post))
            Result(post)
        } catch (e: PhonecorpException) {
            Result(exception = e)
        }
    }

    /**
     * Removes post id on the server and here; the data is the server's message.
     */
    fun remove(id: Int): Result<String> {
        return try {
            val params = APIParams()
            params["id"] = id
            val message = send(PhonecorpAPI.init().deletePost(params)).message
            postDAO.delete(id)
            Result(message)
        } catch (e: PhonecorpException) {
            Result(exception = e)
        }
    }

    /**
     * Toggles the user's like on the post. The answer carries "post_id", "post_likes" (the new
     * count) and "post_liked".
     */
    fun like(post: Post): Single<Intent> {
        return LikesRepository().like(post.id, "post", !post.userLiked).map { liked ->
            Intent().apply {
                putExtra("post_id", post.id)
                putExtra("post_likes", if (liked) post.likes + 1 else maxOf(post.likes - 1, 0))
                putExtra("post_liked", liked)
            }
        }
    }

    /**
     * Runs the call here and returns its body, or throws the error PhonecorpRestCallback maps it to.
     */
    private fun <T> send(call: Call<T>): T {
        var body: T? = null
        var error: PhonecorpException? = null
        PhonecorpSynchronousCall<T>().call(call, object : PhonecorpRestCallback<T>(null) {
            override fun success(response: T) {
                body = response
            }

            override fun failure(t: PhonecorpException) {
                error = t
            }
        })
        error?.let { throw it }
        return body!!
    }
}
