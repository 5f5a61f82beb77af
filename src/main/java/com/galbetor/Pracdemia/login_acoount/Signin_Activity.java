package com.galbetor.Pracdemia.login_acoount;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.galbetor.Pracdemia.Dashboard;
import com.galbetor.Pracdemia.R;

public class Signin_Activity extends AppCompatActivity {

    Handler handler;
    TextView signin_bn_tv;


    @Override
    // on create function of the class it will call at time of initialization of the class
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        // setGui has to run first, otherwise signin_bn_tv is still null when the listener is set.
        setGui();
        // set the on click on the sign in button
        signin_bn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // make a intent to move in to the the  next activity
                Intent i = new Intent(Signin_Activity.this, Dashboard.class);
                // If a Dashboard is already in the task, the activities above it are cleared
                // instead of another Dashboard being stacked.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Dashboard is kept out of the back stack once the user leaves it.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(i);

            }
        });

    }

    //this function set the gui
    private void setGui() {

        handler = new Handler();
        signin_bn_tv = (TextView) findViewById(R.id.signin_bn_tv);

    }
}
