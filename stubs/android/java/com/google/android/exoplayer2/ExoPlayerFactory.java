/*
 * Stand-in for com.google.android.exoplayer2.ExoPlayerFactory, which ExoPlayer 2.14.2 (the
 * version served) no longer has: it hands on to SimpleExoPlayer.Builder.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }
}
