/*
 * Binds paged CalendarEvent items into data-bound rows and hands a tapped row's event to the
 * caller's callback. DIFF lets the paging library work out list changes by matching events on id
 * and comparing them whole.
 */
package br.com.renrozo.phonecorp.view.calendar

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.data.domain.CalendarEvent
import br.com.renrozo.phonecorp.databinding.AdapterCalendarEventBinding

/**
 * The paged event list under the month view; a tap on an event hands it to onClick.
 */
class CalendarEventAdapter(
    private val onClick: (CalendarEvent) -> Unit
) : PagingDataAdapter<CalendarEvent, CalendarEventAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: AdapterCalendarEventBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(AdapterCalendarEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * getItem gives null for a placeholder that isn't loaded yet; the method then returns
         * early, and the row is not bound.
         */
        val event = getItem(position) ?: return
        holder.binding.event = event
        /**
         * Binding at once, rather than on the next frame, gives the row its final content before
         * RecyclerView measures it.
         */
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { onClick(event) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CalendarEvent>() {
            // Rows with the same id are the same event; areContentsTheSame then uses
            // CalendarEvent's equals to decide whether the row is bound again.
            override fun areItemsTheSame(oldItem: CalendarEvent, newItem: CalendarEvent) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CalendarEvent, newItem: CalendarEvent) = oldItem == newItem
        }
    }
}
