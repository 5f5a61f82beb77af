/*
 * Shows the written-exam result screen for the logged-in user and puts a confirmation in front of
 * leaving it. onCreate binds the views in setGUI, opens the database helper and preference store,
 * and shows the user name in the toolbar. The on-screen back button and the system back key both
 * go through onBackPressed. When the user confirms, its dialog clears the stored question list and
 * returns to Dashboard.
 */
package com.galbetor.Pracdemia.writtenExamination;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.Dashboard;
import com.galbetor.Pracdemia.Database.DatabaseHelper;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.online_test_view.Result_model;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;

public class Result_Written_display_activity extends AppCompatActivity {
    ArrayList<String> seq, subjectname, Attempt, Time, cutofmarks, marks, Accuracy, Staus;
    TextView description, HighestScore_overall, quickAccuracy_overall, Score_overall, rank_overall;
    BarChart barChart;
    ListView onlinetest_result;
    ImageButton shoping_cart_bn, search_bn, button_back;
    TextView cart_count, toolbar_heading;
    ArrayList<Result_model> result_list;
    Button back;
    String quickAccuracy, HighestScore, Score, Rank;
    ProgressDialog prDialog;
    DatabaseHelper db;
    WebView webViewpostdetails;
    String url;
    UserInfo userInfo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setGUI must run after setContentView, because findViewById only finds views in the
        // inflated layout, and before the heading is set, because it assigns toolbar_heading.
        setContentView(R.layout.activity_written_result_display_activity);
        setGUI();
        // db has to exist before any back press, because the confirm branch of onBackPressed calls
        // it.
        db = new DatabaseHelper(this);
        userInfo = new UserInfo(this);
        toolbar_heading.setText(userInfo.Username());
        back = (Button) findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to onBackPressed, so this button shows the same confirmation as the
                // system back key.
                Result_Written_display_activity.this.onBackPressed();
            }
        });
    }

    /*
         * Override dialogue back button press functionality
         * */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("Are you sure you want to close")
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    // No does nothing, so the dialog just closes and the user stays on this
                    // screen.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the question list held in the local database before leaving the
                        // results.
                        db.delet_qus_list();
                        Intent i = new Intent();
                        i.setClass(getApplicationContext(), Dashboard.class);
                        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
                        // Dashboard in the task, and finish closes this screen, so back from
                        // Dashboard does not return here.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    private void setGUI() {
        button_back = (ImageButton) findViewById(R.id.button_back);
        // INVISIBLE hides the toolbar back arrow but keeps its space in the layout, unlike GONE.
        button_back.setVisibility(View.INVISIBLE);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        onlinetest_result = (ListView) findViewById(R.id.onlinetest_result);
        cart_count = (TextView) findViewById(R.id.cart_count);
        shoping_cart_bn = (ImageButton) findViewById(R.id.shoping_cart_bn);
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        HighestScore_overall = (TextView) findViewById(R.id.HighestScore_overall);
        quickAccuracy_overall = (TextView) findViewById(R.id.quickAccuracy_overall);
        Score_overall = (TextView) findViewById(R.id.Score_overall);
        rank_overall = (TextView) findViewById(R.id.rank_overall);
        barChart = (BarChart) findViewById(R.id.bargraph);
        webViewpostdetails = (WebView) findViewById(R.id.webViewpostdetails);
    }
}
