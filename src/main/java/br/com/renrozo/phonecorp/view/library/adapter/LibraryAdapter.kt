/*
 * Lists library entries in a RecyclerView and sends folder and file taps to a
 * LibraryAdapterListener. The entry's tipo is both the view type and the branch taken in
 * onBindViewHolder. A value of 1 gives a FolderViewHolder and any other value gives a
 * FileViewHolder, so both checks must stay in step or the casts fail. setData and clear only swap
 * the backing list and notify nothing, so callers refresh the view themselves. File rows show an
 * extension icon first, then an optional thumbnail that Glide loads over the network.
 */
package br.com.renrozo.phonecorp.view.library.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.models.LibraryContent
import br.com.renrozo.phonecorp.util.DateUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class LibraryAdapter(private val libraryAdapterListener: LibraryAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var libraryContentList: List<LibraryContent> = emptyList()

    override fun getItemCount(): Int = libraryContentList.size

    /**
     * The entry's id is returned as the item id, which only has an effect when stable ids are
     * enabled on this adapter.
     */
    override fun getItemId(position: Int): Long {
        return libraryContentList[position].id.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return libraryContentList[position].tipo
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_library, parent, false)
        // Both holder kinds inflate the same item_library layout; only their bind logic differs.
        return when (viewType) {
            1 -> FolderViewHolder(itemView, libraryAdapterListener)
            else -> FileViewHolder(itemView, libraryAdapterListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val libraryItem = libraryContentList[position]
        // This tests tipo again instead of the holder's class, so each cast relies on
        // getItemViewType having made this holder from the same tipo.
        if (libraryItem.tipo == 1) {
            (holder as FolderViewHolder).bind(libraryItem)
        } else {
            (holder as FileViewHolder).bind(libraryItem)
        }
    }

    /**
     * Only the list reference is replaced, with no notify call, so nothing redraws until the
     * caller triggers a refresh such as notifyDataSetChanged.
     */
    fun setData(newLibraryContentList: List<LibraryContent>) {
        this.libraryContentList = newLibraryContentList
    }

    fun clear() {
        this.libraryContentList = emptyList()
    }

    class FolderViewHolder(val view: View, private val libraryAdapterListener: LibraryAdapterListener) : RecyclerView.ViewHolder(view) {
        fun bind(libraryContent: LibraryContent) {
            this.view.findViewById<AppCompatImageView>(R.id.iv_file).setImageDrawable(ContextCompat.getDrawable(this.view.context, R.drawable.ic_img_folder))
            this.view.findViewById<TextView>(R.id.tv_file_title).text = libraryContent.nome
            // The date shown is ultimaAtualizacao when it is set, otherwise dataHora, placed into
            // the altered format string.
            this.view.findViewById<TextView>(R.id.tv_file_date).text = String.format(this.view.context.getString(R.string.altered), DateUtils.dateToFormattedString((libraryContent.ultimaAtualizacao ?: libraryContent.dataHora)))
            this.view.setOnClickListener {
                // The non-null assertion on nome runs only when the row is tapped, not when it is
                // bound.
                this.libraryAdapterListener.onFolderClick(libraryContent.id, libraryContent.nome!!)
            }
        }
    }

    class FileViewHolder(val view: View, private val libraryAdapterListener: LibraryAdapterListener) : RecyclerView.ViewHolder(view) {
        fun bind(libraryContent: LibraryContent) {
            // Any Glide load still pending for this recycled view is cancelled first, so a
            // thumbnail requested for an earlier row cannot land here later.
            Glide.with(view.context).clear(view.findViewById<AppCompatImageView>(R.id.iv_file))
            view.findViewById<AppCompatImageView>(R.id.iv_file).scaleType = ImageView.ScaleType.FIT_CENTER
            // The scale type and extension icon are reset on every bind, so a row without a
            // thumbnail never keeps the crop or image of the row this view showed before.
            view.findViewById<AppCompatImageView>(R.id.iv_file).setImageDrawable(ContextCompat.getDrawable(view.context, getIcon(libraryContent.extensao!!)))
            // A thumbnail is requested only when its URL is non-empty, mimeType contains "image"
            // and the network is reported available. mimeType is asserted non-null only after the
            // URL check passes.
            if (libraryContent.urlThumbnail.isNullOrEmpty().not() &&
                    libraryContent.mimeType!!.contains("image") &&
                    PhonecorpApplication.isNetworkAvailable()) {
                Glide.with(itemView.context)
                        .load(libraryContent.urlThumbnail)
                        .error(getIcon(libraryContent.extensao!!))
                        .listener(object : RequestListener<Drawable> {
                            // On failure Glide shows the error icon, which keeps FIT_CENTER to
                            // match the reset state. Returning false lets Glide set the drawable
                            // itself.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                view.findViewById<AppCompatImageView>(R.id.iv_file).scaleType = ImageView.ScaleType.FIT_CENTER
                                return false
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                // A loaded thumbnail is cropped to fill the view, unlike the
                                // fitted icons.
                                view.findViewById<AppCompatImageView>(R.id.iv_file).scaleType = ImageView.ScaleType.CENTER_CROP
                                return false
                            }
                        })
                        .into(view.findViewById<AppCompatImageView>(R.id.iv_file))
            }
            view.findViewById<TextView>(R.id.tv_file_title).text = libraryContent.nome
            view.findViewById<TextView>(R.id.tv_file_date).text = String.format(view.context.getString(R.string.altered), DateUtils.dateToFormattedString((libraryContent.ultimaAtualizacao ?: libraryContent.dataHora)))
            // The downloaded mark shows when localUrl has text and the extension does not contain
            // "lnk". For example, a saved pdf shows it, but an lnk entry never does, even with a
            // localUrl.
            view.findViewById<AppCompatImageView>(R.id.iv_downloaded).visibility =
                    if (libraryContent.localUrl.isNullOrBlank().not() && libraryContent.extensao!!.contains("lnk").not())
                        View.VISIBLE
                    else
                        View.GONE
            view.setOnClickListener {
                libraryAdapterListener.onFileClick(libraryContent.id)
            }
        }

        @DrawableRes
        private fun getIcon(ext: String): Int {
            // The extension is matched exactly and case-sensitively, so "JPG" falls through to the
            // generic icon. Several extensions share an icon; for example, 7z, rar and zip all use
            // the compressed one.
            return when (ext) {
                "7z" -> R.drawable.ic_img_file_compressed
                "ai" -> R.drawable.ic_img_file_image
                "avi" -> R.drawable.ic_img_file_video
                "bmp" -> R.drawable.ic_img_file_image
                "doc" -> R.drawable.ic_img_file_word
                "eps" -> R.drawable.ic_img_file_image
                "flv" -> R.drawable.ic_img_file_video
                "gif" -> R.drawable.ic_img_file_image
                "jpg" -> R.drawable.ic_img_file_image
                "lnk" -> R.drawable.ic_img_file_link
                "mp3" -> R.drawable.ic_img_file_audio
                "mp4" -> R.drawable.ic_img_file_video
                "mov" -> R.drawable.ic_img_file_video
                "mpg" -> R.drawable.ic_img_file_video
                "pdf" -> R.drawable.ic_img_file_pdf
                "png" -> R.drawable.ic_img_file_image
                "pps" -> R.drawable.ic_img_file_ppt
                "ppt" -> R.drawable.ic_img_file_ppt
                "psd" -> R.drawable.ic_img_file_image
                "rar" -> R.drawable.ic_img_file_compressed
                "svg" -> R.drawable.ic_img_file_image
                "tif" -> R.drawable.ic_img_file_image
                "txt" -> R.drawable.ic_img_file_word
                "wav" -> R.drawable.ic_img_file_audio
                "wmv" -> R.drawable.ic_img_file_video
                "xls" -> R.drawable.ic_img_file_excel
                "zip" -> R.drawable.ic_img_file_compressed
                "docx" -> R.drawable.ic_img_file_word
                "jpeg" -> R.drawable.ic_img_file_image
                "mpeg" -> R.drawable.ic_img_file_video
                "ppsx" -> R.drawable.ic_img_file_ppt
                "pptx" -> R.drawable.ic_img_file_ppt
                "tiff" -> R.drawable.ic_img_file_image
                "xlsx" -> R.drawable.ic_img_file_excel
                else -> R.drawable.ic_img_file
            }
        }
    }

    interface LibraryAdapterListener {
        fun onFolderClick(id: Int, nome: String)
        fun onFileClick(id: Int)
    }
}
