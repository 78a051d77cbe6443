/*
 * Paged list of forum topics in which each row also shows an unread reply count. The count is
 * looked up from a separate forum summary passed in at construction. onBindViewHolder matches the
 * row's topic id against the summary entries and passes the count to the holder. The holder writes
 * the count into the binding as text and wires the row click.
 */
package br.com.renrozo.phonecorp.view.forum.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.renrozo.phonecorp.data.domain.Topic
import br.com.renrozo.phonecorp.databinding.AdapterTopicForumBinding
import br.com.renrozo.phonecorp.old.rest.models.ForumDataResponse

class ForumAdapter(private val forumDataResponse: ForumDataResponse?, private val listener: (Topic) -> Unit) :
    PagingDataAdapter<Topic, ForumAdapter.ViewHolder>(TopicDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for a placeholder slot in the paged list, and such a row is left
        // unbound.
        val item = getItem(position)
        item?.let {
            // Unread reply count for this topic, taken from the forum summary
            var total = 0
            // A null summary or no matching id leaves the count at 0. If several entries share an
            // id, the last one wins. For example, a summary entry with id 7 and total 3 puts "3"
            // on topic 7's row.
            forumDataResponse?.let { response ->
                response.topicos.forEach { topic ->
                    if (topic.id == it.id) total = topic.total
                }
            }
            holder.bind(it, listener, total)
        }
    }

    class ViewHolder(private val binding: AdapterTopicForumBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(topic: Topic, listener: (Topic) -> Unit, unreadReplies: Int) {
            binding.topic = topic
            binding.unreadReplies = unreadReplies.toString()
            binding.executePendingBindings()

            // The click hides this row's badge before calling the listener. Nothing here changes
            // the summary, so a rebind reads the same count from it again.
            binding.root.setOnClickListener {
                binding.tvBadge.visibility = View.INVISIBLE
                listener(topic)
            }
        }

        companion object {
            fun from(
                parent: ViewGroup
            ): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = AdapterTopicForumBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
