/*
 * Shows a purchase screen for the stored user, with a toolbar holding the user's name and a cart
 * badge, and buttons that each fetch a listing from a web service and open the next screen with
 * the parsed results. Each button handler builds fresh result lists and starts a request through
 * Web_Json or Web_Json_Career with execute. The request's success callback parses the JSON reply,
 * then either starts the next activity with the lists as intent extras or shows an alert dialog.
 * The msgs, results and error fields are shared by the two Web_Json parsers, so each of those
 * parsers resets error before reading rows. Back navigation goes to Dashboard rather than to the
 * previous screen.
 */
package com.galbetor.Pracdemia.buy_package;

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
import android.widget.TextView;
import android.widget.Toast;

import com.galbetor.Pracdemia.Dashboard;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_Career;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.buy_package.bsc_career.BooksMagazinesCatageroy1;
import com.galbetor.Pracdemia.cart_package.AddcartActivity;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.json.Web_Json_Career;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Buy_cart_Activity_step1 extends AppCompatActivity {
    Button onlinetest_buy,books_magine_bn;
    UserInfo userInfo;
    FrameLayout cart_layout;
    ImageButton shoping_cart_bn,button_back;
    TextView toolbar_heading,cart_count;
    /**
     * Hold the message, result and error strings of the latest row parsed by either Web_Json
     * callback; the check after each loop reads them, so they describe the final row that had
     * those keys.
     */
    String msgs,results,error;
    int count;
    /**
     * Result columns, one list per JSON key; each request method replaces the lists it fills with
     * new ones before sending, so a reply never appends to rows from an earlier tap.
     */
    ArrayList<String> tittle,menuid,id,post_name,cat_id,sno,packagename,packageid,packageamount,sessionId,
            userid,tempnumber,noofpackage,carddetail,productimage;
    String count_cart;
    ArrayList<String> COMBO;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_cart_);
        setGUI();

        // The badge text is set once here from the stored count, and the cart button's empty test
        // below reads this text, not the stored count.
        cart_layout.setVisibility(View.VISIBLE);
        cart_count.setText(String.valueOf(userInfo.cart_count()));

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The toolbar shows the stored user name instead of a screen title.
        toolbar_heading.setText(userInfo.Username());
        onlinetest_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlinetest_requestapi();
            }
        });
        count_cart=String.valueOf( userInfo.cart_count());
        shoping_cart_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact string match: only the text "0" blocks the request, and any other badge
                // text, including a negative count, sends it.
                if (cart_count.getText().toString().equals("0"))
                {
                    Toast.makeText(Buy_cart_Activity_step1.this, " your cart is empty ,please add some item in your cart", Toast.LENGTH_SHORT).show();
                }
                else {
                    go_to_cart_requestapi();
                }
            }
        });
        books_magine_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                career_requestapi();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Goes to Dashboard instead of popping the back stack; FLAG_ACTIVITY_CLEAR_TOP finishes
        // activities above an existing Dashboard instance, and finish() also removes this screen
        // when Dashboard was not already below it.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), Dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();

    }

    /**
     * Must run after setContentView and before the setup in onCreate, since it creates userInfo
     * and binds every view those steps touch; findViewById returns null before the layout is set.
     */
    private void setGUI() {
        userInfo=new UserInfo(this);
        button_back=(ImageButton)findViewById(R.id.button_back);
        toolbar_heading=(TextView)findViewById(R.id.toolbar_heading);
        onlinetest_buy=(Button)findViewById(R.id.onlinetest_buy);
        cart_layout=(FrameLayout)findViewById(R.id.cart_layout);
        shoping_cart_bn=findViewById(R.id.shoping_cart_bn);
        cart_count=findViewById(R.id.cart_count);
        books_magine_bn=findViewById(R.id.books_magine_bn);
    }
    /**
     * Fetches the career service's book_menu listing with an empty parameter map and, on a success
     * status, opens BooksMagazinesCatageroy1 with the id, post_name and cat_id lists.
     */
    public void career_requestapi() {
        post_name=new ArrayList<>();
        cat_id=new ArrayList<>();
        id=new ArrayList<>();
        post_name.clear();
        cat_id.clear();
        id.clear();
        HashMap<String, String> map = new HashMap<String, String>();
        new Web_Json_Career(this, new RequestCallbacks() {
            @Override
            public void success(String resultString) {
                parseaboutbsc(resultString);
            }

            private void parseaboutbsc(final String resultString) {
                Log.e("resopnse_by er==", resultString);
                // Parsing and navigation happen only when the callback delivers a non-null string.
                if (resultString != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultString);
                        String status = jsonObject.getString("status");
                        // data is read before status is checked, so a reply without a data key
                        // lands in the jexceptionmsg dialog whatever its status.
                        String data = jsonObject.getString("data");
                        Log.e("data", String.valueOf(data));
                        // Substring test, not equality: any status text containing "success" takes
                        // this branch.
                        if (status.contains("success")) {

                            // data is itself a JSON array held as a string, so it is parsed a
                            // second time; each element is one row.
                            JSONArray array = new JSONArray(data);
                            for (int i = 0; i < array.length(); i++) {
                                // A row that throws is logged and the loop moves on; values read
                                // before the failure stay in their lists.
                                try {
                                    JSONObject object = array.getJSONObject(i);
                                    id.add(object.getString("id"));
                                    post_name.add(object.getString("post_name"));
                                    cat_id.add(object.getString("cat_id"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            Log.e("data", String.valueOf(data));
                            Log.e("id", String.valueOf(id));
                            Log.e("post_name", String.valueOf(post_name));
                            Log.e("cat_id", String.valueOf(cat_id));
                            // Starts the next screen even when the array is empty, passing the
                            // three lists as extras under their own names.
                            Intent intent=new Intent(Buy_cart_Activity_step1.this, BooksMagazinesCatageroy1.class);
                            intent.putExtra("id",id);
                            intent.putExtra("post_name",post_name);
                            intent.putExtra("cat_id",cat_id);
                            startActivity(intent);
                        } else {
                            // If "response" is absent, getString throws JSONException, which
                            // shows the jexceptionmsg dialog below.
                            Toast.makeText(Buy_cart_Activity_step1.this, jsonObject.getString("response"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // Reached for an unparseable reply or a missing status, data or response
                        // key; the OK button only closes the dialog.
                        new AlertDialog.Builder(Buy_cart_Activity_step1.this).setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }

            }
        }, map).execute(Base_url_Career.BaseUrl_Carerr + Base_url_Career.book_menu);
    }
    /**
     * Fetches buy_categorydetail with an empty parameter map and, unless the last row reports an
     * error, opens Buy_category_details_step2 with the package names and their category ids.
     */
    public void onlinetest_requestapi() {
        tittle=new ArrayList<>();
        menuid=new ArrayList<>();
        tittle.clear();
        menuid.clear();
        HashMap<String, String> map = new HashMap<String, String>();
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String resultString) {
                parseaboutbsc(resultString);
            }

            private void parseaboutbsc(final String resultString) {
                Log.e("resopnse_by er==", resultString);
                if (resultString != null) {
                    try {
                        JSONArray array = new JSONArray(resultString);
                        // Reset needed because error is a shared field: a "true" left by an
                        // earlier reply would otherwise make an empty array show that reply's
                        // stale dialog.
                        error = "";
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject jsonObject = array.getJSONObject(i);
                                // If a row lacks "error", getString throws here and error keeps
                                // the previous row's value.
                                error = jsonObject.getString("error");
                                if (error.contains("true")) {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");

                                } else {
                                    // message and result are read before the adds, so a row
                                    // missing either key adds nothing to tittle or menuid.
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                    tittle.add(jsonObject.getString("Packagename"));
                                    menuid.add(jsonObject.getString("categoryid"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The last row read decides, not any row: for rows [error "false", error
                        // "true"] the dialog shows and nothing opens, while the reverse order
                        // opens step2 with the one good row. An empty array leaves error as "" and
                        // opens step2 with empty lists.
                        if (error.contains("true")) {
                            new AlertDialog.Builder(Buy_cart_Activity_step1.this)
                                    .setTitle(msgs)
                                    .setMessage(results)

                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            Log.e("tittle name=", String.valueOf(tittle));
                            Log.e("menuid =", String.valueOf(menuid));
                            // tittle and menuid are passed as extras under their own names.
                            Intent intent = new Intent(Buy_cart_Activity_step1.this, Buy_category_details_step2.class);
                            intent.putExtra("tittle", tittle);
                            intent.putExtra("menuid", menuid);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(Buy_cart_Activity_step1.this).setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }

            }
        }, map).execute(Base_url_service.BaseUrl + Base_url_service.buy_categorydetail);
    }
    /**
     * Posts the stored user id to usercarddetail and, unless the last row reports an error, opens
     * AddcartActivity with ten lists describing the cart rows; each good row also overwrites the
     * stored order id.
     */
    public void go_to_cart_requestapi() {
        sno=new ArrayList<>();
        packagename=new ArrayList<>();
        packageid=new ArrayList<>();
        packageamount =new ArrayList<>();
        sessionId=new ArrayList<>();
        userid=new ArrayList<>();
        tempnumber=new ArrayList<>();
        noofpackage=new ArrayList<>();
        carddetail=new ArrayList<>();
        productimage=new ArrayList<>();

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
        HashMap<String, String> map = new HashMap<String, String>();
        // The only request parameter; the reply's rows are for this user id.
        map.put("userid",userInfo.UserId());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String resultString) {
                parseaboutbsc(resultString);
            }

            private void parseaboutbsc(final String resultString) {
                Log.e("resopnse_by er==", resultString);
                if (resultString != null) {
                    try {
                        JSONArray array = new JSONArray(resultString);
                        // Cleared for the same reason as in onlinetest_requestapi, since error is
                        // shared between both parsers.
                        error = "";
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject jsonObject = array.getJSONObject(i);
                                error = jsonObject.getString("error");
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
                                    // orderid is read after the lists grow, so a row lacking it
                                    // still adds a cart row but leaves the stored order id
                                    // unchanged. Each good row overwrites it: rows with order ids
                                    // A then B leave B stored.
                                    String orderid =jsonObject.getString("orderid");
                                    userInfo.orderid(orderid);
                                }
                                // Runs for error rows too, logging whichever order id is already
                                // stored.
                                Log.e("orderid", userInfo.orderid());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Same last-row rule: one trailing error row shows its message and result
                        // even if earlier rows were good.
                        if (error.contains("true")) {
                            new AlertDialog.Builder(Buy_cart_Activity_step1.this)
                                    .setTitle(msgs)
                                    .setMessage(results)

                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            Log.e("sessionId=", String.valueOf(sessionId));
                            Log.e("packagename =", String.valueOf(packagename));
                            // The ten lists are the same length here, since each row either adds
                            // to all of them or to none.
                            Intent intent = new Intent(Buy_cart_Activity_step1.this, AddcartActivity.class);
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
                        new AlertDialog.Builder(Buy_cart_Activity_step1.this).setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }

            }
        }, map).execute(Base_url_service.BaseUrl + Base_url_service.usercarddetail);
    }
}
