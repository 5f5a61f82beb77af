/*
 * Shows a RecyclerView row for each Onlinepackagemodel with its package name, and lets a button in
 * each row fetch solution-and-analysis set details and open Solactivitty with them. Every row's
 * button calls the same sol_and_analysisy_content. That method never uses the row's position or
 * model; it builds its request only from the stored UserInfo. The request callback writes the
 * error, msgs and results fields. It then either shows an alert or starts Solactivitty with ten
 * parallel string lists and finishes the host. The context must be an Activity, because both the
 * request and the finish call cast it.
 */
package com.galbetor.Pracdemia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.onlinetest_package.Onlinepackagemodel;
import com.galbetor.Pracdemia.onlinetest_package.sol_analysis.Solactivitty;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SolutionandAnylysis_Adapter extends RecyclerView.Adapter<SolutionandAnylysis_Adapter.MyViewHolder> {
    Context context;
    /**
     * Backing list for the rows, read by getItemCount and onBindViewHolder; the adapter keeps the
     * caller's list reference, so the caller must notify the adapter after changing it.
     */
    List<Onlinepackagemodel> getDataAdapter;
    /**
     * Written by the request callback: error ends up holding the error string of the last array
     * element read, and msgs and results become the alert's title and message.
     */
    String error, msgs, results;
    UserInfo userInfo;

    public SolutionandAnylysis_Adapter(Context context, List<Onlinepackagemodel> getDataAdapter) {

        super();
        this.context = context;
        this.getDataAdapter = getDataAdapter;

    }

    @Override
    public SolutionandAnylysis_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Passing parent with attachToRoot false applies the row layout's params without adding
        // the view, since RecyclerView attaches it itself.
        View view1 = layoutInflater.inflate(R.layout.setwise_design, parent, false);

        SolutionandAnylysis_Adapter.MyViewHolder viewHolder = new SolutionandAnylysis_Adapter.MyViewHolder(view1);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(SolutionandAnylysis_Adapter.MyViewHolder Viewholder, final int position) {
        userInfo = new UserInfo(context);
        final Onlinepackagemodel getDataAdapter1 = getDataAdapter.get(position);
        Viewholder.newcomplain.setText(getDataAdapter1.getPackagename());
        // A tap on the row itself does nothing; only the button inside the row starts a request.
        Viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return getDataAdapter.size();
    }

    /**
     * Only newcomplain and btn_view are looked up, so newcompliandate, viewBackground and
     * viewForeground stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView newcomplain, newcompliandate;
        public RelativeLayout viewBackground, viewForeground;
        Button btn_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            newcomplain = (TextView) itemView.findViewById(R.id.coursename);
            btn_view=itemView.findViewById(R.id.buttonclick);
            // Set once when the holder is created rather than on each bind; the handler takes no
            // row data, so a recycled holder still triggers the same request.
            btn_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sol_and_analysisy_content();
                }
            });

        }
    }
    /**
     * Every call builds fresh lists and a fresh UserInfo, so nothing from an earlier tap carries
     * over into the next launch of Solactivitty.
     */
    private void sol_and_analysisy_content() {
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
        userInfo = new UserInfo(context);

        // courseid is always sent as "0", while userid and Purchageid come from the stored
        // UserInfo.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userInfo.UserId());
        params.put("courseid", "0");
        params.put("Purchageid", userInfo.Purchageid());
             // The cast throws ClassCastException if the adapter was built with a context that is
             // not an Activity; the callback's finish call relies on the same cast.
             new Web_Json((Activity) context, new RequestCallbacks() {
            @Override
            public void success(String resopnse) {


                parseaboutbsc(resopnse);
            }

            private void parseaboutbsc(String resopnse) {
                Log.e("resopnse_by er==", resopnse);

                try {

                    // A null response skips all parsing, so neither a dialog nor navigation
                    // follows.
                    if (resopnse != null) {
                        // Throws JSONException if the text is not a JSON array, which jumps to the
                        // catch that shows the jexceptionmsg alert.
                        JSONArray jsonArray = new JSONArray(resopnse);
                        // Reset before the loop, so an empty array leaves error as "", which fails
                        // the check after the loop and opens Solactivitty with ten empty lists.
                        error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);


                                // Each element overwrites error. For example, elements with error
                                // "false" and then "true" end in the alert even though the first
                                // element's fields were already collected.
                                error = jsonObject.getString("error");
                                if (error.contains("true")) {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");

                                } else {

                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");


                                        // The ten lists are appended in step, so index i in each
                                        // of them comes from the same element whenever all reads
                                        // of that element succeed.
                                        date.add( jsonObject.getString("date"));
                                        packageid.add(jsonObject.getString("packageid"));
                                        packagename.add(jsonObject.getString("packagename"));
                                        setid.add(jsonObject.getString("setid"));
                                        setno.add(jsonObject.getString("setno"));
                                        START.add(jsonObject.getString("START"));
                                        VIEWANALYSYS.add(jsonObject.getString("VIEWANALYSYS"));
                                        coursename.add(jsonObject.getString("coursename"));
                                        purchasedate.add( jsonObject.getString("purchasedate"));
                                        Purchageid.add(jsonObject.getString("Purchageid"));



                                }
                            } catch (Exception e) {
                                // An exception while reading one element is printed and the loop
                                // moves on to the next element; values already appended for that
                                // element stay in the lists.
                                e.printStackTrace();
                            }

                        }


                        // Decided by the last element read, not by whether any element reported an
                        // error.
                        if (error.contains("true")) {
                            new AlertDialog.Builder(context)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();


                        } else {
                            // Each ArrayList goes in through putExtra's Serializable overload
                            // under a key matching its JSON field, alongside a fixed "key" extra
                            // of "all".
                            Intent change_pass_intent = new Intent(context, Solactivitty.class);
                            change_pass_intent.putExtra("key", "all");
                            change_pass_intent.putExtra("date",date);
                            change_pass_intent.putExtra("packageid",packageid);
                            change_pass_intent.putExtra("packagename",packagename);
                            change_pass_intent.putExtra("setid",setid);
                            change_pass_intent.putExtra("setno",setno);
                            change_pass_intent.putExtra("VIEWANALYSYS",VIEWANALYSYS);
                            change_pass_intent.putExtra("coursename",coursename);
                            change_pass_intent.putExtra("purchasedate",purchasedate);
                            change_pass_intent.putExtra("Purchageid",Purchageid);
                            change_pass_intent.putExtra("START",START);
                            // Starts Solactivitty and then finishes the host activity, so the host
                            // is removed from the back stack.
                            context.startActivity(change_pass_intent);
                            ((Activity) context).finish();
                        }


                    }
                } catch (JSONException error) {
                    // The local JSONException named error hides the error field inside this block.
                    Log.e("exception", String.valueOf(error));
                    new AlertDialog.Builder(context)
                            .setTitle("exception")
                            .setMessage(R.string.jexceptionmsg)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                    error.printStackTrace();

                }


            }

        }, params).execute(Base_url_service.BaseUrl + Base_url_service.solutionandanalasissedetail);

    }

}
