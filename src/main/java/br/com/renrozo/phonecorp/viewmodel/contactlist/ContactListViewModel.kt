/*
 * Drives a paged list of public contacts that can be narrowed by free-text search or by one
 * selected letter from A to Z. The fields filter, useInitials and start make up the query state
 * that every repository request reads. loadUsers restarts paging and replaces the list, while
 * loadMoreUsers appends the next page through the add extension. The Rx requests run on the io
 * scheduler and deliver on the main thread, and their subscriptions collect in disposables until
 * cancelSearch or onCleared clears them.
 */
package br.com.renrozo.phonecorp.viewmodel.contactlist

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.renrozo.phonecorp.models.user.PublicContact
import br.com.renrozo.phonecorp.models.user.asContact
import br.com.renrozo.phonecorp.repository.user.UsersRepository
import br.com.renrozo.phonecorp.view.contactlist.adapter.Initial
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ContactListViewModel @Inject constructor(
    application: Application,
    private val repository: UsersRepository = UsersRepository(application)
) : ViewModel() {

    /**
     * Page size; start is the offset of the next page and only moves forward after a successful
     * response.
     */
    val limit = 30
    private var start = 0

    private var disposables = CompositeDisposable()
    private val _contactList = MutableLiveData<List<PublicContact>>()
    private val _initials = MutableLiveData<List<Initial>>()
    private val _targetContact = MutableLiveData<PublicContact>()
    private val _apiError = MutableLiveData<String>()
    private val _refreshing = MutableLiveData<Boolean>()
    val contactList: LiveData<List<PublicContact>>
        get() = _contactList
    val initials: LiveData<List<Initial>>
        get() = _initials
    val targetContact: LiveData<PublicContact>
        get() = _targetContact
    val apiError: LiveData<String>
        get() = _apiError
    val refreshing: LiveData<Boolean>
        get() = _refreshing

    private var useInitials = false
    private var filter: String? = null

    /**
     * Builds the model with the default repository when the requested class is assignable from
     * this one, and throws for any other class.
     */
    class Factory(val app: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ContactListViewModel::class.java)) {
                return ContactListViewModel(app) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }

    init {
        firstLoad()
    }

    /**
     * Resets every letter to unselected and clears both filters before loading the first page.
     */
    fun firstLoad() {
        _initials.value = listOf(
            Initial("A", false), Initial("B", false), Initial("C", false), Initial("D", false),
            Initial("E", false), Initial("F", false), Initial("G", false), Initial("H", false),
            Initial("I", false), Initial("J", false), Initial("K", false), Initial("L", false),
            Initial("M", false), Initial("N", false), Initial("O", false), Initial("P", false),
            Initial("Q", false), Initial("R", false), Initial("S", false), Initial("T", false),
            Initial("U", false), Initial("V", false), Initial("W", false), Initial("X", false),
            Initial("Y", false), Initial("Z", false)
        )
        useInitials = false
        filter = null
        loadUsers()
    }

    private fun loadUsers() {
        // Paging restarts from zero, and the offset moves to 30 once the first page arrives.
        start = 0
        _refreshing.value = true
        disposables.add(repository.getUsers(filter, useInitials, start, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                start+=limit
                _contactList.value = it.asContact()
                _refreshing.value = false
            }, {
                _apiError.value = it.message
                _refreshing.value = false
            }))
    }

    fun loadMoreUsers() {
        _refreshing.value = true
        disposables.add(repository.getUsers(filter, useInitials, start, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                start+=limit
                // Appends to the current list, so with limit 30 the second success leaves start at
                // 60.
                _contactList.add(it.asContact())
                _refreshing.value = false
            }, {
                // On failure start stays unchanged, so a later call asks for the same offset
                // again.
                _refreshing.value = false
            }))
    }

    fun onContactSelected(contact: PublicContact) {
        _targetContact.value = contact
    }

    fun clearTarget() {
        _targetContact.value = null
    }

    /**
     * A text search replaces any letter filter.
     */
    fun onSearched(filter: String?) {
        useInitials = false
        this.filter = filter
        loadUsers()
    }

    /**
     * Clicking the already selected letter clears the filter, and clicking any other letter
     * filters by that letter; the selection flags are updated after the request is started.
     */
    fun onInitialClicked(initial: Initial) {
        if (initial.selected) {
            useInitials = false
            filter = null
            loadUsers()
        } else {
            useInitials = true
            filter = initial.letter
            loadUsers()
        }
        updateInitials(initial)
    }

    /**
     * Toggles the clicked letter and clears all others in place; for example, with B selected,
     * clicking C leaves only C selected. The list is reassigned so observers see the change even
     * though it is the same instance.
     */
    private fun updateInitials(initial: Initial) {
        val list = _initials.value!!
        list.forEach {
            if (it == initial) {
                it.selected = !it.selected
            } else {
                it.selected = false
            }
        }
        _initials.value = list
    }

    /**
     * Clears pending subscriptions and releases the repository when the model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        repository.dispose()
        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }

    /**
     * Clearing drops pending subscriptions but leaves the container usable for later requests.
     */
    fun cancelSearch() {
        disposables.clear()
    }

}

/**
 * Copies the current value, treating null as an empty list, appends the new items and assigns the
 * result. It uses the value setter, so it must be called on the main thread.
 */
fun MutableLiveData<List<PublicContact>>.add(newItems: List<PublicContact>) {
    val list = this.value?.toMutableList() ?: mutableListOf()
    list.addAll(newItems)
    this.value = list
}
