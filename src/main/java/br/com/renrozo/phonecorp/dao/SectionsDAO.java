package br.com.renrozo.phonecorp.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import br.com.renrozo.phonecorp.models.Section;

import java.util.List;

/**
 * The sections fetched from GET editorias.
 */
@Dao
public interface SectionsDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Section> sections);

    @Query("DELETE FROM sections")
    int deleteAll();

    /**
     * The sections whose modulos hold that module id, by name.
     */
    @Query("SELECT * FROM sections WHERE modules LIKE '%\"' || :moduleId || '\"%' ORDER BY name")
    List<Section> getSectionsByModule(String moduleId);
}
