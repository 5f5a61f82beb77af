/*
 * Shows the activity_facbook_login layout when created and adds no behavior of its own; anything
 * on screen comes from that layout.
 */
package com.galbetor.Pracdemia.login_acoount;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galbetor.Pracdemia.R;

// for facebook login
public class Facbook_login extends AppCompatActivity {

    @Override
    // on create of class
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facbook_login);

    }
}
