/*
 * Provides paged news for one section at a time, built from NewsDataSourceFactory with pages of 20
 * and no placeholders. A boundary callback watches for an empty load and reports the section
 * through noItems. The shared disposables and error LiveData go to each data source, and onCleared
 * disposes them.
 */
package br.com.renrozo.phonecorp.viewmodel.news

import android.app.Application
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import br.com.renrozo.phonecorp.models.News
import br.com.renrozo.phonecorp.models.Section
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel

class NewsViewModel(application: Application) : BaseViewModel(application) {

    var changedNews = MutableLiveData<Intent>()
    var noItems = MutableLiveData<Int>()
    private lateinit var newsList: LiveData<PagedList<News>>

    init {
        initializeNews(Section())
    }

    /**
     * Each call replaces newsList with a new LiveData, so observers of the old list must subscribe
     * again.
     */
    fun initializeNews(section: Section) {
        val factory = NewsDataSourceFactory(section.sectionId, disposables, error)

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(1)
            .setPageSize(20).build()


        newsList = LivePagedListBuilder(factory, config)
            .setBoundaryCallback(NewsBoundaryCallback(section.sectionId, this))
            .build()
    }

    fun getNewsList() = newsList

    class NewsBoundaryCallback(private val sectionId: Int, private val vm: NewsViewModel) :
        PagedList.BoundaryCallback<News>() {

        override fun onZeroItemsLoaded() {
            super.onZeroItemsLoaded()

            // Section 0 never raises noItems. Any other id is posted so the screen knows which
            // section came back empty.
            if (sectionId != 0) {
                vm.noItems.postValue(sectionId)
            }
        }
    }

    override fun onCleared() {
        disposables.clear()
        disposables.dispose()
        super.onCleared()
    }
}
