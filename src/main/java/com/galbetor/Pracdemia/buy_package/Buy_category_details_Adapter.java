/*
 * Lists category models as clickable rows and, on a click, fetches that category's packages and
 * opens Buy_online_Test_pacakage_step3 with them. getView shows each model's title and binds a
 * click handler that copies the row's menu id into the categoryid field, then calls
 * buy_online_test_packages_requestapi. That method reads the field, hands it to UserInfo and sends
 * it as the request parameter. The reply parser fills the shared msgs, results and error fields
 * and chooses between an alert dialog and the next screen from the last row's error value.
 */
package com.galbetor.Pracdemia.buy_package;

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
import com.galbetor.Pracdemia.courses_pack.coursesmodels.CourseAcivityModel;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Buy_category_details_Adapter extends BaseAdapter {
    Activity mContext;
    LayoutInflater inflate;
    /**
     * The constructor replaces this empty list with the caller's list object, so getCount follows
     * later changes the caller makes to that list.
     */
    ArrayList<CourseAcivityModel> itemlist = new ArrayList<CourseAcivityModel>();
    /**
     * Scratch field overwritten by every getView call; click handlers re-read their own row rather
     * than trusting it.
     */
    CourseAcivityModel marksmodel;
    UserInfo userInfo;
    int global_position;
    /**
     * categoryid carries a row click to the request method, which reads it at call time, so it
     * must be set before that method runs.
     */
    String msgs, results, error,categoryid,img;
    ArrayList<String> tittle,menuid;

    public Buy_category_details_Adapter(Activity mContext, ArrayList<CourseAcivityModel> itemlist) {
        this.mContext = mContext;
        this.itemlist = itemlist;
        inflate = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The id is the position, so it changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        marksmodel = itemlist.get(position);
        // A new row view is inflated on every call and the passed convertView is ignored, so this
        // method never reuses the holder stored as tag.
        convertView = inflate.inflate(R.layout.centernamebutton, parent, false);
        holder = new ViewHolder();
        holder.centername = convertView.findViewById(R.id.centername);
        convertView.setTag(holder);
        holder.centername.setText(marksmodel.getTittle());
        holder.centername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read by the captured position because marksmodel may hold whichever row
                // getView drew last; after drawing rows 0 to 5, tapping row 2 must still send row
                // 2's menu id.
                marksmodel = itemlist.get(position);
                categoryid=marksmodel.getMenuid();
                buy_online_test_packages_requestapi();
            }
        });

        return convertView;
    }
    class ViewHolder {
        TextView centername;
    }

    public void buy_online_test_packages_requestapi() {
        // The lists are local and captured by the callback, so each request fills fresh lists and
        // repeated taps never mix their results.
        ArrayList<String> categoryid_list = new ArrayList<>();
        ArrayList<String> packageid = new ArrayList<>();
        ArrayList<String> packagename = new ArrayList<>();
        ArrayList<String> coursename = new ArrayList<>();
        ArrayList<String> expirydate = new ArrayList<>();
        ArrayList<String> Nooftotalset = new ArrayList<>();
        ArrayList<String> Totalprice = new ArrayList<>();
        ArrayList<String> discountamount = new ArrayList<>();
        ArrayList<String> salerate = new ArrayList<>();
        ArrayList<String> Totalquestion = new ArrayList<>();
        ArrayList<String> totaltime = new ArrayList<>();
        ArrayList<String> quecount = new ArrayList<>();
        ArrayList<String> packageinfo = new ArrayList<>();
        categoryid_list.clear();
        packageid.clear();
        packagename.clear();
        coursename.clear();
        expirydate.clear();
        Nooftotalset.clear();
        Totalprice.clear();
        discountamount.clear();
        salerate.clear();
        Totalquestion.clear();
        totaltime.clear();
        quecount.clear();
        packageinfo.clear();
        userInfo = new UserInfo(mContext);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("categoryid",categoryid);

        // The category goes to UserInfo before the request starts, whatever the reply turns out to
        // be.
        userInfo.catogery_id(categoryid);

        new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String resultString) {
                parseaboutbsc(resultString);
            }

            private void parseaboutbsc(final String resultString) {
                Log.e("resopnse_by er==", resultString);
                if (resultString != null) {
                    try {
                        JSONArray array = new JSONArray(resultString);
                        // Reset because error is a field: a "true" from an earlier tap would
                        // otherwise make an empty reply show a stale dialog.
                        error = "";
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject jsonObject = array.getJSONObject(i);
                                error = jsonObject.getString("error");

                                if (error.contains("true")) {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");

                                } else {
                                    // A row missing message or result throws before any list grows
                                    // and is skipped after logging.
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                    categoryid_list.add(jsonObject.getString("categoryid"));
                                    packageid.add(jsonObject.getString("packageid"));
                                    packagename.add(jsonObject.getString("packagename"));
                                    coursename.add(jsonObject.getString("coursename"));
                                    expirydate.add(jsonObject.getString("expirydate"));
                                    Nooftotalset.add(jsonObject.getString("Nooftotalset"));
                                    Totalprice.add(jsonObject.getString("Totalprice"));
                                    discountamount.add(jsonObject.getString("discountamount"));
                                    salerate.add(jsonObject.getString("salerate"));
                                    packageinfo.add(jsonObject.getString("packageinfo"));
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // As in the activity's parsers, the last row decides: an empty array
                        // leaves error as "" and opens step3 with empty lists.
                        if (error.contains("true")) {
                            new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results)

                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            // Ten lists travel as extras under their own names, with
                            // categoryid_list holding the per-row category ids.
                            Intent intent = new Intent(mContext, Buy_online_Test_pacakage_step3.class);

                            intent.putExtra("categoryid_list", categoryid_list);
                            intent.putExtra("packageid", packageid);
                            intent.putExtra("packagename", packagename);
                            intent.putExtra("coursename", coursename);
                            intent.putExtra("expirydate", expirydate);
                            intent.putExtra("Nooftotalset", Nooftotalset);
                            intent.putExtra("Totalprice", Totalprice);
                            intent.putExtra("discountamount", discountamount);
                            intent.putExtra("salerate", salerate);
                            intent.putExtra("packageinfo", packageinfo);
                            mContext.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(mContext).setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }

            }
        }, map).execute(Base_url_service.BaseUrl + Base_url_service.buy_categorywisepackage);
    }
}
