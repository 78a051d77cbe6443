/*
 * Shows a paged feed that mixes news, video and poll entries in one RecyclerView. Each Feed row's
 * modulo string picks a view type in getItemViewType, and onCreateViewHolder turns that type into
 * a holder. onBindViewHolder copies the Feed fields into a fresh News, Video or Poll model and
 * binds it. Every holder click is forwarded to the one FeedListener stored by setListener, which
 * must be called before any list is submitted because the field is lateinit.
 */
package br.com.renrozo.phonecorp.view.feed.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.models.Feed
import br.com.renrozo.phonecorp.models.News
import br.com.renrozo.phonecorp.models.Poll
import br.com.renrozo.phonecorp.models.Video
import br.com.renrozo.phonecorp.view.news.adapter.NewsItemListener
import br.com.renrozo.phonecorp.view.news.adapter.NewsViewHolder
import br.com.renrozo.phonecorp.view.polls.holder.PollItemListener
import br.com.renrozo.phonecorp.view.polls.holder.PollViewHolder
import br.com.renrozo.phonecorp.view.videos.adapter.VideoItemListener
import br.com.renrozo.phonecorp.view.videos.adapter.VideosViewHolder

class FeedAdapter:
    PagedListAdapter<Feed, FeedAdapter.FeedViewHolder>(FEED_COMPARATOR) {

    /**
     * Shared base so the adapter can hold news, video and poll holders together; each create
     * method returns its concrete holder as this type, so all three extend it.
     */
    abstract class FeedViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Reading this before setListener throws UninitializedPropertyAccessException, for example
     * when onCurrentListChanged runs after the first submitList.
     */
    lateinit var mFeedListener: FeedListener

    fun setListener(feedListener: FeedListener) {
        mFeedListener = feedListener
    }

    override fun onCurrentListChanged(
        previousList: PagedList<Feed>?,
        currentList: PagedList<Feed>?
    ) {
        // The base handling runs first, so the new list is already current when the listener is
        // told.
        super.onCurrentListChanged(previousList, currentList)
        mFeedListener.currentListChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // getItem returns null for a position that is not loaded yet; here that throws rather than
        // picking a type.
        val feed = getItem(position) ?: throw Exception("Item não encontrado")
        // Maps the text exactly, e.g. "videos" gives MODULE_VIDEO (1002); any other value,
        // including a different letter case, throws.
        return when(feed.modulo) {
            "noticias" -> MODULE_NOTICIA
            "videos" -> MODULE_VIDEO
            "enquetes" -> MODULE_ENQUETE
            else -> throw Exception("Tipo não encontrado")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        // viewType only comes from getItemViewType, so in practice just the three module constants
        // reach this branch.
        return when (viewType) {
            MODULE_NOTICIA -> createNewsViewHolder(parent)
            MODULE_VIDEO -> createVideoViewHolder(parent)
            MODULE_ENQUETE -> createPollViewHolder(parent)
            else -> throw Exception("ViewHolder não encontrado")
        }
    }

    private fun createNewsViewHolder(parent: ViewGroup): FeedViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; parent is still
        // passed so the layout params from the parent apply.
        val view = LayoutInflater.from(parent.context)
            .inflate(NewsViewHolder.getLayoutId(0), parent, false)
        return NewsViewHolder(view)
    }

    private fun createVideoViewHolder(parent: ViewGroup): FeedViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(VideosViewHolder.getLayoutId(0), parent, false)
        return VideosViewHolder(view)
    }

    private fun createPollViewHolder(parent: ViewGroup): FeedViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_poll, parent, false)
        return PollViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        // An unloaded item returns without binding, so the holder keeps whatever it showed before.
        val feed = getItem(position) ?: return
        // There is no else branch, so a holder of any other FeedViewHolder subtype is left
        // unbound.
        when (holder) {
            is VideosViewHolder -> bindVideo(holder, feed)
            is NewsViewHolder -> bindNews(holder, feed)
            is PollViewHolder -> bindPoll(holder, feed)
        }
    }

    private fun bindVideo(holder: VideosViewHolder, feed: Feed) {
        // A new Video is built on every bind; the holder works only with this copy and never sees
        // the Feed.
        val video = Video()
        video.id = feed.id
        video.title = feed.titulo
        video.url = feed.url
        video.date = feed.datahora
        video.status = feed.status
        video.author = feed.autor
        video.sectionIds = feed.editorias_ids
        video.image = feed.imagem
        video.origin = feed.origem
        video.order = feed.ordem
        video.likes = feed.likes
        video.liked = feed.usuarios_like
        video.comments = feed.comentarios
        video.share = feed.share
        video.highlighted = feed.destacado
        // Each holder callback goes to the matching FeedListener method; the generic
        // onLikedItemClicked maps to onLikedItemVideoClicked.
        holder.bind(video, object : VideoItemListener {
            override fun onItemClicked(video: Video) {
                mFeedListener.onItemVideoClicked(video)
            }

            override fun onCommentsVideoItemClicked(videoId: Int) {
                mFeedListener.onCommentsVideoItemClicked(videoId)
            }

            override fun onLikesVideoItemClicked(data: Intent) {
                mFeedListener.onLikesVideoItemClicked(data)
            }

            override fun onShareVideosItemClicked(data: Intent) {
                mFeedListener.onShareVideosItemClicked(data)
            }

            override fun onLikedItemClicked(data: Intent) {
                mFeedListener.onLikedItemVideoClicked(data)
            }
        })
    }
    private fun bindNews(holder: NewsViewHolder, feed: Feed) {
        val news = News()
        news.id = feed.id
        news.title = feed.titulo
        news.body = feed.noticia
        news.caption = feed.legenda
        news.date = feed.datahora
        news.status = feed.status
        news.likes = feed.likes
        news.authorId = feed.usuarios_id
        news.liked = feed.usuarios_like
        news.comments = feed.comentarios
        news.sectionIds = feed.editorias_ids
        news.author = feed.autor
        news.image = feed.imagem
        news.share = feed.share
        news.highlighted = feed.destacado

        // The same listener object is handed to both bind and bindListener below.
        val listener = object : NewsItemListener {
            override fun onItemClicked(news: News) {
                mFeedListener.onItemNewsClicked(news)
            }

            override fun onCommentsNewsItemClicked(newsId: Int) {
                mFeedListener.onCommentsNewsItemClicked(newsId)
            }

            override fun onLikesNewsItemClicked(data: Intent) {
                mFeedListener.onLikesNewsItemClicked(data)
            }

            override fun onShareNewsItemClicked(data: Intent) {
                mFeedListener.onShareNewsItemClicked(data)
            }

            override fun onLikedItemClicked(data: Intent) {
                mFeedListener.onLikedItemNewsClicked(data)
            }
        }
        holder.bind(news, listener)
        holder.bindListener(listener)
    }

    private fun bindPoll(holder: PollViewHolder, feed: Feed) {
        val poll = Poll()
        poll.id = feed.id
        poll.question = feed.pergunta
        poll.status = feed.status
        poll.date = feed.datahora
        poll.userId = feed.usuarios_id
        // Poll stores its order as text, so the number is converted, e.g. 3 becomes "3".
        poll.order = feed.ordem.toString()
        poll.showResults = feed.exibir_resultados
        poll.likes = feed.likes
        poll.userLiked = feed.usuarios_like
        poll.comments = feed.comentarios
        poll.userVoted = feed.votou
        poll.author = feed.autor
        poll.answers = feed.respostas
        poll.highlighted = feed.destacado
        // Poll callbacks take a nullable Intent and pass it on unchanged.
        holder.bind(poll, object : PollItemListener {
            override fun onVoteClick(poll: Poll) = mFeedListener.onVotePollClick(poll)

            override fun onShowResultsClick(poll: Poll) = mFeedListener.onShowResultsPollClick(poll)

            override fun onLikesClicked(data: Intent?) = mFeedListener.onLikesPollClicked(data)

            override fun onCommentsClicked(data: Intent?) = mFeedListener.onCommentsPollClicked(data)

            override fun onLikedItemClicked(data: Intent?) = mFeedListener.onLikedItemPollClicked(data)
        })
    }

    companion object {
        /**
         * View type ids must stay distinct, because getItemViewType and onCreateViewHolder have to
         * agree on them.
         */
        const val MODULE_NOTICIA = 1001
        const val MODULE_VIDEO = 1002
        const val MODULE_ENQUETE = 1003

        /**
         * Rows count as the same item when their ids match. Content equality is left to Feed's
         * equals, so a same-id row is rebound only when equals reports a difference.
         */
        private val FEED_COMPARATOR = object: DiffUtil.ItemCallback<Feed>() {
            override fun areItemsTheSame(oldItem: Feed, newItem: Feed): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Feed, newItem: Feed): Boolean =
                newItem == oldItem
        }
    }
}
