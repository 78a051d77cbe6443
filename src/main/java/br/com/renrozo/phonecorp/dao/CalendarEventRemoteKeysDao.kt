/*
 * Room access to the remote_Keys table, which stores one row of paging keys per event.
 */
package br.com.renrozo.phonecorp.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.renrozo.phonecorp.data.database.CalendarEventRemoteKeys

@Dao
interface CalendarEventRemoteKeysDao {

    /**
     * REPLACE means re-inserting keys for an event overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(remoteKey: List<CalendarEventRemoteKeys>)

    /**
     * Returns null when no key row exists for that event id.
     */
    @Query("SELECT * FROM remote_Keys WHERE `event_id` = :eventId")
    suspend fun remoteKeysEventId(eventId: Int): CalendarEventRemoteKeys?

    @Query("DELETE FROM remote_Keys")
    suspend fun clearRemoteKeys()
}
