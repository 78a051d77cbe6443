/*
 * Room access to the podcast table: observable and blocking reads, lookup and delete by id, bulk
 * insert and clear.
 */
package br.com.renrozo.phonecorp.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.renrozo.phonecorp.data.database.DatabasePodcast

@Dao
interface PodcastDAO {
    /**
     * Observable form of findAll. It re-emits whenever the podcast table changes.
     */
    @Query("SELECT * FROM podcast")
    fun getAll(): LiveData<List<DatabasePodcast>>

    /**
     * Blocking one-shot read; call it off the main thread.
     */
    @Query("SELECT * FROM podcast")
    fun findAll(): List<DatabasePodcast>

    /**
     * Returns null when no podcast has that id.
     */
    @Query("SELECT * FROM podcast WHERE podcast_id = :id")
    suspend fun findById(id: Int): DatabasePodcast?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(podcasts: List<DatabasePodcast>)

    /**
     * Deleting an id that does not exist changes nothing.
     */
    @Query("DELETE FROM podcast WHERE podcast_id = :id")
    suspend fun delete(id: Int)

    @Query("DELETE FROM podcast")
    suspend fun clearPodcasts()
}
