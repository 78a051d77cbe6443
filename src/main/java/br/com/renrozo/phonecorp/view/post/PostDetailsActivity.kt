/*
 * Shows one post taken from the launching Intent and keeps its like and comment counts in step
 * with the screens it opens. onCreate subscribes to the view model's likeChanged stream, then
 * bindPost fills author, date, text and attachment before bindComments and bindLikes. A like tap
 * goes through the view model, whose result updates the stored post, redraws the likes and is
 * rebroadcast. Returning from comments with RESULT_OK adds the new comments and broadcasts too;
 * both broadcasts use the action "POST_CHANGE".
 */
package br.com.renrozo.phonecorp.view.post

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.post.Post
import br.com.renrozo.phonecorp.util.DateUtils
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.util.ResourceUtils
import br.com.renrozo.phonecorp.util.firebase.CrashlyticsUtil
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.view.comment.CommentsActivity
import br.com.renrozo.phonecorp.view.likes.LikesActivity
import br.com.renrozo.phonecorp.viewmodel.post.PostDetailsViewModel

import java.util.Locale

import kotlinx.android.synthetic.main.activity_post_feed_details.*

import timber.log.Timber

/**
 * Post details activity
 */
class PostDetailsActivity : BaseActivity() {

    /**
     * Updated in place by the like observer and postCommented, so click handlers read current
     * counts.
     */
    private var post: Post? = null
    private var viewModel: PostDetailsViewModel? = null

    companion object {
        const val EXTRA_POST = "post"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_post_feed_details
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        setToolbar(app_toolbar)

        if (!intent.hasExtra(EXTRA_POST)) {
            finish()
        }

        viewModel = ViewModelProviders.of(this).get(PostDetailsViewModel::class.java)

        viewModel?.let {
            // Reads "post_likes" and "post_liked", falling back to 0 and false; an Intent with 5
            // and true shows "(5)" with the liked icon.
            it.likeChanged?.observe(this, Observer { intent ->
                if (intent != null) {
                    post?.likes = intent.getIntExtra("post_likes", 0)
                    post!!.userLiked = intent.getBooleanExtra("post_liked", false)

                    // Rebind Likes
                    bindLikes(post!!.likes, post!!.userLiked)

                    // The same Intent is relabelled and sent, so the broadcast carries the new
                    // counts plus the kind of change.
                    intent.action = "POST_CHANGE"
                    intent.putExtra("POST_CHANGE", "like")
                    sendBroadcast(intent)
                }
            })
        }

        bindPost(intent.getParcelableExtra(EXTRA_POST))
    }

    private fun bindPost(localPost: Post?) {
        if (localPost == null) {
            finish()
            return
        }

        post = localPost

        tv_author.text = localPost.author?.name
        tv_author.userId = localPost.author?.id

        // The last update time is preferred, the creation date used only when it is null; if
        // formatting returns null the date view is left unchanged and post id, author and package
        // go to CrashlyticsUtil with a Timber warning.
        DateUtils.dateToFormattedString(localPost.lastUpdate ?: localPost.date)?.let {
            tv_date.text = it
        } ?: run {
            CrashlyticsUtil.init(this)

            CrashlyticsUtil.setAdditionalDetails("incorrect date in post id: ${localPost.id} " +
                    "author: ${localPost.author}" +
                    " on app: ${applicationContext.packageName}")

            Timber.w(PhonecorpException(421, "Date is incorrect."))
        }


        localPost.author?.photoUrl?.let {
            iv_author.imgUrl = localPost.author!!.photoUrl
        }

        if (localPost.text.isNullOrBlank()) {
            tv_text.visibility = View.GONE
        } else {
            tv_text.text = localPost.text
        }

        localPost.fileOlds?.let {
            if (it.isNotEmpty()) {
                val mimeType = it[0].mimeType

                if (mimeType!!.contains("image")) {
                    iv_image.layout(0, 0, 0, 0)
                    ResourceUtils.setImage(Uri.parse(it[0].url), iv_image, R.drawable.image)
                } else {
                    iv_image.setImageResource(R.drawable.img_black)
                    iv_play.visibility = View.VISIBLE

                    iv_play.setOnClickListener { view ->
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(Uri.parse(it[0].url), "video/*")
                        view.context.startActivity(intent)
                    }
                }
            } else {
                wrapper_file.visibility = View.GONE
            }
        } ?: run {
            wrapper_file.visibility = View.GONE
        }

        // Comments
        bindComments(localPost.comments)

        // Likes
        bindLikes(localPost.likes, localPost.userLiked)
    }

    private fun bindComments(nrComments: Int) {
        tv_comments.text = getString(R.string.news_comments, nrComments)
        // bindComments runs again after each comment return; the check keeps a single listener,
        // which reads post.id on tap.
        if (!container_comments.hasOnClickListeners()) {
            container_comments.setOnClickListener {
                if (!PhonecorpApplication.isNetworkAvailable()) {
                    DialogUtils.init().showNoConnectionDialog(this)
                    return@setOnClickListener
                }

                val intent = Intent(this, CommentsActivity::class.java)

                val extras = Bundle()
                extras.putInt("extra_id", post!!.id)
                extras.putString("module_id", "post")
                intent.putExtras(extras)

                // Request code 111 is matched in onActivityResult.
                startActivityForResult(intent, 111)

                overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
            }
        }
    }

    private fun bindLikes(nrLikes: Int, liked: Boolean) {
        tv_liked.text = String.format(Locale.getDefault(), "(%d)", nrLikes)

        // Set Color by Liked
        tv_liked.setTextColor(ContextCompat.getColor(this, if (liked) R.color.like else android.R.color.tab_indicator_text))
        iv_likes.setImageDrawable(ContextCompat.getDrawable(this, if (liked) R.drawable.ic_liked else R.drawable.ic_like))
        tv_likes.setTextColor(ContextCompat.getColor(this, if (!liked) android.R.color.tab_indicator_text else R.color.like))

        // The listener removes itself on tap, so more taps do nothing until the view model's
        // result rebinds likes and this check attaches a fresh one.
        if (!container_likes.hasOnClickListeners()) {
            container_likes.setOnClickListener {
                container_likes.setOnClickListener(null)
                viewModel!!.like(post)
            }
        }

        // Reassigned on each bind; post.likes is read at tap time.
        tv_liked.setOnClickListener {
            if (!PhonecorpApplication.isNetworkAvailable(this)) {
                DialogUtils.init().showNoConnectionDialog(this)
            } else {
                val intent = Intent(this, LikesActivity::class.java)

                val extra = Bundle()
                extra.putInt("id", post!!.id)
                extra.putString("module", "post")
                extra.putInt("qty_likes", post!!.likes)
                intent.putExtras(extra)

                startActivity(intent)

                overridePendingTransition(R.anim.up_in, R.anim.none)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            111 -> postCommented(data!!)
        }
    }

    private fun postCommented(data: Intent) {
        // "qty" counts new comments, default 0; 4 comments plus qty 2 redraws as 6 and broadcasts
        // "POST_CHANGE" = "comment".
        val qty = data.getIntExtra("qty", 0)

        post!!.comments += qty

        bindComments(post!!.comments)

        data.action = "POST_CHANGE"
        data.putExtra("POST_CHANGE", "comment")
        sendBroadcast(data)
    }
}
