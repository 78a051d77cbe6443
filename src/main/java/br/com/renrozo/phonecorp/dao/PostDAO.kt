/*
 * A Room DAO for the posts table. It covers bulk replacing inserts, clearing all or one post, and
 * offset pages.
 */
package br.com.renrozo.phonecorp.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.renrozo.phonecorp.models.post.Post

/**
 * The cached collaboration posts, newest first.
 */
@Dao
interface PostDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(posts: List<Post>)

    @Query("DELETE FROM posts")
    fun deleteAll(): Int

    /**
     * Deleting an id that is not stored changes nothing.
     */
    @Query("DELETE FROM posts WHERE id = :id")
    fun delete(id: Int)

    /**
     * Newest first; for example, start 0 and limit 15 give the first page.
     */
    @Query("SELECT * FROM posts ORDER BY date DESC LIMIT :limit OFFSET :start")
    fun getAllPaginated(start: Int, limit: Int): List<Post>
}
