/*
 * Runs a timed sectional test screen. It shows one stored question at a time for the current
 * subject section, records answers, bookmarks and seen or attempted flags through DatabaseHelper,
 * and submits every stored answer to the server when the user confirms or the last section's timer
 * ends. The text of toolbar_spiner names the current section and is the key for each section
 * query, currentpostion indexes that section's list, and item holds the question loaded from it.
 * setQuestiondetail must run before radiogroup_workflow and the option, clear and bookmark
 * listeners, because they all read item. Section timers alternate between CountDownT and
 * CountDownT2, while o counts the sections already started.
 */
package com.galbetor.Pracdemia.online_test_view;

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

public class Online_test_main_activity_sectinoal extends AppCompatActivity {
    private ScaleGestureDetector scaleGestureDetector;
    ViewPager viewPager;
    /**
     * Timer for the first section and for each later section that CountDownT2 starts; it holds the
     * most recently created CountDownT, which onDestroy and both success paths cancel.
     */
    CountDownT countDownT;
    /**
     * Stays null until the first section's timer ends, which is why every cancel call on it is
     * guarded by a null check.
     */
    CountDownT2 countDownT2;
    ImageButton button_back;
    UserInfo userInfo;
    TextView toolbar_heading;
    TextView Exiclescore_text;
    LinearLayout dashboard_searchbar_layout;
    ImageButton search_bn;
    ImageButton search_cancel;
    View viewdivider;
    Toolbar toolbar;
    String qustion_ans_list;
    String subject_id;
    TextView question;
    TextView question_no;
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
    RadioGroup radiogroup_ans;
    Button pre_bn;
    TextView text;
    Button next_bn;
    TextView button_logo_header;
    /**
     * Hidden in setGUI, yet its selected entry is what setQuestiondetail checks for the English
     * Language section; change_spinner_subject keeps its selection in step with toolbar_spiner.
     */
    Spinner spsubjectname;
    String str_subjectname;
    String Excilescore;
    TextView discription_bn;
    TextView question_description;
    TextView description;
    TextView tv_main;
    ImageButton button_dropdown;
    DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle mActionBarDrawerToggle;
    /**
     * Its text is the current section name. It is passed to db.get_ques_ans_sectinoal and
     * db.get_subject_timer, so changing it switches the section that every later question query
     * reads.
     */
    TextView toolbar_spiner;
    ListView mright_list;
    ArrayAdapter mRightadapter;
    /**
     * Created in setGUI. Answer, flag and bookmark changes are written through it at once, and the
     * screen reads questions back from it on each load instead of keeping its own copy.
     */
    DatabaseHelper db;
    ImageButton book_mark;
    ArrayList<String> bookmark_list;
    /**
     * Text copy of the current question's bookmark value, "0" or "1". The book_mark listener reads
     * it as the toggle state, and setQuestiondetail refreshes it from item on each load.
     */
    TextView bookmark_value;
    TextView wrong_markes;
    TextView rightmarkes;
    Button btn_clear;
    ImageButton translate_button;
    ImageView dicrcipstion_digram;
    ImageView Question_digram;
    Button list_bn;
    Button grid_bn;
    GridView drop_question_gridView;
    RelativeLayout question_layout;
    int width;
    /**
     * Shared by both diagram views and never reset, so successive pinch steps multiply into one
     * running scale for the whole screen.
     */
    private Matrix matrix = new Matrix();
    /**
     * Read from the intent. Only its size is used below, as the number of stored answers
     * AsyncCaller collects for submission.
     */
    ArrayList<String> QuestionNo;
    ArrayList<String> SetNo;
    ArrayList<String> questionbankid;
    ArrayList<String> DiractionQuestionTextEnglish;
    ArrayList<String> DiractionQuestionTextHindi1;
    ArrayList<String> IS_QST_TYPE_DIRCTION;
    ArrayList<String> totalquestion;
    ProgressDialog pDialog;
    ArrayList<String> op1;
    ArrayList<String> op2;
    ArrayList<String> op3;
    ArrayList<String> op4;
    ArrayList<String> op5;
    ArrayList<String> op6;
    ArrayList<String> op7;
    /**
     * Section names in the order they run, taken from the intent. Its first entry is read in
     * onCreate, so an empty list fails there, and entry o is the next section a timer end starts.
     */
    ArrayList<String> newList_subject;
    ArrayList<String> subjectid;
    ArrayList<String> subjectName;
    ArrayList<String> QUESTION_ENGLISH_1;
    ArrayList<String> QUESTION_HINDI_1;
    ArrayList<String> question_list_english;
    ArrayList<String> question_list_answer;
    ArrayList<String> ENGLISH_OPT_2;
    ArrayList<String> HINDI_OPT_2;
    ArrayList<String> ID_IDENTITY;
    ArrayList<online_test_quest_ans_model_enbglish_hindi> question_list_english_attemt1;
    /**
     * Index into the list db.get_ques_ans_sectinoal returns for the current section. Previous and
     * next, the list rows and the grid cells set it, and each timer end resets it to 0 before
     * loading a new section.
     */
    int currentpostion = 0;
    int milliSecondsforhours = 0;
    int milliSecondsformin = 0;
    int milliSecondsfoursecond = 0;
    Questio_pop_list_adapter adapter;
    ArrayList<online_test_quest_ans_model_enbglish_hindi> arrayQusetion_list;
    ArrayList<online_test_quest_ans_model_enbglish_hindi> marrayQuestion_list;
    /**
     * Length in milliseconds of the countdown about to start; onCreate sets it from the intent and
     * each timer end sets it from the database.
     */
    int timer;
    /**
     * Intent value; a value containing "Composite" makes the timer ends read each later section
     * length as hours instead of minutes.
     */
    String timertype;
    /**
     * Intent value with the first section's length, parsed in onCreate as a whole number of
     * minutes.
     */
    String hour;
    ArrayList<String> houre;
    ArrayList<String> enop1;
    ArrayList<String> enop2;
    ArrayList<String> enop3;
    ArrayList<String> enop4;
    ArrayList<String> enop5;
    ArrayList<String> enop6;
    ArrayList<String> enop7;
    ArrayList<String> hiop1;
    ArrayList<String> hiop2;
    ArrayList<String> hiop3;
    ArrayList<String> hiop4;
    ArrayList<String> hiop5;
    ArrayList<String> hiop6;
    ArrayList<String> hiop7;

    /**
     * AsyncCaller clears these two lists and fills them again on each submission, so a second
     * submission sends each answer once.
     */
    ArrayList<String> question_ans_id = new ArrayList<String>();
    ArrayList<String> question_no_list = new ArrayList<String>();
    online_test_quest_ans_model_enbglish_hindi online_test_quest_ans_model_enbglish_hindi = new online_test_quest_ans_model_enbglish_hindi();
    online_test_quest_ans_model_enbglish_hindi items;
    /**
     * Question on screen. It is assigned only in setQuestiondetail and read by the radio, clear
     * and bookmark listeners, so those listeners need setQuestiondetail to have run at least once.
     */
    online_test_quest_ans_model_enbglish_hindi item;
    ArrayList<online_test_quest_ans_model_enbglish_hindi> que_ans_list;
    int i;

    /**
     * Summary values taken from the last non-error element of the result response;
     * send_queston_ans fills them and passes them on to the result screen.
     */
    String Rank;
    String Score;
    String quickAccuracy;
    String HighestScore;
    String url;
    String results;
    /**
     * Shared by both server parsers and never reset between calls, so a value from an earlier
     * response remains when a later response has no readable error key.
     */
    String error;
    String msgs;

    int m = 0;
    // index of the next subject section to start
    int o = 0;

