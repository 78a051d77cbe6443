/*
 * Pages calendar events from the remote API into the local Room database, which a Paging source
 * then reads. Each load picks an offset from remote keys stored per event and requests one page of
 * events for startDate. In one transaction it stores the events together with keys for the
 * neighbouring pages. Keys are offsets that step by PAGE_SIZE, not page numbers, and a refresh
 * wipes both tables before inserting.
 */
package br.com.renrozo.phonecorp.repository.calendar

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import br.com.renrozo.phonecorp.data.database.CalendarEventRemoteKeys
import br.com.renrozo.phonecorp.data.database.DatabaseCalendarEvent
import br.com.renrozo.phonecorp.data.network.dto.asDatabaseObject
import br.com.renrozo.phonecorp.data.network.service.PhonecorpApi
import br.com.renrozo.phonecorp.old.app.services.PhonecorpDatabase
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import java.text.SimpleDateFormat
import java.util.Date

@OptIn(ExperimentalPagingApi::class)
class CalendarRemoteMediator(
    val startDate: Date,
    private val database: PhonecorpDatabase
) : RemoteMediator<Int, DatabaseCalendarEvent>() {

    /**
     * Always refreshes on creation, so cached rows are replaced rather than shown as they are.
     */
    override suspend fun initialize(): InitializeAction = InitializeAction.LAUNCH_INITIAL_REFRESH

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, DatabaseCalendarEvent>
    ): MediatorResult {

        val page = when (loadType) {
            LoadType.REFRESH -> {
                val remoteKeys = getRemoteKeyClosestToCurrentPosition(state)
                // Reloads around the anchor item: its nextKey minus PAGE_SIZE gives that item's
                // own offset, e.g. nextKey 40 with PAGE_SIZE 20 gives 20. With no anchor or no
                // key, it starts from STARTING_PAGE_INDEX.
                remoteKeys?.nextKey?.minus(CalendarRepository.PAGE_SIZE) ?: CalendarRepository.STARTING_PAGE_INDEX
            }
            LoadType.PREPEND -> {
                val remoteKeys = getRemoteKeyForFirstItem(state)
                // A null key object means nothing is loaded yet, so the end is not reached; a key
                // whose prevKey is null means the first page is already held.
                remoteKeys?.prevKey ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)
            }
            LoadType.APPEND -> {
                val remoteKeys = getRemoteKeyForLastItem(state)
                remoteKeys?.nextKey ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)
            }
        }

        try {
            val params = APIParams()
            params.put("start", page)
            params.put("limit", CalendarRepository.PAGE_SIZE)
            params.put("inicio", SimpleDateFormat("yyyy-MM-dd").format(startDate))

            val events = PhonecorpApi.retrofitService.getEventsFrom(params)

            // A short page marks the end, so an exactly full last page costs one extra request
            // that comes back empty.
            val endOfPaginationReached = events.size < CalendarRepository.PAGE_SIZE
            database.withTransaction {
                // Clearing in the same transaction as the insert commits both together.
                if (loadType == LoadType.REFRESH) {
                    database.calendarEventRemoteKeysDao().clearRemoteKeys()
                    database.calendarEventDAO().clearEvents()
                }

                // Every event of one page gets the same pair of keys; e.g. page 40 with PAGE_SIZE
                // 20 gives prevKey 20 and nextKey 60, unless the page was short.
                val prevKey = if (page == CalendarRepository.STARTING_PAGE_INDEX) null else page - CalendarRepository.PAGE_SIZE
                val nextKey = if (endOfPaginationReached) null else page + CalendarRepository.PAGE_SIZE
                val databaseEvents = events.asDatabaseObject()
                val keys = databaseEvents.map {
                    CalendarEventRemoteKeys(eventId = it.id, prevKey = prevKey, nextKey = nextKey)
                }
                database.calendarEventRemoteKeysDao().insertAll(keys)
                database.calendarEventDAO().insertAll(databaseEvents)
            }
            return MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
        } catch (e: Exception) {
            // Any failure, whether from the network or the database, goes to Paging as an error
            // result instead of being thrown.
            return MediatorResult.Error(e)
        }
    }

    private suspend fun getRemoteKeyForLastItem(state: PagingState<Int, DatabaseCalendarEvent>): CalendarEventRemoteKeys? {
        // Takes the last non-empty page, so trailing empty pages do not hide the last loaded
        // event.
        return state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()?.let { entity ->
            database.calendarEventRemoteKeysDao().remoteKeysEventId(entity.id)
        }
    }

    private suspend fun getRemoteKeyForFirstItem(state: PagingState<Int, DatabaseCalendarEvent>): CalendarEventRemoteKeys? {
        return state.pages.firstOrNull { it.data.isNotEmpty() }?.data?.firstOrNull()?.let { entity ->
            database.calendarEventRemoteKeysDao().remoteKeysEventId(entity.id)
        }
    }

    private suspend fun getRemoteKeyClosestToCurrentPosition(state: PagingState<Int, DatabaseCalendarEvent>): CalendarEventRemoteKeys? {
        return state.anchorPosition?.let { position ->
            state.closestItemToPosition(position)?.let { entity ->
                database.calendarEventRemoteKeysDao().remoteKeysEventId(entity.id)
            }
        }
    }
}
