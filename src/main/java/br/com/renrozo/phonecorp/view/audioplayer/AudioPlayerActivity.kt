/*
 * Plays audio from a Uri with an on-screen player, a media session and a playback notification.
 * The target, name and description extras build the view model. onCreate sets up the player and
 * session. The view model's prepareMedia stream then hands a Uri to prepareMediaSource, which
 * prepares the player and only then creates the notification. All of it is torn down in release
 * when the activity is destroyed.
 */
package br.com.renrozo.phonecorp.view.audioplayer

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.databinding.ActivityAudioPlayerBinding
import br.com.renrozo.phonecorp.util.AudioNotificationManager
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.viewmodel.audioplayer.AudioPlayerViewModel
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util

class AudioPlayerActivity: BaseActivity(), PlayerNotificationManager.NotificationListener
{
    private val viewModel: AudioPlayerViewModel by lazy {
        // Missing extras become empty strings, so the factory always gets non-null values.
        val target = intent.getStringExtra(TARGET) ?: ""
        val name = intent.getStringExtra(NAME) ?: ""
        val description = intent.getStringExtra(DESCRIPTION) ?: ""
        ViewModelProvider(this, AudioPlayerViewModel.Factory(target, application, name, description)).get(AudioPlayerViewModel::class.java)
    }
    // Created in initializePlayer during onCreate, and release relies on both it and mediaSession
    // being set.
    lateinit var player: SimpleExoPlayer
    // Null until the first media source is prepared, hence the safe call in release.
    private var notificationManager: AudioNotificationManager? = null
    private lateinit var mediaSession: MediaSessionCompat

    companion object
    {
        const val TARGET = "TARGET"
        const val NAME = "NAME"
        const val DESCRIPTION = "DESCRIPTION"
        const val TAG = "br.com.renrozo.phonecorp.view.audioplayer.MusicService"
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        val binding: ActivityAudioPlayerBinding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        binding.audioPlayerViewModel = viewModel

        setToolbar(binding.toolbar)
        initializePlayer(binding)
        attachObservers()
    }

    private fun attachObservers() {
        viewModel.prepareMedia.observe(this, Observer { prepareMediaSource(it) })
    }

    override fun getLayoutId() = R.layout.activity_audio_player

    // Each call builds a new AudioNotificationManager and stores it in the field.
    private fun preparePlayer(mediaSource: ProgressiveMediaSource)
    {
        player.prepare(mediaSource)

        notificationManager = AudioNotificationManager(this, mediaSession.sessionToken, this).apply {
            showNotificationForPlayer(player)
        }
    }


    private fun initializePlayer(binding: ActivityAudioPlayerBinding)
    {
        player = ExoPlayerFactory.newSimpleInstance(this)
        binding.playerView.player = player
        // A negative timeout keeps the playback controls on screen instead of hiding them.
        binding.playerView.controllerShowTimeoutMs= -1

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MUSIC).build()
        // Passing true lets the player handle audio focus itself when another app takes it.
        player.setAudioAttributes(audioAttributes, true)
        // Playback starts as soon as a source is prepared.
        player.playWhenReady = true

        // The session must exist before any source is prepared, because preparePlayer reads its
        // token.
        initializeMediaSession()
    }

    private fun initializeMediaSession()
    {
        val sessionIntent = PendingIntent.getActivity(this, 0, Intent(this, AudioPlayerActivity::class.java), 0)
        mediaSession = MediaSessionCompat(this, TAG).apply {
            isActive = true
            setSessionActivity(sessionIntent)
        }

        MediaSessionConnector(mediaSession).apply {
            // Every timeline window gets the same title and subtitle from the view model.
            setQueueNavigator(object : TimelineQueueNavigator(mediaSession) {
                override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
                    return MediaDescriptionCompat.Builder().setTitle(viewModel.title)
                            .setSubtitle(viewModel.description)
                            .build()
                }
            })
            mediaSession.isActive = true
            setPlayer(player)
        }

        // Called last, after the session is connected to the player, so anything the view model
        // triggers finds both ready.
        viewModel.onPlayerInitialized()
    }

    private fun prepareMediaSource(url: Uri)
    {
        // Null means no transfer listener, and the final true allows redirects that switch between
        // HTTP and HTTPS.
        val dataSource = DefaultHttpDataSourceFactory(getAgent(), null, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true)
        // The default factory wraps the HTTP one, so non-HTTP Uris such as local files can be read
        // as well.
        val source = DefaultDataSourceFactory(this, null, dataSource).run {
            ProgressiveMediaSource.Factory(this).createMediaSource(url)
        }
        preparePlayer(source)
    }

    private fun getAgent() = Util.getUserAgent(this, getString(R.string.app_name))

    override fun onDestroy()
    {
        super.onDestroy()
        release()
    }

    // Stops and frees the player first, then hides the notification and releases the session.
    fun release()
    {
        player.stop()
        player.release()
        notificationManager?.hideNotification()
        mediaSession.release()
    }
}
