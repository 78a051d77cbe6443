package br.com.renrozo.phonecorp.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy

/**
 * Inserts shared by the DAOs that extend it; a row with the same primary key is replaced.
 */
interface BaseDAO<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg items: T)
}
