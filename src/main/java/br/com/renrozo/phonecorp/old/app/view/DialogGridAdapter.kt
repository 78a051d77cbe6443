package br.com.renrozo.phonecorp.old.app.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * The options of a grid dialog (take a photo, record a video, pick from the gallery): each one an
 * icon over its title; the option's id tells the click apart.
 */
class DialogGridAdapter(private val options: Array<MediaOption>) : BaseAdapter() {

    class MediaOption(val id: Int, val title: String, val icon: Int)

    override fun getCount() = options.size

    override fun getItem(position: Int): Any = options[position]

    override fun getItemId(position: Int) = options[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val option = options[position]
        val view = convertView as? TextView ?: TextView(parent.context).apply {
            gravity = Gravity.CENTER
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding / 2
        }
        view.text = option.title
        view.setCompoundDrawablesWithIntrinsicBounds(0, option.icon, 0, 0)
        return view
    }
}
