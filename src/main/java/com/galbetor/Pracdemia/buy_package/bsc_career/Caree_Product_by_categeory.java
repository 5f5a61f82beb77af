/*
 * Shows a grid of career products handed over in the launching Intent and lets the user move from
 * this screen to the cart, a package search, a category screen or a career menu. onCreate turns
 * six parallel string lists from the Intent extras into Onlinepackagemodel items for a
 * Career_Product_Adater whose column count depends on screen width. The toolbar buttons and the
 * search field each start a web request whose success callback parses the reply and opens the next
 * activity with the parsed lists as extras. The array parsers share the error, msgs and results
 * fields, and only the last parsed row decides which branch is taken.
 */
package com.galbetor.Pracdemia.buy_package.bsc_career;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_Career;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.buy_package.Buy_category_details_step2;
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

public class Caree_Product_by_categeory extends AppCompatActivity {

    /**
     * Status, title and text of the last row parsed by any of the array-based callbacks; each
     * parse overwrites them, and they are read after the loop to choose between the alert and the
     * next screen.
     */
    String error, msgs, results;
    ImageButton button_back,shoping_cart_bn,search_bn,search_cancel;
    TextView toolbar_heading,cart_count,description;
    String count_cart;
    UserInfo userInfo;
    EditText  editsearch;
    LinearLayout dashboard_searchbar_layout;
    View viewdivider;
    FrameLayout cart_layout;
    RecyclerView onlinetest;
    /**
     * Parallel lists from the Intent: index i of each describes the same product, and product_id
     * sets how many products are built.
     */
    ArrayList<String> product_id,less_price,total_price,description_list,imgurl,product_name;
    /**
     * Category names and their ids gathered from a category or search reply, kept index-aligned
     * and passed on to Buy_category_details_step2.
     */
    ArrayList<String> menuid, tittle;
    /**
     * Model list the grid adapter shows; built once in onCreate and reused whenever onResume
     * builds a new adapter.
     */
    ArrayList<Onlinepackagemodel> online_test_list;
    /**
     * Lists that go_to_cart_requestapi refills from the cart reply and sends on to the cart
     * screen, together with the lists declared below.
     */
    ArrayList<String> categoryid_list, coursename, packageinfo, packageamount, noofpackage, packageid,
            expirydate, userid,discountamount;

    ArrayList<String> sno, packagename, Totalprice, salerate, productimage,ATTEMPTED, Nooftotalset, Purchageid,balance;
    /**
     * cat_id, id and post_name are filled by career_requestapi; the rest belong to the cart reply.
     */
    ArrayList<String> sessionId, tempnumber, carddetail,cat_id, id, post_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before setGUI, because findViewById searches only the layout
        // inflated here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caree__product_by_categeory);
        setGUI();
        // UserInfo has to exist before toolbar_with_cat_and_cart_count, which reads the cart
        // count, user name and user id from it.
        userInfo = new UserInfo(Caree_Product_by_categeory.this);
        // All six extras must be present, and each list must be at least as long as product_id,
        // because the loop below indexes every list up to product_id.size().
        product_id= (ArrayList<String>) getIntent().getSerializableExtra("product_id");
        less_price= (ArrayList<String>) getIntent().getSerializableExtra("less_price");
        total_price= (ArrayList<String>) getIntent().getSerializableExtra("total_price");
        description_list= (ArrayList<String>) getIntent().getSerializableExtra("description");
        imgurl= (ArrayList<String>) getIntent().getSerializableExtra("imgurl");
        product_name= (ArrayList<String>) getIntent().getSerializableExtra("product_name");
        online_test_list = new ArrayList<Onlinepackagemodel>();

