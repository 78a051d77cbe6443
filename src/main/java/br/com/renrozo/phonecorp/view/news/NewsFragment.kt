/*
 * Shows the paged news of one section, with pull-to-refresh, a section header and an empty-list
 * message. loadNewsBySection swaps the observer on the view model's news list on every call and
 * sets the refresh to reload that same section and the section list. Item changes come from the
 * list listener through viewModel.changedNews, from screens opened by the list through newsOpened,
 * and from the feed through SharedViewModel. The first two are passed on to the feed; the last
 * only updates the adapter. View observers use viewLifecycleOwner.
 */
package br.com.renrozo.phonecorp.view.news

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import br.com.renrozo.phonecorp.Injection
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.SharedViewModel
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.Section
import br.com.renrozo.phonecorp.services.BadgeManager
import br.com.renrozo.phonecorp.view.ModuleActivity
import br.com.renrozo.phonecorp.view.ModuleFragment
import br.com.renrozo.phonecorp.view.main.MainActivity
import br.com.renrozo.phonecorp.view.news.adapter.NewsAdapter
import br.com.renrozo.phonecorp.view.news.adapter.NewsItemListenerImpl
import br.com.renrozo.phonecorp.viewmodel.news.NewsViewModel

/**
 * The news module (tab "noticias"): the paged news list of the chosen section. Changes made to a
 * news item here (like, comments) go to the feed through the shared view model, and the feed's
 * come back the same way.
 */
class NewsFragment : ModuleFragment() {

    private lateinit var mSharedViewModel: SharedViewModel
    private val mNewsItemListenerImpl = NewsItemListenerImpl()
    private val viewModel: NewsViewModel by viewModels()
    private val adapter = NewsAdapter(mNewsItemListenerImpl)

    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var rvNews: RecyclerView
    private lateinit var layoutSectionHeader: View
    private lateinit var tvSectionHeader: TextView
    private lateinit var tvMessage: TextView

    /**
     * The feed's changes are observed once per fragment, not per view, so a recreated view doesn't
     * add a second observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSharedViewModel = ViewModelProvider(PhonecorpApplication().viewModelStore,
                Injection.provideViewModelFactory(requireContext())).get(SharedViewModel::class.java)
        mSharedViewModel.getNewsChangedInFeedModule().observe(this) { news -> updateUI(news, true) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_news, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh = view.findViewById(R.id.swipe_refresh)
        rvNews = view.findViewById(R.id.rv_news)
        layoutSectionHeader = view.findViewById(R.id.layout_section_header)
        tvSectionHeader = view.findViewById(R.id.tv_section_header)
        tvMessage = view.findViewById(R.id.tv_message)

        // The item listener gets the host activity and this view model's changedNews and error, so
        // its results come back through the observers registered below.
        mNewsItemListenerImpl.setActivity(requireActivity())
        mNewsItemListenerImpl.setMutablesLiveData(viewModel.changedNews, viewModel.error)

        rvNews.layoutManager = LinearLayoutManager(context)
        rvNews.adapter = adapter

        viewModel.error.observe(viewLifecycleOwner) { error -> error?.let { observeError(it) } }
        viewModel.changedNews.observe(viewLifecycleOwner) { news -> news?.let { updateUI(it) } }

        // In MainActivity the section change goes out as a SECTION_UPDATE broadcast; any other
        // host is cast to ModuleActivity, which reloads its section itself.
        viewModel.hasSections.observe(viewLifecycleOwner) {
            if (activity is MainActivity) {
                requireActivity().sendBroadcast(Intent("SECTION_UPDATE"))
            } else {
                (activity as ModuleActivity).reloadSection()
            }
        }

        // A section that has no news falls back to every section.
        viewModel.noItems.observe(viewLifecycleOwner) {
            // Zero means nothing to do; any other value reloads with a new Section and makes the
            // host switch its own section to match.
            if (it != 0) {
                loadNewsBySection(Section())
                if (activity is MainActivity) {
                    (activity as MainActivity).loadSectionContentByModule(MODULE_ID, Section())
                } else {
                    (activity as ModuleActivity).reloadSection()
                }
            }
        }

        // The first load uses a new Section, the same one the empty-section fallback uses.
        loadNewsBySection(Section())
    }

    fun loadNewsBySection(section: Section) {
        showMessage(null)
        // The refresh listener is set again on each call, so a pull reloads the section now shown
        // and not an earlier one.
        swipeRefresh.setOnRefreshListener {
            loadNewsBySection(section)
            viewModel.getSections()
        }
        swipeRefresh.isRefreshing = true

        // sectionId 0 gets no header; any other section shows its name.
        if (section.sectionId == 0) {
            layoutSectionHeader.visibility = View.GONE
        } else {
            layoutSectionHeader.visibility = View.VISIBLE
            tvSectionHeader.text = section.name
        }

        // The old list's observer is removed before initializeNews, and the observer added below
        // attaches to whatever getNewsList returns after it, so only this section feeds the
        // adapter.
        viewModel.getNewsList().removeObservers(viewLifecycleOwner)
        viewModel.initializeNews(section)
        viewModel.getNewsList().observe(viewLifecycleOwner) { news ->
            adapter.submitList(news)
            swipeRefresh.isRefreshing = false
            // The message is only set here; the showMessage(null) at the top of this method is
            // what hides it.
            if (news.isEmpty()) showMessage(getString(R.string.no_news))
        }
    }

    override fun observeError(error: PhonecorpException) {
        swipeRefresh.isRefreshing = false
        // Only an empty adapter gets the no_news message, so news already listed stays visible
        // after a failed load.
        if (adapter.itemCount == 0) showMessage(getString(R.string.no_news))
        super.observeError(error)
    }

    private fun showMessage(message: String?) {
        tvMessage.visibility = if (message == null) View.GONE else View.VISIBLE
        tvMessage.text = message
    }

    /**
     * The flag stops a change that came from the feed from being sent back to it.
     */
    private fun updateUI(news: Intent, receivedFromFeed: Boolean = false) {
        adapter.updateItem(news)
        if (!receivedFromFeed) mSharedViewModel.sendNewsToFeedModule(news)
    }

    /**
     * Result of the details or comments screen opened from this list.
     */
    fun newsOpened(data: Intent?) {
        data?.let { updateUI(it) }
    }

    fun refresh() {
        // Rebinds every row from the current list; nothing is fetched.
        adapter.notifyDataSetChanged()
    }

    override fun onFirstVisible() {
        // Clears the news badge count before the base class handles the first show.
        BadgeManager.removeCount(MODULE_ID, context)
        super.onFirstVisible()
    }

    override fun onDestroyView() {
        // Releases what the adapter holds before the view is destroyed.
        adapter.dispose()
        super.onDestroyView()
    }

    override fun getIconResource() = R.drawable.ic_news

    override fun getModuleId() = MODULE_ID

    companion object {
        const val MODULE_ID = "noticias"
    }
}
