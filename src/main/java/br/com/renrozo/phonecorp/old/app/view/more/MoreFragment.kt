/*
 * Shows the menu entries that MoreViewModel publishes in a vertical RecyclerView. They reload
 * whenever the view model's channels change or a LIST_MENU broadcast arrives. The receiver is
 * registered with the view and unregistered when the view goes. A click either hands a link to the
 * browser or starts ModuleActivity for the entry's module.
 */
package br.com.renrozo.phonecorp.old.app.view.more

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.old.app.viewmodel.more.MoreViewModel
import br.com.renrozo.phonecorp.old.models.Menu
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.view.ModuleActivity
import br.com.renrozo.phonecorp.view.ModuleFragment
import com.bumptech.glide.Glide

/**
 * The "more" tab: the channels after the first four, each opening its module screen. The list is
 * rebuilt when the channels change and on the LIST_MENU broadcast (new badge counts).
 */
class MoreFragment : ModuleFragment() {

    companion object {
        const val MODULE_ID = "more"
    }

    private lateinit var viewModel: MoreViewModel
    /**
     * Created with the fragment, not the view, so the same adapter and its items are attached
     * again when the view is rebuilt.
     */
    private val adapter = MenuAdapter()
    private var receiver: BroadcastReceiver? = null

    override fun getModuleId(): String = MODULE_ID

    override fun getIconResource(): Int = R.drawable.ic_tab_more

    override fun onFirstVisible() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_more, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_more).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MoreFragment.adapter
        }
        viewModel = ViewModelProvider(this).get(MoreViewModel::class.java)
        // Observers use the view's lifecycle, so they stop when the view is destroyed and a
        // rebuilt view gets no duplicates; loadMenuList results reach the list only through
        // menuList.
        viewModel.menuList.observe(viewLifecycleOwner) { adapter.submit(it) }
        viewModel.channels.observe(viewLifecycleOwner) { viewModel.loadMenuList() }

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                viewModel.loadMenuList()
            }
        }
        // Not exported, so only the app itself can deliver LIST_MENU here; this pairs with the
        // unregister in onDestroyView.
        requireContext().registerReceiver(receiver, IntentFilter("LIST_MENU"), Context.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroyView() {
        // Unregistering here and clearing the field keeps one registration per view; without it
        // the receiver would outlive the view it reloads.
        receiver?.let { requireContext().unregisterReceiver(it) }
        receiver = null
        super.onDestroyView()
    }

    private fun open(menu: Menu) {
        // A link entry not meant for the in-app web view goes to the browser instead; with no URL,
        // or a host activity that is not a BaseActivity, the click does nothing.
        if (menu.id == "link" && !menu.webView) {
            menu.url?.let { (activity as? BaseActivity)?.openBrowser(it) }
            return
        }
        startActivity(Intent(requireContext(), ModuleActivity::class.java)
            .putExtra(ModuleActivity.EXTRA_MODULE_ID, menu.id)
            .putExtra(ModuleActivity.EXTRA_MODULE_NAME, menu.nome))
        requireActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    inner class MenuAdapter : RecyclerView.Adapter<MenuAdapter.Holder>() {
        private var items: List<Menu> = emptyList()

        fun submit(list: List<Menu>) {
            // Copies the list so later changes to the caller's list do not alter what the adapter
            // shows.
            items = ArrayList(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_more, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val menu = items[position]
            holder.name.text = menu.nome
            // Cancels any Glide load left from the entry this holder showed before, so a late
            // image cannot land on the new entry; a ready drawable then wins over the icon URL.
            Glide.with(holder.icon).clear(holder.icon)
            if (menu.icon != null) holder.icon.setImageDrawable(menu.icon)
            else if (menu.icon_url != null) Glide.with(holder.icon).load(menu.icon_url).into(holder.icon)
            holder.badge.text = menu.sizeBadge.toString()
            // The count is always written but shown only above zero: 3 shows "3", 0 hides the
            // badge.
            holder.badge.visibility = if (menu.sizeBadge > 0) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener { open(menu) }
        }

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val icon: ImageView = view.findViewById(R.id.iv_more_icon)
            val name: TextView = view.findViewById(R.id.tv_more_name)
            val badge: TextView = view.findViewById(R.id.tv_more_badge)
        }
    }
}
