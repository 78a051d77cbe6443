/*
 * Written by hand in place of the Kotlin Android Extensions plugin's generated view properties
 * for layout item_post: the views PostViewHolder uses, looked up in the row's view.
 */
package kotlinx.android.synthetic.main.item_post.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.view.components.ProfileImageView
import br.com.renrozo.phonecorp.view.components.ProfileLinkTextView

val View.tv_author: ProfileLinkTextView
    get() = findViewById(R.id.tv_author)

val View.tv_date: TextView
    get() = findViewById(R.id.tv_date)

val View.iv_author: ProfileImageView
    get() = findViewById(R.id.iv_author)

val View.iv_more: ImageView
    get() = findViewById(R.id.iv_more)

val View.tv_text: TextView
    get() = findViewById(R.id.tv_text)

val View.tv_read_more: TextView
    get() = findViewById(R.id.tv_read_more)

val View.container_likes: LinearLayout
    get() = findViewById(R.id.container_likes)

val View.iv_likes: ImageView
    get() = findViewById(R.id.iv_likes)

val View.tv_likes: TextView
    get() = findViewById(R.id.tv_likes)

val View.tv_liked: TextView
    get() = findViewById(R.id.tv_liked)

val View.container_comments: LinearLayout
    get() = findViewById(R.id.container_comments)

val View.tv_comments: TextView
    get() = findViewById(R.id.tv_comments)
