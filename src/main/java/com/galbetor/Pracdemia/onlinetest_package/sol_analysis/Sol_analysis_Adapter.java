/*
 * Binds each purchased test set to a list row and sends one of two requests for it. A row shows
 * the course, set, purchase and attempt dates, and shows the package name only for "all" keys.
 * Each of the row's two buttons copies that row's ids into the shared hashMap and posts it. The
 * analysis request parses the reply into parallel per-subject lists, opens Result_display_activity
 * and finishes the host. The solution request reads a link, opens Postdetails with it and leaves
 * the host running. Both requests cast mContext to Solactivitty, so the adapter only works inside
 * that activity.
 */
package com.galbetor.Pracdemia.onlinetest_package.sol_analysis;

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
import android.widget.Button;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.ParallelLists;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.online_test_view.Result_display_activity;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.success_corner.post_detail_pack.Postdetails;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sol_analysis_Adapter  extends BaseAdapter {
    LayoutInflater inflate;
    ArrayList<Sol_analysis_model> itemlist = new ArrayList<>();
    Activity mContext;
    /**
     * Request parameters shared by both buttons and all rows; each click overwrites the same five
     * keys, so a request always carries the ids of the row clicked last.
     */
    HashMap<String,String> hashMap=new HashMap<>();
    /**
     * Written by whichever reply was parsed last; error decides between the alert dialog and
     * moving to the next screen.
     */
    String error,msgs,results,url;
    UserInfo userInfo;
    /**
     * Summary values for the whole attempt, taken from the last valid reply row and passed on to
     * the result screen.
     */
    String Rank,Score,quickAccuracy,HighestScore;
    public Sol_analysis_Adapter(Activity mContext, ArrayList<Sol_analysis_model> itemlist) {
        this.mContext=mContext;
        this.itemlist=itemlist;
        inflate = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Overwritten by every getView call, so after scrolling it holds the last bound row, not
     * necessarily the clicked one.
     */
    Sol_analysis_model solmodel;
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
    int global_position;
    ArrayList<String> tittle,menuid;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        solmodel=itemlist.get(position);

        userInfo=new UserInfo(mContext);

        convertView = (inflate).inflate(R.layout.sol_analysis_design, parent, false);
        final Sol_analysis_Adapter.ViewHolder holder=new Sol_analysis_Adapter.ViewHolder();
        holder.setname=(TextView)convertView.findViewById(R.id.setname);
        holder.purcahse_date=(TextView)convertView.findViewById(R.id.purcahse_date);
        holder.coursename=(TextView)convertView.findViewById(R.id.coursename);
        holder.packagename=(TextView)convertView.findViewById(R.id.packagename);
        holder.attempt_date=(TextView)convertView.findViewById(R.id.attempt_date);
        holder.analysis_bn=(Button)convertView.findViewById(R.id.analysis_bn);
        holder.sol_bn=(Button)convertView.findViewById(R.id.sol_bn);

        convertView.setTag(holder);
        holder.packagename.setText(solmodel.getPackagename());
        holder.coursename.setText(solmodel.getCoursename());
        holder.setname.setText(solmodel.getSetno());

        holder.purcahse_date.setText(" Purchase Date : "+solmodel.getPurchasedate());
        holder.attempt_date.setText("Attempt Date :"+solmodel.getDate());


        // Only items whose key contains "all" show their package name; any other key hides the
        // view with GONE so it takes no space.
        if (solmodel.getKey().contains("all")){
            holder.packagename.setVisibility(View.VISIBLE);
        }
        else {
            holder.packagename.setVisibility(View.GONE);
        }

        holder.analysis_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the item for this row's position, because the solmodel field may by now
                // point at another row bound later.
                solmodel = itemlist.get(position);

                hashMap.put("userid",userInfo.UserId());
                hashMap.put("Packageid",solmodel.getPackageid());
                hashMap.put("setid",solmodel.getSetid());
                hashMap.put("Purchageid",solmodel.getPurchageid());
                // Both requests always send subjectid "0".
                hashMap.put("subjectid","0");

            send_queston_ans();


            }
        });

        holder.sol_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                solmodel = itemlist.get(position);

                hashMap.put("userid",userInfo.UserId());
                hashMap.put("Packageid",solmodel.getPackageid());
                hashMap.put("setid",solmodel.getSetid());
                hashMap.put("Purchageid",solmodel.getPurchageid());
                hashMap.put("subjectid","0");



                onlinetest_requestapi();

            }
        });

        return convertView;
    }

    // API Request
    public void send_queston_ans() {



        ArrayList<String> subjectname = new ArrayList<>();
        ArrayList<String> seq = new ArrayList<>();
        ArrayList<String> marks = new ArrayList<>();
        ArrayList<String> Attempt = new ArrayList<>();
        ArrayList<String> Accuracy = new ArrayList<>();
        ArrayList<String> Time = new ArrayList<>();
        ArrayList<String> Staus = new ArrayList<>();
        ArrayList<String> cutofmarks = new ArrayList<>();

        subjectname.clear();
        seq.clear();
        marks.clear();
        Attempt.clear();
        Accuracy.clear();
        Time.clear();
        Staus.clear();
        cutofmarks.clear();

        new Web_Json((Solactivitty) mContext, new RequestCallbacks() {
            @Override
            public void success(String success) {
                parseaboutbsc(success);
            }
            private void parseaboutbsc(String success) {
                Log.e("resopnse_by er==", success);
                // A null reply is ignored, and an empty array leaves error null, so neither the
                // dialog nor the result screen appears.
                if (success != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(success);
                        // Reset so that the outcome after the loop comes only from this reply's
                        // rows.
                        error = null;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject c = jsonArray.getJSONObject(i);

                                // Each row sets error again, so the last row that has an error
                                // field decides the outcome. For example, with rows [false, true],
                                // the dialog is shown even though the first row's data was added.
                                error = c.getString("error");
                                if (error.contains("true")) {
                                    msgs = c.getString("message");
                                    results = c.getString("result");


                                }
                                else {
                                    msgs = c.getString("message");
                                    results = c.getString("result");


                                    subjectname.add(c.getString("subjectname"));
                                    seq.add(c.getString("seq"));
                                    marks.add(c.getString("marks"));
                                    Attempt.add(c.getString("Attempt"));
                                    Accuracy.add(c.getString("Accuracy"));
                                    Time.add(c.getString("Time"));
                                    Staus.add(c.getString("Staus"));
                                    cutofmarks.add(c.getString("cutofmarks"));
                                    // Rank, Score, quickAccuracy, HighestScore and url are
                                    // overwritten per row, so the last valid row wins.
                                    Rank=c.getString("Rank");
                                    Score=c.getString("Score");
                                    quickAccuracy=c.getString("quickAccuracy");
                                    HighestScore=c.getString("HighestScore");
                                    url=c.getString("url");
                                }
                            }catch (Exception e1){
                                // A missing field can stop a row partway, after some of the seven
                                // earlier lists got an entry but before cutofmarks did. Passing
                                // cutofmarks' size with those seven lists is meant to keep all
                                // eight the same length, so index i means the same subject in
                                // each.
                                ParallelLists.trim(cutofmarks.size(), subjectname, seq, marks, Attempt,
                                        Accuracy, Time, Staus);
                                e1.printStackTrace();
                            }
                        }
                        if (error != null && error.contains("true")) {
                            new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {

                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                        else if (error != null) {

                            // All eight lists go into the intent as Serializable ArrayList extras
                            // under the same names as the reply fields.
                            Intent intent = new Intent(mContext, Result_display_activity.class);
                            intent.putExtra("subjectname", subjectname);
                            intent.putExtra("seq", seq);
                            intent.putExtra("marks", marks);
                            intent.putExtra("Attempt", Attempt);
                            intent.putExtra("Accuracy", Accuracy);
                            intent.putExtra("Time", Time);
                            intent.putExtra("Staus", Staus);
                            intent.putExtra("cutofmarks", cutofmarks);
                            intent.putExtra("Rank", Rank);
                            intent.putExtra("Score", Score);
                            intent.putExtra("quickAccuracy", quickAccuracy);
                            intent.putExtra("HighestScore", HighestScore);
                            intent.putExtra("url", url);
                            mContext.startActivity(intent);
                            // Finishes the host activity, so back navigation from the result
                            // screen does not return to this list.
                            mContext.finish();
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        e.printStackTrace();
                    }
                }
            }
        }, hashMap).execute(Base_url_service.BaseUrl+Base_url_service.showanalysisdetail);

    }
    /**
     * Posts the same shared hashMap to the solution endpoint and expects the reply's "result"
     * field to hold a link, which it opens in Postdetails.
     */
    public void onlinetest_requestapi() {

        new Web_Json((Solactivitty) mContext, new RequestCallbacks() {
            @Override
            public void success(String success) {
                parseaboutbsc(success);
            }
            private void parseaboutbsc(String success) {
                Log.e("resopnse_by er==", success);
                if (success != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(success);
                        error = null;
                        // Cleared too, so a reply whose rows all fail or all report errors opens
                        // nothing.
                        url = null;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject c = jsonArray.getJSONObject(i);

                                error = c.getString("error");
                                if (error.contains("true")) {
                                    msgs = c.getString("message");
                                    results = c.getString("result");


                                }
                                else {
                                    msgs = c.getString("message");
                                    results = c.getString("result");


                                    // In a non-error row, "result" holds the link itself and is
                                    // kept apart from the message text.
                                    url = c.getString("result");

                                }
                            }catch (Exception e1){
                                e1.printStackTrace();
                            }
                        }
                        if (error != null && error.contains("true")) {
                            new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {

                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                        else if (url != null) {

                            // The returned link carries HTML-escaped ampersands
                            String url1=url.replace("amp;","");
                            // Removes every "amp;", so for example "a=1&amp;b=2" becomes
                            // "a=1&b=2". Any other text containing "amp;" is cut the same way.
                            Log.e("url_data",url1);
                            Intent intent=new Intent(mContext,Postdetails.class);
                            intent.putExtra("url",url1);
                            // Unlike the analysis path, the host is not finished here, so back
                            // returns to the list.
                            mContext.startActivity(intent);

                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        e.printStackTrace();
                    }
                }
            }
        }, hashMap).execute(Base_url_service.BaseUrl+Base_url_service.showsolution);


    }


    /**
     * Caches one row's views; since getView inflates a new row each time, it is only attached as
     * the row's tag.
     */
    class ViewHolder{
        TextView attempt_date,coursename,packagename,setname,purcahse_date;
        Button analysis_bn,sol_bn;
    }

}
