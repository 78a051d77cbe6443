package br.com.renrozo.phonecorp.viewmodel.news

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource

import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.News
import br.com.renrozo.phonecorp.repository.news.NewsRepository

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

/**
 * Pages the news of one section from the server (NewsRepository.getNews caches each page in
 * Room). When a page can't be fetched, the error is posted and the same page is read from the
 * cache instead.
 */
class NewsDataSource(private val sectionId: Int,
                     private val compositeDisposable: CompositeDisposable,
                     private val error: MutableLiveData<PhonecorpException>) : PositionalDataSource<News>() {

    private val repository = NewsRepository()

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<News>) {
        compositeDisposable.add(load(0, params.requestedLoadSize)
                .subscribe({ news -> callback.onResult(news, 0) }, { e -> postError(e) }))
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<News>) {
        compositeDisposable.add(load(params.startPosition, params.loadSize)
                .subscribe({ news -> callback.onResult(news) }, { e -> postError(e) }))
    }

    private fun load(start: Int, limit: Int): Single<ArrayList<News>> {
        return repository.getNews(start, limit, sectionId)
                .onErrorResumeNext { e: Throwable ->
                    postError(e)
                    repository.getCachedNews(start, limit, sectionId)
                }
    }

    private fun postError(e: Throwable) {
        error.postValue(e as? PhonecorpException ?: PhonecorpException(0, e.message))
    }
}
