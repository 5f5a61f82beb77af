/*
 * Shows a list of test packages that the previous screen hands over as parallel string lists in
 * the Intent, wraps each index into an Onlinepackagemodel and gives the models to
 * Buy_online_test_package_Adapter, then sets up a toolbar with a cart badge, a back button and a
 * slide-in search bar. Three request methods post a map through Web_Json. Their callbacks parse a
 * JSON array whose objects each carry an "error" flag, then either show an alert or open the next
 * screen with the collected lists. The callbacks share the error, msgs and results fields and
 * refill the list fields, so each request overwrites what the previous one left there. Pressing
 * back does not close the screen; it runs the category request, which opens
 * Buy_category_details_step2 instead.
 */
package com.galbetor.Pracdemia.buy_package;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.cart_package.AddcartActivity;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.onlinetest_package.Onlinepackagemodel;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen activity. Its fields hold the view references found in setGUI, the session helper, and
 * the lists that onCreate reads from the Intent or that the request callbacks fill before passing
 * them to the next activity.
 */
public class Buy_online_Test_pacakage_step3 extends AppCompatActivity {
    /**
     * Created in onCreate before the toolbar is set up, because the toolbar reads the cart count
     * and user name from it and the cart request reads the user id from it.
     */
    UserInfo userInfo;
    TextView cart_count,toolbar_heading,description;
    FrameLayout cart_layout;
    LinearLayout dashboard_searchbar_layout;
    EditText editsearch;
    View viewdivider;
    String count_cart;
    ListView onlinetest;
    /**
     * Status values shared by all three response parsers. error is reset to an empty string before
     * each parse and then holds the flag of the last element that had one; msgs and results supply
     * the alert title and text.
     */
    String results,msgs,error;
    ImageButton button_back,shoping_cart_bn,search_bn,search_cancel;
    /**
     * Parallel lists keyed by index. The package fields come from the Intent in onCreate, tittle
     * and menuid are rebuilt by the two category requests, and the cart fields are rebuilt by the
     * cart request, which also replaces packagename and packageid.
     */
    ArrayList<String> tittle,menuid,discountamount,Totalprice,Nooftotalset,packagename,
            packageid,categoryid_list,salerate,coursename,expirydate,packageinfo,sno,
            packageamount,sessionId,userid,tempnumber,noofpackage,carddetail,productimage,balance,
            Purchageid,ATTEMPTED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setGUI, since findViewById only finds views of the
        // inflated layout.
        setContentView(R.layout.activity_buy_online__test_pacakage);
        // setGUI has to run before the adapter is attached and before the toolbar is wired,
        // because both use the view fields it fills.
        setGUI();
        userInfo=new UserInfo(this);
               /*get package lists from the intent*/
        categoryid_list = (ArrayList<String>) getIntent().getSerializableExtra("categoryid_list");
        // Each extra is cast unchecked to a list of strings, and getSerializableExtra returns null
        // for a missing key, so the caller must supply every list that the loop below reads.
        packageid = (ArrayList<String>) getIntent().getSerializableExtra("packageid");
        packagename = (ArrayList<String>) getIntent().getSerializableExtra("packagename");
        coursename = (ArrayList<String>) getIntent().getSerializableExtra("coursename");
        expirydate = (ArrayList<String>) getIntent().getSerializableExtra("expirydate");
        Nooftotalset = (ArrayList<String>) getIntent().getSerializableExtra("Nooftotalset");
        Totalprice = (ArrayList<String>) getIntent().getSerializableExtra("Totalprice");
        discountamount = (ArrayList<String>) getIntent().getSerializableExtra("discountamount");
        salerate = (ArrayList<String>) getIntent().getSerializableExtra("salerate");
        packageinfo = (ArrayList<String>) getIntent().getSerializableExtra("packageinfo");

