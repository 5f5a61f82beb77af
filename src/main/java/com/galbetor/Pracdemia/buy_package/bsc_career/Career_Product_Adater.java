/*
 * A RecyclerView adapter that shows a list of Onlinepackagemodel items as product rows, and can
 * also send one of them to a web service as a cart entry. Each bind fills a row with the item's
 * prices, package id and Glide-loaded image. Tapping a row opens Procduct_details with that item's
 * fields and closes the current activity. add_to_requestapi posts the most recently bound item and
 * hands the JSON reply to add_to_cart_response, which shows an alert or a toast and refreshes the
 * cart-count TextView. Both userInfo and onlinepackagemodel are set only in onBindViewHolder, so
 * at least one bind must run before add_to_requestapi is called.
 */
package com.galbetor.Pracdemia.buy_package.bsc_career;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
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

public class Career_Product_Adater extends  RecyclerView.Adapter<Career_Product_Adater.ViewHolder> {
    private Activity mContext;
    ArrayList<Onlinepackagemodel> itemlist;
    LayoutInflater inflate;
    UserInfo userInfo;
    /**
     * Shared by all rows and replaced on every bind and every row tap, so it holds the last item
     * touched, not any single row's item; add_to_requestapi reads whichever item that is.
     */
    Onlinepackagemodel onlinepackagemodel;
    TextView cartcount;
    /**
     * Set by add_to_cart_response; after a reply with several elements they hold the values from
     * the last element whose fields could be read.
     */
    String error, msgs, results, add_cartcount,img,complainresponse;



    /**
     * cartcount is the view that add_to_cart_response updates with the stored cart total after a
     * successful add.
     */
    public Career_Product_Adater(Activity mContext, ArrayList<Onlinepackagemodel> itemlist, TextView cartcount) {
        this.mContext = mContext;
        this.itemlist = itemlist;
        this.cartcount = cartcount;
       inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = inflate.inflate(R.layout.career_product_design, parent,false);
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A new UserInfo is made on every bind; add_to_requestapi and add_to_cart_response use it,
        // so they need a prior bind to find it non-null.
        userInfo = new UserInfo(mContext);
        onlinepackagemodel =itemlist.get(position);
        holder.price_with_out_consession.setText(onlinepackagemodel.getTotalprice());
        holder.price_withconsession.setText(onlinepackagemodel.getDiscountamount());
        holder.pacakge_id.setText(onlinepackagemodel.getPackageid());
        Glide
                .with(mContext)
                .load(onlinepackagemodel.getImageurl())
                .fitCenter()
                .override(80,95)
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.image_loading)
                .error(R.drawable.error_loading)
                .into(holder.book_image);

