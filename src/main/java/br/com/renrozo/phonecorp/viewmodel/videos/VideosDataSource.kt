package br.com.renrozo.phonecorp.viewmodel.videos

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource

import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.Video
import br.com.renrozo.phonecorp.repository.videos.VideosRepository

import io.reactivex.disposables.CompositeDisposable

/**
 * Pages the videos of one section (0: every section) through VideosRepository, which stores each
 * page it fetches. Loads go into the view model's disposables; failures are posted to its error
 * LiveData, wrapped with code 0 when they are not already PhonecorpException.
 */
class VideosDataSource(
    private val sectionId: Int,
    private val disposables: CompositeDisposable,
    private val error: MutableLiveData<PhonecorpException>
) : PositionalDataSource<Video>() {

    private val repository = VideosRepository()

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Video>) {
        disposables.add(repository.getVideos(0, params.requestedLoadSize, sectionId)
            .subscribe({ callback.onResult(it, 0) }, ::postError))
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Video>) {
        disposables.add(repository.getVideos(params.startPosition, params.loadSize, sectionId)
            .subscribe({ callback.onResult(it) }, ::postError))
    }

    private fun postError(e: Throwable) {
        error.postValue(e as? PhonecorpException ?: PhonecorpException(0, e.message))
    }
}
