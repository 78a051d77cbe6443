/*
 * Shows a paged list of polls in a RecyclerView and applies changes made on other screens to the
 * matching loaded item. updateVoted and updateItem take a result Intent that carries a parcelable
 * "poll", or for updateItem an "extra_id". They find the loaded item with the same id, copy the
 * new fields onto it in place, and save it to the local database on an IO thread. They then call
 * notifyItemChanged with a payload code, and the three-argument onBindViewHolder uses that code to
 * rebind only the comments, only the like, or the whole card. Only the latest save subscription is
 * kept, and dispose() cancels that one.
 */
package br.com.renrozo.phonecorp.view.polls.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.models.Poll
import br.com.renrozo.phonecorp.view.polls.holder.PollItemListener
import br.com.renrozo.phonecorp.view.polls.holder.PollViewHolder
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PollAdapter(diffCallback: DiffUtil.ItemCallback<Poll>, val listener: PollItemListener) :
    PagedListAdapter<Poll, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Payload codes sent through notifyItemChanged and read back in the three-argument
     * onBindViewHolder to choose how much of the card to rebind.
     */
    companion object {
        const val COMMENT_CHANGED = 1
        const val LIKE_CHANGED = 2
        const val VOTED = 3
    }

    /**
     * Each save overwrites this field, so it only ever refers to the most recent database write.
     */
    private var disposable: Disposable? = null

    /**
     * Invalidating the data source makes the paging library build a new one and reload from
     * scratch; any exception is logged and swallowed.
     */
    fun clear() {
        try {
            currentList?.dataSource?.invalidate()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * getItem returns null for a placeholder row that has not loaded yet, and that null is passed
     * straight to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as PollViewHolder).bind(item, listener)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read, and nothing is rebound if the item at that position is
        // still a placeholder; the comment and like branches expect comments, likes and userLiked
        // to be set.
        if (payloads.isNotEmpty() && holder is PollViewHolder) {
            val item = getItem(position)
            item?.let {
                when (payloads[0] as Int) {
                    COMMENT_CHANGED -> {
                        holder.bindComments(it.comments!!)
                    }
                    LIKE_CHANGED -> {
                        holder.bindLike(
                            it.likes!!,
                            it.userLiked!!,
                            listener
                        )
                    }
                    VOTED ->
                        holder.bind(
                            it,
                            listener
                        )
                }
            }

        } else {
            // An empty payload list reaches this branch, including the null payload updateItem
            // sends when both like and comments change, and the superclass then calls the
            // two-argument bind for a full rebind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Returns early if there is no "poll" extra or no list has loaded yet; only the first loaded
     * item with a matching id is updated.
     */
    fun updateVoted(data: Intent) {
        if (!data.hasExtra("poll")) return
        val poll = data.getParcelableExtra<Poll>("poll")
        for (item in currentList ?: return) {
            if (poll != null && item != null && item.id == poll.id) {
                item.userVoted = poll.userVoted
                item.comments = poll.comments
                item.likes = poll.likes
                item.userLiked = poll.userLiked
                item.answers = poll.answers
                item.showResults = poll.showResults
                save(item)
                // indexOf gives the item's position in the paged list, and the VOTED payload makes
                // the holder run its full bind.
                notifyItemChanged(currentList!!.indexOf(item), VOTED)
                break
            }
        }
    }

    /**
     * With only an "extra_id", the loaded poll is cloned to serve as the source; if the item
     * itself were used, adding qty would change item.comments too and the comparison below would
     * always find them equal.
     */
    fun updateItem(data: Intent) {
        var pollToUpdate: Poll? = null
        if (data.hasExtra("poll")) {
            pollToUpdate = data.getParcelableExtra("poll")
        } else {
            if (data.hasExtra("extra_id")) {
                // A missing id reads as 0.
                val id = data.getIntExtra("extra_id", 0)
                val poll = currentList?.firstOrNull { it.id == id }
                poll?.let {
                    try {
                        pollToUpdate = it.clone()
                    } catch (e: CloneNotSupportedException) {
                        Timber.e(e)
                    }
                }
            }
        }

        pollToUpdate?.let { source ->
            for (item in currentList ?: return) {
                if (item?.id == source.id) {
                    // LIKE_CHANGED if the liked state differs, COMMENT_CHANGED if the count does,
                    // null (a full rebind) if both do. For example, 4 comments plus a qty of 2
                    // gives 6, so the payload is COMMENT_CHANGED.
                    var changes: Int? =
                        if (item.userLiked != source.userLiked) LIKE_CHANGED else null
                    if (data.hasExtra("qty")) {
                        // A null comment count stays null even when qty is present.
                        source.comments = source.comments?.plus(data.getIntExtra("qty", 0))
                        changes =
                            if (item.comments != source.comments) COMMENT_CHANGED else changes
                    }
                    if (item.userLiked != source.userLiked && item.comments != source.comments) changes = null
                    // Only comments, likes and the liked flag are copied here; vote state, answers
                    // and showResults are left as they were, unlike in updateVoted.
                    item.comments = source.comments
                    item.likes = source.likes
                    item.userLiked = source.userLiked
                    save(item)
                    notifyItemChanged(currentList!!.indexOf(item), changes)
                    break
                }
            }
        }
    }

    /**
     * The reference is cleared only when the save was still active; one that is already disposed
     * stays stored.
     */
    fun dispose() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                disposable = null
            }
        }
    }

    /**
     * The insert runs inside Single.create on the IO scheduler, and the new subscription replaces
     * the previous one in disposable.
     */
    private fun save(poll: Poll) {
        disposable = Single.create<Any> {
            PhonecorpApplication.getDatabase().pollsDAO().insert(poll)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Every row uses the item_poll layout and a PollViewHolder, which is what the casts in
     * onBindViewHolder rely on.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_poll, viewGroup, false)
        return PollViewHolder(view)
    }
}