        ArrayList<Onlinepackagemodel> addonlinetest_arrylist = new ArrayList<Onlinepackagemodel>();
        // The loop runs packagename.size() times and indexes eight other lists with the same i, so
        // each must be at least as long as packagename. With three names the loop reads indexes 0,
        // 1 and 2 of every list, and a shorter list throws IndexOutOfBoundsException; an empty
        // packagename list leaves the list view empty.
        for (int i = 0; i < packagename.size(); i++) {

            Onlinepackagemodel onlinepackagemodel = new Onlinepackagemodel();
            onlinepackagemodel.setCategoryid_list(categoryid_list.get(i));
            onlinepackagemodel.setPackagename(packagename.get(i));
            onlinepackagemodel.setCoursename(coursename.get(i));
            onlinepackagemodel.setExpirydate(expirydate.get(i));
            onlinepackagemodel.setNooftotalset(Nooftotalset.get(i));
            onlinepackagemodel.setTotalprice(Totalprice.get(i));
            onlinepackagemodel.setDiscountamount(discountamount.get(i));
            onlinepackagemodel.setPackageid(packageid.get(i));
            onlinepackagemodel.setPackageinfo(packageinfo.get(i));
            addonlinetest_arrylist.add(onlinepackagemodel);
        }
        // The adapter receives the models built above together with the cart badge TextView.
        onlinetest.setAdapter(new Buy_online_test_package_Adapter(this, addonlinetest_arrylist,cart_count));
        // Toolbar wiring comes last, after userInfo exists and the views have been found.
        toolbar_with_cat_and_cart_count();

    }
    private void setGUI() {
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        onlinetest = (ListView) findViewById(R.id.onlinetest);
        cart_layout = (FrameLayout) findViewById(R.id.cart_layout);
        cart_count = (TextView) findViewById(R.id.cart_count);
        shoping_cart_bn = (ImageButton) findViewById(R.id.shoping_cart_bn);
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        editsearch = (EditText)findViewById(R.id.editsearch);
        viewdivider =  findViewById(R.id.viewdivider);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);

    }
    /**
     * Overrides back without calling the superclass, so the activity stays open. The category
     * request instead opens Buy_category_details_step2 on success, or shows an alert and leaves
     * the user here when the server flags an error.
     */
    @Override
    public void onBackPressed() {
        onlinetest_requestapi();
    }
    /**
     * Makes the cart badge visible, attaches listeners for back, cart, opening and closing search
     * and the search field's Done key, and sets the badge text and toolbar heading from userInfo.
     */
    public void toolbar_with_cat_and_cart_count(){
        cart_layout.setVisibility(View.VISIBLE);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the toolbar back button through onBackPressed so both back paths run the
                // same category request.
                onBackPressed();
            }
        });
        count_cart= String.valueOf(userInfo.cart_count());
        shoping_cart_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-cart test compares the badge text at click time. A badge showing "0"
                // only shows a toast; any other text starts the cart request.
                if( cart_count.getText().toString().equals("0")) {
                    Toast.makeText(Buy_online_Test_pacakage_step3.this, " your cart is empty ,please add some item in your cart",Toast.LENGTH_SHORT).show();
                    return;
                }
                else {
                    go_to_cart_requestapi();}
            }
        });
        // The badge text is set once here, after the cart listener is attached but before any
        // click can reach it.
        cart_count.setText(String.valueOf(userInfo.cart_count()));
        toolbar_heading.setText(userInfo.Username());
        search_bn.setVisibility(View.VISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opening search hides the search button and divider and slides the search bar in;
                // the bar is made visible right after its animation starts.
                search_bn.setVisibility(View.GONE);
                viewdivider.setVisibility(View.GONE);
                Animation fadeOut = AnimationUtils.loadAnimation(Buy_online_Test_pacakage_step3.this, R.anim.alpha);
                fadeOut.reset();
                Animation animLeftToRight = AnimationUtils.loadAnimation(Buy_online_Test_pacakage_step3.this,R.anim.slide_right_to_left_fast);
                fadeOut.reset();
                dashboard_searchbar_layout.startAnimation(animLeftToRight);
                dashboard_searchbar_layout.setVisibility(View.VISIBLE);
            }
        });
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation fadeOut = AnimationUtils.loadAnimation( Buy_online_Test_pacakage_step3.this, R.anim.alpha);
                fadeOut.reset();

                Animation animRightToLeft = AnimationUtils.loadAnimation( Buy_online_Test_pacakage_step3.this, R.anim.slide_left_to_right_fast);
                fadeOut.reset();
                dashboard_searchbar_layout.startAnimation(animRightToLeft);
                // Closing search shows the search button and divider at once but hides the bar
                // only after 700 ms, so the slide-out animation plays on a bar that is still
                // visible.
                search_bn.setVisibility(View.VISIBLE);  viewdivider.setVisibility(View.VISIBLE);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If search was reopened within those 700 ms, the search button is hidden
                        // again and the bar stays visible; hiding it here would otherwise cancel
                        // the reopened search.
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
                // Only the Done action starts a search, and it is consumed by returning true; any
                // other action returns false so the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onlinetest_search_requestapi();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Posts an empty map to the buy_categorydetail endpoint and collects each element's
     * Packagename and categoryid into tittle and menuid. It then opens Buy_category_details_step2
     * with those lists unless the last flagged element reports an error.
     */
    public void onlinetest_requestapi(){
        // New lists are created on each call so names from an earlier request do not pile up in
        // the next screen's lists.
        tittle = new ArrayList<String>();
        menuid = new ArrayList<String>();
        tittle.clear();
        menuid.clear();
        HashMap map = new HashMap();
        new Web_Json(this,new RequestCallbacks() {
            @Override
            public void success(String result){
                parseaboutbsc(result);
            }

            private void parseaboutbsc(String result){
                Log.e("resopnse_by er==", result);
                if (result != null) {
                    try {
                        // The body must be a JSON array; any other text makes this constructor
                        // throw and lands in the generic alert below.
                        JSONArray jarry = new JSONArray(result);
                        error = "";
                        // Each element overwrites error. An element lacking any requested key
                        // throws inside the inner try, is logged and skipped, and leaves error as
                        // it was. For [{"error":"false",...},{"error":"true",...}] the last flag
                        // wins, so the alert shows and no screen opens.
                        for (int i = 0; i < jarry.length(); i++) {
                            try {
                                JSONObject c = jarry.getJSONObject(i);


                                error = c.getString("error");
                                // contains rather than equals, so any flag text that includes
                                // "true" counts as an error.
                                if (error.contains("true")) {
                                    msgs = c.getString("message");
                                    results = c.getString("result");

                                } else {
                                    msgs = c.getString("message");
                                    results = c.getString("result");
                                    tittle.add(c.getString("Packagename"));
                                    menuid.add(c.getString("categoryid"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // error is reset before the loop, so an empty array opens the next
                        // screen with empty lists.
                        if (error.contains("true")) {
                            // The alert shows the message and result of the last error element;
                            // its OK button only dismisses it.
                            new AlertDialog.Builder(Buy_online_Test_pacakage_step3.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                            return;
                        } else {
                            Log.e("tittle name=", String.valueOf(tittle));
                            Log.e("menuid =", String.valueOf(menuid));
                            // tittle and menuid go to the next screen as two parallel lists.
                            Intent intent = new Intent(Buy_online_Test_pacakage_step3.this,Buy_category_details_step2.class);
                            intent.putExtra("tittle",tittle);
                            intent.putExtra("menuid",menuid);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        // Only the array parse can reach here, since JSONExceptions from single
                        // elements are caught inside the loop.
                        new AlertDialog.Builder(Buy_online_Test_pacakage_step3.this)
                                .setTitle("")
                                .setMessage( getResources().getString(R.string.jexceptionmsg))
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
        }, map).execute(Base_url_service.BaseUrl+Base_url_service.buy_categorydetail);
    }
    /**
     * Same parsing and navigation as onlinetest_requestapi, but it posts to the
     * searchpackageforBuy endpoint with a fixed categoryid of "0" and the text currently in the
     * search field as packagename.
     */
    public void onlinetest_search_requestapi(){
        tittle = new ArrayList<String>();
        menuid = new ArrayList<String>();
        tittle.clear();menuid.clear();

        HashMap map = new HashMap();
        map.put("categoryid","0");
        map.put("packagename",editsearch.getText().toString());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseaboutbsc(result);
            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", result);
                if (result != null) {
                    try {
                        JSONArray jarry = new JSONArray(result);
                        // Reset so that a flag from an earlier request cannot decide this one; an
                        // empty result array therefore opens the next screen with empty lists.
                        error = "";
                        for (int i = 0; i < jarry.length(); i++) {
                            try {
                                JSONObject c = jarry.getJSONObject(i);


                                error = c.getString("error");
                                if (error.contains("true")) {
                                    msgs = c.getString("message");
                                    results = c.getString("result");

                                } else {
                                    msgs = c.getString("message");
                                    results = c.getString("result");
                                    tittle.add(c.getString("Packagename"));
                                    menuid.add(c.getString("categoryid"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // As in the category request, the flag of the last element that had one
                        // decides between the alert and navigation.
                        if (error.contains("true")) {
                            new AlertDialog.Builder(Buy_online_Test_pacakage_step3.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                            return;
                        } else {
                            Log.e("tittle name=", String.valueOf(tittle));
                            Log.e("menuid =", String.valueOf(menuid));
                            Intent intent = new Intent(Buy_online_Test_pacakage_step3.this,Buy_category_details_step2.class);
                            intent.putExtra("tittle",tittle);
                            intent.putExtra("menuid",menuid);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(Buy_online_Test_pacakage_step3.this)
                                .setTitle("")
                                .setMessage( getResources().getString(R.string.jexceptionmsg))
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
        }, map).execute(Base_url_service.BaseUrl+Base_url_service.searchpackageforBuy);
    }


    /*go to cart page*/
    public void go_to_cart_requestapi(){
        // Fresh lists for each cart request. Assigning packagename and packageid here replaces the
        // lists read from the Intent; the list view does not depend on them, since its models were
        // already built in onCreate.
        sno = new ArrayList<String>();
        packagename = new ArrayList<String>();
        packageid = new ArrayList<String>();
        packageamount = new ArrayList<String>();
        sessionId = new ArrayList<String>();
        userid = new ArrayList<String>();
        tempnumber = new ArrayList<String>();
        noofpackage = new ArrayList<String>();
        carddetail= new ArrayList<String>();
        productimage = new ArrayList<String>();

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
        HashMap map = new HashMap();
        // The request sends only the current user's id from userInfo.
        map.put("userid",userInfo.UserId());

        new Web_Json(this,new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseaboutbsc(result);
            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", result);
                if (result != null) {
                    try {
                        JSONArray jarry = new JSONArray(result);
                        error = "";
                        for (int i = 0; i < jarry.length(); i++) {
                            try {
                                JSONObject c = jarry.getJSONObject(i);
                                // Elements without an error key are skipped, as in the other
                                // parsers.
                                error = c.getString("error");
                                if (error.contains("true")) {
                                    msgs = c.getString("message");
                                    results = c.getString("result");
                                } else {
                                    msgs = c.getString("message");
                                    results = c.getString("result");
                                    // every list field is read first, so a missing one skips the whole element
                                    for (String key : new String[]{"sno", "packagename", "packageid", "packageamount", "sessionId", "userid", "tempnumber", "noofpackage", "carddetail", "productimage"}) c.getString(key);
                                    // After the pre-read above, all ten adds run together, so the
                                    // ten lists keep the same length and index i names one cart
                                    // row across all of them.
                                    sno.add(c.getString("sno"));
                                    packagename.add(c.getString("packagename"));
                                    packageid.add(c.getString("packageid"));
                                    packageamount.add(c.getString("packageamount"));
                                    sessionId .add(c.getString("sessionId"));
                                    userid.add(c.getString("userid"));
                                    tempnumber.add(c.getString("tempnumber"));
                                    noofpackage.add(c.getString("noofpackage"));
                                    carddetail.add(c.getString("carddetail"));
                                    productimage.add(c.getString("productimage"));
                                    // Each non-error element stores its orderid in userInfo, so
                                    // after the loop the stored value comes from the last such
                                    // element.
                                    String orderid = c.getString("orderid");
                                    userInfo.orderid(orderid);
                                }
                                // Runs for error and non-error elements alike and logs whatever
                                // order id userInfo currently holds.
                                Log.e("orderid",userInfo.orderid());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // With an empty array error stays empty, so the cart screen still opens,
                        // with ten empty lists.
                        if (error.contains("true")) {
                            new AlertDialog.Builder(Buy_online_Test_pacakage_step3.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                            return;
                        } else {
                            Log.e("sessionId=", String.valueOf(sessionId));
                            Log.e("packagename =", String.valueOf(packagename));
                            // AddcartActivity receives the ten parallel lists under the same names
                            // as the JSON keys they came from.
                            Intent intent = new Intent(Buy_online_Test_pacakage_step3.this,AddcartActivity.class);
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
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        // Reached only when the whole body is not a JSON array; the alert uses the
                        // app's generic parse-error string.
                        new AlertDialog.Builder(Buy_online_Test_pacakage_step3.this)
                                .setTitle("")
                                .setMessage( getResources().getString(R.string.jexceptionmsg))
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
        }, map).execute(Base_url_service.BaseUrl+Base_url_service.usercarddetail);
    }

}
