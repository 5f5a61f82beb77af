/*
 * Backs a list of test rows, each showing one Start_button_model's package, course, subject, set
 * id and exam date, time and last entry, with a start button. Tapping the button on a row whose
 * START is not "EXPIRED" stores the set and package ids in UserInfo, fills the shared hashMap and
 * posts it to the instruction endpoint through Web_Json. The callback parses a JSON array and
 * either shows the server's error dialog or opens instruction_activity with the url and set
 * extras. passagetest_requestapi repeats the instruction request with whatever the map already
 * holds. accuracy_onlinetest_requestapi posts fixed keys to another endpoint and opens
 * Accuracy_Setwise_test_activity with parallel lists. The request map, the parse fields and
 * userInfo are shared by every row and every call, so each request sees what earlier ones left.
 */
package com.galbetor.Pracdemia.onlinetest_package;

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
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.accuracy.Accuracy_Setwise_test_activity;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.ParallelLists;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.onlinetest_package.instruction.instruction_activity;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class start_button_custom_page_adapter extends BaseAdapter {
    ArrayList<String> tittle;
    /**
     * Replaced by the list given to the constructor; getCount, getItem and getView all index into
     * it, so a row position is a position in that list.
     */
    ArrayList<Start_button_model> itemlist = new ArrayList<>();
    LayoutInflater inflate;
    /**
     * Used as the context for dialogs and intents. onlinetest_requestapi and
     * passagetest_requestapi cast it to Setwise_test_activity, so for those calls the Activity
     * passed in must be one, or they throw ClassCastException.
     */
    Activity mContext;
    ArrayList<String> menuid;
    /**
     * Holds the model of the row most recently built by getView, not of the row that was tapped;
     * the click handler reloads it by position before using it.
     */
    Start_button_model marksmodel;
    /**
     * Request parameters shared by all calls. Keys are only ever put, never removed, so a key put
     * by one request, such as corseid, is still in the map when a later request hands it to
     * Web_Json.
     */
    HashMap<String, String> hashMap = new HashMap<String, String>();

    /**
     * Written by the response parsers. They are fields, not locals, so a parse starts from what
     * the previous one left unless it clears them first.
     */
    String results, error, msgs, set1, set2, img, set1id, set2id,status,url;
    /**
     * Assigned on every getView call; accuracy_onlinetest_requestapi reads it, so at least one row
     * must have been built before that method runs.
     */
    UserInfo userInfo;

    /**
     * The inflater is fetched once here and reused for every row.
     */
    public start_button_custom_page_adapter(Activity con, ArrayList<Start_button_model> menulist) {
        this.mContext = con;
        this.itemlist = menulist;
        inflate = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return itemlist.size();
    }

    @Override
    public Object getItem(int position) {
        return itemlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }

    int global_position;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        marksmodel = itemlist.get(position);
        userInfo = new UserInfo(mContext);
        // A new row is inflated on every call and convertView is not reused, so no row carries
        // views or listeners over from another position.
        View v = inflate.inflate(R.layout.start_button_list_design, parent, false);
        final ViewHolder holder = new ViewHolder();
        holder.testname = (TextView) v.findViewById(R.id.testname);
        holder.buttonclick = (TextView) v.findViewById(R.id.buttonclick);
        holder.coursename = (TextView) v.findViewById(R.id.coursename);
        holder.packagename = (TextView) v.findViewById(R.id.packagename);
        holder.setid = (TextView) v.findViewById(R.id.setid);
        holder.examdate = (TextView) v.findViewById(R.id.examdate);
        holder.examtime = (TextView) v.findViewById(R.id.examtime);
        holder.lastentry = (TextView) v.findViewById(R.id.lastentry);


        v.setTag(holder);

        holder.packagename.setText(marksmodel.getPackagename());
        holder.coursename.setText(marksmodel.getCoursename());
        holder.testname.setText(marksmodel.getSubname());
        holder.setid.setText(marksmodel.getSetid());
        // The labels are joined in code, so a null getter value shows as text, for example "Exam
        // Date null".
        holder.examdate.setText("Exam Date "+marksmodel.getExamdate());
        holder.examtime.setText("Time "+marksmodel.getExamtime());
        holder.lastentry.setText("Last Entry time "+marksmodel.getLastentry());
        holder.buttonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test ignores case, so "expired" or "Expired" also stops the start; START
                // must not be null. position is final and captured, so each listener reads the row
                // it was built for.
                if (itemlist.get(position).getSTART().equalsIgnoreCase("EXPIRED")) {
                    AlertDialog.Builder AB = new AlertDialog.Builder(mContext).
                            setMessage("You are Late ").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert);
                    AB.show();
                } else {
                    // Reloaded because marksmodel may by now hold another row that getView built
                    // later.
                    marksmodel = itemlist.get(position);
                    Log.e("courceid",marksmodel.getCourseid());
                    Log.e("setid",marksmodel.getSetid());
                    Log.e("postionn", String.valueOf(position));
                    // The set and package ids are saved in UserInfo before the request is sent, so
                    // they stay stored even if the request then fails.
                    userInfo.setid(marksmodel.getSetid());
                    userInfo.test_packageid(marksmodel.getPackageid());
                    hashMap.put("userid", userInfo.UserId());
                    hashMap.put("setid", marksmodel.getSetid());
                    hashMap.put("corseid", marksmodel.getCourseid());
                    // Nothing is opened here; the response callback decides between the error
                    // dialog and instruction_activity.
                    onlinetest_requestapi();
                }
            }
        });

        return v;
    }

    public void onlinetest_requestapi() {
        new Web_Json((Setwise_test_activity) mContext, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseaboutbsc(result);
            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", result);
                if (result != null) {
                    try {
                        JSONArray main = new JSONArray(result);
                        // Each element overwrites the shared fields, so only the last element that
                        // parses decides the outcome. An element missing a key throws inside the
                        // inner try and is skipped. The fields are cleared first, so nothing is
                        // kept from the previous response.
                        error = null;
                        url = null;
                        set1 = null;
                        set2 = null;
                        set1id = null;
                        set2id = null;
                        status = null;
                        for (int i = 0; i < main.length(); i++) {
                            try {
                                JSONObject c = main.getJSONObject(i);
                                // error is read first, so an element that fails on a later key
                                // still updates error. msgs, results and the other fields each
                                // keep the value from the last element that reached that key.
                                error = c.getString("error");
                                // contains is a case-sensitive substring test: "true" matches, and
                                // so does any text holding it, such as "untrue"; "TRUE" does not
                                // and takes the success branch.
                                if (error.contains("true")) {
                                    msgs = c.getString("message");
                                    results = c.getString("result");
                                } else {
                                    msgs = c.getString("message");
                                    results = c.getString("result");
                                    url = c.getString("url");
                                    set1 = c.getString("set1");
                                    set2 = c.getString("set2");
                                    set1id = c.getString("set1id");
                                    set2id = c.getString("set2id");
                                    status = c.getString("status");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                        // For example, [{"error":"false","message":"m","result":"r"}] throws at
                        // url, leaving error "false" and status null, so it ends in the generic
                        // dialog. An empty array leaves error null and does the same.
                        if (error == null || (!error.contains("true") && status == null)) {
                            throw new JSONException("incomplete response");
                        }
                        // The server's message becomes the title and its result the body; the OK
                        // button only closes the dialog.
                        if(error.contains("true")){
                            AlertDialog.Builder AB = new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert);
                            AB.show();

                        }else {

                            // strip HTML-escaped ampersands from the returned url
                            String cleanUrl = url.replace("amp;", "");

                            Log.e("url_data", cleanUrl.replace("\\u0026", "&"));
                            Intent livetes_intent = new Intent(mContext, instruction_activity.class);
                            // The backslash in the literal is escaped, so the text searched for is
                            // a backslash followed by u0026, not the & character itself.
                            livetes_intent.putExtra("url", cleanUrl.replace("\\u0026", "&"));
                            livetes_intent.putExtra("set1", set1);
                            livetes_intent.putExtra("set2", set2);
                            livetes_intent.putExtra("set1id", set1id);
                            livetes_intent.putExtra("set2id", set2id);
                            livetes_intent.putExtra("status",status);
                            mContext.startActivity(livetes_intent);
                        }

                    } catch (JSONException e) {

                        // Only JSONException from building the outer array or from an incomplete
                        // response reaches here. Errors inside single elements are swallowed by
                        // the inner catch.
                        AlertDialog.Builder AB = new AlertDialog.Builder(mContext).setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert);
                        AB.show();

                        e.printStackTrace();

                    }

                }


            }

        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.instruction);
    }

    /**
     * Posts userid and two fixed values to the accuracy endpoint and, on success, opens
     * Accuracy_Setwise_test_activity with one list per field. The lists are created fresh for each
     * call and captured by the callback, so entries from two calls never mix.
     */
    public void accuracy_onlinetest_requestapi() {
        final ArrayList<String> packageid = new ArrayList<>();
        final ArrayList<String> packagename = new ArrayList<>();
        final ArrayList<String> coursename = new ArrayList<>();
        final ArrayList<String> setid = new ArrayList<>();
        final ArrayList<String> setno = new ArrayList<>();
        final ArrayList<String> START = new ArrayList<>();
        final ArrayList<String> examcategory = new ArrayList<>();
        final ArrayList<String> courseid = new ArrayList<>();
        final ArrayList<String> timertype = new ArrayList<>();
        final ArrayList<String> Purchageid = new ArrayList<>();
        final ArrayList<String> subjectname = new ArrayList<>();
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
        // userInfo must already be set by getView. The map may also still hold setid and corseid
        // from an earlier start click, and those are sent as well.
        hashMap.put("userid", userInfo.UserId());
        hashMap.put("Purchageid", "0");
        hashMap.put("coursename", "dfd");
        // This call needs only an Activity, unlike the two instruction requests, which cast to
        // Setwise_test_activity.
        new Web_Json(mContext, new RequestCallbacks() {

            @Override
            public void success(String result) {
                parseaboutbsc(result);


            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", result);
                if (result != null) {
                    try {
                        JSONArray main = new JSONArray(result);
                        // Every non-error element adds one entry to each list, which keeps the
                        // lists aligned by index. If an element lacks a later key, such as
                        // SubjectName, the lists filled before it are trimmed back in the catch so
                        // they still line up.
                        for (int i = 0; i < main.length(); i++) {
                            try {
                                JSONObject c = main.getJSONObject(i);
                                error = c.getString("error");
                                if (error.contains("true")) {
                                    msgs = c.getString("message");
                                    results = c.getString("result");
                                } else {
                                    msgs = c.getString("message");
                                    results = c.getString("result");
                                    packageid.add(c.getString("packageid"));
                                    packagename.add(c.getString("packagename"));
                                    coursename.add(c.getString("coursename"));
                                    setid.add(c.getString("setid"));
                                    setno.add(c.getString("setno"));
                                    START.add(c.getString("START"));
                                    examcategory.add(c.getString("examcategory"));
                                    courseid.add(c.getString("courseid"));
                                    timertype.add(c.getString("timertype"));
                                    Purchageid.add(c.getString("Purchageid"));
                                    subjectname.add(c.getString("SubjectName"));
                                    // Each complete element overwrites UserInfo's set id, so after
                                    // the loop it holds the setid of the last element that got
                                    // this far.
                                    userInfo.setid(c.getString("setid"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // subjectname is filled last, so its size counts only elements
                                // that finished. With two good elements and a third missing
                                // SubjectName, the other ten lists hold three entries and are cut
                                // back to two. An element in the error branch adds nothing, so it
                                // needs no trimming.
                                ParallelLists.trim(subjectname.size(), packageid, packagename, coursename,
                                        setid, setno, START, examcategory, courseid, timertype,
                                        Purchageid);

                            }
                        }
                        if (error == null) {
                            throw new JSONException("incomplete response");
                        }
                        // error holds the value of the last element that had the key, so in a
                        // mixed array the last element decides between the dialog and the launch.
                        if (error.contains("true")) {
                            AlertDialog.Builder AB = new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert);
                            AB.show();

                        } else {
                            Intent livetes_intent = new Intent(mContext, Accuracy_Setwise_test_activity.class);
                            // ArrayList is Serializable, so these lists go in through the
                            // Serializable overload and the receiver has to read them with
                            // getSerializableExtra. A success response with no complete elements
                            // still launches, with every list empty.
                            livetes_intent.putExtra("packageid", packageid);
                            livetes_intent.putExtra("packagename", packagename);
                            livetes_intent.putExtra("coursename", coursename);
                            livetes_intent.putExtra("setid", setid);
                            livetes_intent.putExtra("setno", setno);
                            livetes_intent.putExtra("START", START);
                            livetes_intent.putExtra("examcategory", examcategory);
                            livetes_intent.putExtra("courseid", courseid);
                            livetes_intent.putExtra("timertype", timertype);
                            livetes_intent.putExtra("Purchageid", Purchageid);
                            livetes_intent.putExtra("subjectname", subjectname);
                            mContext.startActivity(livetes_intent);
                        }

                    } catch (JSONException e) {

                        AlertDialog.Builder AB = new AlertDialog.Builder(mContext).setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert);
                        AB.show();

                        e.printStackTrace();

                    }

                }


            }

        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.accuracy_studentsetdetail);
    }


    /**
     * Sends the shared map to the instruction endpoint again without adding keys, so it carries
     * whatever the last start click or accuracy call put there. It parses the reply like
     * onlinetest_requestapi but does not clear the parse fields first, so values from an earlier
     * response stay until an element overwrites them.
     */
    public void passagetest_requestapi() {
        new Web_Json((Setwise_test_activity) mContext, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseaboutbsc(result);
            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", result);
                if (result != null) {
                    try {
                        JSONArray main = new JSONArray(result);
                        for (int i = 0; i < main.length(); i++) {
                            try {
                                JSONObject c = main.getJSONObject(i);
                                error = c.getString("error");
                                if (error.contains("true")) {
                                    msgs = c.getString("message");
                                    results = c.getString("result");
                                } else {
                                    msgs = c.getString("message");
                                    results = c.getString("result");
                                    url = c.getString("url");
                                    set1 = c.getString("set1");
                                    set2 = c.getString("set2");
                                    set1id = c.getString("set1id");
                                    set2id = c.getString("set2id");
                                    status = c.getString("status");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                        if(error.contains("true")){
                            AlertDialog.Builder AB = new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert);
                            AB.show();

                        }else {

                            // strip HTML-escaped ampersands from the returned url
                            String cleanUrl = url.replace("amp;", "");

                            Log.e("url_data", cleanUrl.replace("\\u0026", "&"));
                            Intent livetes_intent = new Intent(mContext, instruction_activity.class);
                            livetes_intent.putExtra("url", cleanUrl);
                            livetes_intent.putExtra("set1", set1);
                            livetes_intent.putExtra("set2", set2);
                            livetes_intent.putExtra("set1id", set1id);
                            livetes_intent.putExtra("set2id", set2id);
                            livetes_intent.putExtra("status",status);
                            mContext.startActivity(livetes_intent);
                        }

                    } catch (JSONException e) {

                        AlertDialog.Builder AB = new AlertDialog.Builder(mContext).setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert);
                        AB.show();

                        e.printStackTrace();

                    }

                }


            }

        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.instruction);
    }

    /**
     * Holds the eight TextViews of one row layout, looked up once each time getView builds a row.
     */
    class ViewHolder {
        TextView testname, setid, buttonclick, coursename,
                examdate, examtime, packagename, lastentry;

    }

}
