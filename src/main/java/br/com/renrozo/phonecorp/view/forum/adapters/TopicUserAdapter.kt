/*
 * Shows the guests picked for a topic, each row with a name and a delete icon. ListAdapter diffs
 * each submitted list using the diff callback nested in TopicDetailsUserAdapter. Every row passes
 * its bound guest to the onDelete lambda given at construction.
 */
package br.com.renrozo.phonecorp.view.forum.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.data.domain.TopicUser
import br.com.renrozo.phonecorp.databinding.AdapterUserCreateTopicBinding

/**
 * The guests chosen for a topic being created or edited; the delete icon hands the guest to
 * onDelete.
 */
class TopicUserAdapter(private val onDelete: (TopicUser) -> Unit) :
    ListAdapter<TopicUser, TopicUserAdapter.ViewHolder>(TopicDetailsUserAdapter.TopicUserDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterUserCreateTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), onDelete)
    }

    class ViewHolder(private val binding: AdapterUserCreateTopicBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(user: TopicUser, onDelete: (TopicUser) -> Unit) {
            binding.user = user
            // Runs any layout expressions on user now rather than on the next frame, so they
            // cannot overwrite the name set just below.
            binding.executePendingBindings()
            binding.tvName.text = user.name
            // The listener captures this row's user, so a recycled row that is bound again
            // replaces it and clicks report the guest now shown.
            binding.icDelete.setOnClickListener { onDelete(user) }
        }
    }
}
