/*
 * Shows a fixed about screen whose heading comes from a string resource and whose toolbar shows
 * the stored user name. Both the toolbar back button and the system back key go to the dashboard
 * rather than to the previous screen.
 */
package com.galbetor.Pracdemia.about_bsc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galbetor.Pracdemia.Dashboard;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.preferences.UserInfo;

public class About_BSC extends AppCompatActivity {
    String title;
    String about_description;
    UserInfo userInfo;
    TextView heading;
    TextView description;
    TextView toolbar_heading;
    ImageButton button_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about__bsc);

        // Must run before the listener and text calls below, since it looks up the views and
        // builds the userInfo they use.
        setGUI();

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        heading.setText(getResources().getString(R.string.about_bsc));

        toolbar_heading.setText(userInfo.Username());
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), Dashboard.class);
        // CLEAR_TOP removes any screens above an existing dashboard instance, and finish ends this
        // one, so going back never returns here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void setGUI() {
        userInfo =new UserInfo(this);
        button_back= (ImageButton) findViewById(R.id.button_back);
        heading= (TextView) findViewById(R.id.title);
        toolbar_heading= (TextView) findViewById(R.id.toolbar_heading);
        description= (TextView) findViewById(R.id.description);
    }
}
