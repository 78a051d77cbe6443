/*
 * Backs a section-picker dialog list with a caller-supplied mutable list, inserting a blank
 * Section at index 0 as the "all" entry, so real sections start at index 1. getView recycles rows
 * through a ViewHolder stored in each row's tag and highlights the row whose index equals
 * selected. The get operator, setSelectedSection, add and clearSelection all change that index,
 * but clearSelection does not refresh the list.
 */
package br.com.renrozo.phonecorp.view.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.models.Section

import timber.log.Timber

/**
 * The adapter mutates sections directly, so the caller's list also gains the leading blank entry.
 */
class DialogSectionAdapter(private val sections: MutableList<Section>, private var moduleId: String, context: Context) : BaseAdapter() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private var selected = 0

    init {
        // Position 0 holds the "all" entry
        sections.add(0, Section())
    }

    override fun getCount(): Int  = sections.size

    /**
     * Returns the position, not the Section; the get operator returns the Section.
     */
    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int) = position.toLong()

    fun clearSelection(){
        selected = 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.item_section_menu, parent, false)
            viewHolder = ViewHolder(view.findViewById(R.id.tv_section_name), view.findViewById(R.id.root))
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        val context:Context = parent.context

        // Row 0's label depends on moduleId, for example "videos" shows all_videos, and any
        // unlisted id falls back to all_sections.
        when {
            position == 0 && "noticias" == moduleId -> viewHolder.textView.text = context.getString(R.string.all_noticias)
            position == 0 && "videos" == moduleId -> viewHolder.textView.text = context.getString(R.string.all_videos)
            position == 0 && "biblioteca" == moduleId -> viewHolder.textView.text = context.getString(R.string.all_library)
            position == 0 -> viewHolder.textView.text = context.getString(R.string.all_sections)
            else -> viewHolder.textView.text = sections[position].name
        }

        // Both branches set colors because a recycled row may still carry another position's
        // highlight.
        if(selected == position) {
            viewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSecondary))
            viewHolder.textView.setTextColor(ContextCompat.getColor(context, android.R.color.white))

            val packageName = context.packageName
            // When the package name contains "duratex", colorAccent overrides the colorSecondary
            // background set just above.
            if(packageName.contains("duratex")){
                viewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
                viewHolder.textView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            }
        } else {
            viewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
            viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.light_gray))
        }

        return view

    }

    /**
     * Rebuilds the list as blank entry plus the new sections, so three sections give a count of
     * four and reset the selection to "all".
     */
    fun add(sections: List<Section>, moduleId: String){
        this.sections.clear()
        this.sections.add(0, Section())
        this.sections.addAll(sections)
        selected = 0
        this.moduleId = moduleId
        notifyDataSetChanged()
    }

    /**
     * An index of -1 is logged and mapped to the "all" entry; any other out-of-range index throws
     * from the list.
     */
    operator fun get(index: Int): Section {
        var position = index

        if(index == -1){
            Timber.w("Index: %d, selected: %d, total: %d, ", index, selected, sections.size)
            position = 0
        }

        selected = position
        notifyDataSetChanged()

        return sections[position]
    }

    /**
     * This also removes the blank "all" entry, so add must run before get(0) is used again.
     */
    fun clear(){
        sections.clear()
        notifyDataSetChanged()
    }

    /**
     * The first section with a matching id wins; if none matches, the selection stays as it was
     * and the list is not refreshed.
     */
    fun setSelectedSection(sectionId: Int){
        for ((index, section) in sections.withIndex()) {
            if(section.sectionId == sectionId){
                selected = index
                notifyDataSetChanged()
                break
            }
        }
    }

    data class ViewHolder(val textView: TextView, val rootLayout: ConstraintLayout)
}
