/*
 * Binds each cart row to a list item and removes an entry from the cart on the server when that
 * row's button is clicked. getView fills the row's texts and image from the model at its position.
 * The click puts the row's user id, tempnumber and sno into the shared hashMap, then calls
 * delete_item_from_cart_requestapi. That method sends hashMap through Web_Json to the delete
 * endpoint and parses the JSON array reply into ten parallel lists. It stores the cart count and
 * order id in UserInfo, then starts either Buy_cart_Activity_step1 or a fresh AddcartActivity,
 * finishing the host activity in both cases.
 */
package com.galbetor.Pracdemia.cart_package;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.buy_package.Buy_cart_Activity_step1;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Add_to_cart_Adapter extends BaseAdapter {
    LayoutInflater inflate;
    /**
     * Request parameters for the delete call. One map is shared by every row, so each click
     * overwrites the same three keys before the request is built from it.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    ArrayList<Add_to_cart_model> itemlist = new ArrayList<>();
    Activity mContext;
    /**
     * Holds whichever row was bound or clicked last, not a fixed row. It is reassigned in getView
     * and again in the click handler.
     */
    Add_to_cart_model add_to_cart_model;
    UserInfo userInfo;
    ArrayList<String> tittle, menuid;
    int global_position;
    String img;
    /**
     * Set by the reply parse. error, msgs and results keep the values of the last array element
     * read, and the branch after the loop depends on error.
     */
    String error, msgs, results, categoryid;
    /**
     * Quantity of the last row in the reply that got as far as the parse.
     */
    int cart_count_no;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show on the next
     * getView. The context must be an Activity because the delete reply calls finish on it.
     */
    public Add_to_cart_Adapter(ArrayList<Add_to_cart_model> itemlist, Activity mContext) {
        this.itemlist = itemlist;
        this.mContext = mContext;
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
        // The position doubles as the id, so an id only identifies an entry while the list order
        // stays the same.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Loads the model at this position into the shared field. It also builds a UserInfo that
        // the click handler later reads the user id from.
        add_to_cart_model = itemlist.get(position);
        userInfo = new UserInfo(mContext);

        // Inflates a new row on every call, overwriting the incoming view. The ViewHolder is
        // attached only as the row's tag.
        view = inflate.inflate(R.layout.cart_item_design, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.testheading = (TextView) view.findViewById(R.id.testheading);
        viewHolder.price_withconsession = (TextView) view.findViewById(R.id.price_withconsession);
        viewHolder.buttonclick = (Button) view.findViewById(R.id.buttonclick);
        viewHolder.quantity = (TextView) view.findViewById(R.id.quantity);
        viewHolder.imageView = (ImageView) view.findViewById(R.id.imageView);
        view.setTag(viewHolder);

        viewHolder.testheading.setText(add_to_cart_model.getPackagename());
        viewHolder.price_withconsession.setText(add_to_cart_model.getPackageamount());
        viewHolder.quantity.setText(add_to_cart_model.getNoofpackage());

        // The image value must be non-null. The exact string "0" selects the bundled default
        // drawable, and any other value is handed to Glide as the image source.
        if (add_to_cart_model.getProductimage().equals("0")) {
            viewHolder.imageView.setBackground(mContext.getResources().getDrawable(R.drawable.bsc_default_test));
        } else {
            // Glide shows image_loading until the load ends and error_loading if it fails, with
            // the size overridden to 100 by 150.
            Glide.with(mContext).load(add_to_cart_model.getProductimage()).fitCenter().override(100, 150).centerCrop()
                    .crossFade().placeholder(R.drawable.image_loading)
                    .error(R.drawable.error_loading).into(viewHolder.imageView);
        }
        viewHolder.buttonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rereads the item from the captured position, because by the time of the click
                // the shared field may hold another row's model.
                add_to_cart_model = itemlist.get(position);
                hashMap.put("userid", userInfo.UserId());
                hashMap.put("tempnumber", add_to_cart_model.getTempnumber());
                // The row's sno is sent under the key Purchagetype.
                hashMap.put("Purchagetype", add_to_cart_model.getSno());
                delete_item_from_cart_requestapi();
            }
        });
        return view;
    }

    public void delete_item_from_cart_requestapi() {
        // Fresh local lists for each request. Each successful row appends once to every list, so
        // index i in all ten lists describes the same cart entry.
        final ArrayList<String> sno = new ArrayList<>();
        final ArrayList<String> packagename = new ArrayList<>();
        final ArrayList<String> packageid = new ArrayList<>();
        final ArrayList<String> packageamount = new ArrayList<>();
        final ArrayList<String> sessionId = new ArrayList<>();
        final ArrayList<String> userid = new ArrayList<>();
        final ArrayList<String> tempnumber = new ArrayList<>();
        final ArrayList<String> noofpackage = new ArrayList<>();
        final ArrayList<String> carddetail = new ArrayList<>();
        final ArrayList<String> productimage = new ArrayList<>();

        sno.clear();
        packagename.clear();
        packageid.clear();
        packageamount.clear();
        sessionId.clear();
        userid.clear();
        tempnumber.clear();
        noofpackage.clear();
        carddetail.clear();
        productimage.clear();
        userInfo = new UserInfo(mContext);

        // The callback parses the reply. The request goes out with hashMap to the base URL plus
        // usercarddeletepackage.
        new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String resopnse_by_er) {
                parseaboutbsc(resopnse_by_er);
            }

            private void parseaboutbsc(String resopnse_by_er) {
                Log.e("resopnse_by er==", resopnse_by_er);
                if (resopnse_by_er != null) {

                    try {
                        // A reply that is not a JSON array jumps to the alert in the outer catch.
                        // A failure inside one row is only printed, and the loop moves on to the
                        // next row.
                        JSONArray jsonArray = new JSONArray(resopnse_by_er);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonArray.getJSONObject(i);
                                error = jsonobject.getString("error");
                                // A row whose error contains "true" stores only message and
                                // result. Every other row also adds its fields to the lists.
                                if (error.contains("true")) {
                                    msgs = jsonobject.getString("message");
                                    results = jsonobject.getString("result");
                                } else {
                                    msgs = jsonobject.getString("message");
                                    results = jsonobject.getString("result");

                                    // Every row field is read once before any list grows, so a row
                                    // missing one of them adds to none of the lists.
                                    for (String key : new String[]{"sno", "packagename", "packageid", "packageamount", "sessionId", "userid", "tempnumber", "noofpackage", "carddetail", "productimage"}) {
                                        jsonobject.getString(key);
                                    }
                                    sno.add(jsonobject.getString("sno"));
                                    packagename.add(jsonobject.getString("packagename"));
                                    packageid.add(jsonobject.getString("packageid"));
                                    packageamount.add(jsonobject.getString("packageamount"));
                                    sessionId.add(jsonobject.getString("sessionId"));
                                    userid.add(jsonobject.getString("userid"));
                                    tempnumber.add(jsonobject.getString("tempnumber"));
                                    noofpackage.add(jsonobject.getString("noofpackage"));
                                    carddetail.add(jsonobject.getString("carddetail"));
                                    productimage.add(jsonobject.getString("productimage"));
                                    // Integer.parseInt throws on a non-numeric quantity. The row's
                                    // fields are already in the lists by then, but the catch skips
                                    // storing the order id for that row.
                                    cart_count_no = Integer.parseInt(jsonobject.getString("noofpackage"));

                                    // Read after the lists grow, so a row lacking orderid still
                                    // counts as a cart entry. Each successful row overwrites the
                                    // stored order id, leaving the last one.
                                    String orderid = jsonobject.getString("orderid");
                                    userInfo.orderid(orderid);
                                }
                                Log.e("orderid", userInfo.orderid());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Depends only on the error of the last element read. A reply ending in an
                        // error row resets the stored cart count to zero, shows result as a toast
                        // and moves to Buy_cart_Activity_step1.
                        if (error != null && error.contains("true")) {
                            userInfo.cart_count(0);
                            Toast.makeText(mContext, results, Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent(mContext, Buy_cart_Activity_step1.class);
                            mContext.startActivity(intent);
                            mContext.finish();

                        } else {
                            // The cart count is the sum of the quantities, not the number of rows.
                            // For example, quantities "2" and "1" store 3.
                            int number_cart = 0;
                            for (int i = 0; i < noofpackage.size(); i++) {
                                number_cart += (Integer.parseInt(noofpackage.get(i)));
                            }
                            userInfo.cart_count(number_cart);
                            Log.e("sessionId=", String.valueOf(sessionId));
                            Log.e("packagename =", String.valueOf(packagename));

                            // Restarts AddcartActivity with ten equal-length lists as extras, and
                            // it rebuilds its rows from them. Finishing the host removes the old
                            // cart screen.
                            Intent intent = new Intent(mContext, AddcartActivity.class);
                            intent.putExtra("sno", sno);
                            intent.putExtra("packagename", packagename);
                            intent.putExtra("packageid", packageid);
                            intent.putExtra("packageamount", packageamount);
                            intent.putExtra("sessionId", sessionId);
                            intent.putExtra("userid", userid);
                            intent.putExtra("tempnumber", tempnumber);
                            intent.putExtra("noofpackage", noofpackage);
                            intent.putExtra("carddetail", carddetail);
                            intent.putExtra("productimage", productimage);
                            mContext.startActivity(intent);
                            mContext.finish();
                        }
                    } catch (JSONException e) {
                        // Only a reply that fails to parse as an array reaches this alert. Its OK
                        // button does nothing beyond closing it.
                        new AlertDialog.Builder(mContext).setTitle("").setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.usercarddeletepackage);
    }

    /**
     * Groups one row's widgets. A new holder is created in each getView call and stored as the
     * row's tag.
     */
    class ViewHolder {
        TextView testheading, price_withconsession, quantity;
        Button buttonclick;
        ImageView imageView;
    }

}
