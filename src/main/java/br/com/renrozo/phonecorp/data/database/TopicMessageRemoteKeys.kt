package br.com.renrozo.phonecorp.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Offsets of the message pages before and after the page that held the message.
 */
@Entity(tableName = "topic_message_remote_keys")
data class TopicMessageRemoteKeys(
    @PrimaryKey val messageId: Int,
    val prevKey: Int?,
    val nextKey: Int?
)
