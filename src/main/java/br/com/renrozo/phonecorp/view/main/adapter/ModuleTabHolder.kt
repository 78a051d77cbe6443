package br.com.renrozo.phonecorp.view.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.Channel

/**
 * The custom view of one module tab: the module's icon and its count of new items. A link channel
 * that does not open inside the app opens its URL instead of selecting the tab.
 */
class ModuleTabHolder(inflater: LayoutInflater, iconResource: Int, channel: Channel?, listener: ModuleTabListener) {

    interface ModuleTabListener {
        fun onCustomTabClick(link: String)
    }

    val view: View = inflater.inflate(R.layout.item_module_tab, null, false)
    private val badge: TextView = view.findViewById(R.id.tv_tab_badge)

    init {
        view.findViewById<ImageView>(R.id.iv_tab_icon).setImageResource(iconResource)
        if (channel != null && channel.type == "link" && !channel.webview && channel.url != null)
            view.setOnClickListener { listener.onCustomTabClick(channel.url) }
        setBadge(0)
    }

    fun setBadge(count: Int) {
        badge.text = if (count > 99) "99+" else count.toString()
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
