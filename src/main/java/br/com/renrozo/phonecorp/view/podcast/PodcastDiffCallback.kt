package br.com.renrozo.phonecorp.view.podcast

import androidx.recyclerview.widget.DiffUtil

import br.com.renrozo.phonecorp.data.domain.Podcast

/**
 * Rows are the same podcast when their ids match; they are redrawn when any field changed.
 */
class PodcastDiffCallback : DiffUtil.ItemCallback<Podcast>() {
    override fun areItemsTheSame(oldItem: Podcast, newItem: Podcast): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Podcast, newItem: Podcast): Boolean = oldItem == newItem
}
