/*
 * Static helpers: a Room converter pair that stores a list as JSON text, a reader that turns a
 * Retrofit response body into a string, and a grabber that takes one video frame as a Bitmap.
 */
package br.com.renrozo.phonecorp.old.app.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class Converters {

    @TypeConverter
    public static ArrayList<Object> fromString(String value) {
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }


    @TypeConverter
    public static String fromArrayList(ArrayList<Object> list) {
        return new Gson().toJson(list);
    }

    /**
     * Reads the body line by line and rejoins the lines with the platform line separator, so the
     * result ends with one separator and "\r\n" endings become the platform's. Returns null for a
     * null response or if reading fails.
     */
    public static String httpResponseToString(Response response){
        if(response == null) return null;
        TypedInput typedInput = response.getBody();

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(typedInput.in()));
            StringBuilder builder = new StringBuilder();
            String line;
            String newline = System.getProperty("line.separator");
            while ((line = reader.readLine()) != null) {
                builder.append(line).append(newline);
            }
            return builder.toString();
        } catch (IOException e) {

            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the source, takes one frame and always releases the retriever in finally. Any failure
     * is rethrown as a Throwable whose message has the cause's message appended.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable
    {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try
        {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            if (Build.VERSION.SDK_INT >= 14)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            // The time is in microseconds, so 1 is effectively the first frame. OPTION_CLOSEST
            // decodes that exact frame rather than the nearest key frame, and the result is null
            // if no frame can be decoded.
            bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)"+ e.getMessage());
        }
        finally
        {
            if (mediaMetadataRetriever != null)
            {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }
}
