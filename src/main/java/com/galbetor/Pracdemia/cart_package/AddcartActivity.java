/*
 * Shows the user's cart as a list built from ten parallel string lists passed as intent extras.
 * onCreate turns each index into an Add_to_cart_model, keeps a running amount total and the
 * purchase type, and hands the models to Add_to_cart_Adapter. The adapter's delete reply restarts
 * this activity with updated lists. The cart button calls go_to_cart_requestapi, which fetches the
 * cart for the stored user id and restarts this activity with rebuilt lists, or shows the server's
 * message in a dialog. Continue shopping opens Buy_cart_Activity_step1 without finishing this
 * screen.
 */
package com.galbetor.Pracdemia.cart_package;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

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

public class AddcartActivity extends AppCompatActivity {

    ImageButton button_back, shoping_cart_bn;
    TextView toolbar_heading, cart_count, cartsubtotal,cart_empty;
    FrameLayout cart_layout;
    UserInfo userInfo;
    /**
     * Parallel lists, where index i of each describes the same cart entry. onCreate reads them
     * from the extras and go_to_cart_requestapi replaces them.
     */
    ArrayList<String> sno, packagename, packageid, packageamount, sessionId, userid, tempnumber, noofpackage, carddetail, COMBO, productimage;
    String msgs, results, error;
    TextView total_items;
    Button continue_shoping;
    ArrayList<Add_to_cart_model> cart_item_list;
    ListView listdescription;
    Button proceed_to_checkout;
    /**
     * Running totals. totatal_pay_amount is summed in onCreate, while totalpayble_amount and
     * item_count are summed by the checkout button.
     */
    int totatal_pay_amount = 0,totalpayble_amount=0;
    int item_count=0;
    String count_cart;
    int cart_item_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcart);
        // Must come before anything that touches userInfo or the views, since it creates both.
        setGUi();
        toolbar_heading.setText(userInfo.Username());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        cart_layout.setVisibility(View.VISIBLE);
        count_cart = String.valueOf(userInfo.cart_count());
        shoping_cart_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                go_to_cart_requestapi();
            }
        });
        // Shows the stored cart count, which the adapter's delete reply sets to the summed
        // quantities.
        cart_count.setText(String.valueOf(userInfo.cart_count()));
        continue_shoping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the purchase screen on top of this one; this activity is not finished
                // here.
                Intent intent = new Intent(AddcartActivity.this, Buy_cart_Activity_step1.class);
                startActivity(intent);
            }
        });

        // The lists come back as Serializable ArrayLists. All but productimage must be present and
        // at least as long as sno, or the loop below throws. productimage may be absent, since
        // go_to_cart_requestapi never sends it.
        productimage = (ArrayList<String>) getIntent().getSerializableExtra("productimage");
        sno = (ArrayList<String>) getIntent().getSerializableExtra("sno");
        packagename = (ArrayList<String>) getIntent().getSerializableExtra("packagename");
        packageid = (ArrayList<String>) getIntent().getSerializableExtra("packageid");
        packageamount = (ArrayList<String>) getIntent().getSerializableExtra("packageamount");
        sessionId = (ArrayList<String>) getIntent().getSerializableExtra("sessionId");
        userid = (ArrayList<String>) getIntent().getSerializableExtra("userid");
        tempnumber = (ArrayList<String>) getIntent().getSerializableExtra("tempnumber");
        noofpackage = (ArrayList<String>) getIntent().getSerializableExtra("noofpackage");
        carddetail = (ArrayList<String>) getIntent().getSerializableExtra("carddetail");
        Log.e("productimage", String.valueOf(productimage));
            cart_item_list = new ArrayList<>();
            // Builds one model per sno entry. An empty sno list leaves the cart list empty and the
            // total at zero.
            for (int i = 0; i < sno.size(); i++) {
                Add_to_cart_model model = new Add_to_cart_model();
                model.setSno(sno.get(i));
                model.setPackagename(packagename.get(i));
                model.setPackageid(packageid.get(i));
                model.setPackageamount(packageamount.get(i));
                model.setSessionId(sessionId.get(i));
                model.setUserid(userid.get(i));
                model.setTempnumber(tempnumber.get(i));
                model.setNoofpackage(noofpackage.get(i));
                model.setCarddetail(carddetail.get(i));
                // "0" makes the adapter show the default image when no images were passed
                model.setProductimage(productimage != null ? productimage.get(i) : "0");
                // Stores the first row's sno as the purchase type on every pass, so the same value
                // is written each time.
                userInfo.purcahsetyp(sno.get(0));
                // Amounts must be whole-number strings. For example, "100" and "250" give 350,
                // while "99.5" throws out of onCreate.
                totatal_pay_amount=Integer.parseInt(packageamount.get(i))+ totatal_pay_amount;
                cart_item_list.add(model);
                // Each pass overwrites the subtotal text, so it ends showing the last row's
                // carddetail. With no rows it is left unchanged.
                cartsubtotal.setText(carddetail.get(i));
            }
        proceed_to_checkout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Loops over packageamount but also indexes noofpackage, so both lists must be the
               // same length. Quantities and amounts add onto the fields' current values.
               for (int i = 0; i < packageamount.size(); i++) {
                   item_count+= Integer.parseInt(noofpackage.get(i));
                   totalpayble_amount+=Integer.parseInt(packageamount.get(i));
               }
           }
       });
        // The adapter gets this activity so that its delete reply can start the next screen and
        // finish this one.
        listdescription.setAdapter(new Add_to_cart_Adapter(cart_item_list, this));
        cart_empty.setVisibility(View.GONE);
    }

    /**
     * Must run after setContentView, because each lookup searches the layout set there. It also
     * creates the UserInfo that onCreate reads straight afterwards.
     */
    private void setGUi() {
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        cart_layout = (FrameLayout) findViewById(R.id.cart_layout);
        cart_count = (TextView) findViewById(R.id.cart_count);
        cartsubtotal = (TextView) findViewById(R.id.cartsubtotal);
        cart_empty=(TextView)findViewById(R.id.cart_empty);
        proceed_to_checkout = (Button) findViewById(R.id.proceed_to_checkout);
        shoping_cart_bn = (ImageButton) findViewById(R.id.shoping_cart_bn);
        listdescription = (ListView) findViewById(R.id.listdescription);
        continue_shoping = (Button) findViewById(R.id.continue_shoping);
        total_items = (TextView) findViewById(R.id.total_items);
    }

    public void go_to_cart_requestapi() {
        // Replaces the list fields with new empty lists, which the reply parse fills and then
        // passes on as extras.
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
        // The only request parameter is the stored user id.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", userInfo.UserId());

        // Sends the user id to the base URL plus usercarddetail. The callback parses the reply as
        // a JSON array of cart objects.
        new Web_Json(AddcartActivity.this, new RequestCallbacks() {
            @Override
            public void success(String resopnse_by_er) {
                parseaboutbsc(resopnse_by_er);
            }

            private void parseaboutbsc(String resopnse_by_er) {
                Log.e("resopnse_by er==", resopnse_by_er);
                if (resopnse_by_er != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(resopnse_by_er);
                        // An empty array then leaves error empty and takes the restart branch with
                        // empty lists. Without this reset, error could still be null at the check
                        // after the loop.
                        error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonArray.getJSONObject(i);
                                error = jsonobject.getString("error");
                                // A row whose error contains "true" keeps only its message and
                                // result. Other rows add their fields to the lists.
                                if (error.contains("true")) {
                                    msgs = jsonobject.getString("message");
                                    results = jsonobject.getString("result");
                                } else {
                                    msgs = jsonobject.getString("message");
                                    results = jsonobject.getString("result");

                                    // Every row field is read once before any list grows, so a row
                                    // missing one of them adds to none of the lists.
                                    for (String key : new String[]{"sno", "packagename", "packageid", "packageamount", "sessionId", "userid", "tempnumber", "noofpackage", "carddetail"}) {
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
                                    // Read after the lists grow, so a row lacking orderid still
                                    // becomes a cart entry. The stored order id ends up as the
                                    // last row's.
                                    String orderid = jsonobject.getString("orderid");
                                    userInfo.orderid(orderid);
                                }
                                Log.e("orderid", userInfo.orderid());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Decided by the last element's error only. An error reply shows msgs as
                        // the title and results as the body, and leaves the current cart on
                        // screen.
                        if (error.contains("true")) {

                            new AlertDialog.Builder(AddcartActivity.this).setTitle(msgs).setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {

                            Log.e("sessionId=", String.valueOf(sessionId));
                            Log.e("packagename =", String.valueOf(packagename));

                            // Restarts this activity with the new lists. productimage is not among
                            // the extras, so every row falls back to "0" and the adapter's default
                            // image.
                            Intent intent = new Intent(AddcartActivity.this, AddcartActivity.class);
                            intent.putExtra("sno", sno);
                            intent.putExtra("packagename", packagename);
                            intent.putExtra("packageid", packageid);
                            intent.putExtra("packageamount", packageamount);
                            intent.putExtra("sessionId", sessionId);
                            intent.putExtra("userid", userid);
                            intent.putExtra("tempnumber", tempnumber);
                            intent.putExtra("noofpackage", noofpackage);
                            intent.putExtra("carddetail", carddetail);
                            startActivity(intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        // Reached only when the whole reply is not a JSON array; failures inside a
                        // row are printed within the loop.
                        new AlertDialog.Builder(AddcartActivity.this).setTitle("").setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.usercarddetail);
    }
}
