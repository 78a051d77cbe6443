/*
 * Stores one paging-key row per topic message, keyed by messageId. Every call is suspend, so it
 * must run from a coroutine.
 */
package br.com.renrozo.phonecorp.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.renrozo.phonecorp.data.database.TopicMessageRemoteKeys

@Dao
interface TopicMessageRemoteKeysDao {

    /**
     * A key for a message that already has one replaces the old key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(remoteKey: List<TopicMessageRemoteKeys>)

    /**
     * Null when no key is stored for that message.
     */
    @Query("SELECT * FROM topic_message_remote_keys WHERE messageId = :messageId")
    suspend fun remoteKeysMessageId(messageId: Int): TopicMessageRemoteKeys?

    @Query("DELETE FROM topic_message_remote_keys")
    suspend fun clearRemoteKeys()
}
