/*
 * Shows an instruction page in a WebView, lets the user pick English or Hindi, then fetches the
 * question set for the package and set saved in UserInfo, writes every returned question into the
 * local database and opens a test screen. onCreate wires the views through setGUI and loads the
 * "url" extra through MyWebViewClient, which shows a progress dialog per page load. The start
 * button checks that a language is chosen and calls online_start_test_requestapi, whose success
 * callback hands the response to parseaboutbsc. The parser fills shared fields and lists, saves
 * them to UserInfo, and picks the sectional or the regular test activity from the parsed timer
 * type.
 */
package com.galbetor.Pracdemia.AdminSection;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galbetor.Pracdemia.Database.DatabaseHelper;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.online_test_view.Online_test_main_activity;
import com.galbetor.Pracdemia.online_test_view.Online_test_main_activity_sectinoal;
import com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class instruction_activity_admin extends AppCompatActivity {

    /**
     * These three strings are fields, not locals, so they keep the last parsed row's values
     * between requests; parseaboutbsc shows msgs and results in its alert.
     */
    String results, msgs, error;
    ProgressDialog pDialog;
    UserInfo userInfo;
    ImageButton button_back;
    TextView toolbar_heading;
    TextView description;
    ListView onlinetest;
    ImageButton search_bn;

    View viewdivider;
    LinearLayout dashboard_searchbar_layout;

    ImageButton search_cancel;
    ArrayList<online_test_quest_ans_model_enbglish_hindi> que_ans_list;
    ProgressBar progressBar;
    /**
     * Both lists are raw and stay null until the first request creates them; parseaboutbsc appends
     * one entry per non-error row.
     */
    ArrayList question_no;
    ArrayList subjectName_list;
    RadioButton rb_english, rb_hindi;
    /**
     * Holds the label text of the checked radio button, which is passed on to the test activity as
     * "str_language_type".
     */
    String str_language_type;
    Button buttonclick;
    Boolean validation;
    DatabaseHelper db;

    /**
     * Each of these is overwritten for every row parsed, so after the loop they hold the last
     * row's values, and the last row's values are what the test activity receives.
     */
    String questionbankid, QuestionNo, QUESTION_ENGLISH_1,
            QUESTION_HINDI_1, DiractionQuestionTextHindi1,
            DiractionQuestionTextEnglish, enop1, enop2,
            enop3, enop4, enop5, enop6, enop7,
            hiop1, hiop2, hiop3, hiop4, hiop5, hiop6, hiop7,
            op1, op2, op3, op4, op5, op6, op7, ID_IDENTITY,
            IS_QST_TYPE_DIRCTION, SetNo, RightAttpMarks,
            WrongAttpMarks, ENGLISH_OPT_2, HINDI_OPT_2, hindiurl, englishurl, hindiqusurl, englishqusurl;

    ProgressBar progress;
    ImageView image_test_load;
    ProgressDialog prDialog;


    /**
     * Filled per row like the fields above; houre, timertype and subjectid from the last row
     * decide which activity opens, and what it receives.
     */
    String subjectName, totalquestion, timertype, subjectid, houre;
    WebView webViewpostdetails;
    /**
     * Address read from the "url" intent extra and shown in the WebView.
     */
    String url;
    ArrayList<online_test_quest_ans_model_enbglish_hindi> online_test_list = new ArrayList<online_test_quest_ans_model_enbglish_hindi>();
    ArrayList<String> question_english_list = new ArrayList<String>();
    /**
     * Distinct subject names in first-seen order: rows with subjects A, B, A give [A, B] here,
     * while subjectName_list gets [A, B, A].
     */
    ArrayList<String> newList_subject = new ArrayList<String>();

    ArrayList<String> packagename;
    ArrayList<String> coursename;
    ArrayList<String> examcategory;
    ArrayList<String> courseid;
    ArrayList<String> setno;
    ArrayList<String> packageid;
    ArrayList<String> setid;
    ArrayList<String> START;
    ArrayList<String> ATTEMPTED;
    ArrayList<String> Purchageid;
    /**
     * Post-incremented per insert and only logged, so the first insert logs 0; it is never reset,
     * so it keeps counting across requests.
     */
    int count_db = 0;
    /**
     * One "0" is added per question, so both lists stay as long as question_english_list; for
     * three questions UserInfo stores "[0, 0, 0]".
     */
    ArrayList<String> answer_list = new ArrayList<String>();
    ArrayList<String> markes_review = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction_activity);
        // Must run before anything below, because it assigns the views, the database helper and
        // the dialog that later lines use.
        setGUI();

        // Clears any question rows stored earlier, so this screen starts from an empty table.
        if (db != null) {
            db.delet_qus_list();
        }

        // Assigned before toolbar_with_cat_and_cart_count, which reads Username from it and would
        // fail if it were still null.
        userInfo = new UserInfo(instruction_activity_admin.this);
        url = getIntent().getStringExtra("url");
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_with_cat_and_cart_count();
        webViewpostdetails.getSettings().setJavaScriptEnabled(true);
        webViewpostdetails.setWebViewClient(new MyWebViewClient());
        webViewpostdetails.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy when one exists, even if stale, and only
        // goes to the network otherwise.
        webViewpostdetails.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webViewpostdetails.loadUrl(url);

        toolbar_heading.setText(userInfo.Username());
        buttonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every press so an earlier failed check does not block this one.
                validation = true;
                if (!(rb_english.isChecked() || rb_hindi.isChecked())) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please select language to continue", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    validation = false;

                }
                if (validation) {
                    // Both branches start the same request and differ only in which label becomes
                    // the language type.
                    if (rb_english.isChecked()) {
                        str_language_type = rb_english.getText().toString();

                        online_start_test_requestapi();

                    } else if (rb_hindi.isChecked()) {
                        str_language_type = rb_hindi.getText().toString();

                        online_start_test_requestapi();
                    }
                }

            }
        });


    }

    private void setGUI() {
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        onlinetest = (ListView) findViewById(R.id.onlinetest);
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        viewdivider = findViewById(R.id.viewdivider);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);

        rb_english = (RadioButton) findViewById(R.id.rb_english);
        rb_hindi = (RadioButton) findViewById(R.id.rb_hindi);
        buttonclick = (Button) findViewById(R.id.buttonclick);
        // Created here, which is why the null check in onCreate passes and the table is cleared on
        // launch.
        db = new DatabaseHelper(this);
        webViewpostdetails = (WebView) findViewById(R.id.webViewpostdetails);
        image_test_load = (ImageView) findViewById(R.id.image_test_load);
        // One dialog is reused by every request; parseaboutbsc dismisses it on the paths it
        // handles.
        pDialog = new ProgressDialog(instruction_activity_admin.this);

    }

    /**
     * Needs userInfo to be set first, because it reads the user name from it.
     */
    public void toolbar_with_cat_and_cart_count() {
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_heading.setText(userInfo.Username());


    }

    /**
     * The lists are recreated on every request, so question numbers from an earlier press are not
     * carried over. The dialog is non-cancelable. parseaboutbsc dismisses it on every outcome.
     */
    public void online_start_test_requestapi() {
        question_no = new ArrayList();
        subjectName_list = new ArrayList();
        newList_subject = new ArrayList<>();
        question_no.clear();
        subjectName_list.clear();
        // Empties the question table so that the inserts made by parseaboutbsc hold only the set
        // from this response.
        db.delet_qus_list();
        userInfo = new UserInfo(instruction_activity_admin.this);
        Web_Json webJson = new Web_Json(instruction_activity_admin.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);

            }


        }, new HashMap<String, String>() {

            {
                // The double-brace block builds an anonymous HashMap subclass; the package and set
                // ids come from UserInfo, and subjectid is always sent as "0".
                put("packageid", userInfo.test_packageid());
                put("setid", userInfo.setid());
                put("userid", userInfo.UserId());
                put("subjectid", "0");
            }
        });


        // The endpoint is the base URL joined with the set-wise question path.
        webJson.execute(Base_url_service.BaseUrl + Base_url_service.setwisequestionandoption);
        // The blocking dialog is shown after the request is started and stays until parseaboutbsc
        // dismisses it.
        pDialog.setMessage("please wait...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();


    }

    /**
     * Expects a JSON array of objects, each carrying an "error" string; only rows whose error does
     * not contain "true" are parsed into questions.
     */
    private void parseaboutbsc(String responsetext) {
        Log.e("responsetext", responsetext);
        // These lists are fields reused across presses, so they are emptied before a new response
        // is read.
        question_english_list.clear();
        answer_list.clear();
        markes_review.clear();


        Html.fromHtml(responsetext);
        if (responsetext != null) {
            try {
                Log.e("responsetext_inTry = ", new String(responsetext));
                JSONArray ja = new JSONArray(responsetext);
                Log.e("ja= ", String.valueOf(ja));
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    // Overwritten per row, so the check after the loop depends only on the last
                    // row's flag; an error row reads only "message" and "result".
                    error = jo.getString("error");
                    if (error.contains("true")) {
                        msgs = jo.getString("message");
                        results = jo.getString("result");
                    } else {
                        msgs = jo.getString("message");
                        results = jo.getString("result");
                        new online_test_quest_ans_model_enbglish_hindi();

                        // getString throws JSONException when any listed key is missing, which
                        // sends the whole response to the catch block.
                        QUESTION_ENGLISH_1 = jo.getString("QUESTIONENGLISH1");
                        question_english_list.add(jo.getString("QUESTIONENGLISH1"));
                        QUESTION_HINDI_1 = jo.getString("QUESTIONHINDI1");

                        ID_IDENTITY = jo.getString("IDIDENTITY");
                        DiractionQuestionTextEnglish = jo.getString("DiractionQuestionTextEnglish");

                        subjectName = jo.getString("subjectName");
                        subjectid = jo.getString("subjectid");
                        houre = jo.getString("houre");
                        timertype = jo.getString("timertype");
                        totalquestion = jo.getString("totalquestion");


                        SetNo = jo.getString("SetNo");
                        questionbankid = jo.getString("questionbankid");
                        QuestionNo = jo.getString("QuestionNo");
                        DiractionQuestionTextHindi1 = jo.getString("DiractionQuestionTextHindi1");
                        DiractionQuestionTextEnglish = jo.getString("DiractionQuestionTextEnglish");

                        enop1 = jo.getString("enop1");
                        enop2 = jo.getString("enop2");
                        enop3 = jo.getString("enop3");
                        enop4 = jo.getString("enop4");
                        enop5 = jo.getString("enop5");
                        enop6 = jo.getString("enop6");
                        enop7 = jo.getString("enop7");
                        hiop1 = jo.getString("hiop1");
                        hiop2 = jo.getString("hiop2");
                        hiop3 = jo.getString("hiop3");
                        hiop4 = jo.getString("hiop4");
                        hiop5 = jo.getString("hiop5");
                        hiop6 = jo.getString("hiop6");
                        hiop7 = jo.getString("hiop7");
                        op1 = jo.getString("op1");
                        op2 = jo.getString("op2");
                        op3 = jo.getString("op3");
                        op4 = jo.getString("op4");
                        op5 = jo.getString("op5");
                        op6 = jo.getString("op6");
                        op7 = jo.getString("op7");

                        RightAttpMarks = jo.getString("RightAttpMarks");
                        WrongAttpMarks = jo.getString("WrongAttpMarks");
                        hindiurl = jo.getString("hindiurl");
                        englishurl = jo.getString("englishurl");
                        hindiqusurl = jo.getString("hindiqusurl");
                        englishqusurl = jo.getString("englishqusurl");

                        Log.e("englishurl", englishurl);

                        // Each question starts with answer and review markers of "0", kept in the
                        // same order as question_english_list.
                        markes_review.add("0");
                        answer_list.add("0");
                        question_no.add(jo.getString("QuestionNo"));

                        // Checks before adding so that each subject appears once in
                        // newList_subject.
                        if (!newList_subject.contains(jo.getString("subjectName"))) {
                            newList_subject.add(jo.getString("subjectName"));
                        }
                        subjectName_list.add(jo.getString("subjectName"));

                        Log.e("InsertQuestionAnswer", String.valueOf(QuestionNo));
                        // Writes one record per non-error row with that row's fields; the literal
                        // values passed are the same for every row.
                        db.InsertQuestionAnswer(ID_IDENTITY, subjectName, subjectid, houre, totalquestion, SetNo, QuestionNo, questionbankid,
                                QUESTION_ENGLISH_1, QUESTION_HINDI_1, DiractionQuestionTextHindi1, DiractionQuestionTextEnglish,
                                enop1, enop2, enop3, enop4, enop5, enop6, enop7,
                                hiop1, hiop2, hiop3, hiop4, hiop5, hiop6, hiop7,
                                op1, op2, op3, op4, op5, op6, op7, "000", "000",
                                RightAttpMarks, WrongAttpMarks, "0", hindiurl,englishurl,timertype,hindiqusurl,englishqusurl,"0","0");
                        Log.e("dbinsertcount", String.valueOf(count_db++));

                    }

                }
                // Because error is a field, it is null only when no row has been parsed yet in
                // this activity. If a response's last row reports an error, the alert is shown
                // even though earlier rows were already inserted into the database.
                if (error == null || error.contains("true")) {
                    image_test_load.setVisibility(View.GONE);

                    pDialog.dismiss();
                    new AlertDialog.Builder(instruction_activity_admin.this).setTitle(msgs).setMessage(results).
                            setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();

                } else {
                    Log.e("subjectName_list", String.valueOf(subjectName_list));
                    Log.e("DiractionQuestionTextHindi1", String.valueOf(DiractionQuestionTextHindi1));
                    que_ans_list = new ArrayList<online_test_quest_ans_model_enbglish_hindi>();

                    // The subject id comes from the last row, and the three lists are stored as
                    // their bracketed String.valueOf text.
                    userInfo.subjectid(subjectid);
                    userInfo.SetQuestion_english(String.valueOf(question_english_list));
                    userInfo.SetAnswer_english(String.valueOf(answer_list));
                    userInfo.SetMarkeforReview(String.valueOf(markes_review));

                    pDialog.dismiss();
                    // The match is exact and case-sensitive: only "Sectional" opens the sectional
                    // screen, and any other value opens Online_test_main_activity. Both intents
                    // carry the same extras.
                    if (timertype.equals("Sectional")) {
                        image_test_load.setVisibility(View.GONE);
                        Intent intent = new Intent(instruction_activity_admin.this, Online_test_main_activity_sectinoal.class);
                        intent.putExtra("str_language_type", str_language_type);
                        // The ArrayList goes in as a Serializable extra, and newList_subject is
                        // passed the same way.
                        intent.putExtra("question_no", question_no);
                        intent.putExtra("newList_subject", newList_subject);
                        intent.putExtra("houre",houre);
                        Log.e("timertype", String.valueOf(timertype));
                        intent.putExtra("timertype", timertype);
                        startActivity(intent);
                    } else {
                        image_test_load.setVisibility(View.GONE);
                        Log.e("houre", houre);
                        Intent intent = new Intent(instruction_activity_admin.this, Online_test_main_activity.class);
                        intent.putExtra("str_language_type", str_language_type);
                        intent.putExtra("question_no", question_no);
                        intent.putExtra("newList_subject", newList_subject);
                        intent.putExtra("houre",houre);
                        Log.e("timertype", String.valueOf(timertype));
                        intent.putExtra("timertype", timertype);
                        startActivity(intent);
                    }


                }

            } catch (JSONException e) {
                image_test_load.setVisibility(View.GONE);
                pDialog.dismiss();
                new AlertDialog.Builder(instruction_activity_admin.this).setTitle("").setMessage(getResources().getString(R.string.jexceptionmsg)).
                        setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps link navigation inside this WebView and shows a non-cancelable progress dialog from
     * page start to page finish.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true means the WebView does not also handle the
            // link, so pages open in the app instead of an external browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Null before the first page starts, so it is checked before being dismissed.
            if (prDialog != null) {
                prDialog.dismiss();
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Any dialog from an earlier start is dismissed first, so redirects or quick
            // navigations do not leave stacked dialogs open.
            if (prDialog != null) {
                prDialog.dismiss();
            }
            prDialog = new ProgressDialog(instruction_activity_admin.this);
            prDialog.setMessage("Please wait ...");
            prDialog.show();
            // Set after show, so only onPageFinished or the next onPageStarted removes this
            // dialog.
            prDialog.setCancelable(false);

        }
    }

}
