/*
 * Shows online test packages in a list and lets the user open a package's details or add it to the
 * cart. Each row is built from the Onlinepackagemodel at its position. The row's text view opens
 * Add_online_test_package with the strings the row displays. The row's button puts device, user,
 * package and amount into a shared map and sends it with Web_Json. The JSON reply sets the stored
 * cart count in UserInfo and updates the cart TextView the host screen supplied.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.onlinetest_package.Onlinepackagemodel;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Buy_online_test_package_Adapter extends BaseAdapter {
    /**
     * Reassigned on every bind and every click, so it only holds the most recently touched row;
     * the click handlers re-read itemlist.get(position) instead of relying on it.
     */
    Onlinepackagemodel onlinepackagemodel;
    ArrayList<Onlinepackagemodel> itemlist;
    private Activity mContext;
    LayoutInflater inflate;
    UserInfo userInfo;
    /**
     * error, msgs, results and add_cartcount are written by add_to_cart_response and are not reset
     * between requests.
     */
    String add_cartcount, error, results, msgs, complainresponse,img;
    /**
     * One map serves every add-to-cart request; each button click overwrites the same four keys
     * before sending, so only the clicked row's values go out.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Cart badge owned by the host activity; this adapter rewrites its text after a successful
     * add.
     */
    TextView cartcount;

    public Buy_online_test_package_Adapter(Activity mContext, ArrayList<Onlinepackagemodel> itemlist, TextView cartcount) {
        this.mContext = mContext;
        this.itemlist = itemlist;
        this.cartcount = cartcount;
        inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The row id is simply the position, so ids are not stable if itemlist changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        onlinepackagemodel = itemlist.get(position);
        userInfo = new UserInfo(mContext);

        // A new row is inflated on every call and the recycled view argument is ignored, so all
        // findViewById lookups repeat per bind; the tag set below is not read back in this class.
        final View buy_listview = inflate.inflate(R.layout.buytest_design, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder();


        viewHolder.testheading = (TextView) buy_listview.findViewById(R.id.testheading);
        viewHolder.buytest_aviailablety = (TextView) buy_listview.findViewById(R.id.buytest_aviailablety);
        viewHolder.price_with_out_consession = (TextView) buy_listview.findViewById(R.id.price_with_out_consession);
        viewHolder.price_withconsession = (TextView) buy_listview.findViewById(R.id.price_withconsession);
        viewHolder.total_test_count = (TextView) buy_listview.findViewById(R.id.total_test_count);
        viewHolder.testdescription = (TextView) buy_listview.findViewById(R.id.testdescription);
        viewHolder.total_test_countlayout = (LinearLayout) buy_listview.findViewById(R.id.total_test_countlayout);
        viewHolder.mlinear1 = (LinearLayout) buy_listview.findViewById(R.id.total_test_countlayout);
        viewHolder.buttonclick = (Button) buy_listview.findViewById(R.id.buttonclick);
        viewHolder.pacakge_id = (TextView) buy_listview.findViewById(R.id.pacakge_id);
        viewHolder.add_tv = (TextView) buy_listview.findViewById(R.id.add_tv);
        buy_listview.setTag(viewHolder);


        viewHolder.testheading.setText(onlinepackagemodel.getPackagename());
        viewHolder.buytest_aviailablety.setText("Available till : " + onlinepackagemodel.getExpirydate());
        viewHolder.price_with_out_consession.setText(onlinepackagemodel.getTotalprice());
        viewHolder.price_withconsession.setText(onlinepackagemodel.getDiscountamount());
        viewHolder.total_test_count.setText("TOTAL TESTS  :  " + onlinepackagemodel.getNooftotalset());
        viewHolder.pacakge_id.setText(onlinepackagemodel.getPackageid());
        viewHolder.testdescription.setText(onlinepackagemodel.getPackageinfo().replace("n","\n"));
        // The displayed description is the package info with every line break padded by spaces,
        // e.g. "a\nb" becomes "a \n b"; this call sets the text that stays.
        viewHolder.testdescription.setText(onlinepackagemodel.getPackageinfo().replace("\n"," \n "));
        viewHolder.buttonclick.setText(mContext.getResources().getString(R.string.add_cart));
        // The detail screen receives the row's formatted strings rather than raw model values,
        // e.g. "TOTAL TESTS  :  5" and "Available till : " plus the expiry date.
        viewHolder.add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("testdescription",viewHolder.testdescription.getText().toString());
                // position is captured as final at bind time, so the click always refers to the
                // row this view was built for.
                onlinepackagemodel = itemlist.get(position);

                Intent intent = new Intent(mContext, Add_online_test_package.class);
                intent.putExtra("type", "Buy");
                intent.putExtra("testheading", viewHolder.testheading.getText().toString());
                intent.putExtra("buytest_aviailablety", viewHolder.buytest_aviailablety.getText().toString());
                intent.putExtra("price_with_out_consession", viewHolder.price_with_out_consession.getText().toString());
                intent.putExtra("price_withconsession", viewHolder.price_withconsession.getText().toString());
                intent.putExtra("total_test_count", viewHolder.total_test_count.getText().toString());
                intent.putExtra("testdescription", viewHolder.testdescription.getText().toString());
                intent.putExtra("pacakge_id", viewHolder.pacakge_id.getText().toString());
                mContext.startActivity(intent);

            }
        });
        viewHolder.buttonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlinepackagemodel = itemlist.get(position);

                hashMap.put("deviceid", userInfo.Deviceid());
                hashMap.put("userid", userInfo.UserId());
                hashMap.put("packageid", onlinepackagemodel.getPackageid());
                // The amount sent is the discount amount, the same value shown in
                // price_withconsession, not the total price.
                hashMap.put("packageamount", onlinepackagemodel.getDiscountamount());
                // The request must be sent only after all four keys are put, because
                // add_to_requestapi reads the shared map.
                add_to_requestapi();

            }
        });
        return buy_listview;
    }

    /**
     * Only groups the views found in getView; available and attempt are never assigned here.
     */
    class ViewHolder {
        TextView available, attempt, testheading, buytest_aviailablety, price_with_out_consession, price_withconsession, total_test_count, testdescription, pacakge_id, add_tv;
        LinearLayout total_test_countlayout, mlinear1;
        Button buttonclick;

    }

    public void add_to_requestapi() {
            // The reply arrives through the success callback and goes straight to
            // add_to_cart_response.
            new Web_Json(mContext, new RequestCallbacks() {

                @Override
                public void success(String result) {
                    add_to_cart_response(result);
                }
            }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.insertPACKAGETAMPARAYFORCARD);

    }

    /**
     * Expects a JSON array of objects with "error", "message" and "result", plus "SNO" when error
     * is not true. Each element overwrites the shared fields, so the last element that parsed
     * decides what is shown.
     */
    private void add_to_cart_response(String result) {
        Log.e("resopnse_by er==", result);

        String jsonstring = result;
        if (jsonstring != null) {
            try {
                // A reply that is not a JSON array jumps to the JSONException branch and its
                // generic dialog.
                JSONArray jsonArray = new JSONArray(jsonstring);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        //if error is true
                        if (error.contains("true")) {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                        } else {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            add_cartcount = jsonObject.getString("SNO");
                            // SNO is taken as the user's new cart count, e.g. "3" stores 3.
                            userInfo.cart_count(Integer.parseInt(add_cartcount));
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // error is null only when no element has ever had its "error" read, e.g. the first
                // reply is an empty array; nothing is shown then.
                if (error == null) {
                    return;
                }
                if (error.contains("true")) {
                    new AlertDialog.Builder(mContext)
                            .setTitle(msgs)
                            .setMessage(results)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })

                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    // On success the count is stored again and the badge is filled from UserInfo,
                    // not from SNO directly. So a SNO of "4" shows "4", and a bad SNO leaves the
                    // previous stored count on the badge.
                    Toast.makeText(mContext, results, Toast.LENGTH_SHORT).show();
                    try {
                        userInfo.cart_count(Integer.parseInt(add_cartcount));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    cartcount.setText(String.valueOf(userInfo.cart_count()));


                }
            } catch (JSONException e) {
                // Covers only whole-reply parse failures; the title is left blank and the message
                // comes from the jexceptionmsg string resource.
                new AlertDialog.Builder(mContext)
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


}
