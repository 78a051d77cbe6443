/*
 * Handles clicks on video list items by opening the player, likes, share chooser or comments
 * screens from a host activity, and by toggling a video's like through LikesRepository. The host
 * must call setActivity before any click, and setFeedViewModel as well when comesFromTheFeed is
 * true, because those lateinit fields are read directly. A like result goes either to the feed
 * view model or to the changed-video LiveData, and errors go to the error LiveData set by
 * setMutablesLiveData. Pending like requests are held in a CompositeDisposable, which is cleared
 * when the activity's lifecycle reaches ON_DESTROY.
 */
package br.com.renrozo.phonecorp.view.videos.adapter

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
import br.com.renrozo.phonecorp.models.Video
import br.com.renrozo.phonecorp.repository.likes.LikesRepository
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.view.comment.CommentsActivity
import br.com.renrozo.phonecorp.view.likes.LikesActivity
import br.com.renrozo.phonecorp.view.videos.VideoPlayerActivity
import br.com.renrozo.phonecorp.view.videos.YoutubePlayerActivity
import br.com.renrozo.phonecorp.viewmodel.feed.FeedViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * comesFromTheFeed decides where like updates are sent and is forwarded to the comments screen.
 */
class VideoItemListenerImpl @JvmOverloads constructor(val comesFromTheFeed: Boolean = false) :
    VideoItemListener {

    lateinit var mActivity: Activity
    lateinit var mFeedViewModel: FeedViewModel

    /**
     * If setMutablesLiveData is never called, both of these stay null and the posts to them are
     * skipped.
     */
    var mChangedVideo: MutableLiveData<Intent>? = null
    var mError: MutableLiveData<PhonecorpException>? = null

    private val mDisposables = CompositeDisposable()

    fun setActivity(activity: Activity) {
        // The observer is added only when the activity is a LifecycleOwner; otherwise this class
        // never clears mDisposables.
        mActivity = activity
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) mDisposables.clear()
        })
    }

    fun setFeedViewModel(feedViewModel: FeedViewModel) {
        mFeedViewModel = feedViewModel
    }

    fun setMutablesLiveData(
        changedVideo: MutableLiveData<Intent>,
        error: MutableLiveData<PhonecorpException>
    ) {
        mChangedVideo = changedVideo
        mError = error
    }

    override fun onItemClicked(video: Video) {
        val context = PhonecorpApplication.getInstance()
        // With no network, the click does nothing and shows no dialog, unlike the comments click.
        if (PhonecorpApplication.isNetworkAvailable(context)) {
            val bundle = Bundle()
            bundle.putSerializable("video_id", video.id)
            bundle.putSerializable("video_url", video.url)

            // Any URL containing "youtube.com", such as a watch link, opens YoutubePlayerActivity,
            // which reads the same "video_id" and "video_url" extras. Every other URL opens
            // VideoPlayerActivity.
            val activityTarget =
                if (video.url.contains("youtube.com")) YoutubePlayerActivity::class.java
                else VideoPlayerActivity::class.java
            val intent = Intent(mActivity, activityTarget)
                .putExtras(bundle)
            mActivity.startActivity(intent)
        }
    }

    override fun onLikedItemClicked(data: Intent) {
        // Requires data to carry extras; the !! throws if it has none.
        val intent = Intent(mActivity, LikesActivity::class.java).putExtras(data.extras!!)
        mActivity.startActivity(intent)
        mActivity.overridePendingTransition(R.anim.up_in, R.anim.none)
    }

    override fun onShareVideosItemClicked(data: Intent?) {
        val intent = Intent.createChooser(data, null)
        mActivity.startActivity(intent)
    }

    override fun onCommentsVideoItemClicked(videoId: Int) {
        mActivity ?: return
        if (!PhonecorpApplication.isNetworkAvailable(mActivity)) {
            DialogUtils.init().showNoConnectionDialog(mActivity)
            return
        }

        val intent = Intent(mActivity, CommentsActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("extra_id", videoId)
        bundle.putString("module_id", "video")
        bundle.putBoolean("comes_from_the feed", comesFromTheFeed)
        intent.putExtras(bundle)

        // Request code 111 routes the comments result back to the host activity's
        // onActivityResult.
        mActivity.startActivityForResult(intent, 111)
        mActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onLikesVideoItemClicked(data: Intent?) {
        data ?: return
        if (!data.hasExtra("video")) return
        // Returns early when the intent, the "video" extra or the parsed Video is missing.
        val video: Video = data.getParcelableExtra<Video?>("video") ?: return

        mDisposables.add(
            LikesRepository().like(video.id, "video", !video.liked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ like ->
                    val updatedVideo = video.clone()
                    var likes: Int = video.likes
                    // The returned flag sets the new count; for example, 10 likes with like true
                    // gives 11, and with like false gives 9.
                    if (like) {
                        likes++
                    } else {
                        likes--
                    }

                    updatedVideo.likes = likes
                    updatedVideo.liked = like

                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putParcelable("video", updatedVideo)
                    intent.putExtras(bundle)

                    // Feed screens update their card through the view model, while other screens
                    // receive the intent through mChangedVideo, which postValue delivers to
                    // observers on the main thread.
                    if (comesFromTheFeed) {
                        mFeedViewModel.updateVideoCard(intent)
                    } else {
                        mChangedVideo?.postValue(intent)
                    }

                }, { e: Throwable ->
                    mError?.postValue(e as PhonecorpException)
                })
        )


    }

}
