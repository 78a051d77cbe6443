/*
 * Written by hand in place of the Kotlin Android Extensions plugin's generated view properties
 * for layout item_poll: the views PollViewHolder uses, looked up in the row's view.
 */
package kotlinx.android.synthetic.main.item_poll.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import br.com.renrozo.phonecorp.R

val View.tv_question: TextView
    get() = findViewById(R.id.tv_question)

val View.tv_date: TextView
    get() = findViewById(R.id.tv_date)

val View.tv_highlighted: TextView
    get() = findViewById(R.id.tv_highlighted)

val View.btn_vote: Button
    get() = findViewById(R.id.btn_vote)

val View.btn_results: Button
    get() = findViewById(R.id.btn_results)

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
