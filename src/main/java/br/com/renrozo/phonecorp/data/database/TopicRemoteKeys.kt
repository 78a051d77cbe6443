package br.com.renrozo.phonecorp.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Offsets of the forum pages before and after the page that held the topic.
 */
@Entity(tableName = "topic_remote_keys")
data class TopicRemoteKeys(
    @PrimaryKey val topicId: Int,
    val prevKey: Int?,
    val nextKey: Int?
)
