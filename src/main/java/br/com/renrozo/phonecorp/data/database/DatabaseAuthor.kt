package br.com.renrozo.phonecorp.data.database

import androidx.room.ColumnInfo

import br.com.renrozo.phonecorp.data.domain.Author

/**
 * Author columns embedded in the podcast and episode rows, named apart from the row's own columns.
 */
data class DatabaseAuthor(
    @ColumnInfo(name = "author_id") val id: Int?,
    @ColumnInfo(name = "author_name") val name: String?,
    @ColumnInfo(name = "author_photo") val photo: String?,
)

fun DatabaseAuthor.asDomainModel(): Author = Author(id = id, name = name, photo = photo)
