/*
 * Room access to the events table: a paged query by date, bulk insert, lookup by id and full
 * clear.
 */
package br.com.renrozo.phonecorp.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.renrozo.phonecorp.data.database.DatabaseCalendarEvent

import java.util.Date

@Dao
interface CalendarEventDAO {

    /**
     * The start date is inclusive and results run earliest first. Room invalidates this
     * PagingSource when the table changes.
     */
    @Query("SELECT * FROM 'events' WHERE `event_date` >= :startDate order by `event_date`")
    fun getEventsFrom(startDate: Date): PagingSource<Int, DatabaseCalendarEvent>

    /**
     * REPLACE overwrites any stored event that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(content: List<DatabaseCalendarEvent>)

    @Query("SELECT * FROM 'events' WHERE `id` = :id")
    suspend fun findById(id: Int): DatabaseCalendarEvent

    @Query("DELETE FROM 'events'")
    suspend fun clearEvents()
}
