/*
 * Room queries for the channel table, adding to what BaseDAO declares.
 */
package br.com.renrozo.phonecorp.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import br.com.renrozo.phonecorp.data.database.DatabaseChannel

@Dao
interface ChannelDAO : BaseDAO<DatabaseChannel> {

    /**
     * The LiveData re-emits the full list whenever the channel table changes.
     */
    @Query("SELECT * FROM channel")
    fun getChannels(): LiveData<List<DatabaseChannel>>

    /**
     * Blocking one-shot read, so call it off the main thread.
     */
    @Query("SELECT * FROM channel")
    fun selectAll(): List<DatabaseChannel>

    /**
     * Returns how many rows were deleted, which is 0 for an empty table.
     */
    @Query("DELETE FROM channel")
    fun deleteAll(): Int
}
