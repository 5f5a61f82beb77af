/*
 * Shows a list of test sets for the signed-in user and can also fetch that user's packages from a
 * web service. onCreate reads three parallel string lists (set ids, set numbers, subject names)
 * from the launching Intent, turns each index into a Start_button_model, and hands the list to
 * SetwiseAdapterAdmin for the ListView. The toolbar gets a back button, the user name as heading,
 * and a search bar that slides in and out. onlinetest_requestapi posts the user id, parses the
 * JSON array reply into parallel lists, and then either shows the server's error in a dialog or
 * opens Onlinetest_Activity_Step1 with those lists and closes this screen.
 */
package com.galbetor.Pracdemia.AdminSection;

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

public class Setwise_test_activity_admin extends AppCompatActivity {

    ImageButton button_back;
    TextView toolbar_heading;
    ListView onlinetest;
    ImageButton search_bn;
    UserInfo userInfo;
    View viewdivider;
    LinearLayout dashboard_searchbar_layout;
    ImageButton search_cancel;
    /**
     * Of these lists, onCreate fills only setid, setno and subname, from Intent extras;
     * onlinetest_requestapi declares its own local lists with the same names.
     */
    ArrayList<String> packageid, packagename, coursename, examdate, Purchageid, courseid, ATTEMPTED, examcategory, timertype, setid, setno, subname, START;
    /**
     * The parser overwrites these for every array element, so after the loop they hold the last
     * element's values, which decide between the dialog and the next screen.
     */
    String error, msgs, results;
    ArrayList<Start_button_model> stage_list;
    TextView description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startbutton_button_test_activity);

        // setGUI must run before any listener is attached or any text is set, because those calls
        // use the view fields it fills; otherwise they are null.
        setGUI();
        userInfo = new UserInfo(this);
        // A view keeps only one click listener, so toolbar_with_cat_and_cart_count replaces this
        // one. The back button then only calls onBackPressed.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();

            }
        });


        toolbar_with_cat_and_cart_count();


        toolbar_heading.setText(userInfo.Username());

        // These extras must be present and of equal length. A missing setid gives null and the
        // loop throws. A shorter setno or subname throws IndexOutOfBoundsException, because the
        // loop bound is setid.size().
        setid = (ArrayList<String>) getIntent().getSerializableExtra("setid");
        setno = (ArrayList<String>) getIntent().getSerializableExtra("setno");
        subname = (ArrayList<String>) getIntent().getSerializableExtra("subjectname");


        stage_list = new ArrayList<>();
        // Each index i becomes one row. For example, setid ["11","12"], setno ["1","2"] and
        // subname ["Math","Math"] produce two models: (11,1,Math) and (12,2,Math).
        for (int i = 0; i < setid.size(); i++) {
            Start_button_model st = new Start_button_model();
            st.setSetid(setid.get(i));
            st.setSetno(setno.get(i));
            st.setSubname(subname.get(i));
            stage_list.add(st);

        }


        onlinetest.setAdapter(new SetwiseAdapterAdmin(this, stage_list));



    }

    /**
     * Binds the toolbar and list views from the layout set in onCreate; each id must exist in that
     * layout or the field stays null.
     */
    private void setGUI() {
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        onlinetest = (ListView) findViewById(R.id.onlinetest);
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        viewdivider = (View) findViewById(R.id.viewdivider);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);




    }


    // Sets up the toolbar: back button, heading and the animated search bar toggle.
    public void toolbar_with_cat_and_cart_count() {

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();


            }
        });

        toolbar_heading.setText(userInfo.Username());

        search_bn.setVisibility(View.VISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening search hides the search button and divider and slides the bar in from
                // the right; the bar's slide-in animation is started just before it is made
                // visible.
                search_bn.setVisibility(View.GONE);
                viewdivider.setVisibility(View.GONE);
                Animation fadeOut = AnimationUtils.loadAnimation(Setwise_test_activity_admin.this, R.anim.alpha);
                fadeOut.reset();

                Animation bottomUp1 = AnimationUtils.loadAnimation(Setwise_test_activity_admin.this, R.anim.slide_right_to_left_fast);
                fadeOut.reset();

                dashboard_searchbar_layout.startAnimation(bottomUp1);
                dashboard_searchbar_layout.setVisibility(View.VISIBLE);

            }
        });

        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation fadeOut = AnimationUtils.loadAnimation(Setwise_test_activity_admin.this, R.anim.alpha);
                fadeOut.reset();

                Animation bottomUp1 = AnimationUtils.loadAnimation(Setwise_test_activity_admin.this, R.anim.slide_left_to_right_fast);
                fadeOut.reset();

                dashboard_searchbar_layout.startAnimation(bottomUp1);
                // The search button and divider come back at once, but the bar is hidden only
                // after 700 ms, so the slide-out animation can play on a visible view.
                search_bn.setVisibility(View.VISIBLE);
                viewdivider.setVisibility(View.VISIBLE);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // If the user reopened search within the 700 ms, search_bn is GONE again,
                        // so this check leaves the reopened bar visible instead of hiding it.
                        if (search_bn.getVisibility() == View.VISIBLE) {
                            dashboard_searchbar_layout.setVisibility(View.GONE);
                        }

                    }
                }, 700);


            }
        });

    }





    public void onlinetest_requestapi() {


        // Local and final so the anonymous callback can capture them; index i of every list
        // describes the same package.
        final ArrayList<String> packageid = new ArrayList<String>();
        final ArrayList<String> packagename = new ArrayList<String>();
        final ArrayList<String> coursename = new ArrayList<String>();
        final ArrayList<String> expirydate = new ArrayList<String>();
        final ArrayList<String> Nooftotalset = new ArrayList<String>();
        final ArrayList<String> Totalprice = new ArrayList<String>();
        final ArrayList<String> discountamount = new ArrayList<String>();
        final ArrayList<String> salerate = new ArrayList<String>();
        final ArrayList<String> balance = new ArrayList<String>();
        final ArrayList<String> ATTEMPTED = new ArrayList<String>();
        final ArrayList<String> Purchageid = new ArrayList<String>();
        final ArrayList<String> packageinfo = new ArrayList<String>();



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


        HashMap<String, String> data1 = new HashMap<>();
        // The request body carries only the user id from the stored user preferences.
        data1.put("userid", userInfo.UserId());


        // Web_Json is given the full URL, built from the base URL and the dashboard path, and
        // hands the raw reply text to success.
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String response) {

                Log.e("resopnse_by er==", response);
                if (response != null) {
                    try {

                        JSONArray array_main = new JSONArray(response);
                        // Each element is parsed in its own try block, so a bad element is skipped
                        // and the rest are still read. If a key is missing partway, only the lists
                        // filled before that key gain an entry. For example, a missing "salerate"
                        // grows packageid through discountamount but not the later lists, so the
                        // lists end up with different lengths.
                        for (int a = 0; a < array_main.length(); a++) {
                            try {

                                JSONObject jsonObject_main = array_main.getJSONObject(a);
                                error = jsonObject_main.getString("error");

                                // This is a substring test on the error value's text, so any value
                                // containing "true" takes the error branch.
                                if (error.contains("true")) {
                                    msgs = jsonObject_main.getString("message");
                                    results = jsonObject_main.getString("result");

                                } else {

                                    msgs = jsonObject_main.getString("message");
                                    results = jsonObject_main.getString("result");



                                    packageid.add(jsonObject_main.getString("packageid"));
                                    packagename.add(jsonObject_main.getString("packagename"));
                                    coursename.add(jsonObject_main.getString("coursename"));
                                    expirydate.add(jsonObject_main.getString("expirydate"));
                                    Nooftotalset.add(jsonObject_main.getString("Nooftotalset"));
                                    Totalprice.add(jsonObject_main.getString("Totalprice"));
                                    discountamount.add(jsonObject_main.getString("discountamount"));
                                    salerate.add(jsonObject_main.getString("salerate"));
                                    balance.add(jsonObject_main.getString("balance"));
                                    // The server's "given" field is stored under the ATTEMPTED
                                    // name and passed on under that key.
                                    ATTEMPTED.add(jsonObject_main.getString("given"));
                                    Purchageid.add(jsonObject_main.getString("Purchageid"));
                                    packageinfo.add(jsonObject_main.getString("packageinfo"));

                                }
                            } catch (Exception e5) {
                                e5.printStackTrace();

                            }
                        }

                        // Only the last parsed error value counts. An empty array leaves error
                        // unchanged: null on the first call, so the else branch opens the next
                        // screen with empty lists, or a value left over from an earlier call,
                        // because error is a field.
                        if (error != null && error.contains("true")) {

                            new AlertDialog.Builder(Setwise_test_activity_admin.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            // Every list is passed as a serializable extra under its own name,
                            // then finish removes this activity, so Back from the next screen
                            // skips it.
                            Intent intent = new Intent(Setwise_test_activity_admin.this, Onlinetest_Activity_Step1.class);
                            intent.putExtra("packageid", packageid);
                            intent.putExtra("packagename", packagename);
                            intent.putExtra("coursename", coursename);
                            intent.putExtra("expirydate", expirydate);
                            intent.putExtra("Nooftotalset", Nooftotalset);
                            intent.putExtra("Totalprice", Totalprice);
                            intent.putExtra("discountamount", discountamount);
                            intent.putExtra("salerate", salerate);
                            intent.putExtra("balance", balance);
                            intent.putExtra("ATTEMPTED", ATTEMPTED);
                            intent.putExtra("Purchageid", Purchageid);
                            intent.putExtra("packageinfo", packageinfo);
                            startActivity(intent);
                            finish();
                        }


                    } catch (JSONException e) {
                        // Reached when the reply cannot be parsed as a JSON array at all
                        // (per-element errors are caught inside the loop); it shows the generic
                        // message from the string resource, with an empty title.
                        new android.app.AlertDialog.Builder(Setwise_test_activity_admin.this)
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
        }, data1).execute(Base_url_service.BaseUrl + Base_url_service.teststudentdashboard);
    }
}
