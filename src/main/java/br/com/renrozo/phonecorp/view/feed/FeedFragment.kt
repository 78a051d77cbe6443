/*
 * Shows a paged feed of news, video and poll cards in a RecyclerView with pull-to-refresh, driven
 * by FeedViewModel. onViewCreated runs three steps in order. setUp obtains SharedViewModel, hands
 * the activity and feed view model to the three item listener objects, and attaches the adapter.
 * setObservers then connects LiveData and setListeners binds the swipe. Card clicks arrive through
 * FeedListener and are forwarded to the matching listener object, while card changes pass both
 * ways between the feed and the other modules through SharedViewModel. itemsLoaded decides whether
 * the feed badge is cleared when the module first becomes visible.
 */
package br.com.renrozo.phonecorp.view.feed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.renrozo.phonecorp.Injection
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.SharedViewModel
import br.com.renrozo.phonecorp.ViewModelFactory
import br.com.renrozo.phonecorp.models.News
import br.com.renrozo.phonecorp.models.Poll
import br.com.renrozo.phonecorp.models.Section
import br.com.renrozo.phonecorp.models.Video
import br.com.renrozo.phonecorp.services.BadgeManager
import br.com.renrozo.phonecorp.view.ModuleFragment
import br.com.renrozo.phonecorp.view.feed.adapter.FeedAdapter
import br.com.renrozo.phonecorp.view.feed.adapter.FeedListener
import br.com.renrozo.phonecorp.view.news.adapter.NewsItemListenerImpl
import br.com.renrozo.phonecorp.view.polls.holder.PollItemListenerImpl
import br.com.renrozo.phonecorp.view.videos.adapter.VideoItemListenerImpl
import br.com.renrozo.phonecorp.viewmodel.feed.FeedViewModel
import kotlinx.android.synthetic.main.fragment_feed.*
import javax.inject.Inject

/**
 * When no adapter is passed, the default argument creates a new FeedAdapter, so the fragment can
 * also be built without injection.
 */