    /**
     * Either "Hindi" or any other value, which setQuestiondetail treats as English. The translate
     * button toggles it, and an English Language section forces it back to "English".
     */
    String str_language_type;
    ArrayList<String> mRightItems = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_test_main_sectinoal);
        // setGUI binds the views and creates db, so it must come before any listener or query
        // below; nothing above it touches a view.
        setGUI();
        pop_up_list();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;

        // Pinches reach the detector through onTouchEvent and then scale both diagram images
        // through ScaleListener.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());

        //----------------------back button--------------------------------
        button_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Online_test_main_activity_sectinoal.this.onBackPressed();

            }
        });

        toolbar_with_cat_and_cart_count();
        // The question list and section order arrive from the launching screen as serializable
        // lists and are cast without a check.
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
        // Reads the first section name; an empty section list throws IndexOutOfBoundsException
        // here before any question loads.
        str_subjectname = newList_subject.get(0);
        Log.e("timertype", String.valueOf(timertype));
        Log.e("QuestionNo", String.valueOf(QuestionNo));
        Log.e("question data", userInfo.getQuestion_english());
        // The hidden spinner lists the same names in the same order as newList_subject, so a
        // spinner position equals a section index.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Online_test_main_activity_sectinoal.this, android.R.layout.simple_spinner_dropdown_item, newList_subject);
        spsubjectname.setAdapter(adapter);

        // Both branches read the value as minutes for the first section. Example: hour "30" gives
        // 30 * 60 * 1000 = 1,800,000 ms. A value that is not a whole number makes parseInt throw
        // NumberFormatException.
        if (timertype.contains("Composite")) {
            timer = Integer.parseInt(hour) * 60 * 1000;
        } else {
            timer = Integer.parseInt(hour) * 60 * 1000;
        }
        // Shows section 0 and advances o to 1, so the first timer end moves on to section 1.
        // setQuestiondetail reads this text for its query, so it must be set first.
        toolbar_spiner.setText(newList_subject.get(o++));
        setQuestiondetail();
        // radiogroup_workflow also runs at the end of setQuestiondetail; this call restores the
        // saved choice once more for the first question.
        radiogroup_workflow();
        // The countdown starts only after the first question is on screen; its first tick replaces
        // the header text that toolbar_with_cat_and_cart_count set.
        countDownT = new CountDownT(timer, 1000);
        countDownT.start();

        que_ans_list = new ArrayList<online_test_quest_ans_model_enbglish_hindi>();
        DiractionQuestionTextEnglish = new ArrayList<String>();
        // Toggles the direction text between shown and gone and relabels the button to the action
        // the next tap takes.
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
        // Moves back within the current section only. At index 0 nothing is reloaded, while the
        // hide checks below still run on the options already shown.
        pre_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentpostion > 0) {
                    currentpostion--;
                    setQuestiondetail();
                    change_spinner_subject();

                }
                // These checks repeat hiding that loading has already done. They compare the
                // displayed text without trimming, so only text that is exactly "0" is hidden
                // here.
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

        // Opens the grid of the current section's questions or closes the panel. The grid is
        // rebuilt from the database on each opening, so its colours show the latest stored flags.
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
                // The section list is read again on each tap, so the upper bound follows the
                // database. Example: a section of 20 questions has a last index of 19, and a tap
                // at 19 loads nothing. An empty section gives a bound of -1, and no move happens.
                arrayQusetion_list = db.get_ques_ans_sectinoal(toolbar_spiner.getText().toString());
                if (currentpostion < arrayQusetion_list.size() - 1) {
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    currentpostion++;
                    setQuestiondetail();
                    change_spinner_subject();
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
        translate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than "Hindi" counts as English, so the first tap from any other
                // value switches to Hindi, and the second switches back to English.
                if (str_language_type.equals("Hindi")) {
                    str_language_type = "English";
                    // For an English Language section setQuestiondetail sets the language back to
                    // English and hides this button, so the toggle has no lasting effect there.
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

                // Submission starts only after the user confirms; the negative button closes the
                // dialog and leaves the test running.
                new AlertDialog.Builder(Online_test_main_activity_sectinoal.this)
                        .setTitle("")
                        .setMessage("Are you Sure you want to Submit your Test .")
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })

                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // AsyncCaller gathers the stored answers off the UI thread and
                                // then calls send_queston_ans.
                                new AsyncCaller().execute();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
        // The list and the grid share one panel; each button hides the other view before building
        // and showing its own.
        list_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
        // Fires when the user picks an option and also when radiogroup_workflow checks the stored
        // option, so loading an answered question writes its answer back. The text saved is the
        // option's displayed text in the current language, and the id saved is the option's
        // position.
        radiogroup_ans.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Options 1 to 5 write only while their button is checked.
                if (checkedId == R.id.obtion_1) {
                    if (obtion_1.isChecked() == true) {
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_1", obtion_1.getText().toString());
                        // updateAns stores the option text, updateAnsid stores the position that
                        // radiogroup_workflow later compares with, and the flag "1" marks the
                        // question as attempted for the list and grid colours.
                        db.updateAns(item.getQuestionNo(), obtion_1.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "1");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    }
                } else if (checkedId == R.id.obtion_2) {
                    if (obtion_2.isChecked() == true) {
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_2", obtion_2.getText().toString());
                        db.updateAns(item.getQuestionNo(), obtion_2.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "2");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    }
                } else if (checkedId == R.id.obtion_3) {
                    if (obtion_3.isChecked() == true) {
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_3", obtion_3.getText().toString());
                        db.updateAns(item.getQuestionNo(), obtion_3.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "3");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    }
                } else if (checkedId == R.id.obtion_4) {
                    if (obtion_4.isChecked() == true) {
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_4", obtion_4.getText().toString());
                        db.updateAns(item.getQuestionNo(), obtion_4.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "4");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    }
                } else if (checkedId == R.id.obtion_5) {
                    if (obtion_5.isChecked() == true) {
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_5", obtion_5.getText().toString());
                        db.updateAns(item.getQuestionNo(), obtion_5.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "5");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    }
                } else if (checkedId == R.id.obtion_6) {
                    // Options 6 to 8 store answer and id without the isChecked guard. Options 6
                    // and 7 also set the attempted flag; option 8 does not, so its choice does not
                    // turn the list entry green.
                    Log.e("getQuestionNo", item.getQuestionNo());
                    Log.e("obtion_6", obtion_6.getText().toString());
                    db.updateAns(item.getQuestionNo(), obtion_6.getText().toString());
                    db.updateAnsid(item.getQuestionNo(), "6");
                    db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                } else if (checkedId == R.id.obtion_7) {
                    Log.e("getQuestionNo", item.getQuestionNo());
                    Log.e("obtion_7", obtion_7.getText().toString());
                    db.updateAns(item.getQuestionNo(), obtion_7.getText().toString());
                    db.updateAnsid(item.getQuestionNo(), "7");
                    db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                } else if (checkedId == R.id.obtion_8) {
                    Log.e("getQuestionNo", item.getQuestionNo());
                    Log.e("obtion_8", obtion_8.getText().toString());
                    db.updateAns(item.getQuestionNo(), obtion_8.getText().toString());
                    db.updateAnsid(item.getQuestionNo(), "8");
                }
            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearCheck calls the group listener with -1, which matches no branch. The
                // writes below are what reset the stored answer. "0" is the unanswered value for
                // answer text and answer id, and it also resets the attempted flag.
                radiogroup_ans.clearCheck();
                // The question number comes from item, so the clear applies to whichever question
                // setQuestiondetail loaded last.
                db.updateAns(item.getQuestionNo(), "0");
                db.updateAnsid(item.getQuestionNo(), "0");
                db.attamptedandmarkforreview(item.getQuestionNo(), "0");
            }
        });

        // Toggles the bookmark of the question on screen. The TextView value is changed along with
        // the database, so the next tap sees the new state without reloading the question.
        book_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String book_mark_value = bookmark_value.getText().toString();
                // Only "0" counts as unmarked; any other stored text is treated as marked, and the
                // tap clears it.
                if (book_mark_value.equals("0")) {
                    db.updateboookmarke(String.valueOf(item.getQuestionNo()), "1");
                    book_mark.setImageResource(R.drawable.bookmark_selected);
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    Log.e("book_mark_value", String.valueOf(bookmark_value.getText().toString()));
                    Toast.makeText(Online_test_main_activity_sectinoal .this, "Marked for Review", Toast.LENGTH_SHORT).show();
                    bookmark_value.setText("1");
                } else if (!book_mark_value.equals("0")) {
                    book_mark.setImageResource(R.drawable.bookmark);
                    db.updateboookmarke(String.valueOf(item.getQuestionNo()), "0");
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    Log.e("book_mark_value", String.valueOf(bookmark_value.getText().toString()));
                    Toast.makeText(Online_test_main_activity_sectinoal .this, "Unmarked Review", Toast.LENGTH_SHORT).show();
                    bookmark_value.setText("0");
                }

            }
        });


    }

    /**
     * Only touches that no child view consumes reach this method; returning true claims all of
     * them after the scale detector has seen them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Loads the question at currentpostion of the current section into item, marks it as seen, and
     * fills the direction, question, options, marks and bookmark views in the current language. It
     * throws when the section is empty or currentpostion is past its end, so callers keep the
     * index inside the section list. At the end it shows the direction button only for a direction
     * text longer than 10 characters.
     */
    private void setQuestiondetail() {

        // Clears the group's last choice, so that any option of this question can be chosen.
        radiogroup_ans.clearCheck();
        // Options hidden for an earlier question are shown again; the checks below hide the
        // options this question does not have.
        obtion_1.setVisibility(View.VISIBLE);
        obtion_2.setVisibility(View.VISIBLE);
        obtion_3.setVisibility(View.VISIBLE);
        obtion_4.setVisibility(View.VISIBLE);
        obtion_5.setVisibility(View.VISIBLE);
        obtion_6.setVisibility(View.VISIBLE);
        obtion_7.setVisibility(View.VISIBLE);
        // The section list is queried afresh on each load and indexed directly; an index past its
        // end throws IndexOutOfBoundsException.
        item = db.get_ques_ans_sectinoal(toolbar_spiner.getText().toString()).get(currentpostion);
        // Sets the seen flag to "1", which the list and grid show as red until an attempted flag
        // or a bookmark overrides the colour.
        db.read_notattampted(item.getQuestionNo(), "1");

        // An English Language section is always shown in English, and the translate button is
        // hidden for it; every other section keeps the chosen language.
        if (spsubjectname.getSelectedItem().toString().equals("English Language")) {
            str_language_type = "English";
            translate_button.setVisibility(View.GONE);
        } else {
            translate_button.setVisibility(View.VISIBLE);
        }

        // Hindi text is drawn with a font loaded from the app assets; the asset is loaded again on
        // every call and applied to the direction, question and seven options.
        if (str_language_type.equals("Hindi")) {
            Typeface mFont = Typeface.createFromAsset(getAssets(), "Kruti Dev 025 Regular.ttf");
            question_description.setTypeface(mFont);
            question.setTypeface(mFont);
            obtion_1.setTypeface(mFont);
            obtion_2.setTypeface(mFont);
            obtion_3.setTypeface(mFont);
            obtion_4.setTypeface(mFont);
            obtion_5.setTypeface(mFont);
            obtion_6.setTypeface(mFont);
            obtion_7.setTypeface(mFont);

            String item_discription = item.getDiractionQuestionTextHindi1();
            // The first pattern becomes a font tag, then every semicolon followed by a double
            // quote becomes a single quote anywhere in the string, visible text included. Example:
            // <span style="font-family:Arial;font-size:10pt;font-weight:bold;"> turns into <span
            // style="font-family:Arial;font-size:10pt;font-weight:bold'>, which the bold pattern
            // two steps on matches.
            item_discription = item_discription.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            // Closing tags are rewritten before the remaining opening patterns, so each opening
            // span replaced later already has a matching closing font tag.
            item_discription = item_discription.replace("</span>", "</font>");
            // These exact patterns end in '>, so they can only match after the quote step above; a
            // span in any other form stays a span tag.
            item_discription = item_discription.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_discription = item_discription.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            // Html.fromHtml hands the source of every img tag to a URLImageParser bound to the
            // view that will show this text.
            Spanned spanned_item_discription = Html.fromHtml(item_discription, new URLImageParser(question_description, Online_test_main_activity_sectinoal.this), null);
            question_description.setText(spanned_item_discription);
            Log.e("item_discription", String.valueOf(item_discription));

            String item_question = item.getQUESTION_HINDI_1();
            item_question = item_question.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            item_question = item_question.replace("</span>", "</font>");
            item_question = item_question.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_question = item_question.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            Log.e("item_question_hindi_", String.valueOf(item_question));
            Spanned spanned_item_question = Html.fromHtml(item_question, new URLImageParser(question, Online_test_main_activity_sectinoal.this), null);
            question.setText(spanned_item_question);

            // The question number also goes through Html.fromHtml, so any markup or entities in it
            // are converted before display.
            question_no.setText(Html.fromHtml(item.getQuestionNo()));

            // Each option repeats the rewriting used for the question. The hiding checks below
            // treat a displayed text of "0" as an option the question does not use.
            String item_obtion_1 = item.getHiop1();
            Log.e("item_obtion_1", item_obtion_1);
            item_obtion_1 = item_obtion_1.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            item_obtion_1 = item_obtion_1.replace("</span>", "</font>");
            item_obtion_1 = item_obtion_1.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_1 = item_obtion_1.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            Log.e("item_obtion_1_hindi_", item_obtion_1);

            String item_obtion_2 = item.getHiop2();
            Log.e("item_obtion_2", item_obtion_2);
            item_obtion_2 = item_obtion_2.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            item_obtion_2 = item_obtion_2.replace("</span>", "</font>");
            item_obtion_2 = item_obtion_2.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_2 = item_obtion_2.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_2_hindi_", item_obtion_2);

            String item_obtion_3 = item.getHiop3();
            Log.e("item_obtion_3", item_obtion_3);
            item_obtion_3 = item_obtion_3.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            item_obtion_3 = item_obtion_3.replace("</span>", "</font>");
            item_obtion_3 = item_obtion_3.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_3 = item_obtion_3.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_3_hindi_", item_obtion_3);

            String item_obtion_4 = item.getHiop4();
            Log.e("item_obtion_4", item_obtion_4);
            item_obtion_4 = item_obtion_4.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            item_obtion_4 = item_obtion_4.replace("</span>", "</font>");
            item_obtion_4 = item_obtion_4.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            item_obtion_4 = item_obtion_4.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_4_hindi_", item_obtion_4);

            String item_obtion_5 = item.getHiop5();
            Log.e("item_obtion_5", item_obtion_5);
            item_obtion_5 = item_obtion_5.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            item_obtion_5 = item_obtion_5.replace("</span>", "</font>");
            // Options 5 to 7 apply the same patterns in a different order; no pattern produces
            // text that another one matches, so the order gives the same result.
            item_obtion_5 = item_obtion_5.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_5_hindi_", item_obtion_5);

            String item_obtion_6 = item.getHiop6();
            Log.e("item_obtion_6", item_obtion_6);
            item_obtion_6 = item_obtion_6.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            item_obtion_6 = item_obtion_6.replace("</span>", "</font>");
            item_obtion_6 = item_obtion_6.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_6_hindi_", item_obtion_6);

            String item_obtion_7 = item.getHiop7();
            Log.e("item_obtion_7", item_obtion_7);
            item_obtion_7 = item_obtion_7.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            item_obtion_7 = item_obtion_7.replace("</span>", "</font>");
            item_obtion_7 = item_obtion_7.replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_7_hindi_", item_obtion_7);

            // Spans for all seven options are built before any option text is set.
            Spanned hindi_sp1 = Html.fromHtml(item_obtion_1, new URLImageParser(obtion_1, Online_test_main_activity_sectinoal.this), null);
            Spanned hindi_sp2 = Html.fromHtml(item_obtion_2, new URLImageParser(obtion_2, Online_test_main_activity_sectinoal.this), null);
            Spanned hindi_sp3 = Html.fromHtml(item_obtion_3, new URLImageParser(obtion_3, Online_test_main_activity_sectinoal.this), null);
            Spanned hindi_sp4 = Html.fromHtml(item_obtion_4, new URLImageParser(obtion_4, Online_test_main_activity_sectinoal.this), null);
            Spanned hindi_sp5 = Html.fromHtml(item_obtion_5, new URLImageParser(obtion_5, Online_test_main_activity_sectinoal.this), null);
            Spanned hindi_sp6 = Html.fromHtml(item_obtion_6, new URLImageParser(obtion_6, Online_test_main_activity_sectinoal.this), null);
            Spanned hindi_sp7 = Html.fromHtml(item_obtion_7, new URLImageParser(obtion_7, Online_test_main_activity_sectinoal.this), null);
            obtion_1.setText(hindi_sp1);
            obtion_2.setText(hindi_sp2);
            obtion_3.setText(hindi_sp3);
            obtion_4.setText(hindi_sp4);
            obtion_5.setText(hindi_sp5);
            obtion_6.setText(hindi_sp6);
            obtion_7.setText(hindi_sp7);

            // Each option is checked on its own, so every option whose text is "0" is hidden.
            if (obtion_1.getText().toString().trim().equals("0")) {
                obtion_1.setVisibility(View.GONE);
            }
            if (obtion_2.getText().toString().trim().equals("0")) {
                obtion_2.setVisibility(View.GONE);
            }
            if (obtion_3.getText().toString().trim().equals("0")) {
                obtion_3.setVisibility(View.GONE);
            }
            if (obtion_4.getText().toString().trim().equals("0")) {
                obtion_4.setVisibility(View.GONE);
            }
            if (obtion_5.getText().toString().trim().equals("0")) {
                Log.e("this is the obtion 5", obtion_5.getText().toString().trim());
                obtion_5.setVisibility(View.GONE);
            }
            if (obtion_6.getText().toString().trim().equals("0")) {
                obtion_6.setVisibility(View.GONE);
            }
            if (obtion_7.getText().toString().trim().equals("0")) {
                obtion_7.setVisibility(View.GONE);
            }

            // This runs after the option texts are set, because options are hidden by the
            // displayed option text.
            radiogroup_workflow();
            // Right and wrong marks and the bookmark value come from item, so they follow the
            // question on screen.
            rightmarkes.setText(Html.fromHtml(item.getRightAttpMarks()));
            wrong_markes.setText(Html.fromHtml(item.getWrongAttpMarks()));
            bookmark_value.setText(Html.fromHtml(item.getBookremark()));
            Exiclescore_text.setText(Excilescore);
            item.getBookremark();
            // The icon follows the stored value: "0" gives the plain icon and any other value the
            // selected one.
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

            // English texts get the same span rewriting plus one more step. Every semicolon
            // inside a tag turns into a space, so the later patterns are written with spaces
            // between style properties.
            Typeface normalFont = Typeface.DEFAULT;
            // The default typeface undoes the Hindi font that an earlier call may have set on the
            // same views.
            question_description.setTypeface(normalFont);
            question.setTypeface(normalFont);
            obtion_1.setTypeface(normalFont);
            obtion_2.setTypeface(normalFont);
            obtion_3.setTypeface(normalFont);
            obtion_4.setTypeface(normalFont);
            obtion_5.setTypeface(normalFont);
            obtion_6.setTypeface(normalFont);
            obtion_7.setTypeface(normalFont);

            // The direction and question texts get the full rewrite below, ending with the
            // piece-by-piece step; the options get only the exact patterns.
            String english_item_question_description = item.getDiractionQuestionTextEnglish();
            String english_item_question = item.getQUESTION_ENGLISH_1();
            String english_item_obtion_1 = item.getEnop1();
            String english_item_obtion_2 = item.getEnop2();
            String english_item_obtion_3 = item.getEnop3();
            String english_item_obtion_4 = item.getEnop4();
            String english_item_obtion_5 = item.getEnop5();
            String english_item_obtion_6 = item.getEnop6();
            String english_item_obtion_7 = item.getEnop7();

            Log.e("getDiractionQuestionTextEnglish()", item.getDiractionQuestionTextEnglish());
            Log.e("getQUESTION_ENGLISH_1()", item.getQUESTION_ENGLISH_1());
            // As in the Hindi branch, the first pattern is replaced first and each semicolon
            // followed by a double quote becomes a single quote before the semicolon step runs.
            english_item_question_description = english_item_question_description.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            // Example: <span
            // style="font-family:Arial;font-size:10pt;text-decoration:underline;font-weight:bold;">
            // first has its final ;" turned into ', then loses its semicolons. That gives <span
            // style="font-family:Arial font-size:10pt text-decoration:underline
            // font-weight:bold'>, which the last pattern of this block matches. Semicolons in the
            // visible text stay.
            english_item_question_description = english_item_question_description.replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>");
            english_item_question_description = english_item_question_description.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_question_description = english_item_question_description.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            // This spaced pattern matches an overline bold span once its final semicolon and quote
            // became a single quote and its other semicolons became spaces.
            english_item_question_description = english_item_question_description.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:overline font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            // Any span left after the exact patterns is rewritten piece by piece. "<span" becomes
            // "<font", the Arial style start becomes face='arial.ttf', and font-size:10pt becomes
            // the size and color attributes. Example: <span style="font-family:Arial
            // font-size:10pt font-style:italic'> ends as <font face='arial.ttf' size='12'
            // color='#337744' font-style:italic'>. Words that contain the letters "span" are left
            // as they are.
            english_item_question_description = english_item_question_description.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span", "<font").replace("style=\"font-family:Arial", "face='arial.ttf'").replace("font-size:10pt", "size='12' color='#337744'");
            Log.e("getDiractionQuestionTextEnglish", String.valueOf(item.getDiractionQuestionTextEnglish()));
            Log.e("getDiractionQuestionTextEnglish_", String.valueOf(english_item_question_description));

            // The question text goes through the same steps as the direction text, in the same
            // order, ending with the same rewrite of any span left over.
            english_item_question = english_item_question.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            english_item_question = english_item_question.replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>");
            english_item_question = english_item_question.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_question = english_item_question.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_question = english_item_question.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_question = english_item_question.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span", "<font").replace("style=\"font-family:Arial", "face='arial.ttf'").replace("font-size:10pt", "size='12' color='#337744'");
            Log.e("getQUESTION_ENGLISH_1", String.valueOf(item.getQUESTION_ENGLISH_1()));
            Log.e("getQUESTION_ENGLISH_1_", String.valueOf(english_item_question));

            // Option texts skip the piece-by-piece rewrite, so a span that none of these exact
            // patterns matches reaches Html.fromHtml unchanged.
            english_item_obtion_1 = english_item_obtion_1.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            english_item_obtion_1 = english_item_obtion_1.replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>");
            english_item_obtion_1 = english_item_obtion_1.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_1 = english_item_obtion_1.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_1 = english_item_obtion_1.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_1 = english_item_obtion_1.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            // Option 2 is rewritten into a separate variable; the value used for its span later is
            // english_item_obtion_2_1.
            String english_item_obtion_2_1 = english_item_obtion_2.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            english_item_obtion_2_1 = english_item_obtion_2_1.replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>");
            english_item_obtion_2_1 = english_item_obtion_2_1.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_2_1 = english_item_obtion_2_1.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_2_1 = english_item_obtion_2_1.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_2_1 = english_item_obtion_2_1.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_3 = english_item_obtion_3.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            english_item_obtion_3 = english_item_obtion_3.replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>");
            english_item_obtion_3 = english_item_obtion_3.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_3 = english_item_obtion_3.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_3 = english_item_obtion_3.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_3 = english_item_obtion_3.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            english_item_obtion_4 = english_item_obtion_4.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            english_item_obtion_4 = english_item_obtion_4.replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>");
            english_item_obtion_4 = english_item_obtion_4.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_4 = english_item_obtion_4.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_4 = english_item_obtion_4.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_4 = english_item_obtion_4.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            english_item_obtion_5 = english_item_obtion_5.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            english_item_obtion_5 = english_item_obtion_5.replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>");
            english_item_obtion_5 = english_item_obtion_5.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_5 = english_item_obtion_5.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_5 = english_item_obtion_5.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_5 = english_item_obtion_5.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            english_item_obtion_6 = english_item_obtion_6.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            english_item_obtion_6 = english_item_obtion_6.replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>");
            english_item_obtion_6 = english_item_obtion_6.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_6 = english_item_obtion_6.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_6 = english_item_obtion_6.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_6 = english_item_obtion_6.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            english_item_obtion_7 = english_item_obtion_7.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"", "'");
            english_item_obtion_7 = english_item_obtion_7.replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>");
            english_item_obtion_7 = english_item_obtion_7.replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_7 = english_item_obtion_7.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_7 = english_item_obtion_7.replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            english_item_obtion_7 = english_item_obtion_7.replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            // Each Spanned is built with a URLImageParser bound to the view that will show it, so
            // images in the text are fetched for that view.
            Spanned spanned_english_item_question_description = Html.fromHtml(english_item_question_description, new URLImageParser(question_description, Online_test_main_activity_sectinoal.this), null);
            Spanned spanned_english_item_question = Html.fromHtml(english_item_question, new URLImageParser(question, Online_test_main_activity_sectinoal.this), null);

            Spanned english_sp1 = Html.fromHtml(english_item_obtion_1, new URLImageParser(obtion_1, Online_test_main_activity_sectinoal.this), null);
            Spanned english_sp2 = Html.fromHtml(english_item_obtion_2_1, new URLImageParser(obtion_2, Online_test_main_activity_sectinoal.this), null);
            Spanned english_sp3 = Html.fromHtml(english_item_obtion_3, new URLImageParser(obtion_3, Online_test_main_activity_sectinoal.this), null);
            Spanned english_sp4 = Html.fromHtml(english_item_obtion_4, new URLImageParser(obtion_4, Online_test_main_activity_sectinoal.this), null);
            Spanned english_sp5 = Html.fromHtml(english_item_obtion_5, new URLImageParser(obtion_5, Online_test_main_activity_sectinoal.this), null);

            Spanned english_sp6 = Html.fromHtml(english_item_obtion_6, new URLImageParser(obtion_6, Online_test_main_activity_sectinoal.this), null);
            Spanned english_sp7 = Html.fromHtml(english_item_obtion_7, new URLImageParser(obtion_7, Online_test_main_activity_sectinoal.this), null);
            question_description.setText(spanned_english_item_question_description);
            question.setText(spanned_english_item_question);
            question_no.setText(Html.fromHtml(item.getQuestionNo()));
            obtion_1.setText(english_sp1);
            obtion_2.setText(english_sp2);
            obtion_3.setText(english_sp3);
            obtion_4.setText(english_sp4);
            obtion_5.setText(english_sp5);
            obtion_6.setText(english_sp6);
            obtion_7.setText(english_sp7);

            // In this branch options are hidden only by radiogroup_workflow, which compares the
            // displayed text with "0" without trimming.
            radiogroup_workflow();
            rightmarkes.setText(Html.fromHtml(item.getRightAttpMarks()));
            wrong_markes.setText(Html.fromHtml(item.getWrongAttpMarks()));
            bookmark_value.setText(Html.fromHtml(item.getBookremark()));
            Exiclescore_text.setText(Excilescore);
            item.getBookremark();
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

        /// ------question description view button--------------------
        Log.e("question_description", String.valueOf(question_description.getText().toString()));
        Log.e("question_description_len", String.valueOf(question_description.getText().toString().length()));

        // Example: a direction text of 10 characters or fewer hides the button, while 11 shows it.
        // The direction view itself keeps whatever visibility the button last gave it.
        if (question_description.getText().toString().length() > 10) {
            discription_bn.setVisibility(View.VISIBLE);
        } else {
            discription_bn.setVisibility(View.GONE);
        }

    }

    /**
     * This selects the spinner entry whose text equals toolbar_spiner. The first match wins, and
     * with no match the selection stays where it was. Most callers run it after setQuestiondetail,
     * so the English Language check there sees the selection from before this call; the timers run
     * it before.
     */
    public void change_spinner_subject() {
        String subject_name = toolbar_spiner.getText().toString();
        // Example: with sections A, B and C and toolbar text B, the loop stops at j = 1 and
        // selects spinner position 1.
        for (int j = 0; j < newList_subject.size(); j++) {
            Log.e("subject_name", String.valueOf(subject_name));
            Log.e("newList_subject", String.valueOf(newList_subject.get(j)));
            if (subject_name.equals(newList_subject.get(j))) {
                // sub_postion keeps the last matched position and is not reset when a later call
                // finds no match.
                sub_postion = j;
                Log.e("sub_postion", String.valueOf(sub_postion));
                spsubjectname.setSelection(sub_postion);
                break;
            }
        }
    }

    public void pop_up_list() {
    }

    public void radio_button_click1() {
        if (obtion_1.isChecked()) {
            obtion_1.setChecked(false);

        }

    }

    /**
     * This restores the radio state from the stored answer. An option is checked when its
     * position equals item.getAns_radio_id(), so the answer shows in either language, and every
     * other option is unchecked. A cleared answer ("0") checks nothing. Every option reading "0"
     * is hidden, and options 8 to 10 are always hidden at the end.
     */
    public void radiogroup_workflow() {
        // These checks use the untrimmed displayed text, so they hide only options whose text is
        // exactly "0".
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

        // Calling equals on the literal keeps a null stored id from throwing; a null id checks no
        // option.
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
        // Option 8 can be checked from a stored id "8" although it is hidden below, so the group
        // can hold a choice the user cannot see.
        if ("8".equals(item.getAns_radio_id())) {
            obtion_8.isChecked();
            obtion_8.setChecked(true);
        } else {
            obtion_8.setChecked(false);
        }
        // Only options 1 to 7 get their text from setQuestiondetail; options 8 to 10 are hidden on
        // every call.
        obtion_8.setVisibility(View.GONE);
        obtion_9.setVisibility(View.GONE);
        obtion_10.setVisibility(View.GONE);

    }

    /**
     * Binds the views that the listeners and loaders use and creates the UserInfo and
     * DatabaseHelper instances; every other method depends on it having run.
     */
    private void setGUI() {
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        Exiclescore_text = (TextView) findViewById(R.id.Exiclescore_text);
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        viewdivider = (View) findViewById(R.id.viewdivider);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        question_description = (TextView) findViewById(R.id.question_description);
        pre_bn = (Button) findViewById(R.id.pre_bn);
        text = (TextView) findViewById(R.id.text);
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
        toolbar_spiner = (TextView) findViewById(R.id.toolbar_spiner);

        // The database helper is created here, so setGUI must run before setQuestiondetail, the
        // timers or any listener that writes answers.
        db = new DatabaseHelper(Online_test_main_activity_sectinoal.this);

        toolbar = (Toolbar) findViewById(R.id.dashtoolbar);
        spsubjectname = (Spinner) findViewById(R.id.spsubjectname);
        // The spinner stays hidden while toolbar_spiner shows the section name; the spinner only
        // carries the selection that setQuestiondetail checks.
        spsubjectname.setVisibility(View.GONE);
        toolbar_spiner.setVisibility(View.VISIBLE);
        mright_list = (ListView) findViewById(R.id.drop_question_list);

        // navigation_drawer ------------------------------------
        mDrawerLayout = (DrawerLayout) findViewById(R.id.mDrawerLayout);
        button_dropdown = (ImageButton) findViewById(R.id.button_dropdown);
        book_mark = (ImageButton) findViewById(R.id.bookmark_review);
        bookmark_value = (TextView) findViewById(R.id.bookmark_value);
        wrong_markes = (TextView) findViewById(R.id.wrong_markes);
        rightmarkes = (TextView) findViewById(R.id.rightmarkes);
        btn_clear = (Button) findViewById(R.id.btn_clear);
        translate_button = (ImageButton) findViewById(R.id.translate_button);
        dicrcipstion_digram = (ImageView) findViewById(R.id.dicrcipstion_digram);
        question_layout = (RelativeLayout) findViewById(R.id.question_layout);
        drop_question_gridView = (GridView) findViewById(R.id.drop_question_gridView);
        list_bn = (Button) findViewById(R.id.list_bn);
        grid_bn = (Button) findViewById(R.id.grid_bn);
        Question_digram = (ImageView) findViewById(R.id.Question_digram);
        question_no = (TextView) findViewById(R.id.question_no);

    }

    //-------subject name id -------
    int sub_postion;

    //---------------Posting Answer to server--------------
    class AsyncCaller extends AsyncTask<ArrayList<String>, ArrayList<String>, ArrayList<String>> {
        /**
         * Created along with each task, so every submission gets its own dialog; it stays up until
         * onPostExecute dismisses it.
         */
        ProgressDialog pdLoading = new ProgressDialog(Online_test_main_activity_sectinoal .this);

        public AsyncCaller() {
        }

        @Override
        protected void onPreExecute() {
            //this method will be running on UI thread
            super.onPreExecute();
            pdLoading.setMessage("! Your Test is uploading to server . Please don,t press any button .");
            // Not cancelable, so the back key cannot dismiss it while the answers are gathered.
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        /**
         * Builds one "{answer :id}" entry and one question number per stored question. Example:
         * stored ids 2 and 0 give the answer text "[{answer :2}, {answer :0}]" once
         * send_queston_ans applies String.valueOf. The loop runs QuestionNo.size() times over
         * db.get_ques_ans(), so that list must hold at least as many rows or list.get throws.
         */
        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... params) {
            //this method will be running on background thread so don't update UI frome here

            question_ans_id.clear();
            question_no_list.clear();
            for (int s = 0; s < QuestionNo.size(); s++) {
                // The whole list is fetched again on each pass, and only entry s is used from it.
                ArrayList<online_test_quest_ans_model_enbglish_hindi> list = db.get_ques_ans();
                items = list.get(s);
                // String concatenation turns a null stored id into the text "null" inside the
                // entry.
                question_ans_id.add("{" + "answer" + " :" + items.getAns_radio_id() + "}");
                question_no_list.add(items.getQuestionNo());
            }
            qustion_ans_list = String.valueOf(question_ans_id);
            qustion_ans_list.replaceAll("\\s+ ", "");
            Log.e("question_ans_id_list", String.valueOf(qustion_ans_list));
            Log.e("question_ans_id", String.valueOf(question_no_list));

            return question_no_list;
        }

        /**
         * Runs on the UI thread after both lists are filled, so send_queston_ans reads complete
         * lists.
         */
        @Override
        protected void onPostExecute(ArrayList<String> result) {
            //this method will be running on UI thread
            super.onPostExecute(result);
            Log.e("resonse====", String.valueOf(result));
            pdLoading.dismiss();
            send_queston_ans();

        }

    }

    /**
     * Replaces the default back action with a confirmation. Only a yes leaves the test, through
     * onlinetest_requestapi, and the activity finishes only when that request succeeds.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(Online_test_main_activity_sectinoal .this)
                .setTitle("")
                .setMessage("Are you Sure you want to exit the online Test .")
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })

                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // These values go into the hashMap field that onlinetest_requestapi sends;
                        // entries stay in the field across presses, with each key overwritten by
                        // the next press.
                        hashMap.put("userid", userInfo.UserId());
                        hashMap.put("Purchageid", "0");
                        hashMap.put("coursename", "dfd");
                        hashMap.put("subjectid", "2");
                        hashMap.put("compid", userInfo.getCompid());
                        // call main web service
                        onlinetest_requestapi();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    // top toolbar
    public void toolbar_with_cat_and_cart_count(){
        // This listener replaces the one set in onCreate, so back taps on the toolbar button run
        // through here to onBackPressed.
        button_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                onBackPressed();

            }
        });
        // The user name shows only until the first timer tick replaces it with the remaining time.
        toolbar_heading.setText(userInfo.Username());

    }

    ////--------- send questio ansewr list to the server ------------------
    HashMap<String,String> hashMap = new HashMap<>();

    /**
     * Sends the answers gathered by AsyncCaller to the saveresultdetail service and, on success,
     * opens Result_display_activity with the per-subject lists and the summary values. The
     * per-subject lists are local and final so that the callback can fill them.
     */
    public void send_queston_ans() {
        final ArrayList<String> subjectname = new ArrayList<String>();
        final ArrayList<String> seq = new ArrayList<String>();
        final ArrayList<String> marks = new ArrayList<String>();
        final ArrayList<String> Attempt = new ArrayList<String>();
        final ArrayList<String> Accuracy = new ArrayList<String>();
        final ArrayList<String> Time = new ArrayList<String>();
        final ArrayList<String> Staus = new ArrayList<String>();
        final ArrayList<String> cutofmarks = new ArrayList<String>();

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
        // This local map shadows the hashMap field, so the values put in onBackPressed are not
        // sent with the answers.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", userInfo.UserId());
        hashMap.put("Packageid", userInfo.test_packageid());
        hashMap.put("setid", userInfo.setid());
        hashMap.put("Purchageid", userInfo.Purchageid());
        hashMap.put("subjectid", userInfo.subjectid());
        // Both lists are sent as their String.valueOf text. Example: question numbers 1 and 2 give
        // "[1, 2]".
        hashMap.put("questionno", String.valueOf(question_no_list));
        hashMap.put("answer", String.valueOf(question_ans_id));

        // Web_Json receives the map and the full service address; its success callback gets the
        // response text.
        new Web_Json(Online_test_main_activity_sectinoal.this, new RequestCallbacks() {
            @Override
            public void success(String resopnse) {
                parseaboutbsc(resopnse);
            }

            private void parseaboutbsc(String resopnse) {
                Log.e("resopnse_by er==", resopnse);
                // A null response does nothing at all: no dialog appears, no screen opens, and the
                // timers keep running.
                if (resopnse != null) {
                    try {
                        // The response must be a JSON array; any other text throws JSONException
                        // and shows the error dialog below.
                        JSONArray jsonArray = new JSONArray(resopnse);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject;
                            // Each element has its own try, so a missing key skips only the rest
                            // of that element. Keys read before the missing one are already added,
                            // which can leave the per-subject lists at different lengths.
                            try {
                                jsonObject = jsonArray.getJSONObject(i);

                                error = jsonObject.getString("error");
                                // contains rather than equals, so any error text that includes
                                // "true" counts as an error.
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
                                    // Summary values are overwritten by each non-error element, so
                                    // the last such element wins.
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
                        // The outcome depends only on the error value of the last element. No
                        // stored error value counts as an error.
                        if (error == null || error.contains("true")) {
                            // Title and message come from the msgs and results fields as last set,
                            // which may still hold values from an earlier response.
                            new AlertDialog.Builder(Online_test_main_activity_sectinoal .this)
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
                            // Stored questions are deleted and both timers cancelled before
                            // leaving, so no timer end can start a second submission.
                            db.delet_qus_list();
                            countDownT.cancel();
                            if (countDownT2 != null) countDownT2.cancel();
                            // The ArrayList extras travel as Serializable values.
                            Intent in = new Intent(Online_test_main_activity_sectinoal .this, Result_display_activity.class);
                            in.putExtra("subjectname", subjectname);
                            in.putExtra("seq", seq);
                            in.putExtra("marks", marks);
                            in.putExtra("Attempt", Attempt);
                            in.putExtra("Accuracy", Accuracy);
                            in.putExtra("Time", Time);
                            in.putExtra("Staus", Staus);
                            in.putExtra("cutofmarks", cutofmarks);
                            in.putExtra("Rank", Rank);
                            in.putExtra("Score", Score);
                            in.putExtra("quickAccuracy", quickAccuracy);
                            in.putExtra("HighestScore",HighestScore);
                            in.putExtra("url", url);
                            startActivity(in);
                            // finish removes this screen, so going back from the result screen
                            // does not return to the test.
                            finish();
                        }
                    } catch (
                            JSONException e
                            )

                    {
                        new AlertDialog.Builder(Online_test_main_activity_sectinoal .this)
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
        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.saveresultdetail);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from switching sections or submitting after the
        // screen is gone.
        if (countDownT != null) countDownT.cancel();
        if (countDownT2 != null) countDownT2.cancel();
        super.onDestroy();
    }

    /**
     * Rebuilds the question list for the current section from the database and shows it. The
     * previous list object is cleared first, while the old adapter still refers to it.
     */
    private void popup_list() {
        if (arrayQusetion_list != null) {
            arrayQusetion_list.clear();
        }
        arrayQusetion_list = db.get_ques_ans_sectinoal(toolbar_spiner.getText().toString());
        // A new adapter is made on every opening, so row colours show the flags stored at that
        // moment.
        adapter = new Questio_pop_list_adapter(Online_test_main_activity_sectinoal.this, arrayQusetion_list);
        mright_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mright_list.setVisibility(View.VISIBLE);
    }

    //--------------adaptor class for the list data-----------------------------
    public class Questio_pop_list_adapter extends BaseAdapter {
        LayoutInflater inflate;
        Activity mContext;
        ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlist;
        online_test_quest_ans_model_enbglish_hindi result_model;
        String img;
        ArrayList<String> bookmark_item;
        String categoryid;
        String msgs;
        String results;
        String error;

        UserInfo userInfo;

        /**
         * Keeps the list by reference; getCount, getItem and getView read it directly.
         */
        public Questio_pop_list_adapter(Activity mContext, ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlist) {
            this.mContext = mContext;
            this.itemlist = itemlist;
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

        @Override
        public View getView(final int pos, View convertview, ViewGroup arg2) {
            // result_model is a field reused for every row; only the pos captured by the click
            // listener identifies the row later.
            result_model = itemlist.get(pos);
            // A new row view is inflated on every call, and the passed convertview is not reused.
            convertview = inflate.inflate(R.layout.questio_popup_design, arg2, false);
            ViewHolder holder = new ViewHolder();
            holder.question = (TextView) convertview.findViewById(R.id.question);
            holder.question_ans = (TextView) convertview.findViewById(R.id.question_ans);
            holder.question_answe_layout = (RelativeLayout) convertview.findViewById(R.id.question_answe_layout);
            holder.mark_for_review = (TextView) convertview.findViewById(R.id.mark_for_review);
            holder.question_no = (TextView) convertview.findViewById(R.id.question_no);

            convertview.setTag(holder);
            // The row always shows the English question text, whatever language is selected.
            holder.question.setText(Html.fromHtml(result_model.getQUESTION_ENGLISH_1()));
            holder.question_ans.setText(result_model.getAns_radio());
            holder.mark_for_review.setText(result_model.getBookremark());
            holder.question_no.setText(result_model.getQuestionNo());
            Log.e("pos+mark_reviw", pos + "=" + result_model.getRead_notattampted() + "=" + result_model.getAttamptedandmarkforreview());

            // The colour checks run in order and each later match overrides: white when unseen,
            // red when seen, green when attempted, blue-violet when bookmarked. Example: a seen,
            // answered and bookmarked question ends blue-violet.
            if (result_model.getRead_notattampted().equals("0")) {
                holder.question_answe_layout.setBackground(convertview.getResources().getDrawable(R.color.white_textcolor));
                holder.question.setBackground(convertview.getResources().getDrawable(R.color.white_textcolor));
            }
            if (result_model.getRead_notattampted().equals("1")) {
                holder.question_answe_layout.setBackground(convertview.getResources().getDrawable(R.color.red_bg_notattemted));
                holder.question.setBackground(convertview.getResources().getDrawable(R.color.red_bg_notattemted));
            }
            if (result_model.getAttamptedandmarkforreview().equals("1")) {
                holder.question_answe_layout.setBackground(convertview.getResources().getDrawable(R.color.green_signup));
                holder.question.setBackground(convertview.getResources().getDrawable(R.color.green_signup));

            }
            // Bookmark value--------------------
            String mark_for_review = holder.mark_for_review.getText().toString();
            // contains("1") here, so any bookmark text holding a 1 counts, while the grid compares
            // with equals.
            if (mark_for_review.contains("1")) {
                holder.question_answe_layout.setBackground(convertview.getResources().getDrawable(R.color.blue_voilet));
                holder.question.setBackground(convertview.getResources().getDrawable(R.color.blue_voilet));
            }
            holder.question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row list came from the same section query that setQuestiondetail runs,
                    // so pos can be used directly as the question index.
                    currentpostion = pos;
                    Log.e("currentpostion", String.valueOf(currentpostion));

                    // The question panel closes only while the list is showing.
                    if (mright_list.getVisibility() == View.VISIBLE) {
                        question_layout.setVisibility(View.GONE);
                        if (question_list_english_attemt1 != null) {
                            question_list_english_attemt1.clear();
                        }
                    }
                    setQuestiondetail();
                    radiogroup_workflow();
                    change_spinner_subject();
                }
            });

            return convertview;
        }

        class ViewHolder {

            RelativeLayout question_answe_layout;
            TextView question_ans;
            TextView question;
            TextView mark_for_review;
            TextView question_no;


        }
    }

    //--------------Adaptor clss for grid view--------------------
    public class Grid_list_adapter extends BaseAdapter {

        LayoutInflater inflate;
        Activity mContext;
        ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlist = new ArrayList<online_test_quest_ans_model_enbglish_hindi>();
        online_test_quest_ans_model_enbglish_hindi result_model;
        String img;
        ArrayList<String> bookmark_item;
        String categoryid;
        String msgs;
        String results;
        String error;

        UserInfo userInfo;

        /**
         * Keeps the list by reference; the cell click reads it again by position.
         */
        public Grid_list_adapter(Activity mContext, ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlist) {
            this.mContext = mContext;
            this.itemlist = itemlist;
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

        @Override
        public View getView(final int position, View convertview, ViewGroup arg2) {
            result_model = itemlist.get(position);
            // Each cell is inflated new on every call, and the passed convertview is not reused.
            convertview = inflate.inflate(R.layout.grid_visual, arg2, false);
            final ViewHolder holder = new ViewHolder();
            holder.question_grid = (TextView) convertview.findViewById(R.id.question);
            holder.mark_for_review_grid = (TextView) convertview.findViewById(R.id.mark_for_review);
            holder.question_ans = (TextView) convertview.findViewById(R.id.question_ans);
            holder.question_answe_layout = (RelativeLayout) convertview.findViewById(R.id.question_answe_layout);

            convertview.setTag(holder);
            holder.question_grid.setText(result_model.getQuestionNo());
            holder.mark_for_review_grid.setText(result_model.getBookremark());
            holder.question_ans.setText(result_model.getAns_radio());
            Log.e("pos+mark_reviw", position + "=" + result_model.getRead_notattampted() + "=" + result_model.getAttamptedandmarkforreview());

            // Same override order as the list rows: unseen, seen, attempted, then bookmarked last,
            // so a bookmark decides the colour whenever it is set.
            if (result_model.getRead_notattampted().equals("0")) {
                holder.question_grid.setBackground(convertview.getResources().getDrawable(R.drawable.transparent_olive_button));
            }
            if (result_model.getRead_notattampted().equals("1")) {
                holder.question_grid.setBackground(convertview.getResources().getDrawable(R.drawable.red_olive));
            }
            if (result_model.getAttamptedandmarkforreview().equals("1")) {
                holder.question_grid.setBackground(convertview.getResources().getDrawable(R.drawable.button_green_bg_oliv));
            }
            // Bookmark value--------------------
            String mark_for_review = holder.mark_for_review_grid.getText().toString();
            // Only the exact text "1" counts as bookmarked in the grid.
            if (mark_for_review.equals("1")) {
                holder.question_grid.setBackground(convertview.getResources().getDrawable(R.drawable.button_blue_bg_oliv));
            }

            holder.question_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    result_model = itemlist.get(position);
                    // The cell position indexes the same section list that setQuestiondetail loads.
                    currentpostion = position;
                    // Unlike the list row, this click does not call change_spinner_subject; only
                    // the question index changes, not the section.
                    Log.e("currentpostion", String.valueOf(currentpostion));

                    question_layout.setVisibility(View.GONE);
                    setQuestiondetail();
                    radiogroup_workflow();

                }
            });

            return convertview;

        }

        class ViewHolder {

            RelativeLayout question_answe_layout;
            TextView question_ans;
            TextView question_grid;
            TextView mark_for_review_grid;

        }
    }

    /**
     * Shows the grid and the panel, then rebuilds the grid from the current section's stored
     * questions with a new adapter.
     */
    private void grid_list_layouts() {
        drop_question_gridView.setVisibility(View.VISIBLE);
        question_layout.setVisibility(View.VISIBLE);

        // The previous list object is cleared before the field is replaced with a fresh query
        // result.
        if (marrayQuestion_list != null) {
            marrayQuestion_list.clear();
        }
        marrayQuestion_list = db.get_ques_ans_sectinoal(toolbar_spiner.getText().toString());
        Log.e("marrayQuestion_list", String.valueOf(marrayQuestion_list));

        drop_question_gridView.setAdapter(new Grid_list_adapter(Online_test_main_activity_sectinoal .this, marrayQuestion_list));
    }

    // on Service Request-----
    public void  onlinetest_requestapi(){


        // Within this method the local timertype list shadows the String field of the same name,
        // so timertype inside the callback refers to this list.
        final ArrayList<String> packageid = new ArrayList<>();
        final ArrayList<String> packagename = new ArrayList<>();
        final ArrayList<String> coursename = new ArrayList<>();
        final ArrayList<String> setid = new ArrayList<>();
        final ArrayList<String> setno = new ArrayList<>();
        final ArrayList<String> START = new ArrayList<>();
        final ArrayList<String> examcategory = new ArrayList<>();
        final ArrayList<String> courseid = new ArrayList<>();
        final ArrayList<String> timertype = new ArrayList<>();
        final ArrayList<String> Purchageid = new ArrayList<>();
        final ArrayList<String> subjectname = new ArrayList<String>();
        // These three lists are created in one statement and start empty, so they are not cleared
        // below.
        final ArrayList<String> examdate = new ArrayList<>(), examtime = new ArrayList<>(), lastentry = new ArrayList<>();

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
        new Web_Json(Online_test_main_activity_sectinoal.this, new RequestCallbacks() {
            @Override
            public void success(String resopnse) {
                parseaboutbsc(resopnse);
            }

            private void parseaboutbsc(String resopnse) {
                Log.e("resopnse_by er==", resopnse);
                // A null response does nothing; the test and its timers go on.
                if (resopnse != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(resopnse);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = jsonArray.getJSONObject(i);

                                // Shares the error, msgs and results fields with send_queston_ans,
                                // so values left from that call can show here.
                                error = jsonObject.getString("error");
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
                                    lastentry.add(jsonObject.getString("lastentrytime"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // As in send_queston_ans, only the last element's error decides, and a
                        // missing error value counts as an error.
                        if (error == null || error.contains("true")) {
                            new AlertDialog.Builder(Online_test_main_activity_sectinoal.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            // Stored questions are deleted and both timers stopped before leaving,
                            // so no section change or submission follows.
                            db.delet_qus_list();
                            countDownT.cancel();
                            if (countDownT2 != null) countDownT2.cancel();
                            Intent in = new Intent(Online_test_main_activity_sectinoal.this, Setwise_test_activity.class);
                            // With NEW_TASK and CLEAR_TOP, activities above an existing
                            // Setwise_test_activity in its task are closed; NO_HISTORY keeps the
                            // opened screen off the back stack once the user leaves it.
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
                        new AlertDialog.Builder(Online_test_main_activity_sectinoal.this)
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
        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.studentsetdetail);

    }

    /**
     * Counts down one section and shows the remaining time in the header. When it ends it starts
     * the next section with a CountDownT2, or submits after the last section; CountDownT2 does the
     * same in return, so the two classes alternate.
     */
    public class CountDownT extends CountDownTimer {
        public CountDownT(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long millisUntilFinished) {
            // Example: 3,725,000 ms left gives hours 1 and a remainder of 125,000, so min 2 and
            // sec 5, shown as 01:02:05.
            long hours = millisUntilFinished / (60 * 60 * 1000);
            long remainder = millisUntilFinished % (60 * 60 * 1000);
            long min = remainder / (60 * 1000);
            long sec = remainder % (60 * 1000) / 1000;
            String hms = String.format("%02d:%02d:%02d", hours, min, sec);
            toolbar_heading.setText(hms);

        }

        public void onFinish() {

            toolbar_heading.setText("Time Over!");
            // z is the section to start and o moves past it. Example: with three sections o is 1
            // after onCreate, so the first end starts section 1, the second starts section 2, and
            // the third finds z = 3 and submits.
            int z = o++;
            Log.e("z", String.valueOf(z));
            if (z<newList_subject.size()) {
                toolbar_spiner.setText(newList_subject.get(z));
                change_spinner_subject();
                // The new section's length comes from the database for that section name; a value
                // that is not a whole number makes parseInt throw.
                String timer_new = db.get_subject_timer(toolbar_spiner.getText().toString());
                Log.e("timer", timer_new);

                // Composite values count hours and others minutes. Example: "2" gives 7,200,000 ms
                // as Composite and 120,000 ms otherwise.
                if (timertype.contains("Composite")){
                    timer = Integer.parseInt(timer_new)*60*60*1000;
                }else {
                    timer = Integer.parseInt(timer_new)*60*1000;
                }
                // The index resets before loading, because the new section's list may be shorter
                // than the old position.
                currentpostion = 0;
                setQuestiondetail();
                radiogroup_workflow();
                // A new instance is stored in the field, which onDestroy and the success paths
                // cancel.
                countDownT2 = new CountDownT2(timer, 1000);
                countDownT2.start();
            } else {
                // sent the result to server
                new AsyncCaller().execute();
            }

        }

    }

    /**
     * Same countdown as CountDownT; its onFinish starts a CountDownT for the next section or
     * submits after the last one.
     */
    public class CountDownT2 extends CountDownTimer {

        public CountDownT2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        public void onTick(long millisUntilFinished) {
            long hours = millisUntilFinished / (60 * 60 * 1000);
            long remainder = millisUntilFinished % (60 * 60 * 1000);
            long min = remainder / (60 * 1000);
            long sec = remainder % (60 * 1000) / 1000;
            String hms = String.format("%02d:%02d:%02d", hours, min, sec);
            toolbar_heading.setText(hms);

        }

        public void onFinish() {

            toolbar_heading.setText("Time Over!");
            int z = o++;
            Log.e("z", String.valueOf(z));
            if (z<newList_subject.size()) {
                toolbar_spiner.setText(newList_subject.get(z));
                change_spinner_subject();
                String timer_new = db.get_subject_timer(toolbar_spiner.getText().toString());
                Log.e("timer", timer_new);
                // Here the question loads before the timer length is computed; neither step reads
                // the other's result, so the order does not change the outcome.
                currentpostion = 0;
                setQuestiondetail();
                radiogroup_workflow();

                if (timertype.contains("Composite")){
                    timer = Integer.parseInt(timer_new)*60*60*1000;
                }else {
                    timer = Integer.parseInt(timer_new)*60*1000;
                }
                // Storing the new timer in countDownT keeps that field pointing at the running
                // timer, so a later cancel stops it.
                countDownT = new CountDownT(timer, 1000);
                countDownT.start();
            } else {
                // After the last section the answers are submitted with no confirmation dialog.
                new AsyncCaller().execute();

            }
        }

    }

    /**
     * Returns a drawable only for one exact source name and null for any other. Bounds are set to
     * the drawable's own size so that the image is drawn at that size.
     */
    private class ImageGetter implements Html.ImageGetter {

        /**
         * This methos is invoked when parsing text containing Html tag image
         *
         * @param temp img source
         */
        @Override
        public Drawable  getDrawable(String temp) {
            Drawable drawable = null;
            if (temp.equals("hughjackman.jpg")) {
                drawable = getResources().getDrawable(R.drawable.bsc_banaer);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            return drawable;
        }

    }


    private class ScaleListener extends ScaleGestureDetector. SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            // Each step is clamped to the range 0.1 to 5.0. Example: a step reporting 6.0 is
            // applied as 5.0.
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f));
            // postScale multiplies the matrix, so the image scale is the product of the steps.
            // Example: a step reporting 1.05 enlarges both images by 5% of their current scale.
            matrix.postScale(scaleFactor, scaleFactor);
            // setImageMatrix takes effect only when the view's scale type is MATRIX.
            dicrcipstion_digram.setImageMatrix(matrix);
            Question_digram.setImageMatrix(matrix);
            // Returning true tells the detector the step was used, so the next factor is measured
            // from this point.
            return true;
        }
    }
}
