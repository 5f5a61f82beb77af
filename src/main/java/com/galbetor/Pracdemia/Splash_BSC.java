/*
 * Shows a splash screen, reveals the logo image and then the text with staggered animations, and
 * after five seconds opens Dashboard or Signin_Activitys. The choice depends on the logout state
 * saved in UserInfo, read once in onCreate. onDestroy removes the pending navigation so it cannot
 * fire after the activity is gone.
 */
package com.galbetor.Pracdemia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetor.Pracdemia.preferences.UserInfo;

public class Splash_BSC extends AppCompatActivity {
    UserInfo userInfo;
    String strlogin;
    /**
     * Kept as a field so onDestroy can cancel the delayed navigation posted on it.
     */
    private final Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__bsc);
        userInfo = new UserInfo(Splash_BSC.this);
        // Read once here; the delayed check below uses this snapshot, not the value at the time it
        // runs.
        strlogin = userInfo.getlogoutstate();
        StartAnimations();

        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Dashboard is opened only when the saved state is non-empty and is not the string
                // "Logout"; for example "Logout" or "" both lead to the sign-in screen.
                if (strlogin != "" && !strlogin.equals("Logout") && !strlogin.isEmpty() && !strlogin.equals(null)) {

                    Intent signinintent = new Intent(Splash_BSC.this, Dashboard.class);
                    startActivity(signinintent);
                    finish();

                } else {
                    Intent signinintent = new Intent(Splash_BSC.this, Signin_Activitys.class);
                    startActivity(signinintent);
                    finish();
                }
            }
        }, 5000L); //5000 L = 5 sec
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback on this handler, so leaving the splash early
        // does not start another screen.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void StartAnimations() {
        // A separate handler from splashHandler, so onDestroy's removal does not cancel these two
        // reveals.
        final Handler handdler = new Handler();
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        anim.reset();
        final ImageView iv = (ImageView) findViewById(R.id.bsc_logo_splash);
        final TextView iv_logo = (TextView) findViewById(R.id.bsc_text_splash);
        // Both views start invisible so neither shows before its delayed reveal.
        iv.setVisibility(View.INVISIBLE);
        iv_logo.setVisibility(View.INVISIBLE);
        // The image appears at 650 ms and the text at 900 ms, both running the same loaded alpha
        // animation.
        handdler.postDelayed(new Runnable() {
            @Override
            public void run() {
                iv.setVisibility(View.VISIBLE);
                iv.startAnimation(anim);
            }
        }, 650);
        handdler.postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_logo.setVisibility(View.VISIBLE);
                iv_logo.startAnimation(anim);
            }
        }, 900);

    }
}
