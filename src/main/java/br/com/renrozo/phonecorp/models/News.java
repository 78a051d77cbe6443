/*
 * A news item that Gson reads from the API, Room stores in the news table, and screens pass as a
 * Parcelable. Room builds rows through the no-argument constructor, since the Parcel constructor
 * is @Ignore. The image's columns are embedded in the row with an image_ prefix. DIFF_CALLBACK
 * lets a list adapter match items by id and redraw only when a shown value changed. clone gives a
 * copy whose scalar fields can be changed without touching the original.
 */
package br.com.renrozo.phonecorp.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

/**
 * A news item (GET noticias), also cached in the news table. Keys are the API's.
 */
@Entity(tableName = "news")
public class News implements Parcelable, Cloneable {

    @PrimaryKey
    public int id;

    @SerializedName("titulo")
    public String title;

    @SerializedName("noticia")
    public String body;

    @SerializedName("legenda")
    public String caption;

    @SerializedName("datahora")
    public Date date;

    public String status;

    public int likes;

    @SerializedName("usuarios_id")
    public int authorId;

    @SerializedName("usuarios_like")
    public boolean liked;

    @SerializedName("comentarios")
    public int comments;

    @SerializedName("editorias_ids")
    public ArrayList<Object> sectionIds;

    @SerializedName("autor")
    public String author;

    @Embedded(prefix = "image_")
    @SerializedName("imagem")
    public Image image;

    public String share;

    @SerializedName("destacado")
    public boolean highlighted;

    public News() {
    }

    @Ignore
    protected News(Parcel in) {
        id = in.readInt();
        title = in.readString();
        body = in.readString();
        caption = in.readString();
        // A null date is written as null and read back as null, and the cast accepts null.
        date = (Date) in.readSerializable();
        status = in.readString();
        likes = in.readInt();
        authorId = in.readInt();
        liked = in.readInt() == 1;
        comments = in.readInt();
        sectionIds = in.readArrayList(News.class.getClassLoader());
        author = in.readString();
        // A null image was written as null and is read back as null.
        image = in.readParcelable(Image.class.getClassLoader());
        share = in.readString();
        highlighted = in.readInt() == 1;
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    /**
     * Rows are the same item when their ids match; they redraw when a shown value changed.
     */
    public static final DiffUtil.ItemCallback<News> DIFF_CALLBACK = new DiffUtil.ItemCallback<News>() {
        @Override
        public boolean areItemsTheSame(@NonNull News oldItem, @NonNull News newItem) {
            // Only the id decides identity, so a refreshed item with new values counts as a change
            // to the same row, not a removal followed by an insert.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull News oldItem, @NonNull News newItem) {
            // body, caption, status, author, image and share are not compared, so a change to only
            // those does not redraw the row. Objects.equals treats two null titles or two null
            // dates as equal.
            return Objects.equals(oldItem.title, newItem.title) && Objects.equals(oldItem.date, newItem.date)
                    && oldItem.likes == newItem.likes && oldItem.liked == newItem.liked
                    && oldItem.comments == newItem.comments && oldItem.highlighted == newItem.highlighted;
        }
    };

    /**
     * Shallow copy: lists and the image are shared with the original.
     */
    @NonNull
    @Override
    public News clone() throws CloneNotSupportedException {
        // The class implements Cloneable, so Object.clone copies every field and does not throw
        // here.
        return (News) super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(caption);
        dest.writeSerializable(date);
        dest.writeString(status);
        dest.writeInt(likes);
        dest.writeInt(authorId);
        // Booleans go into the parcel as 1 or 0, and the Parcel constructor turns them back with
        // == 1.
        dest.writeInt(liked ? 1 : 0);
        dest.writeInt(comments);
        dest.writeList(sectionIds);
        dest.writeString(author);
        dest.writeParcelable(image, flags);
        dest.writeString(share);
        dest.writeInt(highlighted ? 1 : 0);
    }
}
