/*
 * Keeps feed cards in the paged list in step with changes reported through Intents. Each update
 * method reads an id and possibly counts from the Intent, finds the loaded feed item with that
 * module name and id, and changes it in place. It then posts the item's index to
 * mFeedPositionChanged so one position can be redrawn. Unless the caller passes the received flag,
 * the Intent is re-published on the matching *ChangedInFeedModule LiveData. refresh and
 * updateFeedBySection pass reloads to FeedRepository.
 */
package br.com.renrozo.phonecorp.viewmodel.feed

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList

import br.com.renrozo.phonecorp.models.Feed
import br.com.renrozo.phonecorp.models.News
import br.com.renrozo.phonecorp.models.Poll
import br.com.renrozo.phonecorp.models.Section
import br.com.renrozo.phonecorp.models.Video
import br.com.renrozo.phonecorp.repository.feed.FeedRepository

import javax.inject.Inject

class FeedViewModel @Inject constructor(
    private val feedRepository: FeedRepository = FeedRepository()
) : ViewModel() {

    val feedPagedList: LiveData<PagedList<Feed>> = feedRepository.liveDataPagedListFeed
    /**
     * -1 means no position has been reported yet.
     */
    var mFeedPositionChanged = MutableLiveData(-1)

    fun refresh() {
        feedRepository.refresh()
    }

    fun updateNewsCard(data: Intent, receivedFromNews: Boolean = false) {
        var feed: Feed? = null
        var id = 0
        var news: News? = null

        // "extra_news" wins over "extra_id". With neither extra, id stays 0 and only an item with
        // id 0 can match.
        if (data.hasExtra("extra_news")) {
            news = data.getParcelableExtra("extra_news")
            id = news?.id ?: 0
        } else if (data.hasExtra("extra_id")) {
            id = data.getIntExtra("extra_id", 0)
        }

        var itemIndex = -1
        // Only the currently loaded snapshot is searched. If the item isn't loaded or value is
        // null, nothing is changed or posted, but the Intent is still forwarded below.
        feedPagedList.value?.let { list ->
            list.find {
                it.modulo == "noticias" && it.id == id
            }?.let { result ->
                itemIndex = list.indexOf(result)
                feed = result
            }
        }

        if (feed != null) {
            // "qty" is a delta: comentarios 4 with qty 2 becomes 6. Without it, the parcel's
            // absolute like and comment values overwrite the card.
            if (data.hasExtra("qty")) {
                val qty = data.getIntExtra("qty", 0)
                feed?.comentarios = feed!!.comentarios.plus(qty)
            } else if (news != null) {
                feed?.usuarios_like = news.liked
                feed?.likes = news.likes
                feed?.comentarios = news.comments
            }
            mFeedPositionChanged.postValue(itemIndex)
        }
        // Passing true keeps the Intent from being re-published to the LiveData below.
        if (!receivedFromNews)
            // Setting value must happen on the main thread, unlike postValue above.
            newsChangedInFeedModule.value = data
    }

    /**
     * Same flow as updateNewsCard, keyed by the "video" extra and the "videos" module.
     */
    fun updateVideoCard(data: Intent, receivedFromVideos: Boolean = false) {
        var feed: Feed? = null
        var id = 0
        var video: Video? = null

        if (data.hasExtra("video")) {
            video = data.getParcelableExtra("video")
            id = video?.id ?: 0
        } else if (data.hasExtra("extra_id")) {
            id = data.getIntExtra("extra_id", 0)
        }

        var itemIndex = -1
        feedPagedList.value?.let { list ->
            list.find {
                it.modulo == "videos" && it.id == id
            }?.let { result ->
                itemIndex = list.indexOf(result)
                feed = result
            }
        }

        if (feed != null) {
            if (data.hasExtra("qty")) {
                val qty = data.getIntExtra("qty", 0)
                feed?.comentarios = feed!!.comentarios.plus(qty)
            } else if (video != null) {
                feed?.usuarios_like = video.liked
                feed?.likes = video.likes
                feed?.comentarios = video.comments
            }
            mFeedPositionChanged.postValue(itemIndex)
        }
        if (!receivedFromVideos)
            videoChangedInFeedModule.value = data
    }

    /**
     * Same flow again for "enquetes". The poll's counts are nullable, so missing values fall back
     * to false or 0, and the voted flag is copied too.
     */
    fun updatePollCard(data: Intent, receivedFromPolls: Boolean = false) {
        var feed: Feed? = null
        var id = 0
        var poll: Poll? = null

        if (data.hasExtra("poll")) {
            poll = data.getParcelableExtra("poll")
            id = poll?.id ?: 0
        } else if (data.hasExtra("extra_id")) {
            id = data.getIntExtra("extra_id", 0)
        }

        var itemIndex = -1
        feedPagedList.value?.let { list ->
            list.find {
                it.modulo == "enquetes" && it.id == id
            }?.let { result ->
                itemIndex = list.indexOf(result)
                feed = result
            }
        }

        if (feed != null) {
            if (data.hasExtra("qty")) {
                val qty = data.getIntExtra("qty", 0)
                feed?.comentarios = feed!!.comentarios.plus(qty)
            } else if (poll != null) {
                feed?.usuarios_like = poll.userLiked ?: false
                feed?.likes = poll.likes ?: 0
                feed?.comentarios = poll.comments ?: 0
                feed?.votou = poll.userVoted ?: false
            }
            mFeedPositionChanged.postValue(itemIndex)
        }
        if (!receivedFromPolls)
            pollChangedInFeedModule.value = data
    }

    fun updateFeedBySection(section: Section) {
        var mSectionId: Int? = null
        // A sectionId of 0 becomes null: 0 calls loadBySection(null), while 5 calls
        // loadBySection(5).
        section.apply { if (this.sectionId != 0) mSectionId = this.sectionId }
        feedRepository.loadBySection(mSectionId)
    }

    /**
     * These are initialized during construction, before any update method can run, even though
     * they are declared last.
     */
    val newsChangedInFeedModule = MutableLiveData<Intent>()
    val videoChangedInFeedModule = MutableLiveData<Intent>()
    val pollChangedInFeedModule = MutableLiveData<Intent>()
}
