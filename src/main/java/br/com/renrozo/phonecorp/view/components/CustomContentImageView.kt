/*
 * Wraps a single image view that Glide fills from a Uri. The placeholder shows while loading and
 * on failure, and a null Uri clears the image.
 */
package br.com.renrozo.phonecorp.view.components

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.CustomContentImageViewBinding
import com.bumptech.glide.Glide

/**
 * The picture attached to a content (a forum message), at its full width.
 */
class CustomContentImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding: CustomContentImageViewBinding =
        CustomContentImageViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** null clears the picture. */
    fun setImgUri(img: Uri?) {
        if (img == null) {
            // Clearing cancels any Glide load still pending for this view, so a late result can't
            // replace the cleared image.
            Glide.with(context).clear(binding.profileImageView)
            binding.profileImageView.setImageDrawable(null)
        } else {
            Glide.with(context)
                .load(img)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(binding.profileImageView)
        }
    }
}