        // Makes the image square by copying its width into the height; if the width is
        // MATCH_PARENT or WRAP_CONTENT, that negative constant is also used for the height.
        int imageWidth= holder.book_image.getLayoutParams().width;
        holder.book_image.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth,imageWidth));
       holder.product_layout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Reads the shared field before the next line resets it, so the logged id belongs
               // to whichever item was bound or tapped last, which can be a different row.
               Log.e("product_id", onlinepackagemodel.getPackageid());
               // Reloads the item from the position captured at bind time, because later binds may
               // have pointed the shared field at another row.
               onlinepackagemodel =itemlist.get(position);
               Intent intent = new Intent(mContext, Procduct_details.class);
               intent.putExtra("imgurl", onlinepackagemodel.getImageurl());
               intent.putExtra("product_name", onlinepackagemodel.getCoursename());
               intent.putExtra("total_price", onlinepackagemodel.getTotalprice());
               intent.putExtra("discount_amount", onlinepackagemodel.getDiscountamount());
               intent.putExtra("discription", onlinepackagemodel.getPackageinfo());
               intent.putExtra("product_id", onlinepackagemodel.getPackageid());
               mContext.startActivity(intent);
               // Finishing removes this activity from the back stack, so pressing back in the
               // details screen does not return to this list.
               mContext.finish();

           }



       });




    }


    @Override
    public int getItemCount() {
        return itemlist.size();
    }

    /**
     * Looks up each row's child views once per inflated layout, so each bind only sets values on
     * the cached views.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView testheading,testdescription,price_with_out_consession,price_withconsession,total_test_count,
                pacakge_id;
        TextView buytest_aviailablety,add_tv,available;
        LinearLayout total_test_countlayout;
        ImageView book_image;
        Button buttonclick;
        RelativeLayout product_layout;
        TextView attempt;

        View v;

        public ViewHolder(View itemView) {
            super(itemView);
            testheading= (TextView)itemView.findViewById(R.id.testheading);
            buytest_aviailablety= (TextView)itemView.findViewById(R.id.buytest_aviailablety);
            price_with_out_consession=(TextView)itemView.findViewById(R.id.price_with_out_consession);
           price_withconsession=(TextView)itemView.findViewById(R.id.price_withconsession);
            total_test_count=(TextView)itemView.findViewById(R.id.total_test_count);
            testdescription=(TextView)itemView.findViewById(R.id.testdescription);
            total_test_countlayout=(LinearLayout) itemView.findViewById(R.id.total_test_countlayout);
            product_layout=(RelativeLayout) itemView.findViewById(R.id.product_layout);
            buttonclick=(Button)itemView.findViewById(R.id.buttonclick);
            pacakge_id=(TextView)itemView.findViewById(R.id.pacakge_id);
            add_tv=(TextView)itemView.findViewById(R.id.add_tv);
            book_image=(ImageView) itemView.findViewById(R.id.book_image);




        }



        @Override
        public void onClick(View v) {
            this.v = v;

        }


    }





    /**
     * Builds the form fields from the stored device and user ids and the last-bound item's package
     * id and discounted amount. It sends them through Web_Json to the cart-insert endpoint, and
     * the success callback passes the raw reply to add_to_cart_response.
     */
    public void add_to_requestapi() {

        HashMap<String, String> values = new HashMap<>();
        values.put("deviceid",  userInfo.Deviceid());
        values.put("userid",  userInfo.UserId());
        values.put("packageid",  onlinepackagemodel.getPackageid());
        values.put("packageamount",  onlinepackagemodel.getDiscountamount());
        new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String result) {
                add_to_cart_response(result);

            }
        }, values).execute(Base_url_service.BaseUrl + Base_url_service.insertPACKAGETAMPARAYFORCARD);
    }
    private void add_to_cart_response(String result) {
        Log.e("resopnse_by er==",result);
        // A null reply is ignored silently: no dialog, no toast, and the count is not changed.
        if(result!=null) {
            try {
                JSONArray jarray = new JSONArray(result);
                // Each element overwrites the shared reply fields; a bad element is logged by the
                // inner catch and skipped, and the loop continues with the next one.
                for (int i = 0; i < jarray.length(); i++) {
                    try {
                        JSONObject Jasonobject = jarray.getJSONObject(i);
                        error = Jasonobject.getString("error");
                        // This is a substring test, so any error value that contains "true" takes
                        // the error branch.
                        if (error.contains("true")) {
                            msgs = Jasonobject.getString("message");
                            results = Jasonobject.getString("result");
                        } else {
                            msgs = Jasonobject.getString("message");
                            results = Jasonobject.getString("result");
                            add_cartcount =Jasonobject.getString("SNO");
                            // SNO must be an integer string; otherwise parseInt throws
                            // NumberFormatException, which the inner catch logs, and the element
                            // is skipped.
                            userInfo.cart_count(Integer.parseInt(add_cartcount));


                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // The error/success choice uses only the error value left by the last element of
                // the loop.
                if (error.contains("true")) {
                    new AlertDialog.Builder(mContext)
                            .setTitle(msgs)
                            .setMessage(results)

                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                // The listener does nothing; pressing OK just closes the dialog.
                                public void onClick(DialogInterface dialog, int which) {


                                }
                            })


                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    Toast.makeText(mContext, results, Toast.LENGTH_SHORT).show();
                    // Stores SNO as the cart total and then reads it back for the badge; for
                    // example, SNO "3" stores 3 and the badge shows "3".
                    userInfo.cart_count(Integer.parseInt(add_cartcount));
                    cartcount.setText(String.valueOf(userInfo.cart_count()));
                }

            } catch (JSONException e1) {
                /*error dialog box*/
                new AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                // Reached only when the whole reply is not a JSON array; the user sees the generic
                // jexceptionmsg dialog and the cart count is left as it was.
                e1.printStackTrace();
            }

        }
    }
}
