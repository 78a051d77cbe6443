/*
 * Screen for one topic, keyed by EXTRA_TOPIC_ID. onCreate binds the view model and registers
 * listeners and observers. Every onResume reads the topic again, and onTopicSet either closes with
 * RESULT_DELETED when the topic is null or, on the first non-null value, builds the paged adapter
 * and starts collecting messages. Navigation to a video, to editing and to details is driven by
 * the view model's LiveData, and the overflow menu offers edit and delete through a bottom sheet.
 */
package br.com.renrozo.phonecorp.view.forum

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.Topic
import br.com.renrozo.phonecorp.data.domain.TopicMessage
import br.com.renrozo.phonecorp.databinding.ActivityTopicMessagesBinding
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.view.forum.adapters.TopicMessagesAdapter
import br.com.renrozo.phonecorp.view.videos.VideoPlayerActivity
import br.com.renrozo.phonecorp.viewmodel.forum.TopicMessagesViewModel

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The messages of one topic, newest first: post a new one, edit or delete one (its author or a
 * topic admin), play an attached video, open the topic's details. When the topic is gone after
 * the details screen, the caller gets RESULT_DELETED with module "forum".
 */
class TopicMessagesActivity : BaseActivity() {

    companion object {
        const val EXTRA_TOPIC_ID = "extra_topic_id"
    }

    lateinit var binding: ActivityTopicMessagesBinding
    /**
     * Null until the topic first arrives. Once set, it also marks that setup is done, so later
     * topic values don't build a second adapter.
     */
    private var adapter: TopicMessagesAdapter? = null

    /**
     * Lazy, so the intent is read only after the activity exists; without the extra the id is 0.
     */
    private val viewModel by lazy {
        val topicId = intent.getIntExtra(EXTRA_TOPIC_ID, 0)
        ViewModelProvider(this, TopicMessagesViewModel.Factory(application, topicId)).get(TopicMessagesViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.activity_topic_messages

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // layoutId resolves to getLayoutId, so the binding inflates activity_topic_messages.
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        setToolbar(binding.appToolbar)

        attachListeners()
        // Both are in place before onResume, so the first topic value already finds its observer.
        attachObservers()
    }

    override fun onResume() {
        super.onResume()
        // The topic is read again on every return, so an edit shows at once and a deletion made
        // in the details screen closes this one.
        viewModel.setCurrentTopic()
    }

    private fun attachListeners() {
        binding.btnPostMessage.setOnClickListener {
            startActivity(Intent(this, PostMessageActivity::class.java)
                .putExtra(PostMessageActivity.EXTRA_TOPIC_ID, viewModel.topicId))
        }
        binding.ivGroup.setOnClickListener { viewModel.onClickDetails() }
        binding.tvGroupTitle.setOnClickListener { viewModel.onClickDetails() }
        // Until the adapter exists the safe call does nothing, so a pull reloads no data.
        binding.swipeRefresh.setOnRefreshListener { adapter?.refresh() }
    }

    private fun attachObservers() {
        viewModel.topic.observe(this, { onTopicSet(it) })
        viewModel.showProgress.observe(this, { showProgress(it) })
        viewModel.networkError.observe(this, { handleError(it) })
        // A start time of 0 plays the video from its beginning.
        viewModel.navigateToVideo.observe(this, { url ->
            startActivity(Intent(this, VideoPlayerActivity::class.java)
                .putExtra("video_url", url)
                .putExtra("video_current_time", 0))
        })
        // The event is split into message id and topic id, and the editor is started for a result
        // with REQUEST_CODE_EDIT_MESSAGE.
        viewModel.navigateToEditing.observe(this, { (messageId, topicId) ->
            startActivityForResult(Intent(this, PostMessageActivity::class.java)
                .putExtra(PostMessageActivity.EXTRA_MESSAGE, messageId)
                .putExtra(PostMessageActivity.EXTRA_TOPIC_ID, topicId),
                PostMessageActivity.REQUEST_CODE_EDIT_MESSAGE)
        })
        viewModel.navigateToDetails.observe(this, { topic ->
            topic ?: return@observe
            startActivity(Intent(this, TopicDetailsActivity::class.java)
                .putExtra(TopicDetailsActivity.EXTRA_TOPIC, topic.id ?: 0))
        })
    }

    private fun onTopicSet(topic: Topic?) {
        if (topic == null) {
            // Because the topic is read on every onResume, returning from a details screen after
            // the topic was deleted ends here.
            setResult(RESULT_DELETED, Intent().putExtra("module", "forum"))
            finish()
            return
        }
        // The adapter is built once, when the topic and so the user's admin rights are known.
        if (adapter != null) return
        // The user counts as admin if the topic or the app configuration says so; a null flag
        // counts as false. For example, topic.admin null with configuration admin true gives true.
        val isAdmin = topic.admin == true || viewModel.configuration.value?.admin == true
        val messagesAdapter = TopicMessagesAdapter({ viewModel.onClickMessage(it) }, { onClickOverflow(it) }, isAdmin)
        messagesAdapter.addLoadStateListener { loadState ->
            binding.swipeRefresh.isRefreshing = loadState.mediator?.refresh is LoadState.Loading
            val error = loadState.refresh as? LoadState.Error
            binding.txtCenterMessage.text = error?.error?.message
            // The error text shows only when no messages are loaded; with cached messages the list
            // stays visible.
            binding.txtCenterMessage.visibility =
                if (error != null && messagesAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        // A message just posted is listed first; the list shows it rather than keep its old top.
        messagesAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) binding.rvMessages.scrollToPosition(0)
            }
        })
        binding.rvMessages.adapter = messagesAdapter
        adapter = messagesAdapter
        // Collection runs in the activity's lifecycleScope and lasts until it is destroyed;
        // collectLatest switches to each new PagingData.
        lifecycleScope.launch {
            viewModel.getMessages(viewModel.topicId).collectLatest { messagesAdapter.submitData(it) }
        }
    }

    private fun onClickOverflow(message: TopicMessage) {
        val dialog = BottomSheetDialog(this)
        // Inflated with the root as parent only for layout params and not attached to it; the
        // dialog takes the view.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_post_menu, binding.root as ViewGroup, false)
        view.findViewById<LinearLayout>(R.id.container_edit).setOnClickListener {
            dialog.dismiss()
            viewModel.onClickEdit(message)
        }
        view.findViewById<LinearLayout>(R.id.container_remove).setOnClickListener {
            dialog.dismiss()
            // The message is deleted only after the user confirms; the confirmation dialog is
            // dismissed before the view model is asked to delete.
            DialogUtils.init().showOkCancelDialog(this, getString(R.string.str_warning), getString(R.string.dialog_message_delete)) {
                DialogUtils.init().dismiss()
                viewModel.deleteMessage(message)
            }
        }
        dialog.setContentView(view)
        dialog.show()
    }
}
