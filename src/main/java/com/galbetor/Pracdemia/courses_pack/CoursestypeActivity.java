/*
 * Shows the second level of course buttons. It reads the tittle and menuid lists and the tapped
 * parent's title, which CoursesActivityAdapter puts in the intent, and pairs the lists into
 * CourseAcivityModel items for CoursestypeAdapter. It shows the parent title as the heading. A row
 * click there requests that course and opens its post details. Back is not overridden here, so the
 * toolbar button acts like the system back.
 */
package com.galbetor.Pracdemia.courses_pack;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.courses_pack.coursesadapters.CoursestypeAdapter;
import com.galbetor.Pracdemia.courses_pack.coursesmodels.CourseAcivityModel;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;

public class CoursestypeActivity  extends AppCompatActivity {
    ImageButton button_back;
    UserInfo userInfo;
    TextView description,toolbar_heading;

    String about_description;
    String currenttittlename;
    ListView listbuttoncourses;
    String title;
    TextView heading;
    ArrayList<String> button_coursename;
    ArrayList<String> courseid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coursestype_adapter);
        // setGUI creates the views and userInfo that the rest of onCreate uses, so it must come
        // first.
        setGUI();

        // Entry i of tittle and menuid belong to the same course, and menuid must be at least as
        // long as tittle because the loop indexes it by the title count.
        button_coursename=(ArrayList)getIntent().getSerializableExtra("tittle");
        courseid=(ArrayList)getIntent().getSerializableExtra("menuid");
        currenttittlename=getIntent().getStringExtra("currenttittlename");
        ArrayList<CourseAcivityModel> aboutmodellist = new ArrayList<>();
        for (int i=0; i<button_coursename.size(); i++) {
            CourseAcivityModel aboutusModel = new CourseAcivityModel();
            aboutusModel.setTittle(button_coursename.get(i));
            aboutusModel.setMenuid(courseid.get(i));
            aboutmodellist.add(aboutusModel);
        }
        // The adapter casts its context to CoursestypeActivity when it sends a request, so it must
        // be given this activity.
        listbuttoncourses.setAdapter(new CoursestypeAdapter(CoursestypeActivity.this,aboutmodellist));
        heading.setText(currenttittlename);

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        toolbar_heading.setText(userInfo.Username());

    }

    private void setGUI() {
        userInfo = new UserInfo(this);
        button_back=(ImageButton)findViewById(R.id.button_back);
        heading=(TextView)findViewById(R.id.title_type);
        toolbar_heading=(TextView)findViewById(R.id.toolbar_heading);
        listbuttoncourses=(ListView) findViewById(R.id.listbuttoncourses);
    }
}
