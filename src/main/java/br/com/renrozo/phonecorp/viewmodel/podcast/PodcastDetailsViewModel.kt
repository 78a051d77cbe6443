/*
 * Loads and refreshes one podcast, fixed by the id given to the factory, through the repository.
 * podcast and episodes are the repository's own LiveData, so setPodcast and updatePodcast return
 * nothing, and results reach the view only through those streams. Both actions use the base
 * class's showProgress and networkError, so their progress and error handling match.
 */
package br.com.renrozo.phonecorp.viewmodel.podcast

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.data.domain.Podcast
import br.com.renrozo.phonecorp.data.domain.PodcastEpisode
import br.com.renrozo.phonecorp.old.app.viewmodel.BaseViewModel
import br.com.renrozo.phonecorp.repository.podcast.PodcastRepository
import kotlinx.coroutines.launch

class PodcastDetailsViewModel(private val podcastId: Int,  application: Application) : BaseViewModel(application) {

    /**
     * Carries podcastId into the constructor, since a plain provider cannot supply it.
     */
    class Factory(val podcastId: Int, val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PodcastDetailsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PodcastDetailsViewModel(podcastId, application) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }

    //region repository
    val repository = PodcastRepository(PhonecorpApplication.getDatabase())
    //endregion

    //region exposed-livedata
    val podcast: LiveData<Podcast> = repository.currentPodcast
    val episodes: LiveData<List<PodcastEpisode>> = repository.episodes
    //endregion

    //region actions
    fun setPodcast() {
        viewModelScope.launch {
            try {
                showProgress.postValue(true)
                repository.setCurrentPodcast(podcastId)

            } catch (e: Exception) {
                networkError.postValue(e.message)
            } finally {
                showProgress.postValue(false)
            }
        }
    }

    fun updatePodcast() {
        viewModelScope.launch {
            try {
                showProgress.postValue(true)
                // This differs from setPodcast only in the repository call; errors and progress
                // are handled the same way.
                repository.updatePodcast(podcastId)

            } catch (e: Exception) {
                networkError.postValue(e.message)
            } finally {
                showProgress.postValue(false)
            }
        }
    }
    //endregion
}
