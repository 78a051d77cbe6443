package br.com.renrozo.phonecorp.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.renrozo.phonecorp.data.database.DatabaseConfiguration

@Dao
interface ConfigurationDAO {

    /**
     * A row with the same id is replaced; id 0 gets a new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: DatabaseConfiguration)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<DatabaseConfiguration>)

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM configuration")
    fun deleteAll(): Int

    @Query("SELECT * FROM configuration")
    fun getConfiguration(): LiveData<List<DatabaseConfiguration>>

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM configuration WHERE id = :id")
    fun findById(id: Int): LiveData<DatabaseConfiguration>

    @Query("SELECT * FROM configuration")
    fun selectAll(): List<DatabaseConfiguration>
}
