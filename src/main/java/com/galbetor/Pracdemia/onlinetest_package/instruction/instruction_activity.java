/*
 * Shows a test's instructions from a URL in a WebView and, when the start button is pressed,
 * fetches the test's questions and opens the test screen. onCreate binds the views through setGUI,
 * loads the intent's "url" extra into the WebView and wires the button to
 * online_start_test_requestapi. That method posts the package, set, user and subject ids and
 * passes the response to parseaboutbsc. parseaboutbsc stores each question in the local database,
 * saves per-question answer and review lists through UserInfo, and opens the sectional or standard
 * test activity based on timertype. Member fields carry state between these steps, and many of
 * them end up holding values from the last parsed question only.
 */
package com.galbetor.Pracdemia.onlinetest_package.instruction;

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
import com.galbetor.Pracdemia.online_test_view.Online_test_main_activity;
import com.galbetor.Pracdemia.online_test_view.Online_test_main_activity_sectinoal;
import com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class instruction_activity extends AppCompatActivity {
    TextView toolbar_heading;
    ImageButton button_back, search_bn, search_cancel;
    Button buttonclick;
    LinearLayout dashboard_searchbar_layout;
    ListView onlinetest;
    View viewdivider;
    ProgressBar progressBar, progress;
    /**
     * Only used for logging: it is post-incremented after each database insert, so the first
     * insert logs 0.
     */
    int count_db;
    TextView description;
    /**
     * str_language_type is set to "Hindi" or "English" from the stored subject id and passed to
     * the test activity. subjectid and subjectName are overwritten for each parsed question, so
     * they end up holding the last question's values.
     */
    String str_language_type, subjectid, subjectName;
    RadioButton rb_english, rb_hindi;
    RadioButton rb_english_sub, rb_hindi_sub;
    ArrayList<String> examcategory;
    ArrayList<String> courseid;
    ArrayList<String> coursename;
    ArrayList<String> packageid;
    ArrayList<String> packagename;
    ArrayList<String> setid;
    ArrayList<String> setno;
    ArrayList<String> Purchageid;
    ArrayList<String> START;
    ArrayList<String> ATTEMPTED;

    String englishurl, hindiurl;
    ProgressDialog pDialog;
    UserInfo userInfo;
    ImageView image_test_load;
    /**
     * Raw lists rebuilt on every start tap. question_no receives each question's QuestionNo and is
     * passed to the test activity as an extra. subjectName_list receives every question's subject,
     * duplicates included.
     */
    ArrayList question_no;
    ArrayList subjectName_list;
    /**
     * Scalars filled from the response. houre, timertype and Exiclescore keep the last question's
     * values and decide which activity opens and what it receives.
     */
    String results, msgs, houre, timertype, status, Exiclescore, WrongAttpMarks, RightAttpMarks, hindiqusurl, englishqusurl;
    RelativeLayout select_layout_sub;
    // json string for sub online test quest and ans
    String error,
            totalquestion,
            SetNo,
            questionbankid,
            QuestionNo,
            QUESTION_ENGLISH_1,
            QUESTION_HINDI_1,
            ID_IDENTITY,
            DiractionQuestionTextHindi1,
            DiractionQuestionTextEnglish,
            enop1,
            enop2,
            enop3,
            enop4,
            enop5,
            enop6,
            enop7,
            hiop1,
            hiop2,
            hiop3,
            hiop4,
            hiop5,
            hiop6,
            hiop7,
            op1,
            op2,
            op3,
            op4,
            op5,
            op6,
            op7,
            set1,
            set1id,
            set2id,
            set2,
            IS_QST_TYPE_DIRCTION;
    String ENGLISH_OPT_2, HINDI_OPT_2;
    Boolean validation;
    /**
     * str_id stays "0" here and is only logged when a test is started.
     */
    String url, str_id = "0";
    ArrayList<online_test_quest_ans_model_enbglish_hindi> que_ans_list;
    ArrayList<online_test_quest_ans_model_enbglish_hindi> online_test_list = new ArrayList<>();
    /**
     * Parallel per-question lists built in response order. question_english_list holds the English
     * texts, answer_list and markes_review hold one "0" per question, and newList_subject holds
     * each subject name once, in order of first appearance.
     */
    ArrayList<String> question_english_list = new ArrayList<>();
    ArrayList<String> newList_subject = new ArrayList<>();
    ArrayList<String> answer_list = new ArrayList<>();
    ArrayList<String> markes_review = new ArrayList<>();
    DatabaseHelper db;
    WebView webViewpostdetails;
    /**
     * Progress dialog owned by MyWebViewClient for page loads. It is separate from pDialog, which
     * covers the question request.
     */
    ProgressDialog prDialog;
    Button buttonclick_back, buttonclick_continue;
    ScrollView scrollView_vr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setGUI must run before anything below it, because it binds the views and creates db and
        // pDialog, which the rest of onCreate and the click handler use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction_activity);
        setGUI();
        // db has already been created by setGUI, so stored questions are cleared each time the
        // activity is created.
        if (db != null)
            db.delet_qus_list();
        userInfo = new UserInfo(instruction_activity.this);
        url = getIntent().getStringExtra("url");
        status = getIntent().getStringExtra("status");
        toolbar_with_cat_and_cart_count();
        // show data in webview
        webViewpostdetails.getSettings().setJavaScriptEnabled(true);
        // The client is attached before loadUrl so that the first page load already shows its
        // progress dialog and any link taps stay inside this WebView.
        webViewpostdetails.setWebViewClient(new MyWebViewClient());
        webViewpostdetails.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy of the instructions even if it is stale,
        // and goes to the network only when no cached copy exists.
        webViewpostdetails.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webViewpostdetails.loadUrl(url);
        toolbar_heading.setText(userInfo.Username());
        buttonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request. The previous run's stored questions are deleted
                // first inside online_start_test_requestapi.
                online_start_test_requestapi();
            }
        });

    }

    private void setGUI() {
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        onlinetest = (ListView) findViewById(R.id.onlinetest);
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        viewdivider = (View) findViewById(R.id.viewdivider);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);
        rb_english = (RadioButton) findViewById(R.id.rb_english);
        rb_hindi = (RadioButton) findViewById(R.id.rb_hindi);
        buttonclick = (Button) findViewById(R.id.buttonclick);
        db = new DatabaseHelper(instruction_activity.this);
        webViewpostdetails = (WebView) findViewById(R.id.webViewpostdetails);
        image_test_load = (ImageView) findViewById(R.id.image_test_load);

        pDialog = new ProgressDialog(instruction_activity.this);
        rb_english_sub = (RadioButton) findViewById(R.id.rb_english_sub);
        rb_english_sub.setVisibility(View.GONE);
        rb_hindi_sub = (RadioButton) findViewById(R.id.rb_hindi_sub);
        rb_hindi_sub.setVisibility(View.GONE);
        select_layout_sub = (RelativeLayout) findViewById(R.id.select_layout_sub);

        scrollView_vr = (ScrollView) findViewById(R.id.scrollView_vr);
        buttonclick_continue = (Button) findViewById(R.id.buttonclick_continue);
        buttonclick_back = (Button) findViewById(R.id.buttonclick_back);
    }

    public void toolbar_with_cat_and_cart_count() {
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar_heading.setText(userInfo.Username());
    }

    public void online_start_test_requestapi() {
        // New lists are made on each tap, so the lists handed to a previously launched test
        // activity are not appended to by a later run.
        question_no = new ArrayList();
        subjectName_list = new ArrayList();
        question_no.clear();
        subjectName_list.clear();
        // Stored questions are deleted before the request, so the table holds only the rows
        // inserted while parsing this response.
        db.delet_qus_list();
        userInfo = new UserInfo(instruction_activity.this);
        HashMap<String, String> map = new HashMap<>();
        map.put("packageid", userInfo.test_packageid());
        map.put("setid", userInfo.setid());
        map.put("userid", userInfo.UserId());
        // Maps the stored subject id to the request's subjectid and the language label. Exactly
        // "2" gives Hindi and "2"; any other value, such as "1" or "3", gives English and "1".
        if (userInfo.getsub_Id().equals("2")) {
            str_language_type = "Hindi";
            map.put("subjectid", "2");
        } else {
            str_language_type = "English";
            map.put("subjectid", "1");
        }
        Log.e("sub_id", str_id);

        // The callback passes the raw response string to parseaboutbsc, which is the only place
        // pDialog is dismissed.
        new Web_Json(instruction_activity.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseaboutbsc(result);
            }
        }, map).execute(Base_url_service.BaseUrl + Base_url_service.setwisequestionandoption);
        // The blocking spinner cannot be cancelled by the user. It stays up until parseaboutbsc
        // dismisses it on success, on an error response or on a JSON parse failure.
        pDialog.setMessage("please wait...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();

    }

    private void parseaboutbsc(String result) {

        Log.e("responsetext", result);
        // The member lists are cleared for each response, so starting twice does not double the
        // saved answer and review lists.
        question_english_list.clear();
        newList_subject.clear();
        answer_list.clear();
        markes_review.clear();
        Html.fromHtml(result);
        if (result != null) {
            try {
                Log.e("responsetext_inTry = ", new String(result));
                // The response must be a top-level JSON array with one object per question. Any
                // other shape throws JSONException and goes to the generic error dialog.
                JSONArray ja = new JSONArray(result);
                Log.e("ja= ", String.valueOf(ja));

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    // error is overwritten for every object, so after the loop it holds the last
                    // object's flag.
                    error = jo.getString("error");

                    // Any flag text that contains "true" counts as an error. Error objects supply
                    // only message and result, which are kept for the alert title and body.
                    if (error.contains("true")) {
                        msgs = jo.getString("message");
                        results = jo.getString("result");
                    } else {
                        msgs = jo.getString("message");
                        results = jo.getString("result");
                        online_test_quest_ans_model_enbglish_hindi singalSelect_sub = new online_test_quest_ans_model_enbglish_hindi();
                        // Every key below is read with getString, so one missing key throws
                        // JSONException and aborts the whole parse. Rows already inserted for
                        // earlier objects stay in the database.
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
                        // One "0" is appended to each per-question list. For a 3-question
                        // response, answer_list becomes [0, 0, 0], and that text is saved to
                        // preferences later.
                        markes_review.add("0");
                        answer_list.add("0");
                        question_no.add(jo.getString("QuestionNo"));
                        // Keeps subject names unique in order of first appearance. For questions
                        // in Maths, Maths and English, newList_subject is [Maths, English], while
                        // subjectName_list keeps all three.
                        if (!newList_subject.contains(jo.getString("subjectName")))
                            newList_subject.add(jo.getString("subjectName"));
                        subjectName_list.add(jo.getString("subjectName"));

                        // insert question in db
                        Log.e("InsertQuestionAnswer", String.valueOf(QuestionNo));

                        // Writes one row per question in response order, using the values just
                        // read from this object together with fixed default values for the
                        // remaining columns.
                        db.InsertQuestionAnswer(ID_IDENTITY, subjectName, subjectid, houre, totalquestion, SetNo, QuestionNo, questionbankid, QUESTION_ENGLISH_1, QUESTION_HINDI_1, DiractionQuestionTextHindi1, DiractionQuestionTextEnglish, enop1, enop2, enop3, enop4, enop5, enop6, enop7, hiop1, hiop2, hiop3, hiop4, hiop5, hiop6, hiop7, op1, op2, op3, op4, op5,
                                op6, op7, "000", "000", RightAttpMarks, WrongAttpMarks, "0", hindiurl, englishurl, timertype, hindiqusurl, englishqusurl, "0", "0");

                        Log.e("dbinsertcount", String.valueOf(count_db++));
                    }
                }

                // The length check must come first: with an empty array the loop never runs, and
                // the short-circuit keeps error.contains from being evaluated. Only the last
                // object's flag is checked, so an array whose earlier objects report errors but
                // whose last object is normal still starts the test.
                if (ja.length() == 0 || error.contains("true")) {
                    image_test_load.setVisibility(View.GONE);
                    pDialog.dismiss();
                    // The alert's OK button only closes the dialog, and the user stays on the
                    // instructions screen.
                    AlertDialog.Builder b = new AlertDialog.Builder(instruction_activity.this)
                            .setTitle(msgs)
                            .setMessage(results)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert);
                    b.show();

                } else {
                    pDialog.dismiss();
                    Log.e("subjectName_list", String.valueOf(subjectName_list));
                    Log.e("DiractionQuestionTextHindi1", String.valueOf(DiractionQuestionTextHindi1));

                    que_ans_list = new ArrayList<>();
                    // The lists are saved as their toString text, for example "[0, 0]" for two
                    // questions. subjectid comes from the last parsed question.
                    userInfo.subjectid(subjectid);
                    Log.d("subjectid", subjectid);
                    userInfo.SetQuestion_english(String.valueOf(question_english_list));
                    userInfo.SetAnswer_english(String.valueOf(answer_list));
                    userInfo.SetMarkeforReview(String.valueOf(markes_review));
                    // Only the exact text "Sectional" opens the sectional test screen. Any other
                    // timertype opens the standard one. Both screens get the same extras.
                    if (timertype.equals("Sectional")) {
                        image_test_load.setVisibility(View.GONE);
                        Intent it = new Intent(instruction_activity.this, Online_test_main_activity_sectinoal.class);
                        it.putExtra("str_language_type", str_language_type);
                        // The ArrayList extras are passed as Serializable values built from this
                        // response.
                        it.putExtra("question_no", question_no);
                        it.putExtra("newList_subject", newList_subject);
                        it.putExtra("houre", houre);
                        Log.e("timertype", String.valueOf(timertype));
                        it.putExtra("timertype", timertype);
                        it.putExtra("Exiclescore", Exiclescore);
                        startActivity(it);
                    } else {
                        image_test_load.setVisibility(View.GONE);
                        Log.e("houre", houre);

                        Intent intent = new Intent(instruction_activity.this, Online_test_main_activity.class);
                        intent.putExtra("str_language_type", str_language_type);
                        intent.putExtra("question_no", question_no);
                        intent.putExtra("newList_subject", newList_subject);
                        intent.putExtra("houre", houre);
                        Log.e("timertype", String.valueOf(timertype));
                        intent.putExtra("timertype", timertype);
                        intent.putExtra("Exiclescore", Exiclescore);
                        startActivity(intent);
                    }
                }
            } catch (JSONException e) {
                // Handles a malformed response or a missing key. It hides the loading image,
                // dismisses the spinner and shows the generic message from resources.
                image_test_load.setVisibility(View.GONE);
                pDialog.dismiss();
                AlertDialog.Builder b = new AlertDialog.Builder(instruction_activity.this)
                        .setTitle("")
                        .setMessage(getResources().getString(R.string.jexceptionmsg))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert);
                b.show();
                e.printStackTrace();
            }
        }

    }

    /**
     * Keeps navigation inside the WebView and shows a non-cancellable progress dialog from the
     * start to the end of each page load.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link tap inside this WebView, so
            // each tap fires onPageStarted again.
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
            // The previous dialog is dismissed before a new one is made. This keeps a redirect or
            // a fast second navigation from leaving an earlier dialog on screen when only the
            // newest is tracked.
            if (prDialog != null) {
                prDialog.dismiss();
            }
            prDialog = new ProgressDialog(instruction_activity.this);
            prDialog.setMessage("Please wait ...");
            prDialog.show();
            // Cancelable is set after show. The dialog still cannot be dismissed by the user, so
            // only onPageFinished or the next onPageStarted closes it.
            prDialog.setCancelable(false);
        }
    }
}
