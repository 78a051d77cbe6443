package br.com.renrozo.phonecorp.view.forum.adapters

import androidx.recyclerview.widget.DiffUtil

import br.com.renrozo.phonecorp.data.domain.Topic

/**
 * Topics are the same row when their ids match, and rebound when any field changed.
 */
class TopicDiffCallback : DiffUtil.ItemCallback<Topic>() {
    override fun areItemsTheSame(oldItem: Topic, newItem: Topic) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Topic, newItem: Topic) = oldItem == newItem
}
