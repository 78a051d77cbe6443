/*
 * Parcelable form of a post attachment. writeToParcel writes url, mimeType, width and height in
 * that order, and CREATOR reads them back in the same order. width and height stay 0 when they are
 * not set.
 */
package br.com.renrozo.phonecorp.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A file attached to a post: its URL, mime type and, for pictures, its size in pixels.
 */
data class FileOld(
        var url: String? = null,
        var mimeType: String? = null,
        var width: Int = 0,
        var height: Int = 0
) : Parcelable {

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FileOld> = object : Parcelable.Creator<FileOld> {
                        // The reads must follow the order of writeToParcel exactly. Swapping two
                        // reads of the same type would put each value in the wrong field without
                        // any error.
                        override fun createFromParcel(parcel: Parcel) = FileOld(
                                url = parcel.readString(),
                                mimeType = parcel.readString(),
                                width = parcel.readInt(),
                                height = parcel.readInt()
                        )

                        override fun newArray(size: Int) = arrayOfNulls<FileOld>(size)
                }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                writeString(url)
                writeString(mimeType)
                writeInt(width)
                writeInt(height)
        }
}
