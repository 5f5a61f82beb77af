/*
 * Shows one list row per Start_button_model with its package, course, subject, set and exam
 * timing, and sends a request when the row's start button is tapped. A tap copies the row's user,
 * set, course and comp ids into the shared hashMap and posts it to the instruction endpoint
 * through Web_Json. The JSON array reply is parsed into instance fields, and the code then either
 * shows the server's message in an alert or starts WrittenExam_instruction_activity with the url
 * and set extras. Two more request methods follow the same request, parse, then dialog-or-navigate
 * path, opening Accuracy_Setwise_test_activity or Speed_instruction_activity. The request map,
 * userInfo and the parsed response fields are all instance state, so every request sees what
 * earlier requests and getView calls left behind.
 */
package com.galbetor.Pracdemia.writtenExamination;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Reading_Speed.instruction.Speed_instruction_activity;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.accuracy.Accuracy_Setwise_test_activity;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.onlinetest_package.Setwise_test_activity;
import com.galbetor.Pracdemia.onlinetest_package.Start_button_model;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.writtenExamination.instruction.WrittenExam_instruction_activity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Written_start_button_custom_page_adapter extends BaseAdapter {
    /**
     * Replaced in the constructor by the caller's list reference, so the caller and this adapter
     * share one list and getCount reflects its current size.
     */
    ArrayList<Start_button_model> itemlist = new ArrayList<Start_button_model>();
    /**
     * Overwritten by every getView and every click, so it only holds whichever row was bound or
     * clicked last.
     */
    Start_button_model marksmodel;
    /**
     * Stays null until getView first runs; accuracy_onlinetest_requestapi reads it, so at least
     * one row must be bound before that method is called.
     */
    UserInfo userInfo;
    LayoutInflater inflate;
    /**
     * Together with the fields on the img line, these keep the values parsed from the last
     * response element and carry over between requests until a later parse overwrites them.
     */
    String set1id,set2id;
    ArrayList<String> tittle;
    ArrayList<String> menuid;
    /**
     * Shared request body for all three request methods; it is never cleared, so keys put by one
     * request are still sent by later ones.
     */
    HashMap<String, String> hashMap = new HashMap<String, String>();
    Activity mContext;
    String img,error,msgs,results,url,set1,set2,status;
    int global_position;
    /**
     * The Activity is kept both as the Context for dialogs and intents and as the value the
     * request methods cast to a concrete activity type.
     */
    public Written_start_button_custom_page_adapter(Activity c, ArrayList<Start_button_model> data) {
        mContext = c;
        itemlist = data;
        inflate = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getCount() {
        // One row per model, so the list size is the row count.
        return itemlist.size();
    }
    @Override
    public Object getItem(int position) {
        return itemlist.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when the list is reordered.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Caches the model for this position in the shared field; the click handler below reads
        // the list again rather than relying on this value.
        marksmodel = itemlist.get(position);
        userInfo = new UserInfo(mContext);
        ViewHolder viewHolder = null;
        // A fresh row is inflated on every call, so no text or listener from a recycled view
        // carries over; attachToRoot is false because the ListView adds the row itself.
        convertView = inflate.inflate(R.layout.start_button_list_design, parent, false);
        viewHolder = new ViewHolder();
        viewHolder.testname = (TextView) convertView.findViewById(R.id.testname);
        viewHolder.buttonclick=(TextView)convertView.findViewById(R.id.buttonclick);
        viewHolder.coursename = (TextView) convertView.findViewById(R.id.coursename);
        viewHolder.packagename = (TextView) convertView.findViewById(R.id.packagename);
        viewHolder.setid = (TextView) convertView.findViewById(R.id.setid);
        viewHolder.examdate = (TextView) convertView.findViewById(R.id.examdate);
        viewHolder.examtime = (TextView) convertView.findViewById(R.id.examtime);
        viewHolder.lastentry = (TextView) convertView.findViewById(R.id.lastentry);
        // The holder is stored on the row so the row's TextViews can be found from the view.
        convertView.setTag(viewHolder);
        viewHolder.packagename.setText(marksmodel.getPackagename());
        viewHolder .coursename.setText(marksmodel.getCoursename());
        viewHolder .testname.setText(marksmodel.getSubname());
        viewHolder .setid.setText(marksmodel.getSetid());
        // Labels are prefixed to the raw model strings, for example an exam date of 12-04 shows as
        // "Exam Date 12-04".
        viewHolder .examdate.setText("Exam Date "+marksmodel.getExamdate());
        viewHolder .examtime.setText("Time "+marksmodel.getExamtime());
        viewHolder .lastentry.setText("Last Entry time "+marksmodel.getLastentry());

        // The listener captures the final position, so every row's button acts on its own list
        // entry.
        viewHolder.buttonclick.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                    // Read again from the list because the marksmodel field has usually been
                    // overwritten by getView for later rows by the time the user taps.
                    marksmodel = itemlist.get(position);
                    Log.d("check1",itemlist.get(position).getSTART());
                    Log.e("courceid", marksmodel.getCourseid());
            Log.e("setid", marksmodel.getSetid());
                Log.e("postionn", String.valueOf(position));
                    // Hands the tapped row's set and package ids to UserInfo before the request is
                    // made.
                    userInfo.setid(marksmodel.getSetid());
                    userInfo.test_packageid(marksmodel.getPackageid());
                    // These four keys form the request body; the key names are sent exactly as
                    // written and have to match what the server expects.
                    hashMap.put("userid", userInfo.UserId());
                    hashMap.put("setid",marksmodel. getSetid());
                    hashMap.put("corseid", marksmodel.getCourseid());
                    hashMap.put("compid", userInfo.getCompid());
                    // Called only after the map is filled, because the request reads hashMap when
                    // it is built.
                    onlinetest_requestapi();


            }

        });
        return convertView;
    }
    /**
     * Posts hashMap to the instruction endpoint; mContext must be a Written_Setwise_test_activity,
     * or the cast below throws ClassCastException before any request is sent.
     */
    public void onlinetest_requestapi() {
        new Web_Json((Written_Setwise_test_activity) mContext, new RequestCallbacks() {
            @Override
            public void success(String resopnse) {
                // The response string goes straight to the parser, which decides between an alert
                // and navigation.
                parseaboutbsc(resopnse);
            }

            // Parses a JSON array of objects; each element overwrites the shared fields, so only
            // the last element's values reach the dialog or the intent.
            private void parseaboutbsc(String response_by_er) {
                Log.e("resopnse_by er==", response_by_er);
                // A null response skips parsing entirely, so no dialog appears and no activity
                // starts.
                if (response_by_er != null) {
                    try {
                        // Throws JSONException when the body is not a JSON array, and that jumps
                        // to the outer catch that shows the generic error dialog.
                        JSONArray btech_array = new JSONArray(response_by_er);
                        for (int ui = 0; ui < btech_array.length(); ui++) {
                            // A per-element try lets one malformed element be skipped while the
                            // loop goes on to the remaining elements.
                            try {
                                JSONObject json_data_home = btech_array.getJSONObject(ui);
                                // getString throws when a key is missing; fields assigned before
                                // the missing key keep their new values and later ones keep their
                                // old values.
                                error = json_data_home.getString("error");
                                // A substring test, so "true" and a value such as "error:true"
                                // both count as the error case, while "false" does not.
                                if (error.contains("true")) {
                                    msgs = json_data_home.getString("message");
                                    results = json_data_home.getString("result");
                                } else {
                                    msgs = json_data_home.getString("message");
                                    results = json_data_home.getString("result");
                                    // The url, set and status fields are only read on the
                                    // non-error path, so an error element leaves the previous
                                    // values in place.
                                    url = json_data_home.getString("url");
                                    set1 = json_data_home.getString("set1");
                                    set2 = json_data_home.getString("set2");
                                    set1id = json_data_home.getString("set1id");
                                    set2id = json_data_home.getString("set2id");
                                    status = json_data_home.getString("status");
                                }
                            } catch (Exception e) {
                                // Exceptions from individual elements are only logged, so the user
                                // sees nothing for a skipped element.
                                e.printStackTrace();
                            }
                        }
                        // error is null only if no element has ever set it; because the field
                        // persists, an empty array [] after an earlier request reuses that earlier
                        // request's error value. Example: a first-ever reply of [] gives error
                        // null and shows the alert with null title and message.
                        if (error == null || error.contains("true")){
                            // Shows the message and result from the last error element as the
                            // dialog's title and body.
                            AlertDialog  alertDialog =new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                        // The button has no action of its own; the builder's
                                        // positive button dismisses the dialog on click.
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                        else {
                            // strip HTML-escaped ampersands from the returned url
                            String replacestring = url.replace("amp;","");
                            String replacestring1 = replacestring.replace("\\u0026","&");
                            Log.e("url_data", replacestring1);
                            // The cleaned url and the set ids and status from the last non-error
                            // element are passed as string extras.
                            Intent intent = new Intent(mContext, WrittenExam_instruction_activity.class);
                            intent.putExtra("url", replacestring1);
                            intent.putExtra("set1", set1);
                            intent.putExtra("set2", set2);
                            intent.putExtra("set1id", set1id);
                            intent.putExtra("set2id", set2id);
                            intent.putExtra("status", status);
                            // Started from mContext, so the new activity goes on top of the
                            // current one.
                            mContext.startActivity(intent);
                        }
                                      } catch (JSONException e) {
                        // Reached only when the whole response fails to parse as a JSON array;
                        // per-element failures never get here.
                        AlertDialog alertDialog =new AlertDialog.Builder(mContext)

                                .setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        // The trace is printed after the dialog is shown, so the user sees the
                        // message before the log output.
                        e.printStackTrace();
                    }
                }
            }
        },
                hashMap).execute(Base_url_service.BaseUrl + Base_url_service.instructionn);
    }
    /**
     * Requests the accuracy set details and opens Accuracy_Setwise_test_activity with one list per
     * field; it reads userInfo, so getView must have run first.
     */
    public void accuracy_onlinetest_requestapi() {
        // The lists are new on every call and captured by the callback below, so each response
        // fills its own set of lists.
        ArrayList<String> packageid = new ArrayList<String>();
        ArrayList<String> packagename = new ArrayList<String>();
        ArrayList<String> coursename = new ArrayList<String>();
        ArrayList<String> setid = new ArrayList<String>();
        ArrayList<String> setno = new ArrayList<String>();
        ArrayList<String> START = new ArrayList<String>();
        ArrayList<String> examcategory = new ArrayList<String>();
        ArrayList<String> courseid = new ArrayList<String>();
        ArrayList<String> timertype = new ArrayList<String>();
        ArrayList<String> Purchageid = new ArrayList<String>();
        ArrayList<String> subjectname = new ArrayList<String>();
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
        // These keys are added on top of whatever a previous row tap left in hashMap, so setid,
        // corseid and compid from that tap are still sent.
        hashMap.put("userid", userInfo.UserId());
        hashMap.put("Purchageid", "0");
        hashMap.put("coursename", "dfd");
        // Unlike the other two request methods, mContext is passed without a cast, so this one
        // works from any Activity.
        new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String resopnse) {
                parseaboutbsc(resopnse);
            }

            private void parseaboutbsc(String response_by_er) {
                Log.e("resopnse_by er==", response_by_er);
                if (response_by_er != null) {
                    try {
                        JSONArray btech_array = new JSONArray(response_by_er);
                        // Each non-error element appends one value to each list, so index i across
                        // the lists describes the i-th non-error element as long as all of its
                        // keys are present.
                        for (int ui = 0; ui < btech_array.length(); ui++) {
                            try {
                                JSONObject json_data_home = btech_array.getJSONObject(ui);
                                error = json_data_home.getString("error");
                                if (error.contains("true")) {
                                    msgs = json_data_home.getString("message");
                                    results = json_data_home.getString("result");
                                } else {
                                    msgs = json_data_home.getString("message");
                                    results = json_data_home.getString("result");
                                    packageid.add(json_data_home.getString("packageid"));
                                    packagename.add(json_data_home.getString("packagename"));
                                    coursename.add(json_data_home.getString("coursename"));
                                    setid.add(json_data_home.getString("setid"));
                                    setno.add(json_data_home.getString("setno"));
                                    START.add(json_data_home.getString("START"));
                                    examcategory.add(json_data_home.getString("examcategory"));
                                    courseid.add(json_data_home.getString("courseid"));
                                    timertype.add(json_data_home.getString("timertype"));
                                    Purchageid.add(json_data_home.getString("Purchageid"));
                                    subjectname.add(json_data_home.getString("SubjectName"));
                                    // Overwritten for each element, so UserInfo ends up holding
                                    // the setid of the last non-error element.
                                    userInfo.setid(json_data_home.getString("setid"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Same decision rule as the other parsers; an empty array leaves all lists
                        // empty and keeps the previous error value.
                        if (error == null || error.contains("true")){
                            AlertDialog  alertDialog =new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                        else {
                            // The ArrayList values go through the Serializable overload of
                            // putExtra, so the receiving activity must read them as serializable
                            // extras.
                            Intent intent = new Intent(mContext, Accuracy_Setwise_test_activity.class);
                            intent.putExtra("packageid", packageid);
                            intent.putExtra("packagename", packagename);
                            intent.putExtra("coursename", coursename);
                            intent.putExtra("setid", setid);
                            intent.putExtra("setno", setno);
                            intent.putExtra("START", START);
                            intent.putExtra("examcategory", examcategory);
                            intent.putExtra("courseid", courseid);
                            intent.putExtra("timertype", timertype);
                            intent.putExtra("Purchageid", Purchageid);
                            intent.putExtra("subjectname", subjectname);
                            mContext.startActivity(intent);
                        }
                    } catch (JSONException e) {

                        // Shown when the reply is not a JSON array, with an empty title and the
                        // app's generic JSON error text.
                        AlertDialog alertDialog =new AlertDialog.Builder(mContext)

                                .setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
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
        },
                hashMap).execute(Base_url_service.BaseUrl + Base_url_service.accuracy_studentsetdetail);
    }
    /**
     * Posts hashMap to the same instruction endpoint as onlinetest_requestapi but adds no keys of
     * its own, so it sends whatever an earlier row tap put in the map; mContext must be a
     * Setwise_test_activity or the cast throws.
     */
    public void passagetest_requestapi() {
        new Web_Json((Setwise_test_activity) mContext, new RequestCallbacks() {
            @Override
            public void success(String resopnse) {
                parseaboutbsc(resopnse);
            }

            private void parseaboutbsc(String response_by_er) {
                Log.e("resopnse_by er==", response_by_er);
                // The parsing and field updates below match onlinetest_requestapi; only the
                // activity opened on success is different.
                if (response_by_er != null) {
                    try {
                        JSONArray btech_array = new JSONArray(response_by_er);
                        for (int ui = 0; ui < btech_array.length(); ui++) {
                            try {
                                JSONObject json_data_home = btech_array.getJSONObject(ui);
                                error = json_data_home.getString("error");
                                if (error.contains("true")) {
                                    msgs = json_data_home.getString("message");
                                    results = json_data_home.getString("result");
                                } else {
                                    msgs = json_data_home.getString("message");
                                    results = json_data_home.getString("result");
                                    url = json_data_home.getString("url");
                                    set1 = json_data_home.getString("set1");
                                    set2 = json_data_home.getString("set2");
                                    set1id = json_data_home.getString("set1id");
                                    set2id = json_data_home.getString("set2id");
                                    status = json_data_home.getString("status");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A null error, meaning no element has set it yet, is treated the same as
                        // a reported error and shows the alert.
                        if (error == null || error.contains("true")){
                            AlertDialog  alertDialog =new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                        else {
                            // strip HTML-escaped ampersands from the returned url
                            String replacestring = url.replace("amp;","");
                            String replacestring1 = replacestring.replace("\\u0026","&");
                            Log.e("url_data", replacestring1);
                            // Same extras as the written-exam path, but it opens
                            // Speed_instruction_activity.
                            Intent intent = new Intent(mContext, Speed_instruction_activity.class);
                            intent.putExtra("url", replacestring1);
                            intent.putExtra("set1", set1);
                            intent.putExtra("set2", set2);
                            intent.putExtra("set1id", set1id);
                            intent.putExtra("set2id", set2id);
                            intent.putExtra("status", status);
                            mContext.startActivity(intent);
                        }
                    } catch (JSONException e) {

                        // Same generic error dialog as in the other parsers, shown only when the
                        // top-level array fails to parse.
                        AlertDialog alertDialog =new AlertDialog.Builder(mContext)

                                .setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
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
        },
                hashMap).execute(Base_url_service.BaseUrl + Base_url_service.instructionn);
    }

    /**
     * Holds the eight TextViews of one row; getView fills it and stores it as the row's tag.
     */
    class ViewHolder {
        TextView  testname,buttonclick,coursename,packagename,setid,examdate,examtime,lastentry;
    }

}
