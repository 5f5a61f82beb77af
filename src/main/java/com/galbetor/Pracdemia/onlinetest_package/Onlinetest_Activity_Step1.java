/*
 * Shows the signed-in user's online test packages as a list, built from parallel string lists
 * passed in the launching Intent. onCreate binds the views, puts the user name in the toolbar and
 * wires the back and search controls. It then zips the lists index by index into
 * Onlinepackagemodel rows for an OnlinePackageAdapter. The buy button opens the cart screen. Both
 * the toolbar back button and system back go to Dashboard, not to the previous screen.
 * Setwise_test_activity.onlinetest_requestapi fills these extras from a server response under the
 * same keys.
 */
package com.galbetor.Pracdemia.onlinetest_package;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.Dashboard;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.buy_package.Buy_cart_Activity_step1;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;

public class Onlinetest_Activity_Step1 extends AppCompatActivity{

    ImageButton button_back;
    TextView toolbar_heading;
    UserInfo userInfo;
    Button url;
    ListView onlinetest;
    ImageButton search_bn,search_cancel;
    View viewdivider;
    LinearLayout dashboard_searchbar_layout;
    TextView buy_button,solution_analaysis;
    TextView description;
    /**
     * Parallel lists that hold one package at the same index in each list. They arrive as
     * Serializable extras under keys that match these names.
     */
    ArrayList<String> packageid,packagename,coursename,expirydate,Nooftotalset,Totalprice,discountamount,salerate,balance,ATTEMPTED,Purchageid,packageinfo;
    String results;
    String msgs;
    String error;
    Button grid_bn,list_bn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinetest_);

        // The view fields must be filled before any listener or text is set on them, so setGUI
        // runs first.
        setGUI();
        // Created before toolbar_with_cat_and_cart_count runs, because that method reads
        // Username() from it.
        userInfo=new UserInfo(Onlinetest_Activity_Step1.this);

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_heading.setText(userInfo.Username());

        toolbar_with_cat_and_cart_count();

        // getSerializableExtra returns null for a key the Intent lacks, and the loop below then
        // throws on size() or get(). So the caller must supply every key read here.
        packageid = (ArrayList<String>) getIntent().getSerializableExtra("packageid");
        packagename = (ArrayList<String>) getIntent().getSerializableExtra("packagename");
        coursename = (ArrayList<String>) getIntent().getSerializableExtra("coursename");
        expirydate = (ArrayList<String>) getIntent().getSerializableExtra("expirydate");
        Nooftotalset = (ArrayList<String>) getIntent().getSerializableExtra("Nooftotalset");
        Totalprice = (ArrayList<String>) getIntent().getSerializableExtra("Totalprice");
        discountamount = (ArrayList<String>)getIntent().getSerializableExtra("discountamount");
        salerate = (ArrayList<String>)getIntent().getSerializableExtra("salerate");
        balance = (ArrayList<String>)getIntent().getSerializableExtra("balance");
        ATTEMPTED = (ArrayList<String>)getIntent().getSerializableExtra("ATTEMPTED");
        Purchageid = (ArrayList<String>)getIntent().getSerializableExtra("Purchageid");
        packageinfo = (ArrayList<String>) getIntent().getSerializableExtra("packageinfo");

        ArrayList<Onlinepackagemodel> onlinepackagemodels = new ArrayList<>();
        Log.e("packagename", String.valueOf(packagename));
        // packagename sets the row count. Every other list read in the loop uses the same i and
        // must be at least as long. For example, three names with two expiry dates throws
        // IndexOutOfBoundsException on the third row.
        for ( int i =0; i<packagename.size(); i++){
            Onlinepackagemodel onlinepackagemodel = new Onlinepackagemodel();
            onlinepackagemodel.setPackagename(packagename.get(i));
            onlinepackagemodel.setCoursename(coursename.get(i));
            onlinepackagemodel.setExpirydate(expirydate.get(i));
            onlinepackagemodel.setNooftotalset(Nooftotalset.get(i));
            onlinepackagemodel.setTotalprice(Totalprice.get(i));
            onlinepackagemodel.setDiscountamount(discountamount.get(i));
            onlinepackagemodel.setBalance(balance.get(i));
            onlinepackagemodel.setATTEMPTED(ATTEMPTED.get(i));
            onlinepackagemodel.setPurchageid(Purchageid.get(i));
            onlinepackagemodel.setPackageid(packageid.get(i));
            onlinepackagemodel.setPackageinfo(packageinfo.get(i));

            onlinepackagemodels.add(onlinepackagemodel);
        }

        onlinetest.setAdapter(new OnlinePackageAdapter(Onlinetest_Activity_Step1.this, onlinepackagemodels));

        buy_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the cart on top of this screen. This activity is not finished, so going
                // back from the cart returns here.
                Intent intent = new Intent(Onlinetest_Activity_Step1.this,Buy_cart_Activity_step1.class);
                startActivity(intent);

            }
        });
        solution_analaysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    @Override
    public void onBackPressed() {
        final Intent intent = new Intent();
        intent.setClass(getApplicationContext(), Dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Must run after setContentView, since findViewById searches the inflated layout.
     */
    private void setGUI() {
        button_back=(ImageButton)findViewById(R.id.button_back);
        toolbar_heading=(TextView)findViewById(R.id.toolbar_heading);
        onlinetest=(ListView)findViewById(R.id.onlinetest);
        search_bn=(ImageButton) findViewById(R.id.search_bn);
        viewdivider=(View)findViewById(R.id.viewdivider);
        dashboard_searchbar_layout=(LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel=(ImageButton)findViewById(R.id.search_cancel);
        buy_button=(TextView) findViewById(R.id.buy_button);
        solution_analaysis=(TextView)findViewById(R.id.solution_analaysis);
        grid_bn = (Button)findViewById(R.id.grid_bn);
        list_bn = (Button) findViewById(R.id.list_bn);
    }
    public void toolbar_with_cat_and_cart_count() {
        // Replaces the listener set in onCreate with one that makes the same call, so toolbar back
        // still goes through onBackPressed.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        toolbar_heading.setText(userInfo.Username());

        search_bn.setVisibility(View.VISIBLE);
        // Opening search hides this button and the divider, then slides the search bar in from the
        // right.
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_bn.setVisibility(View.GONE);
                viewdivider.setVisibility(View.GONE);
                Animation fadeIn = AnimationUtils.loadAnimation(Onlinetest_Activity_Step1.this, R.anim.alpha);

                fadeIn.reset();

                Animation slideleft_right = AnimationUtils.loadAnimation(Onlinetest_Activity_Step1.this, R.anim.slide_right_to_left_fast);

                fadeIn.reset();
                // Starting an animation does not change visibility, so the bar must also be set
                // VISIBLE for the slide to be seen.
                dashboard_searchbar_layout.startAnimation(slideleft_right);
                dashboard_searchbar_layout.setVisibility(View.VISIBLE);
            }
        });

        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation fadeIn = AnimationUtils.loadAnimation(Onlinetest_Activity_Step1.this, R.anim.alpha);

                fadeIn.reset();

                Animation slideleft_right = AnimationUtils.loadAnimation(Onlinetest_Activity_Step1.this, R.anim.slide_left_to_right_fast);

                fadeIn.reset();
                // The bar stays VISIBLE while it slides out, so the animation plays instead of the
                // bar vanishing at once. It is hidden only by the delayed task below.
                dashboard_searchbar_layout.startAnimation(slideleft_right);


                // The button and divider come back at once. The delayed check below reads the
                // button's visibility as the sign that search is still closed.
                search_bn.setVisibility(View.VISIBLE);
                viewdivider.setVisibility(View.VISIBLE);
                // A Handler made with no arguments posts to the current thread's looper. Click
                // handlers run on the main thread, so the hide also runs there, where views may be
                // changed.
                final Handler handler = new Handler();

                // hide the search bar once the slide-out animation has had time to run
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skip the hide if search was reopened while this was pending.
                        if (search_bn.getVisibility() == View.VISIBLE) {
                            dashboard_searchbar_layout.setVisibility(View.GONE);
                        }
                    }
                }, 700);

            }
        });


    }
}
