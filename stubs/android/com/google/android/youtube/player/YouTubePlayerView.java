// Stand-in for the video player library: no such library is served here, and no video is
// rendered. The view initializes its player at once. loadVideo starts loading, then "plays" a
// well-formed video id (11 letters, digits, '-' or '_') and answers any other with NOT_PLAYABLE.
// Every callback is posted to the main thread, so listeners set right after loadVideo receive it.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new Player(), false);
    }

    private static final class Player implements YouTubePlayer {
        private final Handler main = new Handler(Looper.getMainLooper());
        private PlaybackEventListener playback;
        private PlayerStateChangeListener state;

        @Override
        public void loadVideo(final String videoId, int timeMillis) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    state.onLoading();
                    if (videoId == null || !videoId.matches("[A-Za-z0-9_-]{11}")) {
                        state.onError(ErrorReason.NOT_PLAYABLE);
                        return;
                    }
                    state.onLoaded(videoId);
                    state.onVideoStarted();
                    playback.onPlaying();
                }
            });
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playback = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            state = listener;
        }

        @Override
        public void pause() {
            main.post(new Runnable() {
                @Override
                public void run() {
                    playback.onPaused();
                }
            });
        }

        @Override
        public void release() {
        }
    }
}
