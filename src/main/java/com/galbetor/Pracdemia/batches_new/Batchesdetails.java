/*
 * Shows the courses for one selected center from lists passed in the intent. onCreate reads the
 * center name and four parallel course lists plus a contact list, builds one
 * Batch_detail_description per course index and gives them to Batch_description_Adapter, with the
 * first contact number shown above the list. The back button calls onBackPressed, which this class
 * does not override, so it uses the activity's default and closes this screen.
 */
package com.galbetor.Pracdemia.batches_new;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.batches_new.batchesadapter.Batch_description_Adapter;
import com.galbetor.Pracdemia.batches_new.batchmodels.Batch_detail_description;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;

public class Batchesdetails extends AppCompatActivity {

    TextView centername,contac_no,toolbar_heading;
    ArrayList<String> CourseName;
    ArrayList<String> CourseDuration;
    ArrayList<String> BatchTiming;
    ArrayList<String> BatchStartingdate;
    ArrayList<String> BatchCode;
    ArrayList<String> CourseFee;
    ArrayList<String> ContactNo;
    ArrayList<String> CourseCode;
    ListView listdescription;
    String batchname,batchnameid;
    ImageButton button_back;
    UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batchesdetails);
        // Views and userInfo are bound before any setText call below, which would otherwise fail
        // on null views.
        setGUi();
        batchname=getIntent().getStringExtra("batchname");
        batchnameid=getIntent().getStringExtra("batchnameid");
        CourseName=(ArrayList<String>)getIntent().getSerializableExtra("CourseName");
        CourseDuration=(ArrayList<String>)getIntent().getSerializableExtra("CourseDuration");
        BatchStartingdate=(ArrayList<String>)getIntent().getSerializableExtra("BatchStartingdate");
        BatchTiming=(ArrayList<String>)getIntent().getSerializableExtra("BatchTiming");
        ContactNo=(ArrayList<String>)getIntent().getSerializableExtra("ContactNo");
        // The center name comes from the batchname extra; if absent, getStringExtra returns null
        // and setText shows nothing.
        centername.setText(batchname);
        toolbar_heading.setText(userInfo.Username());
        ArrayList<Batch_detail_description> batch_desiption=new ArrayList<>();
          // CourseName sets the row count; CourseDuration, BatchStartingdate and BatchTiming must
          // each hold at least that many entries at matching indices, or get throws
          // IndexOutOfBoundsException.
          for(int i=0;i<CourseName.size();i++)
               {
                   Batch_detail_description batch_description=new Batch_detail_description();
                   batch_description.setCourseName(CourseName.get(i));
                   batch_description.setCourseDuration(CourseDuration.get(i));
                   batch_description.setBatchStartingdate(BatchStartingdate.get(i));
                   batch_description.setBatchTiming(BatchTiming.get(i));
                   batch_desiption.add(batch_description);
               }

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only the first contact number is shown; an empty ContactNo list throws here, and a
        // missing extra leaves it null.
        contac_no.setText(ContactNo.get(0));
        listdescription.setAdapter(
                      new Batch_description_Adapter(Batchesdetails.this,batch_desiption));



    }

    private void setGUi() {
        // userInfo supplies the toolbar name read in onCreate.
        userInfo=new UserInfo(this);
        centername=(TextView)findViewById(R.id.centername_new);
        contac_no=(TextView)findViewById(R.id.contac_no);
        listdescription=(ListView)findViewById(R.id.listdescription);
        button_back=(ImageButton)findViewById(R.id.button_back);
        toolbar_heading=(TextView)findViewById(R.id.toolbar_heading);

    }
}
