/*
 * Implements the Paging RemoteMediator for one topic's messages. A refresh fetches from offset 0
 * and clears that topic's stored messages, and an append continues from the nextKey stored beside
 * the last loaded message. A prepend always reports the end, so the list only grows downward. Each
 * fetched page and its keys are written in one transaction, so the stored keys and message rows
 * always match.
 */
package br.com.renrozo.phonecorp.repository.forum.mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.data.database.DatabaseTopicMessage
import br.com.renrozo.phonecorp.data.database.TopicMessageRemoteKeys
import br.com.renrozo.phonecorp.data.network.dto.asDatabaseObject
import br.com.renrozo.phonecorp.data.network.service.PhonecorpApi
import br.com.renrozo.phonecorp.old.app.services.PhonecorpDatabase
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams

import java.io.IOException

import retrofit2.HttpException

/**
 * Fills the stored messages of topic topicId from GET foruns/mensagens, 15 a page, in the same
 * offset scheme as ForumRemoteMediator.
 */
@OptIn(ExperimentalPagingApi::class)
class TopicMessageRemoteMediator(private val topicId: Int, private val database: PhonecorpDatabase) :
    RemoteMediator<Int, DatabaseTopicMessage>() {

    /**
     * A REFRESH is always run when paging starts, even if messages are already stored.
     */
    override suspend fun initialize(): InitializeAction = InitializeAction.LAUNCH_INITIAL_REFRESH

    override suspend fun load(loadType: LoadType, state: PagingState<Int, DatabaseTopicMessage>): MediatorResult {
        val page: Int = when (loadType) {
            LoadType.REFRESH -> 0
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                // Takes the last message of the last non-empty loaded page and looks up its keys
                // by message id.
                val remoteKeys = state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()
                    ?.let { database.topicMessageRemoteKeysDao().remoteKeysMessageId(it.id) }
                // No message loaded yet gives null keys and endOfPaginationReached false, so
                // paging waits for the refresh; keys with a null nextKey mean the last page was
                // short, and paging ends.
                remoteKeys?.nextKey ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)
            }
        }

        try {
            val params = APIParams()
            params.put("topicId", topicId)
            params.put("start", page)
            params.put("limit", PAGE_SIZE)

            val items = PhonecorpApi.retrofitService.getTopicMessages(params) ?: emptyList()
            // A page shorter than 15 is taken as the last one; for example, 7 items at start 30
            // end the paging.
            val isListEnd = items.size < PAGE_SIZE

            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    database.topicMessagesDAO().clearMessages(topicId)
                }
                // Keys are offsets: the page at 30 gets prevKey 15 and nextKey 45, or a null
                // nextKey when that page was short.
                val prevKey = if (page == 0) null else page - PAGE_SIZE
                val nextKey = if (isListEnd) null else page + PAGE_SIZE
                // Every message of the page gets the same keys; it.id!! requires the server to
                // send an id for each message.
                database.topicMessageRemoteKeysDao().insertAll(items.map { TopicMessageRemoteKeys(it.id!!, prevKey, nextKey) })
                database.topicMessagesDAO().insertAll(items.asDatabaseObject(topicId))
            }
            return MediatorResult.Success(endOfPaginationReached = isListEnd)
        } catch (exception: IOException) {
            return MediatorResult.Error(exception)
        } catch (exception: HttpException) {
            return MediatorResult.Error(exception)
        } catch (exception: PhonecorpException) {
            return MediatorResult.Error(exception)
        }
    }

    companion object {
        const val PAGE_SIZE = 15
    }
}
