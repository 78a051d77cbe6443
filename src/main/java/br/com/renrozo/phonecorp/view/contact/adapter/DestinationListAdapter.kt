/*
 * Feeds a popup list of contacts. Each row is inflated fresh and shows the contact's name. Tapping
 * a row posts that contact to the shared LiveData and dismisses the popup. The adapter and every
 * row holder share the same LiveData and popup, so the pick reaches whoever observes that
 * LiveData.
 */
package br.com.renrozo.phonecorp.view.contact.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.models.Contact

class DestinationListAdapter(
    private val list: ArrayList<Contact>?,
    private val context: Context,
    private val currentContact: MutableLiveData<Contact?>,
    private val popupWindow: ListPopupWindow
) : BaseAdapter() {

    class DestinationViewHolder(
        view: View,
        private val currentContact: MutableLiveData<Contact?>,
        private val popupWindow: ListPopupWindow,
    ): RecyclerView.ViewHolder(view) {

        companion object {
            const val LAYOUT = R.layout.item_section_menu
        }

        fun bind(c: Contact?) {
            itemView.findViewById<TextView>(R.id.tv_section_name).text = c?.name
            itemView.setOnClickListener {
                // postValue lets the selection be set from any thread, and observers receive it
                // later on the main thread.
                currentContact.postValue(c)
                popupWindow.dismiss()
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        return LayoutInflater.from(context).inflate(R.layout.item_section_menu, parent, false)
            .also {
                val h = DestinationViewHolder(it, currentContact, popupWindow)
                h.bind(list!!.get(position))
                it.tag = h
            }
    }

    /**
     * With no list this returns an empty Contact instead of failing; getCount reports zero in that
     * case, so a list view will not normally ask.
     */
    override fun getItem(position: Int): Contact = if (list == null) Contact() else list[position]

    override fun getItemId(position: Int): Long = 0

    override fun getCount(): Int = list?.size ?: 0

}
