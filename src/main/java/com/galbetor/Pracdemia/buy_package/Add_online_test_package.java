/*
 * Shows one online test package handed over by the previous screen and lets the user add it to the
 * cart. onCreate binds the views, sets up the toolbar, then copies the intent extras into the
 * labels. The add button, the cart icon and back each send a server request through Web_Json, and
 * each success callback parses a JSON array of rows. All three parsers share the error, msgs and
 * results fields, and the error value of the last row picks between an alert dialog and the next
 * step. A successful add stores the new cart count, then runs the same package-list request as
 * back, which opens the step-3 screen and finishes this one.
 */
package com.galbetor.Pracdemia.buy_package;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its fields hold the view references, the extras copied in onCreate and the message fields
 * written by whichever response was parsed last.
 */
public class Add_online_test_package extends AppCompatActivity {

    ImageButton button_back,shoping_cart_bn,search_bn,search_cancel;
    TextView toolbar_heading,cart_count,testheading;

    View viewdivider;
    TextView attempt,available;
    UserInfo userInfo;
    /**
     * The srt_ strings hold this screen's intent extras. msgs, results and error are overwritten
     * by every response parse. add_cartcount keeps the last SNO received, so a reply without SNO
     * leaves an earlier value, or null, in place.
     */
    String str_pacakge_id,type,count_cart,srt_testheading,srt_buytest_aviailablety,srt_price_with_out_consession,srt_price_withconsession,srt_total_test_count,srt_attempt,srt_available,srt_testdescription,msgs,results,error,add_cartcount;
    Button buttonclick;
    TextView description,buytest_aviailablety, price_with_out_consession, price_withconsession, total_test_count,testdescription,pacakge_id;
    LinearLayout dashboard_searchbar_layout,total_test_countlayout,mlinear1;
    FrameLayout cart_layout;


    /**
     * Cart rows filled by go_to_cart_requestapi, which replaces all ten lists with new ones on
     * each call before handing them to AddcartActivity.
     */
    ArrayList<String> sno;
    ArrayList<String> packagename;
    ArrayList<String> packageid;
    ArrayList<String> packageamount;
    ArrayList<String> sessionId;
    ArrayList<String> userid;
    ArrayList<String> tempnumber;
    ArrayList<String> noofpackage;
    ArrayList<String> carddetail;
    ArrayList<String> productimage;



    /**
     * buy_online_test_packages_requestapi declares locals with several of these names, and its
     * callback writes to those locals, not to these fields.
     */
    ArrayList<String> categoryid_list;
    ArrayList<String> coursename;
    ArrayList<String> expirydate;
    ArrayList<String> Nooftotalset;
    ArrayList<String> Totalprice;
    ArrayList<String> discountamount;
    ArrayList<String> salerate;
    ArrayList<String> tittle;
    ArrayList<String> ATTEMPTED;
    ArrayList<String> balance;


    ArrayList<String> Purchageid;
    ArrayList<String> menuid;

    ListView onlinetest;
    String srt_pacakge_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setGUI must run before the toolbar setup and before the extras are shown, because both
        // use the view fields it fills. userInfo must exist before the toolbar reads the cart
        // count and user name.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_online_test_package);
        setGUI();
        userInfo = new UserInfo(this);
        toolbar_with_cat_and_cart_count();

        // Every extra is read with getStringExtra, so a key the caller did not put comes back as
        // null. The testdescription extra must be present, because replace is called on it below.
        type = getIntent().getStringExtra("type");

        srt_testheading =  getIntent().getStringExtra("testheading");
        srt_buytest_aviailablety =  getIntent().getStringExtra("buytest_aviailablety");
        srt_price_with_out_consession =  getIntent().getStringExtra("price_with_out_consession");
        srt_price_withconsession =  getIntent().getStringExtra("price_withconsession");
        srt_total_test_count =  getIntent().getStringExtra("total_test_count");
        srt_testdescription =  getIntent().getStringExtra("testdescription");
        str_pacakge_id =  getIntent().getStringExtra("pacakge_id");
        Log.e("str_pacakge_id",srt_testdescription);

        testheading.setText(srt_testheading);
        buytest_aviailablety.setText(srt_buytest_aviailablety);
        price_with_out_consession.setText(srt_price_with_out_consession);
        price_withconsession.setText(srt_price_withconsession);
        total_test_count.setText(srt_total_test_count);
        // The package id is kept in a label so add_to_requestapi can read it back from the view
        // text. The discounted price label is read back the same way and sent as the amount.
        pacakge_id.setText(str_pacakge_id);

