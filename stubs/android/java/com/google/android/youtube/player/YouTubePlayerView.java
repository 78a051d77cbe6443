/*
 * Stand-in for the YouTube Android Player API (not served by any registry): the members the app
 * calls, nothing more. It shows no video. initialize() hands a player at once, without checking
 * the developer key; the player loads what it is cued with and runs a playback clock between
 * play() and pause(), so the app's reports of opened and watched videos work.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new Player(), false);
    }

    private static final class Player implements YouTubePlayer {
        private PlayerStateChangeListener listener;
        private String videoId;
        private long playedMillis;
        private long startedAt = -1;

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            synchronized (this) {
                playedMillis = 0;
                startedAt = -1;
            }
            if (listener != null) {
                listener.onLoading();
                listener.onLoaded(videoId);
            }
        }

        @Override
        public void play() {
            if (videoId == null) return;
            synchronized (this) {
                if (startedAt < 0) startedAt = SystemClock.elapsedRealtime();
            }
            if (listener != null) listener.onVideoStarted();
        }

        @Override
        public synchronized void pause() {
            if (startedAt >= 0) playedMillis += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }

        @Override
        public synchronized int getCurrentTimeMillis() {
            return (int) (playedMillis + (startedAt < 0 ? 0 : SystemClock.elapsedRealtime() - startedAt));
        }

        @Override
        public int getDurationMillis() {
            return 0;
        }
    }
}
