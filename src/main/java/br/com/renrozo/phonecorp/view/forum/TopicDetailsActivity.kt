/*
 * Shows one forum topic with its member list and, for users who qualify, edit and delete buttons.
 * The topic id comes from the launching intent under EXTRA_TOPIC. It is handed to the view model
 * factory the first time viewModel is read, which happens in onCreate. onCreate binds the layout
 * and subscribes to the view model's live data. Each topic emission then refreshes the button
 * visibility, the adapter list and the click listeners. Deleting goes through a confirmation
 * dialog, and a true success value closes the screen.
 */
package br.com.renrozo.phonecorp.view.forum

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.Author
import br.com.renrozo.phonecorp.data.domain.Topic
import br.com.renrozo.phonecorp.databinding.ActivityTopicDetailsBinding
import br.com.renrozo.phonecorp.services.UserService
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.view.forum.adapters.TopicDetailsUserAdapter
import br.com.renrozo.phonecorp.viewmodel.forum.TopicDetailsViewModel

class TopicDetailsActivity : BaseActivity() {

    companion object {
        const val EXTRA_TOPIC = "extra_topic"
    }

    lateinit var binding: ActivityTopicDetailsBinding

    /**
     * Built on first access, which is the binding assignment in onCreate: the int extra under
     * EXTRA_TOPIC goes to the factory, so the view model is tied to that topic id.
     */
    private val viewModel by lazy {
        val extras = intent.extras
        val id = extras?.getInt(EXTRA_TOPIC)!!
        ViewModelProvider(this, TopicDetailsViewModel.Factory(application, id)).get(TopicDetailsViewModel::class.java)
    }

    val adapter = TopicDetailsUserAdapter()
    override fun getLayoutId() = R.layout.activity_topic_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        setToolbar(binding.appToolbar)
        binding.toolbarTitle.text = getString(R.string.title_group_details)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.rvUsers.adapter = adapter
        attachObservers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user comes back from the edit screen that
        // attachListeners starts.
        viewModel.setCurrentTopic()
    }

    private fun attachObservers() {
        viewModel.topic.observe(this, {
            onTopicSet(it)
        })
        viewModel.showProgress.observe(this, {
            showProgress(it)
        })
        viewModel.networkError.observe(this, {
            handleError(it)
        })
        viewModel.success.observe(this, {
            if (it) finish()
        })
    }

    fun onTopicSet(topic: Topic) {
        // Elvis binds tighter than ||, so this reads as (topic.admin, or false when null) OR the
        // signed-in user being the topic's author.
        setAdminControls(topic.admin ?: false || isAuthor(topic.author))
        adapter.submitList(topic.users)
        attachListeners(topic)
    }

    /**
     * Any exception thrown while reading the user through UserService is treated as not being the
     * author.
     */
    fun isAuthor(author: Author?) = try {
        UserService().getUser()?.id == author?.id
    } catch (e: Exception) {
        false
    }

    private fun setAdminControls(forumAdmin: Boolean) {
        // A null configuration counts as not admin, so forumAdmin alone then decides. INVISIBLE
        // hides the buttons but keeps their layout space.
        val isAdmin = viewModel.configuration.value?.admin == true || forumAdmin
        binding.btnDeleteTopic.visibility = if (isAdmin) View.VISIBLE else View.INVISIBLE
        binding.btnEditTopic.visibility = if (isAdmin) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Called on every topic emission, replacing the earlier listeners so the edit screen always
     * receives the latest topic id.
     */
    fun attachListeners(topic: Topic) {
        binding.btnEditTopic.setOnClickListener {
            Intent(this, CreateTopicActivity::class.java).apply {
                putExtra(EXTRA_TOPIC, topic.id)
                startActivity(this)
            }
        }
        binding.btnDeleteTopic.setOnClickListener {
            onClickDelete()
        }
    }

    private fun onClickDelete() {
        // The confirm callback closes the dialog before asking the view model to delete. The
        // screen itself closes later, when success turns true.
        DialogUtils.init().showOkCancelDialog(this, getString(R.string.str_warning), getString(R.string.dialog_message_delete)) {
            DialogUtils.init().dismiss()
            viewModel.deleteTopic()
        }
    }
}
