/*
 * Full-screen ExoPlayer screen that streams one progressive video whose URL comes from the
 * launching intent, sent either by a notification or by in-app navigation. onCreate works out the
 * id, URL and resume position. onStart builds the player on the first run or resumes the existing
 * one, onStop pauses it and records the position, and onDestroy releases it. The shared time field
 * carries the position across these steps and into the saved bundle. Player callbacks drive the
 * progress bar, the completion report and the error dialog, and a pending password update is
 * handled before any player is built.
 */
package br.com.renrozo.phonecorp.view.videos

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.old.util.ReportUtils
import br.com.renrozo.phonecorp.util.DialogUtils
import br.com.renrozo.phonecorp.util.ResourceUtils
import br.com.renrozo.phonecorp.util.firebase.CrashlyticsUtil
import br.com.renrozo.phonecorp.view.BaseActivity
import br.com.renrozo.phonecorp.view.passwordupdate.PasswordUpdateActivity
import br.com.renrozo.phonecorp.view.podcast.AudioService
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoPlayerActivity : BaseActivity(), Player.EventListener {

    private var videoUrl: Uri? = null
    private var videoId: Int = 0

    private var player: SimpleExoPlayer? = null
    /**
     * Read from the PASSWORD_UPDATE extra; while it is true, initialize opens the password screen
     * instead of creating a player.
     */
    var requirePasswordUpdate = false
    private var source: ProgressiveMediaSource? = null
    /**
     * Playback position in milliseconds, updated on stop, save and release, and used as the seek
     * target when the player starts or resumes.
     */
    private var time: Long = 0
    private var reportScheduler: VideoReportScheduler? = null

    companion object {

        const val VIDEO_ID = "video_id"
        const val VIDEO_URL = "video_url"
        const val CURRENT_TIME = "current_time"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_videoplayer)
        CrashlyticsUtil.setScreen(this.javaClass.name)
        requirePasswordUpdate = intent.getBooleanExtra("PASSWORD_UPDATE", false)
        // Notification launch: the id comes from "id" and the URL from "url", falling back to
        // "video_url"; with neither, the activity finishes. A saved position is not restored on
        // this path.
        if (intent.hasExtra("br.com.renrozo.phonecorp.service.GcmIntentService.BUNDLE_OPEN_FROM_NOTIFICATION")) {
            videoId = intent.getIntExtra("id", 0)
            videoUrl = if (intent.hasExtra("url")) {
                Uri.parse(intent.getStringExtra("url"))
            } else if (intent.hasExtra("video_url")) {
                Uri.parse(intent.getStringExtra("video_url"))
            } else {
                finish()
                return
            }
            // Records that the notification was opened, using 0 when notificationId is absent.
            ReportUtils.getsInstance(this).alertOpened(intent.getIntExtra("notificationId", 0))
        } else if (intent.hasExtra(VIDEO_URL)) {
            videoId = intent.getIntExtra(VIDEO_ID, 0)
            videoUrl = Uri.parse(intent.getStringExtra(VIDEO_URL))
            // Restores the position stored by onSaveInstanceState when the activity is recreated.
            if (savedInstanceState != null && savedInstanceState.containsKey(CURRENT_TIME)) {
                time = savedInstanceState.getLong(CURRENT_TIME, 0)
            }
        } else {
            finish()
            return
        }
        if (videoUrl.toString().contains("http://")) {
            videoUrl = Uri.parse(videoUrl.toString().replace("http://", "https://"))
        }
    }

    override fun onStart() {
        AudioService.pause()
        super.onStart()

        // After onStop the player still exists but is paused, so a restart seeks to the recorded
        // time and resumes instead of rebuilding it.
        when {
            player == null -> initialize()
            player != null -> {
                player?.seekTo(time)
                player?.playWhenReady = true
            }
        }

        // On Nougat and newer, the PlayerView is resumed here when the layout contains it.
        if (!PhonecorpApplication.isAndroidVersionBelowNougat() && this.findViewById<View>(R.id.playerView) != null) {
            this.findViewById<PlayerView>(R.id.playerView).onResume()
        }
        ResourceUtils.tintProgressBar(findViewById(R.id.progressBar), this, R.color.colorPrimary)
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    private fun initialize() {
        // No player is created while a password update is pending; checkUpdatePassword clears the
        // flag, so the next onStart after returning from the password screen builds the player.
        if (requirePasswordUpdate) {
            checkUpdatePassword()
            return
        }
        player = ExoPlayerFactory.newSimpleInstance(this)
        findViewById<PlayerView>(R.id.playerView).player = player

        val userAgent = Util.getUserAgent(this, this.packageName)
        // The final true allows cross-protocol redirects, so a URL that redirects between https
        // and http still loads.
        val dataSource = DefaultHttpDataSourceFactory(userAgent, null, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true)
        val dataSourceFactory = DefaultDataSourceFactory(this, null, dataSource)
        source = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videoUrl)

        player?.playWhenReady = true

        // With time = 45000 the player seeks to 45 s and prepare gets resetPosition = false, so
        // that seek is kept; with time = 0, prepare starts from the beginning.
        if (time > 0) player?.seekTo(time)

        player?.addListener(this)
        player?.prepare(source, time <= 0, false)

        // Stops any earlier scheduler so that only one is attached to the new player.
        if (reportScheduler != null) {
            reportScheduler?.stop()
            reportScheduler = null
        }

        reportScheduler = VideoReportScheduler(videoId, 1000)
        reportScheduler!!.startPlayer(player!!)

        // The report runs on the IO dispatcher, off the main thread, and is not tied to this
        // activity's lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            ReportUtils.getsInstance(this@VideoPlayerActivity).videoOpened(videoId)
        }
    }

    private fun release() {
        if (PhonecorpApplication.isAndroidVersionBelowNougat() && this.findViewById<View>(R.id.playerView) != null) {
            this.findViewById<PlayerView>(R.id.playerView).onPause()
        }
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        if (player != null) {
            // The position is kept before the player is released, so a later initialize can seek
            // back to it.
            val timeElapsed = player?.currentPosition // time elapsed
            time = timeElapsed!!
            // release the resources back
            player?.release()
            player = null
            source = null
        }
    }

    override fun onStop() {
        player?.let {
            time = it.currentPosition
            it.playWhenReady = false
        }
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        player?.let { time = it.currentPosition }
        outState.putLong(CURRENT_TIME, time)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; the scheduler is stopped only after the player is released.
        release()
        if (reportScheduler != null) {
            reportScheduler?.stop()
            reportScheduler = null
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when(playbackState) {
            Player.STATE_ENDED -> {
                // On completion the duration in milliseconds is divided by 1000, and the watched
                // report is sent only when the result is under 30: 25000 ms gives 25 and reports,
                // while 90000 ms gives 90 and does not.
                if (player?.duration?.div(1000)!! < 30) {
                    GlobalScope.launch(Dispatchers.IO) {
                        ReportUtils.getsInstance(this@VideoPlayerActivity).videoWatched(videoId)
                    }
                }
            }
            Player.STATE_READY -> {
                if (playWhenReady)
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            }
            Player.STATE_BUFFERING ->
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        }
        // Once playback is ready and playing, the dialog held by DialogUtils is dismissed.
        if (playWhenReady && playbackState == Player.STATE_READY) {
            DialogUtils.init().dismiss()
        }
    }

    override fun onPlayerError(error: ExoPlaybackException?) {
        super.onPlayerError(error)
        CrashlyticsUtil.setScreen(VideoPlayerActivity::class.java.name)
        // Only a non-null message is logged; the OK button on the warning dialog closes the
        // activity.
        error?.message?.let { CrashlyticsUtil.addLog(it) }
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        DialogUtils.init().showOkDialog(this, getString(R.string.warning), getString(R.string.video_error),
            DialogInterface.OnClickListener { di, _ ->
                di.dismiss()
                finish()
            })
    }

    private fun checkUpdatePassword() {
        // Starts PasswordUpdateActivity once and clears the flag, so initialize goes ahead on the
        // next start.
        if (requirePasswordUpdate) {
            startActivity(Intent(this, PasswordUpdateActivity::class.java))
            requirePasswordUpdate = false
        }
    }

    override fun getLayoutId() = R.layout.activity_videoplayer
}
