/*
 * Plays a podcast playlist on a player obtained from AudioService, and exposes it through a media
 * session and a playback notification. onCreateView binds the view model, observes its playlist
 * and attaches the player to the view. Each playlist emission rebuilds the session, the
 * concatenated source and the notification only when the player is at position zero or
 * AudioService.isSameEpisodePlaying returns false; it then seeks to the current episode and
 * resumes from its saved progress. A player listener reports the current window index back to the
 * view model whenever tracks change.
 */
package br.com.renrozo.phonecorp.view.podcast

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.PodcastEpisode
import br.com.renrozo.phonecorp.databinding.FragmentPodcastPlayerBinding
import br.com.renrozo.phonecorp.util.AudioNotificationManager
import br.com.renrozo.phonecorp.view.ModuleFragment
import br.com.renrozo.phonecorp.view.main.MainActivity
import br.com.renrozo.phonecorp.viewmodel.podcast.PodcastPlayerViewModel
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util

class PodcastPlayerFragment: ModuleFragment(),
    PlayerNotificationManager.NotificationListener{

    /**
     * EXTRA_EPISODE and EXTRA_PODCAST key both the hosting activity's intent extras and the extras
     * of each media session description.
     */
    companion object {
        const val MODULE_ID = "podcast_player"
        const val PODCAST_OVERLAY_ACTION = "podcast_overlay_action"
        const val EXTRA_EPISODE = "extra_episode"
        const val EXTRA_PODCAST = "extra_podcast"
        const val EXTRA_PLAY = "extra_play"
    }

    private lateinit var binding: FragmentPodcastPlayerBinding
    /**
     * Built on first access, which happens in onCreateView. If the activity's intent has no extras
     * bundle, the !! throws; a present bundle lacking a key yields 0 from getInt.
     */
    private val viewModel by lazy {

        val activity = this.activity ?: throw IllegalArgumentException("Required value was null.")

        val episodeId = activity.intent.extras?.getInt(EXTRA_EPISODE)!!
        val podcastId = activity.intent.extras?.getInt(EXTRA_PODCAST)!!

        val factory = PodcastPlayerViewModel.Factory(episodeId, podcastId, activity.application)

        ViewModelProvider(this, factory).get(PodcastPlayerViewModel::class.java)
    }

    /**
     * Assigned in initializePlayer; onDestroyView and every playback method assume it is already
     * set.
     */
    lateinit var player: SimpleExoPlayer
    lateinit var mediaSessionConnector: MediaSessionConnector
    private var mediaSession: MediaSessionCompat? = null
    private var notificationManager: AudioNotificationManager? = null
    private val playerListener: PlayerListener = PlayerListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_podcast_player,
            container,
            false
        )

        binding.viewModel = viewModel

        binding.lifecycleOwner = viewLifecycleOwner

        // LiveData only delivers to an observer once the view lifecycle is started, so player is
        // assigned by the time prepareMediaSource runs.
        attachObservers()

        initializePlayer()

        return binding.root
    }

    override fun onDestroyView() {
        // The player comes from AudioService rather than from this fragment, so the listener is
        // detached here to stop callbacks into this fragment's view model after the view is gone.
        player.removeListener(playerListener)
        super.onDestroyView()
    }

    fun attachObservers() {
        viewModel.playList.observe(viewLifecycleOwner) {
            prepareMediaSource(it)
        }
    }

    private fun initializePlayer() {
        player = AudioService.getPlayerInstance(requireContext())

        binding.playerView.player = player

        viewModel.onPlayerInitialized()

        player.addListener(playerListener)
    }

    private fun initializeMediaSession(playlist: List<PodcastEpisode>) {
        val sessionIntent = Intent(requireContext(), MainActivity::class.java)
        val sessionActivityPendingIntent = PendingIntent.getActivity(requireContext(), 0, sessionIntent, 0)

        mediaSession = MediaSessionCompat(requireContext(), "br.com.renrozo.phonecorp.view.audioplayer.MusicService").apply {
            isActive = true
            setSessionActivity(sessionActivityPendingIntent)
        }

        // Hands the new session token to AudioService so it can build its controller against this
        // session.
        AudioService.setController(requireContext(), mediaSession!!.sessionToken)

        mediaSessionConnector = MediaSessionConnector(mediaSession)

        mediaSessionConnector.setQueueNavigator(object: TimelineQueueNavigator(mediaSession) {
            override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {

                // A window index past the playlist captured at session creation gets an empty
                // description instead of an out-of-bounds read.
                if (playlist.size <= windowIndex) {
                    return MediaDescriptionCompat.Builder()
                        .setTitle("")
                        .setSubtitle("")
                        .build()
                }

                val extras = bundleOf(
                    EXTRA_EPISODE to playlist[windowIndex].id,
                    EXTRA_PODCAST to playlist[windowIndex].podcastId
                )

                return MediaDescriptionCompat.Builder()
                    .setTitle(playlist[windowIndex].title)
                    .setSubtitle(playlist[windowIndex].description)
                    .setIconUri(Uri.parse(playlist[windowIndex].cover))
                    .setExtras(extras)
                    .build()
            }
        })

        mediaSession!!.isActive = true
        mediaSessionConnector.setPlayer(player)
    }

    private fun prepareMediaSource(playlist: List<PodcastEpisode>) {
        viewModel.setFirstTrack()

        // Example: at position 0 ms, everything is rebuilt. At 30000 ms with the same episode
        // reported as playing, nothing is touched and playback continues uninterrupted.
        if (player.currentPosition == 0L || !isSameEpisodePlaying()) {

            initializeMediaSession(playlist)

            val mediaSource = playlist.createPlaylist()

            preparePlayer(mediaSource)
        }
    }

    fun List<PodcastEpisode>.createPlaylist(): ConcatenatingMediaSource {
        val agent = getAgent()
        // 8000 ms connect and read timeouts; true allows redirects that switch between http and
        // https.
        val defaultHttpFactory = DefaultHttpDataSourceFactory(agent, null, 8000, 8000, true)

        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), null, defaultHttpFactory)

        val concatenatingMediaSource = ConcatenatingMediaSource()
        // Sources are added in list order, so window i plays playlist[i]. getMediaDescription and
        // onTracksChanged both depend on that match.
        forEach {
            val uri = Uri.parse(it.audio)

            concatenatingMediaSource.addMediaSource(
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri))
        }
        return concatenatingMediaSource
    }

    private fun preparePlayer(mediaSource: ConcatenatingMediaSource) {
        // Repeats the condition already checked in prepareMediaSource, so a call through that path
        // always passes it.
        if (player.currentPosition == 0L || !isSameEpisodePlaying()) {
            player.prepare(mediaSource)

            val currentEpisodeIndex = viewModel.playList.value!!.indexOf(viewModel.currentEpisode.value)

            player.seekTo(currentEpisodeIndex, 0)

            // The notification is recreated on every prepare, and this fragment receives its
            // listener callbacks.
            notificationManager = AudioNotificationManager(requireContext(), mediaSession!!.sessionToken, this).apply {
                showNotificationForPlayer(player)
            }

            resume(true)
        }
    }

    private fun isSameEpisodePlaying(): Boolean {
        return AudioService.isSameEpisodePlaying(viewModel.currentEpisode.value?.id)
    }

    private fun getAgent() = Util.getUserAgent(requireContext(), getString(R.string.app_name))

    private fun resume(playWhenReady: Boolean) {
        viewModel.currentEpisode.value?.let {
            // Progress and duration are multiplied by 1000 to get the milliseconds that seekTo
            // takes. Example: progress 90 seeks to 90000 ms; progress 600 with duration 600 counts
            // as finished.
            val currentPosition = it.progress * 1000L
            val totalDuration = it.duration * 1000L
            if (currentPosition == 0L || currentPosition == totalDuration) {
                // A finished episode is reset in the view model and restarted from 0, always
                // playing.
                if (totalDuration == currentPosition) {
                    viewModel.resetEpisode()
                    player.seekTo(0)
                    player.playWhenReady = true
                } else {
                    // An unstarted episode follows the caller's flag, which preparePlayer passes
                    // as true.
                    player.playWhenReady = playWhenReady
                }
            } else {
                player.seekTo(currentPosition)
                player.playWhenReady = true
            }
        }
    }

    override fun getIconResource(): Int {
        return 0
    }

    override fun getModuleId(): String {
        return MODULE_ID
    }

    private inner class PlayerListener: Player.EventListener {
        override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
            // Fires when the player moves to another window. The window index maps straight to the
            // playlist position, so the view model can update its current episode.
            if (trackGroups?.length!! > 0) {
                viewModel.setCurrentEpisode(player.currentWindowIndex)
            }
            super.onTracksChanged(trackGroups, trackSelections)
        }
    }
}
