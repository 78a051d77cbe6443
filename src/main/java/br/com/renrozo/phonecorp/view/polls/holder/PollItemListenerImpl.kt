/*
 * Handles clicks on poll cards: it opens the vote, results, comments and likes screens and toggles
 * a like through LikesRepository. The collaborators are set after construction. setActivity must
 * run before any handler, because mActivity is lateinit. setFeedViewModel is needed when
 * comesFromTheFeed is true, and setMutablesLiveData is needed otherwise. A like result goes out as
 * an Intent with a "poll" extra, which is the shape the adapter's updateItem reads. Pending like
 * requests are cleared when the activity is destroyed.
 */
package br.com.renrozo.phonecorp.view.polls.holder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.Poll
import br.com.renrozo.phonecorp.repository.likes.LikesRepository
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.view.comment.CommentsActivity
import br.com.renrozo.phonecorp.view.likes.LikesActivity
import br.com.renrozo.phonecorp.view.polls.PollResultsActivity
import br.com.renrozo.phonecorp.view.polls.PollVoteActivity
import br.com.renrozo.phonecorp.viewmodel.feed.FeedViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * comesFromTheFeed decides where like results are delivered, and it is also passed on to the vote
 * and comments screens.
 */
class PollItemListenerImpl constructor(val comesFromTheFeed: Boolean = false) :
    PollItemListener {
    /**
     * These stay null until setMutablesLiveData runs; until then errors and changed polls are
     * dropped through the safe calls.
     */
    var mError: MutableLiveData<PhonecorpException>? = null
    var mChangedPoll: MutableLiveData<Intent>? = null
    lateinit var mFeedViewModel: FeedViewModel
    lateinit var mActivity: Activity
    private val mDisposables = CompositeDisposable()

    /**
     * The destroy observer is only added when the activity is a LifecycleOwner, and each call adds
     * one more observer.
     */
    fun setActivity(activity: Activity) {
        this.mActivity = activity
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) mDisposables.clear()
        })
    }

    fun setFeedViewModel(feedViewModel: FeedViewModel) {
        this.mFeedViewModel = feedViewModel
    }

    fun setMutablesLiveData(
        changedPoll: MutableLiveData<Intent>,
        error: MutableLiveData<PhonecorpException>
    ) {
        this.mChangedPoll = changedPoll
        this.mError = error
    }

    override fun onVoteClick(poll: Poll) {
        if (!PhonecorpApplication.isNetworkAvailable()) {
            DialogUtils.init().showNoConnectionDialog(mActivity)
            return
        }
        // Checks for a network connection first; userVoted must be non-null, and a poll already
        // voted on only shows a dialog.
        if (poll.userVoted!!) {
            DialogUtils.init()
                .showDialog(mActivity, "${mActivity.getString(R.string.svy_voted)}.")
            return
        }
        val intent = Intent(mActivity, PollVoteActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("poll", poll)
        bundle.putBoolean("comes_from_the feed", comesFromTheFeed)
        intent.putExtras(bundle)
        // The vote and results screens share request code 247, so the caller handles both results
        // in one place.
        mActivity.startActivityForResult(intent, 247)
        mActivity.overridePendingTransition(R.anim.up_in, R.anim.none)
    }

    override fun onShowResultsClick(poll: Poll) {
        val intent = Intent(mActivity, PollResultsActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("poll", poll)
        bundle.putBoolean("from_item_click", true)
        intent.putExtras(bundle)
        mActivity.startActivityForResult(intent, 247)
        mActivity.overridePendingTransition(R.anim.up_in, R.anim.none)
    }

    override fun onLikesClicked(data: Intent?) {
        if (data == null) return
        if (!data.hasExtra("poll")) return
        val poll = data.getParcelableExtra<Poll>("poll") ?: return
        val disposable = CompositeDisposable()
        // Each request's container is added to the shared one, so the destroy observer also
        // cancels like requests still in flight.
        mDisposables.add(disposable)
        val likesRepository = LikesRepository()
        disposable.add(
            likesRepository.like(poll.id, "enquete", !poll.userLiked!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // Works on a clone so the poll taken from the incoming Intent stays
                        // unchanged.
                        val result = poll.clone()
                        // With 5 likes, a true result gives 6 and a false result gives 4; a null
                        // count stays null.
                        result.likes = if (it) poll.likes?.plus(1) else poll.likes?.minus(1)
                        result.userLiked = it
                        val pollIntent = Intent()
                        val bundle = Bundle()
                        bundle.putParcelable("poll", result)
                        pollIntent.putExtras(bundle)
                        when (comesFromTheFeed) {
                            true -> {
                                mFeedViewModel.updatePollCard(pollIntent)
                            }
                            else -> {
                                mChangedPoll?.postValue(pollIntent)
                            }
                        }
                    },
                    {
                        // The error is cast to PhonecorpException and posted only if mError is
                        // set.
                        mError?.postValue(it as PhonecorpException)
                    }
                )
        )
    }

    override fun onCommentsClicked(data: Intent?) {
        if (mActivity == null) return
        if (!PhonecorpApplication.isNetworkAvailable(mActivity)) {
            DialogUtils.init().showNoConnectionDialog(mActivity)
            return
        }
        val intent = Intent(mActivity, CommentsActivity::class.java)
        val bundle = Bundle()
        // The id is read from "poll_id" and sent as "extra_id", the key the adapter's updateItem
        // looks up; it becomes 0 when absent, and data must be non-null.
        bundle.putInt("extra_id", data?.getIntExtra("poll_id", 0)!!)
        bundle.putString("module_id", "enquetes")
        bundle.putBoolean("comes_from_the feed", comesFromTheFeed)
        intent.putExtras(bundle)
        // Request code 111 marks a return from the comments screen.
        mActivity.startActivityForResult(intent, 111)
        mActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onLikedItemClicked(data: Intent) {
        if (!PhonecorpApplication.isNetworkAvailable(mActivity)) {
            DialogUtils.init().showNoConnectionDialog(mActivity)
            return
        }
        val intent = Intent(mActivity, LikesActivity::class.java)
        // All extras of the incoming Intent are passed to LikesActivity unchanged, and that screen
        // is started without waiting for a result.
        intent.putExtras(data.extras!!)
        mActivity.startActivity(intent)
        mActivity.overridePendingTransition(R.anim.up_in, R.anim.none)
    }
}
