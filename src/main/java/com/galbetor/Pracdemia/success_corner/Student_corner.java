/*
 * Reads two string lists from the launching intent and pairs them by index into
 * Student_corner_model rows. An inner BaseAdapter then inflates one row view per model. setGUI
 * must run first in onCreate, because it fills the view fields and userInfo that the listener, the
 * toolbar text and setAdapter use afterwards.
 */
package com.galbetor.Pracdemia.success_corner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;

/**
 * Lists the recent posts that the caller fetched: one row per post with its title and date. The
 * parallel lists come as Serializable ArrayLists under "post_title" and "post_date"; post_title
 * sets the row count. The "post_name" list sent with them is not shown.
 */
public class Student_corner extends AppCompatActivity {
    ImageButton button_back;
    TextView toolbar_heading;
    ListView student_corner_list;
    UserInfo userInfo;
    ArrayList<String> post_title, post_date;
    /**
     * Built once in onCreate and shared with the adapter, which keeps this same list rather than a
     * copy.
     */
    ArrayList<Student_corner_model> student_corner_models = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_corner);
        setGUI();
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The toolbar shows the stored user name from UserInfo, not a screen title.
        toolbar_heading.setText(userInfo.Username());
        // Both extras must be present: the loop reads post_title.size() and post_date.get(i)
        // directly, with no null check on either list.
        post_title = (ArrayList<String>) getIntent().getSerializableExtra("post_title");
        post_date = (ArrayList<String>) getIntent().getSerializableExtra("post_date");
        // post_title decides the row count, so post_date needs at least as many entries. With 3
        // titles and 2 dates, get(2) throws IndexOutOfBoundsException. An empty post_title gives
        // an empty list.
        for (int i = 0; i < post_title.size(); i++) {
            Student_corner_model student_corner_model = new Student_corner_model();
            student_corner_model.setPost_title(post_title.get(i));
            student_corner_model.setPost_date(post_date.get(i));
            student_corner_models.add(student_corner_model);
        }
        // The adapter gets the activity for its inflater and the model list for its rows.
        student_corner_list.setAdapter(new Student_corner_adapter(Student_corner.this, student_corner_models));
    }

    private void setGUI() {
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        student_corner_list = (ListView) findViewById(R.id.student_corner_list);
        // Created here with the other views so that onCreate can read Username() right after
        // setGUI returns.
        userInfo = new UserInfo(this);
    }

    // one row per post: title and date
    class Student_corner_adapter extends BaseAdapter {
        LayoutInflater inflate;
        ArrayList<Student_corner_model> itemlist;

        public Student_corner_adapter(Activity context, ArrayList<Student_corner_model> itemlist) {
            this.itemlist = itemlist;
            inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int i) {
            return itemlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id, since a post carries no key of its own.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view passed in is ignored.
            // Passing false leaves attaching the row to the ListView.
            view = inflate.inflate(R.layout.student_corner_design, viewGroup, false);
            TextView post_title_tv = (TextView) view.findViewById(R.id.post_title_tv);
            TextView post_date_tv = (TextView) view.findViewById(R.id.post_date_tv);
            post_title_tv.setText(itemlist.get(position).getPost_title());
            post_date_tv.setText(itemlist.get(position).getPost_date());
            return view;
        }
    }
}
