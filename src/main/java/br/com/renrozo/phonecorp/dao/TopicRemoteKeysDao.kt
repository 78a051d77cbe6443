/*
 * Stores one paging-key row per topic, keyed by topicId. All calls suspend and must run from a
 * coroutine.
 */
package br.com.renrozo.phonecorp.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.renrozo.phonecorp.data.database.TopicRemoteKeys

@Dao
interface TopicRemoteKeysDao {

    /**
     * A key for a topic that already has one replaces the old key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(remoteKey: List<TopicRemoteKeys>)

    /**
     * Null when no key is stored for that topic.
     */
    @Query("SELECT * FROM topic_remote_keys WHERE topicId = :topicId")
    suspend fun remoteKeysTopicId(topicId: Int): TopicRemoteKeys?

    @Query("DELETE FROM topic_remote_keys")
    suspend fun clearRemoteKeys()
}
