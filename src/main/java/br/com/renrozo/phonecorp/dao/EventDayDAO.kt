/*
 * Room access to the calendar_event_days table: an observable ordered list, bulk insert and clear.
 */
package br.com.renrozo.phonecorp.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.renrozo.phonecorp.data.database.DatabaseCalendarEventDay

@Dao
interface EventDayDAO {

    /**
     * Sorted ascending by day. It emits again whenever the table changes.
     */
    @Query("SELECT * FROM 'calendar_event_days' ORDER BY `event_day` ASC")
    fun getDays(): LiveData<List<DatabaseCalendarEventDay>>

    /**
     * Not a suspend function, so it blocks the calling thread. REPLACE overwrites days that share
     * a key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(content: List<DatabaseCalendarEventDay>)

    @Query("DELETE FROM 'calendar_event_days'")
    suspend fun clearEventDays()
}
