/*
 * Written by hand in place of the Kotlin Android Extensions plugin's generated view properties
 * for layout activity_post_feed_details: the views PostDetailsActivity uses, looked up in the
 * activity.
 */
package kotlinx.android.synthetic.main.activity_post_feed_details

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.view.components.ProfileImageView
import br.com.renrozo.phonecorp.view.components.ProfileLinkTextView

/**
 * Each getter calls findViewById on every access, with no caching, and the view type comes from
 * the property's declared type. Because that type is non-null, a missing id makes the access throw
 * rather than return null.
 */
val Activity.app_toolbar: Toolbar
    get() = findViewById(R.id.app_toolbar)

/**
 * The view with this id must be a ProfileLinkTextView, or the cast fails at access.
 */
val Activity.tv_author: ProfileLinkTextView
    get() = findViewById(R.id.tv_author)

val Activity.tv_date: TextView
    get() = findViewById(R.id.tv_date)

val Activity.iv_author: ProfileImageView
    get() = findViewById(R.id.iv_author)

val Activity.tv_text: TextView
    get() = findViewById(R.id.tv_text)

/**
 * Typed as plain View, so any kind of view under wrapper_file fits.
 */
val Activity.wrapper_file: View
    get() = findViewById(R.id.wrapper_file)

val Activity.iv_image: ImageView
    get() = findViewById(R.id.iv_image)

val Activity.iv_play: ImageView
    get() = findViewById(R.id.iv_play)

/**
 * The likes and comments containers share these ids with item_poll and item_post, whose properties
 * read them from a row's view instead of the activity.
 */
val Activity.container_likes: LinearLayout
    get() = findViewById(R.id.container_likes)

val Activity.iv_likes: ImageView
    get() = findViewById(R.id.iv_likes)

val Activity.tv_likes: TextView
    get() = findViewById(R.id.tv_likes)

val Activity.tv_liked: TextView
    get() = findViewById(R.id.tv_liked)

val Activity.container_comments: LinearLayout
    get() = findViewById(R.id.container_comments)

val Activity.tv_comments: TextView
    get() = findViewById(R.id.tv_comments)
