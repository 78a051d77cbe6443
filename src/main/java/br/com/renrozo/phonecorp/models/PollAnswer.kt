/*
 * Holds one option of a poll with its vote count and percentage, filled from JSON by Gson and
 * carried inside a Poll's Parcel. Its writeToParcel and CREATOR use the same flag-then-value
 * format for nullable Ints as Poll. Poll calls both of them directly when it writes or reads its
 * answers list, so the field order here is also part of Poll's stream.
 */
package br.com.renrozo.phonecorp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PollAnswer(
        var id: Int = 0,
        @SerializedName("resposta")
        var answer: String? = null,
        @SerializedName("datahora")
        var date: Date? = null,
        @SerializedName("ordem")
        var order: Int? = 0,
        @SerializedName("votos")
        var votes: Int? = 0,
        @SerializedName("percentual")
        var percent: String? = null

) : Parcelable {
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PollAnswer> = object : Parcelable.Creator<PollAnswer> {
                        // Reads in the order writeToParcel writes: id, answer, date, then order
                        // and votes as flag and value, then percent; an order of null arrives as a
                        // lone 0.
                        override fun createFromParcel(parcel: Parcel) = PollAnswer(
                                id = parcel.readInt(),
                                answer = parcel.readString(),
                                date = parcel.readSerializable() as Date?,
                                order = if (parcel.readInt() == 0) null else parcel.readInt(),
                                votes = if (parcel.readInt() == 0) null else parcel.readInt(),
                                percent = parcel.readString()
                        )

                        override fun newArray(size: Int) = arrayOfNulls<PollAnswer>(size)
                }
        }

        override fun describeContents() = 0

        /**
         * Compares every field, as Poll does.
         */
        override fun equals(other: Any?): Boolean {
                // The same instance is equal at once; any other type, or null, is unequal.
                if (this === other) return true
                if (other !is PollAnswer) return false

                if (id != other.id) return false
                if (answer != other.answer) return false
                if (date != other.date) return false
                if (order != other.order) return false
                if (votes != other.votes) return false
                if (percent != other.percent) return false

                return true
        }

        /**
         * Uses the same fields as equals, so equal answers hash alike, which keeps Poll's hash
         * over the answers list consistent with its equality.
         */
        override fun hashCode(): Int {
                var result = id
                result = 31 * result + (answer?.hashCode() ?: 0)
                result = 31 * result + (date?.hashCode() ?: 0)
                result = 31 * result + (order ?: 0)
                result = 31 * result + (votes ?: 0)
                result = 31 * result + (percent?.hashCode() ?: 0)
                return result
        }

        /**
         * Writes no type header, since Poll reads each answer with CREATOR directly; order = 3
         * writes 1, 3, and a null order writes 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                writeInt(id)
                writeString(answer)
                writeSerializable(date)
                order.let {
                        if (it == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(it)
                        }
                }
                votes.let {
                        if (it == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(it)
                        }
                }
                writeString(percent)
        }
}
