/*
 * Shows a paged list of videos for one section and toggles likes on videos returned from another
 * screen. initializeVideos builds the paged LiveData from a data source factory that shares this
 * ViewModel's disposables and error LiveData. A boundary callback reports an empty section through
 * noItems. like sends the inverted like state to LikesRepository. On success it posts an updated
 * copy of the video, wrapped in a new Intent, to changedVideo. The init block loads a default
 * Section().
 */
package br.com.renrozo.phonecorp.viewmodel.videos

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.Section
import br.com.renrozo.phonecorp.models.Video
import br.com.renrozo.phonecorp.repository.likes.LikesRepository
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideosViewModel(application: Application) : BaseViewModel(application) {

    private val repository = LikesRepository()

    /**
     * Each initializeVideos call replaces this reference, so observers must observe the new
     * LiveData after the call.
     */
    lateinit var videosList: LiveData<PagedList<Video>>
        private set
    var noItems = MutableLiveData<Int>()
    var changedVideo = MutableLiveData<Intent>()


    init {
        initializeVideos(Section())
    }

    fun initializeVideos(section: Section) {
        val sourceFactory =
            VideosDataSourceFactory(section.sectionId, disposables, error)

        // Pages of 20 with no placeholders; a prefetch distance of 1 loads the next page only when
        // the list is one item from its end.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(1)
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .build()


        videosList = LivePagedListBuilder(sourceFactory, config).setBoundaryCallback(
            VideosBoundaryCallback(section.sectionId, this)
        ).build()
    }

    /**
     * Does nothing when the Intent is null or has no "video" parcelable.
     */
    fun like(data: Intent?) {
        if (data == null) return
        if (!data.hasExtra("video")) return
        val videoRecebido = data.getParcelableExtra<Video>("video") ?: return
        disposables.add(
            repository.like(videoRecebido.id, "video", !videoRecebido.liked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // The success value is the new liked state. For example, likes 5 and liked
                        // false send true; a true result gives likes 6 and liked true. Working on
                        // a clone keeps the received object unchanged.
                        val video = videoRecebido.clone()
                        video.likes = if (it) video.likes + 1 else video.likes - 1
                        video.liked = it
                        val dataResult = Intent()
                        val b = Bundle()
                        b.putParcelable("video", video)
                        dataResult.putExtras(b)
                        changedVideo.postValue(dataResult)
                    },
                    {
                        // Errors are cast to PhonecorpException before they are posted to the
                        // shared error LiveData.
                        error.postValue(it as PhonecorpException)
                    }
                )
        )
    }

    override fun onCleared() {
        // clear drops the current subscriptions, and dispose then makes the composite reject any
        // later additions.
        disposables.clear()
        disposables.dispose()
        super.onCleared()
    }

    class VideosBoundaryCallback(
        private val sectionId: Int,
        private val vm: VideosViewModel
    ) : PagedList.BoundaryCallback<Video>() {

        override fun onZeroItemsLoaded() {
            super.onZeroItemsLoaded()
            // A section id of 0 never triggers noItems, even when the section is empty.
            if (sectionId != 0) vm.noItems.postValue(sectionId)
        }

    }

}
