/*
 * A round image view that loads a Uri, a URL string or a Bitmap with Glide and shows
 * image_placeholder while loading and on failure. The round frame's size and corner radius come
 * from the view's own width and height and are set again after every layout pass.
 */
package br.com.renrozo.phonecorp.view.components

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.WebRoundImageViewBinding

import com.bumptech.glide.Glide

class WebRoundImageView(context: Context, attrs: AttributeSet, defStyleAttrs: Int, defStylRes: Int) : LinearLayout(context, attrs, defStyleAttrs, defStylRes) {

    private val binding: WebRoundImageViewBinding

    // Public methods
    var imgUri: Uri? = null
        set(img) {
            if (img == null) {
                // A null Uri shows the placeholder with centerCrop, which fills the frame and
                // crops what overflows.
                Glide.with(context).load(R.drawable.image_placeholder)
                        .centerCrop()
                        .into(binding.profileImageView)
            } else {
                Glide.with(context)
                        .load(img)
                        .dontAnimate()
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder)
                        .into(binding.profileImageView)
            }
        }

    var imgUrl: String? = null
        set(img) {
            // An empty string counts as missing, the same as null, and starts no request.
            if (img.isNullOrEmpty()) {
                Glide.with(context).load(R.drawable.image_placeholder)
                        .centerCrop()
                        .into(binding.profileImageView)
            } else {
                Glide.with(context)
                        .load(img)
                        .dontAnimate()
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder)
                        .into(binding.profileImageView)
            }
        }

    var imgBitmap: Bitmap? = null
        set(img) {
            // Unlike the Uri and URL setters there is no separate null branch: the value goes
            // straight to Glide, with image_placeholder for loading and errors.
            Glide.with(context)
                    .load(img)
                    .dontAnimate()
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .into(binding.profileImageView)
        }

    var userId: Int? = null

    // Constructor
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttrs: Int) : this(context, attrs, defStyleAttrs, 0)

    init {
        // View
        binding = WebRoundImageViewBinding.inflate(LayoutInflater.from(context), this, true)

        // View setup
        binding.profileImageView.layoutParams.height = height
        binding.profileImageView.layoutParams.width = width
        binding.roundFrame.layoutParams.height = height
        binding.roundFrame.layoutParams.width = width
        // The corner radius is half the width, so a view 200 px wide gets a radius of 100f and
        // looks circular when square.
        binding.roundFrame.radius = (width / 2).toFloat()
    }

    // Layout callback
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Set again after each layout so the inner image and the frame match the final size the
        // parent gave this view.
        binding.profileImageView.layoutParams.height = height
        binding.profileImageView.layoutParams.width = width
        binding.roundFrame.layoutParams.height = height
        binding.roundFrame.layoutParams.width = width
        binding.roundFrame.radius = (width / 2).toFloat()
    }
}
