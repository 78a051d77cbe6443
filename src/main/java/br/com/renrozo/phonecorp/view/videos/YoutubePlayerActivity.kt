/*
 * Plays one video in a fullscreen YouTube player, picked from intent extras sent either by a
 * notification or by the in-app video list. onCreate reads the report id and URL and starts player
 * initialization. onInitializationSuccess keeps the player, cues the video by its watch id and
 * reports the open, and onLoaded then starts playback. onResume and onPause start and stop a
 * VideoReportScheduler tied to the player, so it runs only while the screen is visible and a
 * player exists. Initialization failures show either a recovery dialog, whose result retries
 * initialization, or an error dialog that closes the screen.
 */
package br.com.renrozo.phonecorp.view.videos

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.old.util.AES256Cipher
import br.com.renrozo.phonecorp.old.util.DialogUtils
import br.com.renrozo.phonecorp.old.util.ReportUtils
import br.com.renrozo.phonecorp.util.YTUtil
import br.com.renrozo.phonecorp.util.firebase.CrashlyticsUtil
import br.com.renrozo.phonecorp.view.passwordupdate.PasswordUpdateActivity
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class YoutubePlayerActivity : YouTubeBaseActivity(),
    YouTubePlayer.OnInitializedListener,
    YouTubePlayer.PlayerStateChangeListener {

    private var player: YouTubePlayer? = null
    /**
     * Report id passed to ReportUtils and VideoReportScheduler; it stays 0 when the intent carries
     * no id.
     */
    private var videoId = 0
    /**
     * Read from the PASSWORD_UPDATE extra; checkUpdatePassword clears it after opening the
     * password screen, so that screen opens only once.
     */
    var requirePasswordUpdate = false
    private var videoUrl: Uri? = null
    private var reportScheduler: VideoReportScheduler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, because the platform rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_youtubeplayer)
        CrashlyticsUtil.setScreen(javaClass.name)

        requirePasswordUpdate = intent.getBooleanExtra("PASSWORD_UPDATE", false)
        // Notification launches carry the id under "id" and the URL under "url" or "video_url";
        // launches from the list use "video_id" and "video_url" instead.
        if (intent.hasExtra("br.com.renrozo.phonecorp.service.GcmIntentService.BUNDLE_OPEN_FROM_NOTIFICATION")) {
            videoId = intent.getIntExtra("id", 0)
            // With neither URL extra, onCreate returns here before player initialization, so no
            // player is created.
            videoUrl = when {
                intent.hasExtra("url") -> Uri.parse(intent.getStringExtra("url"))
                intent.hasExtra("video_url") -> Uri.parse(intent.getStringExtra("video_url"))
                else -> return
            }
            // Records the notification as opened, using notificationId, or 0 when it is absent.
            ReportUtils.getsInstance(this).alertOpened(intent.getIntExtra("notificationId", 0))
        } else if (intent.hasExtra("video_url")) {
            videoId = intent.getIntExtra("video_id", 0)
            videoUrl = Uri.parse(intent.getStringExtra("video_url"))
        } else {
            finish()
            return
        }
        // Initialization is asynchronous; the result comes back to this activity through
        // onInitializationSuccess or onInitializationFailure. The key passed is the decrypted
        // value of YTUtil.get().
        findViewById<YouTubePlayerView>(R.id.playerView).initialize(AES256Cipher.decrypt(YTUtil.get()), this)
    }

    private fun checkUpdatePassword() {
        if (requirePasswordUpdate) {
            startActivity(Intent(this, PasswordUpdateActivity::class.java))
            requirePasswordUpdate = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only once a player exists, so a resume that comes before initialization finishes
        // starts no scheduler.
        player?.let {
            // Stops any earlier scheduler so that two never run at once.
            reportScheduler?.let {
                it.stop()
                reportScheduler = null
            }
            reportScheduler = VideoReportScheduler(videoId, 1000)
            reportScheduler!!.startYoutubePlayer(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping and nulling the scheduler on pause lets the next onResume create a fresh one.
        reportScheduler?.let {
            it.stop()
            reportScheduler = null
        }
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, ytplayer: YouTubePlayer?, restored: Boolean) {
        player = ytplayer
        player?.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT)
        player?.setPlayerStateChangeListener(this)
        // When restored is true, the player brings back its own state, so the video is not cued
        // again and no second open is reported.
        if (!restored) {
            if (videoUrl != null) {
                val url = videoUrl.toString()
                // The watch id is the "v" query parameter, e.g. ".../watch?v=abc123" gives
                // "abc123"; without it, the last path segment is used, as in an embed link.
                val watchVideoId = Uri.parse(url).let { it.getQueryParameter("v") ?: it.lastPathSegment ?: "" }
                // With a password update pending, the video is cued and paused before the password
                // screen is opened on top.
                if (requirePasswordUpdate) {
                    player?.cueVideo(watchVideoId)
                    player?.pause()
                    ReportUtils.getsInstance(this).videoOpened(videoId)
                    checkUpdatePassword()
                } else {
                    player?.cueVideo(watchVideoId)
                    ReportUtils.getsInstance(this).videoOpened(videoId)
                }
            } else {
                // A missing URL goes through the failure path as INTERNAL_ERROR, which ends in the
                // OK dialog that finishes the activity.
                onInitializationFailure(provider, YouTubeInitializationResult.INTERNAL_ERROR)
            }
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, reason: YouTubeInitializationResult) {
        // The outcome of the library's recovery dialog comes back to onActivityResult under
        // RECOVERY_DIALOG_REQUEST.
        if (reason.isUserRecoverableError) {
            reason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show()
        } else {
            val format = getString(R.string.error_player)
            // The reason's name is placed into the error_player format string.
            val errorMessage = String.format(format, reason.toString())

            DialogUtils.getInstance().showOkDialog(
                this,
                getString(R.string.warning),
                errorMessage,
                View.OnClickListener { finish() })
        }
    }

    override fun onLoading() {}
    override fun onLoaded(id: String?) {
        // cueVideo only loads the video; playback starts here once loading finishes.
        player?.play()
    }

    override fun onAdStarted() {}
    override fun onVideoStarted() {}
    override fun onVideoEnded() {
        // durationMillis divided by 1000 gives whole seconds, so 29500 ms becomes 29, which passes
        // the check. The report then runs on the IO dispatcher, off the main thread.
        if (player?.durationMillis!! / 1000 < 30) {
            GlobalScope.launch(Dispatchers.IO) {
                ReportUtils.getsInstance(this@YoutubePlayerActivity).videoWatched(videoId)
            }
        }
    }

    override fun onError(reason: YouTubePlayer.ErrorReason?) {
        // The YouTube service disconnected while playing; close the player screen
        if (reason == YouTubePlayer.ErrorReason.UNEXPECTED_SERVICE_DISCONNECTION) {
            // Clearing the player makes any later onResume skip scheduler setup.
            player = null
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Retries initialization with the same key after the user acts on the recovery dialog.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            findViewById<YouTubePlayerView>(R.id.playerView).initialize(AES256Cipher.decrypt(YTUtil.get()), this)
        }
    }

    companion object {
        private const val RECOVERY_DIALOG_REQUEST = 1
    }
}
