/*
 * Binds each Initial's letter and marks the selected one with bg_letter_selected. The adapter
 * never changes the selection itself; it hands taps to onClick. Because Initial is a data class,
 * DIFF treats a change in selected as a content change, so only the letters whose flag changed are
 * bound again.
 */
package br.com.renrozo.phonecorp.view.contactlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.AdapterInitialBinding

/**
 * The A-Z index of the contact list; the selected letter is marked, a tap hands it to onClick.
 */
class InitialAdapter(
    private val onClick: (Initial) -> Unit
) : ListAdapter<Initial, InitialAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: AdapterInitialBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(AdapterInitialBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val initial = getItem(position)
        holder.binding.initial = initial.letter
        holder.binding.executePendingBindings()
        /**
         * Background resource 0 removes the background, so a recycled row that was marked before
         * loses its mark.
         */
        holder.binding.initialBackground.setBackgroundResource(if (initial.selected) R.drawable.bg_letter_selected else 0)
        holder.itemView.setOnClickListener { onClick(initial) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Initial>() {
            // The letter identifies a row, so a change of selection is a content change of the
            // same item.
            override fun areItemsTheSame(oldItem: Initial, newItem: Initial) = oldItem.letter == newItem.letter
            override fun areContentsTheSame(oldItem: Initial, newItem: Initial) = oldItem == newItem
        }
    }
}
