/*
 * Shows the polls module as a paged list of cards fed by PollsViewModel, and keeps it in step with
 * the feed module through a SharedViewModel. A poll changed here, through the card listener's
 * changedPoll or a vote result passed to refresh, updates its card and is sent to the feed. A poll
 * changed in the feed updates its card here without being sent back. Errors stop the refresh
 * spinner, and when no card is listed they show a "no polls" message.
 */
package br.com.renrozo.phonecorp.view.polls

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
import br.com.renrozo.phonecorp.models.Poll
import br.com.renrozo.phonecorp.services.BadgeManager
import br.com.renrozo.phonecorp.view.ModuleFragment
import br.com.renrozo.phonecorp.view.polls.adapter.PollAdapter
import br.com.renrozo.phonecorp.view.polls.holder.PollItemListenerImpl
import br.com.renrozo.phonecorp.viewmodel.polls.PollsViewModel

/**
 * The polls module ("enquetes"): a paged list of poll cards. Votes and results open their own
 * screens (request 247), whose result comes back through refresh.
 */
class PollsFragment : ModuleFragment() {

    private lateinit var mSharedViewModel: SharedViewModel
    private val mPollItemListenerImpl = PollItemListenerImpl()
    private val viewModel: PollsViewModel by viewModels()
    private val adapter = PollAdapter(Poll.DIFF_CALLBACK, mPollItemListenerImpl)

    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var tvMessage: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_polls, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card listener gets the activity and the two live data it reports into: its changes
        // come back below through updateUI, and its errors through observeError.
        mPollItemListenerImpl.setActivity(requireActivity())
        mPollItemListenerImpl.setMutablesLiveData(viewModel.changedPoll, viewModel.error)

        // SharedViewModel comes from PhonecorpApplication's view model store with the injected
        // factory, not from this fragment's own store.
        mSharedViewModel = ViewModelProvider(
            PhonecorpApplication().viewModelStore,
            Injection.provideViewModelFactory(requireContext())
        ).get(SharedViewModel::class.java)
        // Polls changed in the feed arrive here; the flag keeps them from being sent back.
        mSharedViewModel.getPollChangedInFeedModule().observe(viewLifecycleOwner) { updateUI(it, true) }

        swipeRefresh = view.findViewById(R.id.swipe_refresh)
        tvMessage = view.findViewById(R.id.tv_message)
        val rvPolls = view.findViewById<RecyclerView>(R.id.rv_polls)
        rvPolls.layoutManager = LinearLayoutManager(context)
        rvPolls.adapter = adapter
        // Any touch on the list clears this module's badge count; returning v.onTouchEvent(event)
        // still lets the list handle the touch itself.
        rvPolls.setOnTouchListener { v, event ->
            BadgeManager.removeCount(MODULE_ID, context)
            v.onTouchEvent(event)
        }

        swipeRefresh.setOnRefreshListener { loadPolls() }
        viewModel.error.observe(viewLifecycleOwner) { observeError(it) }
        viewModel.changedPoll.observe(viewLifecycleOwner) { updateUI(it) }
        // The first load starts as soon as the view exists.
        loadPolls()
    }

    /**
     * Hides any earlier "no polls" message, shows the spinner and asks the view model for the
     * list; the spinner stops when pollsList delivers or in observeError.
     */
    private fun loadPolls() {
        tvMessage.visibility = View.GONE
        swipeRefresh.isRefreshing = true
        viewModel.initializePolls()
        viewModel.pollsList.observe(viewLifecycleOwner) { polls ->
            adapter.submitList(polls)
            swipeRefresh.isRefreshing = false
        }
    }

    /**
     * receivedFromFeed is true only for polls that came from the feed module, and those are not
     * sent back to it.
     */
    private fun updateUI(data: Intent, receivedFromFeed: Boolean = false) {
        adapter.updateItem(data)
        if (!receivedFromFeed) mSharedViewModel.sendPollToFeedModule(data)
    }

    /**
     * With no data the list is fetched again; a vote's result ("poll") updates its card.
     */
    fun refresh(data: Intent?) {
        if (data == null) {
            loadPolls()
        } else {
            // A vote result goes through updateVoted and is then passed to the feed, as updateUI
            // does for other changes.
            adapter.updateVoted(data)
            mSharedViewModel.sendPollToFeedModule(data)
        }
    }

    /**
     * The result of opening a poll updates its card and reaches the feed; a null result changes
     * nothing.
     */
    fun pollOpened(data: Intent?) {
        data?.let { updateUI(it) }
    }

    override fun observeError(error: PhonecorpException) {
        swipeRefresh.isRefreshing = false
        // The message shows only when no card is listed, so an error during a refresh leaves
        // loaded cards in place.
        if (adapter.itemCount == 0) {
            tvMessage.text = getString(R.string.no_poll)
            tvMessage.visibility = View.VISIBLE
        }
        super.observeError(error)
    }

    override fun getIconResource() = R.drawable.ic_polls

    override fun getModuleId() = MODULE_ID

    companion object {
        const val MODULE_ID = "enquetes"
    }
}
