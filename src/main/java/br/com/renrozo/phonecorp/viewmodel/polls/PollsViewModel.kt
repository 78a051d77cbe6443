package br.com.renrozo.phonecorp.viewmodel.polls

import android.app.Application
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import br.com.renrozo.phonecorp.models.Poll
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel

/**
 * The polls list (module "enquetes"), paged 20 at a time like the other module lists.
 */
class PollsViewModel(application: Application) : BaseViewModel(application) {

    lateinit var pollsList: LiveData<PagedList<Poll>>
        private set
    var changedPoll = MutableLiveData<Intent>()

    init {
        initializePolls()
    }

    /**
     * Replaces pollsList, so observers must observe the new one.
     */
    fun initializePolls() {
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(1)
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .build()

        pollsList = LivePagedListBuilder(PollsDataSource.Factory(disposables, error), config).build()
    }

    override fun onCleared() {
        disposables.clear()
        disposables.dispose()
        super.onCleared()
    }
}
