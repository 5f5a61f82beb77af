/*
 * Shows the result of an online test. It displays per-subject rows in a ListView, the overall
 * score, accuracy, highest score and rank, two charts, and a WebView page; the per-subject values,
 * overall values and page URL come from the launching Intent. onCreate binds views through setGUI,
 * reads the extras, fills the charts and the WebView, builds one Result_model per subject and
 * hands the list to Result_display_adapter. Both back buttons and the system back key go through
 * onBackPressed, which asks for confirmation. Confirming clears the stored question list through
 * DatabaseHelper and returns to Dashboard.
 */
package com.galbetor.Pracdemia.online_test_view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.Dashboard;
import com.galbetor.Pracdemia.Database.DatabaseHelper;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;

import java.util.ArrayList;

public class Result_display_activity extends AppCompatActivity {
    ListView onlinetest_result;
    TextView toolbar_heading, cart_count,txtclass,txtname,txtadmno;
    ImageButton search_bn, shoping_cart_bn, button_back;
    String Score,quickAccuracy,HighestScore,url,Rank;
    Button back;
    ArrayList<Result_model> result_list;
    ArrayList<String>cutofmarks,subjectname,Accuracy,seq,Time,Attempt,marks,Staus;
    DatabaseHelper db;
    BarChart barChart;
    UserInfo userInfo;
    ProgressDialog prDialog;
    TextView  HighestScore_overall,quickAccuracy_overall,Score_overall,rank_overall;
    WebView webViewpostdetails;
    TextView description;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_display_activity);
        // setGUI has to run first, because every view field used below stays null until it is
        // bound there.
        setGUI();
        userInfo=new UserInfo(Result_display_activity.this);
        txtname.setText(""+userInfo.Username());
        txtclass.setText(""+userInfo.useremailid());
 // The row loop below reads these lists by index, so each list must have at least as many entries
 // as subjectname.
 subjectname= (ArrayList<String>) getIntent().getSerializableExtra("subjectname");
        marks= (ArrayList<String>) getIntent().getSerializableExtra("marks");
        Attempt= (ArrayList<String>) getIntent().getSerializableExtra("Attempt");
        Accuracy= (ArrayList<String>) getIntent().getSerializableExtra("Accuracy");
        Staus= (ArrayList<String>) getIntent().getSerializableExtra("Staus");
        cutofmarks= (ArrayList<String>) getIntent().getSerializableExtra("cutofmarks");
        Rank=getIntent().getStringExtra("Rank");
        Score=getIntent().getStringExtra("Score");
        quickAccuracy=getIntent().getStringExtra("quickAccuracy");
        HighestScore=getIntent().getStringExtra("HighestScore");
        url=getIntent().getStringExtra("url");
        // Android's Log throws on a null message, so the Rank, Score, quickAccuracy and
        // HighestScore extras must be present here.
        Log.e("Rank",Rank);
        Log.e("Score",Score);
        Log.e("quickAccuracy",quickAccuracy);
        Log.e("HighestScore",HighestScore);
        // This GraphView series uses fixed points at x 0 to 2, not values from the Intent.
        BarGraphSeries<DataPoint> series = new BarGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(0, 1),
                new DataPoint(1, 5),
                new DataPoint(2, 3)
        });
        GraphView graph = (GraphView) findViewById(R.id.graph);
        graph.addSeries(series);
        webViewpostdetails.getSettings().setJavaScriptEnabled(true);
        webViewpostdetails.setWebViewClient(new MyWebViewClient());
        webViewpostdetails.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy of the page whenever one exists, even a
        // stale one, and goes to the network only otherwise.
        webViewpostdetails.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webViewpostdetails.loadUrl(url);
        // Each BarEntry is a value and an x index; indices 0 to 3 line up with the four labels in
        // theDates.
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        entries.add(new BarEntry(10, 0));
        entries.add(new BarEntry(12, 1));
        entries.add(new BarEntry(18, 2));
        entries.add(new BarEntry(20, 3));
        BarDataSet barDataSet = new BarDataSet(entries, "Dates");
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        ArrayList<BarEntry> entries1 = new ArrayList<BarEntry>();
        entries1.add(new BarEntry(6, 0));
        entries1.add(new BarEntry(10, 1));
        entries1.add(new BarEntry(5, 2));
        entries1.add(new BarEntry(25, 3));
        BarDataSet barDataSet1 = new BarDataSet(entries, "Dates");
        barDataSet1.setColors(ColorTemplate.COLORFUL_COLORS);
        ArrayList<String> theDates = new ArrayList<String>();
        theDates.add("Eng");
        theDates.add("Num");
        theDates.add("Rea");
        theDates.add("Qua");
        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet1);
        // The chart is given barDataSet paired with the four labels, then touch, drag and scale
        // are enabled.
        BarData theData = new BarData(theDates, barDataSet);
        barChart.setData(theData);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);
        barChart.setMaxVisibleValueCount(50);

        db = new DatabaseHelper(Result_display_activity.this);
        result_list=new ArrayList<>();
        // Builds one Result_model per index of subjectname, reading the other lists at the same
        // index. With an empty subjectname no rows are made, and btn_back gets no click listener,
        // since it is bound inside the loop.
        for(int i=0;i<subjectname.size();i++){
            Result_model mCategory = new Result_model();
            mCategory.setCutofmarks(cutofmarks.get(i));
            mCategory.setSubjectname(subjectname.get(i));
            mCategory.setAttempt(Attempt.get(i));
            mCategory.setMarks(marks.get(i));
            mCategory.setAccuracy(Accuracy.get(i));
            mCategory.setStaus(Staus.get(i));
            mCategory.setCutofmarks(cutofmarks.get(i));
            result_list.add(mCategory);
            back = (Button) findViewById(R.id.btn_back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onBackPressed();
                }
            });
        }
        HighestScore_overall.setText("Highest Score : "+HighestScore);
        quickAccuracy_overall.setText("Accuracy : "+quickAccuracy);
        Score_overall.setText("Score : "+Score);
        rank_overall.setText("Rank : "+Rank);
        Result_display_adapter result_display_adapter = new Result_display_adapter(Result_display_activity.this, result_list);
        onlinetest_result.setAdapter(result_display_adapter);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        toolbar_heading.setText("Result  Summary");
    }
    /**
     * Replaces the default back behaviour with a confirmation dialog, so the activity closes only
     * through the positive button. The negative button just dismisses the progress dialog, if one
     * exists, and stays on this screen. The positive button also clears the question list through
     * db, starts Dashboard with CLEAR_TOP so activities above it are removed, and finishes this
     * activity.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("Are you sure you want to close")
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (prDialog != null) {
                            prDialog.dismiss();

                        }
                    }
                })
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (prDialog != null) {
                            prDialog.dismiss();

                        }

                        db.delet_qus_list();
                        Intent i = new Intent();
                        i.setClass(getApplicationContext(),Dashboard.class);
                        i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

    }
    /**
     * Binds every view field from the layout; each id must exist in
     * activity_result_display_activity, or later calls on that field fail.
     */
    private void setGUI() {
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        onlinetest_result = (ListView) findViewById(R.id.onlinetest_result);
        cart_count = (TextView) findViewById(R.id.cart_count);
        shoping_cart_bn = (ImageButton) findViewById(R.id.shoping_cart_bn);
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        HighestScore_overall = (TextView) findViewById(R.id.HighestScore_overall);
        quickAccuracy_overall = (TextView) findViewById(R.id.quickAccuracy_overall);
        Score_overall = (TextView) findViewById(R.id.Score_overall);
        rank_overall = (TextView) findViewById(R.id.rank_overall);
        txtname = (TextView) findViewById(R.id.txtName);
        txtclass = (TextView) findViewById(R.id.txtclass);
        txtadmno = (TextView) findViewById(R.id.txtAdmno);
        barChart=(BarChart)findViewById(R.id.bargraph);
        webViewpostdetails=(WebView)findViewById(R.id.webViewpostdetails);
    }
    /**
     * Loads each clicked link in the same WebView, and returning true keeps the system from
     * handling it. Each page start replaces the progress dialog with a new one, and each page
     * finish dismisses it.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (prDialog != null) {
                prDialog.dismiss();

            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Dismissing first means that a redirect, which fires onPageStarted again, never
            // leaves an earlier dialog on screen.
            if (prDialog != null) {
                prDialog.dismiss();
            }
            prDialog = new ProgressDialog(Result_display_activity.this);
            prDialog.setMessage("Please wait ...");
            prDialog.show();

        }

    }
}
