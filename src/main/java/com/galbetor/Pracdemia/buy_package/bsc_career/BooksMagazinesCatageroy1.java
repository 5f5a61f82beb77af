/*
 * A category screen that lists entries from the launching intent and shows the cart badge from
 * UserInfo. The entries come from parallel post_name and cat_id lists, shown through
 * BooksMagazinesCatageryAdapter. The cart button posts the user id to the card-detail endpoint
 * with Web_Json and parses the reply into ten parallel lists. On success it opens AddcartActivity
 * with those lists. Back, from the toolbar or the system, always returns to
 * Buy_cart_Activity_step1 and finishes this screen.
 */
package com.galbetor.Pracdemia.buy_package.bsc_career;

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
import com.galbetor.Pracdemia.buy_package.Buy_cart_Activity_step1;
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

public class BooksMagazinesCatageroy1 extends AppCompatActivity {
    TextView description;
    ListView listbuttoncourses;
    /**
     * post_name and cat_id are parallel lists read from the launching intent; entry i of each
     * describes one list row.
     */
    ArrayList<String> id, post_name, cat_id, button_coursename,COMBO, courseid;
    UserInfo userInfo;
    String title, about_description;
    FrameLayout cart_layout;
    TextView cart_count;
    ImageButton shoping_cart_bn;
    /**
     * msgs, results and error are written by the cart reply parser and decide between the error
     * dialog and the cart screen.
     */
    String count_cart, msgs, results, error;
    ImageButton button_back;
    TextView toolbar_heading;
    /**
     * Ten parallel lists, one entry per cart row; they are replaced with new lists on every cart
     * request.
     */
    ArrayList<String> sno, packagename, packageid, packageamount, sessionId, userid, tempnumber, noofpackage, carddetail, productimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books_magazines_catageroy1);
        // Must run first, because it creates userInfo and binds the views that the rest of
        // onCreate uses.
        setGUI();

        cart_layout.setVisibility(View.VISIBLE);
        //get cart count from shared preferance

        count_cart = String.valueOf(userInfo.cart_count());

        shoping_cart_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check reads the badge text, so only an exact "0" blocks the request;
                // any other text, even an empty label, sends it.
                if (cart_count.getText().toString().equals("0")) {
                    Toast.makeText(BooksMagazinesCatageroy1.this," your cart is empty ,please add some item in your cart",Toast.LENGTH_SHORT).show();
                } else {
                    go_to_cart_requestapi();
                }

            }
        });

        cart_count.setText(String.valueOf(userInfo.cart_count()));
        // The intent must carry post_name and cat_id, and cat_id must be at least as long as
        // post_name, since the loop below indexes both with the same i.
        id = (ArrayList<String>) getIntent().getSerializableExtra("id");
        post_name = (ArrayList<String>) getIntent().getSerializableExtra("post_name");
        cat_id = (ArrayList<String>) getIntent().getSerializableExtra("cat_id");
        // The toolbar shows the user's name from UserInfo, not a category title.
        toolbar_heading.setText(userInfo.Username());
        //set courses name  in custom  ListView
        ArrayList<CourseAcivityModel> courseAcivityModels = new ArrayList<CourseAcivityModel>();


        // With post_name ["A","B"] and cat_id ["7","9"], this builds two models, ("A","7") and
        // ("B","9"), in that order.
        for (int i = 0; i < post_name.size(); i++) {
            CourseAcivityModel courseAcivityModel = new CourseAcivityModel();
            courseAcivityModel.setTittle(post_name.get(i));
            courseAcivityModel.setMenuid(cat_id.get(i));
            courseAcivityModels.add(courseAcivityModel);
        }

        listbuttoncourses.setAdapter(new BooksMagazinesCatageryAdapter(this, courseAcivityModels));


        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    //go back to Buy_cart_Activity_step1
    @Override
    public void onBackPressed() {
        // Clearing the activities above step1 returns to its existing instance if one is on the
        // back stack, and finish removes this screen either way.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), Buy_cart_Activity_step1.class);
        // Closing the Activities above it
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    //Creating Local objects of views in this activity

    private void setGUI() {
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        listbuttoncourses = (ListView) findViewById(R.id.listbuttoncourses);
        cart_layout = (FrameLayout) findViewById(R.id.cart_layout);
        cart_count = (TextView) findViewById(R.id.cart_count);
        shoping_cart_bn = (ImageButton) findViewById(R.id.shoping_cart_bn);
    }

    /**
     * Each call starts with fresh lists and sends only the user id, so the cart screen shows
     * exactly what the server returns now.
     */
    public void go_to_cart_requestapi() {
        sno = new ArrayList<String>();
        packagename = new ArrayList<String>();
        packageid = new ArrayList<String>();
        packageamount = new ArrayList<String>();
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
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", userInfo.UserId());
        new Web_Json(this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                parseaboutbsc(result);
            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", result);

                String jsonstring = result;
                if (jsonstring != null) {
                    try {
                    JSONArray jsonArray = new JSONArray(jsonstring);
                    // Resetting error keeps a previous reply's outcome from leaking in. With an
                    // empty array it stays null, and the else branch opens the cart with empty
                    // lists.
                    error = null;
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
                                // Index i in all ten lists must refer to the same cart row, so
                                // every row field is read once before any list grows and a row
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
                                // orderid is read after the row is added and saved in UserInfo, so
                                // the last successful element's orderid is the one kept.
                                String Orderid=jsonObject.getString("orderid");
                                userInfo.orderid(Orderid);
                            }

                            // Logs the order id stored in UserInfo after each element, whichever
                            // branch ran.
                            Log.e("orderid", userInfo.orderid());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Only the last element's error decides the outcome. For
                    // [{"error":"false",...},{"error":"true",...}] the dialog shows even though
                    // the first row was added to the lists.
                    if (error != null && error.contains("true")) {
                        new AlertDialog.Builder(BooksMagazinesCatageroy1.this)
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
                        // Each list goes as a Serializable ArrayList extra under its own key, and
                        // position i across all ten keys describes the same cart row.
                        Intent intent = new Intent(BooksMagazinesCatageroy1.this, AddcartActivity.class);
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
                    // Reached only when the whole reply is not a JSON array; shows the generic
                    // jexceptionmsg dialog with an empty title.
                    new AlertDialog.Builder(BooksMagazinesCatageroy1.this)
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
        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.usercarddetail);
    }
}
