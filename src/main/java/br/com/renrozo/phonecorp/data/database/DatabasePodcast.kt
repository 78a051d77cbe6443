package br.com.renrozo.phonecorp.data.database

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Author fields are stored as columns of this table, not as a separate table.
 */
@Entity(tableName = "podcast")

data class DatabasePodcast(
    @PrimaryKey @ColumnInfo(name = "podcast_id") val id: Int,
    val title: String,
    val description: String,
    val cover: String,
    val order: Int,
    val lastUpdated: Date,
    @Embedded val author: DatabaseAuthor,
    val duration: Long
)