class FeedFragment @Inject constructor(
    private val feedAdapter: FeedAdapter = FeedAdapter()
) : ModuleFragment(), FeedListener {

    companion object {
        const val MODULE_ID = "feed"
    }

    override fun getIconResource() = R.drawable.ic_feed
    override fun getModuleId() = MODULE_ID

    /**
     * Set by currentListChanged and cleared by onFirstVisible, so the badge is removed at most
     * once per list the adapter reports.
     */
    private var itemsLoaded = false

    /**
     * Both lateinit fields are assigned in setUp, so reading them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSharedViewModel: SharedViewModel
    lateinit var mViewModelFactory: ViewModelFactory
    /**
     * Scoped to this fragment. The same instance is handed to the three listener objects, so their
     * updates land in the LiveData observed below.
     */
    private val mFeedViewModel: FeedViewModel by viewModels()

    /**
     * These objects do the work for card clicks. They must receive the activity and view model in
     * setUp before any click is forwarded to them.
     */
    private val mNewsItemListenerImpl = NewsItemListenerImpl(true)
    private val mVideoItemListenerImpl = VideoItemListenerImpl(true)
    private val mPollItemListenerImpl = PollItemListenerImpl(true)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
        setObservers()
        setListeners()
    }

    private fun setUp() {
        this.mViewModelFactory = Injection.provideViewModelFactory(requireContext())
        this.mSharedViewModel = ViewModelProvider(
            PhonecorpApplication().viewModelStore,
            this.mViewModelFactory
        ).get(SharedViewModel::class.java)

        // requireActivity throws if the fragment is detached. That does not happen here, because
        // setUp is only reached from onViewCreated.
        mNewsItemListenerImpl.setActivity(requireActivity())
        mNewsItemListenerImpl.setFeedViewModel(mFeedViewModel)
        mVideoItemListenerImpl.setActivity(requireActivity())
        mVideoItemListenerImpl.setFeedViewModel(mFeedViewModel)
        mPollItemListenerImpl.setActivity(requireActivity())
        mPollItemListenerImpl.setFeedViewModel(mFeedViewModel)

        // Lets the adapter report clicks and list changes back to this fragment through
        // FeedListener.
        this.feedAdapter.setListener(this)

        // The synthetic rv_feed_list lookup needs the inflated view, which is why all of setUp
        // runs in onViewCreated rather than onCreate.
        rv_feed_list.layoutManager = LinearLayoutManager(requireContext())
        rv_feed_list.adapter = this.feedAdapter
    }


    private fun setObservers() {
        // Each new paged list replaces the adapter contents and stops the refresh spinner, whether
        // the reload came from a swipe or a direct refresh call.
        this.mFeedViewModel.feedPagedList.observe(
            getViewLifecycleOwner(),
            { pagedList ->
                this.feedAdapter.submitList(pagedList)
                srl_feed_list.isRefreshing = false
            }
        )

        // The emitted value is an adapter position, so only that one card is rebound.
        this.mFeedViewModel.mFeedPositionChanged.observe(
            getViewLifecycleOwner(),
            { this.feedAdapter.notifyItemChanged(it) }
        )

        // Edits made to cards inside the feed are forwarded outward to the news, video and poll
        // modules.
        this.mFeedViewModel.newsChangedInFeedModule.observe(
            getViewLifecycleOwner(),
            { this.mSharedViewModel.sendNewsToNewsModule(it) }
        )

        this.mFeedViewModel.videoChangedInFeedModule.observe(
            getViewLifecycleOwner(),
            { this.mSharedViewModel.sendVideoToVideoModule(it) }
        )

        this.mFeedViewModel.pollChangedInFeedModule.observe(
            getViewLifecycleOwner(),
            { this.mSharedViewModel.sendPollToPollModule(it) }
        )

        // These three observers run in the opposite direction, from the other modules into the
        // feed. They use the view lifecycle owner, so they are removed together with this
        // fragment's view.
        this.mSharedViewModel.getNewsChangedInNewsModule().observe(
            getViewLifecycleOwner(),
            { this.mFeedViewModel.updateNewsCard(it, true) }
        )

        this.mSharedViewModel.getVideoChangedInVideoModule().observe(
            getViewLifecycleOwner(),
            { this.mFeedViewModel.updateVideoCard(it, true) }
        )

        this.mSharedViewModel.getPollChangedInPollModule().observe(
            getViewLifecycleOwner(),
            { this.mFeedViewModel.updatePollCard(it, true) }
        )
    }

    private fun setListeners() {
        // A swipe only requests a reload; the spinner stays until the paged list observer receives
        // new data.
        srl_feed_list.setOnRefreshListener { this.refresh() }
    }

    fun refresh() {
        this.mFeedViewModel.refresh()
    }

    override fun currentListChanged() {
        itemsLoaded = true
    }

    /**
     * The module key picks the card type, and unknown keys or null data do nothing. For example,
     * "video" with a non-null intent calls updateVideoCard(intent) with one argument, unlike the
     * shared observers, which pass true as a second argument.
     */
    fun feedOnActivityResult(module: String, data: Intent?) {
        when (module) {
            "enquete" -> {
                data?.let {
                    this.mFeedViewModel.updatePollCard(it)
                }
            }
            "video" -> {
                data?.let {
                    this.mFeedViewModel.updateVideoCard(it)
                }
            }
            "noticia" -> {
                data?.let {
                    this.mFeedViewModel.updateNewsCard(it)
                }
            }
        }
    }

    /**
     * Asks the view model to rebuild the feed for the given section; the new list arrives through
     * the feedPagedList observer.
     */
    fun loadFeedBySection(
        section: Section
    ) {
        mFeedViewModel.updateFeedBySection(section)
    }

    /**
     * Each override below only delegates to the listener object for its card type.
     */
    override fun onItemVideoClicked(video: Video) {
        mVideoItemListenerImpl.onItemClicked(video)
    }

    override fun onCommentsVideoItemClicked(videoId: Int) {
        mVideoItemListenerImpl.onCommentsVideoItemClicked(videoId)
    }

    override fun onLikesVideoItemClicked(data: Intent) {
        mVideoItemListenerImpl.onLikesVideoItemClicked(data)
    }

    override fun onShareVideosItemClicked(data: Intent) {
        mVideoItemListenerImpl.onShareVideosItemClicked(data)
    }

    override fun onLikedItemVideoClicked(data: Intent) {
        data?.let { mVideoItemListenerImpl.onLikedItemClicked(it) }
    }

    override fun onItemNewsClicked(news: News) {
        mNewsItemListenerImpl.onItemClicked(news)
    }

    override fun onCommentsNewsItemClicked(newsId: Int) {
        mNewsItemListenerImpl.onCommentsNewsItemClicked(newsId)
    }

    override fun onLikesNewsItemClicked(data: Intent) {
        mNewsItemListenerImpl.onLikesNewsItemClicked(data)
    }

    override fun onShareNewsItemClicked(data: Intent) {
        mNewsItemListenerImpl.onShareNewsItemClicked(data)
    }

    override fun onLikedItemNewsClicked(data: Intent) {
        data?.let { mNewsItemListenerImpl.onLikedItemClicked(it) }
    }

    override fun onVotePollClick(poll: Poll) {
        mPollItemListenerImpl.onVoteClick(poll)
    }

    override fun onShowResultsPollClick(poll: Poll) {
        mPollItemListenerImpl.onShowResultsClick(poll)
    }

    /**
     * The nullable intent is passed through unchecked, so the poll listener receives the null case
     * itself.
     */
    override fun onLikesPollClicked(data: Intent?) {
        mPollItemListenerImpl.onLikesClicked(data)
    }

    override fun onCommentsPollClicked(data: Intent?) {
        mPollItemListenerImpl.onCommentsClicked(data)
    }

    override fun onLikedItemPollClicked(data: Intent?) {
        data?.let { mPollItemListenerImpl.onLikedItemClicked(it) }
    }

    /**
     * Example: a new list sets itemsLoaded to true, so on the next first visibility the badge is
     * removed and the flag resets. A later visibility with no new list leaves the badge alone.
     */
    override fun onFirstVisible() {
        if (itemsLoaded) {
            BadgeManager.removeCount(MODULE_ID, context)
            itemsLoaded = false
        }
        super.onFirstVisible()
    }

}
