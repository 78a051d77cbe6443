/*
 * Makes a new FeedDataSource on each create() and keeps the latest one, so refresh() can
 * invalidate it and the paging library creates another.
 */
package br.com.renrozo.phonecorp.datasource.feed

import androidx.paging.DataSource

import br.com.renrozo.phonecorp.models.Feed

import javax.inject.Singleton

@Singleton
class FeedDataSourceFactory : DataSource.Factory<Int, Feed>() {
    lateinit var feedDataSource: FeedDataSource

    override fun create(): DataSource<Int, Feed> {
        feedDataSource = FeedDataSource()
        return feedDataSource
    }

    fun refresh() {
        // Calling this before the first create() throws, because feedDataSource is still
        // uninitialized.
        feedDataSource.invalidate()
    }
}
