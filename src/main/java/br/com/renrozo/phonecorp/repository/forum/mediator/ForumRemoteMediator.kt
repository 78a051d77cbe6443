/*
 * Connects a Room-backed paged list of forum topics to the network API using offset paging. The
 * Paging library calls load for refresh, prepend or append. Each load turns a stored remote key
 * into an item offset, fetches one page of topics, and writes the topics and one key row per topic
 * in a single transaction. Each key row holds the offsets of the neighbouring pages, so the next
 * load can look up the key of any topic already shown.
 */
package br.com.renrozo.phonecorp.repository.forum.mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

import br.com.renrozo.phonecorp.data.database.DatabaseTopic
import br.com.renrozo.phonecorp.data.database.TopicRemoteKeys
import br.com.renrozo.phonecorp.data.network.dto.asDatabaseObject
import br.com.renrozo.phonecorp.data.network.service.PhonecorpApi
import br.com.renrozo.phonecorp.old.app.services.PhonecorpDatabase
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.repository.forum.ForumRepository

import java.io.IOException

import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class ForumRemoteMediator(private val database: PhonecorpDatabase) : RemoteMediator<Int, DatabaseTopic>() {

    /**
     * Forces a network refresh on every launch, even when topics are already cached.
     */
    override suspend fun initialize(): InitializeAction = InitializeAction.LAUNCH_INITIAL_REFRESH

    override suspend fun load(loadType: LoadType, state: PagingState<Int, DatabaseTopic>): MediatorResult {
        val page: Int = when (loadType) {
            LoadType.REFRESH -> {
                // A null anchor, as on first load, or a null nextKey on the last page both fall
                // back to offset 0.
                val remoteKeys = getRemoteKeyClosestToCurrentPosition(state)
                // Reload the page that holds the anchor item (pages are 15 items long)
                remoteKeys?.nextKey?.minus(ForumRepository.PAGE_SIZE) ?: 0

            }
            LoadType.PREPEND -> {
                val remoteKeys = getRemoteKeyForFirstItem(state)
                // With no key stored yet, returns success without ending pagination, so a later
                // load can retry once keys exist.
                remoteKeys?.prevKey ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)
            }
            LoadType.APPEND -> {
                val remoteKeys = getRemoteKeyForLastItem(state)
                remoteKeys?.nextKey ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)
            }
        }

        try {
            // Build the API parameters
            val params = APIParams()
            // The offset counts items, not pages: a third page starts at 2 * PAGE_SIZE.
            params.put("start", page)
            params.put("limit", ForumRepository.PAGE_SIZE)

            // Call Api
            val items = PhonecorpApi.retrofitService.getForum(params)

            // A page of exactly PAGE_SIZE leaves a next key; the following append then fetches an
            // empty page, which ends the list.
            val isListEnd = items.size < ForumRepository.PAGE_SIZE

            // Clearing and inserting together keeps readers from seeing an empty or half-written
            // table.
            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    database.topicRemoteKeysDao().clearRemoteKeys()
                    database.topicsDAO().clearTopics()
                }
                // For page = 2 * PAGE_SIZE, prevKey is PAGE_SIZE and nextKey is 3 * PAGE_SIZE,
                // unless the page was short.
                val prevKey = if (page == 0) null else page - ForumRepository.PAGE_SIZE
                val nextKey = if (isListEnd) null else page + ForumRepository.PAGE_SIZE

                // Save remote keys and topics
                val keys = items.map { item ->
                    TopicRemoteKeys(item.id!!, prevKey, nextKey)
                }
                database.topicRemoteKeysDao().insertAll(keys)
                database.topicsDAO().insertAll(items.asDatabaseObject())
            }

            return MediatorResult.Success(endOfPaginationReached = isListEnd)
        } catch (exception: IOException) {
            // Only I/O and HTTP failures become MediatorResult.Error; any other exception
            // propagates.
            return MediatorResult.Error(exception)
        } catch (exception: HttpException) {
            return MediatorResult.Error(exception)
        }
    }

    private suspend fun getRemoteKeyForLastItem(state: PagingState<Int, DatabaseTopic>): TopicRemoteKeys? {
        // Empty pages are skipped so the key comes from the last topic actually loaded.
        return state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()
            ?.let { topic -> database.topicRemoteKeysDao().remoteKeysTopicId(topic.id!!) }
    }

    private suspend fun getRemoteKeyForFirstItem(state: PagingState<Int, DatabaseTopic>): TopicRemoteKeys? {
        return state.pages.firstOrNull { it.data.isNotEmpty() }?.data?.firstOrNull()
            ?.let { topic -> database.topicRemoteKeysDao().remoteKeysTopicId(topic.id!!) }
    }

    private suspend fun getRemoteKeyClosestToCurrentPosition(state: PagingState<Int, DatabaseTopic>): TopicRemoteKeys? {

        val anchorPosition = state.anchorPosition
        val savedTopic = anchorPosition?.let { position: Int ->
            state.closestItemToPosition(position)
        }

        return savedTopic?.let { topic ->

            topic.id?.let { id ->
                database.topicRemoteKeysDao().remoteKeysTopicId(id)
            }
        }
    }
}
