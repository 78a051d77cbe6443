/*
 * Paged list of a topic's messages, each row showing a message with a video action and an optional
 * overflow action. The adapter decides for each row whether the overflow icon appears. It grants
 * it when the topic-admin flag given at construction is true or when the signed-in user wrote the
 * message. The holder then wires both click callbacks to that row's message.
 */
package br.com.renrozo.phonecorp.view.forum.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.renrozo.phonecorp.data.domain.Author
import br.com.renrozo.phonecorp.data.domain.TopicMessage
import br.com.renrozo.phonecorp.databinding.AdapterTopicMessageBinding
import br.com.renrozo.phonecorp.services.UserService

class TopicMessagesAdapter(private val onClickVideo: (TopicMessage) -> Unit, private val onClickOverflow: (TopicMessage) -> Unit, private val topicAdmin: Boolean) :
    PagingDataAdapter<TopicMessage, TopicMessagesAdapter.ViewHolder>(TopicMessageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return TopicMessagesAdapter.ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            // The holder takes onClickOverflow before onClickVideo, the reverse of the
            // constructor's order, so the two must not be swapped here.
            holder.bind(it, onClickOverflow, onClickVideo, topicAdmin || isAuthor(it.author))
        }
    }

    /**
     * A new UserService is created on every call, so each bound row does its own user lookup. Any
     * exception counts as not the author.
     */
    private fun isAuthor(author: Author?) = try {
        UserService().getUser()?.id == author?.id
    } catch (e: Exception) {
        false
    }

    class ViewHolder(private val binding: AdapterTopicMessageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            topicMessage: TopicMessage,
            onClickOverflow: (TopicMessage) -> Unit,
            onClickVideo: (TopicMessage) -> Unit,
            showOverflow: Boolean,
        ) {
            binding.topicMessage = topicMessage
            binding.executePendingBindings()
            // Set on every bind because holders are recycled: a holder that earlier showed the
            // icon must hide it again. GONE also frees the icon's space.
            binding.ivOverflow.visibility = if (showOverflow) View.VISIBLE else View.GONE
            // Both listeners are replaced on each bind, so clicks always refer to the message
            // currently shown in the recycled holder.
            binding.ivVideo.setOnClickListener { onClickVideo(topicMessage) }
            binding.ivOverflow.setOnClickListener { onClickOverflow(topicMessage) }
        }

        companion object {
            fun from(
                parent: ViewGroup
            ): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = AdapterTopicMessageBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
