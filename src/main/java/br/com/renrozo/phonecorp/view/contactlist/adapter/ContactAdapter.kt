/*
 * Binds PublicContact rows through data binding. submitList compares the new list against the old
 * one with DIFF on a background thread, matching contacts by id.
 */
package br.com.renrozo.phonecorp.view.contactlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.databinding.AdapterPublicContactBinding
import br.com.renrozo.phonecorp.models.user.PublicContact

/**
 * The contact list: photo and name of each colleague; a tap hands the contact to onClick.
 */
class ContactAdapter(
    private val onClick: (PublicContact) -> Unit
) : ListAdapter<PublicContact, ContactAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: AdapterPublicContactBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(AdapterPublicContactBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * ListAdapter items are non-null here, so unlike the paged adapters there is no
         * placeholder case.
         */
        val contact = getItem(position)
        holder.binding.contact = contact
        holder.binding.executePendingBindings()
        /**
         * The listener is set on the binding's rootView, a view inside the row's layout, so only
         * taps within that view reach onClick.
         */
        holder.binding.rootView.setOnClickListener { onClick(contact) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<PublicContact>() {
            override fun areItemsTheSame(oldItem: PublicContact, newItem: PublicContact) = oldItem.id == newItem.id
            // Contacts that are equal keep their row; any changed field binds it again.
            override fun areContentsTheSame(oldItem: PublicContact, newItem: PublicContact) = oldItem == newItem
        }
    }
}
