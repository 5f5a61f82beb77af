/*
 * Builds the home screen: a grid of two tiles, a colour slider that advances by itself under a tab
 * indicator, a side drawer whose header is filled from the stored user profile, and a bell with a
 * pending-count badge. Drawer items and the bell each start an asynchronous request through
 * Web_Json or Web_Json_Career, whose callback parses the JSON reply into parallel string lists and
 * either opens the next screen with them as extras or shows an alert. The parsers all share the
 * error, msgs and results fields. setGui must run first in onCreate because the later steps use
 * the views and UserInfo it binds, and the slider Timer started there is cancelled in onDestroy.
 */
package com.galbetor.Pracdemia;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galbetor.Pracdemia.Webservices.Base_url_Career;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.about_bsc.About_BSC;
import com.galbetor.Pracdemia.batches_new.BatchesNew;
import com.galbetor.Pracdemia.courses_pack.CoursesActivity;
import com.galbetor.Pracdemia.helpdesk_package.Help_Desk;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.json.Web_Json_Career;
import com.galbetor.Pracdemia.notification_list_package.NotificationList;
import com.galbetor.Pracdemia.notification_receiver.Recivecount;
import com.galbetor.Pracdemia.onlinetest_package.Onlinetest_Activity_Step1;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.success_corner.Student_corner;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for its own drawer items, so onNavigationItemSelected receives every tap in
 * navigationView.
 */
