/*
 * Binds a post to its list row and wires the row's taps to a PostItemListener. bind fills in
 * author, date and the more menu for owners or admins, then calls bindText, bindLikes and
 * bindComments in that order; subclasses such as the video holder call it first and then add their
 * own media. Comment and like taps are not handled here: they are packed into Intents with bundled
 * extras and passed to the listener. The menu's edit and remove actions call the listener
 * directly, and only the long-text case starts an activity itself.
 */
package br.com.renrozo.phonecorp.view.post.holder

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.models.post.Post
import br.com.renrozo.phonecorp.old.util.UserSession
import br.com.renrozo.phonecorp.util.DateUtils
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.view.post.PostDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.item_post.view.*
import java.util.Locale

open class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val TYPE = 0
        @JvmField
        val LAYOUT = R.layout.item_post
    }

    /**
     * A null post skips all binding, so a recycled row keeps whatever the previous post put into
     * it.
     */
    open fun bind(post: Post?, listener: PostItemListener) {
        post?.let {
            itemView.tv_author.text = it.author?.name
            itemView.tv_author.userId = it.author?.id
            // The edit time is shown when lastUpdate is set; otherwise the creation date is shown.
            itemView.tv_date.text = DateUtils.dateToFormattedString(it.lastUpdate ?: it.date)

            itemView.iv_author.userId = it.author?.id
            itemView.iv_author.imgUrl = it.author?.photoUrl
            itemView.iv_author.requestLayout()

            // Both branches set the visibility, so a recycled row never keeps the previous post's
            // menu button; the button appears only for the post's author or an admin user.
            val isOwner = it.author?.id == UserSession.getInstance(itemView.context).restoreUser().id
            when (isOwner || UserSession.getInstance(itemView.context).restoreUser().admin) {
                true -> {
                    itemView.iv_more.visibility = View.VISIBLE
                    // The connection check runs on every tap, so offline users get the
                    // no-connection dialog instead of the menu.
                    itemView.iv_more.setOnClickListener {_ ->
                        if (!PhonecorpApplication.isNetworkAvailable()) {
                            DialogUtils.init().showNoConnectionDialog(itemView.context)
                            return@setOnClickListener
                        }

                        createMoreDialog(it, listener)
                    }
                }
                false -> itemView.iv_more.visibility = View.GONE
            }

            bindText(it)
            bindLikes(it.likes, it.userLiked, it, listener)
            bindComments(it.comments, it, listener)
        }
    }

    fun bindComments(comments: Int,
                     post: Post,
                     listener: PostItemListener) {
        // The count comes from the argument, but the bundle below reads post.comments, so callers
        // pass the same value for both.
        itemView.tv_comments.text = itemView.context.getString(R.string.news_comments, comments)
        itemView.container_comments.setOnClickListener(null)
        // The Intent has no target component; it only carries post_id and post_comments for the
        // listener to act on.
        itemView.container_comments.setOnClickListener {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putInt("post_id", post.id)
            bundle.putInt("post_comments", post.comments)
            intent.putExtras(bundle)
            listener.onCommentsClicked(intent)
        }
    }

    fun bindLikes(likes: Int,
                  liked: Boolean,
                  post: Post,
                  listener: PostItemListener) = with(itemView) {
        // The like count is shown in parentheses, for example 12 becomes "(12)"; liked posts get
        // the like colour and the filled icon.
        tv_liked.text = String.format(Locale.getDefault(), "(%d)", likes)
        tv_liked.setTextColor(ContextCompat
                .getColor(context, if (liked) R.color.like else android.R.color.tab_indicator_text))

        iv_likes.setImageDrawable(ContextCompat
                .getDrawable(context, if (liked) R.drawable.ic_liked else R.drawable.ic_like))

        tv_likes.setTextColor(ContextCompat
                .getColor(context, if (liked) R.color.like else android.R.color.tab_indicator_text))

        container_likes.setOnClickListener(null)
        container_likes.setOnClickListener {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putParcelable("post", post)
            intent.putExtras(bundle)

            // After the first tap the container ignores further taps until bindLikes runs again,
            // which prevents repeated like requests.
            container_likes.setOnClickListener(null)

            listener.onLikesClicked(intent)
        }

        // Tapping the count sends the id, the module name "post" and post.likes to the listener,
        // separate from the like toggle above.
        tv_liked.setOnClickListener {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putInt("id", post.id)
            bundle.putString("module", "post")
            bundle.putInt("qty_likes", post.likes)
            intent.putExtras(bundle)
            listener.onLikedItemClicked(intent)
        }
    }

    private fun bindText(post: Post) = with(itemView) {
        // Null or whitespace-only text hides both the text and the read-more link, and the method
        // returns early.
        if (post.text == null || post.text!!.isBlank()) {
            tv_text.visibility = View.GONE
            tv_read_more.visibility = View.GONE
            return@with
        }

        tv_text.visibility = View.VISIBLE

        when (post.text!!.length <= 200) {
            true -> {
                tv_text.text = post.text
                tv_read_more.visibility = View.GONE
            }

            false -> {
                // For text longer than 200 characters, the first 199 are shown followed by "...";
                // a 250-character text shows 199 characters plus the ellipsis.
                tv_text.text = "${post.text!!.substring(0, 199)}..."
                tv_read_more.visibility = View.VISIBLE
                tv_read_more.setOnClickListener {
                    // The first tap on read more expands text of up to 400 characters in place and
                    // hides the link; a 500-character text opens PostDetailsActivity with the
                    // whole post instead.
                    when (post.text!!.length <= 400) {
                        true -> {
                            tv_text.text = post.text
                            tv_read_more.visibility = View.GONE
                        }

                        false -> {
                            val intent = Intent(context, PostDetailsActivity::class.java)
                            intent.putExtra("post", post)
                            context.startActivity(intent)
                        }
                    }
                }

            }
        }
    }

    private fun createMoreDialog(post: Post,
                                 listener: PostItemListener) {
        val dialog = BottomSheetDialog(itemView.context)
        // The row is passed as parent only so the menu layout gets matching layout params;
        // attachToRoot is false because the view belongs to the dialog.
        val view = LayoutInflater.from(itemView.context).inflate(R.layout.layout_post_menu, itemView as ViewGroup, false)

        val containerEdit = view.findViewById<LinearLayout>(R.id.container_edit)
        val containerRemove = view.findViewById<LinearLayout>(R.id.container_remove)

        // Each option dismisses the sheet before calling the listener, so the sheet is closed
        // whatever the listener does next.
        containerEdit.setOnClickListener {
            dialog.dismiss()
            listener.onPostEditClick(post)
        }

        containerRemove.setOnClickListener {
            dialog.dismiss()
            listener.onPostRemoveClick(post.id)
        }

        dialog.setContentView(view)
        dialog.show()
    }
}
