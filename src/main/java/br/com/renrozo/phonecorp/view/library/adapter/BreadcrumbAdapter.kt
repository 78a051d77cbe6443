/*
 * Shows each dataSet entry as a breadcrumb button and reports taps by position to a
 * BreadCrumbListener. onCreateViewHolder stores the parent's context in mContext, which
 * onBindViewHolder then reads, so binding relies on at least one view holder having been created
 * first.
 */
package br.com.renrozo.phonecorp.view.library.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.R

class BreadcrumbAdapter(
    private val dataSet: List<Array<Map<String, Any>>>,
    private val listener: BreadCrumbListener
) : RecyclerView.Adapter<BreadcrumbAdapter.BreadcrumbViewHolder>() {

    private lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreadcrumbViewHolder {
        mContext = parent.context

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_breadcrumb, parent, false)

        return BreadcrumbViewHolder(view)
    }

    override fun onBindViewHolder(holder: BreadcrumbViewHolder, position: Int) {
        // Position 0 ignores its dataSet entry and shows the library string with the divider
        // hidden. Other positions read the "nome" key from the map at index 1 of the entry's
        // array; for an entry [first, {nome: "Docs"}] the button reads "Docs".
        if (position == 0) {
            val mensagem = mContext.resources.getString(R.string.biblioteca)
            holder.bGoFolder.text = mensagem
            holder.tvDivider.visibility = View.GONE

        } else {
            val arrayItem = dataSet[position]
            val mensagem = arrayItem[1]["nome"] as String
            holder.bGoFolder.text = mensagem
            holder.tvDivider.visibility = View.VISIBLE
        }

        holder.bGoFolder.setOnClickListener {
            // The position captured here is the one from bind time, not a position looked up again
            // when the tap happens.
            listener.onBreadClick(position)
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    class BreadcrumbViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bGoFolder: Button = view.findViewById(R.id.bt_go_folder)
        val tvDivider: TextView = view.findViewById(R.id.tv_divider_breadcrumb)
    }

    interface BreadCrumbListener {
        fun onBreadClick(position: Int)
    }
}
