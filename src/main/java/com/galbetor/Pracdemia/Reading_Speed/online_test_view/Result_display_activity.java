/*
 * Shows the results of an online test. onCreate reads parallel per-subject lists and four overall
 * strings from the launching Intent, then builds one Result_model per subject for the ListView and
 * writes the overall figures and the user name into text views. It also fills two bar charts with
 * fixed sample values and loads a URL into a WebView whose client shows and hides a shared
 * progress dialog. Both the back key and the toolbar back button go through a confirmation dialog.
 * On yes, it clears the question list in the database and returns to the dashboard.
 */
package com.galbetor.Pracdemia.Reading_Speed.online_test_view;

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

    /**
     * View fields are bound by setGUI and must not be touched before it runs.
     */
    TextView cart_count,HighestScore_overall,quickAccuracy_overall, toolbar_heading,description,Score_overall,rank_overall;
    ImageButton shoping_cart_bn,button_back,search_bn;
    ListView onlinetest_result;
DatabaseHelper db;
    ArrayList<Result_model> result_list;
    /**
     * Overall values and the page URL, copied from string extras of the launching Intent.
     */
    String url,HighestScore,quickAccuracy,Score,Rank;
    /**
     * Parallel lists from the Intent: index i in each list describes the same subject.
     */
    ArrayList<String> seq,subjectname,marks,Attempt,Accuracy,Time,Staus,cutofmarks;
    /**
     * Created on the first page start, then shown and dismissed by the WebViewClient and by
     * onDestroy.
     */
    ProgressDialog prDialog;
    WebView webViewpostdetails;
    BarChart  barChart;
    UserInfo  userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because setGUI looks up its views with findViewById.
        setContentView(R.layout.activity_result_display_activity);
        setGUI();
        userInfo = new UserInfo(Result_display_activity.this);

        // Unchecked casts of serializable extras. A missing subjectname extra fails at size() in
        // the loop below. Every other list must hold at least as many entries as subjectname, or
        // get(i) throws.
        subjectname = (ArrayList<String>) getIntent().getSerializableExtra("subjectname");
        marks = (ArrayList<String>) getIntent().getSerializableExtra("marks");
        Attempt = (ArrayList<String>) getIntent().getSerializableExtra("Attempt");
        Accuracy = (ArrayList<String>) getIntent().getSerializableExtra("Accuracy");
        Staus = (ArrayList<String>) getIntent().getSerializableExtra("Staus");
        cutofmarks = (ArrayList<String>) getIntent().getSerializableExtra("cutofmarks");
        Rank = getIntent().getStringExtra("Rank");
        Score = getIntent().getStringExtra("Score");
        quickAccuracy = getIntent().getStringExtra("quickAccuracy");
        HighestScore = getIntent().getStringExtra("HighestScore");
        url = getIntent().getStringExtra("url");
        // Logs the four overall values at error level, with each name as the tag.
        Log.e("Rank",Rank);
        Log.e("Score",Score);
        Log.e("quickAccuracy",quickAccuracy);
        Log.e("HighestScore",HighestScore);


        // This graph always shows the same three bars, with heights 1, 5 and 3 at x = 0, 1 and 2,
        // whatever the Intent holds.
        GraphView graph = (GraphView) findViewById(R.id.graph);
        BarGraphSeries<DataPoint> series = new BarGraphSeries<>(new DataPoint[] {
                new DataPoint(0, 1),
                new DataPoint(1, 5),
                new DataPoint(2, 3)
        });
        graph.addSeries(series);





        webViewpostdetails.getSettings().setJavaScriptEnabled(true); // enable javascript

        // The client is installed before loadUrl, so the first load and any redirects already stay
        // in this WebView and trigger the progress dialog.
        webViewpostdetails.setWebViewClient(new MyWebViewClient());
        webViewpostdetails.getSettings().setJavaScriptEnabled(true);
        // A cached copy is used whenever one exists, even an expired one; the network is used only
        // when nothing is cached.
        webViewpostdetails.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // prefer cached content

        webViewpostdetails.loadUrl(url);


        // create BarEntry for Bar Group 1
        ArrayList<BarEntry> bargroup1 = new ArrayList<>();
        // Each entry pairs a bar value with an x index. Indices 0 to 3 line up with the four
        // labels added below.
        bargroup1.add(new BarEntry(10f, 0));
        bargroup1.add(new BarEntry(12f, 1));
        bargroup1.add(new BarEntry(18f, 2));
        bargroup1.add(new BarEntry(20f, 3));

        BarDataSet Bardataset1 = new BarDataSet(bargroup1, "Dates");
        Bardataset1.setColors(ColorTemplate.COLORFUL_COLORS);

        // create BarEntry for Bar Group 2
        ArrayList<BarEntry> bargroup2 = new ArrayList<>();
        bargroup2.add(new BarEntry(6f, 0));
        bargroup2.add(new BarEntry(10f, 1));
        bargroup2.add(new BarEntry(5f, 2));
        bargroup2.add(new BarEntry(25f, 3));

        BarDataSet barDataSet2 = new BarDataSet(bargroup1, "Dates");
        barDataSet2.setColors(ColorTemplate.COLORFUL_COLORS);



        // sampletext for x Axis
        ArrayList<String> labels = new ArrayList<String>();
        labels.add("Eng");
        labels.add("Num");
        labels.add("Rea");
        labels.add("Qua");


        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet2);
        dataSets.add(barDataSet2);


        // Only Bardataset1 reaches the chart, so it draws four bars of 10, 12, 18 and 20 over Eng,
        // Num, Rea and Qua.
        BarData data = new BarData(labels,Bardataset1);
        barChart.setData(data); // set the data and list of lables into chart

        // enable scaling and dragging
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);




        // Value labels are drawn only while fewer than 50 entries are visible, so all four bars
        // keep their labels.
        barChart.setMaxVisibleValueCount(50);


        // Used only by the confirmation dialog in onBackPressed.
        db = new DatabaseHelper(Result_display_activity.this);


        result_list = new ArrayList<Result_model>();
        // Builds one model per subject by reading the same index from each list. For example,
        // three subject names read entries 0 to 2 of every other list.
        for (int i = 0; i < subjectname.size(); i++) {


            Result_model result_model = new Result_model();

            result_model.setCutofmarks(cutofmarks.get(i));
            result_model.setSubjectname(subjectname.get(i));
            result_model.setAttempt(Attempt.get(i));
            result_model.setMarks(marks.get(i));
            result_model.setAccuracy(Accuracy.get(i));
            result_model.setStaus(Staus.get(i));
            result_model.setCutofmarks(cutofmarks.get(i));
            result_list.add(result_model);

        }




        // Concatenating a missing extra shows the text null after the label.
        HighestScore_overall.setText("Highest Score : " + HighestScore);
        quickAccuracy_overall.setText("Accuracy : " + quickAccuracy);
        Score_overall.setText("Score : " + Score);
        rank_overall.setText("Rank : " + Rank);


        // The adapter receives this same list object, so it renders exactly the rows built above.
        onlinetest_result.setAdapter(new Result_display_adapter(Result_display_activity.this, result_list));
    // Routing through onBackPressed gives the button the same confirmation as the hardware back
    // key.
    button_back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBackPressed();
        }
    });


        toolbar_heading.setText(userInfo.Username());
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity closes only through the positive
        // button.
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("Are you sure you want to close Result Section ?")
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    // Choosing no only closes the dialog and leaves the result screen open.
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {

                        // The stored question list is deleted before leaving, so it does not carry
                        // over.
                        db.delet_qus_list();
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Dashboard.class);
                        // If a Dashboard is already in the task, the activities above it are
                        // finished and it comes to the front instead of a second one being
                        // stacked.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps a page that is still loading from leaving a window
        // attached to a destroyed activity.
        if (prDialog != null) {
            prDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Binds every view field from the inflated layout. It must run after setContentView and before
     * any field is used.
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
        barChart = (BarChart) findViewById(R.id.bargraph);
        webViewpostdetails = (WebView) findViewById(R.id.webViewpostdetails);

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hide progressbar
            super.onPageFinished(view, url);
            // The null check covers a finish event that arrives before any start has created the
            // dialog.
            if (prDialog != null) {
                prDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
// Show progressbar
            super.onPageStarted(view, url, favicon);

            // One dialog is reused for every page start, including redirected loads.
            // onPageFinished dismisses it.
            if (prDialog == null) {
                prDialog = new ProgressDialog(Result_display_activity.this);
                prDialog.setMessage("Please wait ...");
            }
            prDialog.show();
        }
    }
}
