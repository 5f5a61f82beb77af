/*
 * Shows the details of one test package that the caller passes in as Intent extras, then lets the
 * user open its test sets. onCreate reads the extras into the String fields, binds them to the
 * views found by setGUI, and wires the main button. That button fills the shared hashMap with the
 * user id and purchase id and calls onlinetest_requestapi. That method sends hashMap to the
 * set-detail endpoint through Web_Json, parses the JSON array reply into parallel lists and starts
 * Setwise_test_activity with them. setwiseonlinetest_requestapi follows the same
 * parse-then-navigate path against the course-detail endpoint and starts SetWisePacakgeDicription.
 */
package com.galbetor.Pracdemia.onlinetest_package;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.ParallelLists;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.onlinetest_package.setwiswe_dicription.SetWisePacakgeDicription;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depends on the launching Intent carrying the extras read in onCreate, and on
 * activity_test_discription providing every id looked up in setGUI.
 */
public class TestDiscription extends AppCompatActivity {
    ListView onlinetest;
    ArrayList<String> sno, tempnumber, Nooftotalset, ATTEMPTED, sessionId, userid, coursename, Totalprice, balance, Purchageid, noofpackage, discountamount, salerate, expirydate, tittle, categoryid_list, carddetail,packageamount,packageid,packagename,menuid;
    TextView testheading, buytest_aviailablety, price_with_out_consession, price_withconsession, total_test_count, testdescription, pacakge_id, attempt_tv, available_tv;
    Button buttonclick;
    UserInfo userInfo;
    /**
     * Written by the parse loops for every array element, so after a loop they hold the values of
     * the last element read; error then decides between the alert and the next screen.
     */
    String msgs, results, error;
    String type, srt_testheading, srt_buytest_aviailablety, srt_price_with_out_consession, srt_price_withconsession, srt_total_test_count, srt_testdescription,
            str_pacakge_id, srt_pacakge_id, purcahse_id, available, attempt, srt_attempt, srt_available;
    LinearLayout mlinear1, total_test_countlayout;
    /**
     * Request parameters shared by both request methods; only the button click fills it, so a
     * request sends whatever keys were put there last, including values left from an earlier
     * click.
     */
    HashMap<String, String> hashMap;

    View viewdivider;


    LinearLayout dashboard_searchbar_layout;
    ImageButton search_bn, search_cancel;
    TextView toolbar_heading;
    ImageButton button_back, shoping_cart_bn;
    FrameLayout cart_layout;
    TextView cart_count;
    String add_cartcount, count_cart;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before setGUI, because findViewById searches the layout just
        // inflated; called earlier, every lookup would return null.
        setContentView(R.layout.activity_test_discription);
        setGUI();

        hashMap = new HashMap<>();
        userInfo = new UserInfo(this);

        // Each getStringExtra returns null when the caller did not supply that key; counts and
        // prices stay Strings because they only go into TextViews.
        type = getIntent().getStringExtra("type");
        srt_testheading = getIntent().getStringExtra("testheading");
        srt_buytest_aviailablety = getIntent().getStringExtra("buytest_aviailablety");
        srt_price_with_out_consession = getIntent().getStringExtra("price_with_out_consession");
        srt_price_withconsession = getIntent().getStringExtra("price_withconsession");
        srt_testdescription = getIntent().getStringExtra("testdescription");
        str_pacakge_id = getIntent().getStringExtra("pacakge_id");
        purcahse_id = getIntent().getStringExtra("purcahse_id");
        available = getIntent().getStringExtra("available");
        attempt = getIntent().getStringExtra("attempt");
        srt_total_test_count = getIntent().getStringExtra("totaltest");


        Log.e("str_pacakge_id", srt_testdescription);

        // Copies the extras into the views bound by setGUI, so setGUI has to have run first.
        testheading.setText(srt_testheading);
        buytest_aviailablety.setText(srt_buytest_aviailablety);
        price_with_out_consession.setText(srt_price_with_out_consession);
        price_withconsession.setText(srt_price_withconsession);
        total_test_count.setText(srt_total_test_count);
        // This first text is replaced a few lines below by the version with line breaks restored.
        testdescription.setText(srt_testdescription);

        attempt_tv.setText(attempt);
        available_tv.setText(available);

        srt_testdescription.replace(",", " ");

        // Turn literal "\n" sequences from the server into real line breaks
        testdescription.setText(srt_testdescription.replace("\\n", " \n "));

        // The toolbar shows the user name kept by UserInfo rather than the package title.
        toolbar_heading.setText(userInfo.Username());

        buttonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The values are read at press time: the user id comes from UserInfo and the
                // purchase id from the launching extras, while "coursename" is sent as the fixed
                // string "0".
                hashMap.put("userid", userInfo.UserId());
                hashMap.put("Purchageid", purcahse_id);
                hashMap.put("coursename", "0");

                // The purchase id is passed to UserInfo before the request starts, independent of
                // how the request turns out.
                userInfo.Purchageid(purcahse_id);

                // onlinetest_requestapi reads hashMap, so the puts above must come first.
                onlinetest_requestapi();

            }
        });

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back through the normal back handling and then finishes this activity.
                onBackPressed();
                finish();
            }
        });
    }

    /**
     * Binds every view field; the casts assume each id in activity_test_discription is of the
     * matching widget type, otherwise a ClassCastException is thrown here.
     */
    private void setGUI() {
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        cart_layout = (FrameLayout) findViewById(R.id.cart_layout);
        cart_count = (TextView) findViewById(R.id.cart_count);
        shoping_cart_bn = (ImageButton) findViewById(R.id.shoping_cart_bn);
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        viewdivider = findViewById(R.id.viewdivider);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);

        testheading = (TextView) findViewById(R.id.testheading);
        buytest_aviailablety = (TextView) findViewById(R.id.buytest_aviailablety);
        price_with_out_consession = (TextView) findViewById(R.id.price_with_out_consession);
        price_withconsession = (TextView) findViewById(R.id.price_withconsession);
        total_test_count = (TextView) findViewById(R.id.total_test_count);
        testdescription = (TextView) findViewById(R.id.testdescription);
        total_test_countlayout = (LinearLayout) findViewById(R.id.total_test_countlayout);
        // mlinear1 and total_test_countlayout are bound to the same view id, so both refer to one
        // layout.
        mlinear1 = (LinearLayout) findViewById(R.id.total_test_countlayout);

        buttonclick = (Button) findViewById(R.id.buttonclick);
        attempt_tv = (TextView) findViewById(R.id.attempt);
        available_tv = (TextView) findViewById(R.id.available);
    }

    /**
     * Requests the student's course details with the current hashMap and, on a non-error reply,
     * starts SetWisePacakgeDicription with key "Test" and the course names and ids.
     */
    public void setwiseonlinetest_requestapi() {

        // Raw ArrayLists go into putExtra through its Serializable overload, since ArrayList
        // implements Serializable; they are freshly created, so the clear calls have nothing to
        // remove.
        ArrayList courseid = new ArrayList<>();
        ArrayList coursename = new ArrayList<>();
        coursename.clear();
        courseid.clear();

        // Web_Json receives this activity, the callback and hashMap, and is started with one URL
        // built from Base_url_service.BaseUrl and the endpoint name; the reply text arrives in
        // success.
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String responce) {
                parseaboutbsc(responce);
            }

            private void parseaboutbsc(String responce) {
                Log.e("resopnse_by er==", responce);
                // A null reply ends the parse with no dialog and no navigation.
                if (responce != null) {
                    try {
                        // The reply must be a JSON array; anything else throws JSONException and
                        // falls to the generic alert below.
                        JSONArray jsonArray = new JSONArray(responce);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // getString throws JSONException when a key is missing; the inner
                                // catch swallows it, so that element is skipped and the loop goes
                                // on.
                                error = jsonObject.getString("error");
                                if (error.contains("true")) {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                } else {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");

                                    coursename.add(jsonObject.getString("coursename"));
                                    courseid.add(jsonObject.getString("courseid"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only the last element's error value is checked: a reply of two elements
                        // whose last has error "false" opens the next screen even if the first
                        // reported an error.
                        if (error.contains("true")) {

                            new AlertDialog.Builder(TestDiscription.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {

                            // The lists hold one entry per element read in full, in array order,
                            // and are sent under the keys coursename and courseid.
                            Intent mIntent = new Intent(TestDiscription.this, SetWisePacakgeDicription.class);
                            mIntent.putExtra("key", "Test");
                            mIntent.putExtra("coursename", coursename);
                            mIntent.putExtra("courseid", courseid);
                            startActivity(mIntent);
                        }

                    } catch (JSONException e) {
                        // Shown when the reply cannot be parsed as a JSON array; the title is
                        // empty and the message comes from the jexceptionmsg string resource.
                        new AlertDialog.Builder(TestDiscription.this)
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
        }, hashMap).execute(new String[]{Base_url_service.BaseUrl + Base_url_service.studentcoursedetailv});

    }

    /**
     * Requests the sets of the purchased package; on a non-error reply it starts
     * Setwise_test_activity with fourteen lists, one entry per set.
     */
    public void onlinetest_requestapi() {

        ArrayList packageid = new ArrayList<>();
        ArrayList packagename = new ArrayList<>();
        ArrayList coursename = new ArrayList<>();
        ArrayList setid = new ArrayList<>();
        ArrayList setno = new ArrayList<>();
        ArrayList START = new ArrayList<>();
        ArrayList examcategory = new ArrayList<>();
        ArrayList courseid = new ArrayList<>();
        ArrayList timertype = new ArrayList<>();
        ArrayList Purchageid = new ArrayList<>();
        ArrayList subjectname = new ArrayList<>();
        // The lists are local to this call, so each button press starts from empty lists and the
        // callback closes over this call's instances.
        ArrayList examdate = new ArrayList<>(), examtime = new ArrayList<>(), lastentry = new ArrayList<>();
        packageid.clear();
        packagename.clear();
        coursename.clear();
        setid.clear();
        setno.clear();
        START.clear();
        examcategory.clear();
        courseid.clear();
        timertype.clear();
        Purchageid.clear();
        subjectname.clear();

        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String responce) {
                parseaboutbsc(responce);
            }

            private void parseaboutbsc(String responce) {
                Log.e("resopnse_by er==", responce);
                if (responce != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(responce);
                        // Clearing error first means an empty array leaves it without "true", so
                        // the else branch runs and the next screen opens with empty lists.
                        error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // error, msgs and results are overwritten per element; for an
                                // error element only the message fields are read and no list
                                // grows.
                                error = jsonObject.getString("error");

                                if (error.contains("true")) {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                } else {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");

                                    // Setwise_test_activity pairs these lists by shared index.
                                    // A missing key stops the appends partway; the catch below
                                    // cuts the grown lists back and moves on to the next element.
                                    packageid.add(jsonObject.getString("packageid"));
                                    packagename.add(jsonObject.getString("packagename"));
                                    coursename.add(jsonObject.getString("coursename"));
                                    setid.add(jsonObject.getString("setid"));
                                    setno.add(jsonObject.getString("setno"));
                                    START.add(jsonObject.getString("START"));
                                    examcategory.add(jsonObject.getString("examcategory"));
                                    courseid.add(jsonObject.getString("courseid"));
                                    timertype.add(jsonObject.getString("timertype"));
                                    Purchageid.add(jsonObject.getString("Purchageid"));
                                    subjectname.add(jsonObject.getString("SubjectName"));
                                    examdate.add(jsonObject.getString("examdate"));
                                    examtime.add(jsonObject.getString("examtime"));
                                    lastentry.add(jsonObject.getString("lastentrytime"));
                                }

                            } catch (Exception e) {
                                // lastentry is appended last, so its size counts the elements read
                                // in full. For example, if the third element lacks setno,
                                // packageid through setid hold 3 entries while lastentry holds 2,
                                // and 2 is the length passed in.
                                ParallelLists.trim(lastentry.size(), packageid, packagename,
                                        coursename, setid, setno, START, examcategory, courseid,
                                        timertype, Purchageid, subjectname, examdate, examtime);
                                e.printStackTrace();
                            }
                        }
                        // As in the other method, the decision rests on the last element's error
                        // value, since the loop overwrites it.
                        if (error.contains("true")) {

                            new AlertDialog.Builder(TestDiscription.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {

                            // Each extra name matches one list, and index i across all fourteen
                            // lists describes the same set.
                            Intent mIntent = new Intent(TestDiscription.this, Setwise_test_activity.class);
                            mIntent.putExtra("packageid", packageid);
                            mIntent.putExtra("packagename", packagename);
                            mIntent.putExtra("coursename", coursename);
                            mIntent.putExtra("setid", setid);
                            mIntent.putExtra("setno", setno);
                            mIntent.putExtra("START", START);
                            mIntent.putExtra("examcategory", examcategory);
                            mIntent.putExtra("courseid", courseid);
                            mIntent.putExtra("timertype", timertype);
                            mIntent.putExtra("Purchageid", Purchageid);
                            mIntent.putExtra("subjectname", subjectname);
                            mIntent.putExtra("examdate", examdate);
                            mIntent.putExtra("examtime", examtime);
                            mIntent.putExtra("lastentry", lastentry);
                            startActivity(mIntent);
                        }

                    } catch (JSONException e) {
                        // Reached only when the reply is not a JSON array; errors inside single
                        // elements were already caught in the loop.
                        new AlertDialog.Builder(TestDiscription.this)
                                .setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        // The stack trace goes to the log after the dialog is shown; no navigation
                        // happens on this path.
                        e.printStackTrace();
                    }
                }
            }
        }, hashMap).execute(new String[]{Base_url_service.BaseUrl + Base_url_service.studentsetdetail});

    }
}
