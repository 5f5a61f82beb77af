/*
 * Shows a list of complaints passed in by the starting screen and starts the flow for writing a
 * new one. onCreate rebuilds complaint models from five parallel string lists in the intent and
 * hands them to ComplaindetailAdaptrer. The write button fetches the list of centers from the
 * server. When no error flag is set, the response callback fills the shared tittle and menuid
 * lists and opens WriteComplain with them. Back goes to Dashboard rather than to the previous
 * screen.
 */
package com.galbetor.Pracdemia.helpdesk_package;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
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

public class Help_Desk extends AppCompatActivity {
    TextView toolbar_heading, centername, contac_no;
    UserInfo userInfo;
    FloatingActionButton write_comlian_bn;
    ListView listdescription;
    String batchname, batchnameid;
    /**
     * Parallel lists of center names and ids, recreated on each write-button tap and filled by the
     * response callback; index i in one matches index i in the other.
     */
    ArrayList tittle, menuid;
    /**
     * Written by the response callback: error holds the flag of the last object that had one, and
     * msgs and results hold the last message and result read.
     */
    String error, results, msgs, complainresponse;
    ImageButton button_back;
    ArrayList<String> ComplainNo, complaindate, complain, Status, solution;
    ArrayList<Complain_detail_model> complain_detail_models;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help__desk);
        setGUi();

        toolbar_heading.setText(userInfo.Username());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The list extras are read only when this string contains "1"; otherwise the list gets no
        // adapter and only the write button is wired.
        complainresponse = getIntent().getStringExtra("complainresponse");
        complain_detail_models = new ArrayList<>();
        if (complainresponse.contains("1")) {
            ComplainNo = (ArrayList<String>) getIntent().getSerializableExtra("ComplainNo");
            complain = (ArrayList<String>) getIntent().getSerializableExtra("complain");
            complaindate = (ArrayList<String>) getIntent().getSerializableExtra("complaindate");
            Status = (ArrayList<String>) getIntent().getSerializableExtra("Status");
            solution = (ArrayList<String>) getIntent().getSerializableExtra("solution");

            Log.e("complain no", String.valueOf(ComplainNo));
            Log.e("complaindate", String.valueOf(complaindate));
            Log.e("complain", String.valueOf(complain));

            // The five lists act as parallel columns: entry i of each forms complaint i, so every
            // list needs at least as many entries as ComplainNo.
            for (int i = 0; i < ComplainNo.size(); i++) {
                Complain_detail_model complain_detail_model = new Complain_detail_model();
                complain_detail_model.setComplainNo(ComplainNo.get(i));
                complain_detail_model.setComplain(complain.get(i));
                complain_detail_model.setComplaindate(complaindate.get(i));
                complain_detail_model.setStatus(Status.get(i));
                complain_detail_model.setSolution(solution.get(i));
                complain_detail_models.add(complain_detail_model);
            }


            listdescription.setAdapter(new ComplaindetailAdaptrer(Help_Desk.this, complain_detail_models));
        }
        write_comlian_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlinetest_requestapi();
            }
        });

    }

    private void setGUi() {
        userInfo = new UserInfo(this);
        centername = (TextView) findViewById(R.id.centername_new);
        contac_no = (TextView) findViewById(R.id.contac_no);
        listdescription = (ListView) findViewById(R.id.complainlistdescription);
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        write_comlian_bn = (FloatingActionButton) findViewById(R.id.write_comlian_bn);

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), Dashboard.class);
        // If Dashboard is already in the task, CLEAR_TOP removes the activities above it, and
        // finish closes this one, so Back does not return to the screen that opened this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Requests the center list with an empty parameter map and handles the reply in parseaboutbsc.
     */
    public void onlinetest_requestapi() {
        // Fresh lists on each tap, so a repeated tap does not append to names sent earlier.
        tittle = new ArrayList();
        menuid = new ArrayList();
        tittle.clear();
        menuid.clear();
        HashMap<String, String> map = new HashMap();

        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseaboutbsc(result);

            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", result);

                if (result != null) {
                    try {
                        JSONArray jAry = new JSONArray(result);
                        error = null;
                        // Each object is parsed on its own; a failure inside one is printed and
                        // the loop moves on to the next.
                        for (int i = 0; i < jAry.length(); i++) {
                            try {
                                JSONObject jObj = jAry.getJSONObject(i);
                                // The flag is stored before the other fields, so an object whose
                                // later fields fail still sets error but adds no center.
                                error = jObj.getString("error");
                                if (error.contains("true")) {
                                    msgs = jObj.getString("message");
                                    results = jObj.getString("result");

                                } else {

                                    msgs = jObj.getString("message");
                                    results = jObj.getString("result");
                                    String id = jObj.getString("id");
                                    // The name and id are appended together only after all reads
                                    // succeed, which keeps the two lists aligned; e.g.
                                    // {error:false, id:7, centername:A} adds A and 7 at the same
                                    // index.
                                    tittle.add(jObj.getString("centername"));
                                    menuid.add(id);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // An empty array, or one in which no object had an error field, leaves
                        // error null; the thrown exception sends it to the generic dialog below.
                        if (error == null) {
                            throw new JSONException("No error field in response");
                        }
                        // Only the last flag read decides: [{error:false,...},{error:true,...}]
                        // shows the second object's message and result even though the first
                        // center was collected.
                        if (error.contains("true")) {
                            new AlertDialog.Builder(Help_Desk.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {


                                        }
                                    })

                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();

                        } else {
                            Log.e("tittle name=", String.valueOf(tittle));
                            Log.e("menuid =", String.valueOf(menuid));
                            // WriteComplain reads these extras back as its center names and center
                            // ids.
                            Intent intent = new Intent(Help_Desk.this, WriteComplain.class);
                            intent.putExtra("tittle", tittle);
                            intent.putExtra("menuid", menuid);
                            startActivity(intent);
                        }
                    } catch (JSONException ex) {

                        // A body that is not a JSON array, or one with no error flag, shows the
                        // generic jexceptionmsg string, not server text.
                        new AlertDialog.Builder(Help_Desk.this)
                                .setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {


                                    }
                                })

                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                        ex.printStackTrace();
                    }
                }
            }
        }, map).execute(Base_url_service.BaseUrl + Base_url_service.bsccenterdetail);
    }


}
