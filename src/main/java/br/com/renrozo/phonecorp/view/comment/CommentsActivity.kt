/*
 * Lists and posts comments for one item. onCreate builds CommentsViewModel from the intent extras,
 * looks up the views and observes error and postCommentSuccess. The paged list comes from
 * commentsList, and reload drops its observer, calls reloadList and observes again, so the adapter
 * gets the fresh PagedList. Each successful post raises qty and reloads. onBackPressed returns the
 * item's ids and qty as the activity result.
 */
package br.com.renrozo.phonecorp.view.comment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.models.Comment
import br.com.renrozo.phonecorp.util.DateUtils
import br.com.renrozo.phonecorp.util.ResourceUtils
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.viewmodel.comments.CommentsViewModel

/**
 * Comments of one item: extras extra_id, module_id (noticia(s), video, enquete, post) and
 * "comes_from_the feed". Lists them and posts new ones; on leaving, the result carries the item
 * (extra_id, module_id) and how many comments were added (qty).
 */
class CommentsActivity : BaseActivity() {

    /**
     * Set once in onCreate after init returns a view model; every later use relies on that.
     */
    private lateinit var vm: CommentsViewModel
    private val adapter = CommentsAdapter()
    /**
     * Comments posted successfully during this visit. Only the postCommentSuccess observer raises
     * it.
     */
    private var qty = 0

    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var txtCenterMessage: TextView
    private lateinit var editComment: EditText
    private lateinit var btnSend: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When init returns null, the activity finishes before setContentView and before any
        // lateinit field is set, so none of the code below runs.
        val viewModel = ViewModelProviders.of(this).get(CommentsViewModel::class.java).init(intent.extras)
        if (viewModel == null) {
            finish()
            return
        }
        vm = viewModel

        setContentView(getLayoutId())
        setToolbar(findViewById<Toolbar>(R.id.toolbar))
        swipeRefresh = findViewById(R.id.swipe_refresh)
        txtCenterMessage = findViewById(R.id.txt_center_message)
        editComment = findViewById(R.id.edit_comment)
        btnSend = findViewById(R.id.btn_send_comment)

        val rvComments = findViewById<RecyclerView>(R.id.rv_comments)
        rvComments.layoutManager = LinearLayoutManager(this)
        rvComments.adapter = adapter

        // An error stops both the refresh spinner and the wait on the send button, so the user can
        // try again. A null value only resets them.
        vm.error.observe(this) { error ->
            swipeRefresh.isRefreshing = false
            btnSend.isEnabled = true
            error?.let { observeError(it) }
        }

        // Each success clears the input, enables the button again and reloads the list, so the new
        // comment is fetched.
        vm.postCommentSuccess.observe(this) {
            qty++
            editComment.text = null
            btnSend.isEnabled = true
            reload()
        }

        btnSend.setOnClickListener {
            val text = editComment.text.toString().trim()
            // Blank or whitespace-only text sends nothing. Otherwise the button stays disabled
            // until an error or a success arrives, so a second tap can't send the same text again.
            if (text.isNotEmpty()) {
                btnSend.isEnabled = false
                vm.sendComment(text)
            }
        }

        swipeRefresh.setOnRefreshListener { reload() }
        // The spinner shows from the start; the first list value or an error turns it off.
        swipeRefresh.isRefreshing = true
        observeList()
    }

    private fun reload() {
        // Removing the old observer first stops this activity from observing commentsList twice.
        // observeList then subscribes to whatever commentsList holds after reloadList.
        vm.commentsList.removeObservers(this)
        vm.reloadList()
        observeList()
    }

    private fun observeList() {
        vm.commentsList.observe(this) { comments ->
            adapter.submitList(comments)
            swipeRefresh.isRefreshing = false
            // The empty message shows only when a loaded list has no comments.
            txtCenterMessage.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
            txtCenterMessage.setText(R.string.no_comments)
        }
    }

    override fun onBackPressed() {
        val data = Intent()
        // The same keys the activity was started with, plus qty. For example, two successful posts
        // give qty 2.
        data.putExtra("extra_id", vm.contentId)
        data.putExtra("module_id", vm.moduleId)
        data.putExtra("qty", qty)
        data.putExtra("comes_from_the feed", vm.comesFromTheFeed())
        setResult(RESULT_OK, data)

        // The result is set before super.onBackPressed, which finishes the activity and delivers
        // it.
        super.onBackPressed()
        overridePendingTransition(R.anim.exit_in, R.anim.exit_out)
    }

    override fun getLayoutId() = R.layout.activity_comments

    class CommentsAdapter : PagedListAdapter<Comment, CommentsAdapter.CommentViewHolder>(DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
            return CommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false))
        }

        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            getItem(position)?.let { holder.bind(it) }
        }

        class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val ivPhoto: ImageView = view.findViewById(R.id.iv_user_photo)
            private val tvName: TextView = view.findViewById(R.id.tv_user_name)
            private val tvDate: TextView = view.findViewById(R.id.tv_comment_date)
            private val tvComment: TextView = view.findViewById(R.id.tv_comment)

            fun bind(comment: Comment) {
                // author may be null; the name then becomes null text.
                tvName.text = comment.author?.name
                tvDate.text = DateUtils.dateToFormattedString(comment.date)
                tvComment.text = comment.text
                ResourceUtils.setImage(Uri.parse(comment.author?.photoUrl ?: ""), ivPhoto, R.drawable.user_placeholder)
            }
        }

        companion object {
            private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Comment>() {
                override fun areItemsTheSame(oldItem: Comment, newItem: Comment) = oldItem.id == newItem.id

                // Only the text is compared, so a change in author or date alone doesn't bind a
                // row with the same id again.
                override fun areContentsTheSame(oldItem: Comment, newItem: Comment) = oldItem.text == newItem.text
            }
        }
    }
}
