/*
 * Shows one study question at a time from six parallel string lists that the adapter passes in the
 * Intent, and tracks the current index in the static current_postion. The previous and next
 * buttons move that index within the list bounds and refresh the question number, word and
 * pronunciation texts. The audio button streams the audio URL at the current index through a
 * MediaPlayer that is released and rebuilt on each tap and released again on destroy. The video
 * button opens Youtubeplayvideo with the whole video list, and that activity picks its entry by
 * reading current_postion.
 */
package com.galbetor.Pracdemia.accuracy;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

public class Mainview extends YouTubeBaseActivity implements View.OnClickListener{
    ImageButton profileImage;
    CircleImageView fab, prebutton, nextbutton,video_btn,speak_btn;
    UserInfo userInfo;
    TextView toolbar_heading;
    TextView heading, question_no_text, description_text,word_text;
    ImageButton button_back;
    VideoView VideoView;
    MediaPlayer mPlayer;
    boolean wasPlaying=false;
    private boolean flag=false;
    String spell_pronnuciation,audio_file,spell_words,video_file;
    /**
     * Parallel lists from the Intent: entry i of each list belongs to question i, and all of them
     * are indexed with current_postion.
     */
    ArrayList<String> mQuestionList;
    ArrayList<String> mQuestionidList;
    ArrayList<String> mAudiofileList;
    ArrayList<String> mVideoList;
    ArrayList<String> mwordsList;
    ArrayList<String> mDiscriptionList;
    /**
     * current_postion is static, so it outlives this activity and is read by Youtubeplayvideo.
     * onCreate resets it, so a new launch starts at the first question.
     */
    static int currentpostion;
    /**
     * Index of the question on screen, from 0 to mQuestionList.size() - 1.
     */
    static int current_postion;
    Study_model item;
    String questionid,totalquestion;
    int i;
    private YouTubePlayerView youTubeView;
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    YouTubePlayer.OnInitializedListener monInitializedListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accuracy_activity_online_test_main_activity);

        userInfo = new UserInfo(this);
        setGUI();
        toolbar_with_cat_and_cart_count();
        prebutton.setOnClickListener(this);
        nextbutton.setOnClickListener(this);
        video_btn.setOnClickListener(this);
        speak_btn.setOnClickListener(this);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The first list is read with getStringArrayListExtra and the others through Serializable
        // casts; the adapter puts all of them as ArrayList<String>.
        mQuestionList = getIntent().getStringArrayListExtra("totalquestion");
        mQuestionidList = (ArrayList<String>) getIntent().getSerializableExtra("questionid");
        mAudiofileList = (ArrayList<String>) getIntent().getSerializableExtra("audio_file");
        mVideoList = (ArrayList<String>) getIntent().getSerializableExtra("video_file");
        mwordsList = (ArrayList<String>) getIntent().getSerializableExtra("spell_words");
        mDiscriptionList = (ArrayList<String>) getIntent().getSerializableExtra("spell_pronnuciation");
        // Needs at least one question, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        current_postion = 0;
        question_no_text.setText(mQuestionList.get(current_postion));
        word_text.setText(mwordsList.get(current_postion));
        description_text.setText(mDiscriptionList.get(current_postion));
    }

    /**
     * Wires the back button, shows the stored user name as the toolbar heading, and makes the
     * audio button play the sound for the current question.
     */
    public void toolbar_with_cat_and_cart_count() {
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar_heading.setText(userInfo.Username());

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                playSong();
            }
        });
    }

    /**
     * Dispatches by view id. Bounds come from mQuestionList alone, so the other lists must be at
     * least as long. Example with three questions: next moves the index 0 to 1 to 2, and one more
     * tap shows the "last" toast; previous at 0 shows the "first" toast.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pre_bn) {
            if (current_postion > 0) {
                current_postion--;
                question_no_text.setText(mQuestionList.get(current_postion));
                word_text.setText(mwordsList.get(current_postion));
                description_text.setText(mDiscriptionList.get(current_postion));
            } else {
                Toast.makeText(this, "This is the First Question", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.video_file) {
            playvideo();
        }
        else if (view.getId() == R.id.next_bn) {
            if (current_postion < mQuestionList.size() - 1) {
                current_postion++;
                question_no_text.setText(mQuestionList.get(current_postion));
                word_text.setText(mwordsList.get(current_postion));
                description_text.setText(mDiscriptionList.get(current_postion));
                prebutton.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(this, "This is the last Question", Toast.LENGTH_SHORT).show();
            }
        }

    }
    /**
     * Releasing the old player first means repeated taps never leave two streams playing. The new
     * player prepares asynchronously and starts from onPrepared.
     */
    public   void playSong() {

        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer =new MediaPlayer();
        Uri myUri1 =Uri.parse(mAudiofileList.get(current_postion));

        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mPlayer.setDataSource(getApplicationContext(), myUri1);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            Toast.makeText(this, "No Media file", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                togglePlayPause();
            }
        });
    }
    /**
     * A freshly prepared player is not playing, so the first call starts it; a player that is
     * playing gets paused.
     */
    private void togglePlayPause() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            if (!mPlayer.isLooping()) {
                mPlayer.start();
            }
        }
    }
    /**
     * Passes the whole video list; Youtubeplayvideo selects the entry using current_postion.
     */
    public void playvideo(){
        Intent intent = new Intent(this,Youtubeplayvideo.class);
        intent.putExtra("youtubeid", mVideoList);
        startActivity(intent);
    }

    private void setGUI() {
        button_back = (ImageButton) findViewById(R.id.button_back);
        heading = (TextView) findViewById(R.id.title);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        question_no_text = (TextView) findViewById(R.id.question_no);
        word_text = (TextView) findViewById(R.id.word_text);
        description_text = (TextView) findViewById(R.id.dis_text);
        fab = (CircleImageView) findViewById(R.id.audio_file);
        video_btn=(CircleImageView)findViewById(R.id.video_file);
        speak_btn=(CircleImageView)findViewById(R.id.record_file);
        prebutton = (CircleImageView) findViewById(R.id.pre_bn);
        nextbutton = (CircleImageView) findViewById(R.id.next_bn);
        youTubeView=(YouTubePlayerView)findViewById(R.id.youtube_view);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releasing the player frees its stream when the screen closes, and nulling the field
        // marks it as gone.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }


}
