/*
 * Shows one tappable title per CourseAcivityModel and routes each tap by the item's title, either
 * opening Postdetails on a fixed web page or fetching that category's products and opening
 * Caree_Product_by_categeory. getView builds the rows and attaches the click listeners. A click
 * stores the item's menu id in UserInfo and in the shared hashMap. product_requestapi then sends
 * that map to the career web service and parses the JSON reply in a RequestCallbacks callback. A
 * successful reply starts the product screen with six parallel string lists.
 */
package com.galbetor.Pracdemia.buy_package.bsc_career;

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
import android.widget.Toast;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_Career;
import com.galbetor.Pracdemia.courses_pack.coursesmodels.CourseAcivityModel;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json_Career;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.success_corner.post_detail_pack.Postdetails;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter whose rows are single TextViews; the click handling also performs the network request,
 * so it needs an Activity rather than a plain Context.
 */
public class BooksMagazinesCatageryAdapter extends BaseAdapter {
    Activity mContext;
    ArrayList<CourseAcivityModel> itemlist=new ArrayList<>();
    LayoutInflater inflate;
    ArrayList<String> menuid;
    ArrayList<String> tittle;
    int global_position;
    CourseAcivityModel marksmodel;

    String msgs;
    String results;
    String categoryid;
    String error;
    String img;
    UserInfo userInfo;


    /**
     * Stores the caller's list reference, so later changes to that list show in getCount once the
     * adapter is refreshed; the inflater is fetched once here.
     */
    public BooksMagazinesCatageryAdapter(Activity mContext, ArrayList<CourseAcivityModel> itemlist) {
        this.mContext= mContext;
        this.itemlist = itemlist;
        inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Row ids are plain positions, so they shift when items are inserted or removed.
        return position;
    }

    /**
     * Request parameters shared by every click; put overwrites "cat_id", so the map sent holds
     * only the most recently tapped category.
     */
    HashMap<String,String>hashMap=new HashMap<>();
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // marksmodel is one shared field, overwritten on every getView and every click, so it
        // holds whichever item was touched last.
        marksmodel = itemlist.get(position);
        // A fresh row is inflated on every call rather than reusing the recycled view passed in.
        view = inflate.inflate(R.layout.centernamebutton, viewGroup, false);
        final ViewHolder holder = new ViewHolder();
        holder.centername=(TextView)view.findViewById(R.id.centername);
        view.setTag(holder);
        holder.centername.setText(marksmodel.getTittle());

        // Fixed display titles for the third and fourth entries
        if (position==2){
            holder.centername.setText("BSC Correspondence Course");

        }

        if (position==3){
            holder.centername.setText("BSC Magazine (Subscription)");

        }

        holder.centername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the item from this row's captured position, because marksmodel may by
                // now point at a row bound later.
                marksmodel=itemlist.get(position);
                categoryid=marksmodel.getMenuid();
                userInfo=new UserInfo(mContext);
                hashMap.put("cat_id", marksmodel.getMenuid());
                // parseInt throws NumberFormatException for a non-numeric menu id, so a value such
                // as "12" works and "12a" would crash the tap.
                userInfo.menu_id(Integer.parseInt(marksmodel.getMenuid()));

                if (marksmodel.getTittle().contains("BSC Correspondence course")){

                    Intent intent=new Intent(mContext, Postdetails.class);
                    intent.putExtra("url","https://learning-portal.example/correspondence-course/");
                    mContext.startActivity(intent);
                }

                else if (marksmodel.getTittle().contains("BSC Magazine (subscription)")){

                    Intent intent=new Intent(mContext, Postdetails.class);
                    intent.putExtra("url","https://learning-portal.example/product-category/magazine/");
                    mContext.startActivity(intent);
                }


                else {
                    // Every title not matched above goes through the category product request.
                    product_requestapi();

                }

            }
        });
        return view;
    }

    class ViewHolder {
        TextView centername;
    }



    /**
     * Fills six parallel lists from the response; they are created per call, so two taps never
     * share results.
     */
    public void product_requestapi() {

        ArrayList<String> product_id = new ArrayList<>();
        ArrayList<String> less_price = new ArrayList<>();
        ArrayList<String> total_price = new ArrayList<>();
        ArrayList<String> description = new ArrayList<>();
        ArrayList<String> imgurl = new ArrayList<>();
        ArrayList<String> product_name = new ArrayList<>();


        product_id.clear();
        less_price.clear();
        total_price.clear();
        description.clear();
        imgurl.clear();
        product_name.clear();


        userInfo = new UserInfo(mContext);

        Web_Json_Career web_json_career = new Web_Json_Career(mContext, new RequestCallbacks() {


            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }


            // Logs the raw body, then parses it only when it is non-null.
            private void parseaboutbsc(String response) {
                Log.e("resopnse_by er==", response);

                if (response!=null){
                    if (response!=null) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            String aboutbsc = obj.getString("status");
                            String res_data = obj.getString("data");

                            Log.e("data",String.valueOf(res_data));
                            // Any status containing "success" passes; otherwise the "response"
                            // field is toasted, and if that key is missing the JSONException is
                            // caught and the jexceptionmsg dialog is shown.
                            if (aboutbsc.contains("success")) {
                                // The "data" field is read as a string and parsed again as an
                                // array, so a data value that is not a JSON array jumps to the
                                // catch below.
                                JSONArray jsonArray = new JSONArray(res_data);

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    // Errors are caught per element, so a bad element is skipped
                                    // partway. For example, an element missing "description" has
                                    // already added product_id, less_price and total_price, and
                                    // the lists then differ in length.
                                    try {

                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        product_id.add(jsonObject.getString("product_id"));
                                        less_price.add(jsonObject.getString("less_price"));
                                        total_price.add(jsonObject.getString("total_price"));
                                        description.add(jsonObject.getString("description"));
                                        imgurl.add(jsonObject.getString("imgurl"));
                                        product_name.add(jsonObject.getString("product_name"));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                                Log.e("product_id",String.valueOf(product_id));
                                Log.e("less_price",String.valueOf(less_price));
                                Log.e("total_price",String.valueOf(total_price));
                                Log.e("description",String.valueOf(description));
                                Log.e("imgurl",String.valueOf(imgurl));


                                // The ArrayList extras travel as Serializable values under these
                                // keys, which the product screen must read back by the same names.
                                Intent intent=new Intent(mContext, Caree_Product_by_categeory.class);
                                intent.putExtra("product_id",product_id);
                                intent.putExtra("less_price",less_price);
                                intent.putExtra("total_price",total_price);
                                intent.putExtra("description",description);
                                intent.putExtra("imgurl",imgurl);
                                intent.putExtra("product_name",product_name);
                                mContext.startActivity(intent);


                            } else {

                                Toast.makeText(mContext, obj.getString("response"), Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            // Shown for any JSONException, such as a non-JSON body, a missing
                            // "status", "data" or "response", or a non-array data value; the OK
                            // button only dismisses.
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

            }
        }, hashMap);
        // The endpoint is the base URL constant joined with the product-by-category path, and the
        // request parameters are the hashMap handed to the constructor above.
        web_json_career.execute(Base_url_Career.BaseUrl_Carerr + Base_url_Career.get_product_by_category);

    }
}
