/*
 * Streams one fixed audio URL as soon as the activity is created and frees the player when the
 * activity is destroyed. The player gets a data source and is prepared asynchronously, and the
 * prepared listener starts playback.
 */
package com.galbetor.Pracdemia.accuracy;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import com.galbetor.Pracdemia.R;

import java.io.IOException;
import java.util.ArrayList;

public class MediaPlayer1 extends Activity {
    private MediaPlayer mPlayer;
    static final String AUDIO_PATH = "http://yourHost/play.mp3";
    private int playbackPosition=0;
    ArrayList<String> mAudioplayerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        mPlayer=new MediaPlayer();
        Uri myUri1 =Uri.parse("https://ssl.gstatic.com/dictionary/static/sounds/20160317/unpredictable--_gb_1.mp3");
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mPlayer.setDataSource(getApplicationContext(), myUri1);
        } catch (IOException e) {
            // If the source cannot be set, onCreate returns before preparing, so nothing plays.
            e.printStackTrace();
            return;
        }

        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // prepareAsync returns at once; playback starts when the stream is ready.
        mPlayer.prepareAsync();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the stream, and nulling the field keeps the release from running a
        // second time.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