        String desp = srt_testdescription.replace(",", " ");
        // the description arrives with literal "\n" sequences instead of line breaks
        testdescription.setText(srt_testdescription.replace("\\n"," \n ")) ;

        // Tapping add sends the package id and discounted price shown on screen to the cart-insert
        // endpoint.
        buttonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_to_requestapi();
            }
        });


    }

    /**
     * Looks up every view this activity uses. total_test_countlayout and mlinear1 both refer to
     * the same layout id.
     */
    private void setGUI() {

        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        cart_layout = (FrameLayout) findViewById(R.id.cart_layout);
        cart_count = (TextView) findViewById(R.id.cart_count);
        shoping_cart_bn = (ImageButton) findViewById(R.id.shoping_cart_bn);

        testheading = (TextView) findViewById(R.id.testheading);
        buytest_aviailablety = (TextView) findViewById(R.id.buytest_aviailablety);
        price_with_out_consession = (TextView) findViewById(R.id.price_with_out_consession);
        price_withconsession = (TextView) findViewById(R.id.price_withconsession);
        total_test_count = (TextView) findViewById(R.id.total_test_count);
        testdescription = (TextView) findViewById(R.id.testdescription);


        //for search
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        viewdivider = (View) findViewById(R.id.viewdivider);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);
        total_test_countlayout = (LinearLayout) findViewById(R.id.total_test_countlayout);

        mlinear1 = (LinearLayout)findViewById(R.id.total_test_countlayout);

        buttonclick = (Button)findViewById(R.id.buttonclick);

        pacakge_id = (TextView)findViewById(R.id.pacakge_id);
    }



    //Actionbar(TOOLBAR) creation Codings
    public void toolbar_with_cat_and_cart_count() {

        // Wires the back button, the cart icon and the search bar's open and close animations. It
        // also fills the cart badge and the heading from UserInfo.
        cart_layout.setVisibility(View.VISIBLE);

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        count_cart = String.valueOf(userInfo.cart_count());

        shoping_cart_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check compares the badge text, not the stored count. It depends on the
                // badge being refreshed after each add, as add_to_cart_response does.
                if (cart_count.getText().toString().equals("0")) {
                    Toast.makeText(Add_online_test_package.this, " your cart is empty ,please add some item in your cart", Toast.LENGTH_SHORT).show();
                } else {
                    go_to_cart_requestapi();
                }
            }
        });
        // The badge shows the count kept in UserInfo, and the heading shows the user name.
        cart_count.setText(String.valueOf(userInfo.cart_count()));
        toolbar_heading.setText(userInfo.Username());
        search_bn.setVisibility(View.VISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening search hides the search button and divider, then slides the bar in from
                // the right.
                search_bn.setVisibility(View.GONE);
                viewdivider.setVisibility(View.GONE);
                Animation myFadeInAnimation = AnimationUtils.loadAnimation(Add_online_test_package.this, R.anim.alpha);
                myFadeInAnimation.reset();
                Animation slideRight = AnimationUtils.loadAnimation(Add_online_test_package.this, R.anim.slide_right_to_left_fast);
                myFadeInAnimation.reset();
                dashboard_searchbar_layout.startAnimation(slideRight);
                // The bar becomes visible in the same step that starts the slide, so the animation
                // plays on a shown view.
                dashboard_searchbar_layout.setVisibility(View.VISIBLE);

            }
        });

        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myFadeInAnimation = AnimationUtils.loadAnimation(Add_online_test_package.this, R.anim.alpha);
                myFadeInAnimation.reset();
                Animation slideLeft = AnimationUtils.loadAnimation(Add_online_test_package.this, R.anim.slide_left_to_right_fast);
                myFadeInAnimation.reset();
                dashboard_searchbar_layout.startAnimation(slideLeft);
                // The search button and divider reappear at once, while the bar is still sliding
                // out.
                search_bn.setVisibility(View.VISIBLE);
                viewdivider.setVisibility(View.VISIBLE);

                // hide the search bar once the slide-out animation has finished
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hiding is skipped if search was reopened within the 700 ms, because
                        // reopening hides search_bn again. Without this check, a quick reopen
                        // would have the bar hidden under the user.
                        if (search_bn.getVisibility() == View.VISIBLE) {
                            dashboard_searchbar_layout.setVisibility(View.GONE);
                        }
                    }
                }, 700);

            }
        });


    }


    /**
     * Back does not simply finish this screen. It requests the category's package list and opens
     * Buy_online_Test_pacakage_step3 in place of this screen only if that request succeeds. On an
     * error response the user stays here with a dialog.
     */
    @Override
    public void onBackPressed() {

        // The request sends the category id stored in UserInfo, so step 3 receives that category's
        // packages.
        buy_online_test_packages_requestapi();
    }


    public void add_to_requestapi() {

        // The request names the device, the user, the package and its amount. The package and
        // amount are taken from the labels filled in onCreate, and the reply goes to
        // add_to_cart_response.
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceid", userInfo.Deviceid());
        params.put("userid", userInfo.UserId());
        params.put("packageid", pacakge_id.getText().toString());
        params.put("packageamount", price_withconsession.getText().toString());

        Web_Json web = new Web_Json(Add_online_test_package.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                add_to_cart_response(result);

            }
        }, params);
        // The target is the base URL joined with the cart-insert path. The cart count changes only
        // after the reply is parsed.
        web.execute(Base_url_service.BaseUrl+ Base_url_service.insertPACKAGETAMPARAYFORCARD);
    }


    /**
     * Parses the add-to-cart reply, a JSON array of rows that each carry error, message and
     * result, plus SNO on success. error is reset to an empty string and then overwritten row by
     * row, so only the last row decides the outcome. For example, rows
     * [{error:false},{error:true}] show the second row's dialog. An empty array leaves error
     * empty, which takes the success branch. A null reply does nothing.
     */
    private void add_to_cart_response(String result) {
        Log.e("resopnse_by er==",result);
        if (result != null) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                error = "";
                for (int i = 0; i < jsonArray.length(); i++) {

                    // A row that throws while being read is skipped. error then keeps the previous
                    // row's value, or the empty string if no row succeeded.
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        // contains is a substring test, so any error text that holds true, such as
                        // a quoted form, counts as failure.
                        if (error.contains("true")) {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                        } else {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            add_cartcount = jsonObject.getString("SNO");


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                if (error.contains("true")) {

                    // The dialog uses the message as its title and the result as its body. OK only
                    // dismisses it, so the user stays on this screen.
                    new AlertDialog.Builder(Add_online_test_package.this).setTitle(msgs).
                            setMessage(results).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();

                } else {

                    // results is the last row's result text.
                    Toast.makeText(this, results, Toast.LENGTH_SHORT).show();

                    try {
                        // SNO is taken as the new total cart count. A value that is not an
                        // integer, or a null left when no row carried SNO, throws
                        // NumberFormatException and leaves the stored count unchanged.
                        userInfo.cart_count(Integer.parseInt(add_cartcount));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }


                    Toast.makeText(Add_online_test_package.this,pacakge_id.getText().toString(),Toast.LENGTH_SHORT).show();

                    // Refreshing the badge here keeps the cart icon's empty check in step with the
                    // stored count. The package-list request that follows leaves this screen only
                    // if it succeeds.
                    cart_count.setText(String.valueOf(userInfo.cart_count()));
                    buy_online_test_packages_requestapi();




                }
            } catch (JSONException e) {
                // A reply that is not a JSON array lands here and shows the generic parse message.
                // No field other than msgs, results and error is touched.
                new AlertDialog.Builder(Add_online_test_package.this).setTitle("").
                        setMessage(getResources().getString(R.string.jexceptionmsg)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }

        }
    }






    /**
     * Fetches the user's cart rows and opens AddcartActivity with them. Each call replaces the ten
     * list fields with new empty lists, so rows from an earlier call are not carried over.
     */
    public void go_to_cart_requestapi() {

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


        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userInfo.UserId());

        Web_Json web = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseaboutbsc(result);

            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==",result);
                if (result != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(result);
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
                                    // All ten lists are appended in the same order per row, so
                                    // index i in each list describes the same cart row. Every row
                                    // field is read once before any list grows, so a row missing
                                    // one of them adds to none of the lists.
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

                                    // orderid is saved to UserInfo for every successful row, so
                                    // after the loop it holds the last row's order id. A row
                                    // without orderid has already added to all ten lists before
                                    // the exception skips the save.
                                    String orderid = jsonObject.getString("orderid");
                                    userInfo.orderid(orderid);
                                }

                                // This log also runs for error rows and prints whatever order id
                                // is currently stored.
                                Log.e("orderid", userInfo.orderid());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // The same last-row rule applies here. An empty array opens the cart
                        // screen with ten empty lists.
                        if (error.contains("true")) {

                            new AlertDialog.Builder(Add_online_test_package.this).setTitle(msgs).
                                    setMessage(results).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        } else {

                            Log.e("sessionId=", String.valueOf(sessionId));
                            Log.e("packagename =", String.valueOf(packagename));
                            // Each list travels as its own extra, named after its JSON field.
                            // Index i in every list still describes the same cart row on arrival.
                            Intent intent = new Intent(Add_online_test_package.this, AddcartActivity.class);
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
                        new AlertDialog.Builder(Add_online_test_package.this).setTitle("").
                                setMessage(getResources().getString(R.string.jexceptionmsg)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }

                }
            }
        }, params);
        web.execute(Base_url_service.BaseUrl+ Base_url_service.usercarddetail);
    }



    /**
     * Requests the package list for the category stored in UserInfo and, on success, opens
     * Buy_online_Test_pacakage_step3 with it. The thirteen lists are final locals captured by the
     * callback and created fresh on each call, so two requests in flight never write into the same
     * lists.
     */
    public void buy_online_test_packages_requestapi() {

        final ArrayList<String> categoryid_list = new ArrayList<>();
        final ArrayList<String> packageid_list = new ArrayList<>();
        final ArrayList<String> packagename_list = new ArrayList<>();
        final ArrayList<String> coursename = new ArrayList<>();
        final ArrayList<String> expirydate = new ArrayList<>();
        final ArrayList<String> Nooftotalset = new ArrayList<>();
        final ArrayList<String> Totalprice = new ArrayList<>();
        final ArrayList<String> discountamount = new ArrayList<>();
        final ArrayList<String> salerate = new ArrayList<>();
        final ArrayList<String> tittle = new ArrayList<>();
        final ArrayList<String> attempted_list = new ArrayList<>();
        final ArrayList<String> balance_list = new ArrayList<>();
        final ArrayList<String> packageinfo = new ArrayList<>();


        categoryid_list.clear();
        packageid_list.clear();
        packagename_list.clear();
        coursename.clear();
        expirydate.clear();
        Nooftotalset.clear();
        Totalprice.clear();
        discountamount.clear();
        salerate.clear();
        tittle.clear();
        attempted_list.clear();
        balance_list.clear();
        packageinfo.clear();

        HashMap<String, String> params = new HashMap<>();
        params.put("categoryid", userInfo.catogery_id());
        RequestCallbacks callbacks;

        Web_Json web = new Web_Json(this, callbacks = new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseaboutbsc(result);

            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==",result);
                if (result != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        // Same scheme as the other parsers: error starts empty and each row
                        // overwrites it, so the last readable row decides.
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


                                    // Ten fields are appended per row in this order. If a row
                                    // lacks salerate, categoryid_list through discountamount have
                                    // already grown by one, and the exception then skips salerate
                                    // and packageinfo for that row.
                                    categoryid_list.add(jsonObject.getString("categoryid"));
                                    packageid_list.add(jsonObject.getString("packageid"));
                                    packagename_list.add(jsonObject.getString("packagename"));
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


                        // An error on the last row shows the dialog and keeps this screen. An
                        // empty array still opens step 3 with empty lists.
                        if (error.contains("true")) {

                            new AlertDialog.Builder(Add_online_test_package.this).setTitle(msgs).
                                    setMessage(results).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        } else {


                            // The step-3 screen started here replaces this one, so back from it
                            // does not return here.
                            Intent intent = new Intent(Add_online_test_package.this, Buy_online_Test_pacakage_step3.class);
                            // Some extra keys differ from the local names: packageid_list is sent
                            // as packageid and packagename_list as packagename.
                            intent.putExtra("categoryid_list", categoryid_list);
                            intent.putExtra("packageid", packageid_list);
                            intent.putExtra("packagename", packagename_list);
                            intent.putExtra("coursename", coursename);
                            intent.putExtra("expirydate", expirydate);
                            intent.putExtra("Nooftotalset", Nooftotalset);
                            intent.putExtra("Totalprice", Totalprice);
                            intent.putExtra("discountamount", discountamount);
                            intent.putExtra("salerate", salerate);
                            intent.putExtra("packageinfo", packageinfo);
                            // finish runs only on this success path, so a failed request leaves
                            // this screen open under its dialog.
                            startActivity(intent);
                            finish();


                        }


                    } catch (JSONException e) {
                        new AlertDialog.Builder(Add_online_test_package.this).setTitle("").
                                setMessage(getResources().getString(R.string.jexceptionmsg)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }

                }
            }
        }, params);
        // The target is the base URL joined with the category package-list path, and the reply
        // goes to the parser above.
        web.execute(Base_url_service.BaseUrl+ Base_url_service.buy_categorywisepackage);
    }








}
