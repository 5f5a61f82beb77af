// Stand-in for the YouTube Android Player API, which can't be had here: a player that shows
// which video it was asked for.
// Initializing always succeeds; loading a video shows its id in a TextView inside this view.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView videoText;
    private final YouTubePlayer player = new YouTubePlayer() {
        @Override
        public void loadVideo(String videoId) {
            videoText.setText(videoId);
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }
    };

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoText = new TextView(context);
        addView(videoText);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, false);
    }
}
