/*
 * Runs a timed written test. Questions come from DatabaseHelper and are shown one at a time, with
 * their direction text and up to seven options in Hindi or English. Each choice, clear and
 * bookmark is written to the database and to in-memory lists indexed by question number. When the
 * "flag" extra is "1", the screen instead shows a question file in a WebView, and the file can be
 * downloaded to external storage. A CountDownT timer shows the remaining time in the toolbar
 * heading, and when it ends it offers to upload answers through createCustomDilog. currentpostion
 * is the shared index into db.get_ques_ans(): the prev and next buttons, the subject spinner and
 * the grid set it before calling setQuestiondetail. Confirming the back dialog posts to a web
 * service and, on success, clears the stored questions and opens the set-wise test screen.
 */
package com.galbetor.Pracdemia.writtenExamination;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.galbetor.Pracdemia.Database.DatabaseHelper;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Sizes;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.online_test_view.Result_display_activity;
import com.galbetor.Pracdemia.online_test_view.URLImageParser;
import com.galbetor.Pracdemia.online_test_view.ZoomLayout;
import com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.writtenExamination.uploadimage.MainActivity;
import com.galbetor.Pracdemia.writtenExamination.uploadpdf.AddPdf;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so that a storage request made by the download
 * button can continue in onPermissionsGranted once the user answers the system prompt.
 */
