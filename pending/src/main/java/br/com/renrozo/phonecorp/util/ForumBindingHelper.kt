@file:JvmName("BindingHelperKt")
@file:JvmMultifileClass

package br.com.renrozo.phonecorp.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.Media
import br.com.renrozo.phonecorp.models.FileOld

import com.bumptech.glide.Glide

/*
 * Binding adapters of the forum and post rows. They join the other adapters of BindingHelperKt
 * (one facade class over several files).
 */

private fun Media?.isVideo() = this?.mimeType?.contains("video") == true

private fun Media?.isImage() = this?.mimeType?.contains("image") == true

/** Shows an image attachment; any other attachment hides the view. */
@BindingAdapter("imageMessageForum")
fun setImageMessageForum(view: ImageView, file: Media?) {
    view.visibility = if (file.isImage()) View.VISIBLE else View.GONE
    if (file.isImage()) Glide.with(view).load(file?.url).placeholder(R.drawable.image).into(view)
}

/** Shows a video attachment's frame (the video background when there is none to read). */
@BindingAdapter("videoMessageForum")
fun setVideoMessageForum(view: ImageView, file: Media?) {
    view.visibility = if (file.isVideo()) View.VISIBLE else View.GONE
    if (file.isVideo()) Glide.with(view).load(file?.url).placeholder(R.drawable.bg_video).error(R.drawable.bg_video).into(view)
}

@BindingAdapter("showPlayIcon")
fun showPlayIcon(view: ImageView, file: Media?) {
    view.visibility = if (file.isVideo()) View.VISIBLE else View.GONE
}

/** Message text as HTML (the app sends line breaks as <br />). */
@BindingAdapter("textHtml")
fun textHtml(view: TextView, text: String?) {
    view.text = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/** The admin badge of a topic participant. */
@BindingAdapter("admin")
fun setAdmin(view: ImageView, admin: Boolean?) {
    view.visibility = if (admin == true) View.VISIBLE else View.GONE
}

/** A post video's frame (the video background when there is none to read). */
fun ImageView.setVideoMessagePost(file: FileOld) {
    Glide.with(this).load(file.url).placeholder(R.drawable.bg_video).error(R.drawable.bg_video).into(this)
}
