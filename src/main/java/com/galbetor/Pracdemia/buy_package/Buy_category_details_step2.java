/*
 * Lists course entries passed in by the launching Intent and lets the user open their cart.
 * onCreate first calls setGUI, then builds CourseAcivityModel items from two parallel string lists
 * and hands them to Buy_category_details_Adapter. Tapping the cart button, when the badge does not
 * read "0", calls go_to_cart_requestapi, which sends the user id to the cart-detail endpoint
 * through Web_Json and parses the JSON array reply into ten parallel lists. If the error flag read
 * last contains "true", an alert shows that row's message and result; otherwise the lists go as
 * extras to AddcartActivity.
 */
package com.galbetor.Pracdemia.buy_package;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.cart_package.AddcartActivity;
import com.galbetor.Pracdemia.courses_pack.coursesmodels.CourseAcivityModel;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Buy_category_details_step2 extends AppCompatActivity {
    UserInfo userInfo;
    ArrayList<String> COMBO;
    ImageButton button_back;
    ListView listbuttoncourses;
    TextView toolbar_heading;
    /**
     * Parallel lists from the launching Intent: the title at index i belongs to the menu id at the
     * same index.
     */
    ArrayList<String> button_coursename;
    ArrayList<String> courseid;
    String title;
    String about_description;
    TextView description;
    TextView cart_count;
    FrameLayout cart_layout;
    ImageButton shoping_cart_bn;
    String count_cart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_category_details);
        // setGUI must run first because it creates userInfo and finds the views that the following
        // lines use.
        setGUI();
        cart_layout.setVisibility(View.VISIBLE);
        count_cart = String.valueOf(userInfo.cart_count());
        shoping_cart_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count_cart = String.valueOf(userInfo.cart_count());
                // The test compares the badge text with "0"; any other text, such as "3", leads to
                // the cart request.
                if (cart_count.getText().toString().equals("0")){
                    Toast.makeText(Buy_category_details_step2.this, " your cart is empty ,please add some item in your cart", Toast.LENGTH_SHORT).show();
                }else{
                    go_to_cart_requestapi();
                }

            }
        });

        // The badge is set once here from the count stored in UserInfo.
        cart_count.setText(String.valueOf(userInfo.cart_count()));
        // Both extras are cast to ArrayList<String>; the loop below runs over button_coursename's
        // size and reads courseid at the same index, so courseid needs at least as many entries.
        button_coursename = (ArrayList<String>) getIntent().getSerializableExtra("tittle");
        courseid = (ArrayList<String>) getIntent().getSerializableExtra("menuid");
        toolbar_heading.setText(userInfo.Username());
        ArrayList<CourseAcivityModel> arraycources = new ArrayList<>();
        // For example, titles ["A","B"] and ids ["7","9"] give two models, (A,7) and (B,9), in
        // that order.
        for (int i = 0; i < button_coursename.size(); i++) {
            CourseAcivityModel model = new CourseAcivityModel();

            model.setTittle(button_coursename.get(i));
            model.setMenuid(courseid.get(i));
            arraycources.add(model);
        }
        Buy_category_details_Adapter buy_category_details_adapter = new Buy_category_details_Adapter(this,arraycources);
        listbuttoncourses.setAdapter(buy_category_details_adapter);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing Buy_cart_Activity_step1 in the task is brought
        // forward and the activities above it are removed; finish then closes this screen. The
        // toolbar back button also comes here.
        Intent back = new Intent();
        back.setClass(getApplicationContext(), Buy_cart_Activity_step1.class);
        back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(back);
        finish();
    }

    private void setGUI() {
        // UserInfo is built with this activity as its context and serves the cart count, user
        // name, user id and order id used elsewhere.
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        listbuttoncourses = (ListView) findViewById(R.id.listbuttoncourses);
        cart_layout = (FrameLayout) findViewById(R.id.cart_layout);
        cart_count = (TextView) findViewById(R.id.cart_count);
        shoping_cart_bn = (ImageButton) findViewById(R.id.shoping_cart_bn);
    }
    /**
     * Filled by go_to_cart_requestapi with one entry per parsed reply row, so all ten lists share
     * indexes.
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
     * msgs, results and error hold the values from the most recently read reply row.
     */
    String msgs;
    String results;
    String error;

    public void go_to_cart_requestapi() {


        // Fresh lists are made on every call so a second tap does not append to the previous
        // reply's entries.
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
        HashMap<String, String> map = new HashMap<>();

        // The user id is the only request parameter.
        map.put("userid", userInfo.UserId());

        Web_Json web_json = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseaboutbsc(result);
            }

            private void parseaboutbsc(String result) {
                // A null reply leaves the screen unchanged, with no dialog shown.
                if (result != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        // Resetting error matters for an empty reply: "[]" skips the loop, the
                        // check below sees "" and AddcartActivity opens with ten empty lists.
                        error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each row has its own try, so a row that throws is skipped and later
                            // rows are still read; error may already hold that row's flag, since
                            // it is read first.
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error = jsonObject.getString("error");

                                // contains, not equals, so any flag text containing "true" counts
                                // as an error row.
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
                                    // orderid is not in the key check above, so a row without it
                                    // still adds to all ten lists but does not store an order id.
                                    String orderid = jsonObject.getString("orderid");

                                    // Each row overwrites the stored order id, so the last row
                                    // read successfully wins.
                                    userInfo.orderid(orderid);
                                }
                                Log.e("orderid", userInfo.orderid());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Only the flag from the last row read decides; rows flagged "false" then
                        // "true" show the alert.
                        if (error.contains("true")) {
                            new AlertDialog.Builder(Buy_category_details_step2.this).setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            Log.e("productimage =", String.valueOf(productimage));
                            Log.e("noofpackage", String.valueOf(noofpackage));

                            // Extra keys match the JSON field names; ArrayList is Serializable, so
                            // each list can be passed whole.
                            Intent addcartintent = new Intent(Buy_category_details_step2.this, AddcartActivity.class);
                            addcartintent.putExtra("sno", sno);
                            addcartintent.putExtra("packagename", packagename);
                            addcartintent.putExtra("packageid", packageid);
                            addcartintent.putExtra("packageamount", packageamount);
                            addcartintent.putExtra("sessionId", sessionId);
                            addcartintent.putExtra("userid", userid);
                            addcartintent.putExtra("tempnumber", tempnumber);
                            addcartintent.putExtra("noofpackage", noofpackage);
                            addcartintent.putExtra("carddetail", carddetail);
                            addcartintent.putExtra("productimage", productimage);

                            startActivity(addcartintent);
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(Buy_category_details_step2.this).setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();

                    }
                }
            }
        }, map);
        // The URL is BaseUrl followed by usercarddetail; the reply text arrives in success above.
        web_json.execute(Base_url_service.BaseUrl + Base_url_service.usercarddetail);
    }
}
