// Stand-in for the YouTube Android Player API, which can't be had here: a player that shows
// which video it was asked for.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