public class Written_Online_test_main_activity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "Written_Online_test_main_activity";
    Toolbar toolbar;
    TextView toolbar_heading;
    TextView button_logo_header;
    ImageButton book_mark,search_bn, search_cancel;
    /**
     * Zero-based index into the full list from db.get_ques_ans(). The prev, next, spinner and grid
     * handlers change it and then call setQuestiondetail, which reads it. It starts at 0, so the
     * first question is shown on open.
     */
    int currentpostion = 0;
    int milliSecondsforhours = 0;
    int milliSecondsformin = 0;
    int milliSecondsfoursecond = 0;
    int i;
    Sizes size;
    int sub_postion;
    /**
     * Both come from intent extras in onCreate. hour is parsed as a whole number of minutes for
     * the countdown, and timertype is also passed on to the upload screens.
     */
    String timertype, hour;
    String subject_id;
    String Excilescore, Rank, Score, quickAccuracy, HighestScore;
    String error;
    String msgs;
    String results;
    String url;
    ArrayList<String> totalquestion;
    TextView text;
    ArrayList<String> subjectName;
    /**
     * Filled by AsyncCaller.doInBackground with one "{answer :id}" string and one question number
     * per question. send_queston_ans then sends their toString forms as request parameters.
     */
    ArrayList<String> question_ans_id = new ArrayList<String>();
    ArrayList<String> question_no_list = new ArrayList<String>();
    Button list_bn, grid_bn;
    online_test_quest_ans_model_enbglish_hindi online_test_quest_ans_model_enbglish_hindi = new online_test_quest_ans_model_enbglish_hindi();
    online_test_quest_ans_model_enbglish_hindi items;
    CountDownT countDownT;
    /**
     * The question currently on screen, assigned only in setQuestiondetail. The check, clear and
     * bookmark listeners use its QuestionNo as the database key, so none of them may run before
     * the first setQuestiondetail call.
     */
    online_test_quest_ans_model_enbglish_hindi item;
    TextView question_description;
    LinearLayout dashboard_searchbar_layout;
    Button pre_bn, next_bn, btn_clear,btn_uploadans;
    RadioButton obtion_1;
    RadioButton obtion_2;
    RadioButton obtion_3;
    RadioButton obtion_4;
    RadioButton obtion_5;
    RadioButton obtion_6;
    RadioButton obtion_7;
    RadioButton obtion_8;
    RadioButton obtion_9;
    RadioButton obtion_10;
    TextView question_no, total_que;


    TextView bookmark_value, rightmarkes, wrong_markes;
    TextView question;
    TextView Exiclescore_text;
    RadioGroup radiogroup_ans;
    int width;
    UserInfo userInfo;
    DatabaseHelper db;
    /**
     * Reloaded from the database by the next handler and by the popup list builders. The next
     * handler uses its size as the upper bound for currentpostion.
     */
    ArrayList<online_test_quest_ans_model_enbglish_hindi> arrayQusetion_list;
    private Matrix matrix = new Matrix();
    ScaleGestureDetector scaleGestureDetector;
    ArrayList<String> QuestionNo;
    /**
     * Request code handed to EasyPermissions when asking for WRITE_EXTERNAL_STORAGE; the same code
     * comes back through onRequestPermissionsResult.
     */
    private static final int WRITE_REQUEST_CODE = 300;


    TextView tv_main;
    ProgressDialog pDialog;
    Spinner spsubjectname;
    ArrayList<String> newList_subject;
    TextView toolbar_spiner;
    ArrayList<String> SetNo;
    ProgressBar progressbar;

    ImageButton button_dropdown;
    ListView mright_list;
    DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle mActionBarDrawerToggle;
    ArrayAdapter mRightadapter;

    ImageButton button_back;
    TextView discription_bn;

    ImageButton translate_button;
    /**
     * Either "Hindi" or "English". It decides which text fields and typeface setQuestiondetail
     * uses. onCreate, the prev, next and translate handlers, and the Hindi rows of
     * Questio_pop_list_adapter all assign it.
     */
    String str_language_type;
    View viewdivider;

    AppCompatImageView dicrcipstion_digram;

    LinearLayout main_layput;

    AlertDialog alertD;
    ImageView dic_digram;

    RelativeLayout question_layout, file_layout;
    GridView drop_question_gridView;
    ImageView Question_digram;
    ArrayList<online_test_quest_ans_model_enbglish_hindi> que_ans_list;
    ArrayList<online_test_quest_ans_model_enbglish_hindi> question_list_english_attemt1;
    /**
     * Answer ids indexed by question number, built in pop_up_list from a comma-separated string.
     * Index 0 is not a question, so question n lives at index n, and a number past the end throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> question_list_answer;
    ArrayList<String> question_list_english;
    int m = 0;
    int timer;
    ArrayList<String> mRightItems = new ArrayList<>();
    /**
     * Bookmark state per question number, using the same indexing as question_list_answer. The
     * bookmark button writes "1" or "0" here.
     */
    ArrayList<String> bookmark_list;
    String str_subjectname;
    Questio_pop_list_adapter adapter;
    ArrayList<online_test_quest_ans_model_enbglish_hindi> marrayQuestion_list;
    /**
     * Request parameters for onlinetest_requestapi. The positive button of the back dialog fills
     * them just before the call.
     */
    HashMap<String, String> hashMap = new HashMap<String, String>();
    String qustion_ans_list;
    /**
     * pdfque and filename hold the same value, the question file location from the "pdfque" extra.
     * loadfile reads pdfque for the extension and filename for the URL.
     */
    String pdfque, filename, file_ext;
    /**
     * "1" selects file mode, where the question file is shown and the list is hidden. Any other
     * value keeps the question list mode.
     */
    String flag = "";

    SwipeRefreshLayout swipeRefreshLayout;
    Button button_download;
    WebView webview;
    ViewPager viewPager;
    TextView description;

    ArrayList<String> DiractionQuestionTextEnglish, DiractionQuestionTextHindi1;
    ArrayList<String> QUESTION_ENGLISH_1, QUESTION_HINDI_1;
    ArrayList<String> ENGLISH_OPT_2, HINDI_OPT_2;
    ArrayList<String> ID_IDENTITY, IS_QST_TYPE_DIRCTION;
    ArrayList<String> enop1, enop2, enop3, enop4, enop5, enop6, enop7;
    ArrayList<String> hiop1, hiop2, hiop3, hiop4, hiop5, hiop6, hiop7;
    ArrayList<String> op1, op2, op3, op4, op5, op6, op7;
    ArrayList<String> houre;
    ArrayList<String> questionbankid;
    ArrayList<String> subjectid;

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings({"deprecation", "unchecked"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_written_online_test_main_activity);
        // setGUI must run first, since every later step and listener reads the view fields,
        // userInfo and db that it assigns.
        setGUI();
        // the option, clear and bookmark listeners index into the lists this builds
        pop_up_list();
        // toolbar_with_cat_and_cart_count sets this same listener again. Both route to
        // onBackPressed, which asks for confirmation before leaving.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_with_cat_and_cart_count();

        // The detector scales question_description and is fed from onTouchEvent, so a pinch
        // anywhere on the activity zooms the direction text.
        scaleGestureDetector = new ScaleGestureDetector(this, new MySimpleOnScaleGestureListener(question_description));
        ZoomLayout gestureLayout = new ZoomLayout(Written_Online_test_main_activity.this);

        // The "question_no" extra must be present: a missing extra gives null, and size() then
        // throws. Its size is shown as the total, e.g. 25 numbers give "- 25".
        QuestionNo = (ArrayList<String>) getIntent().getSerializableExtra("question_no");
        if (QuestionNo.size() > 0) {
            total_que.setText("- " + QuestionNo.size());
        }

        newList_subject = (ArrayList<String>) getIntent().getSerializableExtra("newList_subject");

        // This value is overwritten below from the first subject name before any question is
        // drawn, so the extra never reaches setQuestiondetail.
        str_language_type = getIntent().getStringExtra("str_language_type");

        hour = getIntent().getStringExtra("houre");


        // The score string is shown as is in Exiclescore_text and set again further down.
        Excilescore = getIntent().getStringExtra("Exiclescore");
        Exiclescore_text.setText(Excilescore);
        text.setText("Exile");

        pdfque = getIntent().getStringExtra("pdfque");
        // flag must not be null, because equalsIgnoreCase is called on it right below and in the
        // refresh listener.
        flag = getIntent().getStringExtra("flag");

        Log.d("flagvalue", flag);

        filename = pdfque;


        // In file mode the list and the total are hidden and the download button shown. loadfile
        // then fills the WebView if a file location was passed.
        if (flag.equalsIgnoreCase("1")) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            mright_list.setVisibility(View.GONE);
            total_que.setVisibility(View.GONE);
            button_download.setVisibility(View.VISIBLE);

            // With no file location there is nothing to load, so the refresh spinner is stopped
            // and a toast reports it.
            if (filename != null) {
                loadfile();
            } else {
                Toast.makeText(this, "file not found", Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
            }


        } else {
            swipeRefreshLayout.setVisibility(View.GONE);
            mright_list.setVisibility(View.VISIBLE);
            button_download.setVisibility(View.INVISIBLE);
        }

        // Pull to refresh reloads the file in file mode, then stops the spinner. In list mode it
        // only restores the list visibility and does not stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (flag.equalsIgnoreCase("1")) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    mright_list.setVisibility(View.GONE);
                    total_que.setVisibility(View.GONE);
                    if (filename != null) {
                        loadfile();
                        button_download.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(Written_Online_test_main_activity.this, "file not found", Toast.LENGTH_SHORT).show();
                    }

                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    mright_list.setVisibility(View.VISIBLE);
                    button_download.setVisibility(View.INVISIBLE);
                }

            }
        });

        // Downloading needs CheckForSDCard.isSDCardPresent() to return true and the write
        // permission to be held. Without the permission the request is made, and
        // onPermissionsGranted starts the same download later.
        button_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CheckForSDCard.isSDCardPresent()) {
                    boolean hasPermissions = EasyPermissions.hasPermissions(Written_Online_test_main_activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasPermissions) {
                        Log.e("item_image_url22=", filename.trim());
                        // The trimmed location is passed; DownloadFile uses the text after its
                        // last '/' as the saved file name.
                        new DownloadFile().execute(filename.trim());
                    } else {
                        EasyPermissions.requestPermissions(Written_Online_test_main_activity.this, getString(R.string.write_file), WRITE_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "SD Card not found", Toast.LENGTH_LONG).show();
                }
            }
        });


        // timertype must not be null, since contains is called on it below.
        timertype = getIntent().getStringExtra("timertype");
        Log.e("timertype2", String.valueOf(timertype));

        // The first subject is the starting subject. newList_subject must have at least one entry,
        // or get(0) throws here and in every later language check.
        str_subjectname = newList_subject.get(0);

        Log.e("houre2", hour);
        Log.e("timertype", String.valueOf(timertype));
        Log.e("QuestionNo", String.valueOf(QuestionNo));
        Log.e("question data", userInfo.getQuestion_english());

        // Both timer types turn the "houre" extra into milliseconds as whole minutes: "45" gives
        // 45 × 60 × 1000 = 2,700,000. A non-numeric value throws NumberFormatException before the
        // timer starts.
        if (timertype.contains("Composite")) {
            timer = (Integer.parseInt(hour)) * 60 * 1000;
        } else {
            timer = (Integer.parseInt(hour)) * 60 * 1000;
        }

        // The timer ticks once a second; each tick rewrites the toolbar heading through onTick,
        // and onFinish opens the upload prompt.
        countDownT = new CountDownT(timer, 1000);
        countDownT.start();

        que_ans_list = new ArrayList<>();
        DiractionQuestionTextEnglish = new ArrayList<>();

        // Filling the spinner makes it fire onItemSelected once. That handler does nothing when
        // the selected name equals the subject already shown in toolbar_spiner.
        ArrayAdapter arrayAdapter = new ArrayAdapter(Written_Online_test_main_activity.this, android.R.layout.simple_spinner_dropdown_item, newList_subject);
        spsubjectname.setAdapter(arrayAdapter);


        // The language follows the first subject name only. "Hindi" and "Sanskrit" both use the
        // Hindi texts and typeface, and any other subject uses the English texts.
        if (newList_subject.get(0).equalsIgnoreCase("Hindi")) {

            str_language_type = "Hindi";
            setQuestiondetail();
            radiogroup_workflow();
            change_spinner_subject();
            Hindi_popup_list();

            // radiogroup_workflow only hides options whose text is "0". These checks also hide
            // option 4 or 5 when its Hindi text is empty, and show them again otherwise, because a
            // hidden view stays hidden across questions.
            if (item.getHiop4().equalsIgnoreCase("")) {
                obtion_4.setVisibility(View.GONE);
            } else {
                obtion_4.setVisibility(View.VISIBLE);
            }

            if (item.getHiop5().equalsIgnoreCase("")) {
                obtion_5.setVisibility(View.GONE);
            } else {
                obtion_5.setVisibility(View.VISIBLE);
            }

        } else if (newList_subject.get(0).equalsIgnoreCase("Sanskrit")) {

            str_language_type = "Hindi";
            setQuestiondetail();
            radiogroup_workflow();
            change_spinner_subject();
            Hindi_popup_list();

            if (item.getHiop4().equalsIgnoreCase("")) {
                obtion_4.setVisibility(View.GONE);
            } else {
                obtion_4.setVisibility(View.VISIBLE);
            }

            if (item.getHiop5().equalsIgnoreCase("")) {
                obtion_5.setVisibility(View.GONE);
            } else {
                obtion_5.setVisibility(View.VISIBLE);
            }

        } else {
            str_language_type = "English";
            English_popup_list();
            setQuestiondetail();
            radiogroup_workflow();
            change_spinner_subject();
            // Same visibility rule as in the Hindi branches, but read from the English option
            // texts.
            if (item.getEnop4().equalsIgnoreCase("")) {
                obtion_4.setVisibility(View.GONE);
            } else {
                obtion_4.setVisibility(View.VISIBLE);
            }

            if (item.getEnop5().equalsIgnoreCase("")) {
                obtion_5.setVisibility(View.GONE);
            } else {
                obtion_5.setVisibility(View.VISIBLE);

            }
        }


        // Toggles the direction text between VISIBLE and GONE and relabels the button to match.
        // setQuestiondetail decides whether this button is shown at all.
        discription_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question_description.getVisibility() == View.VISIBLE) {
                    question_description.setVisibility(View.GONE);
                    discription_bn.setText("Show Direction");

                } else if (question_description.getVisibility() == View.GONE) {
                    question_description.setVisibility(View.VISIBLE);
                    discription_bn.setText("Hide Direction");
                }
            }
        });


        // Moving back is ignored at index 0. The language is reset from the first subject name, so
        // a translation chosen with translate_button is dropped on each step back.
        pre_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (newList_subject.get(0).equalsIgnoreCase("Hindi")) {
                    str_language_type = "Hindi";


                    if (currentpostion > 0) {
                        // clearCheck makes the group report id -1 to its check listener, which
                        // matches no option, so no answer is written while leaving the question.
                        radiogroup_ans.clearCheck();
                        currentpostion = currentpostion - 1;
                        setQuestiondetail();
                        change_spinner_subject();


                        if (item.getHiop4().equalsIgnoreCase("")) {
                            obtion_4.setVisibility(View.GONE);
                        } else {
                            obtion_4.setVisibility(View.VISIBLE);
                        }

                        if (item.getHiop5().equalsIgnoreCase("")) {
                            obtion_5.setVisibility(View.GONE);
                        } else {
                            obtion_5.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    str_language_type = "English";
                    if (currentpostion > 0) {
                        radiogroup_ans.clearCheck();
                        currentpostion = currentpostion - 1;
                        setQuestiondetail();
                        change_spinner_subject();

                        if (item.getEnop4().equalsIgnoreCase("")) {
                            obtion_4.setVisibility(View.GONE);
                        } else {
                            obtion_4.setVisibility(View.VISIBLE);
                        }

                        if (item.getEnop5().equalsIgnoreCase("")) {
                            obtion_5.setVisibility(View.GONE);
                        } else {
                            obtion_5.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });


        // Toggles the grid panel; grid_list_layouts is rerun each time it opens, so the grid
        // reflects the answers saved so far. setGUI hides this button at start.
        button_dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question_layout.getVisibility() == View.GONE) {
                    question_layout.setVisibility(View.VISIBLE);
                    grid_list_layouts();
                } else {
                    question_layout.setVisibility(View.GONE);
                }
            }
        });

        // Advances only while currentpostion is below the last index. With 40 questions, index 39
        // is the last one reachable, and a tap there does nothing.
        next_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("QuestionNolistsize", String.valueOf(QuestionNo.size()));

                // The list is reloaded from the database on every tap to get its current size for
                // the bound check.
                arrayQusetion_list = db.get_ques_ans();

                if (newList_subject.get(0).equalsIgnoreCase("Hindi")) {
                    str_language_type = "Hindi";
                    if (currentpostion < arrayQusetion_list.size() - 1) {
                        Log.e("currentpostion", String.valueOf(currentpostion));

                        radiogroup_ans.clearCheck();
                        currentpostion = currentpostion + 1;
                        setQuestiondetail();
                        change_spinner_subject();


                        if (item.getHiop4().equalsIgnoreCase("")) {
                            obtion_4.setVisibility(View.GONE);
                        } else {
                            obtion_4.setVisibility(View.VISIBLE);
                        }

                        if (item.getHiop5().equalsIgnoreCase("")) {
                            obtion_5.setVisibility(View.GONE);
                        } else {
                            obtion_5.setVisibility(View.VISIBLE);
                        }
                    }


                } else {
                    if (currentpostion < arrayQusetion_list.size() - 1) {
                        Log.e("currentpostion", String.valueOf(currentpostion));

                        radiogroup_ans.clearCheck();
                        currentpostion = currentpostion + 1;
                        setQuestiondetail();
                        change_spinner_subject();
                        if (item.getEnop4().equalsIgnoreCase("")) {
                            obtion_4.setVisibility(View.GONE);
                        } else {
                            obtion_4.setVisibility(View.VISIBLE);
                        }

                        if (item.getEnop5().equalsIgnoreCase("")) {
                            obtion_5.setVisibility(View.GONE);
                        } else {
                            obtion_5.setVisibility(View.VISIBLE);
                        }

                    }
                }

                String[] numbers = {"First", "Second","Third"};
            }
        });

        // Fires both on user picks and when change_spinner_subject calls setSelection. The name
        // comparison below prevents the second case from jumping away from the question that was
        // just shown.
        spsubjectname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(Written_Online_test_main_activity.this, spsubjectname.getSelectedItem().toString(), Toast.LENGTH_SHORT).show();
                str_subjectname = spsubjectname.getSelectedItem().toString();
                String textdata = toolbar_spiner.getText().toString();
                Log.e("textdata", textdata);
                Log.e("str_sub", str_subjectname);

                // toolbar_spiner holds the subject of the question on screen. Only a different
                // subject moves to that subject's first question.
                if (!str_subjectname.equals(textdata)) {
                    String str_position = db.get_subject_position(str_subjectname);
                    Log.e("str_position", str_position);

                    // get_subject_position gives the subject's first 1-based QuestionNo; one less
                    // indexes the full question list. A non-numeric value throws
                    // NumberFormatException.
                    currentpostion = Integer.parseInt(str_position) - 1;

                    setQuestiondetail();
                    change_spinner_subject();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        Exiclescore_text.setText(Excilescore);


        // Switches the language of the current question and redraws it with the same
        // currentpostion. setGUI hides this button at start.
        translate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (str_language_type.equals("Hindi")) {
                    str_language_type = "English";
                    setQuestiondetail();
                    change_spinner_subject();
                } else {
                    str_language_type = "Hindi";
                    setQuestiondetail();
                    change_spinner_subject();
                }
            }
        });


        // Asks for confirmation before opening the upload chooser. "No" closes the dialog and
        // leaves the test running.
        button_logo_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(Written_Online_test_main_activity.this)
                        .setTitle("")
                        .setMessage("Are you Sure you want to Upload your Answer .")
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                createCustomDilog();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });

        // Hides the grid and rebuilds the full question list from the database.
        list_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drop_question_gridView.setVisibility(View.GONE);
                English_popup_list();
            }
        });

        // Hides the question list and shows the grid for the current subject only.
        grid_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mright_list.setVisibility(View.GONE);
                grid_list_layouts();
            }
        });


        // Each option id maps to an answer id from "1" to "8", stored with db.updateAnsid and used
        // by radiogroup_workflow to restore the choice. Options 1 to 5 also set the attempted flag
        // to "1" and store their number in question_list_answer.
        radiogroup_ans.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.obtion_1) {
                    if (obtion_1.isChecked()) {

                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_1", obtion_1.getText().toString());
                        // The option's rendered text is saved as the answer, so the stored text
                        // depends on the language shown when it was picked.
                        db.updateAns(item.getQuestionNo(), obtion_1.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "1");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                        // The question number is parsed as the list index: question "3" writes
                        // slot 3. A number past the list's end throws IndexOutOfBoundsException.
                        question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "1");
                    }
                } else if (checkedId == R.id.obtion_2) {
                    if (obtion_2.isChecked()) {

                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_2", obtion_2.getText().toString());

                        db.updateAns(item.getQuestionNo(), obtion_2.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "2");
                        question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "2");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    }
                } else if (checkedId == R.id.obtion_3) {
                    if (obtion_3.isChecked()) {

                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_3", obtion_3.getText().toString());

                        db.updateAns(item.getQuestionNo(), obtion_3.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "3");

                        question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "3");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");

                    }
                } else if (checkedId == R.id.obtion_4) {
                    if (obtion_4.isChecked()) {

                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_4", obtion_4.getText().toString());

                        db.updateAns(item.getQuestionNo(), obtion_4.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "4");
                        question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "4");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");

                    }
                } else if (checkedId == R.id.obtion_5) {
                    if (obtion_5.isChecked()) {

                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_5", obtion_5.getText().toString());

                        db.updateAns(item.getQuestionNo(), obtion_5.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "5");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                        question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "5");

                    }
                } else if (checkedId == R.id.obtion_6) {

                    // Options 6 to 8 are handled without the isChecked test and without setting
                    // the attempted flag. Their question_list_answer values are "000", "0" and
                    // "00" rather than their numbers.
                    Log.e("getQuestionNo", item.getQuestionNo());
                    Log.e("obtion_6", obtion_6.getText().toString());

                    db.updateAns(item.getQuestionNo(), obtion_6.getText().toString());
                    db.updateAnsid(item.getQuestionNo(), "6");

                    question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "000");

                } else if (checkedId == R.id.obtion_7) {
                    Log.e("getQuestionNo", item.getQuestionNo());
                    Log.e("obtion_7", obtion_7.getText().toString());
                    db.updateAns(item.getQuestionNo(), obtion_7.getText().toString());
                    db.updateAnsid(item.getQuestionNo(), "7");
                    question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "0");

                } else if (checkedId == R.id.obtion_8) {
                    Log.e("getQuestionNo", item.getQuestionNo());
                    Log.e("obtion_8", obtion_8.getText().toString());
                    db.updateAns(item.getQuestionNo(), obtion_8.getText().toString());
                    db.updateAnsid(item.getQuestionNo(), "8");
                    question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "00");

                }
            }
        });


        // Clearing resets the stored answer, answer id and attempted flag to "0", but keeps the
        // question marked as read. The grid then shows it with the red background rather than the
        // untouched one.
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radiogroup_ans.clearCheck();
                db.updateAns(item.getQuestionNo(), "" + 0);
                db.updateAnsid(item.getQuestionNo(), "" + 0);
                db.attamptedandmarkforreview(item.getQuestionNo(), "" + 0);
                db.read_notattampted(item.getQuestionNo(), "" + 1);
                question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "" + 0);
            }
        });
        btn_uploadans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCustomDilog();
            }
        });


        // The toggle reads bookmark_value, which setQuestiondetail fills from the item's saved
        // bookmark. Any text other than "0" counts as marked, so the next tap unmarks it.
        book_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String book_mark_value = bookmark_value.getText().toString();

                if (book_mark_value.equals("0")) {
                    db.updateboookmarke(String.valueOf(item.getQuestionNo()), "" + 1);
                    book_mark.setImageResource(R.drawable.bookmark_selected);
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    Log.e("book_mark_value", String.valueOf(bookmark_value.getText().toString()));
                    bookmark_list.set(Integer.parseInt(item.getQuestionNo()), "1");
                    Toast.makeText(Written_Online_test_main_activity.this, "Marked for Review", Toast.LENGTH_SHORT).show();
                    bookmark_value.setText("1");

                } else if (!book_mark_value.equals("0")) {
                    book_mark.setImageResource(R.drawable.bookmark);
                    db.updateboookmarke(String.valueOf(item.getQuestionNo()), "" + 0);
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    Log.e("book_mark_value", String.valueOf(bookmark_value.getText().toString()));
                    bookmark_list.set(Integer.parseInt(item.getQuestionNo()), "0");
                    Toast.makeText(Written_Online_test_main_activity.this, "Unmarked Review", Toast.LENGTH_SHORT).show();

                    bookmark_value.setText("0");
                }

            }
        });


    }

    /**
     * Builds an upload chooser from fragment_chose_image. The camera frame opens AddPdf and the
     * gallery frame opens the image upload MainActivity, each given timertype and the houre field.
     */
    public void createCustomDilog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.fragment_chose_image, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertD = builder.create();
        FrameLayout fl_camera = (FrameLayout) v.findViewById(R.id.fl_camera);
        FrameLayout fl_gallery = (FrameLayout) v.findViewById(R.id.fl_gallery);
        fl_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Written_Online_test_main_activity.this, AddPdf.class);
                intent.putExtra("timertype", timertype);
                intent.putExtra("houre", houre);
                startActivity(intent);
            }
        });
        fl_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Written_Online_test_main_activity.this, MainActivity.class);
                intent.putExtra("timertype", timertype);
                intent.putExtra("houre", houre);
                startActivity(intent);
            }
        });

        alertD.setView(v);
        alertD.show();
    }

    private void setQuestiondetail() {
        // Clears the group's last choice, so that any option of this question can be chosen.
        radiogroup_ans.clearCheck();
        // The list is read fresh on every call, so answers and bookmarks saved since the last draw
        // are present in item. currentpostion must be within the list, or get throws.
        ArrayList<online_test_quest_ans_model_enbglish_hindi> arrayQusetion_list1 = db.get_ques_ans();
        item = arrayQusetion_list1.get(currentpostion);
        // toolbar_spiner doubles as the record of the shown subject: change_spinner_subject, the
        // spinner listener and grid_list_layouts all read it.
        toolbar_spiner.setText(item.getSubjectName());

        // Marks the question as read. The grid uses this value to tell visited questions from
        // untouched ones.
        db.read_notattampted(item.getQuestionNo(), "" + 1);

        String subject_name = toolbar_spiner.getText().toString();
        Log.e("textdata", subject_name);

        if (str_language_type.equals("Hindi")) {
            // The Hindi texts are drawn with a typeface loaded from the app's assets. The English
            // branch sets Typeface.DEFAULT back, because these same views keep whatever face they
            // last had.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "k25_0.ttf");
            question_description.setTypeface(typeface);
            question.setTypeface(typeface);
            obtion_1.setTypeface(typeface);
            obtion_2.setTypeface(typeface);
            obtion_3.setTypeface(typeface);
            obtion_4.setTypeface(typeface);
            obtion_5.setTypeface(typeface);
            obtion_6.setTypeface(typeface);
            obtion_7.setTypeface(typeface);

            String item_discription = item.getDiractionQuestionTextHindi1();
            // Each text runs through the same replace chain. A simple span becomes a font tag,
            // e.g. <span style="font-family:Arial;font-size:10pt;">Q</span> becomes <font
            // size='12' color='#337744' face='arial.ttf'>Q</font>, and "$#x#$" becomes "[x]". The
            // first pattern must run before the ;" step, since it contains ;" itself.
            item_discription = item_discription.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_discription = item_discription.replace("$#", "[");
            item_discription = item_discription.replace("#$", "]");
            item_discription = item_discription.replace(";\"", "'");
            item_discription = item_discription.replace("</span>", "</font>");
            // This pattern only matches after the ;" step. For example, <span
            // style="font-family:Arial;font-size:10pt;font-weight:bold;"> becomes
            // ...font-weight:bold'> there, which is the text matched here. The ;" step also
            // applies to visible text, turning a;"b into a'b.
            item_discription = item_discription.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_discription = item_discription.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");


            item_discription = item_discription.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_discription = item_discription.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            // URLImageParser is given the target view, so images referenced in the markup are
            // fetched for that TextView.
            Spanned htmlText = Html.fromHtml(item_discription, new URLImageParser(question_description,Written_Online_test_main_activity.this), null);
            question_description.setText(htmlText);
            Log.e("item_discription", item_discription);

            String item_question_hindi = item.getQUESTION_HINDI_1();
            item_question_hindi = item_question_hindi.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_hindi = item_question_hindi.replace(";\"", "'");
            item_question_hindi = item_question_hindi.replace("$#", "[");
            item_question_hindi = item_question_hindi.replace("#$", "]");
            item_question_hindi = item_question_hindi.replace("</span>", "</font>");
            item_question_hindi = item_question_hindi.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_hindi = item_question_hindi.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");


            item_question_hindi = item_question_hindi.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_hindi = item_question_hindi.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            Log.e("item_question_hindi_", item_question_hindi);

            Spanned htmlText1 = Html.fromHtml(item_question_hindi, new URLImageParser(question,Written_Online_test_main_activity.this), null);
            question.setText(htmlText1);
            // The question number is shown as is; the same string is the database key and the list
            // index used by the listeners.
            question_no.setText(Html.fromHtml(item.getQuestionNo()));

            String item_obtion_1 = item.getHiop1();

            Log.e("item_obtion_1", item_obtion_1);

            item_obtion_1 = item_obtion_1.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1 = item_obtion_1.replace(";\"", "'");
            item_obtion_1 = item_obtion_1.replace("$#", "[");
            item_obtion_1 = item_obtion_1.replace("#$", "]");
            item_obtion_1 = item_obtion_1.replace("</span>", "</font>");
            item_obtion_1 = item_obtion_1.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1 = item_obtion_1.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");

            item_obtion_1 = item_obtion_1.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1 = item_obtion_1.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            Log.e("item_obtion_1_hindi_", item_obtion_1);

            String item_obtion_2 = item.getHiop2();

            Log.e("item_obtion_2", item_obtion_2);

            item_obtion_2 = item_obtion_2.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_2 = item_obtion_2.replace(";\"","'");
            item_obtion_2 = item_obtion_2.replace("$#","[");
            item_obtion_2 = item_obtion_2.replace("#$","]");
            item_obtion_2 = item_obtion_2.replace("</span>","</font>");
            item_obtion_2 = item_obtion_2.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");


            item_obtion_2 = item_obtion_2.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_2 = item_obtion_2.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            Log.e("item_obtion_2_hindi_", item_obtion_2);

            String item_obtion_3 = item.getHiop3();

            Log.e("item_obtion_3", item_obtion_3);

            item_obtion_3 = item_obtion_3.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3 = item_obtion_3.replace(";\"", "'");
            item_obtion_3 = item_obtion_3.replace("</span>", "</font>");
            item_obtion_3 = item_obtion_3.replace("$#", "[");
            item_obtion_3 = item_obtion_3.replace("#$", "]");
            item_obtion_3 = item_obtion_3.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");


            item_obtion_3 = item_obtion_3.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3 = item_obtion_3.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");


            Log.e("item_obtion_3_hindi_", item_obtion_3);

            String item_obtion_4 = item.getHiop4();

            Log.e("item_obtion_4", item_obtion_4);

            item_obtion_4 = item_obtion_4.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4 = item_obtion_4.replace(";\"", "'");
            item_obtion_4 = item_obtion_4.replace("</span>", "</font>");
            item_obtion_4 = item_obtion_4.replace("$#", "[");
            item_obtion_4 = item_obtion_4.replace("#$", "]");
            item_obtion_4 = item_obtion_4.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4 = item_obtion_4.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");


            item_obtion_4 = item_obtion_4.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4 = item_obtion_4.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");


            Log.e("item_obtion_4_hindi_", item_obtion_4);

            String item_obtion_5 = item.getHiop5();

            Log.e("item_obtion_5", item_obtion_5);

            item_obtion_5 = item_obtion_5.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5 = item_obtion_5.replace(";\"", "'");
            item_obtion_5 = item_obtion_5.replace("</span>", "</font>");
            item_obtion_5 = item_obtion_5.replace("$#", "[");
            item_obtion_5 = item_obtion_5.replace("#$", "]");
            item_obtion_5 = item_obtion_5.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");


            item_obtion_5 = item_obtion_5.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5 = item_obtion_5.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5 = item_obtion_5.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");


            Log.e("item_obtion_5_hindi_", item_obtion_5);
            String item_obtion_6 = item.getHiop6();
            Log.e("item_obtion_6", item_obtion_6);

            item_obtion_6 = item_obtion_6.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6 = item_obtion_6.replace(";\"", "'");
            item_obtion_6 = item_obtion_6.replace("</span>", "</font>");
            item_obtion_6 = item_obtion_6.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");


            item_obtion_6 = item_obtion_6.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6 = item_obtion_6.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6 = item_obtion_6.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");


            Log.e("item_obtion_6_hindi_", item_obtion_6);

            String item_obtion_7 = item.getHiop7();
            Log.e("item_obtion_7", item_obtion_7);

            item_obtion_7 = item_obtion_7.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7 = item_obtion_7.replace(";\"", "'");
            item_obtion_7 = item_obtion_7.replace("</span>", "</font>");


            item_obtion_7 = item_obtion_7.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7 = item_obtion_7.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7 = item_obtion_7.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            item_obtion_7 = item_obtion_7.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");

            Log.e("item_obtion_7_hindi_", item_obtion_7);

            // All seven option texts are rendered the same way, each with an image parser bound to
            // its own radio button.
            Spanned Obtion_1 = Html.fromHtml(item_obtion_1, new URLImageParser(obtion_1,Written_Online_test_main_activity.this), null);
            Spanned Obtion_2 = Html.fromHtml(item_obtion_2, new URLImageParser(obtion_2,Written_Online_test_main_activity.this), null);
            Spanned Obtion_3 = Html.fromHtml(item_obtion_3, new URLImageParser(obtion_3,Written_Online_test_main_activity.this), null);
            Spanned Obtion_4 = Html.fromHtml(item_obtion_4, new URLImageParser(obtion_4,Written_Online_test_main_activity.this), null);
            Spanned Obtion_5 = Html.fromHtml(item_obtion_5, new URLImageParser(obtion_5,Written_Online_test_main_activity.this), null);
            Spanned Obtion_6 = Html.fromHtml(item_obtion_6, new URLImageParser(obtion_6,Written_Online_test_main_activity.this), null);
            Spanned Obtion_7 = Html.fromHtml(item_obtion_7, new URLImageParser(obtion_7,Written_Online_test_main_activity.this), null);

            obtion_1.setText(Obtion_1);
            obtion_2.setText(Obtion_2);
            obtion_3.setText(Obtion_3);
            obtion_4.setText(Obtion_4);
            obtion_5.setText(Obtion_5);
            obtion_6.setText(Obtion_6);
            obtion_7.setText(Obtion_7);

            // Must run after the option texts are set, because it hides options by this text.
            radiogroup_workflow();

            // Right and wrong marks and the bookmark flag come straight from the item's stored
            // strings.
            rightmarkes.setText(Html.fromHtml(item.getRightAttpMarks()));
            wrong_markes.setText(Html.fromHtml(item.getWrongAttpMarks()));
            bookmark_value.setText(Html.fromHtml(item.getBookremark()));

            String book_mark_value = item.getBookremark();

            // The bookmark icon follows the text just written: "0" shows the plain icon, and
            // anything else shows the selected one.
            if (bookmark_value.getText().toString().equals("0")) {
                book_mark.setImageResource(R.drawable.bookmark);
                Log.e("currentpostion", String.valueOf(currentpostion));
                Log.e("bookmark", String.valueOf(bookmark_value.getText().toString()));
            } else {
                book_mark.setImageResource(R.drawable.bookmark_selected);
                Log.e("currentpostion", String.valueOf(currentpostion));
                Log.e("bookmark", String.valueOf(bookmark_value.getText().toString()));
            }


        } else {

            // Restores the default face on every view that the Hindi branch may have changed.
            Typeface typeface = Typeface.DEFAULT;
            question_description.setTypeface(typeface);
            question.setTypeface(typeface);
            obtion_1.setTypeface(typeface);
            obtion_2.setTypeface(typeface);
            obtion_3.setTypeface(typeface);
            obtion_4.setTypeface(typeface);
            obtion_5.setTypeface(typeface);
            obtion_6.setTypeface(typeface);
            obtion_7.setTypeface(typeface);
            // The English branch reads the Enop and English fields. Its chain adds the semicolon
            // and catch-all steps, so more span forms end up as font tags than in the Hindi chain.
            String item_discription = item.getDiractionQuestionTextEnglish();
            String item_question_english = item.getQUESTION_ENGLISH_1();
            String item_obtion_1 = item.getEnop1();
            String item_obtion_2 = item.getEnop2();
            String item_obtion_3 = item.getEnop3();
            String item_obtion_4 = item.getEnop4();
            String item_obtion_5 = item.getEnop5();
            String item_obtion_6 = item.getEnop6();
            String item_obtion_7 = item.getEnop7();

            Log.e("getDiractionQuestionTextEnglish()", item.getDiractionQuestionTextEnglish());
            Log.e("getQUESTION_ENGLISH_1()", item.getQUESTION_ENGLISH_1());


            // The English chain adds a ';' to space step right after the ;" step. Every semicolon
            // inside a tag becomes a space; visible text keeps its semicolons. The catch-all
            // steps at the end work on that space-separated form.
            item_discription = item_discription.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_discription = item_discription.replace(";\"", "'");
            item_discription = item_discription.replace("</span>", "</font>");
            item_discription = item_discription.replace("$#", "[");
            item_discription = item_discription.replace("#$", "]");
            item_discription = item_discription.replaceAll(";(?=[^<>]*>)", " ");
            item_discription = item_discription.replace("</span>", "</font>");
            item_discription = item_discription.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");

            item_discription = item_discription.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_discription = item_discription.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:overline font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_discription = item_discription.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            // These global replaces rename whatever span markup the exact patterns left. Example:
            // <span style="font-family:Arial font-size:10pt font-weight:bold'> becomes <font
            // face='arial.ttf' size='12' color='#337744' font-weight:bold'>. Only "<span" openings
            // are renamed, so words containing span in the text stay as they are.
            item_discription = item_discription.replace("<span", "<font");
            item_discription = item_discription.replace("style=\"font-family:Arial", "face='arial.ttf'");
            item_discription = item_discription.replace("font-size:10pt", "size='12' color='#337744'");
            Log.e("getDiractionQuestionTextEnglish", item.getDiractionQuestionTextEnglish());

            Log.e("getDiractionQuestionTextEnglish_", item_discription);


            item_question_english = item_question_english.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_english = item_question_english.replace(";\"", "'");
            item_question_english = item_question_english.replace("</span>", "</font>");
            item_question_english = item_question_english.replace("$#", "[");
            item_question_english = item_question_english.replace("#$", "]");
            item_question_english = item_question_english.replaceAll(";(?=[^<>]*>)", " ");
            item_question_english = item_question_english.replace("</span>", "</font>");
            item_question_english = item_question_english.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_english = item_question_english.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            item_question_english = item_question_english.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_english = item_question_english.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_english = item_question_english.replace("<span", "<font");
            item_question_english = item_question_english.replace("style=\"font-family:Arial", "face='arial.ttf'");
            item_question_english = item_question_english.replace("font-size:10pt", "size='12' color='#337744'");
            Log.e("getQUESTION_ENGLISH_1", item.getQUESTION_ENGLISH_1());
            Log.e("getQUESTION_ENGLISH_1_", item_question_english);


            item_obtion_1 = item_obtion_1.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1 = item_obtion_1.replace(";\"", "'");
            item_obtion_1 = item_obtion_1.replace("</span>", "</font>");
            item_obtion_1 = item_obtion_1.replaceAll(";(?=[^<>]*>)", " ");
            item_obtion_1 = item_obtion_1.replace("</span>", "</font>");
            item_obtion_1 = item_obtion_1.replace("$#", "[");
            item_obtion_1 = item_obtion_1.replace("#$", "]");
            item_obtion_1 = item_obtion_1.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1 = item_obtion_1.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1 = item_obtion_1.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1 = item_obtion_1.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1 = item_obtion_1.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:d;\">", "<font size='12' style=\"text-decoration: overline;\" color='#337744' face='arial.ttf'>");
            item_obtion_1 = item_obtion_1.replace("<span", "<font");
            item_obtion_1 = item_obtion_1.replace("style=\"font-family:Arial;", "face='arial.ttf'");
            item_obtion_1 = item_obtion_1.replace("font-size:10pt;", "size='12' color='#337744'");
            item_obtion_1 = item_obtion_1.replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            Log.e("getEnop1", item.getEnop1());
            Log.e("getEnop1_", (item_obtion_1));


            item_obtion_2 = item_obtion_2.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_2 = item_obtion_2.replace(";\"", "'");
            item_obtion_2 = item_obtion_2.replace("</span>", "</font>");
            item_obtion_2 = item_obtion_2.replaceAll(";(?=[^<>]*>)", " ");
            item_obtion_2 = item_obtion_2.replace("</span>", "</font>");
            item_obtion_2 = item_obtion_2.replace("$#", "[");
            item_obtion_2 = item_obtion_2.replace("#$", "]");

            item_obtion_2 = item_obtion_2.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_2 = item_obtion_2.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_2 = item_obtion_2.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");

            item_obtion_2 = item_obtion_2.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_2 = item_obtion_2.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:d;\">", "<font size='12' style=\"text-decoration: overline;\" color='#337744' face='arial.ttf'>");
            item_obtion_2 = item_obtion_2.replace("<span", "<font");
            item_obtion_2 = item_obtion_2.replace("style=\"font-family:Arial;", "face='arial.ttf'");
            item_obtion_2 = item_obtion_2.replace("font-size:10pt;", "size='12' color='#337744'");
            item_obtion_2 = item_obtion_2.replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            Log.e("getEnop2", item.getEnop2());
            Log.e("getEnop2_", item_obtion_2);

            item_obtion_3 = item_obtion_3.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3 = item_obtion_3.replace(";\"", "'");
            item_obtion_3 = item_obtion_3.replace("</span>", "</font>");
            item_obtion_3 = item_obtion_3.replaceAll(";(?=[^<>]*>)", " ");
            item_obtion_3 = item_obtion_3.replace("</span>", "</font>");
            item_obtion_3 = item_obtion_3.replace("$#", "[");
            item_obtion_3 = item_obtion_3.replace("#$", "]");
            item_obtion_3 = item_obtion_3.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3 = item_obtion_3.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3 = item_obtion_3.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3 = item_obtion_3.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3 = item_obtion_3.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:d;\">", "<font size='12' style=\"text-decoration: overline;\" color='#337744' face='arial.ttf'>");
            item_obtion_3 = item_obtion_3.replace("<span", "<font");
            item_obtion_3 = item_obtion_3.replace("style=\"font-family:Arial;", "face='arial.ttf'");
            item_obtion_3 = item_obtion_3.replace("font-size:10pt;", "size='12' color='#337744'");
            item_obtion_3 = item_obtion_3.replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            Log.e("getEnop3", item.getEnop3());
            Log.e("getEnop3_", item_obtion_3);

            item_obtion_4 = item_obtion_4.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4 = item_obtion_4.replace(";\"", "'");
            item_obtion_4 = item_obtion_4.replace("</span>", "</font>");
            item_obtion_4 = item_obtion_4.replaceAll(";(?=[^<>]*>)", " ");
            item_obtion_4 = item_obtion_4.replace("</span>", "</font>");
            item_obtion_4 = item_obtion_4.replace("$#", "[");
            item_obtion_4 = item_obtion_4.replace("#$", "]");

            item_obtion_4 = item_obtion_4.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4 = item_obtion_4.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4 = item_obtion_4.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4 = item_obtion_4.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4 = item_obtion_4.replace("<span", "<font");
            item_obtion_4 = item_obtion_4.replace("style=\"font-family:Arial;", "face='arial.ttf'");
            item_obtion_4 = item_obtion_4.replace("font-size:10pt;", "size='12' color='#337744'");
            item_obtion_4 = item_obtion_4.replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            Log.e("getEnop4", item.getEnop4());
            Log.e("getEnop4_", item_obtion_4);

            item_obtion_5 = item_obtion_5.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5 = item_obtion_5.replace(";\"", "'");
            item_obtion_5 = item_obtion_5.replace("</span>", "</font>");
            item_obtion_5 = item_obtion_5.replaceAll(";(?=[^<>]*>)", " ");
            item_obtion_5 = item_obtion_5.replace("</span>", "</font>");
            item_obtion_5 = item_obtion_5.replace("$#", "[");
            item_obtion_5 = item_obtion_5.replace("#$", "]");

            item_obtion_5 = item_obtion_5.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5 = item_obtion_5.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5 = item_obtion_5.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5 = item_obtion_5.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5 = item_obtion_5.replace("<span", "<font");
            item_obtion_5 = item_obtion_5.replace("style=\"font-family:Arial;", "face='arial.ttf'");
            item_obtion_5 = item_obtion_5.replace("font-size:10pt;", "size='12' color='#337744'");
            item_obtion_5 = item_obtion_5.replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            Log.e("getEnop5", item.getEnop5());
            Log.e("getEnop5_", item_obtion_5);

            item_obtion_6 = item_obtion_6.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6 = item_obtion_6.replace(";\"", "'");
            item_obtion_6 = item_obtion_6.replace("</span>", "</font>");
            item_obtion_6 = item_obtion_6.replaceAll(";(?=[^<>]*>)", " ");
            item_obtion_6 = item_obtion_6.replace("</span>", "</font>");
            item_obtion_6 = item_obtion_6.replace("$#", "[");
            item_obtion_6 = item_obtion_6.replace("#$", "]");

            item_obtion_6 = item_obtion_6.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6 = item_obtion_6.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6 = item_obtion_6.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6 = item_obtion_6.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6 = item_obtion_6.replace("<span", "<font");
            item_obtion_6 = item_obtion_6.replace("style=\"font-family:Arial;", "face='arial.ttf'");
            item_obtion_6 = item_obtion_6.replace("font-size:10pt;", "size='12' color='#337744'");
            item_obtion_6 = item_obtion_6.replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");

            item_obtion_7 = item_obtion_7.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7 = item_obtion_7.replace(";\"", "'");
            item_obtion_7 = item_obtion_7.replace("</span>", "</font>");
            item_obtion_7 = item_obtion_7.replaceAll(";(?=[^<>]*>)", " ");
            item_obtion_7 = item_obtion_7.replace("</span>", "</font>");

            item_obtion_7 = item_obtion_7.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7 = item_obtion_7.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7 = item_obtion_7.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7 = item_obtion_7.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7 = item_obtion_7.replace("<span", "<font");
            item_obtion_7 = item_obtion_7.replace("style=\"font-family:Arial;", "face='arial.ttf'");
            item_obtion_7 = item_obtion_7.replace("font-size:10pt;", "size='12' color='#337744'");
            item_obtion_7 = item_obtion_7.replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            // All seven options are converted before any view is set, so a question never shows a
            // mix of old and new option texts.
            Spanned htmlText = Html.fromHtml(item_discription, new URLImageParser(question_description,Written_Online_test_main_activity.this), null);
            Spanned htmlText1 = Html.fromHtml(item_question_english, new URLImageParser(question,Written_Online_test_main_activity.this), null);
            Spanned Obtion_1 = Html.fromHtml(item_obtion_1, new URLImageParser(obtion_1,Written_Online_test_main_activity.this), null);
            Spanned Obtion_2 = Html.fromHtml(item_obtion_2, new URLImageParser(obtion_2,Written_Online_test_main_activity.this), null);
            Spanned Obtion_3 = Html.fromHtml(item_obtion_3, new URLImageParser(obtion_3,Written_Online_test_main_activity.this), null);
            Spanned Obtion_4 = Html.fromHtml(item_obtion_4, new URLImageParser(obtion_4,Written_Online_test_main_activity.this), null);
            Spanned Obtion_5 = Html.fromHtml(item_obtion_5, new URLImageParser(obtion_5,Written_Online_test_main_activity.this), null);
            Spanned Obtion_6 = Html.fromHtml(item_obtion_6, new URLImageParser(obtion_6,Written_Online_test_main_activity.this), null);
            Spanned Obtion_7 = Html.fromHtml(item_obtion_7, new URLImageParser(obtion_7,Written_Online_test_main_activity.this), null);
            question_description.setText(htmlText);
            question.setText(htmlText1);

            question_no.setText(Html.fromHtml(item.getQuestionNo()));

            obtion_1.setText(Obtion_1);
            obtion_2.setText(Obtion_2);
            obtion_3.setText(Obtion_3);
            obtion_4.setText(Obtion_4);
            obtion_5.setText(Obtion_5);
            obtion_6.setText(Obtion_6);
            obtion_7.setText(Obtion_7);

            // Same ordering rule as the Hindi branch: option texts first, then radiogroup_workflow.
            radiogroup_workflow();
            rightmarkes.setText(Html.fromHtml(item.getRightAttpMarks()));
            wrong_markes.setText(Html.fromHtml(item.getWrongAttpMarks()));
            bookmark_value.setText(Html.fromHtml(item.getBookremark()));

            String book_mark_value = item.getBookremark();

            if (bookmark_value.getText().toString().equals("0")) {
                book_mark.setImageResource(R.drawable.bookmark);
                Log.e("currentpostion", String.valueOf(currentpostion));
                Log.e("bookmark", String.valueOf(bookmark_value.getText().toString()));
            } else {
                book_mark.setImageResource(R.drawable.bookmark_selected);
                Log.e("currentpostion", String.valueOf(currentpostion));
                Log.e("bookmark", String.valueOf(bookmark_value.getText().toString()));
            }

        }
        Log.e("question_description", question_description.getText().toString());

        Log.e("question_description_len", String.valueOf(question_description.getText().toString().length()));


        // The direction button is shown only when the rendered direction text has more than 10
        // characters. An empty direction gives 0 and hides it, but question_description keeps its
        // own visibility.
        int display_discription = question_description.getText().toString().length();
        if (display_discription > 10) {
            discription_bn.setVisibility(View.VISIBLE);
        } else {
            discription_bn.setVisibility(View.GONE);
        }


    }

    /**
     * Selects the first spinner entry equal to the subject in toolbar_spiner. With no match, the
     * spinner and sub_postion keep their previous values.
     */
    public void change_spinner_subject() {

        String subject_name = toolbar_spiner.getText().toString();

        for (int i = 0; i < newList_subject.size(); i++) {
            Log.e("subject_name", subject_name);
            Log.e("newList_subject", newList_subject.get(i));

            // Names are compared exactly, with case, unlike the equalsIgnoreCase checks used for
            // the language.
            if (subject_name.equals(newList_subject.get(i))) {
                sub_postion = i;
                Log.e("sub_postion", String.valueOf(sub_postion));
                spsubjectname.setSelection(sub_postion);
                break;
            }

        }

    }

    /**
     * Unchecks option 1 when it is checked. Through the group this reports id -1 to the check
     * listener, so nothing is written.
     */
    public void radio_button_click1() {
        if (obtion_1.isChecked()) {
            obtion_1.setChecked(false);

        }
    }


    /**
     * Re-syncs the option buttons with the saved answer of item. Only the first option whose
     * rendered text is exactly "0" is hidden, because the checks form an else-if chain. The saved
     * answer id is matched against the option's 1-based position, as the check listener stores it
     * through db.updateAnsid, so the choice stays checked whichever language renders the options.
     */
    public void radiogroup_workflow() {

        if (obtion_1.getText().toString().trim().equals("0")) {
            obtion_1.setVisibility(View.GONE);
        } else if (obtion_2.getText().toString().trim().equals("0")) {
            obtion_2.setVisibility(View.GONE);
        } else if (obtion_3.getText().toString().trim().equals("0")) {
            obtion_3.setVisibility(View.GONE);
        } else if (obtion_4.getText().toString().trim().equals("0")) {
            obtion_4.setVisibility(View.GONE);
        } else if (obtion_5.getText().toString().trim().equals("0")) {
            obtion_5.setVisibility(View.GONE);
        } else if (obtion_6.getText().toString().trim().equals("0")) {
            obtion_6.setVisibility(View.GONE);
        } else if (obtion_7.getText().toString().trim().equals("0")) {
            obtion_7.setVisibility(View.GONE);
        }


        // setChecked(true) on the saved option makes the group's check listener run for the item
        // just loaded. Showing a question with a saved answer therefore writes that answer back,
        // and for options 1 to 5 sets the attempted flag to "1" again.
        if ("1".equals(item.getAns_radio_id())) {
            obtion_1.isChecked();
            obtion_1.setChecked(true);

        } else {
            obtion_1.setChecked(false);

        }


        if ("2".equals(item.getAns_radio_id())) {
            obtion_2.isChecked();
            obtion_2.setChecked(true);
        } else {
            obtion_2.setChecked(false);

        }

        if ("3".equals(item.getAns_radio_id())) {
            obtion_3.isChecked();
            obtion_3.setChecked(true);

        } else {
            obtion_3.setChecked(false);

        }

        if ("4".equals(item.getAns_radio_id())) {
            obtion_4.isChecked();
            obtion_4.setChecked(true);
        } else {
            obtion_4.setChecked(false);

        }


        if ("5".equals(item.getAns_radio_id())) {

            item.getAns_radio();
            obtion_5.isChecked();
            obtion_5.setChecked(true);

        } else {
            obtion_5.setChecked(false);

        }


        if ("6".equals(item.getAns_radio_id())) {
            obtion_6.isChecked();
            obtion_6.setChecked(true);
        } else {
            obtion_6.setChecked(false);

        }

        if ("7".equals(item.getAns_radio_id())) {
            obtion_7.isChecked();
            obtion_7.setChecked(true);
        } else {
            obtion_7.setChecked(false);

        }

        if ("8".equals(item.getAns_radio_id())) {
            obtion_8.isChecked();
            obtion_8.setChecked(true);
        } else {
            obtion_8.setChecked(false);

        }

        // Options 8 to 10 are hidden at the end of every call, so only options 1 to 7 can be seen,
        // even when a saved answer id of "8" checked option 8 just above.
        obtion_8.setVisibility(View.GONE);
        obtion_9.setVisibility(View.GONE);
        obtion_10.setVisibility(View.GONE);

    }


    /**
     * Binds every view field and creates the Sizes, UserInfo, DatabaseHelper and ProgressDialog
     * objects. The download, dropdown and translate buttons start hidden, and onCreate shows the
     * download button only in file mode.
     */
    private void setGUI() {
        size = new Sizes(getResources().getDisplayMetrics());
        userInfo = new UserInfo(Written_Online_test_main_activity.this);

        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        text = (TextView) findViewById(R.id.text);
        Exiclescore_text = (TextView) findViewById(R.id.Exiclescore_text);
        viewdivider = (View) findViewById(R.id.viewdivider);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        question_description = (TextView) findViewById(R.id.question_description);
        pre_bn = (Button) findViewById(R.id.pre_bn);
        next_bn = (Button) findViewById(R.id.next_bn);
        discription_bn = (TextView) findViewById(R.id.discription_bn);
        question = (TextView) findViewById(R.id.question);
        obtion_1 = (RadioButton) findViewById(R.id.obtion_1);
        obtion_2 = (RadioButton) findViewById(R.id.obtion_2);
        obtion_3 = (RadioButton) findViewById(R.id.obtion_3);
        obtion_4 = (RadioButton) findViewById(R.id.obtion_4);
        obtion_5 = (RadioButton) findViewById(R.id.obtion_5);
        obtion_6 = (RadioButton) findViewById(R.id.obtion_6);
        obtion_7 = (RadioButton) findViewById(R.id.obtion_7);
        obtion_8 = (RadioButton) findViewById(R.id.obtion_8);
        obtion_9 = (RadioButton) findViewById(R.id.obtion_9);
        obtion_10 = (RadioButton) findViewById(R.id.obtion_10);
        radiogroup_ans = (RadioGroup) findViewById(R.id.radiogroup_ans);

        button_logo_header = (TextView) findViewById(R.id.button_logo_header);
        button_download = (Button) findViewById(R.id.que_download);
        button_download.setVisibility(View.GONE);
        toolbar_spiner = (TextView) findViewById(R.id.toolbar_spiner);
        db = new DatabaseHelper(this);
        toolbar = (Toolbar) findViewById(R.id.dashtoolbar);
        pDialog = new ProgressDialog(Written_Online_test_main_activity.this);

        spsubjectname = (Spinner) findViewById(R.id.spsubjectname);
        mright_list = (ListView) findViewById(R.id.drop_question_list);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.mDrawerLayout);
        button_dropdown = (ImageButton) findViewById(R.id.button_dropdown);
        button_dropdown.setVisibility(View.GONE);
        book_mark = (ImageButton) findViewById(R.id.bookmark_review);
        bookmark_value = (TextView) findViewById(R.id.bookmark_value);
        wrong_markes = (TextView) findViewById(R.id.wrong_markes);
        rightmarkes = (TextView) findViewById(R.id.rightmarkes);
        btn_clear = (Button) findViewById(R.id.btn_clear);
        btn_uploadans = (Button) findViewById(R.id.upload_bn);
        translate_button = (ImageButton) findViewById(R.id.translate_button);

        translate_button.setVisibility(View.GONE);
        dicrcipstion_digram = (AppCompatImageView) findViewById(R.id.dicrcipstion_digram);

        question_layout = (RelativeLayout) findViewById(R.id.question_layout);
        drop_question_gridView = (GridView) findViewById(R.id.drop_question_gridView);
        list_bn = (Button) findViewById(R.id.list_bn);
        grid_bn = (Button) findViewById(R.id.grid_bn);
        Question_digram = (ImageView) findViewById(R.id.Question_digram);
        question_no = (TextView) findViewById(R.id.question_no);
        total_que = (TextView) findViewById(R.id.total_que);

        dic_digram= (ImageView) findViewById(R.id.dic_digram);
        main_layput = (LinearLayout)findViewById(R.id.main_layput);

        file_layout = (RelativeLayout) findViewById(R.id.file_layout);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swip_layout);


    }

    public void toolbar_with_cat_and_cart_count() {
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The heading shows the user name only until the timer's first tick, which replaces it
        // with the remaining time.
        toolbar_heading.setText(userInfo.Username());
    }


    /**
     * Leaving needs confirmation. "No" closes the dialog and the test goes on; "yes" sends the
     * request, and the screen closes only when that request succeeds.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("Are you Sure you want to exit the online Test .")
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The user id and company id come from UserInfo; the purchase id, course
                        // name and subject id are sent as fixed values.
                        hashMap.put("userid", userInfo.UserId());
                        hashMap.put("Purchageid", "0");
                        hashMap.put("coursename", "dfjdk");
                        hashMap.put("subjectid", "2");
                        hashMap.put("compid", userInfo.getCompid());

                        onlinetest_requestapi();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Sends the collected answers to the result endpoint. On success it opens
     * Result_display_activity with per-subject lists and overall figures. question_no_list and
     * question_ans_id must already be filled by AsyncCaller, or empty lists are sent.
     */
    public void send_queston_ans() {
        final ArrayList<String> subjectname = new ArrayList<>();
        final ArrayList<String> seq = new ArrayList<>();
        final ArrayList<String> marks = new ArrayList<>();
        final ArrayList<String> Attempt = new ArrayList<>();
        final ArrayList<String> Accuracy = new ArrayList<>();
        final ArrayList<String> Time = new ArrayList<>();
        final ArrayList<String> Staus = new ArrayList<>();
        final ArrayList<String> cutofmarks = new ArrayList<>();

        subjectname.clear();
        seq.clear();
        marks.clear();
        Attempt.clear();
        Accuracy.clear();
        Time.clear();
        Staus.clear();
        cutofmarks.clear();

        Log.e("question_ans_id_list", String.valueOf(question_ans_id));
        Log.e("question_ans_id", String.valueOf(question_no_list));
        // This local map hides the activity field of the same name, so the back-dialog parameters
        // are not sent here.
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("userid", userInfo.UserId());
        hashMap.put("Packageid", userInfo.test_packageid());
        hashMap.put("setid", userInfo.setid());

        hashMap.put("Purchageid", userInfo.getCompid());
        hashMap.put("subjectid", userInfo.subjectid());
        // The lists are sent as their toString forms, e.g. ["1","2"] becomes "[1, 2]" and the
        // answers "[{answer :1}, {answer :0}]".
        hashMap.put("questionno", String.valueOf(question_no_list));
        hashMap.put("answer", String.valueOf(question_ans_id));
        // Web_Json performs the request; success receives the raw response, which is parsed below
        // on the calling side.
        Web_Json webJson = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String response) {
                Log.e("resopnse_by er==", response);
                try {
                    if (response != null) {
                        // The response must be a JSON array. Any other form throws JSONException,
                        // and the catch at the end shows the generic error dialog.
                        JSONArray json1 = new JSONArray(response);

                        for (int i = 0; i < json1.length(); i++) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = json1.getJSONObject(i);
                                // Each row carries its own error string. A row that fails to parse
                                // is only printed, and the loop moves on to the next row.
                                error = jsonObject.getString("error");
                                if (error.contains("true")) {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                } else {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");

                                    subjectname.add(jsonObject.getString("subjectname"));
                                    seq.add(jsonObject.getString("seq"));
                                    marks.add(jsonObject.getString("marks"));
                                    Attempt.add(jsonObject.getString("Attempt"));
                                    Accuracy.add(jsonObject.getString("Accuracy"));
                                    Time.add(jsonObject.getString("Time"));
                                    Staus.add(jsonObject.getString("Staus"));
                                    cutofmarks.add(jsonObject.getString("cutofmarks"));
                                    // Rank, Score, quickAccuracy, HighestScore and url are
                                    // overwritten on each row, so the last successful row wins.
                                    Rank = jsonObject.getString("Rank");
                                    Score = jsonObject.getString("Score");
                                    quickAccuracy = jsonObject.getString("quickAccuracy");
                                    HighestScore = jsonObject.getString("HighestScore");
                                    url = jsonObject.getString("url");

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // error is an activity field shared with onlinetest_requestapi. It is null
                        // only if no row was ever read, and an empty array keeps the value left by
                        // an earlier parse.
                        if (error == null || error.contains("true")) {
                            new AlertDialog.Builder(Written_Online_test_main_activity.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {

                            Log.e("Rank", Rank);
                            Log.e("Score", Score);
                            Log.e("quickAccuracy", quickAccuracy);
                            Log.e("HighestScore", HighestScore);

                            // On success the stored question list is deleted before the result
                            // screen opens, and this activity finishes.
                            db.delet_qus_list();
                            Intent intent = new Intent(Written_Online_test_main_activity.this, Result_display_activity.class);
                            intent.putExtra("subjectname", subjectname);
                            intent.putExtra("seq", seq);
                            intent.putExtra("marks", marks);
                            intent.putExtra("Attempt", Attempt);
                            intent.putExtra("Accuracy", Accuracy);
                            intent.putExtra("Time", Time);
                            intent.putExtra("Staus", Staus);
                            intent.putExtra("cutofmarks", cutofmarks);

                            intent.putExtra("Rank", Rank);
                            intent.putExtra("Score", Score);
                            intent.putExtra("quickAccuracy", quickAccuracy);
                            intent.putExtra("HighestScore", HighestScore);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            finish();

                        }
                    }


                } catch (JSONException e) {
                    // Any JSONException from the outer parse, such as a non-array response, shows
                    // the generic error message from resources.
                    new AlertDialog.Builder(Written_Online_test_main_activity.this)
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
        }, hashMap);
        webJson.execute(Base_url_service.BaseUrl + Base_url_service.saveresultdetail);
    }

    /**
     * Builds question_list_answer and bookmark_list from the answer string in UserInfo. The
     * option, clear and bookmark listeners index into these lists by question number.
     */
    public void pop_up_list() {


        String question_english = userInfo.getAnswer_english();
        Log.e("answer", String.valueOf(question_english));

        String str = userInfo.getQuestion_english();
        // Commas in the question text become spaces before the split on "Ques :", so they cannot
        // be confused with the comma-separated answers.
        final String question_eng = str.replaceAll(",", " ");
        Log.e("k", String.valueOf(question_eng));

        // Example: "0,0,0" splits to three entries, and the extra "0" below makes four, indices 0
        // to 3, so question numbers 1 to 3 fit.
        question_list_answer = new ArrayList<>(Arrays.asList(question_english.split(",")));
        question_list_english = new ArrayList<>(Arrays.asList(question_eng.split("Ques :")));
        Log.e("question_list", String.valueOf(question_list_english));


        question_list_answer.add("0");

        question_list_english_attemt1 = new ArrayList<online_test_quest_ans_model_enbglish_hindi>();


        String bookmark = userInfo.getAnswer_english();
        Log.e("bookmark", String.valueOf(bookmark));
        // The bookmark list is built from the same answer string, so it starts with the same
        // length and values as question_list_answer.
        bookmark_list = new ArrayList<>(Arrays.asList(bookmark.split(",")));

        bookmark_list.add("0");

        Log.e("bookmark_list=", String.valueOf(bookmark_list));
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the onFinish dialog after the activity is gone.
        if (countDownT != null) {
            countDownT.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows the grid for the subject in toolbar_spiner only, read through get_ques_ans_sectinoal.
     */
    private void grid_list_layouts() {
        drop_question_gridView.setVisibility(View.VISIBLE);
        question_layout.setVisibility(View.VISIBLE);
        // Clearing empties the list object the previous grid adapter still holds, before the new
        // one replaces it.
        if (marrayQuestion_list != null) {
            marrayQuestion_list.clear();
        }
        marrayQuestion_list = db.get_ques_ans_sectinoal(toolbar_spiner.getText().toString());

        Log.e("marrayQuestion_list", String.valueOf(marrayQuestion_list));

        Grid_list_adapter adapter = new Grid_list_adapter(this,marrayQuestion_list);
        drop_question_gridView.setAdapter(adapter);
    }


    /**
     * Reloads the full question list and gives it to a new list adapter. It does the same as
     * English_popup_list; the row adapter picks the language itself.
     */
    private void Hindi_popup_list() {
        if (arrayQusetion_list != null) {
            arrayQusetion_list.clear();
        }
        arrayQusetion_list = db.get_ques_ans();
        adapter = new Questio_pop_list_adapter(this, arrayQusetion_list);
        mright_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mright_list.setVisibility(View.VISIBLE);
    }

    private void English_popup_list() {
        if (arrayQusetion_list != null) {
            arrayQusetion_list.clear();
        }
        arrayQusetion_list = db.get_ques_ans();
        adapter = new Questio_pop_list_adapter(this, arrayQusetion_list);
        mright_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mright_list.setVisibility(View.VISIBLE);
    }

    /**
     * List rows for the question popup. Each row shows the question text, saved answer, bookmark
     * flag and question number of one item.
     */
    public class Questio_pop_list_adapter extends BaseAdapter {

        ArrayList<String> bookmark_item;
        ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlist = new ArrayList<>();
        Activity mContext;
        online_test_quest_ans_model_enbglish_hindi result_model;
        LayoutInflater inflate;
        UserInfo userInfo;
        String categoryid;
        String error, msgs, results, img;

        public Questio_pop_list_adapter(Activity context,
                                        ArrayList<online_test_quest_ans_model_enbglish_hindi> mrayQuestion_list) {
            this.mContext = context;
            this.itemlist = mrayQuestion_list;
            inflate = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        public int getCount() {
            return itemlist.size();
        }

        public Object getItem(int arg0) {
            return itemlist.get(arg0);
        }

        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {


            TextView question, question_ans, mark_for_review, question_no;
            LinearLayout question_answe_layout;


        }

        public View getView(final int position, View convertView, ViewGroup arg2) {
            result_model = itemlist.get(position);
            // A fresh row is inflated on every call, and convertView is never reused, so no old
            // row content carries over.
            convertView = inflate.inflate(R.layout.questio_popup_written_design, arg2, false);
            final ViewHolder viewHolder = new Questio_pop_list_adapter.ViewHolder();
            viewHolder.question = (TextView) convertView.findViewById(R.id.question);
            viewHolder.question_ans = (TextView) convertView.findViewById(R.id.question_ans);
            viewHolder.question_answe_layout = (LinearLayout) convertView.findViewById(R.id.question_answe_layout);
            viewHolder.mark_for_review = (TextView) convertView.findViewById(R.id.mark_for_review);
            viewHolder.question_no = (TextView) convertView.findViewById(R.id.question_no);

            convertView.setTag(viewHolder);


            // The language is taken from the first subject name, as in onCreate. In the Hindi
            // case, drawing a row also sets the activity's str_language_type to "Hindi".
            if (newList_subject.get(0).equalsIgnoreCase("Hindi")) {
                str_language_type = "Hindi";
                Typeface typeface = Typeface.createFromAsset(getAssets(), "k25_0.ttf");
                viewHolder.question.setTypeface(typeface);

                String item_question_hindi = result_model.getQUESTION_HINDI_1();
                item_question_hindi = item_question_hindi.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
                item_question_hindi = item_question_hindi.replace(";\"", "'");
                item_question_hindi = item_question_hindi.replace("</span>", "</font>");
                item_question_hindi = item_question_hindi.replace("$#", "[");
                item_question_hindi = item_question_hindi.replace("#$", "]");
                item_question_hindi = item_question_hindi.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
                item_question_hindi = item_question_hindi.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");


                item_question_hindi = item_question_hindi.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
                item_question_hindi = item_question_hindi.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

                Log.e("item_question_hindi_", item_question_hindi);

                Spanned htmlText1 = Html.fromHtml(item_question_hindi, new URLImageParser(viewHolder.question,Written_Online_test_main_activity.this), null);
                viewHolder.question.setText(htmlText1);

            } else {
                String item_question_english = result_model.getQUESTION_ENGLISH_1();


                item_question_english = item_question_english.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
                item_question_english = item_question_english.replace(";\"", "'");
                item_question_english = item_question_english.replace("</span>", "</font>");
                item_question_english = item_question_english.replace("$#", "[");
                item_question_english = item_question_english.replace("#$", "]");
                item_question_english = item_question_english.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
                item_question_english = item_question_english.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");


                item_question_english = item_question_english.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
                item_question_english = item_question_english.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

                Log.e("item_question_maths_", item_question_english);
                Spanned htmlText2 = Html.fromHtml(item_question_english, new URLImageParser(viewHolder.question,Written_Online_test_main_activity.this), null);
                viewHolder.question.setText(htmlText2);
                viewHolder.question_ans.setText(result_model.getAns_radio());
                viewHolder.mark_for_review.setText(result_model.getBookremark());
                viewHolder.question_no.setText(result_model.getQuestionNo());
            }


            // These three fields are set after both branches, so Hindi rows get them too.
            viewHolder.question_ans.setText(result_model.getAns_radio());
            viewHolder.mark_for_review.setText(result_model.getBookremark());
            viewHolder.question_no.setText(result_model.getQuestionNo());

            Log.e("pos+mark_reviw", position + "=" + result_model.getRead_notattampted() + "=" + result_model.getAttamptedandmarkforreview());

            return convertView;
        }


    }

    /**
     * Grid cells for the current subject. Each cell shows the question number with a background
     * that reflects its state, and a tap jumps to that question.
     */
    public class Grid_list_adapter extends BaseAdapter {

        ArrayList<String> bookmark_item;
        ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlist = new ArrayList<>();
        Activity mContext;
        online_test_quest_ans_model_enbglish_hindi result_model;
        LayoutInflater inflate;
        UserInfo userInfo;
        String categoryid;
        String error, msgs, results, img;

        public Grid_list_adapter(Activity context,
                                 ArrayList<online_test_quest_ans_model_enbglish_hindi> mrayQuestion_list) {
            this.mContext = context;
            this.itemlist = mrayQuestion_list;
            inflate = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        public int getCount() {
            return itemlist.size();
        }

        public Object getItem(int arg0) {
            return itemlist.get(arg0);
        }

        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {


            TextView question_grid, question_ans, mark_for_review_grid;
            RelativeLayout question_answe_layout;


        }

        public View getView(final int position, View convertView, ViewGroup arg2) {
            result_model = itemlist.get(position);
            convertView = inflate.inflate(R.layout.grid_visual, arg2, false);
            final ViewHolder viewHolder = new Grid_list_adapter.ViewHolder();
            viewHolder.question_grid = (TextView) convertView.findViewById(R.id.question);
            viewHolder.mark_for_review_grid = (TextView) convertView.findViewById(R.id.mark_for_review);
            viewHolder.question_ans = (TextView) convertView.findViewById(R.id.question_ans);
            viewHolder.question_answe_layout = (RelativeLayout) convertView.findViewById(R.id.question_answe_layout);
            convertView.setTag(viewHolder);

            viewHolder.question_grid.setText(result_model.getQuestionNo());
            viewHolder.mark_for_review_grid.setText(result_model.getBookremark());
            viewHolder.question_ans.setText(result_model.getAns_radio());

            Log.e("pos+mark_reviw", position + "=" + result_model.getRead_notattampted() + "=" + result_model.getAttamptedandmarkforreview());

            // Later checks override earlier ones: untouched, then read, then attempted, then
            // bookmarked. A question that is read, answered and bookmarked ends up with the blue
            // background.
            if (result_model.getRead_notattampted().equals("0")) {
                viewHolder.question_grid.setBackground(convertView.getResources().getDrawable(R.drawable.transparent_olive_button));
            }
            if (result_model.getRead_notattampted().equals("1")) {
                viewHolder.question_grid.setBackground(convertView.getResources().getDrawable(R.drawable.red_olive));
            }
            if (result_model.getAttamptedandmarkforreview().equals("1")) {
                viewHolder.question_grid.setBackground(convertView.getResources().getDrawable(R.drawable.button_green_bg_oliv));
            }
            if (viewHolder.mark_for_review_grid.getText().toString().equals("1")) {
                viewHolder.question_grid.setBackground(convertView.getResources().getDrawable(R.drawable.button_blue_bg_oliv));
            }

            viewHolder.question_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result_model = itemlist.get(position);
                    // The shown number minus one indexes the full list from db.get_ques_ans(),
                    // e.g. question 7 becomes index 6. This relies on question n sitting at index
                    // n-1 of that list, not of this subject's list.
                    currentpostion = Integer.parseInt(viewHolder.question_grid.getText().toString()) - 1;
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    question_layout.setVisibility(View.GONE);
                    setQuestiondetail();
                    radiogroup_workflow();
                }
            });

            return convertView;
        }


    }


    /**
     * Every touch that reaches the activity is passed to the scale detector and reported as
     * handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions makes it call onPermissionsGranted or onPermissionsDenied
        // for the storage request.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Starts the download that the button click asked for, with the untrimmed filename.
        new DownloadFile().execute(filename);
    }

    /**
     * A denial only logs; the download is not started.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(TAG, "Permission has been denied");
    }


    /**
     * Downloads the question file into an "ExamApp" folder on external storage, showing percentage
     * progress, and toasts the saved path or a failure message.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;
        private String fileName;
        private String folder;
        private boolean isDownloaded;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be dismissed by the user; only onPostExecute closes it.
            this.progressDialog = new ProgressDialog(Written_Online_test_main_activity.this);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }


        @Override
        protected String doInBackground(String... f_url) {

            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                // The first connection is used only to read the content length; url.openStream
                // then opens a second connection for the data.
                URLConnection connection = url.openConnection();
                connection.connect();

                // getting file length
                int lengthOfFile = connection.getContentLength();

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(url.openStream(), 8192);

                @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
                Date curDate = new Date();
                // The saved name is this timestamp, an underscore and the part after the URL's
                // last '/', e.g. ".../set1.pdf" becomes "<timestamp>_set1.pdf". Repeated downloads
                // of one file therefore do not overwrite each other.
                String DateToStr = formatter.format(curDate);
                //Extract file name from URL
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());
                //Prefix timestamp to file name
                fileName = DateToStr + "_" + fileName;


                //External directory path to save file
                folder = Environment.getExternalStorageDirectory() + File.separator + "ExamApp/";

                //Create folder if it does not exist
                File directory = new File(folder);
                // mkdirs also creates any missing parent folders.
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // Output stream to write file
                output = new FileOutputStream(folder + fileName);

                // Data is copied in blocks of up to 1024 bytes; count is the number actually read
                // each time.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lengthOfFile > 0) {
                        // total is a long, so total × 100 cannot overflow for large files; e.g.
                        // 512,000 of 2,048,000 bytes gives 25. A missing length (-1) skips
                        // progress, and the bar stays at 0.
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                        Log.d(TAG, "Progress: " + (int) ((total * 100) / lengthOfFile));
                    }
                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // On success this message is returned before the finally block closes the streams
                // again.
                return "Downloaded at: " + folder + fileName;

            } catch (Exception e) {
                // Any failure, such as a bad URL or a write error, ends in the "Something went
                // wrong" result, and a file already begun is deleted.
                Log.e("Error: ", e.getMessage());
                if (output != null) {
                    new File(folder + fileName).delete();
                }
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (Exception ignored) {
                }
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception ignored) {
                }
            }

            // Reached only through the catch block, since the try returns on success.
            return "Something went wrong";
        }


        @Override
        protected void onProgressUpdate(String... progress) {
            // Set progress percentage
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }


        /**
         * Runs on the UI thread with the string from doInBackground, so the toast shows either the
         * saved path or the failure text.
         */
        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog after the file was downloaded
            this.progressDialog.dismiss();

            // Display File path after downloading
            Toast.makeText(getApplicationContext(),
                    message, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Shows the question file in the WebView when its name ends in a pdf extension, in any case.
     * Other extensions only produce a toast.
     */
    public void loadfile() {

        file_ext = getFileExtension(new File(pdfque));

        file_layout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        mright_list.setVisibility(View.GONE);
        webview = (WebView) findViewById(R.id.webview);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        // JavaScript is enabled because the page-finished handler injects a script into the loaded
        // viewer page.
        webview.getSettings().setJavaScriptEnabled(true);
        if (file_ext.equalsIgnoreCase("pdf") || file_ext.equalsIgnoreCase("Pdf")) {

            Log.d("url", filename.trim());
            // The file is not opened directly: its trimmed location is appended to an online
            // document viewer address, which renders it.
            webview.loadUrl("http://docs.google.com/gview?embedded=true&url=" + filename.trim());

            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The progress bar is hidden once the viewer page has loaded.
                    progressbar.setVisibility(View.GONE);
                    // Remove the viewer toolbar from the loaded page
                    webview.loadUrl("javascript:(function() { " +
                            "document.querySelector('[role=\"toolbar\"]').remove();})()");
                }
            });

        } else {
            Toast.makeText(this, "Pdf file not avaliable", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Returns the text after the last dot of the name, or "" if there is no dot, the dot is first,
     * or the dot is last. "q.pdf" gives "pdf", ".pdf" gives "" and "q." gives "".
     */
    private static String getFileExtension(File f) {
        String ext = "";
        String fileName = f.getName();
        int dotIndex = fileName.lastIndexOf('.');
        if ((dotIndex > 0) && (dotIndex != (fileName.length() - 1))) {
            ext = fileName.substring((dotIndex + 1));
        }
        return ext;
    }


    /**
     * Collects each question's number and answer id from the database in the background, then
     * calls send_queston_ans on the UI thread to post them.
     */
    class AsyncCaller extends AsyncTask<ArrayList<String>, ArrayList<String>, ArrayList<String>> {
        ProgressDialog pdLoading = new ProgressDialog(Written_Online_test_main_activity.this);

        public AsyncCaller() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
//this method will be running on UI thread
            pdLoading.setMessage("! Your Test is uploading to server . Please don,t press any button .");
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... params) {

            // Both lists are emptied first, so a repeated run starts from scratch.
            question_ans_id.clear();
            question_no_list.clear();
            // The loop runs once per entry in QuestionNo and takes the entry at the same index
            // from the database list. That list must have at least that many rows, or get throws.
            for (int j = 0; j < QuestionNo.size(); j++) {
                ArrayList<online_test_quest_ans_model_enbglish_hindi> arrayQusetion_list1 = db.get_ques_ans();
                items = arrayQusetion_list1.get(j);
                // Entries look like "{answer :2}"; an unanswered question stores whatever id the
                // database holds, "0" after a clear.
                question_ans_id.add("{answer :" + items.getAns_radio_id() + "}");
                question_no_list.add(items.getQuestionNo());

            }
            qustion_ans_list = String.valueOf(question_ans_id);
            qustion_ans_list.replaceAll("\\s+ ", "");
            Log.e("question_ans_id_list", String.valueOf(qustion_ans_list));
            Log.e("question_ans_id", String.valueOf(question_no_list));
            return question_no_list;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            super.onPostExecute(result);
//this method will be running on UI thread
            pdLoading.dismiss();

            Log.e("resonse====", String.valueOf(result));
            // send_queston_ans reads question_ans_id and question_no_list, which doInBackground
            // has fully filled by the time this runs.
            send_queston_ans();

        }

    }

    /**
     * Countdown for the whole test. Each tick rewrites the toolbar heading, and the end of the
     * countdown opens the upload prompt.
     */
    public class CountDownT extends CountDownTimer {
        public CountDownT(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // The remaining time is split into hours, minutes and seconds. Example: 3,725,000 ms
            // gives 1 hour, 125,000 ms left, then 2 minutes and 5 seconds, shown as "01:02:05".
            long hours = l / (60 * 60 * 1000);
            // Remaining milliseconds
            long remMillis = l % (60 * 60 * 1000);
            //Minutes part
            long minutes = (remMillis / (60 * 1000));
            //Seconds part
            long seconds = (remMillis % (60 * 1000)) / 1000;

            String timeRemainingStr = String.format("%02d:%02d:%02d",
                    hours,
                    minutes,
                    seconds
            );
            toolbar_heading.setText(timeRemainingStr);

        }

        @Override
        public void onFinish() {
            // Ending the timer does not submit anything by itself; the user picks between upload
            // and the exit dialog.
            toolbar_heading.setText("Time Over!");
            new AlertDialog.Builder(Written_Online_test_main_activity.this)
                    .setTitle("")
                    .setMessage("Are you Sure you want to Upload your Answer .")
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // "No" leads to onBackPressed, which asks a second time before calling
                            // the set-list service.
                            onBackPressed();
                        }
                    })
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            createCustomDilog();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();


        }
    }


    /**
     * Posts the back-dialog parameters to the set-detail endpoint. On success it deletes the
     * stored questions and opens Written_Setwise_test_activity with one list per returned column.
     */
    public void onlinetest_requestapi() {
        final ArrayList<String> packageid = new ArrayList<>();
        final ArrayList<String> packagename = new ArrayList<>();
        final ArrayList<String> coursename = new ArrayList<>();
        final ArrayList<String> setid = new ArrayList<>();
        final ArrayList<String> setno = new ArrayList<>();
        final ArrayList<String> START = new ArrayList<>();
        final ArrayList<String> examcategory = new ArrayList<>();
        final ArrayList<String> courseid = new ArrayList<>();
        // This local list shadows the activity's timertype string inside this method.
        final ArrayList<String> timertype = new ArrayList<>();
        final ArrayList<String> Purchageid = new ArrayList<>();
        final ArrayList<String> subjectname = new ArrayList<>();
        final ArrayList<String> examdate = new ArrayList<>();
        final ArrayList<String> examtime = new ArrayList<>();
        final ArrayList<String> lastentrytime = new ArrayList<>();


        packageid.clear();
        packagename.clear();
        coursename.clear();
        setid.clear();
        setno.clear();
        START.clear();
        examcategory.clear();
        courseid.clear();
        timertype.clear();
        Purchageid.clear();
        subjectname.clear();
        examdate.clear();
        examtime.clear();
        lastentrytime.clear();




        Web_Json webJson = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String response) {
                Log.e("resopnse_by er==", response);
                try {
                    if (response != null) {
                        JSONArray json1 = new JSONArray(response);

                        for (int i = 0; i < json1.length(); i++) {

                            JSONObject jsonObject = null;
                            try {
                                jsonObject = json1.getJSONObject(i);
                                error = jsonObject.getString("error");
                                // Row parsing follows send_queston_ans: a row with "true" in its
                                // error keeps only the message and result, and a row that throws
                                // is only printed.
                                if (error.contains("true")) {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                } else {
                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");

                                    packageid.add(jsonObject.getString("packageid"));
                                    packagename.add(jsonObject.getString("packagename"));
                                    coursename.add(jsonObject.getString("coursename"));
                                    setid.add(jsonObject.getString("setid"));

                                    setno.add(jsonObject.getString("setno"));
                                    START.add(jsonObject.getString("START"));
                                    examcategory.add(jsonObject.getString("examcategory"));
                                    courseid.add(jsonObject.getString("courseid"));
                                    timertype.add(jsonObject.getString("timertype"));
                                    Purchageid.add(jsonObject.getString("Purchageid"));


                                    subjectname.add(jsonObject.getString("SubjectName"));
                                    examdate.add(jsonObject.getString("examdate"));
                                    examtime.add(jsonObject.getString("examtime"));
                                    lastentrytime.add(jsonObject.getString("lastentrytime"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The shared error field decides the outcome, as in send_queston_ans: null
                        // or "true" shows the server's message and result and keeps the test open.
                        if (error == null || error.contains("true")) {
                            new AlertDialog.Builder(Written_Online_test_main_activity.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            db.delet_qus_list();

                            Intent i = new Intent(Written_Online_test_main_activity.this, Written_Setwise_test_activity.class);
                            // The new screen starts in a new task and clears activities above it,
                            // and NO_HISTORY keeps it off the back stack once the user leaves it.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            i.putExtra("packageid", packageid);
                            i.putExtra("packagename", packagename);
                            i.putExtra("coursename", coursename);
                            i.putExtra("setid", setid);
                            i.putExtra("setno", setno);
                            i.putExtra("START", START);
                            i.putExtra("examcategory", examcategory);
                            i.putExtra("courseid", courseid);
                            i.putExtra("timertype", timertype);
                            i.putExtra("Purchageid", Purchageid);
                            i.putExtra("subjectname", subjectname);
                            i.putExtra("examdate", examdate);
                            i.putExtra("examtime", examtime);
                            i.putExtra("lastentry", lastentrytime);

                            startActivity(i);
                            finish();


                        }
                    }


                } catch (JSONException e) {
                    new AlertDialog.Builder(Written_Online_test_main_activity.this)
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
        }, hashMap);
        webJson.execute(Base_url_service.BaseUrl + Base_url_service.studentworksetdetail);
    }

    /**
     * Pinch zoom for one TextView: the scale factor accumulates over a gesture and is applied to
     * both axes.
     */
    private class MySimpleOnScaleGestureListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {


        TextView viewMessage;
        ImageView viewMyImage;
        float factor;

        public MySimpleOnScaleGestureListener(TextView tv) {
            viewMessage = tv;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The factor restarts at 1 for each pinch, so a new gesture begins from normal size
            // rather than from the previous zoom.
            factor = 1.0f;

            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            float mscalefactor = detector.getScaleFactor();

            float temp = mscalefactor - 1.0f;
            // Each event adds its change: two events of 1.10 and 1.05 give 1 + 0.10 + 0.05 = 1.15.
            factor += temp;
            viewMessage.setScaleX(factor);
            viewMessage.setScaleY(factor);

            return true;
        }
    }

}
