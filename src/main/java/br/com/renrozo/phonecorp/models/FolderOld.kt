/*
 * Holds a folder record that Gson fills from JSON with Portuguese keys and that travels between
 * Android components through a hand-written Parcel layout. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, and the nullable size and
 * file list are each preceded by an int flag (0 means null, 1 means present). equals and hashCode
 * cover all ten fields. The DiffUtil callback matches items by id and then uses equals to detect
 * content changes.
 */
package br.com.renrozo.phonecorp.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import java.util.Date

data class FolderOld(var id: Int = 0,
                     @field:SerializedName("nome")var name: String? = null,
                     @field:SerializedName("descricao")var description: String? = null,
                     var rootDescription: String? = null,
                     @field:SerializedName("ordem")var order: String? = null,
                     @field:SerializedName("ultima_atualizacao")var date: Date? = null,
                     @field:SerializedName("autor")var author: String? = null,
                     @field:SerializedName("tamanho")var sizeInBytes: Long? = null,
                     @field:SerializedName("editorias_ids")var sectionIds: List<String>? = null,
                     @field:SerializedName("arquivos")var fileOlds: ArrayList<FileOld>?): Parcelable, Cloneable {
    /**
     * Object.clone makes a shallow copy, so the clone shares its Date, sectionIds and fileOlds
     * instances with the original, and mutating the clone's file list also changes the original's.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): FolderOld {
        return super.clone() as FolderOld
    }


    /**
     * Two folders are equal when every field matches, as hashCode mixes them all.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is FolderOld){
            return other.id == id && other.name == name && other.description == description &&
                    other.rootDescription == rootDescription && other.order == order &&
                    other.date == date && other.author == author &&
                    other.sizeInBytes == sizeInBytes && other.sectionIds == sectionIds &&
                    other.fileOlds == fileOlds
        }else{
            // Here other is not a FolderOld, so it cannot be this instance, and reference equality
            // returns false.
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the field's hash, with null counting as 0; Int
        // overflow wraps silently.
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (rootDescription?.hashCode() ?: 0)
        result = 31 * result + (order?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (sizeInBytes?.hashCode() ?: 0)
        result = 31 * result + (sectionIds?.hashCode() ?: 0)
        result = 31 * result + (fileOlds?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FolderOld> = object : Parcelable.Creator<FolderOld> {
            override fun createFromParcel(parcel: Parcel) = FolderOld(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readLong(),
                parcel.createStringArrayList(),
                // files are written as a presence flag, a count, then each file without per-item markers
                if(parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<FileOld>(size)
                    for(i in 0 until size){
                        // Each file is parsed directly from the shared parcel, which relies on
                        // FileOld.writeToParcel producing exactly the layout its CREATOR reads.
                        list.add(FileOld.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )

            override fun newArray(size: Int): Array<FolderOld?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This is declared as var, so any code can replace the callback for every later diff.
         */
        var diffCallback: DiffUtil.ItemCallback<FolderOld> = object : DiffUtil.ItemCallback<FolderOld>(){
            override fun areItemsTheSame(oldItem: FolderOld, newItem: FolderOld): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FolderOld, newItem: FolderOld): Boolean {
                // This uses equals, which compares every field.
                return oldItem == newItem
            }

        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(rootDescription)
        dest.writeString(order)
        dest.writeSerializable(date)
        dest.writeString(author)
        // For example, a size of 2048 writes 1 followed by 2048, while null writes only 0.
        if(sizeInBytes == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(sizeInBytes!!)
        }
        // A null list round-trips as null through createStringArrayList.
        dest.writeStringList(sectionIds)
        if(fileOlds == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            // The count follows the presence flag so the reader can size the list. An empty list
            // writes 1 and then 0, and it reads back as an empty list rather than null.
            dest.writeInt(fileOlds!!.size)
            for(f in fileOlds!!){
                f.writeToParcel(dest, flags)
            }
        }
    }
}
