package br.com.renrozo.phonecorp.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored channel; the row id is local only, the server's channels have none.
 */
@Entity(tableName = "channel")
data class DatabaseChannel(
    val type: String,
    val name: String?,
    val order: Int,
    val icon: String?,
    val url: String?,
    val webview: Boolean,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
