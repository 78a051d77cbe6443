/*
 * Room access to podcast_episode rows, linked to a podcast through episode_podcast_id: reads, bulk
 * insert, update and deletes.
 */
package br.com.renrozo.phonecorp.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import br.com.renrozo.phonecorp.data.database.DatabasePodcastEpisode

@Dao
interface PodcastEpisodeDAO {

    /**
     * Returns episodes of all podcasts and re-emits when the table changes.
     */
    @Query("SELECT * FROM podcast_episode")
    fun getAll(): LiveData<List<DatabasePodcastEpisode>>

    /**
     * Returns an empty list when the podcast has no stored episodes.
     */
    @Query("SELECT * FROM podcast_episode WHERE episode_podcast_id = :podcastId")
    suspend fun findAllByPodcastId(podcastId: Int): List<DatabasePodcastEpisode>

    /**
     * Returns null when no episode has that id. The next query also needs the episode to belong to
     * the given podcast.
     */
    @Query("SELECT * FROM podcast_episode WHERE episode_id = :id")
    suspend fun findById(id: Int): DatabasePodcastEpisode?

    @Query("SELECT * FROM podcast_episode WHERE episode_id = :episodeId AND episode_podcast_id = :podcastId")
    suspend fun findByIdAndPodcastId(episodeId: Int, podcastId: Int): DatabasePodcastEpisode?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(episodes: List<DatabasePodcastEpisode>)

    /**
     * Removes only the episode with that id, whatever podcast it belongs to.
     */
    @Query("DELETE FROM podcast_episode WHERE episode_id = :id")
    suspend fun delete(id: Int)

    /**
     * Empties the whole table for every podcast.
     */
    @Query("DELETE FROM podcast_episode")
    suspend fun clearEpisodes()

    /**
     * Matches the stored row by primary key. If no row matches, nothing is written, unlike
     * insertAll, which adds new rows.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateEpisode(episode: DatabasePodcastEpisode)
}
