/*
 * Shows each answer as a radio button and keeps the picked answer's id in the adapter, so after
 * any rebind only that row is checked. Every pick is reported to the listener with the answer's
 * id.
 */
package br.com.renrozo.phonecorp.view.polls.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.models.PollAnswer
import br.com.renrozo.phonecorp.view.polls.holder.PollVoteAnswerListener

/**
 * The answers of the vote screen, one of them picked at a time.
 */
class PollVoteAnswerAdapter(
    private val answers: List<PollAnswer>,
    private val listener: PollVoteAnswerListener
) : RecyclerView.Adapter<PollVoteAnswerAdapter.Holder>() {

    class Holder(val radio: RadioButton) : RecyclerView.ViewHolder(radio)

    /**
     * -1 marks that no answer has been picked yet.
     */
    private var selectedId = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_poll_answer, parent, false) as RadioButton
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val answer = answers[position]
        holder.radio.text = answer.answer
        holder.radio.isChecked = answer.id == selectedId
        holder.radio.setOnClickListener {
            selectedId = answer.id
            // All rows are redrawn so the button checked before is cleared.
            notifyDataSetChanged()
            listener.onVoteClicked(answer.id)
        }
    }

    override fun getItemCount() = answers.size
}
