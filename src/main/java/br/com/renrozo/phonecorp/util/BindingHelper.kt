package br.com.renrozo.phonecorp.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.Media
import br.com.renrozo.phonecorp.models.FileOld
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * Binding adapters of the layouts' bindings (databinding/ *BindingImpl) and view helpers.
 */

fun setPicture(view: ImageView, url: String?) {
    Glide.with(view.context).load(url)
        .placeholder(R.drawable.image_placeholder)
        .error(R.drawable.image_placeholder)
        .centerCrop()
        .into(view)
}

/** The day of an event, e.g. 02/05/2024. */
fun formattedDate(view: TextView, date: Date?) {
    view.text = date?.let { SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(it) } ?: ""
}

/** The hours of an event, e.g. 09:00 - 10:30; the start alone when it has no end. */
fun formattedDate(view: TextView, startDate: Date?, endDate: Date?, date: Date?) {
    val hours = SimpleDateFormat("HH:mm", Locale.getDefault())
    val start = startDate ?: date
    view.text = when {
        start == null -> ""
        endDate == null -> hours.format(start)
        else -> "${hours.format(start)} - ${hours.format(endDate)}"
    }
}

fun setAdmin(view: ImageView, admin: Boolean?) {
    view.visibility = if (admin == true) View.VISIBLE else View.GONE
}

private fun Media?.isVideo() = this?.mimeType?.contains("video") == true

/** The image of a forum message; hidden when it has none or has a video. */
fun setImageMessageForum(view: ImageView, file: Media?) {
    if (file?.url.isNullOrEmpty() || file.isVideo()) {
        view.visibility = View.GONE
        return
    }
    view.visibility = View.VISIBLE
    setPicture(view, file!!.url)
}

fun showPlayIcon(view: View, file: Media?) {
    view.visibility = if (file.isVideo()) View.VISIBLE else View.GONE
}

/** A frame of the video of a forum message; hidden when it has no video. */
fun setVideoMessageForum(view: ImageView, file: Media?) {
    if (!file.isVideo() || file?.url.isNullOrEmpty()) {
        view.visibility = View.GONE
        return
    }
    view.visibility = View.VISIBLE
    setPicture(view, file!!.url)
}

fun textHtml(view: TextView, text: String?) {
    view.text = if (text == null) "" else HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
}

/** A profile field shows while editing, or when it has a value. */
fun defineVisibility(view: View, value: String?, editMode: Boolean) {
    view.visibility = if (editMode || !value.isNullOrEmpty()) View.VISIBLE else View.GONE
}

/** A frame of the video of a post. */
fun ImageView.setVideoMessagePost(file: FileOld) {
    setPicture(this, file.url)
}
