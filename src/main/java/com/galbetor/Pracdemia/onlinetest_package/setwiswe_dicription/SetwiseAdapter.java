/*
 * Binds Start_button_model rows to a list where each row shows a course name and a button whose
 * action depends on the row's key. A key containing "Test" sends user id, purchase id and course
 * name to the student set detail endpoint and opens Setwise_test_activity with the returned sets.
 * A key containing "Sol" sends user id, course id and purchase id to the solution and analysis
 * endpoint, opens Solactivitty and finishes the host screen. Both requests read their parameters
 * from the shared hashMap field. Both parse a JSON array of rows into parallel lists, or show the
 * server's message when the last row flags an error.
 */
package com.galbetor.Pracdemia.onlinetest_package.setwiswe_dicription;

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
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.onlinetest_package.Setwise_test_activity;
import com.galbetor.Pracdemia.onlinetest_package.Start_button_model;
import com.galbetor.Pracdemia.onlinetest_package.sol_analysis.Solactivitty;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host Activity serves as the context for dialogs and launches. onlinetest_requestapi also
 * casts it to SetWisePacakgeDicription, so the Test path needs that screen as host.
 */
public class SetwiseAdapter extends BaseAdapter{
    int global_position;
    Activity mContext;
    LayoutInflater inflate;
    ArrayList<String> tittle, menuid;
    String img, url;
    /**
     * msgs, results and error are written by whichever request's callback ran last. Each parse
     * resets error to "" before reading rows.
     */
    String msgs, results, error;
    UserInfo userInfo;
    Start_button_model marksmodel;
    ArrayList<Start_button_model> itemlist = new ArrayList<>();

