/*
 * Shows the signed-in user's courses as a list and hands each row's button to SetwiseAdapter.
 * onCreate reads a key and two parallel lists, coursename and courseid, from the launching Intent.
 * It wraps each pair, plus the shared key, in a Start_button_model and binds them to the ListView.
 * The toolbar gets a back button and a search bar that slides in and out. onlinetest_requestapi
 * posts the user id to the student dashboard endpoint and parses the JSON array into parallel
 * lists. It then either shows the server's message in a dialog or opens Onlinetest_Activity_Step1
 * with those lists and closes this screen.
 */
package com.galbetor.Pracdemia.onlinetest_package.setwiswe_dicription;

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
import com.galbetor.Pracdemia.json.ParallelLists;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.onlinetest_package.Onlinetest_Activity_Step1;
import com.galbetor.Pracdemia.onlinetest_package.Start_button_model;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are bound once by setGUI and must be set before onCreate or
 * toolbar_with_cat_and_cart_count touches them. The String fields msgs, results and error carry
 * state out of the network callback in onlinetest_requestapi.
 */
public class SetWisePacakgeDicription extends AppCompatActivity {
    ImageButton button_back, search_bn, search_cancel;
    TextView toolbar_heading, description;
    ListView onlinetest;
    View viewdivider;
    LinearLayout dashboard_searchbar_layout;
    UserInfo userInfo;
    ArrayList<Start_button_model> stage_list;
    /**
     * error, msgs and results are written row by row inside the callback, so after the loop they
     * hold whatever the latest parsed row set. error is not reset between calls, so it keeps its
     * value from an earlier response.
     */
    String key,msgs, results, error;
    ArrayList<String> packageid;
    ArrayList<String> packagename;
    ArrayList<String> coursename;
    ArrayList<String> setid;
    ArrayList<String> setno;
    ArrayList<String> START;
    ArrayList<String> timertype;
    ArrayList<String> examcategory;
    ArrayList<String> Purchageid;
    ArrayList<String> ATTEMPTED;
    ArrayList<String> courseid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wise_dicription);
        // setGUI must run before anything below, because the listeners and the toolbar text use
        // the views it looks up.
        setGUI();
        userInfo = new UserInfo(SetWisePacakgeDicription.this);
        // A view holds one click listener, so this one is replaced when
        // toolbar_with_cat_and_cart_count installs its own on the same button. The back action in
        // effect is the one set there.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        toolbar_with_cat_and_cart_count();
        toolbar_heading.setText(userInfo.Username());
        // key is copied into every row model. SetwiseAdapter checks it for "Test" or "Sol" to
        // choose which request a row's button sends.
        key = getIntent().getStringExtra("key");
        // The launching Intent must supply both lists as ArrayList<String>. getSerializableExtra
        // returns null when an extra is absent, and the loop below calls coursename.size().
        coursename = (ArrayList<String>) getIntent().getSerializableExtra("coursename");
        courseid = (ArrayList<String>) getIntent().getSerializableExtra("courseid");

        stage_list = new ArrayList<>();
        Log.e("key=", key);
        // Rows are indexed by coursename, so courseid must have at least as many entries. For
        // example, 3 names and 2 ids throws IndexOutOfBoundsException at i = 2.
        for (int i = 0; i < coursename.size(); i++) {
            Start_button_model gs = new Start_button_model();
            gs.setCoursename(coursename.get(i));
            gs.setCourseid(courseid.get(i));
            gs.setKey(key);
            stage_list.add(gs);

        }
        onlinetest.setAdapter(new SetwiseAdapter(SetWisePacakgeDicription.this, stage_list));
    }

    /**
     * Looks up every view the screen uses. The casts assume the ids in
     * activity_set_wise_dicription have these widget types.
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

    /**
     * Wires the toolbar: a back button, the user name heading, and a search toggle that swaps the
     * search icon and divider for the search bar layout and back again.
     */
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
                // Opening search hides the icon and divider, then slides the bar in from the right
                // and makes it visible.
                search_bn.setVisibility(View.GONE);
                viewdivider.setVisibility(View.GONE);
                final Animation myAnim = AnimationUtils.loadAnimation(SetWisePacakgeDicription.this, R.anim.alpha);
                myAnim.reset();
                Animation slidedown = AnimationUtils.loadAnimation(SetWisePacakgeDicription.this, R.anim.slide_right_to_left_fast);
                myAnim.reset();
                dashboard_searchbar_layout.startAnimation(slidedown);
                dashboard_searchbar_layout.setVisibility(View.VISIBLE);
            }
        });
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation myAnim = AnimationUtils.loadAnimation(SetWisePacakgeDicription.this, R.anim.alpha);
                myAnim.reset();
                Animation slidedown = AnimationUtils.loadAnimation(SetWisePacakgeDicription.this, R.anim.slide_left_to_right_fast);
                myAnim.reset();
                dashboard_searchbar_layout.startAnimation(slidedown);
                // The icon and divider come back at once, while the bar stays visible until its
                // slide-out has had time to play.
                search_bn.setVisibility(View.VISIBLE);
                viewdivider.setVisibility(View.VISIBLE);
                // After 700 ms the bar is hidden only if the icon is still showing. If the user
                // tapped search again during the delay, the icon is gone and the reopened bar is
                // left visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (search_bn.getVisibility() == View.VISIBLE) {
                            dashboard_searchbar_layout.setVisibility(View.GONE);
                        }
                    }
                }, 700);

            }
        });
    }
    /**
     * Requests the user's dashboard packages and opens Onlinetest_Activity_Step1 with them.
     * Results go into the lists declared here, which shadow the fields of the same names. The
     * callback captures these local lists, so each call starts with empty ones.
     */
    public void onlinetest_requestapi() {

        ArrayList<String> packageid= new ArrayList<>();
        ArrayList<String> packagename= new ArrayList<>();
        ArrayList<String> coursename= new ArrayList<>();
        ArrayList<String> expirydate= new ArrayList<>();
        ArrayList<String> Nooftotalset= new ArrayList<>();
        ArrayList<String> Totalprice= new ArrayList<>();
        ArrayList<String> discountamount= new ArrayList<>();
        ArrayList<String> salerate= new ArrayList<>();
        ArrayList<String> balance= new ArrayList<>();
        ArrayList<String> ATTEMPTED= new ArrayList<>();
        ArrayList<String> Purchageid= new ArrayList<>();
        ArrayList<String> packageinfo= new ArrayList<>();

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

        // The only request parameter is the stored user id. parms is handed to Web_Json together
        // with the callback, and the URL comes from execute below.
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("userid", userInfo.UserId());
        Web_Json obj = new Web_Json(SetWisePacakgeDicription.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String response) {
                Log.e("resopnse_by er==", response);
                if (response != null) {
                    try {
                        // The response must be a JSON array of row objects. Anything else throws
                        // JSONException and ends in the generic dialog at the bottom.
                        JSONArray jarray = new JSONArray(response);
                        for (int i = 0; i < jarray.length(); i++) {
                            try {
                                JSONObject json = jarray.getJSONObject(i);
                                // Every row carries an error flag, tested with contains("true"),
                                // which is case-sensitive: "true" matches and "false" does not.
                                // Error rows supply only message and result. Other rows also add
                                // one entry to each of the twelve lists.
                                error = json.getString("error");
                                if(error.contains("true")){
                                    msgs = json.getString("message");
                                    results = json.getString("result");
                                }else {
                                    msgs = json.getString("message");
                                    results = json.getString("result");
                                    packageid.add(json.getString("packageid"));
                                    packagename.add(json.getString("packagename"));
                                    coursename.add(json.getString("coursename"));
                                    expirydate.add(json.getString("expirydate"));
                                    Nooftotalset.add(json.getString("Nooftotalset"));
                                    Totalprice.add(json.getString("Totalprice"));
                                    discountamount.add(json.getString("discountamount"));
                                    salerate.add(json.getString("salerate"));
                                    balance.add(json.getString("balance"));
                                    // The server's "given" field is stored in ATTEMPTED and passed
                                    // on under that name.
                                    ATTEMPTED.add(json.getString("given"));
                                    Purchageid.add(json.getString("Purchageid"));
                                    packageinfo.add(json.getString("packageinfo"));
                                 }

                            } catch (Exception e) {
                                // A row that fails midway may have added to only some lists.
                                // packageinfo is appended last, so its size counts only the rows
                                // read in full. That size is handed to ParallelLists.trim along
                                // with the other eleven lists.
                                ParallelLists.trim(packageinfo.size(), packageid, packagename,
                                        coursename, expirydate, Nooftotalset, Totalprice,
                                        discountamount, salerate, balance, ATTEMPTED, Purchageid);
                                e.printStackTrace();
                            }
                        }
                        // The outcome follows the error flag of the last row that set it: rows
                        // [false, false, true] show the dialog, while [true, false] open the next
                        // screen. The null check covers an empty array on a first call, which
                        // opens the next screen with empty lists.
                        if(error != null && error.contains("true")){

                            new AlertDialog.Builder(SetWisePacakgeDicription.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        }else {
                            // Each list is passed as a Serializable extra under its own name. This
                            // screen is then finished, which removes it from the back stack.
                            Intent i = new Intent(SetWisePacakgeDicription.this, Onlinetest_Activity_Step1.class);

                            i.putExtra("packageid", packageid);
                            i.putExtra("packagename", packagename);
                            i.putExtra("coursename", coursename);
                            i.putExtra("expirydate", expirydate);
                            i.putExtra("Nooftotalset", Nooftotalset);
                            i.putExtra("Totalprice", Totalprice);
                            i.putExtra("discountamount", discountamount);
                            i.putExtra("salerate", salerate);
                            i.putExtra("balance", balance);
                            i.putExtra("ATTEMPTED", ATTEMPTED);
                            i.putExtra("Purchageid", Purchageid);
                            i.putExtra("packageinfo", packageinfo);
                            startActivity(i);
                            finish();
                         }

                    } catch (JSONException e1) {
                        // A malformed response shows the generic jexceptionmsg text instead of a
                        // server message.
                        new AlertDialog.Builder(SetWisePacakgeDicription.this)
                                .setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e1.printStackTrace();
                    }
                }
            }
        }, parms);
        obj.execute(Base_url_service.BaseUrl + Base_url_service.teststudentdashboard);
    }
}
