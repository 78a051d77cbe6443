package br.com.renrozo.phonecorp.view.forum.adapters

import androidx.recyclerview.widget.DiffUtil

import br.com.renrozo.phonecorp.data.domain.TopicMessage

/**
 * Messages are the same row when their ids match, and rebound when any field changed.
 */
class TopicMessageDiffCallback : DiffUtil.ItemCallback<TopicMessage>() {
    override fun areItemsTheSame(oldItem: TopicMessage, newItem: TopicMessage) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TopicMessage, newItem: TopicMessage) = oldItem == newItem
}
