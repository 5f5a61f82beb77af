/*
 * Shows an instruction page in a WebView from the intent's "url" and, when the start button is
 * pressed, downloads a question set, stores each question row in the local database and opens a
 * test screen. The flow runs from onCreate through setGUI and the WebView load, then on the button
 * click into online_start_test_requestapi, whose Web_Json callback hands the response text to
 * parseaboutbsc. parseaboutbsc keeps its data in activity fields that each response row
 * overwrites, so the values sent to the test screen come from the last row. Two spinners are used:
 * pDialog for the question request and prDialog for page loads.
 */
package com.galbetor.Pracdemia.Reading_Speed.instruction;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galbetor.Pracdemia.Database.DatabaseHelper;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Reading_Speed.online_test_view.Speed_Online_test_main_activity;
import com.galbetor.Pracdemia.Reading_Speed.online_test_view.Speed_Online_test_main_activity_sectinoal;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Speed_instruction_activity extends AppCompatActivity {

    ImageButton button_back;
    TextView toolbar_heading;
    ListView onlinetest;
    ImageButton search_bn;
    View viewdivider;
    TextView description;
    LinearLayout dashboard_searchbar_layout;
    ImageButton search_cancel;
    RadioButton rb_english, rb_hindi, rb_english_sub, rb_hindi_sub;
    DatabaseHelper db;
    ArrayList<String> Purchageid;
    ArrayList<String> packageid, packagename;
    ArrayList<String> coursename, examcategory;
    ArrayList<String> courseid, setid, setno;
    ArrayList<online_test_quest_ans_model_enbglish_hindi> que_ans_list;
    Button buttonclick;
    WebView webViewpostdetails;
    /**
     * str_id keeps its initial "0" in this class and is sent as the request's subjectid.
     */
    String results, msgs, error, status, set1, set2, set1id, set2id, str_id = "0", str_language_type;
    String ID_IDENTITY, subjectName, subjectid, QuestionNo, questionbankid, QUESTION_ENGLISH_1, SetNo,
            QUESTION_HINDI_1, DiractionQuestionTextEnglish, DiractionQuestionTextHindi1,
            enop1, enop2, enop3, enop4, enop5, enop6, enop7, RightAttpMarks, WrongAttpMarks, IS_QST_TYPE_DIRCTION, op7,
            hiop1, hiop2, hiop3, hiop4, hiop5, hiop6, hiop7,
            op1, op2, op3, op4, op5, op6, totalquestion, houre, Exiclescore;
    Boolean validation;
    ArrayList question_no;
    RelativeLayout select_layout_sub;
    ScrollView scrollView_vr;
    Button buttonclick_continue, buttonclick_back;
    UserInfo userInfo;
    ArrayList subjectName_list;
    ProgressDialog pDialog;
    ImageView image_test_load;
    ProgressBar progress, progressBar;
    /**
     * Only feeds the insert log in parseaboutbsc; it is not reset between requests, so repeated
     * requests keep counting up.
     */
    int count_db;
    ArrayList<online_test_quest_ans_model_enbglish_hindi> online_test_list = new ArrayList<>();
    ArrayList<String> START;
    ArrayList<String> ATTEMPTED;


    /**
     * question_english_list, answer_list and markes_review run in parallel, with one entry per
     * question row, and are saved as text in UserInfo before the test screen opens.
     */
    ArrayList<String> question_english_list = new ArrayList<>();
    String ENGLISH_OPT_2, HINDI_OPT_2, timertype, url;
    String englishurl, hindiurl, hindiqusurl, englishqusurl;
    ArrayList<String> newList_subject = new ArrayList<>();
    ArrayList<String> answer_list = new ArrayList<>();
    ArrayList<String> markes_review = new ArrayList<>();

    /**
     * Page-load spinner owned by MyWebViewClient; a new one is made on every page start.
     */
    ProgressDialog prDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_instruction_activity);
        // setGUI creates db, so db is always set at the check below and the stored question list
        // is cleared each time this screen is created.
        setGUI();
        if (db != null) {
            db.delet_qus_list();
        }
        // userInfo must exist before toolbar_with_cat_and_cart_count, which reads
        // userInfo.Username().
        userInfo = new UserInfo(this);
        url = getIntent().getStringExtra("url");
        status = getIntent().getStringExtra("status");
        toolbar_with_cat_and_cart_count();
        webViewpostdetails.getSettings().setJavaScriptEnabled(true);

        // Without this client, links in the instruction page would not stay in this WebView and no
        // load spinner would show.
        webViewpostdetails.setWebViewClient(new MyWebViewClient());
        webViewpostdetails.getSettings().setJavaScriptEnabled(true);
        // A cached copy is used whenever one exists, even if it is stale; the network is used only
        // when nothing is cached.
        webViewpostdetails.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webViewpostdetails.loadUrl(url);
        toolbar_heading.setText(userInfo.Username());

        buttonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // str_language_type is read only in parseaboutbsc, for the non-sectional test
                // screen; a sub id of "2" gives "Hindi" and any other value gives "English".
                online_start_test_requestapi();
                if (userInfo.getsub_Id().equals("2")) {
                    str_language_type = "Hindi";
                } else {
                    str_language_type = "English";
                }
            }
        });
    }

    /**
     * Binds the views and creates db and pDialog; the two sub-language radio buttons are hidden
     * here.
     */
    private void setGUI() {
        button_back = findViewById(R.id.button_back);
        toolbar_heading = findViewById(R.id.toolbar_heading);
        onlinetest = findViewById(R.id.onlinetest);
        search_bn = findViewById(R.id.search_bn);
        viewdivider = findViewById(R.id.viewdivider);
        dashboard_searchbar_layout = findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = findViewById(R.id.search_cancel);
        rb_english = findViewById(R.id.rb_english);
        rb_hindi = findViewById(R.id.rb_hindi);
        buttonclick = findViewById(R.id.buttonclick);
        db = new DatabaseHelper(this);
        webViewpostdetails = findViewById(R.id.webViewpostdetails);
        image_test_load = findViewById(R.id.image_test_load);
        pDialog = new ProgressDialog(this);

        rb_english_sub = findViewById(R.id.rb_english_sub);
        rb_english_sub.setVisibility(View.GONE);
        rb_hindi_sub = findViewById(R.id.rb_hindi_sub);
        rb_hindi_sub.setVisibility(View.GONE);
        select_layout_sub = findViewById(R.id.select_layout_sub);
        scrollView_vr = findViewById(R.id.scrollView_vr);
        buttonclick_continue = findViewById(R.id.buttonclick_continue);
        buttonclick_back = findViewById(R.id.buttonclick_back);
    }

    /**
     * Sends the toolbar back button to onBackPressed and sets the heading, so userInfo must
     * already be set.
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
     * Sends the question request and then shows a spinner that cannot be cancelled. In this class
     * the spinner is dismissed in parseaboutbsc, on the error paths and before the test screen
     * opens.
     */
    public void online_start_test_requestapi() {

        // question_no and subjectName_list are new for each request, and parseaboutbsc fills them
        // row by row.
        question_no = new ArrayList();
        subjectName_list = new ArrayList();
        question_no.clear();
        subjectName_list.clear();
        // The question table is cleared before the request, so the rows inserted by parseaboutbsc
        // are not mixed with an earlier download.
        db.delet_qus_list();
        userInfo = new UserInfo(this);
        HashMap<String, String> stringMap = new HashMap<>();
        // The request fixes packageid to "0" and setid to "2", sends a fixed userid, and sends
        // str_id as subjectid.
        stringMap.put("packageid","0");
        stringMap.put("setid","2");
        // the test screen submits its answers for the stored set, which is the set downloaded here
        userInfo.setid(stringMap.get("setid"));
        stringMap.put("userid","Y0000001");
        stringMap.put("subjectid",str_id);
        Log.e("sub_id",str_id);
        // Web_Json posts stringMap to BaseUrl + setspeaddirection, and the success callback passes
        // the raw response text to parseaboutbsc.
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String data) {
                parseaboutbsc(data);


            }
        }, stringMap).execute(Base_url_service.BaseUrl + Base_url_service.setspeaddirection);

        pDialog.setMessage("please wait...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();

    }


    /**
     * Expects a JSON array whose elements all carry "error", "message" and "result"; elements
     * without an error also carry a full question row. For example, three rows with error "false"
     * give three database inserts, question_no with three numbers and answer_list saved as "[0, 0,
     * 0]".
     */
    private void parseaboutbsc(String data) {

        Log.e("responsetext", data);
        // These lists, newList_subject included, are rebuilt for each response.
        question_english_list.clear();
        newList_subject.clear();
        answer_list.clear();
        markes_review.clear();
        Html.fromHtml(data);
        if (data != null) {
            try {
                Log.e("responsetext_inTry = ", new String(data));
                JSONArray ja = new JSONArray(data);
                Log.e("ja= ", String.valueOf(ja));
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    // Any error value that contains "true" counts as an error row; a missing
                    // "error" key throws JSONException and ends in the generic alert below.
                    error = jo.getString("error");

                    if (error.contains("true")) {
                        msgs = jo.getString("message");
                        results = jo.getString("result");
                    } else {
                        msgs = jo.getString("message");
                        results = jo.getString("result");

                        new online_test_quest_ans_model_enbglish_hindi();

                        // These fields are overwritten on every row, so after the loop they hold
                        // the last row's values, and that row's houre, timertype, Exiclescore and
                        // subjectid are what the test screen receives.
                        QUESTION_ENGLISH_1 = jo.getString("QUESTIONENGLISH1");
                        question_english_list.add(jo.getString("QUESTIONENGLISH1"));

                        QUESTION_HINDI_1 = jo.getString("QUESTIONHINDI1");
                        ID_IDENTITY = jo.getString("IDIDENTITY");
                        DiractionQuestionTextEnglish = jo.getString("DiractionQuestionTextEnglish");
                        subjectName = jo.getString("subjectName");
                        subjectid = jo.getString("subjectid");
                        houre = jo.getString("TotalMTime");
                        timertype = jo.getString("timertype");
                        totalquestion = jo.getString("totalquestion");
                        SetNo = jo.getString("SetNo");
                        questionbankid = jo.getString("questionbankid");
                        QuestionNo = jo.getString("QuestionNo");
                        Exiclescore = jo.getString("Exiclescore");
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

                        // One "0" per question keeps markes_review and answer_list the same length
                        // as question_english_list.
                        markes_review.add("0");
                        answer_list.add("0");

                        question_no.add(jo.getString("QuestionNo"));
                        // newList_subject keeps distinct subjects in first-seen order, while
                        // subjectName_list keeps one entry per question; subjects A, A, B give [A,
                        // B] and [A, A, B].
                        if (!newList_subject.contains(jo.getString("subjectName"))) {
                            newList_subject.add(jo.getString("subjectName"));
                        }


                        subjectName_list.add(jo.getString("subjectName"));
                        Log.e("InsertQuestionAnswer", String.valueOf(QuestionNo));
                        // The argument order must match the parameter order of
                        // DatabaseHelper.InsertQuestionAnswer; the literal "000" and "0" values
                        // are written the same for every row.
                        db.InsertQuestionAnswer(ID_IDENTITY, subjectName, subjectid,
                                houre, totalquestion, SetNo, QuestionNo, questionbankid, QUESTION_ENGLISH_1,
                                QUESTION_HINDI_1, DiractionQuestionTextHindi1, DiractionQuestionTextEnglish,
                                enop1, enop2, enop3, enop4, enop5, enop6, enop7,
                                hiop1, hiop2, hiop3, hiop4, hiop5, hiop6, hiop7,
                                op1, op2, op3, op4, op5, op6, op7,
                                "000", "000", RightAttpMarks, WrongAttpMarks, "0", hindiurl, englishurl, timertype, hindiqusurl, englishqusurl, "0", "0");


                        // The post-increment logs the count before it rises, so the first insert
                        // logs 0.
                        Log.e("dbinsertcount", String.valueOf(count_db++));

                    }
                }
                // For a non-empty array this is the error value of the last element, so it alone
                // decides whether the alert or the test screen is shown.
                if (ja.length() == 0 || error.contains("true")) {
                    image_test_load.setVisibility(View.GONE);
                    pDialog.dismiss();
                    // The title and message come from the message and result of the last row that
                    // set them.
                    new AlertDialog.Builder(this)
                            .setTitle(msgs)
                            .setMessage(results)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })

                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                } else {
                    pDialog.dismiss();
                    Log.e("subjectName_list", String.valueOf(subjectName_list));
                    Log.e("DiractionQuestionTextHindi1", String.valueOf(DiractionQuestionTextHindi1));
                    que_ans_list = new ArrayList<>();

                    userInfo.subjectid(subjectid);

                    // String.valueOf stores each list in its bracketed text form, for example "[0,
                    // 0]", so whatever reads these values back has to parse that format.
                    userInfo.SetQuestion_english(String.valueOf(question_english_list));
                    userInfo.SetAnswer_english(String.valueOf(answer_list));
                    userInfo.SetMarkeforReview(String.valueOf(markes_review));
                    // The match is exact and case-sensitive; any other timertype value opens
                    // Speed_Online_test_main_activity.
                    if (timertype.equals("Sectional")) {

                        image_test_load.setVisibility(View.GONE);
                        Intent ii = new Intent(this, Speed_Online_test_main_activity_sectinoal.class);
                        //Passed selected language type : English/Hindi to OnlineTestmain  act.
                        ii.putExtra("str_language_type", userInfo.getsub_Id());
                        // question_no lists the QuestionNo of each row in response order;
                        // newList_subject gives the subjects for grouping.
                        ii.putExtra("question_no", question_no);
                        ii.putExtra("newList_subject", newList_subject);
                        ii.putExtra("houre", houre);
                        Log.e("timertype", String.valueOf(timertype));
                        ii.putExtra("timertype", timertype);
                        ii.putExtra("Exiclescore", Exiclescore);
                        startActivity(ii);
                    } else {

                        image_test_load.setVisibility(View.GONE);
                        Log.e("houre", houre);
                        Intent ii = new Intent(this, Speed_Online_test_main_activity.class);
                        //Passed selected language type : English/Hindi to OnlineTestmain  act.
                        ii.putExtra("str_language_type", str_language_type);
                        ii.putExtra("question_no", question_no);
                        ii.putExtra("newList_subject", newList_subject);
                        ii.putExtra("houre", houre);
                        Log.e("timertype", String.valueOf(timertype));
                        ii.putExtra("timertype", timertype);
                        ii.putExtra("Exiclescore", Exiclescore);
                        startActivity(ii);
                    }
                }
            } catch (JSONException e) {
                // Also reached when the response text is not a JSON array at all, because the
                // JSONArray constructor throws.
                image_test_load.setVisibility(View.GONE);
                pDialog.dismiss();
                new AlertDialog.Builder(this)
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

    /**
     * Keeps navigation inside the instruction WebView and shows a blocking spinner from each page
     * start until the page finishes.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps every clicked link in this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // prDialog is null until the first page start has created it.
            if (prDialog != null) {
                prDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap fav) {
            super.onPageStarted(view, url, fav);
            // The previous spinner is dismissed before it is replaced, so a redirect's
            // onPageStarted does not leave an earlier dialog on screen.
            if (prDialog != null) {
                prDialog.dismiss();
            }
            prDialog = new ProgressDialog(Speed_instruction_activity.this);
            prDialog.setMessage("Please wait ...");
            prDialog.show();
            // With cancel off, the spinner stays until onPageFinished or the next onPageStarted
            // dismisses it.
            prDialog.setCancelable(false);
        }
    }
}
