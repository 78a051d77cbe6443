/*
 * Shows a feed of posts through PostAdapter, fed by LiveData from PostViewModel, and routes item
 * actions to other screens or to the view model. onViewCreated attaches the list and registers
 * observers on the view lifecycle. Through these observers, data flows from the view model into
 * the adapter, the add button and a centred message. Other screens are started from the host
 * activity, so their results arrive there and come back through reloadPosts, postCommented,
 * reloadEditedPost and postLiked. The swipe-refresh control is disabled while a load runs and
 * re-enabled when the next list arrives.
 */
package br.com.renrozo.phonecorp.view.post

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.models.post.Post
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.view.ModuleFragment
import br.com.renrozo.phonecorp.view.comment.CommentsActivity
import br.com.renrozo.phonecorp.view.likes.LikesActivity
import br.com.renrozo.phonecorp.view.post.adapter.PostAdapter
import br.com.renrozo.phonecorp.view.post.holder.PostItemListener
import br.com.renrozo.phonecorp.viewmodel.post.PostViewModel
import kotlinx.android.synthetic.main.fragment_post.*

class PostFragment : ModuleFragment(), PostItemListener {

    companion object {
        const val MODULE_ID = "colaboracao"
        const val REQUEST_CODE = 193
    }

    // Lazy so requireNotNull(activity) runs only on first use, after attachment; the provider is
    // scoped to this fragment, so the view model lives as long as the fragment and not just its
    // view.
    private val viewModel by lazy {
        ViewModelProvider(this, PostViewModel.Factory(requireNotNull(activity).application)).get(PostViewModel::class.java)
    }

    override fun getModuleId(): String = MODULE_ID

    // Created with the fragment rather than the view, so it keeps its items and is attached again
    // each time a view is built; DIFF_CALLBACK lets submitList work out which rows changed.
    private val adapter = PostAdapter(Post.DIFF_CALLBACK, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_post, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeError()

        rv_feed.layoutManager = LinearLayoutManager(context)
        // Tells the RecyclerView its own size does not depend on its contents, so item changes do
        // not force a layout of the whole list.
        rv_feed.setHasFixedSize(true)
        rv_feed.adapter = adapter

        observeList()
        setSwipeToRefresh()

        // Carries a pair of deleted post id and message; the progress dialog from
        // onPostRemoveClick is dismissed in every case, and an id of 0 leaves the list untouched
        // and shows nothing.
        viewModel.postDeleted.observe(viewLifecycleOwner, {
            DialogUtils.init().dismiss()
            if (it?.first == 0) return@observe

            adapter.deletePost(it?.first)
            DialogUtils.init().showDialog(context, it?.second)
        })

        // Ignored while the list is empty, since there is no row whose like count could change.
        viewModel.likeChanged.observe(viewLifecycleOwner) {
            if (adapter.itemCount <= 0) return@observe

            adapter.updateLikes(it)
        }

        viewModel.error.observe(viewLifecycleOwner) {
            if (it?.message?.contains("database") == true) return@observe

            observeError(it)
        }

        // Configuration and channels both run the same check, so whichever arrives later
        // re-evaluates; the verdict comes back through enablePosting.
        viewModel.configuration.observe(viewLifecycleOwner) {
            viewModel.verifyAbleToPost(it)
        }

        viewModel.channels.observe(viewLifecycleOwner) {
            viewModel.verifyAbleToPost(it)
        }

        viewModel.enablePosting.observe(viewLifecycleOwner) {
            enableAddButton(it)
        }
    }

    private fun observeList() {
        // Every new list ends a refresh, stopping the spinner and re-enabling swipe so reloadPosts
        // can run again.
        viewModel.postList.observe(viewLifecycleOwner, {
            swipe_refresh.isRefreshing = false
            swipe_refresh.isEnabled = true
            adapter.submitList(it)
        })
    }

    private fun enableAddButton(enable: Boolean) {
        if (enable) {
            fab_new_post.show()
            fab_new_post.setOnClickListener {
                if (PhonecorpApplication.isNetworkAvailable()) {
                    // Launched from the host activity with NEW_POST, so the result arrives in the
                    // activity's onActivityResult, not this fragment's; the activity has to pass
                    // it back.
                    requireActivity().startActivityForResult(Intent(activity, CreatePostActivity::class.java), CreatePostActivity.NEW_POST)
                } else {
                    DialogUtils.init().showNoConnectionDialog(context)
                }
            }
        } else {
            fab_new_post.hide()
        }
    }

