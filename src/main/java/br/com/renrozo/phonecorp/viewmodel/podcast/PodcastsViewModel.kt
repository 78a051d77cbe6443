/*
 * Exposes the stored podcast list as LiveData and starts a refresh as soon as the view model is
 * built. Each refresh runs in viewModelScope: it sets showProgress before calling the repository,
 * posts any exception message to networkError, and clears showProgress afterwards. The nested
 * Factory lets a ViewModelProvider build this class with its Application argument.
 */
package br.com.renrozo.phonecorp.viewmodel.podcast

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.data.domain.Podcast
import br.com.renrozo.phonecorp.old.app.viewmodel.BaseViewModel
import br.com.renrozo.phonecorp.repository.podcast.PodcastRepository

import kotlinx.coroutines.launch

class PodcastsViewModel(application: Application) : BaseViewModel(application)
{

    val repository: PodcastRepository
    val podcasts: LiveData<List<Podcast>>

    init
    {
        repository = PodcastRepository(PhonecorpApplication.getDatabase())
        // podcasts is the repository's own LiveData, so observers see whatever the refresh writes
        // to storage without this class setting it.
        podcasts = repository.podcasts

        refreshPodcasts()
    }

    fun refreshPodcasts()
    {
        viewModelScope.launch {
            try
            {
                showProgress.postValue(true)

                repository.refreshPodcasts()
            }
            catch(ex: Exception)
            {
                networkError.postValue(ex.message)
            }
            finally
            {
                // Runs after both success and failure, so the progress indicator is always
                // cleared.
                showProgress.postValue(false)
            }
        }
    }

    class Factory(val application: Application) : ViewModelProvider.Factory
    {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T
        {
            // Accepts PodcastsViewModel or any of its supertypes; any other requested class
            // throws.
            if (modelClass.isAssignableFrom(PodcastsViewModel::class.java))
            {
                return PodcastsViewModel(application) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
