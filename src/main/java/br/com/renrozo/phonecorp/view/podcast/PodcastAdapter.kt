/*
 * Shows podcasts in a RecyclerView list, using PodcastDiffCallback to work out row changes. Each
 * row binds the podcast through data binding, fills the last-updated and duration texts, and sends
 * the tapped podcast to the listener given to the constructor.
 */
package br.com.renrozo.phonecorp.view.podcast

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.Podcast
import br.com.renrozo.phonecorp.databinding.AdapterPodcastBinding
import br.com.renrozo.phonecorp.util.DateUtils

import java.util.Date

class PodcastAdapter(
    private val listener: (Podcast) -> Unit
) : ListAdapter<Podcast, PodcastAdapter.ViewHolder>(PodcastDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }

    /**
     * The private constructor means holders are created only through from.
     */
    class ViewHolder private constructor(private val binding: AdapterPodcastBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(podcast: Podcast, listener: (Podcast) -> Unit) {
            binding.podcast = podcast
            // These texts are set before executePendingBindings, so the binding is flushed only
            // after them.
            setLastUpdated(podcast.lastUpdated, binding)
            // The podcast's duration is widened to Long before being scaled, so the
            // seconds-to-milliseconds product cannot overflow an Int.
            setDuration(binding, podcast.duration.toLong())
            binding.executePendingBindings()

            binding.root.setOnClickListener {
                listener(podcast)
            }
        }

        /**
         * A null date is handed to the formatter unchanged.
         */
        private fun setLastUpdated(date: Date?, binding: AdapterPodcastBinding) {
            binding.tvLastChanged.text = String.format(
                itemView.context.getString(R.string.last_updated),
                DateUtils.dateToFormattedString(date)
            )
        }

        private fun setDuration(binding: AdapterPodcastBinding, duration: Long) {
            // The duration is in seconds and is turned into milliseconds, so 90 becomes 90000.
            binding.tvDuration.text = DateUtils.millisecondsToInlineTime(duration * 1000)
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because the RecyclerView attaches the row itself.
                val binding = AdapterPodcastBinding.inflate(layoutInflater, parent, false)

                return ViewHolder(binding)
            }
        }
    }

}
