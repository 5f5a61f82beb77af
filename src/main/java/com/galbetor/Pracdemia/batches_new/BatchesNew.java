/*
 * Lists study centers received from the previous screen and returns to the dashboard on back.
 * onCreate reads two parallel string lists from the intent, pairs them by index into
 * BatchesnameidContainer objects and hands the list to BatchesCustomAdapter; the toolbar shows the
 * stored user name.
 */
package com.galbetor.Pracdemia.batches_new;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.Dashboard;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.batches_new.batchesadapter.BatchesCustomAdapter;
import com.galbetor.Pracdemia.batches_new.batchmodels.BatchesnameidContainer;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;

public class BatchesNew extends AppCompatActivity {
    String title;
    String about_description;
    TextView description, toolbar_heading;
    ListView listbutton;
    ArrayList<String> button_centername,centerid;
    ImageButton button_back;
    UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batches_new);
        // setGUI must run first because it binds the views and creates userInfo used below.
        setGUI();
        button_centername=(ArrayList<String>)getIntent().getSerializableExtra("CenterName");
        centerid=(ArrayList<String>)getIntent().getSerializableExtra("CenterCode");
      ArrayList<BatchesnameidContainer> centerlist=new ArrayList<>();

         // The names list sets the count, so CenterCode needs at least as many entries; a missing
         // CenterName extra leaves the list null and the loop throws.
         for(int i=0;i<button_centername.size();i++)
        {
            BatchesnameidContainer container=new BatchesnameidContainer();
            container.setBatchesname(button_centername.get(i));
            container.setBatchesid(centerid.get(i));
            centerlist.add(container);
        }

        listbutton.setAdapter(new BatchesCustomAdapter(this,centerlist));
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_heading.setText(userInfo.Username());
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), Dashboard.class);
        // Closing all the Activities
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void setGUI() {
        userInfo=new UserInfo(this);
        button_back=(ImageButton)findViewById(R.id.button_back);
        toolbar_heading=(TextView)findViewById(R.id.toolbar_heading);
        listbutton=(ListView)findViewById(R.id.listbutton);
    }
}
