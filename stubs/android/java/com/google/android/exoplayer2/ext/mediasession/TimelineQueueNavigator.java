/*
 * Stand-in for ExoPlayer's mediasession extension class of this name (only served at a version that
 * doesn't fit ExoPlayer 2.14.2). Called members only: the constructor and the description of a
 * window, which MediaSessionConnector publishes as the session's metadata and queue.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

public abstract class TimelineQueueNavigator {

    private final MediaSessionCompat mediaSession;

    public TimelineQueueNavigator(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    /** The description of the window at windowIndex of the player's timeline. */
    public abstract MediaDescriptionCompat getMediaDescription(Player player, int windowIndex);

    /** Publishes one queue item per window of the player's timeline. */
    void publishQueue(Player player) {
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        int count = player.getCurrentTimeline().getWindowCount();
        for (int i = 0; i < count; i++) {
            queue.add(new MediaSessionCompat.QueueItem(getMediaDescription(player, i), i));
        }
        mediaSession.setQueue(queue);
    }
}
