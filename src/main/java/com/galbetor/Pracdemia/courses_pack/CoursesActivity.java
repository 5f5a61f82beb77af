/*
 * Shows a list of course buttons built from two parallel string lists in the starting intent, one
 * of titles and one of menu ids, and puts UserInfo's Username in the toolbar. Each pair becomes a
 * CourseAcivityModel for CoursesActivityAdapter, whose row clicks lead to the next screen. Back,
 * from the toolbar button or the system, returns to Dashboard rather than to the previous screen.
 */
package com.galbetor.Pracdemia.courses_pack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.Dashboard;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.courses_pack.coursesadapters.CoursesActivityAdapter;
import com.galbetor.Pracdemia.courses_pack.coursesmodels.CourseAcivityModel;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;

public class CoursesActivity extends AppCompatActivity {
    ImageButton button_back;
    UserInfo userInfo;
    TextView description,toolbar_heading;

    String about_description;
    ListView listbuttoncourses;
    String title;
    ArrayList<String> button_coursename;
    ArrayList<String> courseid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses);
        // setGUI must run first, because it finds the views and creates userInfo, and the lines
        // below use both.
        setGUI();
        // Both extras are required, and menuid must hold at least as many entries as tittle, since
        // the loop indexes courseid by the title count; entry i of each list describes the same
        // course.
        button_coursename=(ArrayList)getIntent().getSerializableExtra("tittle");
        courseid=(ArrayList)getIntent().getSerializableExtra("menuid");
        toolbar_heading.setText(userInfo.Username());

        ArrayList<CourseAcivityModel> aboutmodellist = new ArrayList<>();
        for (int i=0; i<button_coursename.size(); i++) {
            CourseAcivityModel aboutusModel = new CourseAcivityModel();
            aboutusModel.setTittle(button_coursename.get(i));
            aboutusModel.setMenuid(courseid.get(i));
            aboutmodellist.add(aboutusModel);
        }
        listbuttoncourses.setAdapter(new CoursesActivityAdapter(CoursesActivity.this,aboutmodellist));

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP reuses a Dashboard already in the task and drops the screens
        // above it, and finish() removes this one, so back never comes back here.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), Dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void setGUI() {
        userInfo = new UserInfo(this);
        button_back=(ImageButton)findViewById(R.id.button_back);
        toolbar_heading=(TextView)findViewById(R.id.toolbar_heading);
        listbuttoncourses=(ListView) findViewById(R.id.listbuttoncourses);
    }
}
