package br.com.renrozo.phonecorp.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.renrozo.phonecorp.data.database.DatabaseTopic

@Dao
interface TopicsDAO {

    /**
     * Newest first; Room invalidates this source whenever the topics table changes.
     */
    @Query("SELECT * FROM topics ORDER BY date DESC")
    fun getTopics(): PagingSource<Int, DatabaseTopic>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(topics: List<DatabaseTopic>)

    /**
     * Null when no topic has that id.
     */
    @Query("SELECT * FROM topics WHERE id = :id")
    suspend fun findById(id: Int): DatabaseTopic?

    @Query("DELETE FROM topics WHERE id = :id")
    suspend fun delete(id: Int)

    @Query("DELETE FROM topics")
    suspend fun clearTopics()
}
