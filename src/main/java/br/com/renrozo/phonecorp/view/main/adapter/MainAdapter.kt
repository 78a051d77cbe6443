package br.com.renrozo.phonecorp.view.main.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.Channel
import br.com.renrozo.phonecorp.old.app.view.more.MoreFragment
import br.com.renrozo.phonecorp.services.BadgeManager
import br.com.renrozo.phonecorp.view.ModuleFragment
import br.com.renrozo.phonecorp.viewmodel.ModuleViewModel
import com.google.android.material.tabs.TabLayout

/**
 * One page per channel, in order. With more than five channels the first four get a page and the
 * fifth page is the "more" menu, which lists the rest.
 */
@Suppress("DEPRECATION")
class MainAdapter(fm: FragmentManager, private val listener: ModuleTabHolder.ModuleTabListener, val modules: List<Channel>) :
    FragmentPagerAdapter(fm) {

    companion object {
        const val MAX_TABS = 5
    }

    private val pageChannels: List<Channel?>
    private val fragments: List<ModuleFragment>
    private val holders = HashMap<Int, ModuleTabHolder>()
    private var libraryTitle: String? = null

    init {
        val shown = if (modules.size > MAX_TABS) modules.take(MAX_TABS - 1) else modules
        val pages = shown.mapNotNull { channel -> ModuleViewModel.newFragment(channel.type)?.let { Pair<Channel?, ModuleFragment>(channel, it) } } +
            if (modules.size > MAX_TABS) listOf(Pair<Channel?, ModuleFragment>(null, MoreFragment())) else emptyList()
        pageChannels = pages.map { it.first }
        fragments = pages.map { it.second }
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): ModuleFragment = fragments[position]

    fun getTitle(context: Context, position: Int): String {
        val channel = pageChannels.getOrNull(position) ?: return context.getString(R.string.mais)
        if (channel.type == "biblioteca" && libraryTitle != null) return libraryTitle!!
        return channel.name ?: ""
    }

    fun setLibraryTitle(title: String?) {
        libraryTitle = title
    }

    /**
     * Gives every tab its icon and badge.
     */
    fun setTabs(tabLayout: TabLayout) {
        val inflater = LayoutInflater.from(tabLayout.context)
        for (i in 0 until tabLayout.tabCount) {
            val holder = ModuleTabHolder(inflater, fragments[i].getIconResource(), pageChannels[i], listener)
            holders[i] = holder
            tabLayout.getTabAt(i)?.customView = holder.view
            changeTabBadge(tabLayout, i)
        }
    }

    /**
     * The "more" tab counts the new items of the modules it lists.
     */
    fun changeTabBadge(tabLayout: TabLayout, position: Int) {
        val holder = holders[position] ?: return
        val channel = pageChannels.getOrNull(position)
        val count = if (channel == null)
            modules.drop(MAX_TABS - 1).sumOf { BadgeManager.getBadgeCountByModule(it.type) }
        else BadgeManager.getBadgeCountByModule(channel.type)
        holder.setBadge(count)
    }

    /**
     * Leaving a module's tab marks its new items as seen (the forum keeps its unread topics).
     */
    fun clearBadge(tab: TabLayout.Tab, position: Int, context: Context) {
        val channel = pageChannels.getOrNull(position) ?: return
        if (channel.type == "forum") return
        BadgeManager.removeCount(channel.type, context)
        holders[position]?.setBadge(0)
    }
}