    /**
     * hashMap is never cleared, so keys put by an earlier click stay in later requests. After a
     * Sol click, for example, a Test request also carries courseid; a value changes only when the
     * same key is put again.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    public SetwiseAdapter(Activity context, ArrayList<Start_button_model> itemlist) {
        mContext = context;
        this.itemlist = itemlist;
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // marksmodel is a field overwritten on every getView call, so it holds this row's model
        // only while the view is being built.
        marksmodel = itemlist.get(position);
        userInfo = new UserInfo(mContext);
        // Each call inflates a fresh row view, holder and listener; the passed convertView is not
        // used.
        convertView = inflate.inflate(R.layout.setwise_design, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.coursename = (TextView) convertView.findViewById(R.id.coursename);
        holder.buttonclick = (TextView) convertView.findViewById(R.id.buttonclick);
        convertView.setTag(holder);

        holder.coursename.setText(marksmodel.getCoursename());

        holder.buttonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is looked up again by the captured position because the marksmodel
                // field may by now belong to whichever row was bound last.
                marksmodel = itemlist.get(position);
                // The checks use contains and run in order, so a key holding both words takes the
                // Test branch. A key holding neither does nothing.
                if (marksmodel.getKey().contains("Test")) {
                    hashMap.put("userid", userInfo.UserId());
                    hashMap.put("Purchageid", userInfo.Purchageid());
                    hashMap.put("coursename", marksmodel.getCoursename());
                    // The chosen course name is also saved in UserInfo before the request is sent.
                    userInfo.CourseName(marksmodel.getCoursename());
                    onlinetest_requestapi();
                } else if (marksmodel.getKey().contains("Sol")) {
                   userInfo = new UserInfo(mContext);
                    hashMap.put("userid", userInfo.UserId());
                    hashMap.put("courseid", marksmodel.getCourseid());
                    hashMap.put("Purchageid", userInfo.Purchageid());
                    sol_and_analysisy_content();
                }
            }
        });

        return convertView;
    }
    /**
     * Only coursename and buttonclick are assigned in getView, and the holder is stored as the row
     * view's tag.
     */
    class ViewHolder {
        TextView testname, coursename, packagename, setid, buttonclick;
    }
    /**
     * Requests the sets for the clicked course and opens Setwise_test_activity with them, leaving
     * the host screen open. Each call creates fresh local lists, which the callback captures.
     */
    public void onlinetest_requestapi() {

        ArrayList<String> packageid = new ArrayList<>();
        ArrayList<String> packagename = new ArrayList<>();
        ArrayList<String> coursename = new ArrayList<>();
        ArrayList<String> setid = new ArrayList<>();
        ArrayList<String> setno = new ArrayList<>();
        ArrayList<String> START = new ArrayList<>();
        ArrayList<String> examcategory = new ArrayList<>();
        ArrayList<String> courseid = new ArrayList<>();
        ArrayList<String> timertype = new ArrayList<>();
        ArrayList<String> Purchageid = new ArrayList<>();
        ArrayList<String> subjectname = new ArrayList<>();
        ArrayList<String> examdate = new ArrayList<>(), examtime = new ArrayList<>(), lastentry = new ArrayList<>();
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

        // The cast requires mContext to be a SetWisePacakgeDicription. Any other host Activity
        // throws ClassCastException here, before the request is made.
        Web_Json obj = new Web_Json((SetWisePacakgeDicription) mContext, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String response) {
                Log.e("resopnse_by er==", response);
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);
                        // Resetting error makes an empty array open the next screen with empty
                        // lists, instead of reusing a flag from an earlier response.
                        error = "";
                        for (int i = 0; i < jarray.length(); i++) {
                            try {
                                JSONObject json = jarray.getJSONObject(i);
                                // Non-error rows add one entry to each of the fourteen lists. A
                                // row with a missing field throws inside this try, and the catch
                                // logs it and moves on to the next row.
                                error = json.getString("error");
                                if (error.contains("true")) {
                                    msgs = json.getString("message");
                                    results = json.getString("result");
                                } else {
                                    msgs = json.getString("message");
                                    results = json.getString("result");
                                    packageid.add(json.getString("packageid"));
                                    packagename.add(json.getString("packagename"));
                                    coursename.add(json.getString("coursename"));
                                    setid.add(json.getString("setid"));
                                    setno.add(json.getString("setno"));
                                    START.add(json.getString("START"));
                                    examcategory.add(json.getString("examcategory"));
                                    courseid.add(json.getString("courseid"));
                                    timertype.add(json.getString("timertype"));
                                    Purchageid.add(json.getString("Purchageid"));
                                    // The server's SubjectName and lastentrytime fields are passed
                                    // on as subjectname and lastentry.
                                    subjectname.add(json.getString("SubjectName"));
                                    examdate.add(json.getString("examdate"));
                                    examtime.add(json.getString("examtime"));
                                    lastentry.add(json.getString("lastentrytime"));

                                 }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The last row that set error decides the outcome. For example, rows
                        // [false, true] show the second row's message and result in a dialog.
                        if (error.contains("true")) {

                            new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        } else {

                            // Each list goes out as a Serializable extra, and the receiving screen
                            // reads them by these names.
                            Intent i = new Intent(mContext, Setwise_test_activity.class);
                            i.putExtra("packageid", packageid);
                            i.putExtra("packagename", packagename);
                            i.putExtra("coursename", coursename);
                            i.putExtra("setid", setid);
                            i.putExtra("setno", setno);
                            i.putExtra("START", START);
                            i.putExtra("examcategory", examcategory);
                            i.putExtra("courseid", courseid);
                            i.putExtra("timertype", timertype);
                            i.putExtra("Purchageid", Purchageid);
                            i.putExtra("subjectname", subjectname);
                            i.putExtra("examdate", examdate);
                            i.putExtra("examtime", examtime);
                            i.putExtra("lastentry", lastentry);
                            mContext.startActivity(i);

                         }

                    } catch (JSONException e1) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e1.printStackTrace();
                    }
                }
            }
        }, hashMap);
        obj.execute(Base_url_service.BaseUrl + Base_url_service.studentsetdetail);
    }
    /**
     * Requests the solution and analysis rows for the clicked course, using the courseid the click
     * put in hashMap. It then opens Solactivitty with key "filter".
     */
    public void sol_and_analysisy_content() {
        ArrayList<String> date = new ArrayList<>();
        ArrayList<String> packageid = new ArrayList<>();
        ArrayList<String> packagename = new ArrayList<>();
        ArrayList<String> setid = new ArrayList<>();
        ArrayList<String> setno = new ArrayList<>();
        ArrayList<String> coursename = new ArrayList<>();
        ArrayList<String> VIEWANALYSYS = new ArrayList<>();
        ArrayList<String> START = new ArrayList<>();
        ArrayList<String> Purchageid = new ArrayList<>();
        ArrayList<String> purchasedate = new ArrayList<>();

        date.clear();
        packageid.clear();
        packagename.clear();
        setid.clear();
        setno.clear();
        coursename.clear();
        VIEWANALYSYS.clear();
        START.clear();
        Purchageid.clear();
        purchasedate.clear();

        Web_Json obj = new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String response) {
                Log.e("resopnse_by er==", response);
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);
                        // Same reset as in the test request: an empty array leads to Solactivitty
                        // with empty lists.
                        error = "";
                        for (int i = 0; i < jarray.length(); i++) {
                            try {
                                JSONObject json = jarray.getJSONObject(i);
                                // Non-error rows add one entry to each of the ten lists. A row
                                // with a missing field is logged by the catch below and skipped.
                                error = json.getString("error");
                                if (error.contains("true")) {
                                    msgs = json.getString("message");
                                    results = json.getString("result");
                                } else {
                                    msgs = json.getString("message");
                                    results = json.getString("result");
                                    date.add(json.getString("date"));
                                    packageid.add(json.getString("packageid"));
                                    packagename.add(json.getString("packagename"));
                                    setid.add(json.getString("setid"));
                                    setno.add(json.getString("setno"));
                                    START.add(json.getString("START"));
                                    VIEWANALYSYS.add(json.getString("VIEWANALYSYS"));
                                    coursename.add(json.getString("coursename"));
                                    purchasedate.add(json.getString("purchasedate"));
                                    Purchageid.add(json.getString("Purchageid"));
                                 }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {

                            // Unlike the test request, this path finishes the host screen after
                            // launching, which removes the course list from the back stack.
                            Intent i = new Intent(mContext, Solactivitty.class);
                            i.putExtra("key", "filter");
                            i.putExtra("date", date);
                            i.putExtra("packageid", packageid);
                            i.putExtra("packagename", packagename);
                            i.putExtra("setid", setid);
                            i.putExtra("setno", setno);
                            i.putExtra("VIEWANALYSYS", VIEWANALYSYS);
                            i.putExtra("coursename", coursename);
                            i.putExtra("purchasedate", purchasedate);
                            i.putExtra("Purchageid", Purchageid);
                            i.putExtra("START", START);
                            mContext.startActivity(i);
                            mContext.finish();
                         }

                    } catch (JSONException e1) {
                        // A response that is not a JSON array shows the generic jexceptionmsg
                        // text.
                        new AlertDialog.Builder(mContext)
                                .setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e1.printStackTrace();
                    }
                }
            }
        }, hashMap);
        obj.execute(Base_url_service.BaseUrl + Base_url_service.solutionandanalasissedetail);
    }
}