        // Copies entry i of every parallel list into one model, so with three product ids the grid
        // shows three cards, each carrying the name, description, image, full price and reduced
        // price at the same index.
        for (int i = 0; i < product_id.size(); i++) {
            Onlinepackagemodel Onlinepackagemodel = new Onlinepackagemodel();
            Onlinepackagemodel.setTotalprice(total_price.get(i));
            Onlinepackagemodel.setDiscountamount(less_price.get(i));
            Onlinepackagemodel.setPackageid(product_id.get(i));
            Onlinepackagemodel.setPackageinfo(description_list.get(i));
            Onlinepackagemodel.setImageurl(imgurl.get(i));
            Onlinepackagemodel.setCoursename(product_name.get(i));
            online_test_list.add(Onlinepackagemodel);
        }

        // For a 360dp-wide screen this gives 2 columns; see Utility.calculateNoOfColumns.
        final int columns = Utility.calculateNoOfColumns(getApplicationContext());
        onlinetest.setLayoutManager(new GridLayoutManager(this, columns));
        // The adapter receives the toolbar's cart_count TextView along with the models.
        Career_Product_Adater Online = new Career_Product_Adater(Caree_Product_by_categeory.this, online_test_list, cart_count);
        onlinetest.setAdapter(Online);

        // Wiring the toolbar last ensures that every view it touches is already bound and that
        // userInfo exists.
        toolbar_with_cat_and_cart_count();
    }

    /**
     * Binds the toolbar, search bar and grid views to fields; the listeners and adapters set up
     * later depend on these references.
     */
    private void setGUI() {
        button_back=(ImageButton)findViewById(R.id.button_back);
        toolbar_heading=(TextView)findViewById(R.id.toolbar_heading);
        onlinetest=(RecyclerView)findViewById(R.id.onlinetest);

        cart_layout=(FrameLayout)findViewById(R.id.cart_layout);
        cart_count=(TextView)findViewById(R.id.cart_count) ;
        shoping_cart_bn=(ImageButton)findViewById(R.id.shoping_cart_bn);
        search_bn=(ImageButton)findViewById(R.id.search_bn);
        editsearch=(EditText)findViewById(R.id.editsearch) ;
        viewdivider=(View)findViewById(R.id.viewdivider) ;
        dashboard_searchbar_layout=(LinearLayout)findViewById(R.id.dashboard_searchbar_layout);
        search_cancel=(ImageButton)findViewById(R.id.search_cancel);

    }

    /**
     * Shows the cart area and attaches the handlers for back, cart, search open, search cancel and
     * keyboard Done; it also fills the cart badge and the heading from UserInfo.
     */
    public void toolbar_with_cat_and_cart_count() {
        cart_layout.setVisibility(View.VISIBLE);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back does not simply close the screen: it asks the career service for its menu,
                // and only a successful reply leaves this activity.
                career_requestapi();
            }
        });
        count_cart = String.valueOf(userInfo.cart_count());
        shoping_cart_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check reads the badge text rather than UserInfo, so whatever last wrote
                // cart_count decides whether the cart request is sent; only the exact text "0"
                // counts as empty.
                if (cart_count.getText().toString().equals("0")) {
                    Toast.makeText(Caree_Product_by_categeory.this, " your cart is empty ,please add some item in your cart", Toast.LENGTH_SHORT).show();
                } else {
                    go_to_cart_requestapi();
                }
            }
        });
        // The badge starts from the count stored in UserInfo.
        cart_count.setText(String.valueOf(userInfo.cart_count()));
        // The heading shows the stored user name, not a category title.
        toolbar_heading.setText(userInfo.Username());

        search_bn.setVisibility(View.VISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the search button and the divider frees the toolbar for the search bar,
                // which slides in from the right.
                search_bn.setVisibility(View.GONE);
                viewdivider.setVisibility(View.GONE);
                Animation efectListImage = AnimationUtils.loadAnimation(Caree_Product_by_categeory.this, R.anim.alpha);
                efectListImage.reset();
                /*set animation for linear view*/
                Animation slide_in_left = AnimationUtils.loadAnimation(Caree_Product_by_categeory.this, R.anim.slide_right_to_left_fast);
                efectListImage.reset();
                dashboard_searchbar_layout.startAnimation(slide_in_left);
                dashboard_searchbar_layout.setVisibility(View.VISIBLE);

            }
        });

        // Cancel slides the search bar back out and restores the search button and divider at
        // once, but hides the bar only after the animation has had time to play.
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation efectListImage = AnimationUtils.loadAnimation(Caree_Product_by_categeory.this, R.anim.alpha);
                efectListImage.reset();
                /*set animation for linear view*/
                Animation slide_in_left = AnimationUtils.loadAnimation(Caree_Product_by_categeory.this, R.anim.slide_left_to_right_fast);
                efectListImage.reset();
                dashboard_searchbar_layout.startAnimation(slide_in_left);
                search_bn.setVisibility(View.VISIBLE);
                viewdivider.setVisibility(View.VISIBLE);
                // The 700 ms delay lets the slide-out animation finish on a visible layout before
                // the bar is removed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the user tapped search again within the 700 ms, search_bn is gone
                        // again and the reopened bar is left visible.
                        if (search_bn.getVisibility() == View.VISIBLE) {
                            dashboard_searchbar_layout.setVisibility(View.GONE);
                        }
                    }
                }, 700);
            }
        });
        // the keyboard's Done on the search field runs the search
        editsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onlinetest_search_requestapi();
                    // Returning true consumes the Done action; any other action returns false so
                    // the field keeps its default handling.
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Rebuilds the layout manager and adapter over the same online_test_list each time the
     * activity comes to the front; on first start this runs after onCreate, so the adapter set
     * there is replaced at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        final int columns = Utility.calculateNoOfColumns(getApplicationContext());
        onlinetest.setLayoutManager(new GridLayoutManager(this, columns));
        Career_Product_Adater Online = new Career_Product_Adater(Caree_Product_by_categeory.this, online_test_list, cart_count);
        onlinetest.setAdapter(Online);
    }

    public static class Utility{
        /**
         * Divides the screen width in dp by 150 and drops the fraction: a 1080 px wide screen at
         * density 3.0 is 360dp, 360 / 150 = 2.4, which gives 2 columns, while 1440 px at density
         * 3.5 is about 411dp and gives 2.
         */
        public static int calculateNoOfColumns(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
            Log.e("dp width==", String.valueOf(dpWidth));
            int scalingFactor = 150;
            int columns = (int) (dpWidth / scalingFactor);
            Log.e("no colum==", String.valueOf(columns));
            return columns;
        }
    }

    /**
     * Requests the package category list with no parameters; on a reply without an error it opens
     * Buy_category_details_step2 with the category names and ids.
     */
    public void onlinetest_requestapi() {
        // Fresh lists on each call keep names from an earlier reply from being carried into the
        // next screen.
        tittle = new ArrayList<>();
        menuid = new ArrayList<>();
        tittle.clear();
        menuid.clear();

        HashMap<String, String> hashMap = new HashMap<>();
        RequestCallbacks response = new RequestCallbacks() {

            @Override
            public void success(String response) {

                parseaboutbsc(response);
            }

            // Expects a JSON array whose rows each carry error, message and result; rows without
            // an error also carry Packagename and categoryid.
            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", result);
                if (result != null) {
                    JSONArray json;
                    {
                        try {
                            json = new JSONArray(result);
                            // A row that fails to parse is logged and skipped, leaving error, msgs
                            // and results as the previous row set them.
                            for (int i = 0; i < json.length(); i++) {
                                try {
                                    JSONObject jobjone = json.getJSONObject(i);
                                    error = jobjone.getString("error");
                                    // Matching uses contains, so any error text that includes
                                    // "true" counts as an error row and adds nothing to the lists.
                                    if (error.contains(("true"))) {
                                        msgs = jobjone.getString("message");
                                        results = jobjone.getString("result");

                                    } else {
                                        msgs = jobjone.getString("message");
                                        results = jobjone.getString("result");
                                        // Packagename is read with a capital P here, unlike the
                                        // cart reply's packagename.
                                        tittle.add(jobjone.getString("Packagename"));
                                        menuid.add(jobjone.getString("categoryid"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Only the error value of the last row read decides the outcome: an
                            // error row followed by a good row still opens the next screen.
                            if (error.contains("true")) {
                                // The server's message becomes the dialog title and its result
                                // becomes the body; OK only dismisses the dialog.
                                new AlertDialog.Builder(Caree_Product_by_categeory.this)
                                        .setTitle(msgs)
                                        .setMessage(results)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            } else {
                                Log.e("tittle name=", String.valueOf(tittle));
                                Log.e("menuid =", String.valueOf(menuid));
                                // The lists travel as Serializable extras under the keys tittle
                                // and menuid, which the next screen has to read back by those
                                // names.
                                Intent i = new Intent(Caree_Product_by_categeory.this, Buy_category_details_step2.class);
                                i.putExtra("tittle", tittle);
                                i.putExtra("menuid", menuid);
                                startActivity(i);

                            }
                        } catch (JSONException e) {
                            // Reached when the reply is not a JSON array at all; the user sees the
                            // generic parse-failure string, and nothing is opened.
                            new AlertDialog.Builder(Caree_Product_by_categeory.this)
                                    .setTitle("")
                                    .setMessage(getResources().getString(R.string.jexceptionmsg))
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
        };

        // Parsing runs only when the request object calls success with the reply text, so nothing
        // changes on screen until then.
        Web_Json mRequest = new Web_Json(Caree_Product_by_categeory.this, response, hashMap);
        mRequest.execute(Base_url_service.BaseUrl + Base_url_service.buy_categorydetail);

    }
//packagename(search text)
    public void onlinetest_search_requestapi() {
        // Searches by the text typed in the search field. Replies are handled as in
        // onlinetest_requestapi.
        tittle = new ArrayList<>();
        menuid = new ArrayList<>();
        tittle.clear();
        menuid.clear();

        HashMap<String, String> hashMap = new HashMap<>();
        // Sends a fixed categoryid of 0 together with the text currently in the search field,
        // which may be empty.
        hashMap.put("categoryid","0");
        hashMap.put("packagename",editsearch.getText().toString());
        RequestCallbacks response = new RequestCallbacks() {

            @Override
            public void success(String response) {

                parseaboutbsc(response);
            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", result);
                if (result != null) {
                    JSONArray json;
                    {
                        try {
                            json = new JSONArray(result);
                            // Resetting error means an empty array ([]) skips the loop, counts as
                            // no error, and opens Buy_category_details_step2 with two empty lists.
                            error = "";
                            for (int i = 0; i < json.length(); i++) {
                                try {
                                    JSONObject jobjone = json.getJSONObject(i);
                                    error = jobjone.getString("error");
                                    if (error.contains(("true"))) {
                                        msgs = jobjone.getString("message");
                                        results = jobjone.getString("result");

                                    } else {
                                        msgs = jobjone.getString("message");
                                        results = jobjone.getString("result");
                                        tittle.add(jobjone.getString("Packagename"));
                                        menuid.add(jobjone.getString("categoryid"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (error.contains("true")) {
                                new AlertDialog.Builder(Caree_Product_by_categeory.this)
                                        .setTitle(msgs)
                                        .setMessage(results)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            } else {
                                Log.e("tittle name=", String.valueOf(tittle));
                                Log.e("menuid =", String.valueOf(menuid));
                                Intent i = new Intent(Caree_Product_by_categeory.this, Buy_category_details_step2.class);
                                i.putExtra("tittle", tittle);
                                i.putExtra("menuid", menuid);
                                startActivity(i);
                            }
                        } catch (JSONException e) {
                            new AlertDialog.Builder(Caree_Product_by_categeory.this)
                                    .setTitle("")
                                    .setMessage(getResources().getString(R.string.jexceptionmsg))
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
        };

        Web_Json mRequest = new Web_Json(Caree_Product_by_categeory.this, response, hashMap);
        // The search goes to the searchpackageforBuy endpoint, while the plain category request
        // goes to buy_categorydetail.
        mRequest.execute(Base_url_service.BaseUrl + Base_url_service.searchpackageforBuy);

    }
    /**
     * Fetches the current user's cart rows and, unless the last row reports an error, opens
     * AddcartActivity with ten index-aligned lists, one per cart field.
     */
    public void go_to_cart_requestapi() {
        // New lists each time, so reopening the cart never shows the rows of an earlier reply
        // twice.
        sno = new ArrayList<>();
        packagename = new ArrayList<>();
        packageid = new ArrayList<>();
        packageamount = new ArrayList<>();
        sessionId = new ArrayList<>();
        userid = new ArrayList<>();
        tempnumber = new ArrayList<>();
        noofpackage = new ArrayList<>();
        carddetail = new ArrayList<>();
        productimage= new ArrayList<>();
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

        HashMap<String, String> hashMap = new HashMap<>();
        // The cart is looked up by the user id stored in UserInfo.
        hashMap.put("userid", userInfo.UserId());
        RequestCallbacks response = new RequestCallbacks() {

            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", result);
                if (result != null) {
                    JSONArray json;
                    {
                        try {
                            json = new JSONArray(result);
                            // With error cleared first, an empty cart reply ([]) opens
                            // AddcartActivity with ten empty lists instead of showing an alert.
                            error = "";
                            for (int i = 0; i < json.length(); i++) {
                                try {
                                    JSONObject jobjone = json.getJSONObject(i);
                                    error = jobjone.getString("error");
                                    if (error.contains(("true"))) {
                                        msgs = jobjone.getString("message");
                                        results = jobjone.getString("result");
                                    } else {
                                        msgs = jobjone.getString("message");
                                        results = jobjone.getString("result");

                                        // All ten lists are filled from the same row, so every
                                        // row field is read once before any list grows and a row
                                        // missing one of them adds to none of the lists.
                                        for (String key : new String[]{"sno", "packagename", "packageid", "packageamount", "sessionId", "userid", "tempnumber", "noofpackage", "carddetail", "productimage"}) {
                                            jobjone.getString(key);
                                        }
                                        sno.add(jobjone.getString("sno"));
                                        packagename.add(jobjone.getString("packagename"));
                                        packageid.add(jobjone.getString("packageid"));
                                        packageamount.add(jobjone.getString("packageamount"));
                                        sessionId.add(jobjone.getString("sessionId"));
                                        userid.add(jobjone.getString("userid"));
                                        tempnumber.add(jobjone.getString("tempnumber"));
                                        noofpackage.add(jobjone.getString("noofpackage"));
                                        carddetail.add(jobjone.getString("carddetail"));
                                        productimage.add(jobjone.getString("productimage"));

                                        // orderid is read only after the lists have grown, so a
                                        // row that lacks it still shows in the cart but leaves the
                                        // stored order id unchanged.
                                        String order_id =jobjone.getString("orderid");
                                        // Each good row overwrites the stored order id, so the
                                        // order id of the last good row is the one kept in
                                        // UserInfo.
                                        userInfo.orderid(order_id);

                                    }
                                    // Logs the stored order id after every row, error rows
                                    // included.
                                    Log.e("orderid",userInfo.orderid());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // As in the other parsers, only the last row's error value chooses
                            // between the alert and the cart screen.
                            if (error.contains("true")) {
                                new AlertDialog.Builder(Caree_Product_by_categeory.this)
                                        .setTitle(msgs)
                                        .setMessage(results)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            } else {
                                Log.e("sessionId=", String.valueOf(sessionId));
                                Log.e("packagename =", String.valueOf(packagename));

                                // AddcartActivity receives each list under the same key as the
                                // reply field it came from.
                                Intent i = new Intent(Caree_Product_by_categeory.this, AddcartActivity.class);
                                i.putExtra("sno", sno);
                                i.putExtra("packagename", packagename);
                                i.putExtra("packageid", packageid);
                                i.putExtra("packageamount", packageamount);
                                i.putExtra("sessionId", sessionId);
                                i.putExtra("userid", userid);
                                i.putExtra("tempnumber", tempnumber);
                                i.putExtra("noofpackage", noofpackage);
                                i.putExtra("carddetail", carddetail);
                                i.putExtra("productimage", productimage);

                                startActivity(i);
                            }
                        } catch (JSONException e) {
                            new AlertDialog.Builder(Caree_Product_by_categeory.this)
                                    .setTitle("")
                                    .setMessage(getResources().getString(R.string.jexceptionmsg))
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
        };


        Web_Json mRequest = new Web_Json(Caree_Product_by_categeory.this, response, hashMap);
        mRequest.execute(Base_url_service.BaseUrl + Base_url_service.usercarddetail);

    }

    /**
     * Asks the career service for its book menu; a success status opens BooksMagazinesCatageroy1
     * with the menu ids, names and category ids and then closes this screen.
     */
    public void career_requestapi() {
        // Starts from empty lists so that menu entries from an earlier reply do not pile up.
        post_name = new ArrayList<>();
        cat_id = new ArrayList<>();
        id = new ArrayList<>();
        post_name.clear();
        cat_id.clear();
        id.clear();
        HashMap<String, String> hashMap = new HashMap<>();
        RequestCallbacks response = new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", result);
                if (result != null) {
                    try {
                        // Unlike the other replies, this one is a JSON object with status and data
                        // fields rather than a top-level array.
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        // data is read as text and parsed again as an array, so it must hold JSON
                        // array text; otherwise the JSONException alert is shown.
                        String data = jsonObject.getString("data");
                        Log.e("data", String.valueOf(data));
                        // Any status containing "success" counts as success.
                        if (status.contains("success")) {
                            {
                                {
                                    JSONArray json = new JSONArray(data);
                                    // Each row adds its id, post_name and cat_id to the three
                                    // lists; a row that throws is logged and the loop goes on.
                                    for (int i = 0; i < json.length(); i++) {
                                        try {
                                            JSONObject jobjone = json.getJSONObject(i);
                                            {
                                                id.add(jobjone.getString("id"));
                                                post_name.add(jobjone.getString("post_name"));
                                                cat_id.add(jobjone.getString("cat_id"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            Log.e("data", String.valueOf(data));
                            Log.e("id", String.valueOf(id));
                            Log.e("post_name", String.valueOf(post_name));
                            Log.e("cat_id", String.valueOf(cat_id));
                            Intent booksmagzine_catageory1 = new Intent(Caree_Product_by_categeory.this, BooksMagazinesCatageroy1.class);
                            booksmagzine_catageory1.putExtra("id", id);
                            booksmagzine_catageory1.putExtra("post_name", post_name);
                            booksmagzine_catageory1.putExtra("cat_id", cat_id);
                            startActivity(booksmagzine_catageory1);
                            // finish removes this screen from the back stack, so Back on the menu
                            // screen does not return here.
                            finish();

                        } else {
                            // On a non-success status the reply's response text is shown as a
                            // toast; if that field is missing, the JSONException alert appears
                            // instead.
                            Toast.makeText(Caree_Product_by_categeory.this, jsonObject.getString("response"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(Caree_Product_by_categeory.this)
                                .setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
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
        };
        // Uses Web_Json_Career and the Base_url_Career address, not the Web_Json client and
        // Base_url_service used by the other three requests.
        Web_Json_Career mRequest = new Web_Json_Career(this, response, hashMap);
        mRequest.execute(Base_url_Career.BaseUrl_Carerr + Base_url_Career.book_menu);


    }
}
