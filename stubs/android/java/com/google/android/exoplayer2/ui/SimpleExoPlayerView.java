/*
 * Stand-in for ExoPlayer's former ui.SimpleExoPlayerView (not in ExoPlayer 2.14.2), which the
 * audio player's layout and binding name. It is the served PlayerView under the old name: the
 * constructors that layout inflation calls, every member handed on to PlayerView.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public final class SimpleExoPlayerView extends PlayerView {

    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleExoPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
