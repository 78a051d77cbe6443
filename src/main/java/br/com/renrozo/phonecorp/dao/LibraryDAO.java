package br.com.renrozo.phonecorp.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import br.com.renrozo.phonecorp.models.LibraryContent;

import java.util.List;

/**
 * The library stored flat: each row names its folder in pai (0 for the root) and is a folder
 * (tipo 1) or a file (tipo 2).
 */
@Dao
public interface LibraryDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LibraryContent content);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LibraryContent> contents);

    /**
     * Null when no folder or file has that id.
     */
    @Query("SELECT * FROM library WHERE id = :id")
    LibraryContent getById(int id);

    /**
     * The folders, then the files, of one folder, each by name.
     */
    @Query("SELECT * FROM library WHERE pai = :parent ORDER BY tipo, nome")
    List<LibraryContent> getByParent(int parent);

    @Query("SELECT * FROM library WHERE pai = :parent AND tipo = 2 ORDER BY nome")
    List<LibraryContent> getFilesByParent(int parent);

    @Query("DELETE FROM library WHERE pai = :parent")
    void deleteByParent(int parent);
}
