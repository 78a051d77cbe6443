/*
 * Backs a forum topic's message screen. It exposes the stored configuration and the repository's
 * current topic as LiveData, turns paged database messages into domain messages, and deletes
 * messages in viewModelScope while toggling showProgress and reporting failures through
 * networkError. Clicks become navigation values in private MutableLiveData fields, which the
 * screen observes through read-only LiveData getters. A nested Factory passes the Application and
 * topicId into the constructor.
 */
package br.com.renrozo.phonecorp.viewmodel.forum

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
import br.com.renrozo.phonecorp.data.domain.Configuration
import br.com.renrozo.phonecorp.data.domain.Topic
import br.com.renrozo.phonecorp.data.domain.TopicMessage
import br.com.renrozo.phonecorp.old.app.viewmodel.BaseViewModel
import br.com.renrozo.phonecorp.repository.configuration.ConfigurationRepository
import br.com.renrozo.phonecorp.repository.forum.ForumRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TopicMessagesViewModel(application: Application, val topicId: Int) : BaseViewModel(application) {
    val configuration: LiveData<Configuration> =
        ConfigurationRepository.getInstance(PhonecorpApplication.getDatabase()).configuration
    private val repository = ForumRepository(getApplication<Application>(), PhonecorpApplication.getDatabase())

    val messageDeleted = MutableLiveData<HashMap<String, Any>>()
    val messageDetails = MutableLiveData<IntArray>()

    val topic = repository.getCurrentTopic()

    private val _navigateToEditing = MutableLiveData<Pair<Int, Int>>()
    val navigateToEditing: LiveData<Pair<Int, Int>>
        get() = _navigateToEditing

    private val _navigateToDetails = MutableLiveData<Topic>()
    val navigateToDetails: LiveData<Topic>
        get() = _navigateToDetails

    private val _navigateToVideo = MutableLiveData<String>()
    val navigateToVideo: LiveData<String>
        get() = _navigateToVideo

    fun setCurrentTopic() {
        viewModelScope.launch {
            repository.setCurrentTopic(topicId)
        }
    }

    /**
     * Uses its own topicId argument, not the constructor property it shadows; the outer map
     * transforms each emitted PagingData, and the inner map converts every message in it.
     */
    fun getMessages(topicId: Int): Flow<PagingData<TopicMessage>> {
        return repository.getMessages(topicId).map{ it.map{ msg -> msg.asDomainModel() }}
    }

    fun deleteMessage(message: TopicMessage) {
        viewModelScope.launch {
            // The finally block clears the progress flag whether the delete succeeds or throws.
            try {
                showProgress.postValue(true)
                repository.deleteMessage(message)
            } catch (e: Exception) {
                networkError.postValue(e.message)
            } finally {
                showProgress.postValue(false)
            }
        }
    }

    fun onClickEdit(message: TopicMessage) {
        // The pair holds the message id first and this topic's id second; a message with a null id
        // throws NullPointerException here.
        _navigateToEditing.value = Pair(message.id!!, topicId)
    }

    fun onClickMessage(message: TopicMessage) {
        message.file?.let { file ->
            if (file.mimeType?.contains("video") == true) {
                _navigateToVideo.value = file.url
            }
        }
    }

    fun onClickDetails() {
        // Sends whatever topic holds right now, which is null until the repository's LiveData has
        // a value.
        _navigateToDetails.value = topic.value
    }
    class Factory(
        val app: Application,
        val topicId: Int
    ) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for any supertype of TopicMessagesViewModel.
            if (modelClass.isAssignableFrom(TopicMessagesViewModel::class.java))
                return TopicMessagesViewModel(app,topicId) as T
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
