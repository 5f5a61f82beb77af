/*
 * Shows an instruction page in a WebView, then on a button tap requests the question set for the
 * stored package, set and user and starts the written test. The reply is parsed row by row. Each
 * successful row is written to the local DatabaseHelper table and added to parallel lists:
 * question numbers, subject names, and "0" answer and review placeholders. Those lists go to
 * UserInfo and to the next activity's intent extras. The fields that parsing overwrites on each
 * row carry only the last row's values, such as houre and timertype, into the launch. The db
 * helper and pDialog are created in setGUI and shared by the request, parse and dialog code, so
 * setGUI must run first.
 */
package com.galbetor.Pracdemia.writtenExamination.instruction;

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
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.writtenExamination.Written_Online_test_main_activity;
import com.galbetor.Pracdemia.writtenExamination.Written_Online_test_main_activity_sectinoal;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen shown before a written test. Most String fields below are scratch slots that
 * parseaboutbsc overwrites for every JSON row, so after parsing they hold the last row's values.
 */
public class WrittenExam_instruction_activity  extends AppCompatActivity {
    ImageButton button_back;
    TextView toolbar_heading;
    ArrayList<String> setid;
    ArrayList<String> setno;
    ArrayList<String> packageid;
    ArrayList<String> packagename;

    ListView onlinetest;
    ArrayList<String> Purchageid;
    ArrayList<String> coursename;
    ArrayList<String> courseid;
    ArrayList<String> examcategory;

    ImageButton search_bn, search_cancel;
    View viewdivider;
    UserInfo userInfo;
    LinearLayout dashboard_searchbar_layout;
    RadioButton rb_english, rb_hindi;
    Button buttonclick, buttonclick_back, buttonclick_continue;

    String set1,set1id,set2,set2id;

    DatabaseHelper db;


    WebView webViewpostdetails;
    String url;
    ImageView image_test_load;
    ProgressDialog pDialog;
    RadioButton rb_english_sub, rb_hindi_sub;

    int count_db;
    ProgressDialog prDialog;
    RelativeLayout select_layout_sub;
    ProgressBar progress,progressBar;

    ScrollView scrollView_vr;

    ArrayList<online_test_quest_ans_model_enbglish_hindi> online_test_list = new ArrayList<>();

    /**
     * Parallel per-question lists: question_english_list, answer_list and markes_review gain one
     * entry per successful row, so index i refers to the same question in each.
     */
    ArrayList<String> question_english_list  = new ArrayList<>();
    ArrayList<String> newList_subject = new ArrayList<>();
    ArrayList<String> answer_list = new ArrayList<>();
    ArrayList<String> markes_review = new ArrayList<>();

    ArrayList<online_test_quest_ans_model_enbglish_hindi> que_ans_list;

    /**
     * error holds the "error" field of the last row read; it stays null only if no row has ever
     * been read while this activity exists.
     */
    String error,msgs,status,results;
    String  QUESTION_HINDI_1,QUESTION_ENGLISH_1,ID_IDENTITY;
    String DiractionQuestionTextHindi1,DiractionQuestionTextEnglish;
    String subjectName,subjectid,houre,
            timertype,totalquestion,SetNo,
            questionbankid,QuestionNo,Exiclescore;
    ArrayList<String> subjectName_list;
    /**
     * Raw list of QuestionNo strings, sent as a serializable intent extra; it is recreated on each
     * request.
     */
    ArrayList question_no;

    String enop1,enop2,enop3,enop4,enop5,enop6,enop7
            ,hiop1,hiop2,hiop3,hiop4,hiop5,hiop6,hiop7
            ,op1,op2,op3,op4,op5,op6,op7,RightAttpMarks,WrongAttpMarks,
            hindiurl,hindiqusurl,englishurl,englishqusurl,IS_QST_TYPE_DIRCTION;
    String str_id="0",str_language_type;
    String pdfquestion,flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before setGUI, because findViewById returns null until the
        // layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction_activity);
        setGUI();
        // setGUI has just created db, so this check always passes and stored question rows are
        // cleared whenever the activity is created.
        if (db!=null)
            db.delet_qus_list();
        userInfo=new UserInfo(this);
        url=getIntent().getStringExtra("url");
         status=getIntent().getStringExtra("status");
        // Needs userInfo, so it must come after the UserInfo assignment above.
        toolbar_with_cat_and_cart_count();

        webViewpostdetails.getSettings().setJavaScriptEnabled(true);
        webViewpostdetails.setWebViewClient(new MyWebViewClient());
        webViewpostdetails.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy of the page, even an expired one, and goes
        // to the network only when nothing is cached.
        webViewpostdetails.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webViewpostdetails.loadUrl(url);

