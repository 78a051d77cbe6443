/*
 * Wraps an ExoPlayer PlayerNotificationManager. A media controller built on the session token
 * supplies the notification's title, text, content intent and cover, while the player passed to
 * showNotificationForPlayer supplies the playback state. Showing and hiding work by attaching or
 * detaching that player. The listener given at construction receives the manager's posted and
 * cancelled notification events.
 */
package br.com.renrozo.phonecorp.util

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat

import br.com.renrozo.phonecorp.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

/**
 * The media notification of an audio player: title, text, cover and content intent come from the
 * media session behind sessionToken, the play/pause and skip actions drive the player.
 */
class AudioNotificationManager(
    context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener
) {

    companion object {
        const val NOTIFICATION_ID = 4560
        const val CHANNEL_ID = "br.com.renrozo.phonecorp.audio"
    }

    /**
     * The application context ties Glide's cover loads to the app's lifecycle rather than to the
     * caller's.
     */
    private val appContext = context.applicationContext
    private val controller = MediaControllerCompat(context, sessionToken)
    /**
     * The session token is also attached to the built notification, linking it to the media
     * session.
     */
    private val notificationManager =
        PlayerNotificationManager.Builder(context, NOTIFICATION_ID, CHANNEL_ID, DescriptionAdapter())
            .setChannelNameResourceId(R.string.audio_notification_channel)
            .setNotificationListener(notificationListener)
            .build()
            .apply { setMediaSessionToken(sessionToken) }

    fun showNotificationForPlayer(player: Player) {
        notificationManager.setPlayer(player)
    }

    fun hideNotification() {
        // Detaching the player makes the manager cancel the notification.
        notificationManager.setPlayer(null)
    }

    private inner class DescriptionAdapter : PlayerNotificationManager.MediaDescriptionAdapter {
        /**
         * An empty title when the session has no metadata or no title, because this method must
         * return a non-null value.
         */
        override fun getCurrentContentTitle(player: Player): CharSequence =
            controller.metadata?.description?.title ?: ""

        override fun getCurrentContentText(player: Player): CharSequence? =
            controller.metadata?.description?.subtitle

        override fun createCurrentContentIntent(player: Player): PendingIntent? =
            controller.sessionActivity

        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
            // Without a cover uri no image is requested and the notification has no large icon.
            val iconUri = controller.metadata?.description?.iconUri ?: return null
            Glide.with(appContext).asBitmap().load(iconUri).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback.onBitmap(resource)
                }

                // Nothing to release: the bitmap is only handed to the callback.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
            // The bitmap arrives later through callback.onBitmap, which makes the manager rebuild
            // the notification; until then it has no large icon.
            return null
        }
    }
}
