/*
 * Written by hand in place of the Kotlin Android Extensions plugin's generated view properties
 * for layout item_post_video: the view PostVideoViewHolder uses, looked up in the row's view.
 */
package kotlinx.android.synthetic.main.item_post_video.view

import android.view.View
import android.widget.ImageView
import br.com.renrozo.phonecorp.R

val View.iv_image: ImageView
    get() = findViewById(R.id.iv_image)
