/*
 * Fills one poll row of the feed and turns taps into calls on a PollItemListener. bind stores the
 * poll in the holder, then fills the question, date, highlight badge and the vote and results
 * buttons, and hands the like and comment counts to bindLike and bindComments. Those two write the
 * counts back into the stored poll, so the click handlers, which read the poll only when tapped,
 * send the latest values; they can be called again later to refresh just those parts. Taps on
 * comments, likes and the liked count pack Bundle extras into an Intent that is passed to the
 * listener.
 */
package br.com.renrozo.phonecorp.view.polls.holder

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.models.Poll
import br.com.renrozo.phonecorp.util.DateUtils
import br.com.renrozo.phonecorp.view.feed.adapter.FeedAdapter

import java.util.Locale

import kotlinx.android.synthetic.main.item_poll.view.*

/**
 * Extension PollViewHolder of FeedViewHolder
 */
class PollViewHolder(view: View) : FeedAdapter.FeedViewHolder(view) {

    // Layout resource inflated for this holder type; @JvmField exposes it to Java as a plain
    // static field.
    companion object {
        @JvmField
        val LAYOUT = R.layout.item_poll
    }

    // Poll last given to bind; the bind methods share it and every click handler reads it when
    // tapped.
    private var poll: Poll? = null

    fun bind(p: Poll?, listener: PollItemListener) {
        with(itemView) {

            // With a null poll nothing is touched, so a recycled row keeps whatever it showed
            // before.
            if (p != null) {
                this@PollViewHolder.poll = p

                tv_question.text = poll?.question

                // Bind Date
                tv_date.text = DateUtils.dateToFormattedString(poll?.date)

                // Check For Highlighted Type
                poll?.let {
                    tv_highlighted.visibility = if (it.highlighted) View.VISIBLE else View.GONE
                }

                // Check Vote
                if (poll?.userVoted!!) {
                    btn_vote.alpha = 0.5f
                    btn_vote.isEnabled = false
                    btn_vote.text = resources.getString(R.string.svy_voted)
                } else {
                    // Each branch sets alpha, enabled state and text, so a recycled row never
                    // keeps the previous poll's vote state.
                    btn_vote.alpha = 1f
                    btn_vote.isEnabled = true
                    btn_vote.text = resources.getString(R.string.svy_vote)
                    btn_vote.setOnClickListener { listener.onVoteClick(poll!!) }
                }

                // Check Show Results
                if (poll?.showResults!!) {
                    btn_results.alpha = 1f
                    btn_results.isEnabled = true
                    btn_results.setOnClickListener { listener.onShowResultsClick(poll!!) }
                } else {
                    btn_results.alpha = 0.5f
                    btn_results.isEnabled = false
                    // Clearing the listener stops a recycled row from opening the results of the
                    // poll it showed before.
                    btn_results.setOnClickListener(null)
                }

                // Likes
                bindLike(poll?.likes!!, poll?.userLiked!!, listener)

                // Comments
                bindComments(poll?.comments!!)

                // The extras carry the poll id and comment count under "poll_id" and
                // "poll_comments", both read at tap time.
                container_comments.setOnClickListener {
                    val data = Intent()
                    val extra = Bundle()
                    extra.putInt("poll_id", poll?.id!!)
                    extra.putInt("poll_comments", poll?.comments!!)
                    data.putExtras(extra)

                    listener.onCommentsClicked(data)
                }
            }
        }
    }

    fun bindLike(likes: Int, liked: Boolean, listener: PollItemListener) {
        with(itemView) {
            // Stored back so the liked-count tap below sends the new total; rebinding with 8 after
            // a like makes "qty_likes" 8.
            poll?.likes = likes
            poll?.userLiked = liked
            tv_liked.text = String.format(Locale.getDefault(), "(%d)", likes)

            // Set Color by Liked
            tv_liked.setTextColor(ContextCompat.getColor(context, if (liked) R.color.like else android.R.color.tab_indicator_text))
            iv_likes.setImageDrawable(ContextCompat.getDrawable(context, if (liked) R.drawable.ic_liked else R.drawable.ic_like))
            tv_likes.setTextColor(ContextCompat.getColor(context, if (!liked) android.R.color.tab_indicator_text else R.color.like))

            container_likes.setOnClickListener {
                // The handler removes itself on the first tap, so a second tap sends nothing until
                // bindLike runs again and attaches a new one.
                container_likes.setOnClickListener(null)
                val data = Intent()
                val extra = Bundle()
                extra.putParcelable("poll", poll)
                data.putExtras(extra)

                listener.onLikesClicked(data)
            }

            tv_liked.setOnClickListener {
                val data = Intent()
                val extra = Bundle()
                extra.putInt("id", poll?.id!!)
                // "module" is fixed to "enquete" here, while the post screen sends "post" under
                // the same key.
                extra.putString("module", "enquete")
                extra.putInt("qty_likes", poll?.likes!!)
                data.putExtras(extra)

                listener.onLikedItemClicked(data)
            }
        }
    }

    fun bindComments(comments: Int) {
        with(itemView) {
            // Kept in the poll so the comments tap in bind reports this count.
            poll?.comments = comments

            tv_comments.text = context.getString(R.string.news_comments, poll?.comments)
        }
    }
}
