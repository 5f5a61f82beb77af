/*
 * Lists the sub-categories sent by Studey_Material. It reads the "titel" and "url" string lists
 * from the starting intent and gives them to Studey_material_adapter, whose rows open Postdetails.
 * setGUI must run first, because the back button, header and list view are null until it does.
 */
package com.galbetor.Pracdemia.success_corner.study_materials;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;

public class SubActivty extends AppCompatActivity {
    ImageButton button_back,button_logo_header;
    TextView toolbar_heading,feed_bn;
    UserInfo userInfo;
    ArrayList<String> titel,url;
    ListView student_corner_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_activty);
        setGUI();
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed is not overridden here, so this closes the screen and returns to
                // the previous one.
                onBackPressed();
            }
        });
        toolbar_heading.setText(userInfo.Username());
        // Both extras must be present: getSerializableExtra returns null for a missing key, and
        // the adapter's getCount would then throw. The casts are unchecked.
        titel= (ArrayList<String>) getIntent().getSerializableExtra("titel");
        url= (ArrayList<String>) getIntent().getSerializableExtra("url");
        Log.e("titel", String.valueOf(titel));
        Log.e("url", String.valueOf(url));
        student_corner_list.setAdapter(new Studey_material_adapter(SubActivty.this, titel,url));
    }
    private void setGUI() {
        feed_bn = (TextView) findViewById(R.id.feed_bn);
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_logo_header = (ImageButton) findViewById(R.id.button_logo_header);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        userInfo = new UserInfo(this);
        student_corner_list = (ListView) findViewById(R.id.student_corner_list);
    }
}
