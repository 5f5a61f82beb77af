/*
 * Shows one grid row per Onlinepackagemodel and turns the row's buttons into requests or screens.
 * The start-test and solution buttons put the user id and the row's purchase id into the shared
 * hashMap and into UserInfo, then post that map to a server endpoint. Each response parser reads a
 * JSON array, collects per-element fields into index-aligned lists, and either shows the server's
 * message in a dialog or opens the next activity with those lists as extras. The expand button
 * needs no request: it copies the model's fields straight into a TestDiscription intent. The three
 * parsers share the error, msgs and results fields declared at the end of the class.
 */
package com.galbetor.Pracdemia.onlinetest_package;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class OnlinePackageAdapter extends BaseAdapter {
   Onlinepackagemodel onlinepackagemodel_button;
    private Context mContext;
    ArrayList<Onlinepackagemodel> itemlist;
    /**
     * Holds the item last touched. Every getView call and every click overwrites it, which is why
     * each click handler reads it again from itemlist at its own captured position rather than
     * trusting its current value.
     */
    Onlinepackagemodel onlinepackagemodel;
    ViewHolder viewHolder;
    String img;
    UserInfo userInfo;
    String response = "";
    /**
     * A single map per adapter serves as the request body for all three requests. Keys are only
     * added or replaced, never removed, so "coursename" stays at "0" after a start-test click,
     * even for later solution requests.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    /**
     * The list is kept by reference, so getCount and getItem reflect any later change made to the
     * caller's list.
     */
    public OnlinePackageAdapter(Context c, ArrayList<Onlinepackagemodel> list) {
        mContext = c;
        itemlist = list;
    }

    @Override
    public int getCount() {
        return itemlist.size();
    }

    @Override
    public Object getItem(int i) {
        return itemlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids are not stable if the list is reordered.
        return i;
    }

    /**
     * Inflates a fresh row on every call instead of reusing convertView. It binds the text and
     * attaches three listeners, and each listener captures position and not the model object.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView = inflater.inflate(R.layout.student_online_test_dashboadrd, null, false);
        onlinepackagemodel = itemlist.get(position);
        viewHolder = new ViewHolder();
        viewHolder.close_info = gridView.findViewById(R.id.close_info);
        viewHolder.description_view = gridView.findViewById(R.id.description_view);
        viewHolder.layout_design = gridView.findViewById(R.id.layout_design);
        viewHolder.heading = gridView.findViewById(R.id.heading);
        viewHolder.buytest_aviailablety_short =  gridView.findViewById(R.id.buytest_aviailablety_short);
        viewHolder.price_with_out_consession_short =  gridView.findViewById(R.id.price_with_out_consession_short);
        viewHolder.price_withconsession_short = gridView.findViewById(R.id.price_withconsession_short);
        viewHolder.available_short = gridView.findViewById(R.id.available_short);
        viewHolder.attempt_short = gridView.findViewById(R.id.attempt_short);
        viewHolder.buttonclick_short= gridView.findViewById(R.id.buttonclick_short);
        viewHolder.maximizebutton= gridView.findViewById(R.id.maximizebutton);
        viewHolder.click_sol_analysis= gridView.findViewById(R.id.click_sol_analysis);


        gridView.setTag(viewHolder);
        // Zebra striping: rows 0, 2, 4 and so on get the lite_green background, while rows 1, 3
        // and so on keep the layout's own background.
        if (position % 2 == 0) {
            viewHolder.layout_design.setBackgroundResource(R.color.lite_green);
        }

        viewHolder.heading.setText(onlinepackagemodel.getPackagename());
        viewHolder.buytest_aviailablety_short.setText("Available till :"+onlinepackagemodel.getExpirydate());
        // The model's strings are shown as they are. No currency or number formatting happens
        // here, so the server's text is what the user sees.
        viewHolder.price_with_out_consession_short.setText(onlinepackagemodel.getTotalprice());
        viewHolder.price_withconsession_short.setText(onlinepackagemodel.getDiscountamount());
        viewHolder.available_short.setText(onlinepackagemodel.getBalance());
        viewHolder.attempt_short.setText(onlinepackagemodel.getATTEMPTED());
        // Start-test flow: fill the request map and UserInfo from this row's purchase id, then ask
        // the server for the package's test sets.
        viewHolder.buttonclick_short.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlinepackagemodel = itemlist.get(position);

                Log.e("packageid",onlinepackagemodel.getPurchageid());
                Log.e("postionn",String.valueOf(position));

                userInfo = new UserInfo(mContext);
                hashMap.put("userid", userInfo.UserId());
                hashMap.put("Purchageid",onlinepackagemodel.getPurchageid());
                // "coursename" is always sent as "0" on this path; the other buttons do not set
                // this key.
                hashMap.put("coursename","0");
                // The same purchase id goes to both UserInfo setters before the request starts, so
                // any screen opened later can read it from there.
                userInfo.Purchageid(onlinepackagemodel.getPurchageid());
                userInfo.test_packageid(onlinepackagemodel.getPurchageid());
                onlinetest_requestapi();

            }
        });
        // Solution flow: this matches the start-test button except for the "coursename" key, and
        // it calls the course-result endpoint instead of the set-detail one.
        viewHolder.click_sol_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext,"click sol & analysis ",Toast.LENGTH_SHORT).show();
                onlinepackagemodel = itemlist.get(position);

                Log.e("packageid",onlinepackagemodel.getPurchageid());
                Log.e("postionn",String.valueOf(position));

                userInfo = new UserInfo(mContext);
                hashMap.put("userid", userInfo.UserId());
                hashMap.put("Purchageid",onlinepackagemodel.getPurchageid());
                userInfo.Purchageid(onlinepackagemodel.getPurchageid());
                userInfo.test_packageid(onlinepackagemodel.getPurchageid());
                setwisesolution_requestapi();
            }
        });

        // Opens the description screen locally without a network call. Every extra comes from the
        // row's model, and the purchase id is sent under both the "pacakge_id" and the
        // "purcahse_id" keys.
        viewHolder.maximizebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlinepackagemodel = itemlist.get(position);

                Intent intent=new Intent(mContext,TestDiscription.class);
                intent.putExtra("type","Start test");
                intent.putExtra("testheading",onlinepackagemodel.getPackagename());
                intent.putExtra("buytest_aviailablety",onlinepackagemodel.getExpirydate());
                intent.putExtra("price_with_out_consession",onlinepackagemodel.getTotalprice());
                intent.putExtra("price_withconsession",onlinepackagemodel.getDiscountamount());

                intent.putExtra("testdescription",onlinepackagemodel.getPackageinfo());
                intent.putExtra("pacakge_id",onlinepackagemodel.getPurchageid());
                intent.putExtra("purcahse_id",onlinepackagemodel.getPurchageid());
                intent.putExtra("available",onlinepackagemodel.getBalance());
                intent.putExtra("attempt",onlinepackagemodel.getATTEMPTED());
                mContext.startActivity(intent);

            }
        });

        return gridView;
    }

    /**
     * Posts hashMap to the set-detail endpoint. It expects a JSON array whose elements each carry
     * "error", "message" and "result", and every non-error element also carries the 14 set fields.
     * Index i of each of the 14 lists then describes the same set, and the lists go to
     * Setwise_test_activity.
     */
    public void onlinetest_requestapi() {
        final ArrayList<String> packageid = new ArrayList<>();
        final ArrayList<String> packagename = new ArrayList<>();
        final ArrayList<String> coursename = new ArrayList<>();
        final ArrayList<String> setid = new ArrayList<>();
        final ArrayList<String> setno = new ArrayList<>();
        final ArrayList<String> START = new ArrayList<>();
        final ArrayList<String> examcategory = new ArrayList<>();
        final ArrayList<String> courseid = new ArrayList<>();
        final  ArrayList<String> timertype=new ArrayList<>();
        final  ArrayList<String> Purchageid=new ArrayList<>();
        final ArrayList<String> subjectname = new ArrayList<>(), examdate = new ArrayList<>(), examtime = new ArrayList<>(), lastentry = new ArrayList<>();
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
        // mContext must be an Onlinetest_Activity_Step1. Any other Context makes this cast throw
        // ClassCastException before the request is sent.
        Web_Json web_json = new Web_Json((Onlinetest_Activity_Step1) mContext, new RequestCallbacks() {
            @Override
            public void success(String resopnse_by_er) {
                parseaboutbsc(resopnse_by_er);
            }

            private void parseaboutbsc(String resopnse_by_er) {
                Log.e("resopnse_by er==", resopnse_by_er);
                if (resopnse_by_er != null) {
                    final JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(resopnse_by_er);
                        // Resetting before the loop means an empty array leaves error as "", takes
                        // the success branch, and opens Setwise_test_activity with 14 empty lists.
                        error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // A missing key makes getString throw, and the inner catch skips
                                // only that element. getString turns a boolean true into "true",
                                // so either a JSON boolean or a string passes the check below.
                                error = jsonObject.getString("error");
                                if (error.contains("true")) {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                }else {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                    // The lists grow in a fixed order, with lastentry last.
                                    // lastentry's size therefore counts only fully parsed
                                    // elements. Example: if element 2 fails at "courseid",
                                    // packageid through examcategory hold 2 entries, courseid
                                    // onward hold 1, and the catch trims all of them to 1.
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
                                // The lists this element already grew are cut back, so they stay
                                // aligned by index.
                                ParallelLists.trim(lastentry.size(), packageid, packagename,
                                        coursename, setid, setno, START, examcategory, courseid,
                                        timertype, Purchageid, subjectname, examdate, examtime);
                                e.printStackTrace();
                            }
                        }

                        // Only the error value of the last parsed element decides the branch. For
                        // example, with three elements where only the third has error "true", the
                        // dialog appears and the rows gathered from the first two are dropped.
                        if (error.contains("true")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            // The server's "message" becomes the title and its "result" the body.
                            // The OK listener is empty because the button's default dismissal is
                            // the only action.
                            builder.setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                }
                                            })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            // Each ArrayList<String> goes in through the Serializable putExtra
                            // overload. The receiving activity reads them back under these exact
                            // keys.
                            Intent intent=new Intent(mContext,Setwise_test_activity.class);
                            intent.putExtra("packageid",packageid);
                            intent.putExtra("packagename",packagename);
                            intent.putExtra("coursename",coursename);
                            intent.putExtra("setid",setid);
                            intent.putExtra("setno",setno);
                            intent.putExtra("START",START);
                            intent.putExtra("examcategory",examcategory);
                            intent.putExtra("courseid",courseid);
                            intent.putExtra("timertype",timertype);
                            intent.putExtra("Purchageid",Purchageid);
                            intent.putExtra("subjectname",subjectname);
                            intent.putExtra("examdate",examdate);
                            intent.putExtra("examtime",examtime);
                            intent.putExtra("lastentry",lastentry);
                            mContext.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                            }
                                        })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, hashMap);
        // The callback above runs only after a response arrives, so this method returns before any
        // dialog or activity appears.
        web_json.execute(Base_url_service.BaseUrl  + Base_url_service.studentsetdetail);
    }

    /**
     * Requests the student's course list with the same shared map. On success it opens
     * SetWisePacakgeDicription with key "Test" and two lists aligned by index: course names and
     * course ids.
     */
    public void setwiseonlinetest_requestapi() {

        final ArrayList<String> courseid = new ArrayList<>();
        final ArrayList<String> coursename = new ArrayList<>();

        coursename.clear();
        courseid.clear();
        Web_Json web_json = new Web_Json((Onlinetest_Activity_Step1) mContext, new RequestCallbacks() {
            @Override
            public void success(String resopnse_by_er) {
                parseaboutbsc(resopnse_by_er);
            }

            private void parseaboutbsc(String resopnse_by_er) {
                Log.e("resopnse_by er==", resopnse_by_er);
                if (resopnse_by_er != null) {
                    final JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(resopnse_by_er);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error = jsonObject.getString("error");
                                if (error.contains("true")) {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                }else {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                    coursename.add(jsonObject.getString("coursename"));
                                    courseid.add(jsonObject.getString("courseid"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (error.contains("true")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                }
                                            })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }else {
                            Intent intent=new Intent(mContext,SetWisePacakgeDicription.class);
                            // The "key" extra tells the shared description screen which flow
                            // opened it: "Test" here and "Sol" for the solution request.
                            intent.putExtra("key","Test");
                            intent.putExtra("coursename",coursename);
                            intent.putExtra("courseid",courseid);
                            mContext.startActivity(intent);

                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                            }
                                        })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, hashMap);
        web_json.execute(Base_url_service.BaseUrl  + Base_url_service.studentcoursedetailv);
    }


    /**
     * Solution-analysis request: it posts the shared map to the course-result endpoint and parses
     * the same course name and id pair as the test variant, but it opens SetWisePacakgeDicription
     * with key "Sol".
     */
    public void setwisesolution_requestapi() {

        final ArrayList<String> courseid = new ArrayList<>();
        final ArrayList<String> coursename = new ArrayList<>();

        coursename.clear();
        courseid.clear();
        Web_Json web_json = new Web_Json((Onlinetest_Activity_Step1) mContext, new RequestCallbacks() {
            @Override
            public void success(String resopnse_by_er) {
                parseaboutbsc(resopnse_by_er);
            }

            private void parseaboutbsc(String resopnse_by_er) {
                Log.e("resopnse_by er==", resopnse_by_er);
                if (resopnse_by_er != null) {
                    final JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(resopnse_by_er);
                        // Resetting here gives an empty array the success path, which opens the
                        // screen with empty course lists.
                        error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error = jsonObject.getString("error");
                                if (error.contains("true")) {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                }else {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                    coursename.add(jsonObject.getString("coursename"));
                                    courseid.add(jsonObject.getString("courseid"));

                                }
                            } catch (Exception e) {
                                // courseid is added after coursename, so its size counts complete
                                // elements. If coursename was added and then "courseid" threw,
                                // coursename is cut back from n+1 to n.
                                ParallelLists.trim(courseid.size(), coursename);
                                e.printStackTrace();
                            }
                        }

                        if (error.contains("true")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                }
                                            })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }else {

                            Log.e("key1=","Sol");
                            Intent intent=new Intent(mContext,SetWisePacakgeDicription.class);
                            intent.putExtra("key","Sol");
                            intent.putExtra("coursename",coursename);
                            intent.putExtra("courseid",courseid);
                            mContext.startActivity(intent);

                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                            }
                                        })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, hashMap);
        web_json.execute(Base_url_service.BaseUrl  + Base_url_service.studentresultcourse);
    }

    /**
     * Holds the views looked up in one row. It is attached as the row's tag, but getView always
     * builds a new holder rather than reading that tag back.
     */
    class ViewHolder{
        TextView packageid;
        Button close_info;
        RelativeLayout description_view,layout_design;
        TextView heading;
        TextView buytest_aviailablety_short;
        TextView price_with_out_consession_short;
        TextView price_withconsession_short;
        TextView available_short;
        TextView attempt_short;
        Button buttonclick_short,maximizebutton;
        TextView click_sol_analysis;
    }
    /**
     * Shared by all three response parsers, so they hold whatever the most recently parsed
     * response last wrote.
     */
    String  results, error = "", msgs;
}
