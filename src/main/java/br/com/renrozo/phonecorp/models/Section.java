package br.com.renrozo.phonecorp.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A section ("editoria") that filters feed, news, videos and library. sectionId 0 is the "all
 * sections" entry that new Section() stands for. modules holds the module ids it applies to.
 */
@Entity(tableName = "sections")
public class Section {

    @PrimaryKey
    @SerializedName("id")
    public int sectionId;

    @SerializedName("nome")
    public String name;

    @SerializedName("modulos")
    public ArrayList<Object> modules;

    /**
     * Same id, same section: the lists merged for a module drop repeated sections.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Section && ((Section) o).sectionId == sectionId;
    }

    @Override
    public int hashCode() {
        return sectionId;
    }
}
