/*
 * Runs a timed multiple-choice test one section at a time. The questions for the current section
 * come from the local database, keyed by the section name shown in toolbar_spiner. Each one is
 * rewritten from span markup to font markup and rendered as HTML in Hindi or English, and every
 * choice, visit and bookmark is written back to the database. Two countdown timer classes hand
 * over to each other, moving to the next section when one ends and submitting after the last.
 * Submitting gathers every stored answer id in a background task, posts it and opens the result
 * screen with the parsed figures; leaving posts a set-list request instead and returns to the set
 * screen. On success both paths delete the local questions and cancel the timers.
 */
package com.galbetor.Pracdemia.Reading_Speed.online_test_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.galbetor.Pracdemia.Database.DatabaseHelper;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.onlinetest_package.Setwise_test_activity;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all test state in fields shared by the click listeners, the two timers and the inner
 * adapters. item is the question on screen. The text of toolbar_spiner names the current section,
 * and every db.get_ques_ans_sectinoal call uses that text as its key, so changing it changes which
 * questions each screen loads.
 */
public class Speed_Online_test_main_activity_sectinoal extends AppCompatActivity {
    ImageButton button_back, search_bn;
    TextView toolbar_heading, toolbar_spiner;
    TextView tv_main;
    View viewdivider;
    ViewPager viewPager;
    TextView question_description, description;
    TextView question, text, question_no;
    Button pre_bn, next_bn, grid_bn, list_bn, btn_clear;
    Toolbar toolbar;
    RadioButton obtion_1, obtion_2, obtion_3, obtion_4, obtion_5, obtion_6, obtion_7, obtion_8, obtion_9, obtion_10;
    RadioGroup radiogroup_ans;
    TextView button_logo_header, wrong_markes, rightmarkes;
    /**
     * countDownT and countDownT2 take turns: each is started only from the other's onFinish, apart
     * from the first countDownT started in onCreate. So after a handover only one of them is still
     * counting, and both are cancelled before the screen is left on any successful path or in
     * onDestroy.
     */
    CountDownT countDownT;
    /**
     * Length in milliseconds of the next countdown. It is an int, so the products computed for it
     * must stay below 2,147,483,647, which is about 596 hours.
     */
    int timer;
    ArrayList<String> subjectName, QuestionNo;
    TextView discription_bn;
    Spinner spsubjectname;
    String str_subjectname, str_language_type, Excilescore;
    ImageButton book_mark, search_cancel, translate_button;
    ArrayList<String> bookmark_list;
    ProgressDialog pDialog;
    int width;
    int sub_postion;
    LinearLayout dashboard_searchbar_layout;
    ArrayList<String> DiractionQuestionTextEnglish;
    ArrayList<String> DiractionQuestionTextHindi1;
    ArrayList<String> QUESTION_HINDI_1;
    ArrayList<String> QUESTION_ENGLISH_1;
    ArrayList<String> ENGLISH_OPT_2;
    ArrayList<String> HINDI_OPT_2;
    ArrayList<String> IS_QST_TYPE_DIRCTION;
    CountDownT2 countDownT2;
    TextView bookmark_value, Exiclescore_text;
    ImageView dicrcipstion_digram, Question_digram;
    DatabaseHelper db;
    private ScaleGestureDetector scaleGestureDetector;
    ListView mright_list;
    RelativeLayout question_layout;
    ImageButton button_dropdown;
    DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle mActionBarDrawerToggle;
    ArrayAdapter mRightadapter;
    GridView drop_question_gridView;
    /**
     * Index into the current section's question list, not a question number. Timers reset it to 0
     * when they change section, and it must stay below the size of that list, or the get in
     * setQuestiondetail throws.
     */
    int currentpostion = 0;
    String qustion_ans_list, hour;
    int milliSecondsforhours = 0;
    int milliSecondsformin = 0;
    int milliSecondsfoursecond = 0;
    /**
     * Filled by AsyncCaller.doInBackground and read by send_queston_ans, with one entry per
     * question in the same order as question_no_list below.
     */
    ArrayList<String> question_ans_id = new ArrayList<String>();
    ArrayList<String> question_no_list = new ArrayList<String>();
    com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi online_test_quest_ans_model_enbglish_hindi = new com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi();
    /**
     * The question on screen. setQuestiondetail replaces it, and the radio listener, the clear
     * button and the bookmark button all write to the db under its question number, so they act on
     * whatever was loaded last.
     */
    com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi item;
    /**
     * Reference used only while AsyncCaller walks the full question list.
     */
    com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi items;
    UserInfo userInfo;
    ArrayList<String> newList_subject;
    /**
     * error, msgs and results are shared by both network parsers below and keep the values from
     * the last JSON object that was read, across calls.
     */
    String error;
    String msgs;
    String results;
    ArrayList<String> question_list_answer;
    ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> que_ans_list;
    ArrayList<String> question_list_english;
    ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> marrayQuestion_list;
    ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> arrayQusetion_list;
    Questio_pop_list_adapter adapter;
    String Rank;
    String Score;
    String quickAccuracy;
    String HighestScore;
    String timertype;
    String url;
    // index of the next subject section to show
    int subjectIndex = 0;
    private Matrix matrix = new Matrix();
    /**
     * Request body for the exit call. onBackPressed fills it just before calling
     * onlinetest_requestapi, which posts it as it stands; send_queston_ans builds its own local
     * map instead.
     */
    HashMap<String, String> hashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setGUI must run first, because it binds every view and creates db and userInfo, which
        // the later steps read. The intent must carry newList_subject with at least one name,
        // houre as a whole number, and timertype and str_language_type as text, or the calls below
        // throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_test_main_sectinoal);
        setGUI();
        pop_up_list();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_with_cat_and_cart_count();
        // QuestionNo is used for its size, which bounds the answer walk in AsyncCaller and is
        // logged by the next button.
        QuestionNo = (ArrayList<String>) getIntent().getSerializableExtra("question_no");
        newList_subject = (ArrayList<String>) getIntent().getSerializableExtra("newList_subject");
        Log.e("newList_subject", String.valueOf(newList_subject));
        str_language_type = getIntent().getStringExtra("str_language_type");
        hour = getIntent().getStringExtra("houre");
        timertype = getIntent().getStringExtra("timertype");
        Excilescore = getIntent().getStringExtra("Exiclescore");
        Exiclescore_text.setText(Excilescore);
        text.setText("Exile");
        Log.e("excilescore", String.valueOf(Excilescore));
        Log.e("timertype2", String.valueOf(timertype));
        str_subjectname = newList_subject.get(0);
        Log.e("timertype", String.valueOf(timertype));
        Log.e("QuestionNo", String.valueOf(QuestionNo));
        Log.e("question data", userInfo.getQuestion_english());
        ArrayAdapter s = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, newList_subject);
        spsubjectname.setAdapter(s);
        // Both branches read hour as a whole number of minutes: "30" gives 30 * 60 * 1000 =
        // 1,800,000 ms. The section timers set later in onFinish read Composite values as hours
        // instead.
        if (timertype.contains("Composite")) {
            timer = Integer.parseInt(hour) * 60 * 1000;
        } else {
            timer = Integer.parseInt(hour) * 60 * 1000;
        }
        // Shows the first section and leaves subjectIndex at 1, so the first timer to finish moves
        // to the section at index 1.
        toolbar_spiner.setText(newList_subject.get(subjectIndex++));
        // This must come after toolbar_spiner is set, since setQuestiondetail loads the question
        // list by that text.
        setQuestiondetail();
        radiogroup_workflow();
        // Only this first countdown takes its length from the intent; each later section reads its
        // own length from the db when a timer finishes.
        countDownT = new CountDownT(timer, 1000);
        countDownT.start();
        que_ans_list = new ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi>();
        DiractionQuestionTextEnglish = new ArrayList<String>();
        discription_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle switches only between VISIBLE and GONE; a description in any other
                // state is left as it is and the button text stays.
                if (question_description.getVisibility() == View.VISIBLE) {
                    question_description.setVisibility(View.GONE);
                    discription_bn.setText("Show Direction");
                } else if (question_description.getVisibility() == View.GONE) {
                    question_description.setVisibility(View.VISIBLE);
                    discription_bn.setText("Hide Direction");
                }
            }
        });
        pre_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // At index 0 nothing is reloaded, and the checks below run on the option texts
                    // already shown.
                    if (currentpostion > 0) {
                        currentpostion--;
                        setQuestiondetail();
                        change_spinner_subject();
                    }
                    // Each option is checked on its own, so every option whose text is "0" is
                    // hidden, as in radiogroup_workflow. These checks read the option texts that
                    // setQuestiondetail has just set.
                    if (obtion_1.getText().toString().equals("0")) {
                        obtion_1.setVisibility(View.GONE);
                    }
                    if (obtion_2.getText().toString().equals("0")) {
                        obtion_2.setVisibility(View.GONE);
                    }
                    if (obtion_3.getText().toString().equals("0")) {
                        obtion_3.setVisibility(View.GONE);
                    }
                    if (obtion_4.getText().toString().equals("0")) {
                        obtion_4.setVisibility(View.GONE);
                    }
                    if (obtion_5.getText().toString().equals("0")) {
                        obtion_5.setVisibility(View.GONE);
                    }
                    if (obtion_6.getText().toString().equals("0")) {
                        obtion_6.setVisibility(View.GONE);
                    }
                    if (obtion_7.getText().toString().equals("0")) {
                        obtion_7.setVisibility(View.GONE);

                    }
                }
            }
        });
        // Opening the panel always shows the grid first; closing hides the whole panel, whatever
        // list or grid was inside it.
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
        next_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("QuestionNolistsize", String.valueOf(QuestionNo.size()));
                // The section list is read again on each press, so the upper bound follows the
                // current section even after a timer has changed it. Example: with 5 questions the
                // last index is 4, and a press there leaves currentpostion at 4.
                arrayQusetion_list = db.get_ques_ans_sectinoal(toolbar_spiner.getText().toString());
                if (currentpostion < arrayQusetion_list.size() - 1) {
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    currentpostion++;
                    setQuestiondetail();
                    change_spinner_subject();
                    String str[] = {"First", "Second", "Third"};
                }
                if (obtion_1.getText().toString().equals("0")) {
                    obtion_1.setVisibility(View.GONE);
                }
                if (obtion_2.getText().toString().equals("0")) {
                    obtion_2.setVisibility(View.GONE);
                }
                if (obtion_3.getText().toString().equals("0")) {
                    obtion_3.setVisibility(View.GONE);
                }
                if (obtion_4.getText().toString().equals("0")) {
                    obtion_4.setVisibility(View.GONE);
                }
                if (obtion_5.getText().toString().equals("0")) {
                    obtion_5.setVisibility(View.GONE);
                }
                if (obtion_6.getText().toString().equals("0")) {
                    obtion_6.setVisibility(View.GONE);
                }
                if (obtion_7.getText().toString().equals("0")) {
                    obtion_7.setVisibility(View.GONE);

                }
            }
        });
        // Any language other than "Hindi" switches to Hindi. The reload reads the new value, but
        // setQuestiondetail forces English again for the "English Language" subject, where this
        // button is hidden.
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
        button_logo_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming starts AsyncCaller, which collects every stored answer and then calls
                // send_queston_ans; declining leaves the test and its timer running.
                new AlertDialog.Builder(Speed_Online_test_main_activity_sectinoal.this)
                        .setTitle("")
                        .setMessage("Are you Sure you want to Submit your Test .")
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                new AsyncCaller().execute();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });
        list_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list and grid buttons each hide the other view before showing their own, so
                // only one of the two is shown at a time.
                drop_question_gridView.setVisibility(View.GONE);
                popup_list();
            }
        });
        grid_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mright_list.setVisibility(View.GONE);
                grid_list_layouts();
            }
        });
        // Each answer is stored twice. updateAns stores the option's displayed text. updateAnsid
        // stores the option's position "1" to "8", which radiogroup_workflow matches and
        // AsyncCaller sends. This listener also fires for programmatic setChecked calls and for
        // clearCheck, which reports -1 and matches no case.
        radiogroup_ans.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the view id of the checked button. Options 9 and 10 have no case
                // and are hidden by radiogroup_workflow anyway.
                switch (checkedId) {
                    case R.id.obtion_1:
                        // Only options 1 to 5 check isChecked; options 6 to 8 store the answer,
                        // its id and the attempted flag without that check.
                        if (obtion_1.isChecked()) {
                            Log.e("getQuestionNo", item.getQuestionNo());
                            Log.e("obtion_1", obtion_1.getText().toString());
                            db.updateAns(item.getQuestionNo(), obtion_1.getText().toString());
                            db.updateAnsid(item.getQuestionNo(), "1");
                            db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                        }
                        break;
                    case R.id.obtion_2:
                        if (obtion_2.isChecked()) {
                            Log.e("getQuestionNo", item.getQuestionNo());
                            Log.e("obtion_2", obtion_2.getText().toString());
                            db.updateAns(item.getQuestionNo(), obtion_2.getText().toString());
                            db.updateAnsid(item.getQuestionNo(), "2");
                            db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                        }
                        break;
                    case R.id.obtion_3:
                        if (obtion_3.isChecked()) {
                            Log.e("getQuestionNo", item.getQuestionNo());
                            Log.e("obtion_3", obtion_3.getText().toString());
                            db.updateAns(item.getQuestionNo(), obtion_3.getText().toString());
                            db.updateAnsid(item.getQuestionNo(), "3");
                            db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                        }
                        break;
                    case R.id.obtion_4:
                        if (obtion_4.isChecked()) {
                            Log.e("getQuestionNo", item.getQuestionNo());
                            Log.e("obtion_4", obtion_4.getText().toString());
                            db.updateAns(item.getQuestionNo(), obtion_4.getText().toString());
                            db.updateAnsid(item.getQuestionNo(), "4");
                            db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                        }
                        break;
                    case R.id.obtion_5:
                        if (obtion_5.isChecked()) {
                            Log.e("getQuestionNo", item.getQuestionNo());
                            Log.e("obtion_5", obtion_5.getText().toString());
                            db.updateAns(item.getQuestionNo(), obtion_5.getText().toString());
                            db.updateAnsid(item.getQuestionNo(), "5");
                            db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                        }
                        break;
                    case R.id.obtion_6:
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_6", obtion_6.getText().toString());
                        db.updateAns(item.getQuestionNo(), obtion_6.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "6");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                        break;
                    case R.id.obtion_7:
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_7", obtion_7.getText().toString());
                        db.updateAns(item.getQuestionNo(), obtion_7.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "7");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                        break;
                    case R.id.obtion_8:
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_8", obtion_8.getText().toString());
                        db.updateAns(item.getQuestionNo(), obtion_8.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "8");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                        break;
                }
            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearCheck fires the listener with -1, which no case handles. The "0" values
                // written next are what mark the question unanswered. The answer, its id and the
                // attempted flag are all reset.
                radiogroup_ans.clearCheck();
                db.updateAns(item.getQuestionNo(), "0");
                db.updateAnsid(item.getQuestionNo(), "0");
                db.attamptedandmarkforreview(item.getQuestionNo(), "0");
            }
        });

        book_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read from bookmark_value, which setQuestiondetail fills from the
                // db, so the icon and the stored flag stay in step. Any text other than "0" counts
                // as marked, and a press on a marked question writes "0".
                String book_mark_value = bookmark_value.getText().toString();
                if (book_mark_value.equals("0")) {
                    db.updateboookmarke(String.valueOf(item.getQuestionNo()), "1");
                    book_mark.setImageResource(R.drawable.bookmark_selected);
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    Log.e("book_mark_value", String.valueOf(bookmark_value.getText().toString()));
                    Toast.makeText(Speed_Online_test_main_activity_sectinoal.this, "Marked for Review", Toast.LENGTH_SHORT).show();
                    bookmark_value.setText("1");

                } else if (!book_mark_value.equals("0")) {
                    book_mark.setImageResource(R.drawable.bookmark);
                    db.updateboookmarke(String.valueOf(item.getQuestionNo()), "0");
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    Log.e("book_mark_value", String.valueOf(bookmark_value.getText().toString()));
                    Toast.makeText(Speed_Online_test_main_activity_sectinoal.this, "Unmarked Review", Toast.LENGTH_SHORT).show();
                    bookmark_value.setText("0");
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumes reach here. Returning true keeps the rest of
        // the gesture coming, so the scale detector sees both fingers of a pinch.
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Loads the question at currentpostion from the current section and fills every view from it.
     * It also writes to the db: read_notattampted marks the question as seen, and
     * radiogroup_workflow may write the stored answer back through the radio listener. It throws
     * if currentpostion is outside the section list.
     */
    private void setQuestiondetail() {
        // Clears the group's last choice, so that any option of this question can be chosen.
        radiogroup_ans.clearCheck();
        // Options hidden for the previous question are shown again first, so that only the new
        // texts decide which to hide.
        obtion_1.setVisibility(View.VISIBLE);
        obtion_2.setVisibility(View.VISIBLE);
        obtion_3.setVisibility(View.VISIBLE);
        obtion_4.setVisibility(View.VISIBLE);
        obtion_5.setVisibility(View.VISIBLE);
        obtion_6.setVisibility(View.VISIBLE);
        obtion_7.setVisibility(View.VISIBLE);
        // The whole section list is read on each call and only the entry at currentpostion is
        // kept.
        item = db.get_ques_ans_sectinoal(toolbar_spiner.getText().toString()).get(currentpostion);
        // Writing "1" here is what turns this question's list and grid cells red, until it is
        // answered or bookmarked.
        db.read_notattampted(item.getQuestionNo(), "1");
        // This reads the question's own subject. For the "English Language" subject, this also
        // overrides an earlier Hindi choice.
        if (item.getSubjectName().equals("English Language")) {
            str_language_type = "English";
            translate_button.setVisibility(View.GONE);
        } else {
            translate_button.setVisibility(View.VISIBLE);
        }
        if (str_language_type.equals("Hindi")) {
            // The Hindi font is loaded from the app's assets on every Hindi render and set on the
            // description, question and options 1 to 7.
            Typeface myfont = Typeface.createFromAsset(getAssets(), "Kruti Dev 025 Regular.ttf");
            question_description.setTypeface(myfont);
            question.setTypeface(myfont);
            obtion_1.setTypeface(myfont);
            obtion_2.setTypeface(myfont);
            obtion_3.setTypeface(myfont);
            obtion_4.setTypeface(myfont);
            obtion_5.setTypeface(myfont);
            obtion_6.setTypeface(myfont);
            obtion_7.setTypeface(myfont);

            String item_discription = item.getDiractionQuestionTextHindi1();
            String item_question_hindi_ = item.getQUESTION_HINDI_1();
            String item_obtion_1_ = item.getHiop1();
            String item_obtion_2_ = item.getHiop2();
            String item_obtion_3_ = item.getHiop3();
            String item_obtion_4_ = item.getHiop4();
            String item_obtion_5_ = item.getHiop5();
            String item_obtion_6_ = item.getHiop6();
            String item_obtion_7_ = item.getHiop7();
            // The order matters. The exact span ending in ;" is replaced first, before the ;" to '
            // step changes it, and the later patterns end in '> because they target tags after
            // that step. Example: <span
            // style="font-family:Arial;font-size:10pt;font-weight:bold;"> becomes ...bold'> and
            // then matches the bold pattern below. No step here removes other semicolons.
            item_discription = item_discription.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_discription = item_discription.replace(";\"", "'");
            item_discription = item_discription.replace("</span>", "</font>");


            item_discription = item_discription.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_discription = item_discription.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_discription = item_discription.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");

            item_discription = item_discription.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            // Each text field gets its own image getter built with the view it fills, and
            // Html.fromHtml passes every img source in the markup to that getter.
            Html.ImageGetter imageParser = new com.galbetor.Pracdemia.online_test_view.URLImageParser(question_description, this);
            Spanned htmlSpan = Html.fromHtml(item_discription, imageParser, null);
            question_description.setText(htmlSpan);


            Log.e("item_discription", item_discription);
            // The question text goes through the same steps as the description, so the same
            // example applies.
            item_question_hindi_ = item_question_hindi_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_hindi_ = item_question_hindi_.replace(";\"", "'");
            item_question_hindi_ = item_question_hindi_.replace("</span>", "</font>");

            item_question_hindi_ = item_question_hindi_.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_hindi_ = item_question_hindi_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_hindi_ = item_question_hindi_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_hindi_ = item_question_hindi_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            Log.e("item_question_hindi_", item_question_hindi_);
            Html.ImageGetter imageParser1 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(question, this);
            Spanned htmlSpan1 = Html.fromHtml(item_question_hindi_, imageParser1, null);
            question.setText(htmlSpan1);
            // The question number is also passed through Html.fromHtml, so any markup or entities
            // in it are rendered rather than shown as raw text.
            question_no.setText(Html.fromHtml(item.getQuestionNo()));
            Log.e("item_obtion_1", item_obtion_1_);

            item_obtion_1_ = item_obtion_1_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1_ = item_obtion_1_.replace(";\"", "'");
            item_obtion_1_ = item_obtion_1_.replace("</span>", "</font>");


            item_obtion_1_ = item_obtion_1_.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1_ = item_obtion_1_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1_ = item_obtion_1_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1_ = item_obtion_1_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            Log.e("item_obtion_1_hindi_", item_obtion_1_);

            Log.e("item_obtion_2", item_obtion_2_);
            item_obtion_2_ = item_obtion_2_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_2_ = item_obtion_2_.replace(";\"", "'");
            item_obtion_2_ = item_obtion_2_.replace("</span>", "</font>");


            item_obtion_2_ = item_obtion_2_.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_2_ = item_obtion_2_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_2_ = item_obtion_2_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_2_ = item_obtion_2_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            Log.e("item_obtion_2_hindi_", item_obtion_2_);
            Log.e("item_obtion_3", item_obtion_3_);


            item_obtion_3_ = item_obtion_3_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3_ = item_obtion_3_.replace(";\"", "'");
            item_obtion_3_ = item_obtion_3_.replace("</span>", "</font>");


            item_obtion_3_ = item_obtion_3_.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3_ = item_obtion_3_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3_ = item_obtion_3_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3_ = item_obtion_3_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");


            Log.e("item_obtion_3_hindi_", item_obtion_3_);

            Log.e("item_obtion_4", item_obtion_4_);
            item_obtion_4_ = item_obtion_4_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4_ = item_obtion_4_.replace(";\"", "'");
            item_obtion_4_ = item_obtion_4_.replace("</span>", "</font>");


            item_obtion_4_ = item_obtion_4_.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4_ = item_obtion_4_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4_ = item_obtion_4_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4_ = item_obtion_4_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            Log.e("item_obtion_4_hindi_", item_obtion_4_);
            Log.e("item_obtion_5", item_obtion_5_);

            item_obtion_5_ = item_obtion_5_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5_ = item_obtion_5_.replace(";\"", "'");
            item_obtion_5_ = item_obtion_5_.replace("</span>", "</font>");


            item_obtion_5_ = item_obtion_5_.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5_ = item_obtion_5_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5_ = item_obtion_5_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5_ = item_obtion_5_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            Log.e("item_obtion_5_hindi_", item_obtion_5_);
            Log.e("item_obtion_6", item_obtion_6_);
            item_obtion_6_ = item_obtion_6_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6_ = item_obtion_6_.replace(";\"", "'");
            item_obtion_6_ = item_obtion_6_.replace("</span>", "</font>");


            item_obtion_6_ = item_obtion_6_.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6_ = item_obtion_6_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6_ = item_obtion_6_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6_ = item_obtion_6_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");


            Log.e("item_obtion_6_hindi_", item_obtion_6_);

            Log.e("item_obtion_7", item_obtion_7_);
            item_obtion_7_ = item_obtion_7_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7_ = item_obtion_7_.replace(";\"", "'");
            item_obtion_7_ = item_obtion_7_.replace("</span>", "</font>");


            item_obtion_7_ = item_obtion_7_.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7_ = item_obtion_7_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7_ = item_obtion_7_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7_ = item_obtion_7_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            Log.e("item_obtion_7_hindi_", item_obtion_7_);


            Html.ImageGetter imageParse2 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_1, this);
            Spanned htmlSpan2 = Html.fromHtml(item_obtion_1_, imageParse2, null);

            Html.ImageGetter imageParse3 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_2, this);
            Spanned htmlSpan3 = Html.fromHtml(item_obtion_2_, imageParse3, null);


            Html.ImageGetter imageParse4 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_3, this);
            Spanned htmlSpan4 = Html.fromHtml(item_obtion_3_, imageParse4, null);

            Html.ImageGetter imageParse5 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_4, this);
            Spanned htmlSpan5 = Html.fromHtml(item_obtion_4_, imageParse5, null);


            Html.ImageGetter imageParse6 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_5, this);
            Spanned htmlSpan6 = Html.fromHtml(item_obtion_5_, imageParse6, null);

            Html.ImageGetter imageParse7 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_6, this);
            Spanned htmlSpan7 = Html.fromHtml(item_obtion_6_, imageParse7, null);

            Html.ImageGetter imageParse8 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_7, this);
            Spanned htmlSpan8 = Html.fromHtml(item_obtion_7_, imageParse8, null);

            obtion_1.setText(htmlSpan2);
            obtion_2.setText(htmlSpan3);
            obtion_3.setText(htmlSpan4);
            obtion_4.setText(htmlSpan5);
            obtion_5.setText(htmlSpan6);
            obtion_6.setText(htmlSpan7);
            obtion_7.setText(htmlSpan8);

            // This is an else-if chain: only the first option whose trimmed text is "0" is hidden
            // here. radiogroup_workflow then hides every option reading "0", without trim.
            if (obtion_1.getText().toString().trim().equals("0")) {
                obtion_1.setVisibility(View.GONE);
            } else if (obtion_2.getText().toString().trim().equals("0")) {
                obtion_2.setVisibility(View.GONE);
            } else if (obtion_3.getText().toString().trim().equals("0")) {
                obtion_3.setVisibility(View.GONE);
            } else if (obtion_4.getText().toString().trim().equals("0")) {
                obtion_4.setVisibility(View.GONE);
            } else if (obtion_5.getText().toString().trim().equals("0")) {
                Log.e("this is the obtion 5", obtion_5.getText().toString().trim());
                obtion_5.setVisibility(View.GONE);
            } else if (obtion_6.getText().toString().trim().equals("0")) {
                obtion_6.setVisibility(View.GONE);
            } else if (obtion_7.getText().toString().trim().equals("0")) {
                obtion_7.setVisibility(View.GONE);
            }

            // This hides options by the texts just set, so it must come after the setText calls
            // above.
            radiogroup_workflow();
            // The marks, bookmark flag and score are refreshed for each question. bookmark_value
            // keeps the flag as text for the bookmark button to read and compare with "0".
            rightmarkes.setText(Html.fromHtml((item.getRightAttpMarks())));
            wrong_markes.setText(Html.fromHtml((item.getWrongAttpMarks())));
            bookmark_value.setText(Html.fromHtml((item.getBookremark())));
            Exiclescore_text.setText(Excilescore);
            String bookremark = item.getBookremark();
            // The icon follows the stored flag: exactly "0" shows the plain icon and any other
            // text the selected one.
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
            // The typeface is reset because an earlier Hindi render may have set the asset font on
            // these same views.
            Typeface myfont = Typeface.DEFAULT;
            question_description.setTypeface(myfont);
            question.setTypeface(myfont);
            obtion_1.setTypeface(myfont);
            obtion_2.setTypeface(myfont);
            obtion_3.setTypeface(myfont);
            obtion_4.setTypeface(myfont);
            obtion_5.setTypeface(myfont);
            obtion_6.setTypeface(myfont);
            obtion_7.setTypeface(myfont);

            String item_discription = item.getDiractionQuestionTextEnglish();
            String item_question_hindi_ = item.getQUESTION_ENGLISH_1();
            String item_obtion_1_ = item.getEnop1();
            String item_obtion_2_ = item.getEnop2();
            String item_obtion_3_ = item.getEnop3();
            String item_obtion_4_ = item.getEnop4();
            String item_obtion_5_ = item.getEnop5();
            String item_obtion_6_ = item.getEnop6();
            String item_obtion_7_ = item.getEnop7();
            Log.e("getDiractionQuestionTextEnglish()", item.getDiractionQuestionTextEnglish());
            Log.e("getQUESTION_ENGLISH_1()", item.getQUESTION_ENGLISH_1());
            // The English sequence adds a step that turns every ";" inside a tag into a space.
            // Semicolons in visible text and the ones ending entity references such as "&amp;"
            // stay. After this step the space-separated pattern forms can match, and the last three
            // replacements handle whatever span markup is left. Example: <span
            // style="font-family:Arial;font-size:10pt;font-weight:bold;"> ends as <font
            // face='arial.ttf' size='12' color='#337744' font-weight:bold'>.
            item_discription = item_discription.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_discription = item_discription.replace(";\"", "'");
            item_discription = item_discription.replace("</span>", "</font>");
            item_discription = item_discription.replaceAll(";(?=[^<>]*>)", " ");
            item_discription = item_discription.replace("</span>", "</font>");
            item_discription = item_discription.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_discription = item_discription.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_discription = item_discription.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:overline font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_discription = item_discription.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");

            // Only opening span tags are rewritten, so words that contain the letters "span"
            // are left as they are.
            item_discription = item_discription.replace("<span", "<font");
            item_discription = item_discription.replace("style=\"font-family:Arial", "face='arial.ttf'");
            item_discription = item_discription.replace("font-size:10pt", "size='12' color='#337744'");
            Log.e("getDiractionQuestionTextEnglish", item.getDiractionQuestionTextEnglish());
            Log.e("getDiractionQuestionTextEnglish_", item_discription);
            Html.ImageGetter imageParser = new com.galbetor.Pracdemia.online_test_view.URLImageParser(question_description, this);
            Spanned htmlSpan = Html.fromHtml(item_discription, imageParser, null);
            question_description.setText(htmlSpan);


            // The question text takes the same steps as the description, including the generic
            // span, style and size rewrites at the end.
            item_question_hindi_ = item_question_hindi_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_hindi_ = item_question_hindi_.replace(";\"", "'");
            item_question_hindi_ = item_question_hindi_.replace("</span>", "</font>");
            item_question_hindi_ = item_question_hindi_.replaceAll(";(?=[^<>]*>)", " ");
            item_question_hindi_ = item_question_hindi_.replace("</span>", "</font>");
            item_question_hindi_ = item_question_hindi_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_hindi_ = item_question_hindi_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_hindi_ = item_question_hindi_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_hindi_ = item_question_hindi_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question_hindi_ = item_question_hindi_.replace("<span", "<font");
            item_question_hindi_ = item_question_hindi_.replace("style=\"font-family:Arial", "face='arial.ttf'");
            item_question_hindi_ = item_question_hindi_.replace("font-size:10pt", "size='12' color='#337744'");
            Log.e("getQUESTION_ENGLISH_1", item.getQUESTION_ENGLISH_1());

            Log.e("getQUESTION_ENGLISH_1_", item_question_hindi_);
            Html.ImageGetter imageParser1 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(question, this);
            Spanned htmlSpan1 = Html.fromHtml(item_question_hindi_, imageParser1, null);
            question.setText(htmlSpan1);
            question_no.setText(Html.fromHtml(item.getQuestionNo()));

            // Options 1 to 7 get the fixed patterns and the semicolon step, but not the generic
            // <span, style and size rewrites used for the description and question, so a span tag
            // that fits none of the patterns reaches Html.fromHtml unchanged.
            item_obtion_1_ = item_obtion_1_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1_ = item_obtion_1_.replace(";\"", "'");
            item_obtion_1_ = item_obtion_1_.replace("</span>", "</font>");
            item_obtion_1_ = item_obtion_1_.replaceAll(";(?=[^<>]*>)", " ");
            item_obtion_1_ = item_obtion_1_.replace("</span>", "</font>");
            item_obtion_1_ = item_obtion_1_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1_ = item_obtion_1_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1_ = item_obtion_1_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1_ = item_obtion_1_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");


            item_obtion_2_ = item_obtion_2_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_2_ = item_obtion_2_.replace(";\"", "'");
            item_obtion_2_ = item_obtion_2_.replace("</span>", "</font>");

            item_obtion_2_ = item_obtion_2_.replaceAll(";(?=[^<>]*>)", " ");
            item_obtion_2_ = item_obtion_2_.replace("</span>", "</font>");

            item_obtion_2_ = item_obtion_2_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_2_ = item_obtion_2_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_2_ = item_obtion_2_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_2_ = item_obtion_2_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");


            item_obtion_3_ = item_obtion_3_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3_ = item_obtion_3_.replace(";\"", "'");
            item_obtion_3_ = item_obtion_3_.replace("</span>", "</font>");

            item_obtion_3_ = item_obtion_3_.replaceAll(";(?=[^<>]*>)", " ");
            item_obtion_3_ = item_obtion_3_.replace("</span>", "</font>");


            item_obtion_3_ = item_obtion_3_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3_ = item_obtion_3_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3_ = item_obtion_3_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3_ = item_obtion_3_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");


            item_obtion_4_ = item_obtion_4_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4_ = item_obtion_4_.replace(";\"", "'");
            item_obtion_4_ = item_obtion_4_.replace("</span>", "</font>");


            item_obtion_4_ = item_obtion_4_.replaceAll(";(?=[^<>]*>)", " ");
            item_obtion_4_ = item_obtion_4_.replace("</span>", "</font>");

            item_obtion_4_ = item_obtion_4_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4_ = item_obtion_4_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4_ = item_obtion_4_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4_ = item_obtion_4_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");


            item_obtion_5_ = item_obtion_5_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5_ = item_obtion_5_.replace(";\"", "'");
            item_obtion_5_ = item_obtion_5_.replace("</span>", "</font>");


            item_obtion_5_ = item_obtion_5_.replaceAll(";(?=[^<>]*>)", " ");
            item_obtion_5_ = item_obtion_5_.replace("</span>", "</font>");
            item_obtion_5_ = item_obtion_5_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5_ = item_obtion_5_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5_ = item_obtion_5_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_5_ = item_obtion_5_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");


            item_obtion_6_ = item_obtion_6_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6_ = item_obtion_6_.replace(";\"", "'");
            item_obtion_6_ = item_obtion_6_.replace("</span>", "</font>");
            item_obtion_6_ = item_obtion_6_.replaceAll(";(?=[^<>]*>)", " ");

            item_obtion_6_ = item_obtion_6_.replace("</span>", "</font>");


            item_obtion_6_ = item_obtion_6_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6_ = item_obtion_6_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6_ = item_obtion_6_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_6_ = item_obtion_6_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");


            item_obtion_7_ = item_obtion_7_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7_ = item_obtion_7_.replace(";\"", "'");
            item_obtion_7_ = item_obtion_7_.replace("</span>", "</font>");
            item_obtion_7_ = item_obtion_7_.replaceAll(";(?=[^<>]*>)", " ");
            item_obtion_7_ = item_obtion_7_.replace("</span>", "</font>");

            item_obtion_7_ = item_obtion_7_.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7_ = item_obtion_7_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7_ = item_obtion_7_.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_7_ = item_obtion_7_.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");


            Html.ImageGetter imageParse2 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_1, this);
            Spanned htmlSpan2 = Html.fromHtml(item_obtion_1_, imageParse2, null);

            Html.ImageGetter imageParse3 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_2, this);
            Spanned htmlSpan3 = Html.fromHtml(item_obtion_2_, imageParse3, null);


            Html.ImageGetter imageParse4 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_3, this);
            Spanned htmlSpan4 = Html.fromHtml(item_obtion_3_, imageParse4, null);

            Html.ImageGetter imageParse5 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_4, this);
            Spanned htmlSpan5 = Html.fromHtml(item_obtion_4_, imageParse5, null);


            Html.ImageGetter imageParse6 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_5, this);
            Spanned htmlSpan6 = Html.fromHtml(item_obtion_5_, imageParse6, null);

            Html.ImageGetter imageParse7 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_6, this);
            Spanned htmlSpan7 = Html.fromHtml(item_obtion_6_, imageParse7, null);

            Html.ImageGetter imageParse8 = new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_7, this);
            Spanned htmlSpan8 = Html.fromHtml(item_obtion_7_, imageParse8, null);

            obtion_1.setText(htmlSpan2);
            obtion_2.setText(htmlSpan3);
            obtion_3.setText(htmlSpan4);
            obtion_4.setText(htmlSpan5);
            obtion_5.setText(htmlSpan6);
            obtion_6.setText(htmlSpan7);
            obtion_7.setText(htmlSpan8);
            // This branch has no trimmed check, so only options whose text is exactly "0" are
            // hidden, by radiogroup_workflow.
            radiogroup_workflow();
            rightmarkes.setText(Html.fromHtml((item.getRightAttpMarks())));
            wrong_markes.setText(Html.fromHtml((item.getWrongAttpMarks())));
            bookmark_value.setText(Html.fromHtml((item.getBookremark())));
            Exiclescore_text.setText(Excilescore);
            String bookremark = item.getBookremark();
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
        // The limit is on the rendered text, not the markup. A description of exactly 10
        // characters, such as "Directions", hides the button; one of 11 shows it.
        if (question_description.getText().toString().length() > 10) {
            discription_bn.setVisibility(View.VISIBLE);
        } else {
            discription_bn.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps the hidden spinner's selection on the section named in toolbar_spiner. The first
     * matching name wins, and if none matches the selection stays as it was.
     */
    public void change_spinner_subject() {
        String subject_name = toolbar_spiner.getText().toString();
        for (int i = 0; i < newList_subject.size(); i++) {
            Log.e("subject_name", subject_name);
            Log.e("newList_subject", newList_subject.get(i));
            if (subject_name.equals(newList_subject.get(i))) {
                sub_postion = i;
                Log.e("sub_postion", String.valueOf(sub_postion));
                spsubjectname.setSelection(sub_postion);
                break;
            }
        }
    }

    /**
     * Unchecks option 1 when it is checked and leaves every other option as it is.
     */
    public void radio_button_click1() {
        if (obtion_1.isChecked()) {
            obtion_1.setChecked(false);
        }
    }

    /**
     * Hides every option whose text is exactly "0", then checks the option whose position equals
     * the stored answer id, so the answer shows in either language; the cleared id "0" matches no
     * option. Calling setChecked on a button inside the group fires the group's listener, so a
     * match writes the same answer back to the db. Options 8 to 10 are always hidden at the end,
     * whatever their text.
     */
    public void radiogroup_workflow() {
        if (obtion_1.getText().toString().equals("0")) {
            obtion_1.setVisibility(View.GONE);
        }
        if (obtion_2.getText().toString().equals("0")) {
            obtion_2.setVisibility(View.GONE);
        }
        if (obtion_3.getText().toString().equals("0")) {
            obtion_3.setVisibility(View.GONE);
        }
        if (obtion_4.getText().toString().equals("0")) {
            obtion_4.setVisibility(View.GONE);
        }
        if (obtion_5.getText().toString().equals("0")) {
            obtion_5.setVisibility(View.GONE);
        }
        if (obtion_6.getText().toString().equals("0")) {
            obtion_6.setVisibility(View.GONE);
        }
        if (obtion_7.getText().toString().equals("0")) {
            obtion_7.setVisibility(View.GONE);
        }

        // The constant comes first in each comparison, so a null stored id is simply a mismatch
        // and unchecks every option.
        if ("1".equals(item.getAns_radio_id())) {
            obtion_1.isChecked();
            obtion_1.setChecked(true);
        } else {
            obtion_1.setChecked(false);
        }
        if ("2".equals(item.getAns_radio_id())) {
            obtion_2.isChecked();
            obtion_2.setChecked(true);
            Toast.makeText(Speed_Online_test_main_activity_sectinoal.this, "2", Toast.LENGTH_SHORT).show();

        } else {
            obtion_2.setChecked(false);
        }
        if ("3".equals(item.getAns_radio_id())) {
            obtion_3.isChecked();
            obtion_3.setChecked(true);
            Toast.makeText(Speed_Online_test_main_activity_sectinoal.this, "2", Toast.LENGTH_SHORT).show();

        } else {
            obtion_3.setChecked(false);
        }
        if ("4".equals(item.getAns_radio_id())) {
            obtion_4.isChecked();
            Toast.makeText(Speed_Online_test_main_activity_sectinoal.this, "2", Toast.LENGTH_SHORT).show();

            obtion_4.setChecked(true);

        } else {
            obtion_4.setChecked(false);
        }
        if ("5".equals(item.getAns_radio_id())) {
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
        obtion_8.setVisibility(View.GONE);
        obtion_9.setVisibility(View.GONE);
        obtion_10.setVisibility(View.GONE);
    }

    /**
     * Binds all views and creates db and userInfo, so it must run before anything touches them.
     * The subject spinner is hidden but kept.
     */
    private void setGUI() {
        userInfo = new UserInfo(Speed_Online_test_main_activity_sectinoal.this);
        button_back = findViewById(R.id.button_back);
        toolbar_heading = findViewById(R.id.toolbar_heading);
        Exiclescore_text = findViewById(R.id.Exiclescore_text);
        search_bn = findViewById(R.id.search_bn);
        viewdivider = findViewById(R.id.viewdivider);
        dashboard_searchbar_layout = findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = findViewById(R.id.search_cancel);
        viewPager = findViewById(R.id.viewpager);
        question_description = findViewById(R.id.question_description);
        pre_bn = findViewById(R.id.pre_bn);
        text = findViewById(R.id.text);
        next_bn = findViewById(R.id.next_bn);
        discription_bn = findViewById(R.id.discription_bn);

        question = findViewById(R.id.question);
        obtion_1 = findViewById(R.id.obtion_1);
        obtion_2 = findViewById(R.id.obtion_2);
        obtion_3 = findViewById(R.id.obtion_3);
        obtion_4 = findViewById(R.id.obtion_4);
        obtion_5 = findViewById(R.id.obtion_5);
        obtion_6 = findViewById(R.id.obtion_6);
        obtion_7 = findViewById(R.id.obtion_7);
        obtion_8 = findViewById(R.id.obtion_8);
        obtion_9 = findViewById(R.id.obtion_9);
        obtion_10 = findViewById(R.id.obtion_10);
        radiogroup_ans = findViewById(R.id.radiogroup_ans);
        button_logo_header = findViewById(R.id.button_logo_header);
        toolbar_spiner = findViewById(R.id.toolbar_spiner);
        db = new DatabaseHelper(this);
        toolbar = findViewById(R.id.dashtoolbar);
        spsubjectname = findViewById(R.id.spsubjectname);
        spsubjectname.setVisibility(View.GONE);
        toolbar_spiner.setVisibility(View.VISIBLE);
        mright_list = (ListView) findViewById(R.id.drop_question_list);
        mDrawerLayout = findViewById(R.id.mDrawerLayout);
        button_dropdown = findViewById(R.id.button_dropdown);
        book_mark = findViewById(R.id.bookmark_review);
        bookmark_value = findViewById(R.id.bookmark_value);
        wrong_markes = findViewById(R.id.wrong_markes);
        rightmarkes = findViewById(R.id.rightmarkes);
        btn_clear = findViewById(R.id.btn_clear);
        translate_button = findViewById(R.id.translate_button);
        dicrcipstion_digram = findViewById(R.id.dicrcipstion_digram);
        question_layout = findViewById(R.id.question_layout);
        drop_question_gridView = (GridView) findViewById(R.id.drop_question_gridView);
        list_bn = findViewById(R.id.list_bn);
        grid_bn = findViewById(R.id.grid_bn);
        Question_digram = findViewById(R.id.Question_digram);
        question_no = findViewById(R.id.question_no);
    }

    /**
     * Sets the back listener again, with the same action as in onCreate, and shows the user name;
     * the first timer tick then replaces the heading with the time left.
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

    @Override
    public void onBackPressed() {
        // Replaces the system back action with a confirmation. The activity is left only after the
        // exit request below succeeds, and the answers are not sent on this path.
        new AlertDialog.Builder(Speed_Online_test_main_activity_sectinoal.this)
                .setTitle("")
                .setMessage("Are you Sure you want to exit the online Test .")
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The map field is filled here because onlinetest_requestapi posts that
                        // field as it stands.
                        hashMap.put("userid", userInfo.UserId());
                        hashMap.put("Purchageid", userInfo.Purchageid());
                        hashMap.put("coursename", userInfo.CourseName());
                        onlinetest_requestapi();

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Posts the answer lists built by AsyncCaller and, on success, passes the per-section results
     * to the result screen. It must run after doInBackground has filled question_no_list and
     * question_ans_id, which AsyncCaller.onPostExecute guarantees.
     */
    public void send_queston_ans() {
        ArrayList<String> subjectname = new ArrayList<>();
        ArrayList<String> seq = new ArrayList<>();
        ArrayList<String> marks = new ArrayList<>();
        ArrayList<String> Attempt = new ArrayList<>();
        ArrayList<String> Accuracy = new ArrayList<>();
        ArrayList<String> Time = new ArrayList<>();
        ArrayList<String> Staus = new ArrayList<>();
        ArrayList<String> cutofmarks = new ArrayList<>();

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
        // A local map, separate from the hashMap field that the exit request uses.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("userid", userInfo.UserId());
        hashMap.put("Packageid", userInfo.test_packageid());
        hashMap.put("setid", userInfo.setid());
        hashMap.put("Purchageid", userInfo.getCompid());
        hashMap.put("subjectid", userInfo.subjectid());
        // Both lists are sent in their toString form. Question numbers 1 and 2 with answer ids 3
        // and 0 go as "[1, 2]" and "[{answer :3}, {answer :0}]".
        hashMap.put("questionno", String.valueOf(question_no_list));
        hashMap.put("answer", String.valueOf(question_ans_id));
        new Web_Json(Speed_Online_test_main_activity_sectinoal.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseaboutbsc(result);
            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", result);
                // The response must be a JSON array. Each object has error, message and result. An
                // object without an error also adds one section's row to the lists and sets Rank,
                // Score, quickAccuracy, HighestScore and url, which keep the values from the last
                // such object.
                if (result != null) {
                    try {
                        JSONArray jsonarray = new JSONArray(result);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                error = jsonobject.getString("error");
                                if (error.contains("true")) {
                                    msgs = jsonobject.getString("message");
                                    results = jsonobject.getString("result");
                                } else {
                                    msgs = jsonobject.getString("message");
                                    results = jsonobject.getString("result");
                                    subjectname.add(jsonobject.getString("subjectname"));
                                    seq.add(jsonobject.getString("seq"));
                                    marks.add(jsonobject.getString("marks"));
                                    Attempt.add(jsonobject.getString("Attempt"));
                                    Accuracy.add(jsonobject.getString("Accuracy"));
                                    Time.add(jsonobject.getString("Time"));
                                    Staus.add(jsonobject.getString("Staus"));
                                    cutofmarks.add(jsonobject.getString("cutofmarks"));
                                    Rank = jsonobject.getString("Rank");
                                    Score = jsonobject.getString("Score");
                                    quickAccuracy = jsonobject.getString("quickAccuracy");
                                    HighestScore = jsonobject.getString("HighestScore");
                                    url = jsonobject.getString("url");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // The choice rests on the last object whose error key was read. An empty
                        // array leaves error as it was before, so on a first call it stays null
                        // and the dialog shows with a null title and message.
                        if (error == null || error.contains("true")) {
                            new AlertDialog.Builder(Speed_Online_test_main_activity_sectinoal.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            Log.e("Rank", Rank);
                            Log.e("Score", Score);
                            Log.e("quickAccuracy", quickAccuracy);
                            Log.e("HighestScore", HighestScore);
                            // The local questions are deleted and both timers stopped before the
                            // screen changes, so no tick or finish runs against this screen
                            // afterwards.
                            db.delet_qus_list();
                            countDownT.cancel();
                            if (countDownT2 != null) countDownT2.cancel();
                            // Each list goes as a Serializable ArrayList in the order the response
                            // listed the sections.
                            Intent intent = new Intent(Speed_Online_test_main_activity_sectinoal.this, com.galbetor.Pracdemia.online_test_view.Result_display_activity.class);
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
                    } catch (JSONException e) {

                        // A response that is not a JSON array lands here, and the test stays on
                        // screen with its timer running.
                        new AlertDialog.Builder(Speed_Online_test_main_activity_sectinoal.this)
                                .setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }

                }
            }
        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.saveresultdetail);

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating views or submitting after the
        // activity is destroyed.
        if (countDownT != null) {
            countDownT.cancel();
        }
        if (countDownT2 != null) {
            countDownT2.cancel();
        }
    }

    public void pop_up_list() {
    }

    /**
     * Rebuilds the list from the current section each time it opens, so the colours show the
     * latest answers, visits and bookmarks.
     */
    private void popup_list() {
        if (arrayQusetion_list != null) {
            // The old list is emptied before the field is pointed at a freshly read list.
            arrayQusetion_list.clear();
        }

        arrayQusetion_list = db.get_ques_ans_sectinoal(toolbar_spiner.getText().toString());
        adapter = new Questio_pop_list_adapter(Speed_Online_test_main_activity_sectinoal.this, arrayQusetion_list);
        mright_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mright_list.setVisibility(View.VISIBLE);
    }

    /**
     * Each call reads the section list again and sets a new adapter, so the grid reflects the db
     * at the moment it opens.
     */
    private void grid_list_layouts() {
        drop_question_gridView.setVisibility(View.VISIBLE);
        question_layout.setVisibility(View.VISIBLE);
        if (marrayQuestion_list != null) {
            marrayQuestion_list.clear();
        }

        marrayQuestion_list = db.get_ques_ans_sectinoal(toolbar_spiner.getText().toString());
        Log.e("marrayQuestion_list", String.valueOf(marrayQuestion_list));

        Grid_list_adapter grid_list_adapter = new Grid_list_adapter(Speed_Online_test_main_activity_sectinoal.this, marrayQuestion_list);
        drop_question_gridView.setAdapter(grid_list_adapter);

    }

    /**
     * Shows one row per question of the section, with its English text, chosen answer text,
     * bookmark flag and number. Row positions match currentpostion because both come from the same
     * section list.
     */
    public class Questio_pop_list_adapter extends BaseAdapter {
        Activity mContext;
        LayoutInflater inflate;
        ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> itemlist;
        com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi result_model;
        String img, categoryid, msgs, results, error;
        UserInfo userInfo;
        ArrayList<String> bookmark_item;

        public Questio_pop_list_adapter(Activity context, ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> list) {
            super();
            this.mContext = context;
            this.itemlist = list;
            inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int position) {
            return itemlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView question, question_ans, mark_for_review, question_no;
            RelativeLayout question_answe_layout;
        }


        /**
         * A new row is inflated on every call and convrtview is not reused, so each row gets fresh
         * views and its own click listener.
         */
        public View getView(final int position, View convrtview, ViewGroup parent) {
            // result_model is an adapter field overwritten by each getView, so the click handler
            // uses the captured position instead of this field.
            result_model = itemlist.get(position);
            View view = inflate.inflate(R.layout.questio_popup_design, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.question = (TextView) view.findViewById(R.id.question);
            holder.question_ans = (TextView) view.findViewById(R.id.question_ans);
            holder.question_answe_layout = (RelativeLayout) view.findViewById(R.id.question_answe_layout);
            holder.mark_for_review = (TextView) view.findViewById(R.id.mark_for_review);
            holder.question_no = (TextView) view.findViewById(R.id.question_no);
            view.setTag(holder);
            // The row always shows the English question text, whatever language the test is shown
            // in.
            holder.question.setText(Html.fromHtml(result_model.getQUESTION_ENGLISH_1()));
            holder.question_ans.setText(result_model.getAns_radio());
            holder.mark_for_review.setText(result_model.getBookremark());
            holder.question_no.setText(result_model.getQuestionNo());
            Log.e("pos+mark_reviw", position + "=" + result_model.getRead_notattampted() + "=" + result_model.getAttamptedandmarkforreview());
            // The checks run in order and later ones override earlier ones: bookmarked is blue,
            // answered is green, seen is red and unseen is white. Example: read "1", attempted "1"
            // and bookmark "0" gives green.
            if (result_model.getRead_notattampted().equals("0")) {
                holder.question_answe_layout.setBackground(view.getResources().getDrawable(R.color.white_textcolor));
                holder.question.setBackground(view.getResources().getDrawable(R.color.white_textcolor));
            }
            if (result_model.getRead_notattampted().equals("1")) {
                holder.question_answe_layout.setBackground(view.getResources().getDrawable(R.color.red_bg_notattemted));
                holder.question.setBackground(view.getResources().getDrawable(R.color.red_bg_notattemted));
            }
            if (result_model.getAttamptedandmarkforreview().equals("1")) {
                holder.question_answe_layout.setBackground(view.getResources().getDrawable(R.color.green_signup));
                holder.question.setBackground(view.getResources().getDrawable(R.color.green_signup));
            }
            // Here any flag text containing a 1 counts as bookmarked; the grid adapter needs the
            // text to be exactly "1".
            if (holder.mark_for_review.getText().toString().contains("1")) {
                holder.question_answe_layout.setBackground(view.getResources().getDrawable(R.color.blue_voilet));
                holder.question.setBackground(view.getResources().getDrawable(R.color.blue_voilet));
            }
            holder.question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps to the tapped question by its position in the section list. The panel
                    // is closed only while the list is showing.
                    currentpostion = position;
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    if (mright_list.getVisibility() == View.VISIBLE) {
                        question_layout.setVisibility(View.GONE);
                    }
                    setQuestiondetail();
                    radiogroup_workflow();
                    change_spinner_subject();

                }
            });

            return view;
        }

    }

    /**
     * Same data and colour order as the list adapter, but each cell shows only the question number
     * and uses drawables instead of plain colours.
     */
    public class Grid_list_adapter extends BaseAdapter {
        Activity mContext;
        LayoutInflater inflate;
        ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> itemlist = new ArrayList<>();
        com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi result_model;
        String img, categoryid, msgs, results, error;
        UserInfo userInfo;
        ArrayList<String> bookmark_item;

        public Grid_list_adapter(Activity context, ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> list) {
            super();
            this.mContext = context;
            this.itemlist = list;
            inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int position) {
            return itemlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView question_grid, mark_for_review_grid, question_ans;
            RelativeLayout question_answe_layout;
        }


        /**
         * Like the list adapter, each call inflates a new cell and sets its own listener.
         */
        public View getView(final int position, View convrtview, ViewGroup parent) {
            result_model = itemlist.get(position);
            View view = inflate.inflate(R.layout.grid_visual, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.question_grid = (TextView) view.findViewById(R.id.question);
            holder.mark_for_review_grid = (TextView) view.findViewById(R.id.mark_for_review);
            holder.question_ans = (TextView) view.findViewById(R.id.question_ans);
            holder.question_answe_layout = (RelativeLayout) view.findViewById(R.id.question_answe_layout);
            view.setTag(holder);
            holder.question_grid.setText(result_model.getQuestionNo());
            holder.mark_for_review_grid.setText(result_model.getBookremark());
            holder.question_ans.setText(result_model.getAns_radio());

            Log.e("pos+mark_reviw", position + "=" + result_model.getRead_notattampted() + "=" + result_model.getAttamptedandmarkforreview());
            if (result_model.getRead_notattampted().equals("0")) {
                holder.question_grid.setBackground(view.getResources().getDrawable(R.drawable.transparent_olive_button));
            }
            if (result_model.getRead_notattampted().equals("1")) {
                holder.question_grid.setBackground(view.getResources().getDrawable(R.drawable.red_olive));
            }
            if (result_model.getAttamptedandmarkforreview().equals("1")) {
                holder.question_grid.setBackground(view.getResources().getDrawable(R.drawable.button_green_bg_oliv));
            }
            // Exact match: only the flag text "1" turns the cell blue.
            if (holder.mark_for_review_grid.getText().toString().equals("1")) {
                holder.question_grid.setBackground(view.getResources().getDrawable(R.drawable.button_blue_bg_oliv));
            }
            holder.question_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result_model = itemlist.get(position);
                    // The cell position indexes the same section list that setQuestiondetail loads.
                    currentpostion = position;
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    // The panel closes on every tap before the chosen question is shown.
                    question_layout.setVisibility(View.GONE);
                    setQuestiondetail();
                    radiogroup_workflow();

                }
            });

            return view;
        }

    }

    /**
     * Pinch zoom for both diagram images. One matrix drives both, so they always zoom together.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            // Each step is limited to the range 0.1 to 5. Two steps of 1.2 and 1.5 leave the
            // matrix at 1.8 times.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));
            // postScale multiplies the matrix, so the images show the product of the steps.
            // setImageMatrix has a visible effect only when the ImageView's scale type is MATRIX.
            matrix.postScale(mScaleFactor, mScaleFactor);
            dicrcipstion_digram.setImageMatrix(matrix);
            Question_digram.setImageMatrix(matrix);
            return true;
        }
    }

    /**
     * Collects the stored answer of every question off the main thread, then submits through
     * send_queston_ans on the main thread. The progress dialog cannot be cancelled and stays up
     * until the collection ends.
     */
    class AsyncCaller extends AsyncTask<ArrayList<String>, ArrayList<String>, ArrayList<String>> {
        ProgressDialog pdLoading = new ProgressDialog(Speed_Online_test_main_activity_sectinoal.this);

        public AsyncCaller() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("! Your Test is uploading to server . Please don,t press any button .");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... text) {
            // The lists are cleared first, so a second submit replaces the first one's entries
            // instead of adding to them.
            question_ans_id.clear();
            question_no_list.clear();
            // Walks the full question list from db.get_ques_ans, not the section list, by index up
            // to the size of the question_no extra. The db must hold at least that many rows, or
            // list.get throws. Example: a stored id "3" is added as "{answer :3}" and a cleared
            // question as "{answer :0}".
            for (int i = 0; i < QuestionNo.size(); i++) {
                ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> list = db.get_ques_ans();
                items = list.get(i);
                question_ans_id.add("{answer :" + items.getAns_radio_id() + "}");
                question_no_list.add(items.getQuestionNo());
            }
            qustion_ans_list = String.valueOf(question_ans_id);
            qustion_ans_list.replaceAll("\\s+ ", "");
            Log.e("question_ans_id_list", String.valueOf(qustion_ans_list));
            Log.e("question_ans_id", String.valueOf(question_no_list));
            // The returned list reaches only onPostExecute's log; send_queston_ans reads the
            // fields directly.
            return question_no_list;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            super.onPostExecute(result);
            Log.e("resonse====", String.valueOf(result));
            pdLoading.dismiss();
            // Called on the main thread after doInBackground has returned, so the request always
            // sees complete lists.
            send_queston_ans();
        }


    }

    /**
     * Posts the exit request with the hashMap field. On success it returns to the set list screen
     * with the parsed sets; the answers are not sent, and the local questions are deleted.
     */
    public void onlinetest_requestapi() {
        ArrayList<String> packageid = new ArrayList<>();
        ArrayList<String> packagename = new ArrayList<>();
        ArrayList<String> coursename = new ArrayList<>();
        ArrayList<String> setid = new ArrayList<>();
        ArrayList<String> setno = new ArrayList<>();
        ArrayList<String> START = new ArrayList<>();
        ArrayList<String> examcategory = new ArrayList<>();
        ArrayList<String> courseid = new ArrayList<>();
        // Inside this method the local list hides the timertype field; the timer code outside
        // still reads the field.
        ArrayList<String> timertype = new ArrayList<>();
        ArrayList<String> Purchageid = new ArrayList<>();
        ArrayList<String> subjectname = new ArrayList<>();
        ArrayList<String> examdate = new ArrayList<>(), examtime = new ArrayList<>(), lastentry = new ArrayList<>();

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
        new Web_Json(Speed_Online_test_main_activity_sectinoal.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseaboutbsc(result);
            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", result);
                if (result != null) {
                    try {
                        JSONArray jsonarray = new JSONArray(result);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                error = jsonobject.getString("error");
                                if (error.contains("true")) {
                                    msgs = jsonobject.getString("message");
                                    results = jsonobject.getString("result");
                                } else {
                                    msgs = jsonobject.getString("message");
                                    results = jsonobject.getString("result");
                                    packageid.add(jsonobject.getString("packageid"));
                                    packagename.add(jsonobject.getString("packagename"));
                                    coursename.add(jsonobject.getString("coursename"));
                                    setid.add(jsonobject.getString("setid"));
                                    setno.add(jsonobject.getString("setno"));
                                    START.add(jsonobject.getString("START"));
                                    examcategory.add(jsonobject.getString("examcategory"));
                                    courseid.add(jsonobject.getString("courseid"));
                                    timertype.add(jsonobject.getString("timertype"));
                                    Purchageid.add(jsonobject.getString("Purchageid"));
                                    subjectname.add(jsonobject.getString("SubjectName"));
                                    examdate.add(jsonobject.getString("examdate"));
                                    examtime.add(jsonobject.getString("examtime"));
                                    lastentry.add(jsonobject.getString("lastentrytime"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // Same rule as in send_queston_ans: the last error value read decides, and
                        // null counts as failure.
                        if (error == null || error.contains("true")) {
                            new AlertDialog.Builder(Speed_Online_test_main_activity_sectinoal.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            // Deleting the questions and cancelling the timers happen only on
                            // success, so after a failed request the test can go on.
                            db.delet_qus_list();
                            countDownT.cancel();
                            if (countDownT2 != null) countDownT2.cancel();

                            // CLEAR_TOP removes the activities above an existing set screen in the
                            // task, and NO_HISTORY keeps the set screen out of the back stack once
                            // the user leaves it.
                            Intent in = new Intent(Speed_Online_test_main_activity_sectinoal.this, Setwise_test_activity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            in.putExtra("packageid", packageid);
                            in.putExtra("packagename", packagename);
                            in.putExtra("coursename", coursename);
                            in.putExtra("setid", setid);
                            in.putExtra("setno", setno);
                            in.putExtra("START", START);
                            in.putExtra("examcategory", examcategory);
                            in.putExtra("courseid", courseid);
                            in.putExtra("timertype", timertype);
                            in.putExtra("Purchageid", Purchageid);
                            in.putExtra("subjectname", subjectname);
                            in.putExtra("examdate", examdate);
                            in.putExtra("examtime", examtime);
                            in.putExtra("lastentry", lastentry);
                            startActivity(in);
                            finish();
                        }
                    } catch (JSONException e) {

                        new AlertDialog.Builder(Speed_Online_test_main_activity_sectinoal.this)
                                .setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }

                }
            }
        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.studentsetdetail);

    }


    /**
     * Counts down one section and ticks once a second. When it ends it shows the next section and
     * starts a CountDownT2 for it, or submits after the last section.
     */
    public class CountDownT extends CountDownTimer {
        //Constructor
        public CountDownT(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //What to do on finish
        public void onFinish() {
            // This text shows only until the next timer's first tick overwrites the heading.
            toolbar_heading.setText("Time Over!");
            // onCreate left subjectIndex at 1. With sections [A, B, C], the first finish shows B
            // (z = 1), the second shows C (z = 2), and the third finds z = 3, not below 3, and
            // submits.
            int z = subjectIndex;
            subjectIndex++;
            Log.e("z", String.valueOf(z));
            if (z < newList_subject.size()) {
                toolbar_spiner.setText(newList_subject.get(z));
                // The next section's length comes from the db by section name; parseInt throws if
                // it is not a whole number.
                String timer_new = db.get_subject_timer(toolbar_spiner.getText().toString());
                Log.e("timer", timer_new);
                // Composite values are hours and the others minutes: "2" gives 2 * 60 * 60 * 1000
                // = 7,200,000 ms as Composite and 120,000 ms otherwise.
                if (timertype.contains("Composite")) {
                    timer = Integer.parseInt(timer_new) * 60 * 60 * 1000;
                } else {
                    timer = Integer.parseInt(timer_new) * 60 * 1000;
                }
                // Loads the first question of the new subject.
                currentpostion = 0;
                setQuestiondetail();
                radiogroup_workflow();
                // The next section runs on the other timer class, whose own onFinish hands back to
                // this one.
                countDownT2 = new CountDownT2(timer, 1000);
                countDownT2.start();


            } else {
                // After the last section the test is submitted without the confirm dialog.
                new AsyncCaller().execute();
            }
        }

        //What to do when one second is gone down
        public void onTick(long millisUntilFinished) {
            // Splits the time left into hours, minutes and seconds: 3,725,000 ms gives 1, 2 and 5
            // and shows "01:02:05". Integer division rounds each part down.
            long hours = millisUntilFinished / (1000 * 60 * 60);
            long minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
            long secondst = ((millisUntilFinished % (1000 * 60 * 60)) % (1000 * 60) / 1000);
            String diff = String.format("%02d:%02d:%02d", hours, minutes, secondst);
            toolbar_heading.setText(diff);
        }

    }

    /**
     * Same as CountDownT, except that its onFinish starts a new CountDownT, so the two classes
     * alternate from section to section.
     */
    public class CountDownT2 extends CountDownTimer {
        //Constructor
        public CountDownT2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //What to do on finish
        public void onFinish() {
            toolbar_heading.setText("Time Over!");
            int z = subjectIndex;
            subjectIndex++;
            Log.e("z", String.valueOf(z));
            if (z < newList_subject.size()) {

                toolbar_spiner.setText(newList_subject.get(z));
                String timer_new = db.get_subject_timer(toolbar_spiner.getText().toString());
                Log.e("timer", timer_new);
                // Reset before setQuestiondetail, so the first question of the new section loads
                // and the index fits that section's list.
                currentpostion = 0;
                setQuestiondetail();
                radiogroup_workflow();
                if (timertype.contains("Composite")) {
                    timer = Integer.parseInt(timer_new) * 60 * 60 * 1000;
                } else {
                    timer = Integer.parseInt(timer_new) * 60 * 1000;
                }
                countDownT = new CountDownT(timer, 1000);
                countDownT.start();


            } else {
                // The same submit as in CountDownT, reached when the section list runs out on this
                // timer.
                new AsyncCaller().execute();
            }
        }

        //What to do when one second is gone down
        public void onTick(long millisUntilFinished) {
            long hours = millisUntilFinished / (1000 * 60 * 60);
            long minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
            long secondst = ((millisUntilFinished % (1000 * 60 * 60)) % (1000 * 60) / 1000);
            String diff = String.format("%02d:%02d:%02d", hours, minutes, secondst);
            toolbar_heading.setText(diff);
        }

    }

    /**
     * Supplies a drawable for one fixed source name only and returns null for every other source.
     */
    private class ImageGetter implements Html.ImageGetter {

        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            if (source.equals("hughjackman.jpg")) {

                drawable = getResources().getDrawable(R.drawable.bsc_banaer);
                // Bounds are set to the image's own size because the text layout sizes an image by
                // its drawable's bounds.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            }

            return drawable;
        }

    }
}
