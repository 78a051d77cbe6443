/*
 * Room converter pair that stores a list of File models as one JSON text column. A null column
 * reads back as an empty list rather than null, and one Gson instance is shared by both methods.
 */
package br.com.renrozo.phonecorp.old.app.util;

import androidx.room.TypeConverter;

import br.com.renrozo.phonecorp.old.app.model.File;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FileListDataTypeConverter {
    private static Gson gson = new Gson();

    @TypeConverter
    public static ArrayList<File> stringToList(String data) {
        if (data == null) {
            return new ArrayList<>();
        }
        Type listType = new TypeToken<ArrayList<File>>() {}.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ListToString(ArrayList<File> someObjects) {
        return gson.toJson(someObjects);
    }

}
