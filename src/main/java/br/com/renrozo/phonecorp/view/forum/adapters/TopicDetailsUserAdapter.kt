/*
 * Shows the users of a topic as a plain, non-paged list whose contents are swapped through
 * submitList. DiffUtil uses the nested callback to work out which rows changed. Each holder only
 * hands its user to the generated binding.
 */
package br.com.renrozo.phonecorp.view.forum.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.renrozo.phonecorp.data.domain.TopicUser
import br.com.renrozo.phonecorp.databinding.AdapterTopicDetailsUserBinding

class TopicDetailsUserAdapter : ListAdapter<TopicUser, TopicDetailsUserAdapter.ViewHolder>(TopicUserDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            holder.bind(it)
        }
    }

    /**
     * The private constructor means holders can only be made through from, which inflates the row
     * without attaching it to the parent.
     */
    class ViewHolder private constructor(private val binding: AdapterTopicDetailsUserBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(user: TopicUser) {
            binding.user = user
            binding.executePendingBindings()
        }

        companion object {
            fun from(
                parent: ViewGroup
            ): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = AdapterTopicDetailsUserBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }

    /**
     * Rows are matched by id and rebound only when old and new items are not equal by equals. A
     * user whose fields change keeps its row but is redrawn.
     */
    class TopicUserDiffCallback : DiffUtil.ItemCallback<TopicUser>() {
        override fun areItemsTheSame(oldItem: TopicUser, newItem: TopicUser) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: TopicUser, newItem: TopicUser) = oldItem == newItem
    }
}
