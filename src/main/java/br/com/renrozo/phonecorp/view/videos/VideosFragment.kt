/*
 * Shows the videos module as a list, loads videos per section through VideosViewModel and keeps
 * changed videos in step with the feed module through a SharedViewModel. onViewCreated first gives
 * the item listener the activity and the view model's changedVideo and error LiveData. It then
 * builds the shared view model, sets up the RecyclerView and observers, loads a default Section
 * and opens a player if the host activity's intent carries a notification. loadVideosBySection
 * touches views and registers observers on viewLifecycleOwner, so it can only run once the view
 * exists.
 */
package br.com.renrozo.phonecorp.view.videos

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
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.Section
import br.com.renrozo.phonecorp.services.BadgeManager
import br.com.renrozo.phonecorp.view.ModuleActivity
import br.com.renrozo.phonecorp.view.ModuleFragment
import br.com.renrozo.phonecorp.view.main.MainActivity
import br.com.renrozo.phonecorp.view.videos.adapter.VideoItemListenerImpl
import br.com.renrozo.phonecorp.view.videos.adapter.VideosAdapter
import br.com.renrozo.phonecorp.viewmodel.videos.VideosViewModel
import kotlinx.android.synthetic.main.fragment_videosx.*

class VideosFragment : ModuleFragment() {

    lateinit var mSharedViewModel: SharedViewModel
    lateinit var mViewModelFactory: ViewModelFactory
    // Built before any activity exists; onViewCreated later hands it the activity and the LiveData
    // it writes changes and errors to.
    private val mVideoItemListenerImpl = VideoItemListenerImpl()
    private val viewModel: VideosViewModel by viewModels()
    private val adapter = VideosAdapter(mVideoItemListenerImpl)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_videosx, container, false)
    }

    private fun updateUI(video: Intent, receivedFromFeed: Boolean = false) {
        adapter.updateItem(video)
        // A video that arrived from the feed is not sent back to it, so the two modules do not
        // echo the same change to each other.
        if (!receivedFromFeed) mSharedViewModel.sendVideoToFeedModule(video)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mVideoItemListenerImpl.setActivity(requireActivity())

        val changedVideo = viewModel.changedVideo
        val error = viewModel.error

        mVideoItemListenerImpl.setMutablesLiveData(changedVideo, error)

        mViewModelFactory = Injection.provideViewModelFactory(requireContext())
        mSharedViewModel =
            ViewModelProvider(PhonecorpApplication().viewModelStore, mViewModelFactory).get(
                SharedViewModel::class.java
            )
        // This observer is tied to the view's lifecycle, so it receives feed changes while the
        // view lives.
        mSharedViewModel.getVideoChangedInFeedModule().observe(viewLifecycleOwner) { video ->
            updateUI(video, true)
        }
        rv_videos.layoutManager = LinearLayoutManager(context)
        rv_videos.setHasFixedSize(true)
        rv_videos.adapter = adapter

        // Database errors are not shown to the user
        viewModel.error.observe(viewLifecycleOwner) { error ->
            val containsMessage = error?.message!!.contains("database")
            if (!containsMessage) observeError(error)
        }

        // Every emission refreshes sections: a broadcast when hosted by MainActivity, otherwise
        // the host is treated as a ModuleActivity.
        viewModel.hasSections.observe(viewLifecycleOwner) {
            if (activity is MainActivity) {
                requireActivity().sendBroadcast(Intent("SECTION_UPDATE"))
            } else {
                (activity as ModuleActivity).reloadSection()
            }
        }

        viewModel.noItems.observe(viewLifecycleOwner) {
            // Zero does nothing; any other value reloads the default Section here and asks the
            // host to reload this module's section content.
            if (it != 0) {
                loadVideosBySection(Section())
                if (activity is MainActivity) {
                    (activity as MainActivity).loadSectionContentByModule(
                        MODULE_ID,
                        Section()
                    )
                } else {
                    (activity as ModuleActivity).reloadSection()
                }
            }
        }
        loadVideosBySection(Section())

        // Touching the list clears this module's badge count, then passes the event on to the
        // RecyclerView's own handling so scrolling still works.
        rv_videos.setOnTouchListener { v, event ->
            view.performClick()
            BadgeManager.removeCount(MODULE_ID, context)
            v?.onTouchEvent(event) ?: true
        }

        navigateToVideo()
    }

    fun loadVideosBySection(section: Section) {
        showMessage(null)
        // The listener captures this section, so a pull-to-refresh reloads the same section and
        // also refetches the section list.
        swipe_refresh.setOnRefreshListener {
            loadVideosBySection(section)
            viewModel.getSections()
        }
        // The spinner shows and pulling is disabled until videosList emits, which keeps a second
        // load from starting over a running one.
        swipe_refresh.isRefreshing = true
        swipe_refresh.isEnabled = false
        // A section with id 0 has no header; any other section shows its name above the list.
        if (section.sectionId == 0) {
            layout_section_header.visibility = View.GONE
        } else {
            layout_section_header.visibility = View.VISIBLE
            tv_section_header.text = section.name
        }
        viewModel.initializeVideos(section)
        // Observers are removed before re-adding because this method runs on every reload; without
        // it each call would stack another callback and submitList or updateUI would run several
        // times per change.
        viewModel.videosList.removeObservers(viewLifecycleOwner)
        viewModel.videosList.observe(viewLifecycleOwner) { videos ->
            adapter.submitList(videos)
            swipe_refresh.isRefreshing = false
            swipe_refresh.isEnabled = true
        }
        viewModel.changedVideo.removeObservers(viewLifecycleOwner)
        viewModel.changedVideo.observe(viewLifecycleOwner) { video ->
            video?.let { updateUI(it) }
        }
    }

    override fun observeError(error: PhonecorpException) {
        error?.let {
            swipe_refresh.isEnabled = true
            swipe_refresh.isRefreshing = false
            // The empty message appears only when nothing is listed, so an error after a
            // successful load keeps the existing rows visible.
            if (adapter.itemCount == 0) showMessage(getString(R.string.no_video))
            super.observeError(it)
        }
    }

    private fun showMessage(message: String?) {
        tv_message.visibility = if (message == null) View.GONE else View.VISIBLE
        tv_message.text = message
    }

    fun refresh() {
        // Redraws every row from the adapter's current data without loading anything new.
        adapter.notifyDataSetChanged()
    }

    fun videoOpened(video: Intent?) {
        video?.let { updateUI(it) }
    }

    private fun navigateToVideo() {
        val extras = activity?.intent?.extras
        if(extras != null) {
            // Only "video" and "video_youtube" open a player; any other value returns early and
            // leaves the extras in place.
            when(extras.get("notificationType")) {
                "video" -> {
                    val intent = Intent(requireContext(), VideoPlayerActivity::class.java)
                    intent.putExtras(extras)
                    startActivity(intent)
                }
                "video_youtube" -> {
                    val intent = Intent(requireContext(), YoutubePlayerActivity::class.java)
                    intent.putExtras(extras)
                    startActivity(intent)
                }
                else -> return
            }
            // The activity keeps this intent across fragment recreation, so removing the type
            // stops the player from opening again on the next onViewCreated.
            activity?.intent?.removeExtra("notificationType")
            activity?.intent?.removeExtra("mensagem")
        }
    }

    override fun getIconResource() = R.drawable.ic_videos

    override fun getModuleId() = MODULE_ID

    companion object {
        /**
         * Keys the badge count, getModuleId and the MainActivity section load for this module.
         */
        const val MODULE_ID = "videos"
    }
}
