/*
 * Serves calendar data to the UI from the local database while filling it from the network.
 * loadEvents pages events from the database starting at a date, and a remote mediator given the
 * same date and database adds more. refreshEventDays replaces the stored event days, which
 * eventDays then republishes, and setEvent looks up one event and publishes it through event.
 */
package br.com.renrozo.phonecorp.repository.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import br.com.renrozo.phonecorp.data.database.DatabaseCalendarEvent
import br.com.renrozo.phonecorp.data.database.asDomainModel
import br.com.renrozo.phonecorp.data.domain.CalendarEvent
import br.com.renrozo.phonecorp.data.domain.CalendarEventDay
import br.com.renrozo.phonecorp.data.network.dto.asDatabaseObject
import br.com.renrozo.phonecorp.data.network.service.PhonecorpApi
import br.com.renrozo.phonecorp.old.app.services.PhonecorpDatabase
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * Passing a remoteMediator to Pager requires opting into this experimental paging API, so callers
 * must opt in too.
 */
@ExperimentalPagingApi
class CalendarRepository(val database: PhonecorpDatabase) {
    // Maps database event days to domain models
    // Any change to the database entity will trigger the map function
    // and update all observers of the eventDays LiveData
    val eventDays: LiveData<List<CalendarEventDay>> =
        Transformations.map(database.eventDayDAO().getDays()) {
            it.asDomainModel()
        }

    private val _event = MutableLiveData<CalendarEvent>()
    val event: LiveData<CalendarEvent>
        get() = _event

    /**
     * The factory builds a fresh source on each invalidation; with placeholders off and
     * prefetchDistance 1, the next page loads only when the user is within one item of the loaded
     * end.
     */
    fun loadEvents(startDate: Date): Flow<PagingData<DatabaseCalendarEvent>> =
        Pager(
            PagingConfig(
                pageSize = PAGE_SIZE,
                enablePlaceholders = false,
                prefetchDistance = 1,
            ),
            pagingSourceFactory = { database.calendarEventDAO().getEventsFrom(startDate) },
            remoteMediator = CalendarRemoteMediator(startDate, database)
        ).flow

    suspend fun refreshEventDays(month: String) {
        withContext(Dispatchers.IO) {
            val params = APIParams()
            params.put("mes", month)
            PhonecorpApi.retrofitService.getEventDays(params).asDatabaseObject().let { eventDays ->
                database.eventDayDAO().clearEventDays()
                database.eventDayDAO().insertAll(eventDays)
            }
        }
    }

    suspend fun setEvent(eventId: Int) {
        withContext(Dispatchers.IO) {
            database.calendarEventDAO().findById(eventId)?.let {
                // postValue is needed off the main thread; an unknown id leaves event unchanged.
                _event.postValue(it.asDomainModel())
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
        const val STARTING_PAGE_INDEX = 0
    }

}
