/*
 * Serves one forum topic, the app configuration and a success flag to the UI as LiveData from
 * repositories built in init. setCurrentTopic has the repository load topicId as its current
 * topic, which deleteTopic later reads, so loading must come first.
 */
package br.com.renrozo.phonecorp.viewmodel.forum

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.data.domain.Configuration
import br.com.renrozo.phonecorp.data.domain.Topic
import br.com.renrozo.phonecorp.old.app.viewmodel.BaseViewModel
import br.com.renrozo.phonecorp.repository.configuration.ConfigurationRepository
import br.com.renrozo.phonecorp.repository.forum.ForumRepository
import kotlinx.coroutines.launch

class TopicDetailsViewModel(application: Application, val topicId: Int) : BaseViewModel(application) {

    /**
     * Needed because the ViewModel takes topicId in its constructor; asking for a class that
     * TopicDetailsViewModel cannot be assigned to throws.
     */
    class Factory(val app: Application, val topicId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(TopicDetailsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return TopicDetailsViewModel(app, topicId) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }

    private val repository: ForumRepository
    val configuration: LiveData<Configuration>
    val topic: LiveData<Topic>
    val success: LiveData<Boolean>

    init {
        val database = PhonecorpApplication.getDatabase()
        configuration = ConfigurationRepository.getInstance(database).configuration
        repository = ForumRepository(getApplication(), PhonecorpApplication.getDatabase())
        topic = repository.getCurrentTopic()
        success = repository.getSuccess()
    }

    fun setCurrentTopic() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the load is cancelled if the ViewModel is cleared first.
            repository.setCurrentTopic(topicId)
        }
    }

    fun deleteTopic() {
        viewModelScope.launch {
            try {
                showProgress.postValue(true)
                // If topic holds no value yet, !! throws and the catch reports that message
                // through networkError.
                repository.deleteTopic(topic.value!!)
            } catch (e: Exception) {
                networkError.postValue(e.message)
            } finally {
                // In finally so progress is hidden after both success and failure.
                showProgress.postValue(false)
            }
        }
    }
}
