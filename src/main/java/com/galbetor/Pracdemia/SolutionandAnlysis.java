/*
 * Shows a one-element list holding the package named in the launching intent, through
 * SolutionandAnylysis_Adapter. The toolbar shows UserInfo's Username. The back button and the
 * system back key both go through onBackPressed to Dashboard.
 */
package com.galbetor.Pracdemia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galbetor.Pracdemia.onlinetest_package.Onlinepackagemodel;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SolutionandAnlysis extends AppCompatActivity {

    RecyclerView recyclerView;
    List<Onlinepackagemodel> data;
    SolutionandAnylysis_Adapter adapter;
    RecyclerView.LayoutManager recyclerViewlayoutManager;
    ImageButton button_back;
    TextView  toolbar_heading;
    UserInfo userInfo;
    TextView packagename;
    Button click_start, click;
    String about_description, pack_name;
    String purchaseid,userid,title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solutionand_anlysis);
        // data must exist before the adapter is built from it. setGUI must run before
        // setcustomadapter, which uses the recyclerView that setGUI finds.
        data= new ArrayList<Onlinepackagemodel>();
        setGUI();
        setcustomadapter();

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        toolbar_heading.setText(userInfo.Username());

        // An absent "packagename" extra gives a null name for the one model.
        pack_name = getIntent().getStringExtra("packagename");
        purchaseid = getIntent().getStringExtra("purchaseid");
        userid = getIntent().getStringExtra("userid");


        Onlinepackagemodel model = new Onlinepackagemodel();
        model.setPackagename(pack_name);

        // The list holds just this one model.
        data.add(model);

        adapter = new SolutionandAnylysis_Adapter(SolutionandAnlysis.this, data);
        recyclerView.setAdapter(adapter);
    }
         //To set custom adapters
    public void setcustomadapter(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize(true) tells RecyclerView that adapter content changes do not alter its
        // own size, letting it skip some layout passes.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), Dashboard.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, a Dashboard already in the task has every activity above
        // it cleared instead of a second copy being stacked on top. finish then removes this
        // screen as well.
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void setGUI() {
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);

        recyclerView = (RecyclerView) findViewById(R.id.listappdashrecycler);
    }
}
