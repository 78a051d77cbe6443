/*
 * Serves paged calendar events and event-day data from a CalendarRepository built on the
 * application database. It also adjusts the month a calendar view switches to. loadEvents turns
 * the repository's paged rows into domain CalendarEvent objects. onMonthChanged first launches a
 * refresh of event days for the chosen month, then clamps that Calendar and posts it on
 * monthChanged.
 */
package br.com.renrozo.phonecorp.viewmodel.calendar

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.data.database.asDomainModel
import br.com.renrozo.phonecorp.data.domain.CalendarEvent
import br.com.renrozo.phonecorp.old.app.viewmodel.BaseViewModel
import br.com.renrozo.phonecorp.repository.calendar.CalendarRepository

import java.util.Calendar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CalendarViewModel(
    application: Application
) : BaseViewModel(application) {

    val repository = CalendarRepository(PhonecorpApplication.getDatabase())

    val eventDays = repository.eventDays

    private val _monthChanged = MutableLiveData<Calendar>()

    val monthChanged: LiveData<Calendar>
        get() = _monthChanged

    fun loadEvents(): Flow<PagingData<CalendarEvent>> {
        // The no-argument form starts at the beginning of today, with hour, minute and second
        // zeroed, instead of at the current time.
        return loadEvents(Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        })
    }

    fun loadEvents(calendar: Calendar): Flow<PagingData<CalendarEvent>> {
        // The outer map transforms each PagingData emitted by the flow, and the inner map converts
        // each item in it with asDomainModel.
        return repository.loadEvents(calendar.time).map { it.map { it.asDomainModel() } }
    }

    fun refreshCalendar(calendar: Calendar) {
        viewModelScope.launch {
            try {
                // Only the month number is sent, as a string from 1 to 12 with no year, so a March
                // calendar (MONTH 2) sends "3". Exceptions are caught and printed, so a failed
                // refresh does not crash the launched coroutine.
                repository.refreshEventDays((calendar.get(Calendar.MONTH) + 1).toString()) // january is 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun onMonthChanged(calendar: Calendar) {
        refreshCalendar(calendar)

        val today = Calendar.getInstance()
        // Multiplying the year by 12 and adding the month gives one index, so any month of a later
        // year compares greater than every month of an earlier year.
        val changedMonth = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)
        val currentMonth = today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH)
        var dayToSet = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)

        // Year and month are compared together. With May as the current month, an earlier month
        // (of this year or before) moves to May of this year with today's day, and so does May
        // itself. June onwards, and any month of a later year, keeps its own month from day one.
        if (changedMonth <= currentMonth) {
            calendar.set(Calendar.YEAR, today.get(Calendar.YEAR))
            calendar.set(Calendar.MONTH, today.get(Calendar.MONTH))
            // use today's day of month
            dayToSet = today.get(Calendar.DAY_OF_MONTH)
        }

        calendar.set(Calendar.DAY_OF_MONTH, dayToSet)
        // The caller's Calendar is changed in place and that same instance is posted. postValue
        // delivers on the main thread, so of several quick posts, observers may see only the last.
        _monthChanged.postValue(calendar)
    }

    class Factory(
        val application: Application
    ) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CalendarViewModel::class.java)) {
                return CalendarViewModel(application) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
