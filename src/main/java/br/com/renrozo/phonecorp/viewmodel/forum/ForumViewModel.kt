/*
 * Exposes the forum's topics as a paged Flow, along with the unread counts kept in preferences.
 * Each page of repository rows is mapped to domain Topic objects. cachedIn then keeps the paged
 * result in viewModelScope, so a screen that collects again does not restart loading.
 */
package br.com.renrozo.phonecorp.viewmodel.forum

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.data.database.asDomainModel
import br.com.renrozo.phonecorp.data.domain.Topic
import br.com.renrozo.phonecorp.old.app.viewmodel.BaseViewModel
import br.com.renrozo.phonecorp.old.rest.models.ForumDataResponse
import br.com.renrozo.phonecorp.old.util.PreferenceHelper
import br.com.renrozo.phonecorp.repository.forum.ForumRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Backs the forum tab: the topics the user takes part in, 15 a page, and their unread counts.
 */
class ForumViewModel(application: Application) : BaseViewModel(application) {

    private val repository = ForumRepository(application, PhonecorpApplication.getDatabase())

    /**
     * The mapping sits before cachedIn, so the cache holds Topic objects and the mapping is not
     * repeated for each collector.
     */
    val topics: Flow<PagingData<Topic>> =
        repository.getTopics().map { it.map { topic -> topic.asDomainModel() } }.cachedIn(viewModelScope)

    /** Unread messages per topic, as the last update check stored them. */
    val unreadTopics: ForumDataResponse?
        get() = PreferenceHelper.getInstance(getApplication()).unreadTopics

    class Factory(val app: Application) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype of ForumViewModel. Any
            // unrelated class falls through to the exception.
            if (modelClass.isAssignableFrom(ForumViewModel::class.java)) {
                return ForumViewModel(app) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
