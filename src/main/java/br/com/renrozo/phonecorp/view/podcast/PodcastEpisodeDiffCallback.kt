package br.com.renrozo.phonecorp.view.podcast

import androidx.recyclerview.widget.DiffUtil

import br.com.renrozo.phonecorp.data.domain.PodcastEpisode

/**
 * Rows are the same episode when their ids match; they are redrawn when any field changed,
 * progress included.
 */
class PodcastEpisodeDiffCallback : DiffUtil.ItemCallback<PodcastEpisode>() {
    override fun areItemsTheSame(oldItem: PodcastEpisode, newItem: PodcastEpisode): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PodcastEpisode, newItem: PodcastEpisode): Boolean = oldItem == newItem
}
