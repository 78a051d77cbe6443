/*
 * Shows podcast episodes in a RecyclerView list, using PodcastEpisodeDiffCallback to work out row
 * changes. Each row gets the episode through data binding, then the holder sets the progress bar,
 * duration text and last-updated text by hand. Tapping a row passes its episode to the listener
 * given to the constructor.
 */
package br.com.renrozo.phonecorp.view.podcast

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.PodcastEpisode
import br.com.renrozo.phonecorp.databinding.AdapterPodcastEpisodeBinding
import br.com.renrozo.phonecorp.util.DateUtils

import java.util.Date

class EpisodeAdapter(
    private val listener: (PodcastEpisode) -> Unit
) : ListAdapter<PodcastEpisode, EpisodeAdapter.ViewHolder>(PodcastEpisodeDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }

    /**
     * The private constructor means holders are created only through from, which inflates the row
     * layout.
     */
    class ViewHolder private constructor(private val binding: AdapterPodcastEpisodeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(episode: PodcastEpisode, listener: (PodcastEpisode) -> Unit) {
            binding.episode = episode
            // Applies the bound episode at once instead of on the next frame, so a recycled row
            // shows the new data immediately.
            binding.executePendingBindings()

            setProgress(episode, binding)
            setDuration(binding, episode.duration)
            setLastUpdated(episode.lastUpdated, binding)

            binding.root.setOnClickListener {
                listener(episode)
            }
        }

        fun setProgress(episode: PodcastEpisode, binding: AdapterPodcastEpisodeBinding) {

            // Dividing as Double keeps the fraction: progress 30 with duration 120 gives 0.25,
            // then 25. Long division would give 0.
            binding.progressBar.progress = ((episode.progress / episode.duration.toDouble()) * 100).toInt()
        }

        fun setLastUpdated(date: Date, binding: AdapterPodcastEpisodeBinding) {
            binding.tvLastChanged.text = String.format(
                itemView.context.getString(R.string.last_updated),
                DateUtils.dateToFormattedString(date)
            )
        }

        fun setDuration(binding: AdapterPodcastEpisodeBinding, duration: Long) {
            // The duration is in seconds and is turned into milliseconds, so 90 becomes 90000.
            binding.tvDuration.text = DateUtils.millisecondsToInlineTime(duration * 1000)
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because the RecyclerView attaches the row itself.
                val binding = AdapterPodcastEpisodeBinding.inflate(layoutInflater, parent, false)

                return ViewHolder(binding)
            }
        }
    }

}