    private fun setSwipeToRefresh() {
        swipe_refresh.setOnRefreshListener {
            reloadPosts()
        }
    }

    // Detaching and re-attaching the adapter and a new layout manager discards the shown rows and
    // starts again from the top before the items are cleared and new posts requested.
    fun reloadPosts() {
        swipe_refresh.isRefreshing = true
        swipe_refresh.isEnabled = false

        rv_feed.adapter = null
        rv_feed.layoutManager = null

        rv_feed.adapter = adapter
        rv_feed.layoutManager = LinearLayoutManager(context)

        adapter.notifyDataSetChanged()
        adapter.clear()

        viewModel.refreshPosts()

        // Adds the list observer only when none is registered, so repeated refreshes do not stack
        // observers.
        if (!viewModel.postList.hasObservers()) observeList()
    }

    private fun observeError() {
        viewModel.error.observe(viewLifecycleOwner, {
            // With no rows the error takes the place of the list as centred text; once rows exist
            // the centred text is hidden and the error appears in a dialog instead.
            if (adapter.itemCount == 0) {
                setCenterMessage(it?.message)
            } else {
                setCenterMessage(null)
                DialogUtils.init().showDialog(context, it!!.message)
            }
        })
    }

    private fun setCenterMessage(message: String?) {
        if (message == null) {
            txt_center_message.text = ""
            txt_center_message.visibility = View.GONE
        } else {
            txt_center_message.text = message
            txt_center_message.visibility = View.VISIBLE
        }
    }

    override fun onCommentsClicked(data: Intent?) {
        if (activity == null) {
            return
        }

        if (!PhonecorpApplication.isNetworkAvailable(activity)) {
            DialogUtils.init().showNoConnectionDialog(activity)
            return
        }

        if (data == null) return

        // The post id is read from the item's "post_id" extra, with 0 when absent, and passed on
        // as "extra_id" with module "post".
        val intent = Intent(activity, CommentsActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("extra_id", data.getIntExtra("post_id", 0))
        bundle.putString("module_id", "post")
        intent.putExtras(bundle)

        requireActivity().startActivityForResult(intent, 111)
        requireActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onLikesClicked(data: Intent?) {
        viewModel.like(data)
    }

    // Ignored while the list is empty; otherwise the adapter sets the comment count of the row
    // with this id.
    fun postCommented(postId: Int, qty: Int) {
        if (adapter.itemCount <= 0) return

        adapter.updateComments(postId, qty)
    }

    override fun onPostEditClick(post: Post) {
        val intent = Intent(context, CreatePostActivity::class.java)
        intent.putExtras(Bundle(1).apply {
            putParcelable("post", post)
        })

        // EDIT_POST goes to the host activity; the returned intent is expected to carry the edited
        // post under "post" for reloadEditedPost.
        requireActivity().startActivityForResult(intent, CreatePostActivity.EDIT_POST)
    }

    override fun onPostRemoveClick(postId: Int) {
        // Nothing is removed here: confirming shows a progress dialog and asks the view model, and
        // the outcome returns through postDeleted, which dismisses it.
        DialogUtils.init().showOkCancelDialog(context, getString(R.string.warning),
            getString(R.string.dialog_post_delete),
            View.OnClickListener {
                DialogUtils.init().dismiss()
                DialogUtils.init().showProgress(context, getString(R.string.loading))
                viewModel.remove(postId)
            })
    }

    fun reloadEditedPost(data: Intent?) {
        if (data == null) return

        // Expects the edited post as a Parcelable under "post"; the adapter replaces the matching
        // row.
        adapter.reloadPost(data.getParcelableExtra<Post>("post"))
    }

    // Pushes the change through the view model's likeChanged LiveData, so the same observer
    // updates the adapter; postValue allows calls from any thread.
    fun postLiked(intent: Intent) {
        viewModel.likeChanged.postValue(intent)
    }

    // Copies all extras of the item's intent unchanged into the LikesActivity intent.
    override fun onLikedItemClicked(data: Intent) {
        if (!PhonecorpApplication.isNetworkAvailable(activity)) {
            DialogUtils.init().showNoConnectionDialog(activity)
            return
        }

        val intent = Intent(activity, LikesActivity::class.java)
        intent.putExtras(data.extras!!)
        requireActivity().startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.up_in, R.anim.none)
    }

    override fun getIconResource(): Int = R.drawable.icon_colab_white

}
