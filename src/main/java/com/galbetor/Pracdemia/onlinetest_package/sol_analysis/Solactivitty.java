/*
 * Shows a list of test sets for solution analysis, built from parallel string lists passed in the
 * launching Intent. onCreate binds the views, sets up the toolbar and search bar toggle, zips the
 * lists index by index into Sol_analysis_model rows and hands them to Sol_analysis_Adapter.
 * Pressing back returns to Dashboard with the activities above it cleared. onlinetest_requestapi
 * posts the stored user id to the test-dashboard endpoint, parses the JSON array into twelve
 * parallel lists, and then either shows the server's error in a dialog or forwards the lists to
 * Onlinetest_Activity_Step1 and finishes. The error, msgs and results fields carry the parse
 * outcome from the loop to the decision after it.
 */
package com.galbetor.Pracdemia.onlinetest_package.sol_analysis;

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
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Solactivitty extends AppCompatActivity {
    ListView onlinetest;
    /**
     * Filled from Intent extras in onCreate and read by position, in step with setid.
     */
    ArrayList<String> packageid,packagename,coursename,Purchageid;
    ImageButton button_back,search_bn,search_cancel;
    TextView toolbar_heading,description,buy_button;
    View viewdivider;
    LinearLayout dashboard_searchbar_layout;

    UserInfo userInfo;

    /**
     * Set by the parse loop in onlinetest_requestapi, where each array element overwrites them, so
     * the last element parsed decides which branch runs after the loop.
     */
    String msgs,error,results;
    /**
     * Rows for the list adapter, one per entry of setid.
     */
    ArrayList<Sol_analysis_model> sol_list;
    Sol_analysis_model solAnalysisModel;

    String key;
    /**
     * Parallel lists from the launching Intent; index p in each describes the same test set.
     */
    ArrayList<String> date,setid,setno,VIEWANALYSYS,purchasedate,START;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solactivitty);
        // Must run after setContentView and before any use of the view fields, or findViewById
        // returns null and the listener setup below throws.
        setGUI();

        // Created before the toolbar setup, because that method reads Username() from it.
        userInfo=new UserInfo(this);

        toolbar_with_cat_and_cart_count();

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        toolbar_heading.setText(userInfo.Username());


        // getSerializableExtra returns null for a missing extra; a missing "setid" makes the loop
        // below throw on setid.size().
        key = getIntent().getStringExtra("key");
        date = (ArrayList<String>) getIntent().getSerializableExtra("date");
        packageid = (ArrayList<String>) getIntent().getSerializableExtra("packageid");
        packagename = (ArrayList<String>) getIntent().getSerializableExtra("packagename");
        setid = (ArrayList<String>) getIntent().getSerializableExtra("setid");
        setno = (ArrayList<String>) getIntent().getSerializableExtra("setno");
        VIEWANALYSYS = (ArrayList<String>) getIntent().getSerializableExtra("VIEWANALYSYS");
        coursename = (ArrayList<String>) getIntent().getSerializableExtra("coursename");
        purchasedate = (ArrayList<String>) getIntent().getSerializableExtra("purchasedate");
        Purchageid = (ArrayList<String>) getIntent().getSerializableExtra("Purchageid");
        START = (ArrayList<String>) getIntent().getSerializableExtra("START");


        Log.e("pacakgename", String.valueOf(packagename));

        sol_list = new ArrayList<>();

        // setid's size drives the loop, so every other list must have at least as many entries, or
        // get(p) throws IndexOutOfBoundsException; for example, with 3 set ids and 2 dates, the
        // call date.get(2) fails.
        for (int p=0; p<setid.size();p++){

            // A new model for each index, so the rows don't share one object even though the field
            // holding it is reused.
            solAnalysisModel = new Sol_analysis_model();

            // The same key goes on every row; only the list values vary per index.
            solAnalysisModel.setKey(key);
            solAnalysisModel.setDate(date.get(p));
            solAnalysisModel.setPackageid(packageid.get(p));
            solAnalysisModel.setPackagename(packagename.get(p));
            solAnalysisModel.setSetid(setid.get(p));
            solAnalysisModel.setSetno(setno.get(p));
            solAnalysisModel.setVIEWANALYSYS(VIEWANALYSYS.get(p));
            solAnalysisModel.setCoursename(coursename.get(p));
            solAnalysisModel.setPurchageid(Purchageid.get(p));
            solAnalysisModel.setPurchasedate(purchasedate.get(p));
            solAnalysisModel.setSTART(START.get(p));

            sol_list.add(solAnalysisModel);
        }

        Log.e("sol_list", String.valueOf(sol_list));

        // The adapter gets this activity as its context and the fully built list; rows are not
        // added after this point.
        onlinetest.setAdapter( new Sol_analysis_Adapter(this,sol_list));

    }


    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing Dashboard to the front and finishes the
        // activities above it, and finish() removes this screen in any case.
        Intent intent=new Intent();
        intent.setClass(getApplicationContext(), Dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Binds the toolbar, list and search bar views by id from activity_solactivitty.
     */
    private void setGUI() {
        button_back = (ImageButton)findViewById(R.id.button_back);
        toolbar_heading = (TextView)findViewById(R.id.toolbar_heading);
        onlinetest = (ListView) findViewById(R.id.onlinetest);
        search_bn = (ImageButton)findViewById(R.id.search_bn);
        viewdivider = (View)findViewById(R.id.viewdivider);
        dashboard_searchbar_layout = (LinearLayout)findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton)findViewById(R.id.search_cancel);
    }


    /**
     * The lists are local and final so the callback can fill them and then pass them as Intent
     * extras; they shadow the fields of the same names, which stay untouched.
     */
    public void onlinetest_requestapi(){
        final ArrayList<String> packageid = new ArrayList<>();
        final ArrayList<String> packagename = new ArrayList<>();
        final ArrayList<String> coursename = new ArrayList<>();
        final ArrayList<String> expirydate = new ArrayList<>();
        final ArrayList<String> Nooftotalset = new ArrayList<>();
        final ArrayList<String> Totalprice = new ArrayList<>();
        final ArrayList<String> discountamount = new ArrayList<>();
        final ArrayList<String> salerate = new ArrayList<>();
        final ArrayList<String> balance = new ArrayList<>();
        final ArrayList<String> ATTEMPTED= new ArrayList<>();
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

        // The request body carries only the user id; it is empty when none was stored.
        HashMap<String, String> nameValuePairs3 = new HashMap<String, String>();
        nameValuePairs3.put("userid",userInfo.UserId());
        // Web_Json runs the request against the BaseUrl plus teststudentdashboard path and hands
        // the raw response body to success.
        new Web_Json(Solactivitty.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String response) {
                Log.e("resopnse_by er==",response);
                try {
                    // A null response skips parsing entirely, so neither a dialog nor navigation
                    // happens.
                    if (response!=null){
                        JSONArray json_array=new JSONArray(response);
                        for(int i=0;i<json_array.length();i++){
                            // An element that lacks a key is logged and skipped, and the loop goes
                            // on to the next one.
                            try {

                                JSONObject jsonobject=json_array.getJSONObject(i);
                                error=jsonobject.getString("error");
                                // contains("true") is case-sensitive; an error value of "true"
                                // takes this branch and appends nothing to the lists.
                                if (error.contains("true")) {
                                    msgs = jsonobject.getString("message");
                                    results = jsonobject.getString("result");
                                } else{
                                    msgs=jsonobject.getString("message");
                                    results=jsonobject.getString("result");

                                    packageid.add(jsonobject.getString("packageid"));
                                    packagename.add(jsonobject.getString("packagename"));
                                    coursename.add(jsonobject.getString("coursename"));
                                    expirydate.add(jsonobject.getString("expirydate"));
                                    Nooftotalset.add(jsonobject.getString("Nooftotalset"));
                                    Totalprice.add(jsonobject.getString("Totalprice"));
                                    discountamount.add(jsonobject.getString("discountamount"));
                                    salerate.add(jsonobject.getString("salerate"));
                                    balance.add(jsonobject.getString("balance"));
                                    ATTEMPTED.add(jsonobject.getString("given"));
                                    Purchageid.add(jsonobject.getString("Purchageid"));
                                    packageinfo.add(jsonobject.getString("packageinfo"));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        // With an empty array and no earlier call, error stays null and the else
                        // branch starts the next screen with empty lists.
                        if (error != null && error.contains("true")) {

                            // The server's message is the title and its result is the body; OK
                            // only dismisses the dialog.
                            new AlertDialog.Builder(Solactivitty.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();

                        } else {

                            // Each list is sent as a Serializable extra under its own name;
                            // ATTEMPTED carries the values read from "given".
                            Intent intent=new Intent(Solactivitty.this,Onlinetest_Activity_Step1.class);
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
                            // Finishing removes this screen, so back from the next screen skips
                            // it.
                            finish();

                        }

                    }

                } catch (JSONException e) {

                    // Reached only when the body itself isn't a JSON array; per-element failures
                    // are caught inside the loop and never get here.
                    new android.app.AlertDialog.Builder(Solactivitty.this)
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
        }, nameValuePairs3).execute(Base_url_service.BaseUrl + Base_url_service.teststudentdashboard);
    }

    /*Sets up the toolbar back button and the search bar toggle*/
    public void toolbar_with_cat_and_cart_count(){
        // Both back paths call onBackPressed, so they always go to Dashboard.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        toolbar_heading.setText(userInfo.Username());

        // The search button starts visible with the search bar collapsed.
        search_bn.setVisibility(View.VISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening search hides the button and divider, then slides the bar in from right
                // to left.
                search_bn.setVisibility(View.GONE);
                viewdivider.setVisibility(View.GONE);
                Animation alpha=AnimationUtils.loadAnimation(Solactivitty.this,R.anim.alpha);
                alpha.reset();
                Animation move_text=AnimationUtils.loadAnimation(Solactivitty.this,R.anim.slide_right_to_left_fast);
                alpha.reset();
                dashboard_searchbar_layout.startAnimation(move_text);
                dashboard_searchbar_layout.setVisibility(View.VISIBLE);
            }
        });



        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation alpha=AnimationUtils.loadAnimation(Solactivitty.this,R.anim.alpha);
                alpha.reset();
                Animation move_text=AnimationUtils.loadAnimation(Solactivitty.this,R.anim.slide_left_to_right_fast);
                alpha.reset();
                dashboard_searchbar_layout.startAnimation(move_text);

                // The button comes back at once, while the bar stays visible until the slide-out
                // has played.
                search_bn.setVisibility(View.VISIBLE);
                viewdivider.setVisibility(View.VISIBLE);

                // The 700 ms delay lets the slide animation finish before the bar is hidden; the
                // visibility check keeps the bar open if search was reopened during the delay,
                // since reopening sets search_bn to GONE.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run(){
                        if (search_bn.getVisibility() == View.VISIBLE) {
                            dashboard_searchbar_layout.setVisibility(View.GONE);
                        }
                    }

                },700);

            }
        });
    }

}
