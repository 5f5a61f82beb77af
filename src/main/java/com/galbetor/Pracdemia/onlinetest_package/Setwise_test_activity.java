/*
 * Lists the question sets of a test package, one Start_button_model row per index of the parallel
 * string lists in the launching Intent. It also has a request that fetches the user's test
 * packages and hands them to Onlinetest_Activity_Step1. onCreate binds views, sets up the toolbar
 * back and search controls, and zips fourteen lists into rows for
 * start_button_custom_page_adapter. onlinetest_requestapi sends the stored user id to the
 * teststudentdashboard endpoint and collects each JSON object's fields into new parallel lists. It
 * then either shows the server's message in a dialog or starts Onlinetest_Activity_Step1 with
 * those lists. The fields error, msgs and results carry the parsed status from the response loop
 * to the decision after it.
 */
package com.galbetor.Pracdemia.onlinetest_package;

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
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Setwise_test_activity extends AppCompatActivity {
    ImageButton button_back;
    TextView toolbar_heading;
    UserInfo userInfo;

    ListView onlinetest;
    ImageButton search_bn,search_cancel;
    View viewdivider;
    LinearLayout dashboard_searchbar_layout;
    TextView description;
    String results;
    String msgs;
    String error;
    /**
     * One set at the same index in each list, read from Intent extras whose keys match these
     * names.
     */
    ArrayList<String> packageid,packagename,coursename,setid,setno,START,examcategory,courseid,timertype,Purchageid,subjectname,examdate,
            examtime,lastentry;
    /**
     * Adapter rows, in the same order as the Intent lists.
     */
    ArrayList<Start_button_model> stage_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startbutton_button_test_activity);

        setGUI();
        // Must exist before the toolbar setup, which reads Username() from it.
        userInfo=new UserInfo(Setwise_test_activity.this);
        toolbar_with_cat_and_cart_count();
        toolbar_heading.setText(userInfo.Username());

        // A missing key yields null and the loop below then throws, so the launching Intent must
        // carry all fourteen keys.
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

        // packageid sets the row count, and the other thirteen lists are read at the same index.
        // For example, five set ids with four exam dates throws IndexOutOfBoundsException on the
        // fifth row.
        for(int i=0;i<packageid.size();i++){
            // Logs the total list size on each pass, not the current index.
            Log.d("packageid", String.valueOf(packageid.size()));
            Start_button_model start_button_model = new  Start_button_model();
            start_button_model.setPackageid(packageid.get(i));
            start_button_model.setPackagename(packagename.get(i));
            start_button_model.setCoursename(coursename.get(i));
            start_button_model.setSetid(setid.get(i));
            start_button_model.setSetno(setno.get(i));
            start_button_model.setSTART(START.get(i));
            start_button_model.setExamcategory(examcategory.get(i));
            start_button_model.setCourseid(courseid.get(i));
            start_button_model.setTimertype(timertype.get(i));
            start_button_model.setPurchageid(Purchageid.get(i));
            // The subjectname extra feeds the model's subname field.
            start_button_model.setSubname(subjectname.get(i));
            start_button_model.setExamdate(examdate.get(i));
            start_button_model.setExamtime(examtime.get(i));
            start_button_model.setLastentry(lastentry.get(i));
            stage_list.add(start_button_model);

        }

        onlinetest.setAdapter(new start_button_custom_page_adapter(Setwise_test_activity.this, stage_list));
    }

    /**
     * Runs right after setContentView, since findViewById searches the inflated layout.
     * toolbar_with_cat_and_cart_count uses every field set here.
     */
    private void setGUI() {
        button_back=(ImageButton)findViewById(R.id.button_back);
        toolbar_heading=(TextView)findViewById(R.id.toolbar_heading);
        onlinetest=(ListView)findViewById(R.id.onlinetest);
        search_bn=(ImageButton) findViewById(R.id.search_bn);
        viewdivider=(View)findViewById(R.id.viewdivider);
        dashboard_searchbar_layout=(LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel=(ImageButton)findViewById(R.id.search_cancel);
    }

    public void toolbar_with_cat_and_cart_count() {
        button_back.setOnClickListener(new View.OnClickListener() {
            // Starts Dashboard without clear-top flags and then finishes this activity. The system
            // back key is not overridden in this class and keeps its default behaviour.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Setwise_test_activity.this,Dashboard.class);
                startActivity(intent);
                finish();
            }
        });

        toolbar_heading.setText(userInfo.Username());

        search_bn.setVisibility(View.VISIBLE);
        // Opening search hides the button and divider and slides the bar in from the right. The
        // bar must be set VISIBLE because starting an animation leaves visibility unchanged.
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_bn.setVisibility(View.GONE);
                viewdivider.setVisibility(View.GONE);
                Animation fadeIn = AnimationUtils.loadAnimation(Setwise_test_activity.this, R.anim.alpha);

                fadeIn.reset();

                Animation slideleft_right = AnimationUtils.loadAnimation(Setwise_test_activity.this, R.anim.slide_right_to_left_fast);

                fadeIn.reset();
                dashboard_searchbar_layout.startAnimation(slideleft_right);
                dashboard_searchbar_layout.setVisibility(View.VISIBLE);
            }
        });

        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation fadeIn = AnimationUtils.loadAnimation(Setwise_test_activity.this, R.anim.alpha);

                fadeIn.reset();

                Animation slideleft_right = AnimationUtils.loadAnimation(Setwise_test_activity.this, R.anim.slide_left_to_right_fast);

                fadeIn.reset();
                // The bar stays VISIBLE while it slides out, and only the delayed task below hides
                // it.
                dashboard_searchbar_layout.startAnimation(slideleft_right);


                search_bn.setVisibility(View.VISIBLE);
                viewdivider.setVisibility(View.VISIBLE);
                // Created on the main thread inside a click handler, so the posted task runs on
                // the main thread after 700 ms.
                final Handler handler = new Handler();

                // hide the search bar once the slide-out animation has had time to run
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If search is reopened within the 700 ms, search_bn is GONE again, so
                        // this check keeps the newly opened bar from being hidden.
                        if (search_bn.getVisibility() == View.VISIBLE) {
                            dashboard_searchbar_layout.setVisibility(View.GONE);
                        }
                    }
                }, 700);

            }
        });


    }

    /**
     * Fetches the signed-in user's test packages and opens Onlinetest_Activity_Step1 with them.
     * Parsing and navigation both happen in the RequestCallbacks success method, once Web_Json
     * hands back the response as a string.
     */
    public void onlinetest_requestapi() {

        // Final so the anonymous callback can fill them. Values are appended in the same order, so
        // index i across all the lists describes one package.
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

        // The user id from UserInfo is the only parameter sent.
        HashMap<String,String> params = new HashMap<>();
        String userid=userInfo.UserId();
        params.put("userid",userid);
        new Web_Json(Setwise_test_activity.this,new RequestCallbacks(){

            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String response) {

                Log.e("resopnse_by er==",response);
                if (response != null) {
                    try {
                        // The body must be a JSON array of objects. Any other shape throws
                        // JSONException here and ends in the outer catch.
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Each object overwrites error, so the check after the loop sees
                                // the value from the last object whose error field was read. For
                                // example, objects with error "false" then "true" still end in the
                                // dialog.
                                error = jsonObject.getString("error");
                                // A substring test: any error text containing "true" counts. Such
                                // an object supplies only the message and result and adds no
                                // package.
                                if (error.contains("true")){
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                } else {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                    // Each read throws if its key is absent. The inner catch then
                                    // skips the rest of this object, and values already appended
                                    // for it stay.
                                    packageid.add(jsonObject.getString("packageid"));
                                    packagename.add(jsonObject.getString("packagename"));
                                    coursename.add(jsonObject.getString("coursename"));
                                    expirydate.add(jsonObject.getString("expirydate"));
                                    Nooftotalset.add(jsonObject.getString("Nooftotalset"));
                                    Totalprice.add(jsonObject.getString("Totalprice"));
                                    discountamount.add(jsonObject.getString("discountamount"));
                                    salerate.add(jsonObject.getString("salerate"));
                                    balance.add(jsonObject.getString("balance"));
                                    // The server's "given" field travels on under the ATTEMPTED
                                    // key.
                                    ATTEMPTED.add(jsonObject.getString("given"));
                                    Purchageid.add(jsonObject.getString("Purchageid"));
                                    packageinfo.add(jsonObject.getString("packageinfo"));

                                }

                            } catch (Exception e) {
                                // Logs the failure and moves to the next object instead of
                                // dropping the whole response.
                                e.printStackTrace();
                            }
                        }
                        // error is null only if no error field has been read in this or an earlier
                        // call, e.g. an empty array on the first call. That case takes the else
                        // branch and opens the next screen with empty lists. Because error is a
                        // field, an empty array on a later call reuses the previous status.
                        if (error != null && error.contains("true")) {
                            // The server's message becomes the title and its result the body. OK
                            // only closes the dialog.
                            new AlertDialog.Builder(Setwise_test_activity.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialogInterface, int id) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            // These keys match the ones Onlinetest_Activity_Step1 reads in
                            // onCreate.
                            Intent intent = new Intent(Setwise_test_activity.this, Onlinetest_Activity_Step1.class);
                            intent.putExtra("packageid",packageid);
                            intent.putExtra("packagename",packagename);
                            intent.putExtra("coursename",coursename);
                            intent.putExtra("expirydate",expirydate);
                            intent.putExtra("Nooftotalset",Nooftotalset);
                            intent.putExtra("Totalprice",Totalprice);
                            intent.putExtra("discountamount",discountamount);
                            intent.putExtra("salerate",salerate);
                            intent.putExtra("balance",balance);
                            intent.putExtra("ATTEMPTED",ATTEMPTED);
                            intent.putExtra("Purchageid",Purchageid);
                            intent.putExtra("packageinfo",packageinfo);

                            startActivity(intent);
                            // Removes this screen from the back stack after the package list
                            // opens.
                            finish();
                        }
                    } catch (JSONException e) {
                        // Shown when the body is not a JSON array: an empty title and the
                        // localized jexceptionmsg text.
                        new AlertDialog.Builder(Setwise_test_activity.this)
                                .setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int id) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }

            }
        },params).execute(Base_url_service.BaseUrl+Base_url_service.teststudentdashboard);

    }



}
