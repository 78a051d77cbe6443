/*
 * Holds a paged list of the users who liked one piece of content. init reads the content id,
 * module and like count from the launch extras. Only when the id and module are valid does it
 * build the list through LikesDataSourceFactory. Because likesList is lateinit, getLikesList must
 * only be read after init has returned this.
 */
package br.com.renrozo.phonecorp.viewmodel.likes

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import br.com.renrozo.phonecorp.models.user.User
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel

class LikesViewModel(application: Application): BaseViewModel(application){
    var binding = LikesBinding()
    private lateinit var likesList: LiveData<PagedList<User>>
    private var module: String? = null
    private var contentId: Int = 0
    private var factory: LikesDataSourceFactory? = null

    // Returns null when the extras lack a content id or module
    override fun init(extras: Bundle?): LikesViewModel? {
        if (extras != null && !extras.isEmpty) {

            // A missing id reads as 0 and is rejected, so content with id 0 can never be loaded.
            contentId = extras.getInt("id", 0)
            if (contentId == 0) return null

            module = extras.getString("module", null)
            if (module.isNullOrBlank()) return null

            // Example: qty_likes 12 gives "12 Likes", and a missing count gives "0 Likes".
            binding.title.postValue("${extras.getInt("qty_likes", 0)} Likes")
        }
        else return null

        initializeList()

        return this
    }

    fun initializeList() {
        // module!! holds only because init returns early on a blank module, so calling this before
        // init throws.
        val factory = LikesDataSourceFactory(contentId, module!!, disposables, error)

        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(1)
                .setInitialLoadSizeHint(30)
                .setPageSize(30).build()

        likesList = LivePagedListBuilder(factory, config).build()
    }

    fun getLikesList() = likesList


    override fun onCleared() {
        disposables.clear()
        disposables.dispose()
        super.onCleared()
    }

    class LikesBinding {
        var title = MutableLiveData<String>()
    }
}
