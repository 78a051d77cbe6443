/*
 * Loads a single event by id as soon as the view model is built. init launches
 * repository.setEvent(eventId) in viewModelScope, and event exposes the repository's event for
 * observers. The load runs in the launched coroutine, not in the constructor itself.
 */
package br.com.renrozo.phonecorp.viewmodel.calendar

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.repository.calendar.CalendarRepository
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

class EventDetailsViewModel(
    application: Application,
    val eventId: Int
) : BaseViewModel(application) {

    val repository = CalendarRepository(PhonecorpApplication.getDatabase())

    val event = repository.event

    init {
        setEvent()
    }

    private fun setEvent() {
        viewModelScope.launch {
            repository.setEvent(eventId)
        }
    }

    class Factory(
        val application: Application,
        private val eventId: Int
    ) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The eventId given to the Factory is passed straight through. Any class that
            // EventDetailsViewModel cannot be assigned to makes create throw
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(EventDetailsViewModel::class.java)) {
                return EventDetailsViewModel(application, eventId) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
