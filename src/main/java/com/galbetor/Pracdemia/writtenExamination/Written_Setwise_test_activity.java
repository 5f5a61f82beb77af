/*
 * Shows the written-test sets handed over by the calling screen and runs the toolbar search bar.
 * The caller supplies fourteen parallel string lists as intent extras. onCreate joins entry i of
 * each list into one Start_button_model and gives the resulting list to
 * Written_start_button_custom_page_adapter. The toolbar back button returns to Dashboard, and the
 * search button slides a search bar in and out, hiding it after a delay. onlinetest_requestapi
 * posts the user id to the student dashboard service and parses the JSON array into parallel
 * package lists. It then either shows the server's error dialog or opens Onlinetest_Activity_Step1
 * with those lists.
 */
package com.galbetor.Pracdemia.writtenExamination;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.Dashboard;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.onlinetest_package.Onlinetest_Activity_Step1;
import com.galbetor.Pracdemia.onlinetest_package.Start_button_model;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Written_Setwise_test_activity extends AppCompatActivity {
    /**
     * Parallel lists taken from the intent extras, where index i across all of them describes one
     * set.
     */
    ArrayList<String> packageid, packagename, coursename, setid, setno, START, examcategory, courseid, timertype, Purchageid, ATTEMPTED, subjectname,
            examdate, examtime, lastentry;
    ArrayList<Start_button_model> stage_list;
    /**
     * Shared with the request callback: error holds the flag of the last parsed JSON element, and
     * msgs and results hold its message and result text for the error dialog.
     */
    String msgs, results, error;
    TextView description;
    ImageButton search_bn;
    ImageButton button_back;
    TextView toolbar_heading;
    ListView onlinetest;
    UserInfo userInfo;
    LinearLayout dashboard_searchbar_layout;
    ImageButton search_cancel;
    View viewdivider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startbutton_button_test_activity);
        // Views must be bound and userInfo created before the toolbar setup, because
        // toolbar_with_cat_and_cart_count reads both.
        setGUI();
        userInfo = new UserInfo(this);
        toolbar_with_cat_and_cart_count();
        toolbar_heading.setText(userInfo.Username());
        // These are unchecked casts, so each extra must be an ArrayList of strings under this
        // exact key. If packageid is missing, getSerializableExtra returns null and the loop below
        // throws a NullPointerException.
        packageid = (ArrayList<String>) getIntent().getSerializableExtra("packageid");
        packagename = (ArrayList<String>) getIntent().getSerializableExtra("packagename");
        coursename = (ArrayList<String>) getIntent().getSerializableExtra("coursename");
        setid = (ArrayList<String>) getIntent().getSerializableExtra("setid");
        setno = (ArrayList<String>) getIntent().getSerializableExtra("setno");
        START = (ArrayList<String>) getIntent().getSerializableExtra("START");
        examcategory = (ArrayList<String>) getIntent().getSerializableExtra("examcategory");
        courseid = (ArrayList<String>) getIntent().getSerializableExtra("courseid");
        timertype = (ArrayList<String>) getIntent().getSerializableExtra("timertype");
        Purchageid = (ArrayList<String>) getIntent().getSerializableExtra("Purchageid");
        subjectname = (ArrayList<String>) getIntent().getSerializableExtra("subjectname");
        examdate = (ArrayList<String>) getIntent().getSerializableExtra("examdate");
        examtime = (ArrayList<String>) getIntent().getSerializableExtra("examtime");
        lastentry = (ArrayList<String>) getIntent().getSerializableExtra("lastentry");
        stage_list = new ArrayList<>();
        // packageid sets the row count, so every other list must be at least as long. For example,
        // a packageid of size 3 with an examdate of size 2 throws IndexOutOfBoundsException at i =
        // 2.
        for (int i = 0; i < packageid.size(); i++) {
            Log.d("packageid", String.valueOf(packageid.size()));
            Start_button_model sub = new Start_button_model();
            sub.setPackageid(packageid.get(i));
            sub.setPackagename(packagename.get(i));
            sub.setCoursename(coursename.get(i));
            sub.setSetid(setid.get(i));
            sub.setSetno(setno.get(i));
            sub.setSTART(START.get(i));
            sub.setExamcategory(examcategory.get(i));
            sub.setCourseid(courseid.get(i));
            sub.setTimertype(timertype.get(i));
            sub.setPurchageid(Purchageid.get(i));
            sub.setSubname(subjectname.get(i));
            sub.setExamdate(examdate.get(i));
            sub.setExamtime(examtime.get(i));
            sub.setLastentry(lastentry.get(i));
            stage_list.add(sub);
        }
        // The adapter gets stage_list only after every model has been filled.
        onlinetest.setAdapter(new Written_start_button_custom_page_adapter(this,
                stage_list));
    }

    private void setGUI() {
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        onlinetest = (ListView) findViewById(R.id.onlinetest);
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        viewdivider = (View) findViewById(R.id.viewdivider);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);

    }

    public void toolbar_with_cat_and_cart_count() {
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Dashboard, and finish removes this screen so back does not return to it.
                Intent i = new Intent(Written_Setwise_test_activity.this, Dashboard.class);
                startActivity(i);
                finish();
            }
        });
        toolbar_heading.setText(userInfo.Username());
        search_bn.setVisibility(View.VISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button and divider are hidden first, because the delayed hide in the
                // cancel handler uses the search button's visibility to tell that search is
                // closed.
                search_bn.setVisibility(View.GONE);
                viewdivider.setVisibility(View.GONE);
                Animation fadein = AnimationUtils.loadAnimation(Written_Setwise_test_activity.this, R.anim.alpha);
                fadein.reset();

                Animation animShow = AnimationUtils.loadAnimation(Written_Setwise_test_activity.this, R.anim.slide_right_to_left_fast);
                fadein.reset();
                // The slide animation is started on the bar and the bar is then made visible, so
                // it animates into view.
                dashboard_searchbar_layout.startAnimation(animShow);
                dashboard_searchbar_layout.setVisibility(View.VISIBLE);
            }
        });
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation fadein = AnimationUtils.loadAnimation(Written_Setwise_test_activity.this, R.anim.alpha);
                fadein.reset();
                Animation animShow = AnimationUtils.loadAnimation(Written_Setwise_test_activity.this, R.anim.slide_left_to_right_fast);
                fadein.reset();
                // The slide-out starts while the bar is still visible, and the bar is only hidden
                // after the delay below.
                dashboard_searchbar_layout.startAnimation(animShow);
                search_bn.setVisibility(View.VISIBLE);
                viewdivider.setVisibility(View.VISIBLE);
                // After 700 ms the bar is hidden only if search is still closed. If the user taps
                // search again within that time, search_bn is GONE and the reopened bar stays
                // visible.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (search_bn.getVisibility() == View.VISIBLE) {
                            dashboard_searchbar_layout.setVisibility(View.GONE);
                        }
                    }
                }, 700);
            }
        });
    }

    /*JSONObject for Student dashboard*/
    public void onlinetest_requestapi() {
        // Final locals, so the anonymous callback can fill them. Each call creates fresh lists, so
        // data from an earlier request never mixes in.
        final ArrayList<String> packageid = new ArrayList<>();
        final ArrayList<String> packagename = new ArrayList<>();
        final ArrayList<String> coursename = new ArrayList<>();
        final ArrayList<String> expirydate = new ArrayList<>();
        final ArrayList<String> Nooftotalset = new ArrayList<>();
        final ArrayList<String> Totalprice = new ArrayList<>();
        final ArrayList<String> discountamount = new ArrayList<>();
        final ArrayList<String> salerate = new ArrayList<>();
        final ArrayList<String> balance = new ArrayList<>();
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
        // Request parameters: only the current user's id is sent.
        HashMap<String, String> party = new HashMap<>();
        party.put("userid", userInfo.UserId());
        // Web_Json sends the request to the URL given to execute and hands the response body to
        // success, where all parsing happens.
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String response) {
                JSONArray jsonArray;
                Log.e("resopnse_by er==", response);
                // A null body skips parsing entirely, so no dialog is shown and no navigation
                // happens.
                if (response != null) {
                    try {
                        // A body that is not a JSON array throws JSONException here and ends in
                        // the generic message dialog.
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject mJsonObject = jsonArray.getJSONObject(i);
                                // error is a field that is overwritten for each element, so after
                                // the loop it reflects only the last one. For example, with a
                                // first element whose error is false and a second whose error is
                                // true, the first package is added but the error dialog is still
                                // shown.
                                error = mJsonObject.getString("error");
                                // contains is used rather than equals, so any flag text that
                                // includes true counts as an error.
                                if (error.contains("true")) {
                                    msgs = mJsonObject.getString("message");
                                    results = mJsonObject.getString("result");
                                } else {
                                    msgs = mJsonObject.getString("message");
                                    results = mJsonObject.getString("result");
                                    // Every required key is read before anything is added. A
                                    // missing key throws here, so an element adds to all twelve
                                    // lists or to none, which keeps the indexes aligned.
                                    for (String key : new String[]{"packageid", "packagename", "coursename", "expirydate", "Nooftotalset", "Totalprice", "discountamount", "salerate", "balance", "given", "Purchageid", "packageinfo"}) {
                                        mJsonObject.getString(key);
                                    }
                                    packageid.add(mJsonObject.getString("packageid"));
                                    packagename.add(mJsonObject.getString("packagename"));
                                    coursename.add(mJsonObject.getString("coursename"));
                                    expirydate.add(mJsonObject.getString("expirydate"));
                                    Nooftotalset.add(mJsonObject.getString("Nooftotalset"));
                                    Totalprice.add(mJsonObject.getString("Totalprice"));
                                    discountamount.add(mJsonObject.getString("discountamount"));
                                    salerate.add(mJsonObject.getString("salerate"));
                                    balance.add(mJsonObject.getString("balance"));
                                    // The server field given is stored in ATTEMPTED and sent on
                                    // under that key.
                                    ATTEMPTED.add(mJsonObject.getString("given"));
                                    Purchageid.add(mJsonObject.getString("Purchageid"));
                                    packageinfo.add(mJsonObject.getString("packageinfo"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // With an empty array, error keeps its value from an earlier call. If it
                        // was never set, it is null and the success branch runs with empty lists.
                        if (error != null && error.contains("true")) {
                            new AlertDialog.Builder(Written_Setwise_test_activity.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            // Each list goes out as its own extra, index-aligned as built above,
                            // and finish closes this screen.
                            Intent iget = new Intent(Written_Setwise_test_activity.this, Onlinetest_Activity_Step1.class);
                            iget.putExtra("packageid", packageid);
                            iget.putExtra("packagename", packagename);
                            iget.putExtra("coursename", coursename);
                            iget.putExtra("expirydate", expirydate);
                            iget.putExtra("Nooftotalset", Nooftotalset);
                            iget.putExtra("Totalprice", Totalprice);
                            iget.putExtra("discountamount", discountamount);
                            iget.putExtra("salerate", salerate);
                            iget.putExtra("balance", balance);
                            iget.putExtra("ATTEMPTED", ATTEMPTED);
                            iget.putExtra("Purchageid", Purchageid);
                            iget.putExtra("packageinfo", packageinfo);
                            startActivity(iget);
                            finish();
                        }
                    } catch (JSONException e) {
                        // Shown when the body cannot be parsed; the message text comes from the
                        // jexceptionmsg string resource.
                        new AlertDialog.Builder(Written_Setwise_test_activity.this)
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
        }, party)
                .execute(Base_url_service.BaseUrl + Base_url_service.teststudentdashboard);

    }
}
