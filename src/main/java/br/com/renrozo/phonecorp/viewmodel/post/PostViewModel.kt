/*
 * Builds the post list from a page-keyed source whose keys are offsets. Likes, removals and
 * failures are reported through LiveData. Every load and action posts its failures to the
 * inherited error LiveData after converting them with asPhonecorpException. Whether the user may
 * post depends on two inputs that arrive separately, the configuration and the channel list. Each
 * input is stored and both are checked again together in updatePosting.
 */
package br.com.renrozo.phonecorp.viewmodel.post

import android.app.Application
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.data.domain.Channel
import br.com.renrozo.phonecorp.data.domain.Configuration
import br.com.renrozo.phonecorp.models.post.Post
import br.com.renrozo.phonecorp.repository.configuration.ConfigurationRepository
import br.com.renrozo.phonecorp.repository.post.PostRepository
import br.com.renrozo.phonecorp.common.Module
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel

import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Backs the collaboration wall: the paged posts (20 a page), likes, removal and whether the user
 * may write a new post.
 */
class PostViewModel(application: Application) : BaseViewModel(application) {

    private val repository = PostRepository()

    /**
     * Taken from the shared configuration repository's LiveData, so it follows whatever that
     * repository stores.
     */
    val channels: LiveData<List<Channel>> =
        ConfigurationRepository.getInstance(PhonecorpApplication.getDatabase()).channels

    val postList: LiveData<PagedList<Post>>

    /** The removed post's id (0 when nothing was removed) and the message to show. */
    val postDeleted = MutableLiveData<Pair<Int, String?>>()

    /** "post_id", "post_likes" and "post_liked" of a post whose like changed. */
    val likeChanged = MutableLiveData<Intent>()

    val enablePosting = MutableLiveData<Boolean>()

    /**
     * Holds the last value seen from each input. Both start null, so posting stays off until a
     * configuration has arrived and also a channel list containing the collaboration type.
     */
    private var lastConfiguration: Configuration? = null
    private var lastChannels: List<Channel>? = null

    init {
        // Placeholders are off, so the list only grows as pages arrive. The initial hint equals
        // the page size, so the first load is exactly one page.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .setPageSize(PAGE_SIZE)
            .build()
        // The factory builds a new PostDataSource on each call. When refreshPosts invalidates the
        // current source, LivePagedListBuilder asks for a new one, which starts again at offset 0.
        postList = LivePagedListBuilder(object : DataSource.Factory<Int, Post>() {
            override fun create(): DataSource<Int, Post> = PostDataSource(repository, error)
        }, config).build()
    }

    /** Loads the posts again from the first page. */
    fun refreshPosts() {
        // Does nothing while no list has been delivered yet, that is, while value is null.
        postList.value?.dataSource?.invalidate()
    }

    /**
     * Posting needs the user's configuration and the collaboration channel; the last of the two
     * to change decides with the other's last value.
     */
    fun verifyAbleToPost(configuration: Configuration?) {
        lastConfiguration = configuration
        updatePosting()
    }

    fun verifyAbleToPost(channels: List<Channel>?) {
        lastChannels = channels
        updatePosting()
    }

    private fun updatePosting() {
        // For example, a configuration set while channels are still null gives false. A later
        // channel list holding a COLLABORATION entry then gives true.
        enablePosting.value = lastConfiguration != null &&
                lastChannels?.any { it.type == Module.COLLABORATION } == true
    }

    /** Toggles the like of the post under "post" in data. */
    fun like(data: Intent?) {
        // A missing intent or a missing "post" extra leaves everything unchanged.
        val post = data?.getParcelableExtra<Post>("post") ?: return
        disposables?.add(repository.like(post).subscribeOn(Schedulers.io())
            .subscribe({ likeChanged.postValue(it) }, { error.postValue(asPhonecorpException(it)) }))
    }

    fun remove(postId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.remove(postId)
            if (result.exception == null) {
                // result.data, the message to show, may itself be null.
                postDeleted.postValue(Pair(postId, result.data))
            } else {
                // A failed removal posts to two places: first postDeleted with the zero id, then
                // error.
                postDeleted.postValue(Pair(0, null))
                error.postValue(asPhonecorpException(result.exception))
            }
        }
    }

    /**
     * Pages of posts keyed by their offset: 0, 20, 40 ... A short page ends the list.
     */
    private class PostDataSource(
        private val repository: PostRepository,
        private val error: MutableLiveData<PhonecorpException>
    ) : PageKeyedDataSource<Int, Post>() {

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Post>) {
            // getPosts is read as a result that holds either data or an exception. It runs on
            // paging's fetch thread.
            val result = repository.getPosts(0, PAGE_SIZE)
            val posts = result.data ?: emptyList()
            result.exception?.let { error.postValue(asPhonecorpException(it)) }
            // A failed load posts the error and delivers an empty page, and 0 being below
            // PAGE_SIZE ends the list. For example, 20 posts give a next key of 20, while 13 posts
            // give null and no further loads.
            callback.onResult(posts, null, if (posts.size < PAGE_SIZE) null else posts.size)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Post>) {
            val result = repository.getPosts(params.key, PAGE_SIZE)
            val posts = result.data ?: emptyList()
            result.exception?.let { error.postValue(asPhonecorpException(it)) }
            // The next key is the current offset plus the number of posts received. From key 20
            // with a full page, it becomes 40.
            callback.onResult(posts, if (posts.size < PAGE_SIZE) null else params.key + posts.size)
        }

        /**
         * Left empty because loadInitial passes null as the previous key, so paging never asks for
         * an earlier page.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Post>) {
        }
    }

    class Factory(private val app: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PostViewModel::class.java)) {
                return PostViewModel(app) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }

    companion object {
        /**
         * Serves both as the page size and as the threshold below which a page counts as the last.
         */
        const val PAGE_SIZE = 20

        /**
         * Keeps a PhonecorpException as it is. Anything else is wrapped with code 0 and the
         * throwable's message, which may be null.
         */
        fun asPhonecorpException(e: Throwable): PhonecorpException =
            e as? PhonecorpException ?: PhonecorpException(0, e.message)
    }
}
