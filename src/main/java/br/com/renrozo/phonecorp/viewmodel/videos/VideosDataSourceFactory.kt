package br.com.renrozo.phonecorp.viewmodel.videos

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.Video

import io.reactivex.disposables.CompositeDisposable

/**
 * Each call builds a new data source for the same section, so invalidation restarts paging from
 * the first page.
 */
class VideosDataSourceFactory(
    private val sectionId: Int,
    private val disposables: CompositeDisposable,
    private val error: MutableLiveData<PhonecorpException>
) : DataSource.Factory<Int, Video>() {

    override fun create(): DataSource<Int, Video> = VideosDataSource(sectionId, disposables, error)
}
