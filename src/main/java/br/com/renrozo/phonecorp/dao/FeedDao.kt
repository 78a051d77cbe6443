/*
 * Saves feed items and reads them back newest first, five at a time.
 */
package br.com.renrozo.phonecorp.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.renrozo.phonecorp.models.Feed

@Dao
interface FeedDao {

    /**
     * REPLACE overwrites a stored item that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(feed: Feed)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(feedList: List<Feed>)

    /**
     * start is a row offset, not a page number. For example, start = 5 returns the sixth to tenth
     * newest items.
     */
    @Query("SELECT * FROM ${Feed.TABLE_NAME} ORDER BY ${Feed.CREATION_DATE} DESC limit 5 OFFSET :start")
    fun load(start: Int): LiveData<List<Feed>>
}
