/*
 * A Room DAO for the polls table. Inserts replace rows by primary key, deleteAll clears the cache,
 * and getAllPaginated reads it in offset pages.
 */
package br.com.renrozo.phonecorp.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.renrozo.phonecorp.models.Poll

/**
 * The cached polls, newest first.
 */
@Dao
interface PollsDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(poll: Poll)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(polls: List<Poll>)

    @Query("DELETE FROM polls")
    fun deleteAll(): Int

    /**
     * For example, start 20 and limit 10 return the 21st to the 30th newest polls.
     */
    @Query("SELECT * FROM polls ORDER BY date DESC LIMIT :limit OFFSET :start")
    fun getAllPaginated(start: Int, limit: Int): List<Poll>
}
