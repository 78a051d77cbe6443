/*
 * Holds playback state for one podcast's playlist. onPlayerInitialized asks the repository to load
 * the playlist for podcastId. Once playList holds a value, setFirstTrack picks the episode whose
 * id matches episodeId, and setCurrentEpisode later selects episodes by index. currentEpisode is
 * the only state kept here; the list itself belongs to the repository.
 */
package br.com.renrozo.phonecorp.viewmodel.podcast

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.data.domain.PodcastEpisode
import br.com.renrozo.phonecorp.old.app.viewmodel.BaseViewModel
import br.com.renrozo.phonecorp.repository.podcast.PodcastRepository
import kotlinx.coroutines.launch

class PodcastPlayerViewModel(private val episodeId: Int, private val podcastId: Int, application: Application) : BaseViewModel(application) {
    /**
     * Carries both ids into the constructor, since a plain provider cannot supply them.
     */
    class Factory(val episodeId: Int, val podcastId: Int, val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PodcastPlayerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PodcastPlayerViewModel(episodeId, podcastId, application) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }

    //region repository
    val repository = PodcastRepository(PhonecorpApplication.getDatabase())
    //endregion

    //region data
    private val _currentEpisode = MutableLiveData<PodcastEpisode>()
    //endregion

    //region exposed-livedata
    val currentEpisode: LiveData<PodcastEpisode>
        get() = _currentEpisode

    val playList: LiveData<List<PodcastEpisode>> = repository.playList
    //endregion

    //region initialization
    fun onPlayerInitialized() {
        viewModelScope.launch {
            // Results arrive only through playList, so setFirstTrack has nothing to read until the
            // repository posts.
            repository.setPlayList(podcastId)
        }
    }

    fun setFirstTrack() {
        // Returns without change until the playlist has loaded. If no episode has episodeId,
        // currentEpisode becomes null. Because it uses setValue, it must run on the main thread.
        val playList = playList.value ?: return
        val episode = playList.firstOrNull { it.id == episodeId }
        _currentEpisode.value = episode
    }
    //endregion

    //region actions
    fun setCurrentEpisode(episodeIndex: Int) {
        val playList = playList.value ?: return

        // Guards the upper bound: with 3 episodes, index 3 returns and index 2 selects the third.
        // postValue below allows calls from any thread.
        if (playList.size <= episodeIndex) return

        val episode = playList[episodeIndex]
        _currentEpisode.postValue(episode)
    }

    fun resetEpisode() {
        // Changes the episode object in place without setting the LiveData, so currentEpisode
        // observers are not notified. The same instance also sits in the playList list it was
        // taken from.
        _currentEpisode.value?.progress = 0
    }

    //endregion
}
