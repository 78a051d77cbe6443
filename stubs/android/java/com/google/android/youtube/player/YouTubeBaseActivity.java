/*
 * Stand-in for the YouTube Android Player API (not served by any registry): the members the app
 * calls, nothing more. It shows no video. This class is the activity base the API asks for.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
