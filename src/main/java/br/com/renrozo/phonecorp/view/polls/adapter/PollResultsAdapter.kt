/*
 * Lists each poll answer with a progress bar and a text giving its percentage and vote count. The
 * percentage arrives as text and is read as a number only for the bar.
 */
package br.com.renrozo.phonecorp.view.polls.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.models.PollAnswer

/**
 * The answers of the results screen with their share of the votes.
 */
class PollResultsAdapter(private val answers: List<PollAnswer>) :
    RecyclerView.Adapter<PollResultsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvAnswer: TextView = view.findViewById(R.id.tv_answer)
        val pbPercent: ProgressBar = view.findViewById(R.id.pb_percent)
        val tvPercent: TextView = view.findViewById(R.id.tv_percent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_poll_result, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val answer = answers[position]
        // A missing percentage shows as "0". For the bar, a comma decimal such as "33,3" is read
        // as 33.3, and text that is no number leaves the bar empty.
        val percent = answer.percent ?: "0"
        holder.tvAnswer.text = answer.answer
        // The bar's maximum is 1000, so "62.5" fills 625 of it.
        holder.pbPercent.progress = ((percent.replace(',', '.').toFloatOrNull() ?: 0f) * 10).toInt()
        // The text keeps the percentage exactly as received, and a missing vote count shows as 0.
        holder.tvPercent.text = holder.itemView.context.getString(R.string.svy_percent, percent, answer.votes ?: 0)
    }

    override fun getItemCount() = answers.size
}
