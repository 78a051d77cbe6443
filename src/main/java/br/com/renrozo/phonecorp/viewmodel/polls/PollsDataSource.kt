/*
 * Feeds a PagedList of polls by offset. loadInitial fetches from 0, and loadRange forwards the
 * requested start position and size. The nested Factory gives the same disposables and error
 * LiveData to every source it builds, so a source made after invalidation reports to the same
 * observers.
 */
package br.com.renrozo.phonecorp.viewmodel.polls

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource

import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.Poll
import br.com.renrozo.phonecorp.repository.polls.PollsRepository

import io.reactivex.disposables.CompositeDisposable

/**
 * Pages the polls through PollsRepository, which stores each page it fetches. Loads go into the
 * view model's disposables; failures are posted to its error LiveData.
 */
class PollsDataSource(
    private val disposables: CompositeDisposable,
    private val error: MutableLiveData<PhonecorpException>
) : PositionalDataSource<Poll>() {

    private val repository = PollsRepository()

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Poll>) {
        // requestedLoadSize comes from the config's initial-load hint. PollsViewModel sets that
        // hint to 20, so the first call asks for polls 0 to 19.
        disposables.add(repository.getPolls(0, params.requestedLoadSize)
            .subscribe({ callback.onResult(it, 0) }, ::postError))
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Poll>) {
        disposables.add(repository.getPolls(params.startPosition, params.loadSize)
            .subscribe({ callback.onResult(it) }, ::postError))
    }

    private fun postError(e: Throwable) {
        // Anything that is not already a PhonecorpException is wrapped with code 0 and its
        // message.
        error.postValue(e as? PhonecorpException ?: PhonecorpException(0, e.message))
    }

    class Factory(
        private val disposables: CompositeDisposable,
        private val error: MutableLiveData<PhonecorpException>
    ) : DataSource.Factory<Int, Poll>() {
        override fun create(): DataSource<Int, Poll> = PollsDataSource(disposables, error)
    }
}
