package br.com.renrozo.phonecorp.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import br.com.renrozo.phonecorp.models.News;

import java.util.List;

import io.reactivex.Single;

/**
 * The cached news, newest first. Pages take a row offset (start) and a size (limit).
 */
@Dao
public interface NewsDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(News news);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<News> news);

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM news")
    int deleteAll();

    @Query("SELECT * FROM news ORDER BY date DESC LIMIT :limit OFFSET :start")
    List<News> getAllPaginated(int start, int limit);

    /**
     * Only the news of that section (its id among the item's editorias_ids).
     */
    @Query("SELECT * FROM news WHERE sectionIds LIKE '%\"' || :sectionId || '\"%' ORDER BY date DESC LIMIT :limit OFFSET :start")
    List<News> getAllPaginated(int start, int limit, int sectionId);

    /**
     * Fails with EmptyResultSetException when no news item has that id.
     */
    @Query("SELECT * FROM news WHERE id = :id")
    Single<News> get(int id);
}
