/*
 * Shows the podcast list with pull-to-refresh, driven by PodcastsViewModel's podcasts,
 * showProgress and networkError. Opening a podcast, or the episode now playing, writes the ids as
 * extras on the host activity's intent. It then puts the details or player fragment in
 * podcasts_container_fragment on the back stack. The ids travel on that intent, not as fragment
 * arguments.
 */
package br.com.renrozo.phonecorp.view.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.Podcast
import br.com.renrozo.phonecorp.databinding.FragmentPodcastsBinding
import br.com.renrozo.phonecorp.view.ModuleFragment
import br.com.renrozo.phonecorp.viewmodel.podcast.PodcastsViewModel

/**
 * The podcasts tab: the list of podcasts; a podcast opens its details, and from there an episode
 * opens the player, each over the list inside podcasts_container_fragment.
 */
class PodcastsFragment : ModuleFragment() {

    companion object {
        const val MODULE_ID = "podcasts"
    }

    private lateinit var binding: FragmentPodcastsBinding
    private lateinit var adapter: PodcastAdapter

    /**
     * Lazy, so the view model is created the first time onCreateView uses it, when the activity is
     * already attached.
     */
    private val viewModel: PodcastsViewModel by lazy {
        ViewModelProvider(this, PodcastsViewModel.Factory(requireActivity().application))
            .get(PodcastsViewModel::class.java)
    }

    override fun getIconResource(): Int {
        return R.drawable.ic_podcasts
    }

    override fun getModuleId(): String {
        return MODULE_ID
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_podcasts, container, false)
        // viewLifecycleOwner ties the binding and the three observers below to this view, so a
        // recreated view does not keep old observers.
        binding.lifecycleOwner = viewLifecycleOwner

        adapter = PodcastAdapter { openPodcast(it) }
        binding.rvPodcasts.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.refreshPodcasts() }

        viewModel.podcasts.observe(viewLifecycleOwner, Observer { updateList(it) })
        // The spinner follows only showProgress; a pull just asks the view model to refresh and
        // waits for it to turn progress on and off.
        viewModel.showProgress.observe(viewLifecycleOwner, Observer { binding.swipeRefresh.isRefreshing = it })
        viewModel.networkError.observe(viewLifecycleOwner, Observer { it?.let { message -> handleError(message) } })

        return binding.root
    }

    private fun updateList(list: List<Podcast>) {
        adapter.submitList(list)
        // The center message shows whenever the list is empty, including after a refresh that
        // returns nothing.
        binding.tvCenterMessage.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openPodcast(podcast: Podcast) {
        // Writing the same key replaces any id left on the intent by an earlier open.
        requireActivity().intent.putExtra(PodcastDetailsFragment.EXTRA_PODCAST, podcast.id)
        showOverList(PodcastDetailsFragment())
    }

    /**
     * Opens the player of the episode that AudioService is playing (the mini-player's tap).
     */
    fun goToPlayer() {
        // If AudioService has no podcast id or no episode id, this returns without opening
        // anything.
        val podcastId = AudioService.getPodcastId() ?: return
        val episodeId = AudioService.getEpisodeId() ?: return
        requireActivity().intent.putExtra(PodcastPlayerFragment.EXTRA_PODCAST, podcastId)
        requireActivity().intent.putExtra(PodcastPlayerFragment.EXTRA_EPISODE, episodeId)
        showOverList(PodcastPlayerFragment())
    }

    private fun showOverList(fragment: Fragment) {
        // The four animations are enter, exit, pop enter and pop exit. addToBackStack lets back
        // remove the overlaid screen and show the list again.
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.exit_in, R.anim.exit_out)
            .replace(R.id.podcasts_container_fragment, fragment)
            .addToBackStack(null)
            .commit()
    }
}