public class Dashboard extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    RecyclerView listappdash;
    /**
     * Paired by index with dashimage, so both arrays must stay the same length; the adapter gets
     * tile name i with image i.
     */
    String[] dashnamelist = {"Objective Test", "Written Test"};
    int[] dashimage = {R.drawable.group_for_about_bsc, R.drawable.group_for_about_bsc};
    ViewPager viewPager;
    /**
     * Paired by index with colorName; the size of color also sets where SliderTimer wraps back to
     * the first page.
     */
    List<Integer> color;
    List<String> colorName;
    TabLayout indicator;
    UserInfo userInfo;
    TextView studentclass, sudentname;
    private ActionBarDrawerToggle mDrawerToggle;
    NotificationManager notificationManager;
    ImageView user_imageview;
    NavigationView navigationView;
    TextView user_emailid, username, schoolname, toolbar_heading;
    TextView layout_schoolname;
    ImageButton button_notification_bell;
    Toolbar dashtoolbar;
    NavigationView.OnNavigationItemSelectedListener mListener;
    DrawerLayout drawer;
    /**
     * button_centerName and centerid are filled by the class-level parseaboutbsc; tittle and
     * menuid by the courses callback. Each request method makes new lists before it sends its
     * request.
     */
    ArrayList<String> tittle, menuid, button_centerName, centerid;
    /**
     * Written by every response parser in turn; each element of a reply overwrites them, so after
     * a loop they hold the values of the last element parsed.
     */
    String error, msgs, results, complainresponse;
    TextView notify_count_tv;
    /**
     * Read once when the activity object is built, before onCreate; the badge shows this snapshot
     * and nothing shown here updates it later.
     */
    int notification_count = Recivecount.getPendingNotificationsCount();
    Custom_Dashbord_Adapter adapter;
    /**
     * Created in onCreate and cancelled in onDestroy; its thread drives the slider.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Must come before setcustomadapter and before the drawer, badge and bell setup, since
        // those use the views and the UserInfo instance that setGui assigns.
        setGui();

        setcustomadapter();
        sudentname = findViewById(R.id.studentname);
        studentclass = findViewById(R.id.studentclass);
        viewPager = findViewById(R.id.m_viewPager);
        indicator = findViewById(R.id.indicator);

        color = new ArrayList<>();
        color.add(Color.RED);
        color.add(Color.BLUE);
        color.add(Color.GREEN);

        colorName = new ArrayList<>();
        colorName.add("RED");
        colorName.add("BLUE");
        colorName.add("GREEN");

        // The default drawer icon is switched off and replaced with the navigation_menu drawable;
        // because of that, the toolbar click listener below has to open and close the drawer
        // itself.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, dashtoolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.navigation_menu, getApplication().getTheme());
        mDrawerToggle.setHomeAsUpIndicator(d);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the drawer: a visible drawer is closed and a hidden one is opened from
                // the start edge.
                if (drawer.isDrawerVisible(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });

        navigationView.setNavigationItemSelectedListener(this);
        // The header is inflated on the first layout pass rather than right away, and the user's
        // name, email, school and logo are filled in at that point.
        navigationView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // Removing the listener first means the header is inflated only once; without it,
                // every later layout pass would add one more header to the drawer.
                v.removeOnLayoutChangeListener(this);
                View headerView = navigationView.inflateHeaderView(R.layout.nav_header_dashboard);
                user_emailid = (TextView) headerView.findViewById(R.id.user_emailid);
                user_imageview = (CircleImageView) headerView.findViewById(R.id.imageView);
                username = (TextView) headerView.findViewById(R.id.username);
                schoolname = (TextView) headerView.findViewById(R.id.schoolname);
                user_emailid.setText(userInfo.useremailid());
                username.setText(userInfo.Username());
                toolbar_heading.setText("DashBoard");
                // The student name and class views in the main layout also get their text here, so
                // they stay empty until the drawer has been laid out; the class view shows the
                // email value.
                sudentname.setText(userInfo.Username());
                studentclass.setText(userInfo.useremailid());
                schoolname.setText(userInfo.schoolname());
                String url = userInfo.getSchoollogo();
                // The logo is loaded into the header image only when a non-empty URL is stored;
                // otherwise the image keeps its layout default.
                if (url != null && !url.isEmpty()) {
                    Picasso.with(Dashboard.this)
                            .load(userInfo.getSchoollogo())
                            .into(user_imageview);
                }

            }
        });

        // A count of 1 or more shows the badge with the number, for example 3 shows "3"; zero or a
        // negative count hides it but keeps its space in the layout.
        if (notification_count >= 1) {
            notify_count_tv.setVisibility(View.VISIBLE);
            notify_count_tv.setText(String.valueOf(notification_count));
        } else if (notification_count == 0) {
            notify_count_tv.setVisibility(View.INVISIBLE);
        } else {
            notify_count_tv.setVisibility(View.INVISIBLE);
        }

        // Tapping the bell fetches the notification list, which opens a new screen when the reply
        // succeeds.
        button_notification_bell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                load_notification();
            }
        });
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // When offline, isOnline has already shown a toast, and this dialog is shown as well; its
        // OK button opens the system settings screen.
        if (!isOnline()) {
            try {
                new AlertDialog.Builder(this)
                        .setTitle("Alert")
                        .setMessage("Internet not available, Cross check your internet connectivity and try again")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the system settings so the user can enable a connection
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                // Adds the new-task flag to the settings intent before it is
                                // started.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            } catch (Exception ex) {
                Log.d("Some thing went wrong", "Show Dialog: " + ex.getMessage());
            }
        }

        viewPager.setAdapter(new Dashboard_Slider_adapter(this, color, colorName));
        // Passing true lets the tab indicator follow the adapter when its pages change.
        indicator.setupWithViewPager(viewPager, true);

        timer = new Timer();
        // The first advance comes 2 seconds after start and then one every 4 seconds. The task
        // runs on the Timer's own thread, which is why SliderTimer posts to the UI thread.
        timer.scheduleAtFixedRate(new SliderTimer(), 2000, 4000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further slider tasks from reaching viewPager after the activity is
        // gone; timer is null only if onCreate did not get that far.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        new Intent();
        // Back does not leave at once; it asks for confirmation. Yes calls finishAffinity, which
        // also finishes the activities below this one in the task, and No only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.exit_msg_tittle))
                .setMessage(getResources().getString(R.string.exit_msg))
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finishAffinity();
                        finish();
                        finish();

                    }

                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }

                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Moves the slider forward one page on each tick of the timer.
     */
    private class SliderTimer extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With three colours the pages go 0 to 1, 1 to 2, and from 2 back to 0,
                    // because the last index is size minus one.
                    if (viewPager.getCurrentItem() < color.size() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else
                        viewPager.setCurrentItem(0);
                }
            });

        }
    }

    /**
     * Binds the main layout views and makes the UserInfo instance that the rest of the class reads
     * the stored profile from.
     */
    private void setGui() {
        userInfo = new UserInfo(Dashboard.this);
        dashtoolbar = (Toolbar) findViewById(R.id.dashtoolbar);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        listappdash = (RecyclerView) findViewById(R.id.listappdashrecycler);
        button_notification_bell = (ImageButton) findViewById(R.id.button_notification_bell);
        notify_count_tv = (TextView) findViewById(R.id.notify_count_tv);
        // This school name view is in the activity layout; the header's view of the same id is
        // looked up later from the inflated header, so the two are separate views.
        layout_schoolname = (TextView) findViewById(R.id.schoolname);
        layout_schoolname.setText(userInfo.schoolname());

    }

    /**
     * Sets up the grid with a column count from the screen width, binds the two dashboard tiles,
     * and stores "LogIn" as the logout state.
     */
    public void setcustomadapter() {
        int mNoOfColumns = Utility.calculateNoOfColumns(getApplicationContext());
        listappdash.setLayoutManager(new GridLayoutManager(this, mNoOfColumns));
        adapter = new Custom_Dashbord_Adapter(this, dashnamelist, dashimage);
        listappdash.setAdapter(adapter);
        userInfo.setLogoutstate("LogIn");
    }

    public static class Utility {

        /**
         * Turns screen width into dp and gives one column per whole 150 dp. For example, 1080 px
         * at density 3.0 is 360 dp, 360 / 150 = 2.4, and the cast cuts it to 2 columns.
         */
        public static int calculateNoOfColumns(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
            Log.e("dp width==", String.valueOf(dpWidth));
            int noOfColumns = (int) (dpWidth / 150);
            Log.e("no colum==", String.valueOf(noOfColumns));
            return noOfColumns;
        }
    }

    /**
     * Inflates the drawer's menu resource into the options menu as well.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_dashboard_drawer, menu);
        return true;
    }

    /**
     * Each id is checked with its own if, but only one can match. About opens its screen at once,
     * while online test, order history and support start requests whose replies open screens
     * later, after the drawer has already closed.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        getSharedPreferences("MyPref", 0).edit();

        if (id == R.id.nav_aboubsc) {
            startActivity(new Intent(this, About_BSC.class));
        }
        if (id == R.id.nav_onlinetest) {
            onlinetest_requestapi();

        }
        if (id == R.id.nav_orderhistory) {
            order_requestapi();
        }
        if (id == R.id.nav_support) {
            helpdesk_requestapi();
        }
        // Logout starts the sign-in screen, clears the stored profile, marks the user logged out
        // and finishes this activity. It returns early because the activity is closing, so the
        // drawer is not closed first.
        if (id == R.id.nav_logout) {
            Intent logout_intent = new Intent(Dashboard.this, Signin_Activitys.class);
            startActivity(logout_intent);
            userInfo.clearAll();
            userInfo.setLoggedIn(getApplicationContext(), false);
            Dashboard.this.finish();
            return true;
        }

        // This local variable hides the field but looks up the same drawer view.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Makes new centre lists before sending the request. Its callback has no parse method of its
     * own, so it calls the class-level parseaboutbsc, which fills these two lists; that parser
     * needs this method to have made them first.
     */
    public void newbatches_requestapi() {
        button_centerName = new ArrayList<>();
        centerid = new ArrayList<>();
        button_centerName.clear();
        centerid.clear();
        final HashMap<String, String> map = new HashMap<String, String>();
        Web_Json register_request = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String resopns) {
                parseaboutbsc(resopns);
            }
        }, map);
        register_request.execute(Base_url_service.BaseUrl + Base_url_service.newbatches_center);

    }

    /**
     * Sends fixed schoolid and menuid values and opens the courses screen with the title and menu
     * id lists taken from the reply.
     */
    public void newcourses_requestapi() {
        tittle = new ArrayList<>();
        menuid = new ArrayList<>();
        tittle.clear();
        menuid.clear();
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("schoolid","1");
        map.put("menuid", "2");
        Web_Json register_request = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String resopns) {
                parseaboutbsc(resopns);
            }

            // This private method hides the class-level parseaboutbsc inside the callback, so a
            // courses reply is handled here and not by the centre parser.
            private void parseaboutbsc(String resopnse) {
                Log.e("resopnse_by er==", resopnse);
                if (resopnse != null) {
                    try {
                        // The reply must be a top-level array whose elements each have error,
                        // message and result; a reply that is not an array goes to the outer catch
                        // and shows the general JSON error alert.
                        JSONArray jsonarray = new JSONArray(resopnse);

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsno = jsonarray.getJSONObject(i);

                                error = (jsno.getString("error"));
                                if (error.contains("true")) {
                                    msgs = (jsno.getString("message"));
                                    results = (jsno.getString("result"));
                                } else {
                                    msgs = (jsno.getString("message"));
                                    results = (jsno.getString("result"));

                                    tittle.add(jsno.getString("Title"));
                                    menuid.add(jsno.getString("menuid"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The outcome depends only on the error value of the last element parsed.
                        // If it contains "true", its message and result become the alert's title
                        // and body.
                        if (error.contains("true")) {

                            new AlertDialog.Builder(Dashboard.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();


                        } else {
                            Log.e("tittle name=", "" + String.valueOf(tittle));
                            Log.e("menuid =", "" + String.valueOf(menuid));

                            Intent itent = new Intent(Dashboard.this, CoursesActivity.class);

                            // Each ArrayList goes in as a Serializable extra under the key that
                            // matches the list's own name.
                            itent.putExtra("tittle", tittle);
                            itent.putExtra("menuid", menuid);
                            startActivity(itent);

                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(Dashboard.this)
                                .setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                        e.printStackTrace();
                    }
                }
            }
        }, map);
        register_request.execute(Base_url_service.BaseUrl + Base_url_service.class_room_courses);

    }

    /**
     * Asks for the user's order history using the career user id and opens the history screen with
     * six parallel lists. Any non-success status only shows a "no history" toast.
     */
    public void order_requestapi() {
        final ArrayList<String> qty_product_name = new ArrayList<>();
        final ArrayList<String> less_price = new ArrayList<>();
        final ArrayList<String> total_price = new ArrayList<>();
        final ArrayList<String> payment_status = new ArrayList<>();
        final ArrayList<String> order_date = new ArrayList<>();
        final ArrayList<String> product_name = new ArrayList<>();
        final ArrayList<String> order_number = new ArrayList<>();
        final ArrayList<String> qty = new ArrayList<>();
        final ArrayList<String> order_status = new ArrayList<>();

        qty_product_name.clear();
        less_price.clear();
        total_price.clear();
        payment_status.clear();
        order_date.clear();
        product_name.clear();

        // Makes a fresh UserInfo instance so the career user id is read from the current stored
        // values.
        userInfo = new UserInfo(Dashboard.this);
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", userInfo.carreeUserId());
        Web_Json_Career register_request = new Web_Json_Career(this, new RequestCallbacks() {
            @Override
            public void success(String resopns) {
                parseaboutbsc(resopns);
            }

            private void parseaboutbsc(String resopnse) {
                Log.e("resopnse_by er==", resopnse);
                if (resopnse != null) {
                    try {
                        // This reply is an object, not an array. Its data field is read as a
                        // string and then parsed again as an array, but only when status contains
                        // "success".
                        JSONObject jsonobject = new JSONObject(resopnse);
                        String status = (jsonobject.getString("status"));
                        String data = (jsonobject.getString("data"));
                        Log.e("status", String.valueOf(status));
                        if (status.contains("success")) {
                            // If data is not an array text, JSONException goes to the outer catch
                            // and the general error alert is shown in place of the history screen.
                            JSONArray jsonarray = new JSONArray(data);
                            for (int i = 0; i < jsonarray.length(); i++) {
                                try {
                                    JSONObject jsno = jsonarray.getJSONObject(i);
                                    Log.e("data", String.valueOf(data));
                                    order_number.add(jsno.getString("order_number"));
                                    qty.add(jsno.getString("qty"));
                                    product_name.add(jsno.getString("product_name"));
                                    less_price.add(jsno.getString("less_price"));
                                    total_price.add(jsno.getString("total_price"));
                                    order_status.add(jsno.getString("order_status"));
                                    Log.e("order_number", String.valueOf(order_number));
                                    Log.e("qty", String.valueOf(qty));
                                    Log.e("product_name", String.valueOf(product_name));
                                    Log.e("less_price", String.valueOf(less_price));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            Intent itent = new Intent(Dashboard.this, OrderHistory.class);
                            itent.putExtra("order_number", order_number);
                            itent.putExtra("qty", qty);
                            itent.putExtra("product_name", product_name);
                            itent.putExtra("less_price", less_price);
                            itent.putExtra("total_price", total_price);
                            itent.putExtra("order_status", order_status);
                            startActivity(itent);
                        } else if (status.contains("warning")) {
                            Toast.makeText(Dashboard.this, "No Order History Avilable", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(Dashboard.this, "No Order History Avilable", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(Dashboard.this)
                                .setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, map);
        register_request.execute(Base_url_Career.BaseUrl_Carerr + Base_url_Career.get_user_order_detail);
    }

    /**
     * Fetches the user's test packages for a fixed subject id of 1 and opens the first online-test
     * step with twelve parallel lists.
     */
    public void onlinetest_requestapi() {
        final ArrayList<String> packageid = new ArrayList<>();
        final ArrayList<String> packagename = new ArrayList<>();
        final ArrayList<String> coursename = new ArrayList<>();
        final ArrayList<String> expirydate = new ArrayList<>();
        final ArrayList<String> Nooftotalset = new ArrayList<>();
        final ArrayList<String> Totalprice = new ArrayList<>();
        final ArrayList<String> balance = new ArrayList<>();
        final ArrayList<String> discountamount = new ArrayList<>();
        final ArrayList<String> salerate = new ArrayList<>();
        final ArrayList<String> ATTEMPTED = new ArrayList<>();
        final ArrayList<String> Purchageid = new ArrayList<>();
        final ArrayList<String> packageinfo = new ArrayList<>();

        packageid.clear();
        packagename.clear();
        coursename.clear();
        expirydate.clear();
        Nooftotalset.clear();
        Totalprice.clear();
        discountamount.clear();
        salerate.clear();
        balance.clear();
        ATTEMPTED.clear();
        Purchageid.clear();
        packageinfo.clear();

        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("userid", userInfo.UserId());
        map.put("subjectid", "1");
        Web_Json register_request = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String resopns) {
                parseaboutbsc(resopns);
            }

            private void parseaboutbsc(String resopnse) {
                Log.e("resopnse_by er==", resopnse);
                if (resopnse != null) {
                    try {
                        JSONArray jsonarray = new JSONArray(resopnse);
                        // error is reset before the loop, so an empty array keeps it at "" and
                        // goes to the else branch, which opens the test screen with twelve empty
                        // lists.
                        error = "";

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsno = jsonarray.getJSONObject(i);

                                error = (jsno.getString("error"));
                                if (error.contains("true")) {
                                    msgs = (jsno.getString("message"));
                                    results = (jsno.getString("result"));
                                } else {
                                    msgs = (jsno.getString("message"));
                                    results = (jsno.getString("result"));

                                    packageid.add(jsno.getString("packageid"));
                                    packagename.add(jsno.getString("packagename"));
                                    coursename.add(jsno.getString("coursename"));
                                    expirydate.add(jsno.getString("expirydate"));
                                    Nooftotalset.add(jsno.getString("Nooftotalset"));
                                    Totalprice.add(jsno.getString("Totalprice"));
                                    discountamount.add(jsno.getString("discountamount"));
                                    salerate.add(jsno.getString("salerate"));
                                    balance.add(jsno.getString("balance"));
                                    // The reply key "given" is stored in the ATTEMPTED list and
                                    // passed under the extra name ATTEMPTED.
                                    ATTEMPTED.add(jsno.getString("given"));
                                    Purchageid.add(jsno.getString("Purchageid"));
                                    packageinfo.add(jsno.getString("packageinfo"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // As in the other array parsers, the last element's error value decides:
                        // "true" shows its message and result in an alert, and anything else opens
                        // the next screen.
                        if (error.contains("true")) {
                            new AlertDialog.Builder(Dashboard.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            Intent itent = new Intent(Dashboard.this, Onlinetest_Activity_Step1.class);
                            itent.putExtra("packageid", packageid);
                            itent.putExtra("packagename", packagename);
                            itent.putExtra("coursename", coursename);
                            itent.putExtra("expirydate", expirydate);
                            itent.putExtra("Nooftotalset", Nooftotalset);
                            itent.putExtra("Totalprice", Totalprice);
                            itent.putExtra("discountamount", discountamount);
                            itent.putExtra("salerate", salerate);
                            itent.putExtra("balance", balance);
                            itent.putExtra("ATTEMPTED", ATTEMPTED);
                            itent.putExtra("Purchageid", Purchageid);
                            itent.putExtra("packageinfo", packageinfo);
                            startActivity(itent);

                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(Dashboard.this)
                                .setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, map);
        register_request.execute(Base_url_service.BaseUrl + Base_url_service.teststudentdashboard);

    }

    /**
     * Fetches the complaints for the account id and always opens Help_Desk, passing
     * complainresponse "0" alone when the last element reports an error, or "1" with five
     * complaint lists.
     */
    public void helpdesk_requestapi() {
        final ArrayList<String> ComplainNo = new ArrayList<>();
        final ArrayList<String> complain = new ArrayList<>();
        final ArrayList<String> complaindate = new ArrayList<>();
        final ArrayList<String> Status = new ArrayList<>();
        final ArrayList<String> solution = new ArrayList<>();

        ComplainNo.clear();
        complain.clear();
        complaindate.clear();
        Status.clear();
        solution.clear();

        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("accountid", userInfo.usereaccountid());
        Web_Json register_request = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String resopns) {
                parseaboutbsc(resopns);
            }

            private void parseaboutbsc(String resopnse) {
                Log.e("resopnse_by er==", resopnse);
                if (resopnse != null) {
                    try {
                        JSONArray jsonarray = new JSONArray(resopnse);
                        // Resetting error means an empty array opens Help_Desk with "1" and five
                        // empty lists.
                        error = "";

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsno = jsonarray.getJSONObject(i);

                                error = (jsno.getString("error"));
                                if (error.contains("true")) {
                                    msgs = (jsno.getString("message"));
                                    results = (jsno.getString("result"));
                                } else {
                                    msgs = (jsno.getString("message"));
                                    results = (jsno.getString("result"));

                                    ComplainNo.add(jsno.getString("ComplainNo"));
                                    complain.add(jsno.getString("complain"));
                                    complaindate.add(jsno.getString("complaindate"));
                                    Status.add(jsno.getString("Status"));
                                    solution.add(jsno.getString("solution"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            // In the error case only the flag is passed, so Help_Desk gets none of
                            // the complaint lists.
                            complainresponse = "0";
                            Intent itent = new Intent(Dashboard.this, Help_Desk.class);
                            itent.putExtra("complainresponse", complainresponse);
                            startActivity(itent);
                        } else {
                            Log.e("complain no", "" + String.valueOf(ComplainNo));
                            Log.e("complaindate", "" + String.valueOf(complaindate));
                            Log.e("complain", "" + String.valueOf(complain));
                            complainresponse = "1";
                            Intent itent = new Intent(Dashboard.this, Help_Desk.class);
                            itent.putExtra("complainresponse", complainresponse);
                            itent.putExtra("ComplainNo", ComplainNo);
                            itent.putExtra("complain", complain);
                            itent.putExtra("complaindate", complaindate);
                            itent.putExtra("Status", Status);
                            itent.putExtra("solution", solution);
                            startActivity(itent);

                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(Dashboard.this)
                                .setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, map);
        register_request.execute(Base_url_service.BaseUrl + Base_url_service.complaindetail);

    }

    /**
     * Fetches recent posts from the career service with no parameters and opens Student_corner
     * with the title, id and date lists.
     */
    public void student_corner() {

        final ArrayList<String> post_title = new ArrayList<>();
        final ArrayList<String> post_name = new ArrayList<>();
        final ArrayList<String> post_date = new ArrayList<>();

        final HashMap<String, String> map = new HashMap<String, String>();
        Web_Json_Career register_request = new Web_Json_Career(this, new RequestCallbacks() {
            @Override
            public void success(String resopns) {
                parseStudentcorner(resopns);
            }

            private void parseStudentcorner(String resopnse) {
                Log.e("resopnse_by er==", resopnse);
                if (resopnse != null) {
                    try {
                        JSONObject jsonobject = new JSONObject(resopnse);
                        String status = (jsonobject.getString("status"));
                        String data = (jsonobject.getString("data"));
                        // A status without "success" does nothing at all: no screen and no
                        // message.
                        if (status.contains("success")) {
                            post_title.clear();
                            post_name.clear();
                            post_date.clear();
                            JSONArray jsonarray = new JSONArray(data);
                            // This loop has no catch per element, so a missing title, id or date
                            // throws JSONException to the outer catch, shows the general error
                            // alert, and stops the screen from opening.
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                                post_title.add(jsonobject1.getString("title"));
                                // The post's id field is stored in the post_name list.
                                post_name.add(jsonobject1.getString("id"));
                                post_date.add(jsonobject1.getString("date"));
                            }
                            Log.e("post_title", "" + String.valueOf(post_title));
                            Log.e("post_name", "" + String.valueOf(post_name));
                            Log.e("post_date", "" + String.valueOf(post_date));

                            Intent itent = new Intent(Dashboard.this, Student_corner.class);
                            itent.putExtra("post_title", post_title);
                            itent.putExtra("post_name", post_name);
                            itent.putExtra("post_date", post_date);
                            startActivity(itent);
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(Dashboard.this)
                                .setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                        e.printStackTrace();
                    }
                }
            }
        }, map);
        register_request.execute(Base_url_Career.BaseUrl_Carerr + Base_url_Career.get_recent_post);
    }

    /**
     * Parses the centre list reply for newbatches_requestapi, adding each CenterName and
     * CenterCode to button_centerName and centerid, and then opens BatchesNew or shows the
     * server's message.
     */
    private void parseaboutbsc(String resopnse) {
        Log.e("resopnse_by er==", resopnse);
        if (resopnse != null) {
            try {
                JSONArray jsonarray = new JSONArray(resopnse);

                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsno = jsonarray.getJSONObject(i);

                        // Writes the shared error field directly, with no reset before the loop,
                        // so the check after the loop reads the last element's value.
                        error = (jsno.getString("error"));
                        if (error.contains("true")) {
                            msgs = (jsno.getString("message"));
                            results = (jsno.getString("result"));
                        } else {
                            msgs = (jsno.getString("message"));
                            results = (jsno.getString("result"));

                            button_centerName.add(jsno.getString("CenterName"));
                            centerid.add(jsno.getString("CenterCode"));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (error.contains("true")) {

                    // Here this is the activity itself, because the method belongs to Dashboard
                    // and not to a callback.
                    new AlertDialog.Builder(this)
                            .setTitle(msgs)
                            .setMessage(results)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    Log.e("center name=", "" + String.valueOf(button_centerName));
                    Log.e("center id=", "" + String.valueOf(centerid));

                    Intent itent = new Intent(Dashboard.this, BatchesNew.class);
                    // The extras are keyed by the reply's own field names, CenterName and
                    // CenterCode, and not by the list names.
                    itent.putExtra("CenterName", button_centerName);
                    itent.putExtra("CenterCode", centerid);
                    startActivity(itent);

                }

            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage(getResources().getString(R.string.jexceptionmsg))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

                e.printStackTrace();
            }
        }


    }

    /**
     * Fetches notifications with type "0" and opens NotificationList with the type and message
     * lists.
     */
    public void load_notification() {

        final ArrayList<String> Notificationtype = new ArrayList<>();
        final ArrayList<String> Message = new ArrayList<>();

        Notificationtype.clear();
        Message.clear();
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "0");
        Web_Json register_request = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String resopns) {
                parseaboutbsc(resopns);
            }

            private void parseaboutbsc(String resopnse) {
                Log.e("resopnse_by er==", resopnse);
                if (resopnse != null) {
                    try {
                        JSONArray jsonarray = new JSONArray(resopnse);
                        // Reset so that an empty array still opens the notification screen, with
                        // two empty lists.
                        error = "";

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsno = jsonarray.getJSONObject(i);

                                error = (jsno.getString("error"));
                                if (error.contains("true")) {
                                    msgs = (jsno.getString("message"));
                                    results = (jsno.getString("result"));
                                } else {
                                    msgs = (jsno.getString("message"));
                                    results = (jsno.getString("result"));

                                    Notificationtype.add(jsno.getString("Notificationtype"));
                                    Message.add(jsno.getString("Message"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // An error reply only sets complainresponse to "0"; the user sees no
                        // screen and no message.
                        if (error.contains("true")) {
                            complainresponse = "0";
                        } else {
                            Log.e("Notificationtype", "" + String.valueOf(Notificationtype));
                            Log.e("Message", "" + String.valueOf(Message));
                            complainresponse = "1";
                            Intent itent = new Intent(Dashboard.this, NotificationList.class);
                            itent.putExtra("Notificationtype", Notificationtype);
                            itent.putExtra("Message", Message);
                            startActivity(itent);

                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(Dashboard.this)
                                .setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, map);
        register_request.execute(Base_url_service.BaseUrl + Base_url_service.typewiseNotificationlist);
    }

    /**
     * Counts the device as online only when an active network exists and reports both connected
     * and available; in every other case it shows a long toast and returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(this, "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

}
