/*
 * Plays one YouTube video chosen from a list that Mainview passes in. The player view is
 * initialized only when the play button is tapped. On success the listener reads the "youtubeid"
 * list from the Intent and loads the entry at Mainview.current_postion, which is the video for the
 * question that was on screen. When initialization fails, the screen shows the recovery dialog for
 * errors the user can fix and an error toast for all others.
 */
package com.galbetor.Pracdemia.accuracy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

public class Youtubeplayvideo extends YouTubeBaseActivity {
    ImageButton button_back;
    TextView toolbar_heading;
    UserInfo userInfo;
    private YouTubePlayerView youTubeView;
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    YouTubePlayer.OnInitializedListener monInitializedListener;
    ArrayList<String> mVideoList;
    Button paly_btn;
    /**
     * Tells whether the button has already started the video.
     */
    boolean isPlaying=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtubevideo);
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        userInfo=new UserInfo(this);
        toolbar_with_cat_and_cart_count();
        youTubeView=(YouTubePlayerView)findViewById(R.id.youtube_view);

        monInitializedListener=new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // The list is read only once the player is ready. Its index comes from the static
                // field in Mainview, so that index must be in range for this list.
                mVideoList= (ArrayList<String>) getIntent().getSerializableExtra("youtubeid");
                youTubePlayer.loadVideo(mVideoList.get(Mainview.current_postion));
                // MINIMAL style shows a reduced set of player controls.
                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // User-recoverable failures get the dialog from the initialization result, using
                // RECOVERY_DIALOG_REQUEST as its request code.
                if(youTubeInitializationResult.isUserRecoverableError()){
                    youTubeInitializationResult.getErrorDialog(Youtubeplayvideo.this,RECOVERY_DIALOG_REQUEST).show();
                }else {
                    String error = getString(R.string.error_player);
                    Toast.makeText(Youtubeplayvideo.this, error, Toast.LENGTH_LONG).show();
                }
            }
        };
        paly_btn=(Button)findViewById(R.id.play_video);
        // First tap starts the video, second tap leaves the screen
        paly_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isPlaying){
                    onBackPressed();
                }else {
                    play();
                    // The new label tells the user that the next tap leaves the screen.
                    paly_btn.setText("Back");
                }
                isPlaying=!isPlaying;
            }
        });


    }
    /**
     * Initializes the player view with the developer key from Config; the result arrives in
     * monInitializedListener.
     */
    public void play(){
        youTubeView.initialize(Config.getDeveloperKey(),monInitializedListener);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Makes the back button close the screen and shows the stored user name as the heading.
     */
    public void toolbar_with_cat_and_cart_count() {
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar_heading.setText(userInfo.Username());
    }

}
