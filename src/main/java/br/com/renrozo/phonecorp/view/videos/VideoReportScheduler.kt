/*
 * Polls a video player's playback position and reports the video as watched once it reaches 30
 * seconds. Each start method launches a loop in this scope that checks the position every interval
 * milliseconds, and stop cancels the shared job and shuts down the executor, ending every loop
 * launched here.
 */
package br.com.renrozo.phonecorp.view.videos

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.old.util.ReportUtils
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.youtube.player.YouTubePlayer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class VideoReportScheduler(private val videoId: Int, private val interval: Int) : CoroutineScope {

    private val job: CompletableJob = Job()
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Both start loops run on the one executor thread and are children of the same job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + executor.asCoroutineDispatcher()

    fun startPlayer(player: SimpleExoPlayer) = launch(coroutineContext) {
        while (isActive) {
            // Report the video once playback has reached 30 seconds
            // ExoPlayer is read on its application (main) thread; from another thread it throws.
            if (Math.ceil(withContext(Dispatchers.Main) { player.currentPosition }.div(1000).toDouble()) >= 30) {
                ReportUtils.getsInstance(PhonecorpApplication.getInstance()).videoWatched(videoId)
                Timber.d("Reporting video ID %d.", videoId)

                // Cancelling here makes the next delay throw, so the report is sent only once.
                stop()
            }

            delay(interval.toLong())
        }
    }

    fun startYoutubePlayer(player: YouTubePlayer) = launch(coroutineContext) {
        while (isActive) {
            // Report the video once playback has reached 30 seconds
            if (Math.ceil(player.currentTimeMillis.div(1000).toDouble()) >= 30) {
                ReportUtils.getsInstance(PhonecorpApplication.getInstance()).videoWatched(videoId)
                Timber.d("Reporting video ID %d.", videoId)

                stop()
            }

            delay(interval.toLong())
        }
    }

    fun stop() {
        job.cancel()
        // After this the instance cannot be started again.
        executor.shutdown()
    }

}
