package br.com.renrozo.phonecorp.data.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * One row per day with its event count, indexed on id plus date.
 */
@Entity(indices = [Index(value = ["id", "date"])])
data class DatabaseCalendarEventDay(
    @PrimaryKey val id: Int,
    val date: Date,
    val numberOfEvents: Int,
)
