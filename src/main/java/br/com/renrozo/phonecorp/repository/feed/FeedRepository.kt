/*
 * Builds one paged Feed stream at construction from the injected factory and exposes it as
 * LiveData; refresh and loadBySection both go through the factory's refresh.
 */
package br.com.renrozo.phonecorp.repository.feed

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import br.com.renrozo.phonecorp.datasource.feed.FeedDataSource
import br.com.renrozo.phonecorp.datasource.feed.FeedDataSourceFactory
import br.com.renrozo.phonecorp.models.Feed

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeedRepository @Inject constructor(private val feedDataSourceFactory: FeedDataSourceFactory = FeedDataSourceFactory()) {

    val liveDataPagedListFeed: LiveData<PagedList<Feed>>

    init {
        // Without placeholders the list only holds loaded items; the first load and each later
        // page ask for PAGE_SIZE items, and a prefetch distance of 1 requests the next page only
        // at the last item.
        val config: PagedList.Config =
                PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPageSize(FeedDataSource.PAGE_SIZE)
                        .setPrefetchDistance(1)
                        .setInitialLoadSizeHint(FeedDataSource.PAGE_SIZE)
                        .build()
        liveDataPagedListFeed = LivePagedListBuilder(feedDataSourceFactory, config).build()
    }

    fun refresh() {
        feedDataSourceFactory.refresh()
    }

    fun loadBySection(sectionId: Int?) {
        // sectionId lives on FeedDataSource itself, not on one instance, and may be null; it is
        // written before the refresh call so the value is in place when the factory reloads.
        FeedDataSource.sectionId = sectionId
        feedDataSourceFactory.refresh()
    }
}