        toolbar_heading.setText(userInfo.Username());

        // Each tap sends a fresh request; the request method resets the lists and the table first,
        // so repeated taps do not pile up questions.
        buttonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                online_start_written_requestapi();
            }
        });


    }

    /**
     * Binds the views and creates the database helper and wait dialog; every later method uses
     * these, so it runs first in onCreate. The two sub-language radio buttons are hidden here and
     * not shown again by any code in this class.
     */
    private void setGUI()
    {
        button_back=(ImageButton)findViewById(R.id.button_back);
        toolbar_heading=(TextView)findViewById(R.id.toolbar_heading);
        onlinetest=(ListView)findViewById(R.id.onlinetest);
        search_bn=(ImageButton) findViewById(R.id.search_bn);
        viewdivider=(View)findViewById(R.id.viewdivider);
        dashboard_searchbar_layout=(LinearLayout)findViewById(R.id.dashboard_searchbar_layout);
        search_cancel=(ImageButton)findViewById(R.id.search_cancel);
        rb_english=(RadioButton)findViewById(R.id.rb_english);
        rb_hindi=(RadioButton)findViewById(R.id.rb_hindi);
        buttonclick=(Button)findViewById(R.id.buttonclick);
        db = new DatabaseHelper(this);
        webViewpostdetails=(WebView)findViewById(R.id.webViewpostdetails);
        image_test_load=(ImageView)findViewById(R.id.image_test_load);
        pDialog = new ProgressDialog(this);

        rb_english_sub=findViewById(R.id.rb_english_sub);
        rb_english_sub.setVisibility(View.GONE);
        rb_hindi_sub=findViewById(R.id.rb_hindi_sub);
        rb_hindi_sub.setVisibility(View.GONE);

        select_layout_sub=(RelativeLayout)findViewById(R.id.select_layout_sub);
        scrollView_vr=(ScrollView)findViewById(R.id.scrollView_vr);
        buttonclick_continue=(Button)findViewById(R.id.buttonclick_continue);
        buttonclick_back=(Button)findViewById(R.id.buttonclick_back);

    }

    /**
     * Wires the back button to the normal back behaviour and puts the user name in the toolbar.
     */
    public void toolbar_with_cat_and_cart_count(){
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_heading.setText(userInfo.Username());
    }

    /**
     * Builds the POST parameters from UserInfo, posts them to the worksheet question endpoint and
     * shows the blocking wait dialog; the reply is handled by parseaboutbsc.
     */
    public void online_start_written_requestapi() {
        // Lists are recreated and the table emptied so rows from an earlier response cannot mix
        // with this one.
        question_no = new ArrayList();
        subjectName_list = new ArrayList();
        newList_subject = new ArrayList<>();
        question_no.clear();
        subjectName_list.clear();
        db.delet_qus_list();

        userInfo = new UserInfo(this);

        final HashMap<String, String> params = new HashMap<>();
        params.put("packageid", userInfo.getCompid());
        params.put("setid", userInfo.setid());
        params.put("userid", userInfo.UserId());
        //Subject id determines the question medium
        if (userInfo.getsub_Id().equals("2")) {
            str_language_type = "Hindi";
            params.put("subjectid", "2");
        } else {
            str_language_type = "English";
            params.put("subjectid", "1");
        }
        Log.e("sub_id", str_id);


        // The success callback passes the raw response text to parseaboutbsc, which fills the
        // lists and table and dismisses pDialog.
        new Web_Json(WrittenExam_instruction_activity.this, new RequestCallbacks() {
            @Override
            public void success(String responsetext) {
                parseaboutbsc(responsetext);
            }
        }, params).execute(Base_url_service.BaseUrl + Base_url_service.worksheetwisequestionandoption);

        pDialog.setMessage("please wait...");
        pDialog.setProgressStyle(pDialog.STYLE_SPINNER);
        // Not cancelable, so the user cannot dismiss the spinner; it stays up until parseaboutbsc
        // dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();

    }

    /**
     * Parses the question response, fills the per-question lists and the database, then either
     * shows the server's error message or starts the test activity. The wait dialog is dismissed
     * here on every path.
     */
    private void parseaboutbsc(String responsetext) {


        Log.e("responsetext",responsetext);
        // question_no and subjectName_list are not cleared here because the request method has
        // already recreated them.
        question_english_list.clear();
        answer_list.clear();
        markes_review.clear();

        Html.fromHtml(responsetext);

        if (responsetext != null) {
            try {
                Log.e("responsetext_inTry = ", new String(responsetext));

                // The reply must be a top-level JSON array; an object or non-JSON text throws and
                // goes to the catch dialog.
                JSONArray ja = new JSONArray(responsetext);
                Log.e("ja= ", String.valueOf(ja));
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jsonObject = ja.getJSONObject(i);
                    // Rows whose error text contains "true" only update msgs and results; they add
                    // no question and no table row.
                    error=jsonObject.getString("error");
                    if (error.contains("true")) {
                        msgs=jsonObject.getString("message");
                        results=jsonObject.getString("result");

                    } else {

                        msgs = jsonObject.getString("message");
                        results = jsonObject.getString("result");
                        new online_test_quest_ans_model_enbglish_hindi();

                        // Every key is read with getString, which throws JSONException when the
                        // key is missing. That jumps to the catch block, and any rows already
                        // processed stay in the table and lists.
                        QUESTION_ENGLISH_1 = jsonObject.getString("QUESTIONENGLISH1");

                        question_english_list.add(jsonObject.getString("QUESTIONENGLISH1"));

                        QUESTION_HINDI_1 = jsonObject.getString("QUESTIONHINDI1");
                        ID_IDENTITY = jsonObject.getString("IDIDENTITY");

                        DiractionQuestionTextEnglish = jsonObject.getString("DiractionQuestionTextEnglish");


                        subjectName = jsonObject.getString("subjectName");
                        subjectid = jsonObject.getString("subjectid");
                        houre = jsonObject.getString("TotalMTime");
                        timertype = jsonObject.getString("timertype");
                        totalquestion = jsonObject.getString("totalquestion");
                        SetNo = jsonObject.getString("SetNo");
                        questionbankid = jsonObject.getString("questionbankid");
                        QuestionNo = jsonObject.getString("QuestionNo");
                        Exiclescore = jsonObject.getString("Exiclescore");
                        pdfquestion=jsonObject.getString("pdfquestion");
                        flag=jsonObject.getString("flag");
                        DiractionQuestionTextHindi1 = jsonObject.getString("DiractionQuestionTextHindi1");
                        DiractionQuestionTextEnglish = jsonObject.getString("DiractionQuestionTextEnglish");

                        //OPTION ENGLISH ANS HINDI
                        enop1 = jsonObject.getString("enop1");
                        enop2 = jsonObject.getString("enop2");
                        enop3 = jsonObject.getString("enop3");
                        enop4 = jsonObject.getString("enop4");
                        enop5 = jsonObject.getString("enop5");
                        enop6 = jsonObject.getString("enop6");
                        enop7 = jsonObject.getString("enop7");

                        hiop1 = jsonObject.getString("hiop1");
                        hiop2 = jsonObject.getString("hiop2");
                        hiop3 = jsonObject.getString("hiop3");
                        hiop4 = jsonObject.getString("hiop4");
                        hiop5 = jsonObject.getString("hiop5");
                        hiop6 = jsonObject.getString("hiop6");
                        hiop7 = jsonObject.getString("hiop7");

                        op1 = jsonObject.getString("op1");
                        op2 = jsonObject.getString("op2");
                        op3 = jsonObject.getString("op3");
                        op4 = jsonObject.getString("op4");
                        op5 = jsonObject.getString("op5");
                        op6 = jsonObject.getString("op6");
                        op7 = jsonObject.getString("op7");

                        RightAttpMarks = jsonObject.getString("RightAttpMarks");
                        WrongAttpMarks = jsonObject.getString("WrongAttpMarks");
                        hindiurl = jsonObject.getString("hindiurl");
                        englishurl = jsonObject.getString("englishurl");
                        hindiqusurl = jsonObject.getString("hindiqusurl");
                        englishqusurl = jsonObject.getString("englishqusurl");

                        Log.e("englishurl",englishurl);

                        // Each question starts with "0" as both its answer and its review mark,
                        // kept at the same index as its entry in question_english_list.
                        markes_review.add("0");
                        answer_list.add("0");
                        question_no.add(jsonObject.getString("QuestionNo"));
                        // newList_subject keeps each subject name once, in first-seen order, while
                        // subjectName_list keeps one entry per question. newList_subject is made
                        // fresh for each request, like the other two lists.
                        if (!newList_subject.contains(jsonObject.getString("subjectName"))) {
                            newList_subject.add(jsonObject.getString("subjectName"));
                        }
                        subjectName_list.add(jsonObject.getString("subjectName"));
                        Log.e("InsertQuestionAnswer", String.valueOf(QuestionNo));
                        // Writes one table row per successful JSON row. Every argument is a
                        // String, so a swapped argument would still compile; the order must match
                        // InsertQuestionAnswer's parameter list exactly.
                        db.InsertQuestionAnswer(ID_IDENTITY, subjectName, subjectid, houre
                                , totalquestion, SetNo, QuestionNo, questionbankid
                                , QUESTION_ENGLISH_1
                                , QUESTION_HINDI_1
                                , DiractionQuestionTextHindi1
                                , DiractionQuestionTextEnglish
                                , enop1
                                , enop2
                                , enop3
                                , enop4
                                , enop5
                                , enop6
                                , enop7
                                , hiop1
                                , hiop2
                                , hiop3
                                , hiop4
                                , hiop5
                                , hiop6
                                , hiop7
                                , op1
                                , op2
                                , op3
                                , op4
                                , op5
                                , op6
                                , op7
                                , "000", "000"
                                , RightAttpMarks
                                , WrongAttpMarks
                                , "0"
                                , hindiurl, englishurl
                                , timertype,hindiqusurl, englishqusurl,"0",
                                "0");
                        // Post-increment logs the count before adding one, so the first insert
                        // logs 0. count_db is never reset in this class, so it keeps counting
                        // across repeated requests.
                        Log.e("dbinsertcount", String.valueOf(count_db++));

                    }
                }
                // The choice rests on the last row only. Example: rows [ok, error "true"] show the
                // error dialog even though the first question was stored. Rows [error "true", ok]
                // start the test with one question. An empty array leaves error as it was, null on
                // the first request.
                if (error == null || error.contains("true")) {
                    image_test_load.setVisibility(View.GONE);
                    pDialog.dismiss();
                    // The dialog's OK button only closes it, leaving the user on the instruction
                    // page to tap again.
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
                    que_ans_list = new ArrayList<online_test_quest_ans_model_enbglish_hindi>();

                    // Stores the last row's subjectid. The three lists are stored in their
                    // toString form, for example "[0, 0, 0]" for three questions.
                    userInfo.subjectid(subjectid);
                    Log.d("subjectid", subjectid);
                    userInfo.SetQuestion_english(String.valueOf(question_english_list));
                    userInfo.SetAnswer_english(String.valueOf(answer_list));
                    userInfo.SetMarkeforReview(String.valueOf(markes_review));
                    // Exact, case-sensitive match: only "Sectional" opens the sectional screen,
                    // and every other value, null excepted, opens the regular one.
                    if (timertype.equals("Sectional")) {
                        image_test_load.setVisibility(View.GONE);
                        Intent i = new Intent(WrittenExam_instruction_activity.this, Written_Online_test_main_activity_sectinoal.class);
                        // The sectional screen gets the raw stored subject id, such as "2", while
                        // the regular screen below gets the word "Hindi" or "English".
                        i.putExtra("str_language_type", userInfo.getsub_Id());
                        i.putExtra("question_no", question_no);
                        i.putExtra("newList_subject", newList_subject);
                        // houre is the TotalMTime of the last row parsed; the intent receives no
                        // per-row time.
                        i.putExtra("houre", houre);
                        Log.e("timertype", String.valueOf(timertype));
                        i.putExtra("timertype", timertype);
                        i.putExtra("Exiclescore", Exiclescore);
                        i.putExtra("pdfque",pdfquestion);
                        i.putExtra("flag",flag);
                        startActivity(i);

                    }else {
                        image_test_load.setVisibility(View.GONE);
                        Log.e("houre",houre);
                        Intent i = new Intent(WrittenExam_instruction_activity.this, Written_Online_test_main_activity.class);
                        i.putExtra("str_language_type", str_language_type);
                        i.putExtra("question_no", question_no);
                        i.putExtra("newList_subject", newList_subject);
                        i.putExtra("houre", houre);
                        Log.e("timertype", String.valueOf(timertype));
                        i.putExtra("timertype", timertype);
                        i.putExtra("Exiclescore", Exiclescore);
                        i.putExtra("pdfque",pdfquestion);
                        i.putExtra("flag",flag);
                        startActivity(i);

                    }
                }

            } catch (final JSONException e) {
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
     * Keeps every link inside this WebView and shows a wait dialog while each page loads.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true tells the WebView the host handled the
            // navigation, so no external browser is opened.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // prDialog stays null until the first page start, so the check is needed for a finish
            // callback before any start.
            if (prDialog != null) {
                prDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new dialog is made on every page start, after the one held in prDialog is
            // dismissed; onPageFinished dismisses the one held then.
            if (prDialog != null) {
                prDialog.dismiss();
            }
            prDialog = new ProgressDialog(WrittenExam_instruction_activity.this);
            prDialog.setMessage("Please wait ...");
            prDialog.show();
            // Setting cancelable after show still takes effect; back presses cannot dismiss the
            // dialog, which closes only through onPageFinished or the next page start.
            prDialog.setCancelable(false);
        }
    }
}
