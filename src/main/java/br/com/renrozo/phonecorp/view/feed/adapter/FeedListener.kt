/*
 * Receives the feed adapter's events: a notice when the paged list changes, plus click callbacks
 * for news, video and poll entries. News and video actions carry a non-null Intent or id; the poll
 * actions accept a null Intent.
 */
package br.com.renrozo.phonecorp.view.feed.adapter

import android.content.Intent

import br.com.renrozo.phonecorp.models.News
import br.com.renrozo.phonecorp.models.Poll
import br.com.renrozo.phonecorp.models.Video

interface FeedListener {
    /**
     * Called after every list swap, including the first submit.
     */
    fun currentListChanged()
    fun onItemNewsClicked(news: News)
    fun onCommentsNewsItemClicked(newsId: Int)
    fun onLikesNewsItemClicked(data: Intent)
    fun onShareNewsItemClicked(data: Intent)
    fun onLikedItemNewsClicked(data: Intent)
    fun onCommentsVideoItemClicked(videoId: Int)
    fun onLikesVideoItemClicked(data: Intent)
    fun onShareVideosItemClicked(data: Intent)
    fun onItemVideoClicked(video: Video)
    fun onLikedItemVideoClicked(data: Intent)
    fun onVotePollClick(poll: Poll)
    fun onShowResultsPollClick(poll: Poll)
    fun onLikesPollClicked(data: Intent?)
    fun onLikedItemPollClicked(data: Intent?)
    fun onCommentsPollClicked(data: Intent?)
}
