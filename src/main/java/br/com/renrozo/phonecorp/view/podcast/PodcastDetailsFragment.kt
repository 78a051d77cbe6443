/*
 * Shows a podcast's episodes: the view model is built from a podcast id on the hosting activity's
 * intent, and its episode, progress and error LiveData drive a RecyclerView, a centered message
 * and a swipe-refresh spinner. onResume asks the view model to set the podcast on every resume.
 * Tapping an episode puts its id on the activity's intent and swaps in the player fragment on the
 * back stack.
 */
package br.com.renrozo.phonecorp.view.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.PodcastEpisode
import br.com.renrozo.phonecorp.databinding.FragmentPodcastDetailsBinding
import br.com.renrozo.phonecorp.view.BaseFragment
import br.com.renrozo.phonecorp.viewmodel.podcast.PodcastDetailsViewModel

class PodcastDetailsFragment : BaseFragment() {

    companion object {
        const val EXTRA_PODCAST = "extra_podcast"
    }

    /** LAYOUT COMPONENTS **/
    private lateinit var binding: FragmentPodcastDetailsBinding
    private lateinit var adapter: EpisodeAdapter

    /** VIEW MODEL **/
    private val viewModel: PodcastDetailsViewModel by lazy {
        // Built on first access; if the intent or its extras are null, id is null and the !! below
        // throws, while a missing key in present extras yields 0.
        val activity = requireNotNull(this.activity)
        var id = activity.intent?.extras?.getInt(EXTRA_PODCAST)
        val viewModelFactory = PodcastDetailsViewModel.Factory(id!!, activity.application)
        ViewModelProvider(this, viewModelFactory).get(
            PodcastDetailsViewModel::class.java
        )
    }

    /** FRAGMENT METHODS **/
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // inflate view
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_podcast_details, container, false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // The adapter is created before observers attach, since updateList uses the lateinit
        // adapter.
        initAdapter()
        attachListeners()
        attachObservers()

        return binding.root
    }

    override fun onFirstVisible() {}

    override fun onResume() {
        super.onResume()
        // Also runs when back returns here from the player fragment.
        viewModel.setPodcast()
    }

    override fun onVisibilityChange(isVisibleToUser: Boolean) {}

    /** ADAPTER METHODS **/

    private fun initAdapter() {
        adapter = EpisodeAdapter { onClickItem(it) }
        binding.rvEpisodes.adapter = adapter
    }

    private fun attachObservers() {
        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed
        // rather than the fragment.
        viewModel.episodes.observe(viewLifecycleOwner, Observer { updateList(it) } )
        viewModel.showProgress.observe(viewLifecycleOwner, Observer { showProgress(it) })
        viewModel.networkError.observe(viewLifecycleOwner, Observer { handleError(it) })
    }

    private fun attachListeners() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.updatePodcast()
        }
    }

    private fun updateList(list: List<PodcastEpisode>) {
        // An empty list is not submitted, so the adapter keeps its previous items, only hidden.
        if (list.isEmpty()) {
            binding.rvEpisodes.visibility = View.GONE
            binding.tvCenterMessage.visibility = View.VISIBLE
        } else {
            adapter.submitList(list)
            binding.rvEpisodes.visibility = View.VISIBLE
            binding.tvCenterMessage.visibility = View.GONE
        }
    }

    private fun showProgress(show: Boolean) {
        binding.swipeRefresh.isRefreshing = show
    }

    private fun onClickItem(episode: PodcastEpisode) {
        val activity = requireActivity()
        // Written to the activity's intent before this fragment is replaced; addToBackStack lets
        // back return to this list.
        activity.intent?.putExtra("extra_episode", episode.id)

        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.exit_in, R.anim.exit_out)
            .replace(R.id.podcasts_container_fragment, PodcastPlayerFragment())
            .addToBackStack(null)
            .commit()
    }
}
