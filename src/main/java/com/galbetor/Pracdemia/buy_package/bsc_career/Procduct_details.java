/*
 * Shows one product whose image, name, prices, description and id arrive as intent extras, and
 * lets the user pick a quantity, add the product to the server cart, open the cart, or go back to
 * the category list. The quantity lives only as text in item_no, and the add-to-cart request reads
 * every value back from the on-screen views. The cart badge shows the count kept in UserInfo,
 * which add-to-cart updates from the server reply. Each network call builds a parameter map, runs
 * Web_Json or Web_Json_Career against a base URL plus endpoint, and parses the reply in its
 * success callback.
 */
package com.galbetor.Pracdemia.buy_package.bsc_career;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_Career;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.cart_package.AddcartActivity;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.json.Web_Json_Career;
import com.galbetor.Pracdemia.onlinetest_package.Onlinepackagemodel;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Procduct_details extends AppCompatActivity {
    ImageButton button_back, shoping_cart_bn, search_bn, search_cancel;
    /**
     * item_no holds the chosen quantity as text; the plus, minus and add-to-cart handlers all
     * parse it, so it must always hold a plain integer string.
     */
    TextView toolbar_heading, cart_count,testheading,price_with_out_consession,price_withconsession,description,item_no;
    FrameLayout cart_layout;
    LinearLayout dashboard_searchbar_layout;
    View viewdivider;
    EditText editsearch;
    UserInfo userInfo;
    /**
     * error, msgs and results are shared by the reply parsers of the cart and add-to-cart calls;
     * each row overwrites them, so after a parse loop they hold the last row's values.
     */
    String count_cart,error,msgs,results;
    ImageView imgurl;
    Button positive_bn,negavtive_bn,add_to_cart_bn;
    /**
     * Product id from the launching intent, sent as productid when adding to cart;
     * product_requestapi declares a local list of the same name that hides this field.
     */
    String product_id;
    ArrayList<String> coursename,tittle, menuid, packagename, packageid,Purchageid,salerate,discountamount,productimage,expirydate,balance,ATTEMPTED,categoryid_list,Totalprice,Nooftotalset;
ArrayList<Onlinepackagemodel> online_test_list;
    /**
     * Values from the launching intent; imgurl_list is a single URL string, shown through Glide
     * and also sent as productimage when adding to cart.
     */
    String imgurl_list,product_name,total_price,discount_amount,discription;
TextView discription_txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setGUI must run after setContentView, since findViewById only finds views once the
        // layout is set, and before any of the setText calls below.
        setContentView(R.layout.activity_procduct_details);
        setGUI();
        userInfo=new UserInfo(this);
// Starting quantity; the minus handler never lowers it below this value.
item_no.setText("1");
        // Extras are read as strings; product_id and imgurl_list later pass through
        // String.valueOf, so a missing extra is sent to the server as the text "null".
        imgurl_list=getIntent().getStringExtra("imgurl");
        product_name=getIntent().getStringExtra("product_name");
        total_price=getIntent().getStringExtra("total_price");
        discount_amount=getIntent().getStringExtra("discount_amount");
        discription=getIntent().getStringExtra("discription");
        product_id=getIntent().getStringExtra("product_id");
        // Glide shows image_loading while the picture loads and tab_to_refresh if the load fails.
        Glide.with(Procduct_details.this).load(imgurl_list).placeholder(R.drawable.image_loading).error(R.drawable.tab_to_refresh).into(imgurl);
testheading.setText(product_name);
price_with_out_consession.setText(total_price);
price_withconsession.setText(discount_amount);
discription_txt.setText(discription);
        toolbar_heading.setText(userInfo.Username());
        toolbar_with_cat_and_cart_count();
        /*postive button click*/
        positive_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the shown quantity, adds one and writes it back, e.g. "3" becomes "4";
                // there is no upper limit here.
                int num=Integer.parseInt(item_no.getText().toString())+1;
                item_no.setText(String.valueOf(num));
            }
        });
        /*negative button click*/
        negavtive_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only lowers the quantity while it is above 1, e.g. "2" becomes "1", while "1"
                // stays "1".
                if (Integer.parseInt(item_no.getText().toString())>1)
                {int num=Integer.parseInt(item_no.getText().toString())-1;
                    item_no.setText(String.valueOf(num));
                }
            }
        });
        /*add to cart button click*/
        add_to_cart_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request uses whatever quantity and product values are on screen at the
                // moment of the tap.
                add_to_cart_requestapi();
            }
        });
    }
    /**
     * Binds every view field by id; userInfo is also created here and then created again in
     * onCreate.
     */
    private void setGUI() {
        userInfo=new UserInfo(Procduct_details.this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        cart_layout = (FrameLayout) findViewById(R.id.cart_layout);
        cart_count = (TextView) findViewById(R.id.cart_count);
        shoping_cart_bn = (ImageButton) findViewById(R.id.shoping_cart_bn);
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        editsearch = (EditText) findViewById(R.id.editsearch);
        viewdivider = (View) findViewById(R.id.viewdivider);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);
        imgurl=(ImageView)findViewById(R.id.imgurl);
        testheading=(TextView)findViewById(R.id.testheading);
        price_with_out_consession=(TextView)findViewById(R.id.price_with_out_consession);
        price_withconsession=(TextView)findViewById(R.id.price_withconsession);
        discription_txt=(TextView)findViewById(R.id.discription);
        positive_bn=(Button)findViewById(R.id.positive_bn);
        negavtive_bn=(Button)findViewById(R.id.negavtive_bn);
        add_to_cart_bn=(Button)findViewById(R.id.add_to_cart_bn);
        item_no=(TextView)findViewById(R.id.item_no);
    }

    /**
     * Wires the toolbar back, cart and search controls; it needs the views from setGUI and a
     * non-null userInfo, so it runs last in onCreate.
     */
    public void toolbar_with_cat_and_cart_count() {
        cart_layout.setVisibility(View.VISIBLE);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // count_cart keeps the stored count as text; the badge below reads UserInfo again instead
        // of using it.
        count_cart = String.valueOf(userInfo.cart_count());
        shoping_cart_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The empty check compares the badge text, not UserInfo: "0" shows a toast, and
                // any other text, including a count not yet refreshed, starts the cart request.
                if (cart_count.getText().toString().equals("0")) {
                    Toast.makeText(Procduct_details.this, " your cart is empty ,please add some item in your cart", Toast.LENGTH_SHORT).show();
                } else {
                    go_to_cart_requestapi();
                }
            }
        });
        cart_count.setText(String.valueOf(userInfo.cart_count()));
        toolbar_heading.setText(userInfo.Username());
        // The search button starts hidden, so its click handler can only run after search_cancel
        // makes it visible again.
        search_bn.setVisibility(View.GONE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_bn.setVisibility(View.GONE);
                viewdivider.setVisibility(View.GONE);
                Animation Aalpha = AnimationUtils.loadAnimation(Procduct_details.this, R.anim.alpha);
                Aalpha.reset();
                Animation animation = AnimationUtils.loadAnimation(Procduct_details.this, R.anim.slide_right_to_left_fast);
                Aalpha.reset();
                // Slides the search bar in, with the search button and divider already hidden.
                dashboard_searchbar_layout.startAnimation(animation);
                dashboard_searchbar_layout.setVisibility(View.VISIBLE);
            }
        });
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation Aalpha = AnimationUtils.loadAnimation(Procduct_details.this, R.anim.alpha);
                Aalpha.reset();
                Animation animation = AnimationUtils.loadAnimation(Procduct_details.this, R.anim.slide_left_to_right_fast);
                Aalpha.reset();
                dashboard_searchbar_layout.startAnimation(animation);
                search_bn.setVisibility(View.VISIBLE);
                viewdivider.setVisibility(View.VISIBLE);

                // The 700 ms delay lets the slide-out play before the bar is removed; the
                // visibility check skips hiding if the search button was tapped during the wait,
                // because that tap hides it again.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // hide the search bar once the slide animation has run
                        if (search_bn.getVisibility() == View.VISIBLE) {
                            dashboard_searchbar_layout.setVisibility(View.GONE);
                        }
                    }

                }, 700);


                // Returns true only for the Done action, marking it handled; any other editor
                // action returns false and gets default handling.
                editsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            handled = true;
                        }
                        return handled;
                    }
                });
            }
        });

    }

    /**
     * Back does not call super: it requests the category's product list, and this screen only
     * closes after a successful reply; on a failed status it shows a toast and stays open.
     */
    @Override
    public void onBackPressed() {
        product_requestapi();
    }
    /*go to cart request*/
    public void go_to_cart_requestapi() {
        // The fields packagename, packageid and productimage are replaced by new lists on each
        // call, so rows from an earlier call are never carried into the next cart screen.
        ArrayList<String> sno;
        ArrayList<String> packageamount, sessionId, userid, tempnumber, noofpackage, carddetail;
        sno = new ArrayList<>();
        packagename = new ArrayList<>();
        packageid = new ArrayList<>();
        packageamount = new ArrayList<>();
        sessionId = new ArrayList<>();
        userid = new ArrayList<>();
        tempnumber = new ArrayList<>();
        noofpackage = new ArrayList<>();
        carddetail = new ArrayList<>();
        productimage = new ArrayList<>();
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

        /*request json*/
        HashMap<String, String> map = new HashMap<String, String>();
        // The cart lookup sends only the user id from UserInfo.
        map.put("userid", userInfo.UserId());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String resopnse) {
                PParseaboutbsc(resopnse);

            }


            private void PParseaboutbsc(String resopnse) {
                Log.e("resopnse_by er==", resopnse);
                if (resopnse != null) {
                    try {
                        // The reply is expected as a JSON array with one row per cart item;
                        // because error is reset first, an empty array takes the success path and
                        // opens the cart screen with empty lists.
                        JSONArray jsonArray = new JSONArray(resopnse);
                        error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error = jsonObject.getString("error");
                                // Any error value containing the text "true" counts as a failure
                                // row, and such a row adds nothing to the lists.
                                if (error.contains("true")) {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                } else {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                    // Every row field is read once before any list grows, so a row
                                    // missing one of them adds to none of the lists.
                                    for (String key : new String[]{"sno", "packagename", "packageid", "packageamount", "sessionId", "userid", "tempnumber", "noofpackage", "carddetail", "productimage"}) {
                                        jsonObject.getString(key);
                                    }
                                    sno.add(jsonObject.getString("sno"));
                                    packagename.add(jsonObject.getString("packagename"));
                                    packageid.add(jsonObject.getString("packageid"));
                                    packageamount.add(jsonObject.getString("packageamount"));
                                    sessionId.add(jsonObject.getString("sessionId"));
                                    userid.add(jsonObject.getString("userid"));
                                    tempnumber.add(jsonObject.getString("tempnumber"));
                                    noofpackage.add(jsonObject.getString("noofpackage"));
                                    carddetail.add(jsonObject.getString("carddetail"));
                                    productimage.add(jsonObject.getString("productimage"));
                                    // orderid is read only after all ten lists have grown, and
                                    // each success row stores its own, so the last success row's
                                    // order id is the one kept in UserInfo.
                                    String orderid=jsonObject.getString("orderid");
                                    userInfo.orderid(orderid);
                                }
                                Log.e("orderid", userInfo.orderid());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The choice uses only the last row's error value, e.g. rows with "false"
                        // then "true" show the dialog even though the first row filled the lists.
                        if (error.contains("true")) {
                            /* PopUp() for error  true*/
                            new AlertDialog.Builder(Procduct_details.this).setTitle(msgs).setMessage(results).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            Log.e("sessionId=", String.valueOf(sessionId));
                            Log.e("packagename =", String.valueOf(packagename));
                            // Each list goes under its own key name; index i of every list belongs
                            // to the same cart row, which the receiving screen can rely on.
                            Intent intent_next = new Intent(Procduct_details.this, AddcartActivity.class);
                            intent_next.putExtra("sno", sno);
                            intent_next.putExtra("packagename", packagename);
                            intent_next.putExtra("packageid", packageid);
                            intent_next.putExtra("packageamount", packageamount);
                            intent_next.putExtra("sessionId", sessionId);
                            intent_next.putExtra("userid", userid);
                            intent_next.putExtra("tempnumber", tempnumber);
                            intent_next.putExtra("noofpackage", noofpackage);
                            intent_next.putExtra("carddetail", carddetail);
                            intent_next.putExtra("productimage", productimage);
                            startActivity(intent_next);
                        }

                    } catch (JSONException e) {
                        /* PopUp() for exception e error  */
                        new AlertDialog.Builder(Procduct_details.this).setTitle("").setMessage(getResources().getString(R.string.jexceptionmsg)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }

        }, map).execute(Base_url_service.BaseUrl + Base_url_service.usercarddetail);

    }

    /*add to cart*/
    public void add_to_cart_requestapi() {
        // Same list set-up as the cart request; packagename and packageid are again fresh field
        // lists for each call.
        ArrayList<String> sno;
        ArrayList<String> packageamount, sessionId, userid, tempnumber, noofpackage, carddetail;
        sno = new ArrayList<>();
        packagename = new ArrayList<>();
        packageid = new ArrayList<>();
        packageamount = new ArrayList<>();
        sessionId = new ArrayList<>();
        userid = new ArrayList<>();
        tempnumber = new ArrayList<>();
        noofpackage = new ArrayList<>();
        carddetail = new ArrayList<>();
        sno.clear();
        packagename.clear();
        packageid.clear();
        packageamount.clear();
        sessionId.clear();
        userid.clear();
        tempnumber.clear();
        noofpackage.clear();
        carddetail.clear();

        // A one-element array so the anonymous callback can write into it; it ends up holding the
        // SNO of the last success row, or null if there was none.
        final String[] add_cartcount = new String[1];
        /*request json*/
        HashMap<String, String> map = new HashMap<String, String>();
        // deviceid is always "0"; the product values are read back from the views, so the server
        // gets exactly what is displayed, e.g. Quantity "2" after one tap of plus.
        map.put("deviceid", "0");
        map.put("Productname", testheading.getText().toString());
        map.put("productid", String.valueOf(product_id));
        map.put("price", price_with_out_consession.getText().toString());
        map.put("Quantity",item_no.getText().toString());
        map.put("userid", userInfo.UserId());
        map.put("saleprice",price_withconsession.getText().toString());
        map.put("productdescription",discription_txt.getText().toString());
        map.put("productimage",String.valueOf(imgurl_list));
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String resopnse) {
                PParseaboutbsc(resopnse);

            }


            private void PParseaboutbsc(String resopnse) {
                Log.e("resopnse_by er==", resopnse);
                if (resopnse != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(resopnse);
                        error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error = jsonObject.getString("error");
                                if (error.contains("true")) {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                } else {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                    // Each success row's SNO is parsed and stored as the cart
                                    // count; a non-integer SNO throws NumberFormatException, which
                                    // the row catch below logs.
                                    add_cartcount[0] = jsonObject.getString("SNO");
                                    userInfo.cart_count(Integer.parseInt(add_cartcount[0]));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            /* PopUp() for error  true*/
                            new AlertDialog.Builder(Procduct_details.this).setTitle(msgs).setMessage(results).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            // This branch also runs for an empty array; then add_cartcount[0] is
                            // null, Integer.parseInt throws NumberFormatException, the catch logs
                            // it and the badge keeps the old count. With SNO "3" the stored count
                            // and the badge both become 3.
                            Toast.makeText(Procduct_details.this, results, Toast.LENGTH_SHORT).show();
                            try {
                                userInfo.cart_count(Integer.parseInt(add_cartcount[0]));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // The badge is refreshed from UserInfo, not straight from the reply,
                            // so it shows whatever count the parse managed to store.
                            cart_count.setText(String.valueOf(userInfo.cart_count()));
                        }

                    } catch (JSONException e) {
                        /* PopUp() for exception e error  */
                        new AlertDialog.Builder(Procduct_details.this).setTitle("").setMessage(getResources().getString(R.string.jexceptionmsg)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }

        }, map).execute(Base_url_service.BaseUrl + Base_url_service.insertcarrerproductFORCARD);

    }
    /**
     * Fetches the products for the category stored in UserInfo and, on success, reopens the
     * category product screen with them; onBackPressed uses it in place of the default back
     * behaviour.
     */
    public void product_requestapi()
    {
        // These locals hide the fields product_id, total_price, imgurl and product_name, so inside
        // this method those names refer to the new lists.
        ArrayList<String >product_id;
        ArrayList<String>less_price;
        ArrayList<String> total_price;
        ArrayList<String>description;
        ArrayList<String> imgurl;
        ArrayList<String> product_name;
        product_id=new ArrayList<>();
        less_price=new ArrayList<>();
        total_price=new ArrayList<>();
        description=new ArrayList<>();
        imgurl=new ArrayList<>();
        product_name=new ArrayList<>();
        product_id.clear();
        less_price.clear();
        total_price.clear();
        description.clear();
        imgurl.clear();
        product_name.clear();
        /*request json*/
        HashMap<String, String> map = new HashMap<String, String>();

        // The category id comes from userInfo.menu_id(), so the list shown is for whichever
        // category was last stored there.
        map.put("cat_id", String.valueOf(userInfo.menu_id()));
        new Web_Json_Career(this, new RequestCallbacks() {
            @Override
            public void success(String resopnse) {
                PParseaboutbsc(resopnse);

            }


            private void PParseaboutbsc(String resopnse) {
                Log.e("resopnse_by er==", resopnse);
                if (resopnse != null) {
                    if (resopnse != null) {
                        try {
                            // The reply is a JSON object; "data" is read as a string and parsed
                            // again as an array only when status contains "success".
                            JSONObject jsonObject = new JSONObject(resopnse);
                            String status = jsonObject.getString("status");
                            String data = jsonObject.getString("data");
                            Log.e("data", String.valueOf(data));
                            if (status.contains("success")) {
                                JSONArray jsonArray = new JSONArray(data);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        // Each row's six fields are appended in a fixed order; if
                                        // a read throws, the exception is logged and the loop
                                        // moves to the next row.
                                        JSONObject data_object = jsonArray.getJSONObject(i);
                                        product_id.add(data_object.getString("product_id"));
                                        less_price.add(data_object.getString("less_price"));
                                        total_price.add(data_object.getString("total_price"));
                                        description.add(data_object.getString("description"));
                                        imgurl.add(data_object.getString("imgurl"));
                                        product_name.add(data_object.getString("product_name"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                Log.e("product_id", String.valueOf(product_id));
                                Log.e("less_price", String.valueOf(less_price));
                                Log.e("total_price", String.valueOf(total_price));
                                Log.e("description", String.valueOf(description));
                                Log.e("imgurl", String.valueOf(imgurl));
                                /*intent to on previous page*/
                                Intent intent = new Intent(Procduct_details.this, Caree_Product_by_categeory.class);
                                intent.putExtra("product_id", product_id);
                                intent.putExtra("less_price", less_price);
                                intent.putExtra("total_price", total_price);
                                intent.putExtra("description", description);
                                intent.putExtra("imgurl", imgurl);
                                intent.putExtra("product_name", product_name);
                                startActivity(intent);
                                finish();

                            } else {
                                // On a non-success status the "response" text is shown and the
                                // screen stays; if that key is missing, the JSONException leads to
                                // the dialog below.
                                Toast.makeText(Procduct_details.this, jsonObject.getString("response"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // Unparseable JSON or a missing status, data or response key shows the
                            // generic jexceptionmsg dialog and keeps this screen open.
                            new AlertDialog.Builder(Procduct_details.this).setTitle("").setMessage(getResources().getString(R.string.jexceptionmsg)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                            e.printStackTrace();

                        }
                    }
                }
            }

        }, map).execute(Base_url_Career.BaseUrl_Carerr + Base_url_Career.get_product_by_category);
    }
}
