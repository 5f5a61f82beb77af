/*
 * Shows a list built from eleven parallel string lists received as intent extras, turning each
 * index into a Start_button_model displayed through Accuracy_start_button_custom_page_adapter.
 * onCreate depends on setGUI filling the view fields. It also needs userInfo to exist before
 * toolbar_with_cat_and_cart_count, which reads the user name and wires the same sliding search bar
 * as Accuracy_Activity_Step1. onlinetest_requestapi sends the user id to the student dashboard
 * service and parses the JSON array it returns. It then either shows the server's error in a
 * dialog or forwards twelve parallel lists to Onlinetest_Activity_Step1 and closes this screen.
 */
package com.galbetor.Pracdemia.accuracy;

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

public class Accuracy_Setwise_test_activity extends AppCompatActivity{

    ListView onlinetest;
    UserInfo userInfo;

    TextView toolbar_heading,description;
    ImageButton button_back;
    ImageButton search_bn,search_cancel;
    LinearLayout dashboard_searchbar_layout;
    View viewdivider;

    /**
     * Parallel columns filled from intent extras; entry i of every list describes the same row of
     * the list view.
     */
    ArrayList<String> packageid,packagename,coursename,setid,setno,START,examcategory,subjectname,Purchageid,courseid,timertype;
    ArrayList<Start_button_model> stage_list;
    /**
     * Carry the error flag, message and result from the parse loop to the dialog decision after
     * it. As fields, they keep their values across calls to onlinetest_requestapi.
     */
    String error,msgs,results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startbutton_button_test_activity);
        setGUI();
        userInfo=new UserInfo(this);
        // This listener is replaced inside toolbar_with_cat_and_cart_count by one that only calls
        // onBackPressed. This class does not override onBackPressed, so back uses the default
        // handling, which finishes the activity.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        toolbar_with_cat_and_cart_count();
        toolbar_heading.setText(userInfo.Username());
        packageid=(ArrayList<String>) getIntent().getSerializableExtra("packageid");
        packagename=(ArrayList<String>) getIntent().getSerializableExtra("packagename");
        coursename=(ArrayList<String>) getIntent().getSerializableExtra("coursename");

        setid=(ArrayList<String>) getIntent().getSerializableExtra("setid");
        setno=(ArrayList<String>) getIntent().getSerializableExtra("setno");
        START=(ArrayList<String>) getIntent().getSerializableExtra("START");
        examcategory=(ArrayList<String>) getIntent().getSerializableExtra("examcategory");
        courseid=(ArrayList<String>) getIntent().getSerializableExtra("courseid");
        timertype=(ArrayList<String>) getIntent().getSerializableExtra("timertype");

        Purchageid=(ArrayList<String>) getIntent().getSerializableExtra("Purchageid");
        subjectname=(ArrayList<String>) getIntent().getSerializableExtra("subjectname");


        stage_list=new ArrayList<Start_button_model>();
        Start_button_model model;
        // The row count comes from packageid; each of the other ten lists must be at least as long
        // or get throws IndexOutOfBoundsException. A missing packageid extra is null and throws
        // before any row is built.
        for (int i=0;i<packageid.size();i++){
            model=new Start_button_model();
            model.setPackageid(packageid.get(i));
            model.setPackagename(packagename.get(i));
            model.setCoursename(coursename.get(i));

            model.setSetid(setid.get(i));
            model.setSetno(setno.get(i));
            model.setSTART(START.get(i));
            model.setExamcategory(examcategory.get(i));
            model.setCourseid(courseid.get(i));
            model.setTimertype(timertype.get(i));

            model.setPurchageid(Purchageid.get(i));
            // The subjectname extra is stored on the model through setSubname, so the key and the
            // setter name differ.
            model.setSubname(subjectname.get(i));
            stage_list.add(model);
        }
        onlinetest.setAdapter(new Accuracy_start_button_custom_page_adapter(Accuracy_Setwise_test_activity.this,stage_list));
    }

    /**
     * Binds view fields from activity_startbutton_button_test_activity; an id absent from that
     * layout leaves its field null until first use fails.
     */
    private void setGUI() {
        button_back=(ImageButton)findViewById(R.id.button_back);
        toolbar_heading=(TextView)findViewById(R.id.toolbar_heading);
        onlinetest=(ListView)findViewById(R.id.onlinetest);
        search_bn=(ImageButton)findViewById(R.id.search_bn);
        viewdivider=(View)findViewById(R.id.viewdivider);
        dashboard_searchbar_layout=(LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel=(ImageButton)findViewById(R.id.search_cancel);
    }

    public void toolbar_with_cat_and_cart_count(){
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
                search_bn.setVisibility(View.GONE);
                viewdivider.setVisibility(View.GONE);
                Animation pushUp = AnimationUtils.loadAnimation(Accuracy_Setwise_test_activity.this,R.anim.alpha);
                pushUp.reset();
                Animation pushUpIn = AnimationUtils.loadAnimation(Accuracy_Setwise_test_activity.this,R.anim.slide_right_to_left_fast);
                pushUp.reset();
                dashboard_searchbar_layout.startAnimation(pushUpIn);
                dashboard_searchbar_layout.setVisibility(View.VISIBLE);
            }
        });
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation pushUp = AnimationUtils.loadAnimation(Accuracy_Setwise_test_activity.this,R.anim.alpha);
                pushUp.reset();
                Animation pushUpIn = AnimationUtils.loadAnimation(Accuracy_Setwise_test_activity.this,R.anim.slide_left_to_right_fast);
                pushUp.reset();
                dashboard_searchbar_layout.startAnimation(pushUpIn);
                search_bn.setVisibility(View.VISIBLE);
                viewdivider.setVisibility(View.VISIBLE);
                // The 700 ms delay lets the slide-out play, and the visibility check leaves the
                // bar shown if search was reopened before the delay ran out.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (search_bn.getVisibility() == View.VISIBLE) {
                            dashboard_searchbar_layout.setVisibility(View.GONE);
                        }
                    }
                }, 700);
            }
        });
    }

    ////////////////////////////////// Online test step 1//////////////////////////////
    public void onlinetest_requestapi(){
        // The lists are locals created on each call, so each request starts empty and the
        // anonymous callback can capture them; the clear calls below act on lists that are already
        // empty.
        ArrayList<String> packageid=new ArrayList<>();
        ArrayList<String> packagename=new ArrayList<>();
        ArrayList<String> coursename=new ArrayList<>();
        ArrayList<String> expirydate=new ArrayList<>();
        ArrayList<String> Nooftotalset=new ArrayList<>();
        ArrayList<String> Totalprice=new ArrayList<>();
        ArrayList<String> discountamount=new ArrayList<>();
        ArrayList<String> salerate=new ArrayList<>();
        ArrayList<String> balance=new ArrayList<>();
        ArrayList<String> ATTEMPTED=new ArrayList<>();
        ArrayList<String> Purchageid=new ArrayList<>();
        ArrayList<String> packageinfo=new ArrayList<>();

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
        // The only request parameter is the stored user id under the key userid, passed to
        // Web_Json together with the URL below.
        HashMap<String,String> map=new HashMap<>();
        map.put("userid",userInfo.UserId());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseaboutbsc(result);
            }
            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==",result);
                // A null result ends the callback without a dialog or navigation.
                if (result != null) {
                    try {
                        // The body must be a top-level JSON array; an object or malformed text
                        // throws JSONException and shows the jexceptionmsg dialog below.
                        JSONArray jArray = new JSONArray(result);
                        for (int i = 0; i < jArray.length(); i++) {
                            try {
                                JSONObject oneObject = jArray.getJSONObject(i);
                                // error is overwritten for each object, so after the loop it holds
                                // the flag of the last object whose error key was read.
                                error=oneObject.getString("error");

                                // contains is a case-sensitive substring test, so "true" matches
                                // and "True" does not; a capitalised flag therefore goes down the
                                // success branch.
                                if(error.contains("true")){
                                    msgs=  oneObject.getString("message");
                                    results=  oneObject.getString("result");

                                }else {
                                    msgs=  oneObject.getString("message");
                                    results=  oneObject.getString("result");

                                    packageid.add(oneObject.getString("packageid"));
                                    packagename.add(oneObject.getString("packagename"));
                                    coursename.add(oneObject.getString("coursename"));
                                    expirydate.add(oneObject.getString("expirydate"));
                                    Nooftotalset.add(oneObject.getString("Nooftotalset"));
                                    Totalprice.add(oneObject.getString("Totalprice"));
                                    discountamount.add(oneObject.getString("discountamount"));
                                    salerate.add(oneObject.getString("salerate"));
                                    balance.add(oneObject.getString("balance"));
                                    // The server's given key is stored in the ATTEMPTED list,
                                    // which is forwarded under the extra key ATTEMPTED.
                                    ATTEMPTED.add(oneObject.getString("given"));
                                    Purchageid.add(oneObject.getString("Purchageid"));
                                    packageinfo.add(oneObject.getString("packageinfo"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The decision follows only the last object. Example: flags false, false,
                        // true produce a dialog titled with the third message and no navigation,
                        // even though two rows were parsed. An empty array leaves error unchanged;
                        // on a first call it is null, which takes the success branch with empty
                        // lists.
                        if(error != null && error.contains("true")){
                            new AlertDialog.Builder(Accuracy_Setwise_test_activity.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        // The dialog only dismisses; the user stays on this
                                        // screen.
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();

                        }else {
                            // The extra keys are the same twelve that Accuracy_Activity_Step1
                            // reads, and each list is passed as a Serializable ArrayList.
                            Intent intent = new Intent(Accuracy_Setwise_test_activity.this, Onlinetest_Activity_Step1.class);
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
                            // finish removes this screen, so going back from the next one does not
                            // return here.
                            finish();
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(Accuracy_Setwise_test_activity.this)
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
        },map).execute(Base_url_service.BaseUrl + Base_url_service.teststudentdashboard);
    }
}
