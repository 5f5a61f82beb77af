/*
 * Shows a full-screen YouTube player with no title bar that plays one fixed video. onCreate starts
 * player initialization with the developer key and passes this activity as the listener, so
 * control returns in onInitializationSuccess or onInitializationFailure; a recoverable failure
 * shows a dialog whose result comes back through onActivityResult, which initializes again.
 */
package com.galbetor.Pracdemia.accuracy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.galbetor.Pracdemia.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

public class Youtubevideo extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {
    
    /**
     * Request code that ties the recovery dialog to the retry in onActivityResult.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    YouTubePlayer.OnInitializedListener monInitializedListener;
    Button paly_btn;
    ArrayList<String> myoutubelist;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, or Android throws when the
        // feature is requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_youtubevideo);
        
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        youTubeView.initialize(Config.getDeveloperKey(), this);
        
    }
    
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage = getString(R.string.error_player);
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its video and position, so the video is loaded and the controls
        // hidden only on a fresh start.
        if (!wasRestored) {
            player.loadVideo(Config.YOUTUBE_VIDEO_CODE);
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization after the user went through the recovery dialog
            getYouTubePlayerProvider().initialize(Config.getDeveloperKey(), this);
        }
    }
    
    /**
     * YouTubePlayerView implements YouTubePlayer.Provider, so the layout view itself serves as the
     * provider.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }
}
