/*
 * A video that Gson reads from the API, Room caches in the videos table, and screens pass as a
 * Parcelable. Room builds rows through the no-argument constructor, because the Parcel constructor
 * is @Ignore. The image's columns are embedded in the row with an image_ prefix. writeToParcel
 * fixes the parcel layout, and the Parcel constructor mirrors it field by field.
 */
package br.com.renrozo.phonecorp.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

/**
 * A video (GET videos), also cached in the videos table. A url containing "youtube.com" plays in
 * the YouTube player. Keys are the API's.
 */
@Entity(tableName = "videos")
public class Video implements Parcelable, Cloneable {

    @PrimaryKey
    public int id;

    @SerializedName("titulo")
    public String title;

    public String url;

    @SerializedName("datahora")
    public Date date;

    public String status;

    @SerializedName("autor")
    public String author;

    @SerializedName("editorias_ids")
    public ArrayList<Object> sectionIds;

    @Embedded(prefix = "image_")
    @SerializedName("imagem")
    public Image image;

    @SerializedName("origem")
    public String origin;

    @SerializedName("ordem")
    public int order;

    public int likes;

    @SerializedName("usuarios_like")
    public boolean liked;

    @SerializedName("comentarios")
    public int comments;

    public String share;

    @SerializedName("destacado")
    public boolean highlighted;

    public Video() {
    }

    @Ignore
    protected Video(Parcel in) {
        // Reads must keep the order of writeToParcel: id, title, url, date, status, author,
        // sectionIds, image, origin, order, likes, liked, comments, share, highlighted.
        id = in.readInt();
        title = in.readString();
        url = in.readString();
        // A date written as null reads back as null, and the cast accepts it.
        date = (Date) in.readSerializable();
        status = in.readString();
        author = in.readString();
        sectionIds = in.readArrayList(Video.class.getClassLoader());
        image = in.readParcelable(Image.class.getClassLoader());
        origin = in.readString();
        order = in.readInt();
        likes = in.readInt();
        // Only 1 reads as true; any other int gives false.
        liked = in.readInt() == 1;
        comments = in.readInt();
        share = in.readString();
        highlighted = in.readInt() == 1;
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    /**
     * Shallow copy: lists and the image are shared with the original.
     */
    @NonNull
    @Override
    public Video clone() throws CloneNotSupportedException {
        // The class implements Cloneable, so Object.clone copies every field and does not throw.
        return (Video) super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(url);
        // writeSerializable also accepts a null date, which the reader gets back as null.
        dest.writeSerializable(date);
        dest.writeString(status);
        dest.writeString(author);
        dest.writeList(sectionIds);
        dest.writeParcelable(image, flags);
        dest.writeString(origin);
        dest.writeInt(order);
        dest.writeInt(likes);
        // The boolean is stored as 1 or 0 to match the == 1 test in the Parcel constructor.
        dest.writeInt(liked ? 1 : 0);
        dest.writeInt(comments);
        dest.writeString(share);
        dest.writeInt(highlighted ? 1 : 0);
    }
}
