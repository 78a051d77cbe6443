package br.com.renrozo.phonecorp.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import br.com.renrozo.phonecorp.models.Video;

import java.util.List;

/**
 * The cached videos, newest first. Pages take a row offset (start) and a size (limit).
 */
@Dao
public interface VideosDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Video> videos);

    @Query("DELETE FROM videos")
    int deleteAll();

    @Query("SELECT * FROM videos ORDER BY date DESC LIMIT :limit OFFSET :start")
    List<Video> getAllPaginated(int start, int limit);

    /**
     * Only the videos of that section (its id among the item's editorias_ids).
     */
    @Query("SELECT * FROM videos WHERE sectionIds LIKE '%\"' || :sectionId || '\"%' ORDER BY date DESC LIMIT :limit OFFSET :start")
    List<Video> getAllPaginated(int start, int limit, int sectionId);
}
