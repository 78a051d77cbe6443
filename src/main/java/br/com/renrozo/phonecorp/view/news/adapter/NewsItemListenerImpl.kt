/*
 * Routes taps on a news item to the screens for details, likes, comments and sharing, and toggles
 * the item's like through LikesRepository. setActivity must run before any handler, since
 * mActivity is lateinit. When comesFromTheFeed is true, setFeedViewModel is also needed; otherwise
 * setMutablesLiveData provides the LiveData the like result is posted to. A like request runs on
 * the io scheduler and its result is handled on the main thread. The subscription is held in
 * mDisposables until the activity reaches ON_DESTROY.
 */
package br.com.renrozo.phonecorp.view.news.adapter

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
import br.com.renrozo.phonecorp.models.News
import br.com.renrozo.phonecorp.repository.likes.LikesRepository
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.view.comment.CommentsActivity
import br.com.renrozo.phonecorp.view.likes.LikesActivity
import br.com.renrozo.phonecorp.view.news.NewsDetailsActivity
import br.com.renrozo.phonecorp.viewmodel.feed.FeedViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * comesFromTheFeed picks where a like result is delivered, and it is also passed to the details
 * and comments screens as an extra.
 */
class NewsItemListenerImpl(
        val comesFromTheFeed: Boolean = false
) : NewsItemListener{

    lateinit var mActivity: Activity
    /**
     * Stays null until setMutablesLiveData is called; the like handler posts through a safe call,
     * so nothing is delivered while it is unset.
     */
    var mChangedNews: MutableLiveData<Intent>? = null
    var mError: MutableLiveData<PhonecorpException>? = null
    lateinit var mFeedViewModel :FeedViewModel

    /**
     * clear() disposes the held subscriptions but leaves the composite usable, so later like
     * requests can still be added.
     */
    private val mDisposables = CompositeDisposable()

    /**
     * The observer is registered only if the activity is a LifecycleOwner, and each call registers
     * another one.
     */
    fun setActivity(activity: Activity) {
        mActivity = activity
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) mDisposables.clear()
        })
    }

    fun setFeedViewModel(feedViewModel: FeedViewModel){
        mFeedViewModel = feedViewModel
    }

    fun setMutablesLiveData(changedNews: MutableLiveData<Intent>, error: MutableLiveData<PhonecorpException>){
        mChangedNews = changedNews
        mError = error
    }

    override fun onItemClicked(news: News) {
        if(mActivity == null) return

        val intent = Intent(mActivity, NewsDetailsActivity::class.java)
        val bundle = Bundle()
        // The like handler reads the news back under the same "extra_news" key.
        bundle.putParcelable("extra_news", news)
        bundle.putBoolean("comes_from_the feed", comesFromTheFeed) //TODO// constante disso aqui
        intent.putExtras(bundle)
        // Request codes REQUEST_OPEN_NEWS here and 111 for comments let the calling activity tell the two results
        // apart.
        mActivity.startActivityForResult(intent, NewsDetailsActivity.REQUEST_OPEN_NEWS)
        mActivity.overridePendingTransition(R.anim.up_in, R.anim.none)
    }

    /**
     * data must carry extras; the !! below throws if it has none.
     */
    override fun onLikedItemClicked(data: Intent) {
        if(!PhonecorpApplication.isNetworkAvailable(mActivity)){
            DialogUtils.init().showNoConnectionDialog(mActivity)
            return
        }

        val intent = Intent(mActivity, LikesActivity::class.java)
        intent.putExtras(data.extras!!)
        mActivity.startActivity(intent)
        mActivity.overridePendingTransition(R.anim.up_in, R.anim.none)
    }

    override fun onShareNewsItemClicked(data: Intent?) {
        // Wraps the given intent in the system chooser with no title.
        val intent = Intent.createChooser(data, null)
        mActivity.startActivity(intent)
    }

    override fun onLikesNewsItemClicked(data: Intent?) {
        data ?: return

        // Without a news extra the handler returns before any request is made.
        if(!data.hasExtra("extra_news")) return

        val news = data.getParcelableExtra<News?>("extra_news") ?: return
        // The request asks for the opposite of news.liked, and the Boolean it emits is the new
        // liked state. Errors are cast to PhonecorpException and posted to mError, if it is set.
        mDisposables
                .add(LikesRepository().like(news.id, "noticia", !news.liked)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                                result -> run {
                                    // The new count and state are set on clonedNews, and news
                                    // itself is not assigned.
                                    val clonedNews = news.clone()
                                    // Example: with likes 5, a true result gives 6 and a false
                                    // result gives 4, whatever the previous liked state was.
                                    var likes = news.likes
                                    if(result){
                                        likes++
                                    }else{
                                        likes--
                                    }
                                    clonedNews.likes = likes
                                    clonedNews.liked = result

                                    val intent = Intent()
                                    val bundle = Bundle()
                                    bundle.putParcelable("extra_news", clonedNews)
                                    intent.putExtras(bundle)

                                    // On the feed, the card is updated directly through the view
                                    // model. Elsewhere, the intent is posted to mChangedNews for
                                    // the screen that owns it.
                                    if(comesFromTheFeed) {
                                        mFeedViewModel.updateNewsCard(intent)
                                    }else{
                                        mChangedNews?.postValue(intent)
                                    }
                                }
                        },{ err -> mError?.postValue(err as PhonecorpException) })
                )

    }

    /**
     * Checks the network first, like onLikedItemClicked, and uses the same "noticia" module id as
     * the like request.
     */
    override fun onCommentsNewsItemClicked(newsId: Int) {
        if(mActivity == null) return

        if(!PhonecorpApplication.isNetworkAvailable(mActivity)){
            DialogUtils.init().showNoConnectionDialog(mActivity)
            return
        }
        val intent = Intent(mActivity, CommentsActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("extra_id", newsId)
        bundle.putString("module_id", "noticia")
        bundle.putBoolean("comes_from_the feed", comesFromTheFeed)
        intent.putExtras(bundle)
        mActivity.startActivityForResult(intent, 111)
        mActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }
}
