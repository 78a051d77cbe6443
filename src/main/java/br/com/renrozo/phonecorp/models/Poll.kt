/*
 * Defines a poll record with three roles: Room stores it in the polls table keyed by id, Gson
 * fills it from JSON whose keys are the SerializedName values, and it travels between Android
 * components as a Parcelable. A Parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must visit the fields in the same order with the same presence flags.
 * The nested answers are written and read through PollAnswer's own methods in that same stream.
 * DIFF_CALLBACK lets list adapters tell a changed poll from a replaced one, by id and by full
 * equality.
 */
package br.com.renrozo.phonecorp.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property has a default, which lets the no-argument constructor build an instance;
 * highlighted has no SerializedName, so Gson matches it by its own name.
 */
@Entity(tableName = "polls")
data class Poll(
        @PrimaryKey var id: Int = 0,
        @SerializedName("pergunta")
        var question: String? = null,
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("datahora")
        var date: Date? = null,
        @SerializedName("usuarios_id")
        var userId: Int? = 0,
        @SerializedName("ordem")
        var order: String? = null,
        @SerializedName("exibir_resultados")
        var showResults: Boolean? = false,
        @SerializedName("likes")
        var likes: Int? = 0,
        @SerializedName("usuarios_like")
        var userLiked: Boolean? = false,
        @SerializedName("comentarios")
        var comments: Int? = 0,
        @SerializedName("votou")
        var userVoted: Boolean? = false,
        @SerializedName("autor")
        var author: String? = null,
        @SerializedName("respostas")
        var answers: ArrayList<PollAnswer>? = null,
        var highlighted: Boolean = false

) : Parcelable, Cloneable {
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Poll> = object : Parcelable.Creator<Poll> {
                        // Reads fields in exactly the order writeToParcel writes them. Each
                        // nullable Int or Boolean arrives as a flag, then a value. For likes = 5
                        // the stream holds 1, 5 and yields 5. For null it holds only 0, the second
                        // read is skipped, and the field becomes null.
                        override fun createFromParcel(parcel: Parcel) = Poll(
                                id = parcel.readInt(),
                                question = parcel.readString(),
                                status = parcel.readString(),
                                date = parcel.readSerializable() as Date?,
                                userId = if (parcel.readInt() == 0) null else parcel.readInt(),
                                order = parcel.readString(),
                                showResults = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                likes = if (parcel.readInt() == 0) null else parcel.readInt(),
                                userLiked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                comments = if (parcel.readInt() == 0) null else parcel.readInt(),
                                userVoted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                author = parcel.readString(),
                                answers = if (parcel.readInt() == 0) null
                                else ArrayList<PollAnswer>().also { list -> repeat(parcel.readInt()) {
                                        // Each answer is read inline with PollAnswer's creator, as
                                        // many times as the count written just before, so no
                                        // per-answer class name or length is expected.
                                        list += PollAnswer.CREATOR.createFromParcel(parcel)
                                }},
                                highlighted = parcel.readInt() != 0
                        )

                        // Parcel uses this to build typed arrays; every slot starts as null.
                        override fun newArray(size: Int) = arrayOfNulls<Poll>(size)
                }

                /**
                 * Lets DiffUtil match rows: the same id means the same poll. Any field difference,
                 * including highlighted or an answer's vote count, counts as changed content.
                 */
                var DIFF_CALLBACK: DiffUtil.ItemCallback<Poll> = object : DiffUtil.ItemCallback<Poll>() {
                        override fun areItemsTheSame(oldItem: Poll, newItem: Poll)
                                = oldItem.id == newItem.id

                        override fun areContentsTheSame(oldItem: Poll, newItem: Poll)
                                = oldItem == newItem
                }
        }

        /**
         * Passes values equal to the primary constructor's defaults, giving a no-argument
         * constructor.
         */
        constructor() : this(0, null, null, null, 0, null, false,
                0, false, 0, false, null, null, false)

        /**
         * Object.clone makes a shallow copy, so the clone shares the answers list and its
         * PollAnswer objects with the original; changing that list through either one changes
         * both.
         */
        @Throws(CloneNotSupportedException::class)
        public override fun clone()= super.clone() as Poll

        /**
         * Equality compares every field, matching hashCode.
         */
        override fun equals(other: Any?) = other is Poll && other.id == id &&
                other.question == question && other.status == status && other.date == date &&
                other.userId == userId && other.order == order && other.showResults == showResults &&
                other.likes == likes && other.userLiked == userLiked && other.comments == comments &&
                other.userVoted == userVoted && other.author == author && other.answers == answers &&
                other.highlighted == highlighted

        /**
         * Hashes exactly the fields equals compares, using the multiply-by-31 pattern, so equal
         * polls get equal hashes; Int fields add their value directly and null adds 0.
         */
        override fun hashCode(): Int {
                var result = id
                result = 31 * result + (question?.hashCode() ?: 0)
                result = 31 * result + (status?.hashCode() ?: 0)
                result = 31 * result + (date?.hashCode() ?: 0)
                result = 31 * result + (userId ?: 0)
                result = 31 * result + (order?.hashCode() ?: 0)
                result = 31 * result + (showResults?.hashCode() ?: 0)
                result = 31 * result + (likes ?: 0)
                result = 31 * result + (userLiked?.hashCode() ?: 0)
                result = 31 * result + (comments ?: 0)
                result = 31 * result + (userVoted?.hashCode() ?: 0)
                result = 31 * result + (author?.hashCode() ?: 0)
                result = 31 * result + (answers?.hashCode() ?: 0)
                result = 31 * result + highlighted.hashCode()
                return result
        }

        override fun describeContents() = 0

        /**
         * Any new field must be added here and in createFromParcel at the same position, or every
         * later read is shifted and gets wrong values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                writeInt(id)
                writeString(question)
                writeString(status)
                writeSerializable(date)
                // Presence flag first: 0 for null, else 1 followed by the value, so a stored 0
                // stays distinct from null.
                userId.let {
                        if (it == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(it)
                        }
                }
                writeString(order)
                // A Boolean becomes a flag, then 1 or 0: true writes 1, 1; false writes 1, 0; null
                // writes 0.
                showResults.let {
                        if (it == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(if (it) 1 else 0)
                        }
                }
                likes.let {
                        if (it == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(it)
                        }
                }
                userLiked.let {
                        if (it == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(if (it) 1 else 0)
                        }
                }
                comments.let {
                        if (it == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(it)
                        }
                }
                userVoted.let {
                        if (it == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(if (it) 1 else 0)
                        }
                }
                writeString(author)
                // A null list writes 0; otherwise it writes 1, the size, and each answer inline,
                // so two answers write 1, 2 and then both answers' fields back to back.
                answers.let {
                        if (it == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(it.size)
                                it.forEach { answer -> answer.writeToParcel(parcel, flags) }
                        }
                }
                // highlighted is non-null, so it is written without a presence flag.
                writeInt(if (highlighted) 1 else 0)
        }
}
