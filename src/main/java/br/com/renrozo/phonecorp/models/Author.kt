/*
 * A post author that Gson fills from the API keys nome and foto, and that travels between screens
 * as a Parcelable. setAuthorAsUser copies the stored session user's id, name and photo into this
 * instance. The parcel format writes a presence int before the id, then name and photoUrl, and
 * createFromParcel reads them back in the same order.
 */
package br.com.renrozo.phonecorp.models

import android.os.Parcel
import android.os.Parcelable

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.old.util.UserSession

import com.google.gson.annotations.SerializedName

/**
 * Author of a collaboration post.
 */
data class Author(
        var id: Int? = null,
        @SerializedName("nome")
        var name: String? = null,
        @SerializedName("foto")
        var photoUrl: String? = null
) : Parcelable {

        /**
         * Makes this the signed-in user, the author of a post being written. Left unchanged when
         * no user is stored.
         */
        fun setAuthorAsUser(): Author {
                // restoreUser may return null; the let block is then skipped and the fields keep
                // their values.
                UserSession.getInstance(PhonecorpApplication.getInstance()).restoreUser()?.let {
                        id = it.id
                        name = it.name
                        photoUrl = it.photo
                }
                // Returns the same instance so the call can be chained where the author is built.
                return this
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Author> = object : Parcelable.Creator<Author> {
                        // The presence int is read first: 0 means a null id with no value after
                        // it, anything else means the next int is the id. For id 7 the parcel
                        // holds 1, 7.
                        override fun createFromParcel(parcel: Parcel) = Author(
                                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                                name = parcel.readString(),
                                photoUrl = parcel.readString()
                        )

                        override fun newArray(size: Int) = arrayOfNulls<Author>(size)
                }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                // Writes 0 for a null id, or 1 followed by the id, matching the reads in
                // createFromParcel.
                id.let {
                        if (it == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(it)
                        }
                }
                writeString(name)
                writeString(photoUrl)
        }
}
