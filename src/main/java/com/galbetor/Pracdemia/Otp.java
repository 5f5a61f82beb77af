/*
 * Screen with one submit button that opens Signin_Activitys; setGUI binds the button and creates a
 * Handler before onCreate attaches the click listener.
 */
package com.galbetor.Pracdemia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class Otp extends AppCompatActivity {
    Button btnsubmitotp;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setGUI();
        btnsubmitotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the sign-in screen without finishing this one, so Back returns here.
                Intent intent=new Intent(Otp.this,Signin_Activitys.class);
                startActivity(intent);
            }
        });
    }

    private void setGUI() {
        handler=new Handler();
        btnsubmitotp=(Button)findViewById(R.id.btnsubmitotp);
    }
}
