/*
 * Shows a video post in a list row by reusing the parent holder's binding and adding a preview of
 * the first attached file, which opens the video player when tapped.
 */
package br.com.renrozo.phonecorp.view.post.holder

import android.content.Intent
import android.view.View
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.models.post.Post
import br.com.renrozo.phonecorp.util.setVideoMessagePost
import br.com.renrozo.phonecorp.view.videos.VideoPlayerActivity
import kotlinx.android.synthetic.main.item_post_video.view.*

class PostVideoViewHolder(view: View) : PostViewHolder(view) {

    companion object {
        const val TYPE = 2
        @JvmField
        val LAYOUT = R.layout.item_post_video
    }

    override fun bind(post: Post?, listener: PostItemListener) = with(itemView) {
        super.bind(post, listener)

        if (post?.fileOlds != null && post.fileOlds!!.isNotEmpty()) {
            iv_image.setVideoMessagePost(post.fileOlds!![0])
        }

        iv_image.setOnClickListener {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            // The elvis return ends the click early when the post has no first file or that file's
            // url is null, so the player never opens without a url; playback always starts at time
            // 0.
            intent.putExtra("video_url", post?.fileOlds?.firstOrNull()?.url ?: return@setOnClickListener)
            intent.putExtra("video_current_time", 0)
            it.context.startActivity(intent)
        }
    }
}
