// Stand-in for the video player library: no such library is served here. The activity that hosts
// a YouTubePlayerView; the stand-in player needs nothing from it.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
