package com.galbetor.Pracdemia.notification_list_package;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;

// create a class which extend appcompatActivity
public class NotificationList extends AppCompatActivity {
    TextView centername, contac_no;
    ImageButton button_back;
    ListView listdescription;
    String batchname, batchnameid;
    ArrayList<String> BatchCode, BatchStartingdate, BatchTiming;
    ArrayList<String> ContactNo;
    ArrayList<String> CourseDuration, CourseFee, Message;
    ArrayList<String> Notificationtype;
    TextView toolbar_heading;
    // objct of sp class
    UserInfo userInfo;

    /**
     * setGUi has to run before toolbar_heading and button_back are used, or they are still null.
     * The launching intent must carry the Message and Notificationtype lists.
     */
    @Override
    // we can declare the gui and create the object over here
    protected void onCreate(Bundle savedInstanceState) {
        // this indicate the function of the parent class
        super.onCreate(savedInstanceState);
        // set the view on the xml layout we can say attach the xml layout to the class and it
        // display all the elements in the apps
        setContentView(R.layout.activity_notification_list);
        // function call for setting all id of xml file
        setGUi();
        // here we get the user name
        toolbar_heading.setText(userInfo.Username());
        // declare the on click of the ,navigation back Button
        // it will go to back layot of the app
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        // get the notification type and message drom the previous activty
        Notificationtype = (ArrayList<String>) getIntent().getSerializableExtra("Notificationtype");
        Message = (ArrayList<String>) getIntent().getSerializableExtra("Message");
        // object of ArrayList<Notification_listModel>
        ArrayList<Notification_listModel> notificationListModels = new ArrayList<>();
        // Items are paired by index, so Notificationtype needs at least as many entries as
        // Message: with 3 messages and 2 types, get(2) throws IndexOutOfBoundsException. An empty
        // Message list leaves the list view empty.
        for (int i = 0; i < Message.size(); i++) {
//  object of Notification_listModel created and set all the data in this
            Notification_listModel notification_listModel = new Notification_listModel();
            // set the message
            notification_listModel.setMessage(Message.get(i));
            // set the notification type
            notification_listModel.setNotificationtype(Notificationtype.get(i));
            /// here we sae all the notification in the arraylist
            notificationListModels.add(notification_listModel);
        }
        // claling the adapter class of list which will use to displav the list of notification
        listdescription.setAdapter(new NotificationListAdapter(notificationListModels, NotificationList.this));

    }

    // declaring gui and all the object neccessary for the layout
    private void setGUi() {
        // initilization
        // User info gives the saved data of the user like user name
        userInfo = new UserInfo(NotificationList.this);
        // refrence of list view which is declare in the xml file and get that details
        listdescription = (ListView) findViewById(R.id.listdescription);

        // refrence of button which is declare in the xml file and get that details
        button_back = (ImageButton) findViewById(R.id.button_back);
        // refrence of toolbar  which is declare in the xml file and get that details
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);


    }
}
