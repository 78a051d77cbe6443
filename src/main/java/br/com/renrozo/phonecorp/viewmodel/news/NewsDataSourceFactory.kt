/*
 * Gives paging NewsDataSource instances that all share the section, disposables and error LiveData
 * given here. Paging calls create again after each invalidation, because an invalidated source
 * cannot be reused.
 */
package br.com.renrozo.phonecorp.viewmodel.news

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.News

import io.reactivex.disposables.CompositeDisposable

/**
 * Builds a new NewsDataSource of one section (0: every section) on each create call.
 */
class NewsDataSourceFactory(private val sectionId: Int,
                            private val compositeDisposable: CompositeDisposable,
                            private val error: MutableLiveData<PhonecorpException>) : DataSource.Factory<Int, News>() {

    override fun create(): NewsDataSource {
        return NewsDataSource(sectionId, compositeDisposable, error)
    }
}
