/*
 * Stand-in for ExoPlayer's mediasession extension class of this name (only served at a version that
 * doesn't fit ExoPlayer 2.14.2). Called members only: it joins a player to a platform media
 * session. The session's playback state follows the player, its metadata is the current window's
 * description from the queue navigator (title, subtitle, icon, duration and the description's
 * extras), and the session's transport controls drive the player.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;

public final class MediaSessionConnector {

    /**
     * These actions are fixed and are advertised whatever the player or queue navigator can do.
     * The library's connector works out the enabled actions from the player's available commands
     * and the navigator's supported actions.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM;

    public final MediaSessionCompat mediaSession;
    @Nullable
    private Player player;
    @Nullable
    private TimelineQueueNavigator queueNavigator;
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            if (events.contains(Player.EVENT_TIMELINE_CHANGED) && queueNavigator != null) {
                queueNavigator.publishQueue(player);
            }
            invalidate();
        }
    };

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(new SessionCallback());
    }

    public void setQueueNavigator(@Nullable TimelineQueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
        invalidate();
    }

    public void setPlayer(@Nullable Player player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
            if (queueNavigator != null) {
                queueNavigator.publishQueue(player);
            }
        }
        invalidate();
    }

    private void invalidate() {
        if (player == null) {
            mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_NONE, 0, 0f).build());
            return;
        }
        // The active queue item id here is the window index, even with no queue navigator set. The
        // library's connector takes it from the navigator, and otherwise reports an unknown id.
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setActiveQueueItemId(player.getCurrentWindowIndex())
                .setState(sessionState(player), player.getCurrentPosition(),
                        player.getPlaybackParameters().speed)
                .build());
        mediaSession.setMetadata(metadata(player));
    }

    /**
     * No case maps to STATE_ERROR: a player that has failed shows as idle, so STATE_NONE. The
     * library's connector reports STATE_ERROR with the error's message.
     */
    private static int sessionState(Player player) {
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_READY:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_ENDED:
                return PlaybackStateCompat.STATE_STOPPED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    private MediaMetadataCompat metadata(Player player) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        if (player.getDuration() != C.TIME_UNSET) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.getDuration());
        }
        if (queueNavigator == null || player.getCurrentTimeline().isEmpty()) {
            return builder.build();
        }
        MediaDescriptionCompat description = queueNavigator.getMediaDescription(player, player.getCurrentWindowIndex());
        if (description.getTitle() != null) {
            builder.putText(MediaMetadataCompat.METADATA_KEY_TITLE, description.getTitle());
            builder.putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, description.getTitle());
        }
        if (description.getSubtitle() != null) {
            builder.putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, description.getSubtitle());
        }
        if (description.getIconUri() != null) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, description.getIconUri().toString());
        }
        Bundle extras = description.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Number) {
                    builder.putLong(key, ((Number) value).longValue());
                } else if (value instanceof CharSequence) {
                    builder.putText(key, (CharSequence) value);
                }
            }
        }
        return builder.build();
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (player == null) return;
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                player.prepare();
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(player.getCurrentWindowIndex(), C.TIME_UNSET);
            }
            player.setPlayWhenReady(true);
        }

        @Override
        public void onPause() {
            if (player != null) player.setPlayWhenReady(false);
        }

        @Override
        public void onStop() {
            if (player != null) player.stop();
        }

        @Override
        public void onSeekTo(long position) {
            if (player != null) player.seekTo(position);
        }

        @Override
        public void onSkipToNext() {
            if (player != null && player.hasNext()) player.next();
        }

        @Override
        public void onSkipToPrevious() {
            if (player != null) player.previous();
        }

        @Override
        public void onSkipToQueueItem(long id) {
            if (player != null && id >= 0 && id < player.getCurrentTimeline().getWindowCount()) {
                player.seekTo((int) id, C.TIME_UNSET);
            }
        }
    }
}
