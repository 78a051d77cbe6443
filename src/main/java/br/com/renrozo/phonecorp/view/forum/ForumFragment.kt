/*
 * Forum module tab. The view model's topics flow of PagingData feeds ForumAdapter, which also
 * receives unreadTopics. A load-state listener drives the refresh spinner and the error text, and
 * a data observer scrolls to the top when items are inserted at position 0. Other screens are
 * started through the host activity, so their results reach the activity and not this fragment.
 */
package br.com.renrozo.phonecorp.view.forum

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.Topic
import br.com.renrozo.phonecorp.databinding.FragmentForumBinding
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.view.ModuleFragment
import br.com.renrozo.phonecorp.view.forum.adapters.ForumAdapter
import br.com.renrozo.phonecorp.viewmodel.forum.ForumViewModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The forum tab: the topics the user takes part in with their unread counts. A topic opens its
 * messages; the button creates a topic (request 121, answered to the host activity).
 */
class ForumFragment : ModuleFragment() {

    companion object {
        const val MODULE_ID = "forum"
        /** The messages screen answers RESULT_DELETED (module "forum") to the host activity. */
        const val REQUEST_TOPIC = 122
    }

    /**
     * Lazy, so the view model is built on first use in onViewCreated, when the activity is
     * attached; requireNotNull throws if it isn't.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ForumViewModel.Factory(requireNotNull(activity).application)).get(ForumViewModel::class.java)
    }

    /**
     * Both are set in onCreateView and onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentForumBinding
    lateinit var adapter: ForumAdapter

    override fun getModuleId(): String = MODULE_ID

    override fun getIconResource(): Int = R.drawable.ic_forum

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentForumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.foruViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        adapter = ForumAdapter(viewModel.unreadTopics) { topic -> onClickTopic(topic) }
        adapter.addLoadStateListener { loadState ->
            binding.swipeRefresh.isRefreshing = loadState.mediator?.refresh is LoadState.Loading
            val error = loadState.refresh as? LoadState.Error
            binding.txtCenterMessage.text = error?.error?.message
            // The error text shows only over an empty list. For example, a failed refresh while 5
            // topics are cached keeps the list and hides the text.
            binding.txtCenterMessage.visibility =
                if (error != null && adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        // A topic just created is listed first; the list shows it rather than keep its old top.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) binding.rvTopics.scrollToPosition(0)
            }
        })
        binding.rvTopics.adapter = adapter

        // refresh reloads the paged list from its first page.
        binding.swipeRefresh.setOnRefreshListener { adapter.refresh() }
        binding.btnNewTopic.setOnClickListener {
            // Creating a topic needs the network; offline, a dialog is shown and nothing is
            // started.
            if (PhonecorpApplication.isNetworkAvailable()) {
                requireActivity().startActivityForResult(Intent(activity, CreateTopicActivity::class.java),
                        CreateTopicActivity.REQUEST_CREATE_TOPIC)
            } else {
                DialogUtils.init().showNoConnectionDialog(context)
            }
        }

        // collectLatest drops an older PagingData as soon as a new one comes. The coroutine is
        // bound to the view's lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.topics.collectLatest { adapter.submitData(it) }
        }
    }

    private fun onClickTopic(topic: Topic) {
        // A topic without an id sends 0.
        requireActivity().startActivityForResult(Intent(activity, TopicMessagesActivity::class.java)
                .putExtra(TopicMessagesActivity.EXTRA_TOPIC_ID, topic.id ?: 0), REQUEST_TOPIC)
    }
}
