/*
 * Keeps podcasts and their episodes in the local database in step with the web API, and exposes
 * them as LiveData. The podcasts list follows a database query, so it changes whenever the table
 * is written. currentPodcast, episodes and playList are instead pushed with postValue from suspend
 * functions that switch to Dispatchers.IO. Each web refresh stores the podcasts and then merges
 * each podcast's episodes with the stored ones. The merge keeps the listening progress saved on
 * the device. updateProgress and the report methods launch on GlobalScope and return at once.
 */
package br.com.renrozo.phonecorp.repository.podcast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.data.database.DatabasePodcastEpisode
import br.com.renrozo.phonecorp.data.database.asDomainModel
import br.com.renrozo.phonecorp.data.domain.Podcast
import br.com.renrozo.phonecorp.data.domain.PodcastEpisode
import br.com.renrozo.phonecorp.data.network.dto.PodcastDTO
import br.com.renrozo.phonecorp.data.network.dto.asDatabaseObject
import br.com.renrozo.phonecorp.data.network.service.PhonecorpApi
import br.com.renrozo.phonecorp.old.app.services.PhonecorpDatabase
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.old.util.ReportUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PodcastRepository(private val database: PhonecorpDatabase) {

    /**
     * Backed by the DAO's live query, so this re-emits after refreshPodcasts or updatePodcast
     * write rows without anyone setting it.
     */
    public val podcasts: LiveData<List<Podcast>> =
        Transformations.map(database.podcastDAO().getAll()) { it.asDomainModel() }

    private val _currentPodcast = MutableLiveData<Podcast>()
    val currentPodcast:LiveData<Podcast> get() = _currentPodcast

    private val _episodes = MutableLiveData<List<PodcastEpisode>>()
    val episodes: LiveData<List<PodcastEpisode>>
        get() = _episodes

    private val _playList = MutableLiveData<List<PodcastEpisode>>()
    val playList: LiveData<List<PodcastEpisode>>
    get() = _playList


    suspend fun refreshPodcasts(){
        withContext(Dispatchers.IO) {
            val items = PhonecorpApi.retrofitService.getPodcasts(APIParams())
            val dataBaseItems = items.asDatabaseObject()

            // Clear all in the DB and Add new items
            database.podcastDAO().clearPodcasts()
            database.podcastDAO().insertAll(dataBaseItems)

            // Runs after the podcast rows are inserted, one podcast at a time.
            updateEpisodes(items)
        }
    }

    //Gets the podcast from the DB and set it CURRENT
    //Gets the episodes from the DB
    suspend fun setCurrentPodcast(id: Int) {
        withContext(Dispatchers.IO) {
            val podcast = database.podcastDAO().findById(id)
            // When no podcast has this id, the block returns early, so currentPodcast and episodes
            // keep their previous values. postValue is used because this runs off the main thread.
            podcast?.asDomainModel()?.also { _currentPodcast.postValue(it) } ?: return@withContext
            val episodeList = database.podcastEpisodeDAO().findAllByPodcastId(id)
            _episodes.postValue(episodeList.asDomainModel())
        }
    }

    //Gets the podcast from Web, set it to current, update Episodes LiveData
    suspend fun updatePodcast(id: Int) {
        withContext(Dispatchers.IO){
            val params = APIParams()
            params.put("id", id)
            val item = PhonecorpApi.retrofitService.getPodcast(params)
            val asDatabaseModel = item.asDatabaseObject()

            // Unlike refreshPodcasts, nothing is cleared first; only this one podcast row is
            // written.
            database.podcastDAO().insertAll(listOf(asDatabaseModel))
            _currentPodcast.postValue(asDatabaseModel.asDomainModel())

            // The merged rows that were just saved also feed the episodes LiveData, so it shows
            // the kept progress rather than the server's.
            val episodes = updateEpisodes(item)
            _episodes.postValue(episodes.asDomainModel())
        }

    }

    private suspend fun updateEpisodes(items: List<PodcastDTO>) {
        items.forEach { podcastDTO: PodcastDTO -> updateEpisodes(podcastDTO) }
    }

    private suspend fun updateEpisodes(item: PodcastDTO): List<DatabasePodcastEpisode> {
        val incomingEpisodes = item.episodes.asDatabaseObject(item.id)
        val items = mergeWithStoredEpisodes(item.id, incomingEpisodes)
        database.podcastEpisodeDAO().insertAll(items)
        return items
    }

    private suspend fun deleteEpisodes(episodes: List<DatabasePodcastEpisode>, localEpisodes: List<DatabasePodcastEpisode>) {
        // A stored episode is deleted unless an equal one, by DatabasePodcastEpisode's equals, is
        // in the incoming list.
        localEpisodes.filterNot { episodes.contains(it) }
            .forEach { database.podcastEpisodeDAO().delete(it.id) }
    }


    // Removes stored episodes missing from the incoming list and keeps the stored progress
    private suspend fun mergeWithStoredEpisodes(
        podcastId: Int,
        incomingEpisodes: List<DatabasePodcastEpisode>
    ): List<DatabasePodcastEpisode> {
        val localEpisodes = database.podcastEpisodeDAO().findAllByPodcastId(podcastId)

        // Deletion uses the list read before insertion, so incoming episodes are never removed
        // here.
        deleteEpisodes(incomingEpisodes,localEpisodes)

        incomingEpisodes.forEach { episode ->
            val storedEpisode = localEpisodes.find { episode.id == it.id }
            // The incoming object is changed in place. For example, a stored episode 7 with
            // progress 120 and an incoming episode 7 with progress 0 is saved with 120.
            storedEpisode?.also { localEpisode -> episode.progress = localEpisode.progress }
        }

        return incomingEpisodes
    }

    /**
     * Reads only from the database, so it reflects the last merge without calling the API.
     */
    suspend fun setPlayList(podcastId: Int){
        withContext(Dispatchers.IO){
            val episodeList = database.podcastEpisodeDAO().findAllByPodcastId(podcastId)
            _playList.postValue(episodeList.asDomainModel())
        }
    }

    fun updateProgress(episodeId: Int, podcastId: Int, progress: Long) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
        }
        // Not tied to any lifecycle. Failures are logged through the handler instead of
        // propagating to the caller.
        GlobalScope.launch(coroutineExceptionHandler) {
            val podcastEpisode = database.podcastEpisodeDAO().findByIdAndPodcastId(episodeId, podcastId)
            // The caller passes milliseconds and the database stores whole seconds, so 65_432
            // becomes 65. Equal values skip the write, so repeated calls within one second cause
            // no update.
            val progressInSeconds = progress / 1000
            podcastEpisode?.run {
                if(this.progress != progressInSeconds) {
                    this.progress = progressInSeconds
                    database.podcastEpisodeDAO().updateEpisode(this)
                }
            }
        }
    }

    fun sendReportOnEpisodeStarted(episodeId: Int?) {
        // A null id sends no report. Inside the launch, this@run is the non-null episode id.
        episodeId?.run {
            GlobalScope.launch(Dispatchers.IO) {
                ReportUtils.getsInstance(PhonecorpApplication.sInstance).podcastOpened(this@run)
            }
        }
    }

    fun sendReportOnEpisodeEnded(episodeId: Int?) {
        episodeId?.run {
            GlobalScope.launch(Dispatchers.IO) {
                ReportUtils.getsInstance(PhonecorpApplication.sInstance).podcastListened(this@run)
            }
        }
    }
}
