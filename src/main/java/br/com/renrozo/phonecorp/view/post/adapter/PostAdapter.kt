package br.com.renrozo.phonecorp.view.post.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import br.com.renrozo.phonecorp.models.post.Post
import br.com.renrozo.phonecorp.view.post.holder.PostItemListener
import br.com.renrozo.phonecorp.view.post.holder.PostVideoViewHolder
import br.com.renrozo.phonecorp.view.post.holder.PostViewHolder

/**
 * The paged posts of the collaboration wall; a post whose first file is not an image shows in the
 * video row. Likes, comments and edits change the loaded post in place.
 */
class PostAdapter(diffCallback: DiffUtil.ItemCallback<Post>, private val listener: PostItemListener) :
    PagedListAdapter<Post, PostViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int {
        val mimeType = getItem(position)?.fileOlds?.firstOrNull()?.mimeType
        return if (mimeType != null && !mimeType.contains("image")) PostVideoViewHolder.TYPE else PostViewHolder.TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            PostVideoViewHolder.TYPE -> PostVideoViewHolder(inflater.inflate(PostVideoViewHolder.LAYOUT, parent, false))
            else -> PostViewHolder(inflater.inflate(PostViewHolder.LAYOUT, parent, false))
        }
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    private fun positionOf(postId: Int?): Int = currentList?.indexOfFirst { it?.id == postId } ?: -1

    /**
     * The post is already gone from the server and the stored posts, so the list is loaded again
     * without it.
     */
    fun deletePost(postId: Int?) {
        if (positionOf(postId) >= 0) currentList?.dataSource?.invalidate()
    }

    /** Reads "post_id", "post_likes" and "post_liked". */
    fun updateLikes(intent: Intent?) {
        intent ?: return
        val position = positionOf(intent.getIntExtra("post_id", 0))
        if (position < 0) return
        getItem(position)?.let {
            it.likes = intent.getIntExtra("post_likes", it.likes)
            it.userLiked = intent.getBooleanExtra("post_liked", it.userLiked)
            notifyItemChanged(position)
        }
    }

    /** qty new comments were added to the post. */
    fun updateComments(postId: Int, qty: Int) {
        val position = positionOf(postId)
        if (position < 0) return
        getItem(position)?.let {
            it.comments += qty
            notifyItemChanged(position)
        }
    }

    /** Shows the edited post in place of the loaded one. */
    fun reloadPost(post: Post?) {
        post ?: return
        val position = positionOf(post.id)
        if (position < 0) return
        getItem(position)?.let {
            it.text = post.text
            it.fileOlds = post.fileOlds
            it.lastUpdate = post.lastUpdate
            notifyItemChanged(position)
        }
    }

    fun clear() {
        submitList(null)
    }
}
