package br.com.renrozo.phonecorp.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.renrozo.phonecorp.data.database.DatabaseTopicMessage

@Dao
interface TopicMessagesDAO {

    /**
     * The messages of one topic, newest first; Room invalidates this source on every change.
     */
    @Query("SELECT * FROM topic_messages WHERE topicId = :topicId ORDER BY date DESC")
    fun getMessages(topicId: Int): PagingSource<Int, DatabaseTopicMessage>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(messages: List<DatabaseTopicMessage>)

    /**
     * Null when no message has that id.
     */
    @Query("SELECT * FROM topic_messages WHERE id = :id")
    suspend fun findById(id: Int): DatabaseTopicMessage?

    @Query("DELETE FROM topic_messages WHERE id = :id")
    suspend fun delete(id: Int)

    @Query("DELETE FROM topic_messages WHERE topicId = :topicId")
    suspend fun clearMessages(topicId: Int)
}
