/*
 * Keeps one shared ExoPlayer and one media controller for podcast playback. The controller's
 * session metadata supplies the current episode's ids, duration, title and cover, and every getter
 * here reads from it. The controller callback reacts to session state: it broadcasts when playing
 * starts, saves the position on pause and releases the player when the session is destroyed. The
 * player listener saves progress and reports to the repository when tracks change or playback
 * moves on by itself. setController must receive a token before any ids can be read, and
 * getPlayerInstance must run before resume or pause have an effect.
 */
package br.com.renrozo.phonecorp.view.podcast

import android.content.Context
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.repository.podcast.PodcastRepository

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

object AudioService {

    /**
     * Created lazily by getPlayerInstance and set back to null by release, so the next request
     * builds a fresh player.
     */
    var player: SimpleExoPlayer? = null

    /**
     * Built when the object is first accessed, so the application database must be reachable by
     * then.
     */
    val repository = PodcastRepository(PhonecorpApplication.getDatabase())

    /**
     * Stays null until setController succeeds; until then every metadata getter returns null, or 0
     * for the duration.
     */
    private var controller: MediaControllerCompat? = null

    fun getPlayerInstance(context: Context): SimpleExoPlayer {
        // Reuses the existing player; otherwise it builds one with media usage and music content
        // type, and the true flag lets ExoPlayer handle audio focus.
        player = player ?: ExoPlayerFactory.newSimpleInstance(context).apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MUSIC)
                    .build(),
                true
            )

            // Removing before adding keeps the listener from being registered twice.
            removeListener(playerEventListener)
            addListener(playerEventListener)
        }

        return player!!
    }

    /**
     * A new controller is built only when there is none yet or the token differs. A null token
     * makes createController throw, which is printed here and leaves the previous controller in
     * place.
     */
    fun setController(context: Context, sessionToken: MediaSessionCompat.Token?) {
        try {
            if (controller == null) {
                createController(context, sessionToken)
            } else if (controller!!.sessionToken != null && controller?.sessionToken != sessionToken) {
                createController(context, sessionToken)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isSameEpisodePlaying(id: Int?) : Boolean {
        // With no controller this is false; with a controller but no metadata, a null id matches.
        return controller?.let { id == getEpisodeId() } ?: false
    }

    private fun createController(context: Context, sessionToken: MediaSessionCompat.Token?) {
        // The token is forced non-null here, and setController catches the resulting exception.
        controller = MediaControllerCompat(context, sessionToken!!)
        // Unregistering first keeps the callback from being attached twice to the same controller.
        controller!!.unregisterCallback(callback)
        controller!!.registerCallback(callback)
    }

    fun resume() {
        try {
            // Does nothing when no player exists yet.
            player?.playWhenReady = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun pause() {
        try {
            // Throws when there is no player; the exception is only printed.
            player!!.playWhenReady = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveProgress(progress: Long) {
        try {
            val episodeId = getEpisodeId()
            val podcastId = getPodcastId()

            // Progress is written only when the metadata carries both ids; otherwise the call is
            // silently skipped.
            if (episodeId != null && podcastId != null) {
                repository.updateProgress(
                    episodeId = episodeId,
                    podcastId = podcastId,
                    progress = progress
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveProgress() {
        // Without a player there is no position to read, so nothing is saved.
        if (player == null) {
            return
        }

        saveProgress(player!!.currentPosition)
    }

    fun getEpisodeId(): Int? {
        // The id is stored as a Long under a custom key and narrowed to Int. It is null only when
        // there is no controller or no metadata.
        return controller?.metadata?.getLong("extra_episode")?.toInt()
    }

    fun getPodcastId(): Int? {
        return controller?.metadata?.getLong("extra_podcast")?.toInt()
    }

    private fun getFullDuration(): Long {
        // Falls back to 0 when no controller or metadata is present.
        return controller?.metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: 0
    }

    fun getEpisodeTitle(): String? {
        return controller?.metadata?.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
    }

    fun getEpisodeCover(): String? {
        return controller?.metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)
    }

    private val callback = object : MediaControllerCompat.Callback() {
        override fun onSessionDestroyed() {
            super.onSessionDestroyed()
            release()
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // A null state throws here. States other than playing and paused are ignored.
            when (state!!.state) {
                PlaybackStateCompat.STATE_PLAYING -> onStartPlaying()
                PlaybackStateCompat.STATE_PAUSED -> saveProgress()
            }

            super.onPlaybackStateChanged(state)
        }
    }

    private fun onStartPlaying() {
        // Announces that playback started to any receiver registered for this action.
        val intent = Intent("podcast_overlay_action")
        intent.putExtra("extra_play", true)
        PhonecorpApplication.sInstance.sendBroadcast(intent)
    }

    private val playerEventListener = object : Player.EventListener {
        override fun onPositionDiscontinuity(reason: Int) {
            // Playback moved on past the end of the current episode
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                // Playback went past the episode's end, so the full duration is stored as its
                // progress before the end report.
                saveProgress(getFullDuration())
                repository.sendReportOnEpisodeEnded(getEpisodeId())
            }

            super.onPositionDiscontinuity(reason)
        }

        override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
            // Progress is saved before the start report, and the report is sent only when the new
            // track list is non-empty. A null trackGroups throws.
            saveProgress()
            super.onTracksChanged(trackGroups, trackSelections)

            if (trackGroups!!.length > 0) {
                repository.sendReportOnEpisodeStarted(getEpisodeId())
            }
        }
    }

    fun release() {
        try {
            // Progress must be saved first, because saveProgress reads currentPosition and does
            // nothing once player is null. With no player, the following !! throws and the
            // exception is printed.
            saveProgress()
            player!!.stop()
            player!!.release()
            player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onApplicationDestroyed() {
        try {
            // Stores the position but leaves the player running.
            saveProgress()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
