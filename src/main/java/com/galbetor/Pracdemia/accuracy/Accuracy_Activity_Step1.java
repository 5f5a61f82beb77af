/*
 * Shows a list of packages rebuilt from twelve parallel string lists passed in as intent extras,
 * one Onlinepackagemodel per index, and hands that list to AccuracyPackageAdapter on the
 * onlinetest ListView. onCreate must call setGUI first, because every listener and the toolbar
 * method use the view fields it fills. It must also create userInfo before
 * toolbar_with_cat_and_cart_count, which reads the user name from it. The toolbar method wires a
 * search bar that slides in and out, and back navigation goes to Dashboard instead of the previous
 * screen.
 */
package com.galbetor.Pracdemia.accuracy;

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
import com.galbetor.Pracdemia.onlinetest_package.Onlinepackagemodel;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;

public class Accuracy_Activity_Step1 extends AppCompatActivity{

    ListView onlinetest;
    TextView buy_button,solution_analaysis;
    Button grid_bn,list_bn,url;
    UserInfo userInfo;

    TextView toolbar_heading,description;
    ImageButton button_back;
    ImageButton search_bn,search_cancel;
    LinearLayout dashboard_searchbar_layout;
    View viewdivider;

    ArrayList<String> packageid;
    ArrayList<String> packagename;
    ArrayList<String> coursename;
    ArrayList<String> expirydate;
    ArrayList<String> Nooftotalset;
    ArrayList<String> Totalprice;
    ArrayList<String> discountamount;
    ArrayList<String> salerate;
    ArrayList<String> balance;
    ArrayList<String> ATTEMPTED;
    ArrayList<String> Purchageid;
    ArrayList<String> packageinfo;
    String error,msgs,results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinetest_);
        setGUI();
        userInfo=new UserInfo(this);
        // The back listener set here is replaced by the one toolbar_with_cat_and_cart_count sets,
        // since a view keeps only its latest click listener; both call onBackPressed, so back
        // behaves the same either way.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_heading.setText(userInfo.Username());
        toolbar_with_cat_and_cart_count();

        // Each extra is cast unchecked to ArrayList<String>; an absent key yields null, and a null
        // packagename makes the loop below throw before any row is built.
        packageid=(ArrayList<String>) getIntent().getSerializableExtra("packageid");
        packagename=(ArrayList<String>) getIntent().getSerializableExtra("packagename");
        coursename=(ArrayList<String>) getIntent().getSerializableExtra("coursename");
        expirydate=(ArrayList<String>) getIntent().getSerializableExtra("expirydate");
        Nooftotalset=(ArrayList<String>) getIntent().getSerializableExtra("Nooftotalset");
        Totalprice=(ArrayList<String>) getIntent().getSerializableExtra("Totalprice");

        discountamount=(ArrayList<String>) getIntent().getSerializableExtra("discountamount");
        salerate=(ArrayList<String>) getIntent().getSerializableExtra("salerate");
        balance=(ArrayList<String>) getIntent().getSerializableExtra("balance");
        ATTEMPTED=(ArrayList<String>) getIntent().getSerializableExtra("ATTEMPTED");
        Purchageid=(ArrayList<String>) getIntent().getSerializableExtra("Purchageid");
        packageinfo=(ArrayList<String>) getIntent().getSerializableExtra("packageinfo");

        ArrayList<Onlinepackagemodel> data=new ArrayList<Onlinepackagemodel>();
        Onlinepackagemodel onlinepackagemodel;
        Log.e("packagename",String.valueOf(packagename));
        // The lists are read as parallel columns indexed by position, with packagename's size as
        // the row count. Every other list must hold at least that many entries or get throws
        // IndexOutOfBoundsException. Example: three package names and two expiry dates fail when i
        // reaches 2.
        for (int i=0;i<packagename.size();i++){
            onlinepackagemodel=new Onlinepackagemodel();

            onlinepackagemodel.setPackagename(packagename.get(i));
            onlinepackagemodel.setCoursename(coursename.get(i));
            onlinepackagemodel.setExpirydate(expirydate.get(i));
            onlinepackagemodel.setNooftotalset(Nooftotalset.get(i));
            onlinepackagemodel.setTotalprice(Totalprice.get(i));
            onlinepackagemodel.setDiscountamount(discountamount.get(i));
            onlinepackagemodel.setSalerate(salerate.get(i));
            onlinepackagemodel.setBalance(balance.get(i));
            onlinepackagemodel.setATTEMPTED(ATTEMPTED.get(i));
            onlinepackagemodel.setPurchageid(Purchageid.get(i));
            onlinepackagemodel.setPackageid(packageid.get(i));
            onlinepackagemodel.setPackageinfo(packageinfo.get(i));
            data.add(onlinepackagemodel);
        }
        onlinetest.setAdapter(new AccuracyPackageAdapter(this, data));

        // Opens the cart screen without passing any extras from this screen.
        buy_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Accuracy_Activity_Step1.this,Buy_cart_Activity_step1.class);
                startActivity(intent);
            }
        });

        solution_analaysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    /**
     * Back does not return to whatever launched this screen. It starts Dashboard with
     * FLAG_ACTIVITY_CLEAR_TOP, which clears the activities stacked above a Dashboard already in
     * the task, then finishes this activity so it is not left behind.
     */
    @Override
    public void onBackPressed() {
        Intent d = new Intent();
        d.setClass(getApplicationContext(), Dashboard.class);
        d.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(d);
        finish();
    }

    /**
     * Binds view fields from activity_onlinetest_; a view id absent from that layout leaves its
     * field null, which fails at its first use in onCreate or the toolbar method.
     */
    private void setGUI() {
        button_back=(ImageButton)findViewById(R.id.button_back);
        toolbar_heading=(TextView)findViewById(R.id.toolbar_heading);
        onlinetest=(ListView)findViewById(R.id.onlinetest);
        search_bn=(ImageButton)findViewById(R.id.search_bn);
        viewdivider=(View)findViewById(R.id.viewdivider);
        dashboard_searchbar_layout=(LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel=(ImageButton)findViewById(R.id.search_cancel);
        buy_button=(TextView)findViewById(R.id.buy_button);
        solution_analaysis=(TextView)findViewById(R.id.solution_analaysis);
        grid_bn=(Button)findViewById(R.id.grid_bn);
        list_bn=(Button)findViewById(R.id.list_bn);
    }

    public void toolbar_with_cat_and_cart_count(){
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_heading.setText(userInfo.Username());
        // search_bn is made visible here whatever its layout setting, so search starts collapsed
        // behind that button.
        search_bn.setVisibility(View.VISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening search hides the button and divider, slides the bar in from the right,
                // and shows the bar straight away.
                search_bn.setVisibility(View.GONE);
                viewdivider.setVisibility(View.GONE);
                Animation pushUp = AnimationUtils.loadAnimation(Accuracy_Activity_Step1.this,R.anim.alpha);
                pushUp.reset();
                Animation pushUpIn = AnimationUtils.loadAnimation(Accuracy_Activity_Step1.this,R.anim.slide_right_to_left_fast);
                pushUp.reset();
                dashboard_searchbar_layout.startAnimation(pushUpIn);
                dashboard_searchbar_layout.setVisibility(View.VISIBLE);
            }
        });
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation pushUp = AnimationUtils.loadAnimation(Accuracy_Activity_Step1.this,R.anim.alpha);
                pushUp.reset();
                Animation pushUpIn = AnimationUtils.loadAnimation(Accuracy_Activity_Step1.this,R.anim.slide_left_to_right_fast);
                pushUp.reset();
                dashboard_searchbar_layout.startAnimation(pushUpIn);
                search_bn.setVisibility(View.VISIBLE);
                viewdivider.setVisibility(View.VISIBLE);
                // The bar is hidden only after 700 ms so the slide-out can play. The visibility
                // check skips hiding if search was reopened during the delay, because reopening
                // sets search_bn to GONE. Example: cancel at 0 ms and reopen at 300 ms; the
                // runnable at 700 ms sees search_bn GONE and leaves the bar showing.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (search_bn.getVisibility() == View.VISIBLE) {
                            dashboard_searchbar_layout.setVisibility(View.GONE);
                        }
                    }
                }, 700);
            }
        });
    }
}
