/*
 * A circular avatar view: Glide loads a Uri, a URL string or a Bitmap into the inner image and
 * falls back to user_placeholder. The round frame's size and corner radius are set from the view's
 * own width and height, and they are set again after every layout pass. When userId is set and the
 * profile-screen preference is on, tapping the image opens PublicProfileActivity for that user.
 */
package br.com.renrozo.phonecorp.view.components

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.ProfileImageViewBinding
import br.com.renrozo.phonecorp.services.PreferenceManager
import br.com.renrozo.phonecorp.view.publicprofile.PublicProfileActivity

import com.bumptech.glide.Glide

class ProfileImageView(context: Context, attrs: AttributeSet, defStyleAttrs: Int, defStylRes: Int) : LinearLayout(context, attrs, defStyleAttrs, defStylRes) {

    private val binding: ProfileImageViewBinding

    // Public methods
    var imgUri: Uri? = null
        set(img) {
            if (img == null) {
                Glide.with(context).load(R.drawable.user_placeholder)
                        .centerInside()
                        .into(binding.profileImageView)
            } else {
                Glide.with(context)
                        .load(img)
                        .dontAnimate()
                        .placeholder(R.drawable.user_placeholder)
                        .error(R.drawable.user_placeholder)
                        .into(binding.profileImageView)
            }
        }

    var imgUrl: String? = null
        set(img) {
            // isNullOrEmpty treats "" like null, so an empty URL shows the placeholder and starts
            // no network request.
            if (img.isNullOrEmpty()) {
                Glide.with(context).load(R.drawable.user_placeholder)
                        .centerInside()
                        .into(binding.profileImageView)
            } else {
                Glide.with(context)
                        .load(img)
                        .dontAnimate()
                        .placeholder(R.drawable.user_placeholder)
                        .error(R.drawable.user_placeholder)
                        .into(binding.profileImageView)
            }
        }

    var imgBitmap: Bitmap? = null
        set(img) {
            // Same two branches as the Uri setter: null gives the centered placeholder, and any
            // other bitmap is loaded with the placeholder for loading and errors.
            if (img == null) {
                Glide.with(context).load(R.drawable.user_placeholder)
                        .centerInside()
                        .into(binding.profileImageView)
            } else {
                Glide.with(context)
                        .load(img)
                        .dontAnimate()
                        .placeholder(R.drawable.user_placeholder)
                        .error(R.drawable.user_placeholder)
                        .into(binding.profileImageView)
            }
        }

    /**
     * Read only when the image is tapped; while it is null, taps do nothing.
     */
    var userId: Int? = null

    // Constructor
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttrs: Int) : this(context, attrs, defStyleAttrs, 0)

    init {
        // View
        binding = ProfileImageViewBinding.inflate(LayoutInflater.from(context), this, true)

        binding.profileImageView.setOnClickListener { onClickImage() }

        // View setup
        binding.profileImageView.layoutParams.height = height
        binding.profileImageView.layoutParams.width = width
        binding.roundFrame.layoutParams.height = height
        binding.roundFrame.layoutParams.width = width
        // A corner radius of half the width makes a square frame a circle: width 120 gives 60f,
        // and an odd width such as 121 also gives 60f because of integer division.
        binding.roundFrame.radius = (width / 2).toFloat()
    }

    // Layout callback
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Set again after every layout so the inner image and the round frame follow the size the
        // parent actually gave this view.
        binding.profileImageView.layoutParams.height = height
        binding.profileImageView.layoutParams.width = width
        binding.roundFrame.layoutParams.height = height
        binding.roundFrame.layoutParams.width = width
        binding.roundFrame.radius = (width / 2).toFloat()
    }

    private fun onClickImage() {
        val profileScreenIsOn = PreferenceManager.getShowProfile()

        // Navigation needs both a userId and the show-profile preference; if either is missing,
        // the tap is ignored.
        if (userId != null) {
            if (profileScreenIsOn) {
                val intent = Intent(context, PublicProfileActivity::class.java)
                // The null check just above makes the not-null assertion hold.
                intent.putExtra("extra_profile", userId!!)
                context.startActivity(intent)
            }
        }
    }
}
