/*
 * Lets the user write a complaint, choose a center and a department, and send it to the server.
 * onCreate fills the center spinner from the names passed by Help_Desk and the department spinner
 * from a fixed list of four, and the selection listeners copy the current choices into fields. The
 * send button builds a parameter map from those fields and the typed text and sends it through
 * Web_Json. The reply either shows the server's error or, on success, thanks the user and returns
 * to Dashboard.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

public class WriteComplain extends AppCompatActivity {
    TextView toolbar_heading, centername, contac_no, txtcomplainmessage;
    UserInfo userInfo;
    FloatingActionButton send_complain_bn;
    ListView listdescription;
    Spinner spdepartment, spcenter;
    /**
     * Parallel lists from Help_Desk: centername_sp holds display names, and centerid holds the id
     * at the same index.
     */
    ArrayList<String> centername_sp, centerid;
    /**
     * str_department, str_centername and str_centerid stay null until the matching spinner reports
     * a selection; error, msgs and results are written by the response callback.
     */
    String error, results, msgs, str_department, str_centername, str_centerid;
    ImageButton button_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_complain);
        setGUi();
        centername_sp = (ArrayList<String>) getIntent().getSerializableExtra("tittle");
        // Help_Desk puts both lists under these keys.
        centerid = (ArrayList<String>) getIntent().getSerializableExtra("menuid");
        toolbar_heading.setText(userInfo.Username());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The spinner uses centername_sp directly, so spinner positions equal list indexes, which
        // the selection listener relies on to look up the id.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, centername_sp);
        spcenter.setAdapter(dataAdapter);
        // Fixed department choices; the chosen label itself is sent as complaintype.
        ArrayList<String> department = new ArrayList<>();
        department.add("Online Test");
        department.add("Books & Magazines");
        department.add("BSC Correspondence Course");
        department.add("Bsc4success");

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, department);
        spdepartment.setAdapter(dataAdapter1);

        spcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                str_centername = spcenter.getSelectedItem().toString();
                // Takes the id at the same position; e.g. picking the second name (position 1)
                // takes centerid.get(1).
                str_centerid = centerid.get(position);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        spdepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Stores the label text, not the position, so the request carries strings such as
                // "Online Test".
                str_department = spdepartment.getSelectedItem().toString();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        send_complain_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the stored selections and the typed message at tap time; an empty message
                // field is sent as an empty string.
                helpdesk_requestapi();
            }
        });
    }

    private void setGUi() {
        userInfo = new UserInfo(this);
        centername = (TextView) findViewById(R.id.centername_new);
        contac_no = (TextView) findViewById(R.id.contac_no);
        listdescription = (ListView) findViewById(R.id.listdescription);
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        send_complain_bn = (FloatingActionButton) findViewById(R.id.send_complain_bn);
        txtcomplainmessage = (TextView) findViewById(R.id.txtcomplainmessage);
        spdepartment = (Spinner) findViewById(R.id.spdepartment);
        spcenter = (Spinner) findViewById(R.id.spcenter);
    }


    /**
     * Builds the request from the account id in UserInfo, the typed text and the three stored
     * selections, then hands it to Web_Json for the insertcomplain endpoint.
     */
    public void helpdesk_requestapi() {
        Log.e("center_id", str_centerid);
        Log.e("str_centername", str_centername);
        Log.e("str_department", str_department);
        HashMap<String, String> map = new HashMap();
        map.put("accountid", userInfo.usereaccountid());
        // The text is taken exactly as typed, without trimming.
        map.put("complain", txtcomplainmessage.getText().toString());
        // centerid and centername come from the same spinner position, so they describe the same
        // center.
        map.put("centerid", str_centerid);
        map.put("centername", str_centername);
        map.put("complaintype", str_department);

        new Web_Json(WriteComplain.this, new RequestCallbacks() {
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
                        // Each object is read separately; a failure inside one is printed and
                        // skipped, leaving values from earlier objects in place.
                        for (int i = 0; i < jAry.length(); i++) {
                            try {
                                JSONObject jObj = jAry.getJSONObject(i);
                                // The flag is read first, so a later missing message or result
                                // still updates error.
                                error = jObj.getString("error");
                                if (error.contains("true")) {
                                    msgs = jObj.getString("message");
                                    results = jObj.getString("result");

                                } else {

                                    msgs = jObj.getString("message");
                                    results = jObj.getString("result");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // When no object has an error field, including an empty array, the catch
                        // below shows the generic dialog.
                        if (error == null) {
                            throw new JSONException("error flag missing");
                        }

                        // On an error flag the server's message and result are shown.
                        if (error.contains("true")) {
                            // msgs and results come from the last object that set them.
                            new AlertDialog.Builder(WriteComplain.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {


                                        }
                                    })

                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();

                        } else {
                            Toast.makeText(WriteComplain.this,"Thank you! Message sent successfully.",Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(WriteComplain.this, Dashboard.class);
                            // If Dashboard is already in the task, CLEAR_TOP removes the
                            // activities above it, and finish closes this form, so Back does not
                            // reopen it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }

                    } catch (JSONException ex) {

                        // Reached when the body is not a JSON array or carries no error flag. Shows
                        // the generic message.
                        new AlertDialog.Builder(WriteComplain.this)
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
        }, map).execute(Base_url_service.BaseUrl + Base_url_service.insertcomplain);
    }
}
