/*
 * A collaboration post that Gson reads from the API, Room stores in the posts table, and screens
 * pass as a Parcelable. The author's columns are embedded in the row with an author_ prefix.
 * DIFF_CALLBACK matches rows by id and compares contents through the data class equals, which
 * checks every constructor property, including the attached files and the author. writeToParcel
 * and CREATOR share one field order.
 */
package br.com.renrozo.phonecorp.models.post

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import br.com.renrozo.phonecorp.models.Author
import br.com.renrozo.phonecorp.models.FileOld

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * A collaboration post (GET posts), also kept in the posts table. lastUpdate is set once the post
 * has been edited.
 */
@Entity(tableName = "posts")
data class Post(
        @PrimaryKey
        var id: Int = 0,
        @SerializedName("texto")
        var text: String? = null,
        @SerializedName("arquivos")
        var fileOlds: ArrayList<FileOld>? = null,
        @Embedded(prefix = "author_")
        @SerializedName("autor")
        var author: Author? = null,
        @SerializedName("datahora")
        var date: Date? = null,
        @SerializedName("ultima_atualizacao")
        var lastUpdate: Date? = null,
        var likes: Int = 0,
        @SerializedName("usuarios_like")
        var userLiked: Boolean = false,
        @SerializedName("comentarios")
        var comments: Int = 0
) : Parcelable {

        companion object {
                /**
                 * Rows are the same post when their ids match; they redraw when any field changed.
                 */
                @JvmField
                val DIFF_CALLBACK: DiffUtil.ItemCallback<Post> = object : DiffUtil.ItemCallback<Post>() {
                        override fun areItemsTheSame(oldItem: Post, newItem: Post) = oldItem.id == newItem.id

                        // Data class equality compares all nine properties. The file lists are
                        // compared element by element through FileOld's data class equals, so a
                        // new list holding the same files counts as unchanged.
                        override fun areContentsTheSame(oldItem: Post, newItem: Post) = oldItem == newItem
                }

                @JvmField
                val CREATOR: Parcelable.Creator<Post> = object : Parcelable.Creator<Post> {
                        override fun createFromParcel(parcel: Parcel) = Post(
                                id = parcel.readInt(),
                                text = parcel.readString(),
                                fileOlds = parcel.createTypedArrayList(FileOld.CREATOR),
                                author = parcel.readParcelable(Author::class.java.classLoader),
                                date = parcel.readSerializable() as Date?,
                                lastUpdate = parcel.readSerializable() as Date?,
                                likes = parcel.readInt(),
                                userLiked = parcel.readInt() == 1,
                                comments = parcel.readInt()
                        )

                        override fun newArray(size: Int) = arrayOfNulls<Post>(size)
                }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                writeInt(id)
                writeString(text)
                // Each FileOld is written through its own writeToParcel with no class name, so the
                // reader must use FileOld.CREATOR.
                writeTypedList(fileOlds)
                writeParcelable(author, flags)
                writeSerializable(date)
                writeSerializable(lastUpdate)
                writeInt(likes)
                writeInt(if (userLiked) 1 else 0)
                writeInt(comments)
        }
}
