/*
 * Runs a timed multiple-choice test screen. Questions come from DatabaseHelper by the index
 * currentpostion and are shown in Hindi or English, after their span markup is rewritten into font
 * tags that Html.fromHtml can render. Every answer choice, clear and bookmark is written back to
 * the database at once. Previous/next, the subject spinner and the list and grid panels each set
 * currentpostion, call setQuestiondetail() and then change_spinner_subject() to keep the spinner
 * on the shown subject. CountDownT drives the header clock; submitting runs AsyncCaller, whose
 * onPostExecute calls send_queston_ans() to post the answers and open the result screen.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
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
import android.widget.AdapterView;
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
import com.galbetor.Pracdemia.Sizes;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.onlinetest_package.Setwise_test_activity;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding one test session. Its fields are shared by the listeners, the inner adapters
 * and the two web callbacks, so most methods read and write the same state, for example item,
 * currentpostion and str_language_type.
 */
public class Speed_Online_test_main_activity extends AppCompatActivity {
    ImageButton button_back;
    int i;
    TextView toolbar_heading;
    ImageButton search_bn;
    LinearLayout dashboard_searchbar_layout;
    ImageButton search_cancel;
    /**
     * Index of the shown question in the list that db.get_ques_ans() returns. Every navigation
     * path sets it before calling setQuestiondetail(), which reads the row at this index; a value
     * outside the list throws IndexOutOfBoundsException there.
     */
    int currentpostion = 0;
    View viewdivider;

    ViewPager viewPager;
    TextView question_description;
    ArrayList<String> DiractionQuestionTextEnglish, DiractionQuestionTextHindi1;
    Button pre_bn, next_bn;
    TextView discription_bn;
    Sizes size;
    UserInfo userInfo;
    TextView question_no;
    TextView question;
    TextView description;
    RadioButton obtion_1, obtion_2, obtion_3, obtion_4, obtion_5, obtion_6, obtion_7,
            obtion_8, obtion_9, obtion_10;
    RadioGroup radiogroup_ans;
    TextView button_logo_header;
    TextView tv_main;
    /**
     * Only the exact value "Hindi" selects the Hindi branch of setQuestiondetail(); any other
     * value, including "English" or a missing extra, takes the English branch. The translate
     * button flips it, and an "English Language" question forces it to "English".
     */
    String str_language_type;
    Toolbar toolbar;
    TextView toolbar_spiner, Exiclescore_text;
    DatabaseHelper db;
    LinearLayout main_layput;
    ProgressDialog pDialog;

    String error, msgs, results;
    CountDownT countDownT;
    Questio_pop_list_adapter adapter;
    Spinner spsubjectname;
    TextView text;
    String Excilescore;
    TextView wrong_markes;
    TextView rightmarkes;

    /**
     * Countdown length in milliseconds, computed from the "houre" extra in onCreate and passed to
     * CountDownT.
     */
    int timer;
    int width;
    int m = 0;
    ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> que_ans_list;
    ArrayList<String> ENGLISH_OPT_2, HINDI_OPT_2;
    DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle mActionBarDrawerToggle;
    ListView mright_list;
    ArrayList<String> mRightItems = new ArrayList<>();
    ArrayAdapter mRightadapter;
    Button btn_clear;

    ImageButton button_dropdown;
    ImageButton translate_button;

    //spinner value
    String str_subjectname;
    /**
     * Position in newList_subject of the subject last chosen by change_spinner_subject(), used
     * with setSelection().
     */
    int sub_postion;

    com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi online_test_quest_ans_model_enbglish_hindi = new com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi();
    ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> arrayQusetion_list;
    /**
     * item is the question on screen and is replaced by each setQuestiondetail() call. The radio,
     * clear and bookmark listeners all write to item's question number, so they act on whatever
     * question was drawn last. items is written only by AsyncCaller on its background thread.
     */
    com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi item, items;

    ImageButton book_mark;
    TextView bookmark_value;
    /**
     * bookmark_list is indexed by the parsed question number, not by list position. pop_up_list()
     * builds it from the split answer string plus one extra "0", so "1,0,3" gives four entries and
     * the numbers 0 to 3 are valid indexes.
     */
    ArrayList<String> bookmark_list, subjectName, newList_subject, questionbankid, subjectid,
            totalquestion, houre, SetNo, QuestionNo;
    ArrayList<String> QUESTION_ENGLISH_1, QUESTION_HINDI_1, ID_IDENTITY, IS_QST_TYPE_DIRCTION;
    ArrayList<String> op1, op2, op3, op4, op5, op6, op7;
    String subject_id, hour, timertype;
    String qustion_ans_list;
    /**
     * Filled by AsyncCaller, which clears it at the start of each submit run.
     */
    ArrayList<String> question_ans_id = new ArrayList<>();
    /**
     * question_list_answer follows the same indexing as bookmark_list: the parsed question number
     * is the index, and the extra "0" appended in pop_up_list() adds one slot beyond the split
     * answers.
     */
    ArrayList<String> question_list_english, question_list_answer;
    String url;
    ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> question_list_english_attemt1;
    AppCompatImageView dicrcipstion_digram;
    //quick result
    String Score, Rank, quickAccuracy, HighestScore;
    ImageView dic_digram;
    RelativeLayout question_layout;
    GridView drop_question_gridView;
    Button list_bn, grid_bn;
    ImageView Question_digram;
    /**
     * Filled by AsyncCaller with each row's question number, in the same order as question_ans_id,
     * so entry k of one list pairs with entry k of the other when both are posted.
     */
    public ArrayList<String> question_no_list = new ArrayList<String>();
    /**
     * Rows of the current subject only, loaded by grid_list_layouts() for the grid panel; a grid
     * position therefore counts within that subject, not within the whole test.
     */
    ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> marrayQuestion_list;
    int milliSecondsforhours = 0, milliSecondsformin = 0, milliSecondsfoursecond = 0;
    //----------------------------------view in hindi english--------------------------------------//

    ArrayList<String> enop1, enop2, enop3, enop4, enop5, enop6, enop7,
            hiop1, hiop2, hiop3, hiop4, hiop5, hiop6, hiop7;

    /**
     * Created in onCreate around question_description and fed from onTouchEvent, so pinch gestures
     * the child views do not consume resize the direction text.
     */
    ScaleGestureDetector scaleGestureDetector;

    private Matrix matrix = new Matrix();

    /**
     * Order matters here: setGUI() must assign the views, userInfo and db before anything else
     * reads them, and pop_up_list() reads userInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_online_test_main_activity);
        setGUI();
        pop_up_list();
        button_dropdown.setVisibility(View.GONE);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Puts the user name in toolbar_heading, but CountDownT.onTick writes the remaining time
        // into the same view every second, so the name shows only until the first tick.
        toolbar_with_cat_and_cart_count();
        //scaling the direction text with two fingers
        scaleGestureDetector = new ScaleGestureDetector(Speed_Online_test_main_activity.this,
                new MySimpleOnScaleGestureListener(question_description));
        final com.galbetor.Pracdemia.online_test_view.ZoomLayout zoomLayout = new com.galbetor.Pracdemia.online_test_view.ZoomLayout(Speed_Online_test_main_activity.this);
        // Unchecked casts of serializable extras. newList_subject must be present and non-empty,
        // because its first entry is read a few lines below.
        QuestionNo = (ArrayList<String>) getIntent().getSerializableExtra("question_no");
        newList_subject = (ArrayList<String>) getIntent().getSerializableExtra("newList_subject");
        str_language_type = getIntent().getStringExtra("str_language_type");
        hour = getIntent().getStringExtra("houre");
        Excilescore = getIntent().getStringExtra("Exiclescore");
        Exiclescore_text.setText(Excilescore);
        text.setText("Exile");
        timertype = getIntent().getStringExtra("timertype");
        Log.e("timertype2", String.valueOf(timertype));

        // Throws NullPointerException if the extra is missing and IndexOutOfBoundsException if the
        // list is empty.
        str_subjectname = newList_subject.get(0);

        Log.e("houre2", hour);
        Log.e("timertype", String.valueOf(timertype));
        Log.e("QuestionNo", String.valueOf(QuestionNo));
        Log.e("question data", userInfo.getQuestion_english());

        //count down timer, the "houre" extra is taken as minutes
        if (timertype.contains("Composite")) {
            // timertype must be non-null for contains(), and hour must be a decimal integer or
            // parseInt throws NumberFormatException. Example: hour "30" gives 30 * 60 * 1000 =
            // 1,800,000 ms, which CountDownT then shows as "00:30:00" counting down.
            timer = Integer.parseInt(hour) * 60 * 1000;
        } else {
            timer = Integer.parseInt(hour) * 60 * 1000;
        }
        // Ticks every 1000 ms; onDestroy cancels it so neither the ticks nor the time-over dialog
        // outlive the screen.
        countDownT = new CountDownT(timer, 1000);
        countDownT.start();

        que_ans_list = new ArrayList<>();
        DiractionQuestionTextEnglish = new ArrayList<>();

        // The spinner adapter is attached before setQuestiondetail() draws the first question.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, newList_subject);

        // attaching data adapter to spinner
        spsubjectname.setAdapter(dataAdapter);
        setQuestiondetail();
        // Applies option visibility and restores the stored answer for the first question once
        // more, after the spinner has its adapter.
        radiogroup_workflow();
        discription_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles only between VISIBLE and GONE and keeps the label in step.
                // setQuestiondetail() does not reset this state, so a hidden direction stays
                // hidden on later questions until it is tapped again.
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
                // Stops at index 0, so pressing previous on the first question does nothing.
                if (currentpostion > 0) {
                    currentpostion--;
                    setQuestiondetail();
                    change_spinner_subject();
                }
            }
        });

        button_dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                Log.e("QuestionNolistsize", String.valueOf(QuestionNo.size()));
                // Reloads the whole list from the database to learn its size. The last valid index
                // is size - 1, so with 50 questions next stops at index 49.
                arrayQusetion_list = db.get_ques_ans();
                if (currentpostion < arrayQusetion_list.size() - 1) {
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    currentpostion++;
                    setQuestiondetail();
                    change_spinner_subject();

                    String[] s = {"First", "Second", "Third"};
                }

            }
        });

        spsubjectname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                // Runs on every selection change, including those made by change_spinner_subject()
                // through setSelection(), so a toast appears after plain previous/next moves
                // across subjects too.
                Toast.makeText(Speed_Online_test_main_activity.this, spsubjectname.getSelectedItem().toString(), Toast.LENGTH_SHORT).show();
                String str = spsubjectname.getSelectedItem().toString();
                str_subjectname = str;
                String textdata = toolbar_spiner.getText().toString();
                Log.e("textdata", textdata);
                Log.e("str_sub", str);
                // When the chosen subject already matches the shown question's subject, nothing
                // happens. This keeps setSelection() from change_spinner_subject() from jumping
                // back to the start of the subject each time next or previous crosses into it.
                if (str.equals(textdata)) {
                } else {
                    // The database returns the subject's position as a string, and that position
                    // becomes the new currentpostion. A non-numeric value throws
                    // NumberFormatException.
                    String str_position = db.get_subject_position(str_subjectname);
                    Log.e("str_position", str_position);
                    currentpostion = Integer.parseInt(str_position);
                    setQuestiondetail();
                    change_spinner_subject();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        Exiclescore_text.setText(Excilescore);
        translate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between the two languages and redraws the same question. For an "English
                // Language" question the button is hidden and setQuestiondetail() forces English
                // anyway.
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

        //----------------------------------submit the test--------------------------------------//
        button_logo_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the positive button starts AsyncCaller; the negative button just closes the
                // dialog and the test continues.
                AlertDialog alert = new AlertDialog.Builder(Speed_Online_test_main_activity.this)
                        .setTitle("")
                        .setMessage("Are you Sure you want to Submit your Test .")
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        })

                        // Set the action buttons
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new AsyncCaller().execute();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });

        list_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the list of all questions of the test and hides the grid; the two panels
                // share question_layout.
                drop_question_gridView.setVisibility(View.GONE);
                popup_list();
            }
        });

        grid_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the grid of the current subject's questions and hides the list.
                mright_list.setVisibility(View.GONE);
                grid_list_layouts();
            }

        });

        radiogroup_ans.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id the group reports. clearCheck() reports -1, which matches no option,
                // so clearing never writes to the database. Each matching branch stores the
                // option's rendered text, its 1-based position as the answer id and the attempted
                // flag "1", all keyed by the question number.
                if (i == obtion_1.getId()) {
                    if (obtion_1.isChecked()) {
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_1", obtion_1.getText().toString());
                        // The stored text is the option as currently rendered, so it is in
                        // whichever language is on screen when the choice is made or restored.
                        db.updateAns(item.getQuestionNo(), obtion_1.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "1");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                        // The isChecked() guard means a write happens only once the option is
                        // actually checked, not when the group reports an option's id as it is
                        // being unchecked. parseInt needs a numeric question number that is below
                        // the list size.
                        question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "1");
                    }
                } else if (i == obtion_2.getId()) {
                    if (obtion_2.isChecked()) {
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_2", obtion_2.getText().toString());
                        db.updateAns(item.getQuestionNo(), obtion_2.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "2");
                        question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "2");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    }
                } else if (i == obtion_3.getId()) {
                    if (obtion_3.isChecked()) {
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_3", obtion_3.getText().toString());
                        db.updateAns(item.getQuestionNo(), obtion_3.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "3");
                        question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "3");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    }
                } else if (i == obtion_4.getId()) {
                    if (obtion_4.isChecked()) {
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_4", obtion_4.getText().toString());
                        db.updateAns(item.getQuestionNo(), obtion_4.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "4");
                        question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "4");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    }
                } else if (i == obtion_5.getId()) {
                    if (obtion_5.isChecked()) {
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_5", obtion_5.getText().toString());
                        db.updateAns(item.getQuestionNo(), obtion_5.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "5");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                        question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "5");
                    }
                } else if (i == obtion_6.getId()) {
                    // Options 6 to 8 store text, id and the attempted flag, and write their own
                    // markers into question_list_answer.
                    Log.e("getQuestionNo", item.getQuestionNo());
                    Log.e("obtion_6", obtion_6.getText().toString());
                    db.updateAns(item.getQuestionNo(), obtion_6.getText().toString());
                    db.updateAnsid(item.getQuestionNo(), "6");
                    db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "000");
                } else if (i == obtion_7.getId()) {
                    Log.e("getQuestionNo", item.getQuestionNo());
                    Log.e("obtion_7", obtion_7.getText().toString());
                    db.updateAns(item.getQuestionNo(), obtion_7.getText().toString());
                    db.updateAnsid(item.getQuestionNo(), "7");
                    db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "0");
                } else if (i == obtion_8.getId()) {
                    Log.e("getQuestionNo", item.getQuestionNo());
                    Log.e("obtion_8", obtion_8.getText().toString());
                    db.updateAns(item.getQuestionNo(), obtion_8.getText().toString());
                    db.updateAnsid(item.getQuestionNo(), "8");
                    db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "00");

                }
            }
        });


        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clearCheck() first reports -1 to the listener, which writes nothing; the four
                // writes below then reset the answer, answer id and attempted flag to "0" and set
                // the read flag to "1". The list and grid then paint this question as read but not
                // attempted.
                radiogroup_ans.clearCheck();
                // Keyed by item, so it clears whichever question setQuestiondetail() drew last.
                db.updateAns(item.getQuestionNo(), "0");
                db.updateAnsid(item.getQuestionNo(), "0");
                db.attamptedandmarkforreview(item.getQuestionNo(), "0");
                db.read_notattampted(item.getQuestionNo(), "1");
                question_list_answer.set(Integer.parseInt(item.getQuestionNo()), "0");

            }
        });

        //bookmark manage
        book_mark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bookmark state lives in the text of bookmark_value: "0" means unmarked and
                // any other text means marked. Each tap writes the new flag to the database and
                // bookmark_list, swaps the icon and then updates the text, so the next tap toggles
                // back.
                String book_mark_value = bookmark_value.getText().toString();
                if (book_mark_value.equals("0")) {

                    // The question number is already a string, so String.valueOf leaves it
                    // unchanged.
                    db.updateboookmarke(String.valueOf(item.getQuestionNo()), "1");
                    book_mark.setImageResource(R.drawable.bookmark_selected);

                    Log.e("currentpostion", String.valueOf(currentpostion));
                    Log.e("book_mark_value", String.valueOf(bookmark_value.getText().toString()));


                    bookmark_list.set(Integer.parseInt(item.getQuestionNo()), "1");
                    Toast.makeText(Speed_Online_test_main_activity.this, "Marked for Review", Toast.LENGTH_SHORT).show();
                    bookmark_value.setText("1");
                } else if (!book_mark_value.equals("0")) {
                    book_mark.setImageResource(R.drawable.bookmark);
                    db.updateboookmarke(String.valueOf(item.getQuestionNo()), "0");

                    Log.e("currentpostion", String.valueOf(currentpostion));
                    Log.e("book_mark_value", String.valueOf(bookmark_value.getText().toString()));


                    bookmark_list.set(Integer.parseInt(item.getQuestionNo()), "0");
                    Toast.makeText(Speed_Online_test_main_activity.this, "Unmarked Review", Toast.LENGTH_SHORT).show();
                    bookmark_value.setText("0");
                }

            }
        });
    }

    /**
     * Draws the question at currentpostion. It reads a fresh row so that earlier writes show,
     * marks the row as read, renders the text in the chosen language, restores the stored answer
     * through radiogroup_workflow(), shows the marks and bookmark state, and finally decides
     * whether the direction button is shown.
     */
    private void setQuestiondetail() {
        // Clears the group's last choice, so that any option of this question can be chosen.
        radiogroup_ans.clearCheck();
        // Reads the full list on every call and takes one row; an index outside the list throws
        // here.
        item = db.get_ques_ans().get(currentpostion);
        // An "English Language" question always shows in English with the translate button hidden.
        // The field keeps "English" afterwards, so later questions also show in English until the
        // translate button is pressed.
        if (item.getSubjectName().equals("English Language")) {
            str_language_type = "English";
            translate_button.setVisibility(View.GONE);
        } else {
            translate_button.setVisibility(View.VISIBLE);
        }

        toolbar_spiner.setText(item.getSubjectName());
        // Writing "1" on every display is what the list and grid adapters read to paint a visited
        // but unanswered question red instead of white.
        db.read_notattampted(item.getQuestionNo(), "1");
        String textdata = toolbar_spiner.getText().toString();
        Log.e("textdata", textdata);
        if (str_language_type.equals("Hindi")) {
            // The Hindi font is loaded from the app assets on every call and applied to the
            // direction, the question and options 1 to 7; option 8 keeps its own typeface.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "Kruti Dev 025 Regular.ttf");
            question_description.setTypeface(typeface);
            question.setTypeface(typeface);
            obtion_1.setTypeface(typeface);
            obtion_2.setTypeface(typeface);
            obtion_3.setTypeface(typeface);
            obtion_4.setTypeface(typeface);
            obtion_5.setTypeface(typeface);
            obtion_6.setTypeface(typeface);
            obtion_7.setTypeface(typeface);

            String getDiractionQuestionTextHindi1 = (item.getDiractionQuestionTextHindi1());
            // The direction's span markup is rewritten in a fixed order. The first pattern ends in
            // ;"> and must run before ;" becomes a single quote, or it would no longer match; the
            // later patterns expect that quote. Example: <span
            // style="font-family:Arial;font-size:10pt;font-weight:bold;">x</span> becomes
            // ...font-weight:bold'>x</span>, then x</font>, and the bold pattern turns the opening
            // tag into the fixed font tag. A null Hindi direction throws NullPointerException on
            // replace().
            String getDiractionQuestionTextHindi1_ = getDiractionQuestionTextHindi1.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");
            // URLImageParser is passed as Html.fromHtml's image getter for any img tags, bound to
            // the view that will show the text.
            Spanned spannedsubject2 = Html.fromHtml(getDiractionQuestionTextHindi1_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(question_description, this), null);
            question_description.setText(spannedsubject2);

            Log.e("item_discription", getDiractionQuestionTextHindi1_);

            // The question text goes through the same rewrite as the direction, so the same tag
            // shapes are converted and others pass through unchanged.
            String item_question_hindi = item.getQUESTION_HINDI_1();
            String item_question_hindi_ = item_question_hindi.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_question_hindi_", item_question_hindi_);
            Spanned spannedsubject1 = Html.fromHtml(item_question_hindi_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(question, this), null);
            question.setText(spannedsubject1);

            question_no.setText(Html.fromHtml(item.getQuestionNo()));
            // Options 1 to 7 each go through the same rewrite. For options 5 to 7 two patterns run
            // in a different order, which does not matter because neither pattern's output
            // contains the other. Every Hindi option getter must return non-null.
            String item_obtion_1 = item.getHiop1();
            Log.e("item_obtion_1", item_obtion_1);
            String item_obtion_1_ = item_obtion_1.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");

            Log.e("item_obtion_1_hindi_", item_obtion_1_);
            String item_obtion_2 = item.getHiop2();
            Log.e("item_obtion_2", item_obtion_2);
            String item_obtion_2_ = item_obtion_2.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_2_hindi_", item_obtion_2_);
            String item_obtion_3 = item.getHiop3();
            Log.e("item_obtion_3", item_obtion_3);
            String item_obtion_3_ = item_obtion_3.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_3_hindi_", item_obtion_3_);
            String item_obtion_4 = item.getHiop4();
            Log.e("item_obtion_4", item_obtion_4);
            String item_obtion_4_ = item_obtion_4.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_4_hindi_", item_obtion_4_);
            String item_obtion_5 = item.getHiop5();
            Log.e("item_obtion_5", item_obtion_5);
            String item_obtion_5_ = item_obtion_5.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_5_hindi_", item_obtion_5_);
            String item_obtion_6 = item.getHiop6();
            Log.e("item_obtion_6", item_obtion_6);
            String item_obtion_6_ = item_obtion_6.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_6_hindi_", item_obtion_6_);
            String item_obtion_7 = item.getHiop7();
            Log.e("item_obtion_7", item_obtion_7);
            String item_obtion_7_ = item_obtion_7.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").
                    replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_7_hindi_", item_obtion_7_);

            //-----------------------------------------set html to the text views----------------------------
            Spanned spanned1 = Html.fromHtml(item_obtion_1_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_1, this), null);
            Spanned spanned2 = Html.fromHtml(item_obtion_2_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_2, this), null);
            Spanned spanned3 = Html.fromHtml(item_obtion_3_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_3, this), null);
            Spanned spanned4 = Html.fromHtml(item_obtion_4_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_4, this), null);
            Spanned spanned5 = Html.fromHtml(item_obtion_5_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_5, this), null);
            Spanned spanned6 = Html.fromHtml(item_obtion_6_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_6, this), null);
            Spanned spanned7 = Html.fromHtml(item_obtion_7_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_7, this), null);
            // The option texts are set before radiogroup_workflow() runs, because it hides options
            // by their rendered text.
            obtion_1.setText(spanned1);
            obtion_2.setText(spanned2);
            obtion_3.setText(spanned3);
            obtion_4.setText(spanned4);
            obtion_5.setText(spanned5);
            obtion_6.setText(spanned6);
            obtion_7.setText(spanned7);

            // Must run after the option texts are set, because it hides options by the rendered
            // option text.
            radiogroup_workflow();
            // Right and wrong marks and the bookmark flag come from the same row and pass through
            // Html.fromHtml like the rest of the text.
            rightmarkes.setText(Html.fromHtml(item.getRightAttpMarks()));
            wrong_markes.setText(Html.fromHtml(item.getWrongAttpMarks()));
            bookmark_value.setText(Html.fromHtml(item.getBookremark()));
            item.getBookremark();
            // The icon follows the flag text: exactly "0" shows the plain icon, and anything else
            // shows the selected one, matching the toggle rule of the bookmark button.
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
            // Resets all nine text views to the default face, so the Hindi font set on an earlier
            // question does not carry over.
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
            // All English getters must return non-null, since each result is rewritten with
            // replace().
            String getDiractionQuestionTextEnglish = (item.getDiractionQuestionTextEnglish());
            String getDiractionQuestionTextEnglish1 = item.getQUESTION_ENGLISH_1();
            String getEnop1 = item.getEnop1();
            String getEnop2 = item.getEnop2();
            String getEnop3 = item.getEnop3();
            String getEnop4 = item.getEnop4();
            String getEnop5 = item.getEnop5();
            String getEnop6 = item.getEnop6();
            String getEnop7 = item.getEnop7();


            Log.e("getDiractionQuestionTextEnglish()", item.getDiractionQuestionTextEnglish());
            Log.e("getQUESTION_ENGLISH_1()", item.getQUESTION_ENGLISH_1());
            // Same rewrite as the Hindi branch, with one more step: after ;" becomes ', every
            // remaining ; inside a tag becomes a space, while text keeps its semicolons. That is
            // why later patterns use spaces. Example: <span
            // style="font-family:Arial;font-size:10pt;text-decoration:underline;font-weight:bold;">
            // turns into <span style="font-family:Arial font-size:10pt text-decoration:underline
            // font-weight:bold'>, which the underline pattern maps to a font tag. Whatever is left
            // is caught by renaming opening span tags to font and swapping the Arial and 10pt
            // fragments for face, size and colour attributes.
            String getDiractionQuestionTextEnglish_ = getDiractionQuestionTextEnglish.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>")
                    .replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:overline font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span", "<font").replace("style=\"font-family:Arial", "face='arial.ttf'").replace("font-size:10pt", "size='12' color='#337744'")
                    ;

            Log.e("getDiractionQuestionTextEnglish", getDiractionQuestionTextEnglish);
            Log.e("getDiractionQuestionTextEnglish_", getDiractionQuestionTextEnglish_);
            // In the rewrite, the pattern ;(?=[^<>]*>) replaces a semicolon only when a > comes
            // before any <. In "x; y<b>" the semicolon meets < first and stays. Plain text such as
            // "a;b>c" that has a > before the next < also loses its semicolon to a space.
            String getQUESTION_ENGLISH_1_ = getDiractionQuestionTextEnglish1.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>")
                    .replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span", "<font").replace("style=\"font-family:Arial", "face='arial.ttf'").replace("font-size:10pt", "size='12' color='#337744'")
                    ;
            Log.e("getQUESTION_ENGLISH_1", getDiractionQuestionTextEnglish1);
            Log.e("getQUESTION_ENGLISH_1_", getQUESTION_ENGLISH_1_);
            // Options 1 to 3 carry one more pattern than options 4 to 7. A plain tag such as <span
            // style="font-family:Arial;font-size:10pt;">x</span> matches the first pattern
            // directly and becomes <font size='12' color='#337744' face='arial.ttf'>x</font>.
            String getEnop1_ = getEnop1.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>")
                    .replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:d;\">",
                            "<font size='12' style=\"text-decoration: overline;\" color='#337744' face='arial.ttf'>").replace("<span", "<font").replace("style=\"font-family:Arial;", "face='arial.ttf'").replace("font-size:10pt;", "size='12' color='#337744'").replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            Log.e("getEnop1", getEnop1);
            Log.e("getEnop1_", getEnop1_);
            String getEnop2_ = getEnop2.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>")
                    .replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:d;\">",
                            "<font size='12' style=\"text-decoration: overline;\" color='#337744' face='arial.ttf'>").replace("<span", "<font").replace("style=\"font-family:Arial;", "face='arial.ttf'").replace("font-size:10pt;", "size='12' color='#337744'").replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            Log.e("getEnop2", getEnop2);
            Log.e("getEnop2_", getEnop2_);
            String getEnop3_ = getEnop3.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:d;\">",
                            "<font size='12' style=\"text-decoration: overline;\" color='#337744' face='arial.ttf'>").replace("<span", "<font").replace("style=\"font-family:Arial;", "face='arial.ttf'").replace("font-size:10pt;", "size='12' color='#337744'").replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            Log.e("getEnop3", getEnop3);
            Log.e("getEnop3_", getEnop3_);
            String getEnop4_ = getEnop4.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>")
                    .replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span", "<font").replace("style=\"font-family:Arial;", "face='arial.ttf'").replace("font-size:10pt;", "size='12' color='#337744'").replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            Log.e("getEnop4", getEnop4);
            Log.e("getEnop4_", getEnop4_);
            String getEnop5_ = getEnop5.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span", "<font").replace("style=\"font-family:Arial;", "face='arial.ttf'").replace("font-size:10pt;", "size='12' color='#337744'").replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            Log.e("getEnop5", getEnop5);
            Log.e("getEnop5_", getEnop5_);
            String getEnop6_ = getEnop6.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>")
                    .replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span", "<font").replace("style=\"font-family:Arial;", "face='arial.ttf'").replace("font-size:10pt;", "size='12' color='#337744'").replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            // Option 7 ends the same chain as options 4 to 6, so all seven English options are
            // converted before any view is updated.
            String getEnop7_ = getEnop7.replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                    "<font size='12' color='#337744' face='arial.ttf'>").
                    replace(";\"", "'").
                    replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>").replace("<span", "<font").replace("style=\"font-family:Arial;", "face='arial.ttf'").replace("font-size:10pt;", "size='12' color='#337744'").replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");

            //-----------------------------------------set html to the text views----------------------------
            Spanned spannedsubject2 = Html.fromHtml(getDiractionQuestionTextEnglish_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(question_description, this), null);
            // Each Spanned gets its own URLImageParser bound to the view that will show it, so any
            // image lands in the right view.
            Spanned spannedsubject1 = Html.fromHtml(getQUESTION_ENGLISH_1_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(question, this), null);
            Spanned spanned1 = Html.fromHtml(getEnop1_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_1, this), null);
            Spanned spanned2 = Html.fromHtml(getEnop2_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_2, this), null);
            Spanned spanned3 = Html.fromHtml(getEnop3_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_3, this), null);
            Spanned spanned4 = Html.fromHtml(getEnop4_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_4, this), null);
            Spanned spanned5 = Html.fromHtml(getEnop5_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_5, this), null);
            Spanned spanned6 = Html.fromHtml(getEnop6_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_6, this), null);
            Spanned spanned7 = Html.fromHtml(getEnop7_, new com.galbetor.Pracdemia.online_test_view.URLImageParser(obtion_7, this), null);
            // The direction and question texts are set first, then the number and options, then
            // radiogroup_workflow() reads the new option texts.
            question_description.setText(spannedsubject2);
            question.setText(spannedsubject1);
            question_no.setText(Html.fromHtml(item.getQuestionNo()));
            obtion_1.setText(spanned1);
            obtion_2.setText(spanned2);
            obtion_3.setText(spanned3);
            obtion_4.setText(spanned4);
            obtion_5.setText(spanned5);
            obtion_6.setText(spanned6);
            obtion_7.setText(spanned7);


            // Re-applies hiding of "0" options to the new English texts and re-checks the stored
            // answer.
            radiogroup_workflow();
            // The marks and bookmark handling repeat the Hindi branch, so both languages leave the
            // same bookmark state on screen.
            rightmarkes.setText(Html.fromHtml(item.getRightAttpMarks()));
            wrong_markes.setText(Html.fromHtml(item.getWrongAttpMarks()));

            // The bookmark text and icon set here are the state that the bookmark button's next
            // tap toggles from.
            bookmark_value.setText(Html.fromHtml(item.getBookremark()));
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
//-----------------------------direction button shown only for longer directions--------------------------------------//

        Log.e("question_description", question_description.getText().toString());
        Log.e("question_description_len", String.valueOf(question_description.getText().toString().length()));
        // Counts characters of the rendered direction text. Empty text or a bare "0" hides the
        // button; a direction of 10 characters hides it and one of 11 shows it.
        if (question_description.getText().toString().length() > 10) {
            discription_bn.setVisibility(View.VISIBLE);
        } else {
            discription_bn.setVisibility(View.GONE);
        }

    }


    //select the spinner entry matching the current subject
    public void change_spinner_subject() {
        // Searches newList_subject for the subject in the toolbar text and selects the first
        // exact, case-sensitive match. With no match the spinner keeps its current selection.
        String textdata = toolbar_spiner.getText().toString();
        for (int i = 0; i < newList_subject.size(); i++) {
            Log.e("subject_name", textdata);
            Log.e("newList_subject", newList_subject.get(i));
            // The spinner listener then sees that the selection equals the toolbar text and does
            // nothing, so this only moves the spinner.
            if (textdata.equals(newList_subject.get(i))) {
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
     * Hides every option whose text is "0" and shows the others, then checks the option whose
     * position equals the stored answer id. Options 8 to 10 always end hidden.
     */
    public void radiogroup_workflow() {

        // Every option from 1 to 7 whose trimmed text is "0" is hidden, and the others are shown.
        obtion_1.setVisibility(obtion_1.getText().toString().trim().equals("0") ? View.GONE : View.VISIBLE);
        // The test runs on rendered text, so markup that wraps a bare 0, such as <font
        // ...>0</font>, still hides the option.
        obtion_2.setVisibility(obtion_2.getText().toString().trim().equals("0") ? View.GONE : View.VISIBLE);
        obtion_3.setVisibility(obtion_3.getText().toString().trim().equals("0") ? View.GONE : View.VISIBLE);
        obtion_4.setVisibility(obtion_4.getText().toString().trim().equals("0") ? View.GONE : View.VISIBLE);
        obtion_5.setVisibility(obtion_5.getText().toString().trim().equals("0") ? View.GONE : View.VISIBLE);
        obtion_6.setVisibility(obtion_6.getText().toString().trim().equals("0") ? View.GONE : View.VISIBLE);
        obtion_7.setVisibility(obtion_7.getText().toString().trim().equals("0") ? View.GONE : View.VISIBLE);


        // Matching uses the answer id updateAnsid() stored, the option's 1-based position, so it
        // holds in either language; the cleared id "0" matches no option.
        if ("1".equals(item.getAns_radio_id())) {
            // setChecked(true) on a child of the group unchecks the other options and reports the
            // option to the group listener. That listener then writes the same answer id back for
            // item, with the option text in the language now shown.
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
        obtion_8.setVisibility(View.GONE);
        obtion_9.setVisibility(View.GONE);
        obtion_10.setVisibility(View.GONE);
    }


    /**
     * Assigns every view field and creates the Sizes, UserInfo, DatabaseHelper and ProgressDialog
     * objects. It must run before any method that reads them, which in onCreate means first.
     */
    private void setGUI() {
        size = new Sizes(getResources().getDisplayMetrics());
        userInfo = new UserInfo(this);
        //----------------------------------back button--------------------------------------//

        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);

        //----------------------------------search--------------------------------------//
        search_bn = (ImageButton) findViewById(R.id.search_bn);
        text = (TextView) findViewById(R.id.text);
        Exiclescore_text = (TextView) findViewById(R.id.Exiclescore_text);
        viewdivider = (View) findViewById(R.id.viewdivider);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);
        //----------------------------------question views--------------------------------------//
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

        toolbar_spiner = (TextView) findViewById(R.id.toolbar_spiner);
        // One DatabaseHelper serves the whole screen; the listeners, both adapters, AsyncCaller
        // and both web callbacks all use this instance.
        db = new DatabaseHelper(this);

        //----------------------------------common--------------------------------------//
        toolbar = (Toolbar) findViewById(R.id.dashtoolbar);

        //----------------------------------progress--------------------------------------//
        pDialog = new ProgressDialog(this);

        spsubjectname = (Spinner) findViewById(R.id.spsubjectname);


        //----------------------------------searchlist--------------------------------------//
        mright_list = (ListView) findViewById(R.id.drop_question_list);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.mDrawerLayout);

        button_dropdown = (ImageButton) findViewById(R.id.button_dropdown);

        //----------------------------------bookmark--------------------------------------//
        book_mark = (ImageButton) findViewById(R.id.bookmark_review);
        bookmark_value = (TextView) findViewById(R.id.bookmark_value);

        //----------------------------------mark--------------------------------------//
        wrong_markes = (TextView) findViewById(R.id.wrong_markes);
        rightmarkes = (TextView) findViewById(R.id.rightmarkes);
        btn_clear = (Button) findViewById(R.id.btn_clear);
        translate_button = (ImageButton) findViewById(R.id.translate_button);
        dicrcipstion_digram = (AppCompatImageView) findViewById(R.id.dicrcipstion_digram);

        question_layout = (RelativeLayout) findViewById(R.id.question_layout);
        drop_question_gridView = (GridView) findViewById(R.id.drop_question_gridView);
        list_bn = (Button) findViewById(R.id.list_bn);
        grid_bn = (Button) findViewById(R.id.grid_bn);
        Question_digram = (ImageView) findViewById(R.id.Question_digram);

        question_no = (TextView) findViewById(R.id.question_no);
        dic_digram = (ImageView) findViewById(R.id.dic_digram);

        main_layput = (LinearLayout) findViewById(R.id.main_layput);
    }

    /**
     * Sets the back button's handler again, replacing the one set in onCreate with the same
     * action, and shows the user name as the heading until the timer's first tick.
     */
    public void toolbar_with_cat_and_cart_count() {
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        String test = userInfo.Username();
        toolbar_heading.setText(test);
    }

    //back key exits from the online test
    @Override
    public void onBackPressed() {
        // Reached from the back key and also from the "no" button of the time-over dialog. Only
        // "yes" sends the set-list request; the test screen stays open until that reply arrives.
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("Are you Sure you want to exit the online Test .")
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })

                // Set the action buttons
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // hashMap is declared further down the class, but Java initialises field
                        // declarations when the activity is constructed, so it already exists
                        // here.
                        hashMap.put("userid", userInfo.UserId());
                        hashMap.put("Purchageid", "0");
                        // Purchageid, coursename and subjectid are fixed strings in this request;
                        // only userid comes from UserInfo.
                        hashMap.put("coursename", "dfjdk");
                        hashMap.put("subjectid", "2");
                        // Posts hashMap and, on a success reply, deletes the local questions and
                        // opens the set-wise test list.
                        onlinetest_requestapi();
                    }
                })

                .setIcon(android.R.drawable.ic_dialog_alert).show();

    }

    //----------------------------------------send_queston_ans--------------------------------------//
    //post question ans
    public void send_queston_ans() {
        // Each of these local lists collects one field per row of the reply and becomes an extra
        // of the result screen's intent.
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

        // All identifiers except the two answer lists are read from UserInfo. This runs after
        // AsyncCaller has filled question_no_list and question_ans_id.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userInfo.UserId());
        params.put("Packageid", userInfo.test_packageid());
        params.put("setid", userInfo.setid());
        params.put("Purchageid", userInfo.getCompid());
        params.put("subjectid", userInfo.subjectid());
        // The lists are sent as their toString() forms, for example "[1, 2, 3]" for the numbers
        // and "[{answer :1}, {answer :0}, {answer :4}]" for the answers.
        params.put("questionno", String.valueOf(question_no_list));
        params.put("answer", String.valueOf(question_ans_id));

        // Web_Json is given the activity, a callback and the params, and is executed with the
        // result-saving endpoint address; its success() hands the reply text to parseaboutbsc().
        new Web_Json(Speed_Online_test_main_activity.this, new RequestCallbacks() {
            @Override
            public void success(String response) {

                parseaboutbsc(response);

            }


            // Parses the reply as a JSON array of row objects. Rows without an error flag set to
            // true add one entry to each list, and the scalar quick-result fields are overwritten
            // by each such row, so the last row's values are the ones passed on.
            private void parseaboutbsc(String response) {


                Log.e("resopnse_by er==", response);
                if (response != null) {
                    try {
                        // Text that is not a JSON array throws JSONException and falls through to
                        // the catch below, which shows the generic error dialog.
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);

                                // error is an activity field shared with onlinetest_requestapi(),
                                // so with an empty array it keeps the value a previous reply left.
                                // A row without an "error" key throws, is printed and skipped
                                // without changing it.
                                error = object.getString("error");
                                // The check is a case-sensitive substring test: "true" selects the
                                // error path, while "false" or "True" do not.
                                if (error.contains("true")) {
                                    msgs = object.getString("message");
                                    results = object.getString("result");
                                } else {
                                    msgs = object.getString("message");
                                    results = object.getString("result");

                                    // A row missing any of these keys throws at that key, so the
                                    // lists filled before it in the same row are one entry longer
                                    // than the rest.
                                    subjectname.add(object.getString("subjectname"));
                                    seq.add(object.getString("seq"));
                                    marks.add(object.getString("marks"));
                                    Attempt.add(object.getString("Attempt"));
                                    Accuracy.add(object.getString("Accuracy"));
                                    Time.add(object.getString("Time"));
                                    Staus.add(object.getString("Staus"));
                                    cutofmarks.add(object.getString("cutofmarks"));
                                    //quick result values
                                    Rank = object.getString("Rank");
                                    // Overwritten by every successful row; only the last
                                    // successful row's quick-result values reach the result
                                    // screen.
                                    Score = object.getString("Score");
                                    quickAccuracy = object.getString("quickAccuracy");
                                    HighestScore = object.getString("HighestScore");
                                    url = object.getString("url");


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // An error reply shows message and result in a dialog and stays on this
                        // screen with local answers kept. An empty reply leaves error unset.
                        if (error == null || error.contains("true")) {
                            AlertDialog alert = new AlertDialog.Builder(Speed_Online_test_main_activity.this)
                                    .setTitle(msgs)
                                    .setMessage(results)

                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })

                                    .setIcon(android.R.drawable.ic_dialog_alert).show();

                        } else {
                            // Reached only when the last row read had no "true" in its error flag.
                            Log.e("Rank", Rank);
                            Log.e("Score", Score);
                            Log.e("quickAccuracy", quickAccuracy);
                            Log.e("HighestScore", HighestScore);
                            // The local question rows are deleted before leaving, and finish()
                            // removes this screen so back does not return to the submitted test.
                            db.delet_qus_list();
                            // The lists go in as serializable extras under the same key names used
                            // for them here.
                            Intent i = new Intent(Speed_Online_test_main_activity.this, com.galbetor.Pracdemia.online_test_view.Result_display_activity.class);
                            i.putExtra("subjectname", subjectname);
                            i.putExtra("seq", seq);
                            i.putExtra("marks", marks);
                            i.putExtra("Attempt", Attempt);
                            i.putExtra("Accuracy", Accuracy);
                            i.putExtra("Time", Time);
                            i.putExtra("Staus", Staus);
                            i.putExtra("cutofmarks", cutofmarks);
                            i.putExtra("Rank", Rank);
                            i.putExtra("Score", Score);
                            i.putExtra("quickAccuracy", quickAccuracy);
                            i.putExtra("HighestScore", HighestScore);
                            i.putExtra("url", url);
                            startActivity(i);
                            finish();
                        }
                    } catch (JSONException e) {
                        // Shows the app's generic parse-error text; the local answers are kept and
                        // the test stays open.
                        AlertDialog alert = new AlertDialog.Builder(Speed_Online_test_main_activity.this)
                                .setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))

                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })

                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }


        }, params).execute(new String[]{Base_url_service.BaseUrl + Base_url_service.saveresultdetail});
    }


    /**
     * Builds the two number-indexed lists from the answer string in UserInfo, and a question list
     * from the stored question string. A null string from UserInfo throws NullPointerException
     * here.
     */
    public void pop_up_list() {
        String ans = userInfo.getAnswer_english();
        Log.e("answer", String.valueOf(ans));
        // Commas become spaces before the split, so commas inside question text do not survive
        // into the list.
        String question_english = userInfo.getQuestion_english().replaceAll(",", " ");
        Log.e("k", String.valueOf(question_english));
        // String.split drops trailing empty strings: "1,0,3" gives three entries, while "1,0,"
        // gives only two.
        question_list_answer = new ArrayList<String>(Arrays.asList(ans.split(",")));
        // Splitting on the marker yields an empty first entry when the string starts with it:
        // "Ques :A Ques :C" becomes "", "A " and "C".
        question_list_english = new ArrayList<String>(Arrays.asList(question_english.split("Ques :")));
        Log.e("question_list", String.valueOf(question_list_english));
        // The extra entry makes the list one longer than the split answers, so the highest
        // question number can still be used as an index.
        question_list_answer.add("0");

        question_list_english_attemt1 = new ArrayList<>();


        //----------------------------------bookmark list built from the stored answers--------------------------------------//
        String answerenglish = userInfo.getAnswer_english();
        Log.e("bookmark", String.valueOf(answerenglish));
        // Built from the same answer string and padded the same way, so it has the same length as
        // question_list_answer.
        bookmark_list = new ArrayList<String>(Arrays.asList(answerenglish.split(",")));
        bookmark_list.add("0");
        Log.e("bookmark_list=", String.valueOf(bookmark_list));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A CountDownTimer keeps running after the activity is destroyed, so cancelling it stops
        // the header updates and the time-over dialog.
        super.onDestroy();
        if (countDownT != null) {
            countDownT.cancel();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An activity only receives touches its child views did not consume. These go to the scale
        // detector and are always reported as handled.
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Scales the direction TextView in both directions by a factor that follows the pinch.
     */
    private class MySimpleOnScaleGestureListener extends ScaleGestureDetector
            .SimpleOnScaleGestureListener {
        TextView viewMessage;
        ImageView viewMyImage;
        float factor;

        public MySimpleOnScaleGestureListener(TextView textView) {
            super();
            this.viewMessage = textView;
        }

        /**
         * Each new pinch starts again from 1, so the first onScale of a gesture sets the view back
         * to roughly normal size and the earlier zoom is not kept.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            //set initial factor
            factor = 1.0f;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            // The factor grows by adding each step's change rather than multiplying: step factors
            // 1.05 and then 1.10 give 1.0 + 0.05 + 0.10 = 1.15.
            float diff = detector.getScaleFactor() - 1.0f;

            factor = factor + diff;

            viewMessage.setScaleX(factor);
            viewMessage.setScaleY(factor);



            return true;
        }
    }

    /**
     * Gathers the answers of all questions on a background thread, then on the UI thread closes
     * its dialog and calls send_queston_ans(). A new instance is created for each submit, since an
     * AsyncTask can run only once.
     */
    class AsyncCaller extends AsyncTask<ArrayList<String>, ArrayList<String>, ArrayList<String>> {
        /**
         * Created when the task is constructed; it is not cancelable, so the user cannot dismiss
         * it while the answers are being collected.
         */
        ProgressDialog pdLoading = new ProgressDialog(Speed_Online_test_main_activity.this);

        //this method will be running on UI thread
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            pdLoading.setMessage("! Your Test is uploading to server . Please don,t press any button .");
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        /**
         * Runs off the UI thread and writes the activity's lists and the items field, which the UI
         * thread reads only after onPostExecute.
         */
        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... arrayLists) {
            // Clearing first means a second submit after an error reply sends each question once,
            // not twice.
            question_ans_id.clear();
            question_no_list.clear();
            for (int i = 0; i < QuestionNo.size(); i++) {
                ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> list = db.get_ques_ans();
                // The loop runs QuestionNo.size() times and reloads the database list on each
                // pass. If QuestionNo has more entries than the table has rows, get(i) throws
                // IndexOutOfBoundsException.
                items = list.get(i);
                // Each entry wraps the stored id: id "3" gives "{answer :3}", and a cleared
                // question gives "{answer :0}".
                question_ans_id.add("{answer :" + items.getAns_radio_id() + "}");
                question_no_list.add(items.getQuestionNo());
            }
            // Holds the list's string form, for example "[{answer :1}, {answer :0}]", and is used
            // only for logging.
            qustion_ans_list = String.valueOf(question_ans_id);
            qustion_ans_list.replaceAll("\\s+ ", "");

            Log.e("question_ans_id_list", String.valueOf(qustion_ans_list));
            Log.e("question_ans_id", String.valueOf(question_no_list));


            return question_no_list;

        }

        /**
         * Runs on the UI thread after doInBackground returns, so send_queston_ans() can build
         * dialogs and views directly.
         */
        @Override
        protected void onPostExecute(ArrayList<String> result) {
            super.onPostExecute(result);
            //this method will be running on UI thread

            Log.e("resonse====", String.valueOf(result));
            pdLoading.dismiss();
            // The dialog is dismissed before the request starts; the web reply then decides
            // whether the result screen opens or an error dialog shows.
            send_queston_ans();
        }

    }

    /**
     * Writes the remaining time into toolbar_heading as hours, minutes and seconds on each tick.
     */
    public class CountDownT extends CountDownTimer {
        public CountDownT(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 3,723,000 ms left gives 3723 % 60 = 3 seconds, 62 % 60 = 2 minutes and 1
            // hour, shown as "01:02:03". Hours are not wrapped, so 100 or more hours show three
            // digits.
            long second = (millisUntilFinished / 1000) % 60;
            long minute = (millisUntilFinished / (1000 * 60)) % 60;
            long hour = millisUntilFinished / (1000 * 60 * 60);
            String time = String.format("%02d:%02d:%02d", hour, minute, second);
            toolbar_heading.setText(time);
        }

        @Override
        public void onFinish() {

            // Replaces the clock with the time-over text and asks whether to submit.
            toolbar_heading.setText("Time Over!");
            AlertDialog alert = new AlertDialog.Builder(Speed_Online_test_main_activity.this)
                    .setTitle("")
                    .setMessage("Your Time Is Over Please Submit Your Test .")

                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining to submit opens the exit dialog of onBackPressed(), which
                            // can still be declined to return to the test.
                            onBackPressed();
                        }
                    })

                    // Set the action buttons
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same submit path as the header button, started without the
                            // confirmation dialog.
                            new AsyncCaller().execute();
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();

        }
    }


    //----------------------------------------list of all questions with their attempt state----------------------------------//

    public class Questio_pop_list_adapter extends BaseAdapter {

        /**
         * The empty list is replaced by the one passed to the constructor, so the adapter shows
         * whatever the caller loaded from the database.
         */
        ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> itemlist = new ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi>();
        ArrayList<String> bookmark_item;
        Activity mContext;
        String categoryid, img;
        UserInfo userInfo;
        com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi result_model;
        String error, msgs, results;
        LayoutInflater inflate;

        /**
         * Keeps the list object it is given, not a copy; popup_list() clears that same object
         * before loading a new one.
         */
        public Questio_pop_list_adapter(Activity context, ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> itemlist) {
            this.mContext = context;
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

        class ViewHolder {
            TextView question, question_ans, question_no, mark_for_review;
            RelativeLayout question_answe_layout;
        }

        /**
         * Inflates a new row on every call, ignoring convertView. The colour tests run in order
         * and each later match overwrites the earlier one, so bookmarked beats attempted, which
         * beats read or unread. Example: a question that is read, answered and bookmarked ends up
         * blue-violet.
         */
        @Override
        public View getView(final int p, View convertView, ViewGroup parent) {
            final int position = p;
            // result_model is a field of the adapter, overwritten by each getView call; the click
            // handler uses the captured position instead.
            result_model = itemlist.get(position);
            final View rowView;
            // The row layout is inflated with the list as parent but not attached, as the ListView
            // requires.
            rowView = inflate.inflate(R.layout.questio_popup_design, parent, false);

            final ViewHolder holder = new ViewHolder();

            holder.question = (TextView) rowView.findViewById(R.id.question);
            holder.question_ans = (TextView) rowView.findViewById(R.id.question_ans);
            holder.question_answe_layout = (RelativeLayout) rowView.findViewById(R.id.question_answe_layout);
            holder.mark_for_review = (TextView) rowView.findViewById(R.id.mark_for_review);
            holder.question_no = (TextView) rowView.findViewById(R.id.question_no);
            rowView.setTag(holder);
            holder.question.setText(result_model.getQUESTION_ENGLISH_1());
            holder.question_ans.setText(result_model.getAns_radio());
            holder.mark_for_review.setText(result_model.getBookremark());
            holder.question_no.setText(result_model.getQuestionNo());
            Log.e("pos+mark_reviw", position + "=" + result_model.getRead_notattampted() + "=" + result_model.getAttamptedandmarkforreview());
            // Read flag "0" gives white and "1" gives red; the attempted flag then paints green
            // over either.
            if (result_model.getRead_notattampted().equals("0")) {
                holder.question_answe_layout.setBackground(rowView.getResources().getDrawable(R.color.white_textcolor));
                holder.question.setBackground(rowView.getResources().getDrawable(R.color.white_textcolor));

            }
            if (result_model.getRead_notattampted().equals("1")) {
                holder.question_answe_layout.setBackground(rowView.getResources().getDrawable(R.color.red_bg_notattemted));
                holder.question.setBackground(rowView.getResources().getDrawable(R.color.red_bg_notattemted));

            }
            if (result_model.getAttamptedandmarkforreview().equals("1")) {
                holder.question_answe_layout.setBackground(rowView.getResources().getDrawable(R.color.green_signup));
                holder.question.setBackground(rowView.getResources().getDrawable(R.color.green_signup));

            }
            // Uses contains("1"), while the grid adapter uses equals("1"), so a flag text such as
            // "10" also counts as bookmarked here.
            if (holder.mark_for_review.getText().toString().contains("1")) {
                holder.question_answe_layout.setBackground(rowView.getResources().getDrawable(R.color.blue_voilet));
                holder.question.setBackground(rowView.getResources().getDrawable(R.color.blue_voilet));


            }
            holder.question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the index in the full list from db.get_ques_ans(), so it can
                    // be used directly as currentpostion.
                    currentpostion = position;
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    // The list and grid share question_layout; this closes the panel when the list
                    // was the one showing, before the chosen question is drawn.
                    if (mright_list.getVisibility() == View.VISIBLE) {
                        question_layout.setVisibility(View.GONE);
                        question_list_english_attemt1.clear();
                    }
                    setQuestiondetail();
                    radiogroup_workflow();
                    change_spinner_subject();
                }
            });

            return rowView;
        }
    }


    /**
     * Shows the grid with the questions of the subject in the toolbar. The previous grid's list is
     * cleared before a new list is loaded from the database.
     */
    private void grid_list_layouts() {
        drop_question_gridView.setVisibility(View.VISIBLE);
        question_layout.setVisibility(View.VISIBLE);
        if (marrayQuestion_list != null) {
            marrayQuestion_list.clear();
        }
        String subject_name = toolbar_spiner.getText().toString();
        // The subject name in the toolbar comes from the question last drawn, so the grid always
        // shows that question's subject.
        marrayQuestion_list = db.get_ques_ans_sectinoal(subject_name);
        Log.e("marrayQuestion_list", String.valueOf(marrayQuestion_list));

        drop_question_gridView.setAdapter(new Grid_list_adapter(Speed_Online_test_main_activity.this, marrayQuestion_list));


    }


    /**
     * Grid version of the question panel: each cell shows only the question number, coloured by
     * the same order of checks as the list, and a tap jumps to that question.
     */
    public class Grid_list_adapter extends BaseAdapter {

        ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> itemlist = new ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi>();
        ArrayList<String> bookmark_item;
        Activity mContext;
        String categoryid, img;
        UserInfo userInfo;
        com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi result_model;
        String error, msgs, results;
        LayoutInflater inflate;

        public Grid_list_adapter(Activity context, ArrayList<com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi> itemlist) {
            this.mContext = context;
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

        class ViewHolder {
            TextView question_grid, question_ans, mark_for_review_grid;
            RelativeLayout question_answe_layout;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new cell on every call; result_model is overwritten by each call, like in
            // the list adapter.
            result_model = itemlist.get(position);
            final View rowView;
            rowView = inflate.inflate(R.layout.grid_visual, parent, false);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.question_grid = (TextView) rowView.findViewById(R.id.question);
            viewHolder.mark_for_review_grid = (TextView) rowView.findViewById(R.id.mark_for_review);
            viewHolder.question_ans = (TextView) rowView.findViewById(R.id.question_ans);
            viewHolder.question_answe_layout = (RelativeLayout) rowView.findViewById(R.id.question_answe_layout);
            rowView.setTag(viewHolder);
            viewHolder.question_grid.setText(result_model.getQuestionNo());
            viewHolder.mark_for_review_grid.setText(result_model.getBookremark());
            viewHolder.question_ans.setText(result_model.getAns_radio());
            Log.e("pos+mark_reviw", position + "=" + result_model.getRead_notattampted() + "=" + result_model.getAttamptedandmarkforreview());
            // Read and unread give the red or clear shapes, attempted paints green over them, and
            // an exact bookmark flag "1" paints blue last.
            if (result_model.getRead_notattampted().equals("0")) {

                viewHolder.question_grid.setBackground(rowView.getResources().getDrawable(R.drawable.transparent_olive_button));

            }
            if (result_model.getRead_notattampted().equals("1")) {

                viewHolder.question_grid.setBackground(rowView.getResources().getDrawable(R.drawable.red_olive));
            }
            if (result_model.getAttamptedandmarkforreview().equals("1")) {
                viewHolder.question_grid.setBackground(rowView.getResources().getDrawable(R.drawable.button_green_bg_oliv));
            }
            // Compares with equals("1"), so only the exact flag "1" counts as bookmarked in the
            // grid.
            if (viewHolder.mark_for_review_grid.getText().toString().equals("1")) {
                viewHolder.question_grid.setBackground(rowView.getResources().getDrawable(R.drawable.button_blue_bg_oliv));

            }
            viewHolder.question_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    result_model = itemlist.get(position);
                    // The position inside the grid counts within one subject, so the target index
                    // is taken from the cell's question number instead: "12" gives index 11. This
                    // needs question numbers to start at 1 and follow the database order, and a
                    // non-numeric number throws NumberFormatException.
                    currentpostion = Integer.parseInt(viewHolder.question_grid.getText().toString()) - 1;
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    question_layout.setVisibility(View.GONE);
                    setQuestiondetail();
                    radiogroup_workflow();
                }
            });

            return rowView;
        }
    }


    /**
     * Loads every question of the test, not just one subject, into the list panel. The previous
     * list is cleared and a new adapter is attached.
     */
    private void popup_list() {
        if (arrayQusetion_list != null) {
            arrayQusetion_list.clear();
        }
        // A fresh read, so the colours show answers and bookmarks written since the panel was last
        // opened.
        arrayQusetion_list = db.get_ques_ans();
        adapter = new Questio_pop_list_adapter(this, arrayQusetion_list);

        mright_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mright_list.setVisibility(View.VISIBLE);
    }

    //----------------------------------------set list request to the web service--------------------------------------//
    HashMap<String, String> hashMap = new HashMap<>();

    /**
     * Posts hashMap to the set-list endpoint and parses the reply in the same way as
     * send_queston_ans(). On success it deletes the local questions and opens
     * Setwise_test_activity with the per-set lists; on an error flag it shows the reply's message
     * and stays on this screen.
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
        // This local list hides the String field of the same name, so inside this method and its
        // callback timertype means the list.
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


        new Web_Json(Speed_Online_test_main_activity.this, new RequestCallbacks() {
            @Override
            public void success(String response) {

                parseaboutbsc(response);

            }


            // error, msgs and results are the activity fields, shared with the submit parser, so
            // whichever reply arrived last decides their values.
            private void parseaboutbsc(String response) {


                Log.e("resopnse_by er==", response);
                if (response != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);

                                // A row without the key throws, is printed and skipped, and leaves
                                // error as it was.
                                error = object.getString("error");
                                if (error.contains("true")) {
                                    msgs = object.getString("message");
                                    results = object.getString("result");
                                } else {
                                    msgs = object.getString("message");
                                    results = object.getString("result");
                                    packageid.add(object.getString("packageid"));
                                    packagename.add(object.getString("packagename"));
                                    coursename.add(object.getString("coursename"));
                                    setid.add(object.getString("setid"));
                                    setno.add(object.getString("setno"));
                                    START.add(object.getString("START"));
                                    examcategory.add(object.getString("examcategory"));
                                    courseid.add(object.getString("courseid"));
                                    timertype.add(object.getString("timertype"));
                                    Purchageid.add(object.getString("Purchageid"));
                                    // JSON keys are case-sensitive: the value is read from
                                    // "SubjectName" but passed on under the extra name
                                    // "subjectname".
                                    subjectname.add(object.getString("SubjectName"));
                                    examdate.add(object.getString("examdate"));
                                    examtime.add(object.getString("examtime"));
                                    lastentry.add(object.getString("lastentrytime"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // On an error flag, or when error was never set, only the dialog shows:
                        // nothing is deleted and the test stays open.
                        if (error == null || error.contains("true")) {
                            AlertDialog alert = new AlertDialog.Builder(Speed_Online_test_main_activity.this)
                                    .setTitle(msgs)
                                    .setMessage(results)

                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })

                                    .setIcon(android.R.drawable.ic_dialog_alert).show();

                        } else {
                            // The local questions are deleted only here, after a successful reply,
                            // so a failed exit request keeps the test as it is.
                            db.delet_qus_list();
                            Intent intent = new Intent(Speed_Online_test_main_activity.this, Setwise_test_activity.class);
                            // CLEAR_TOP removes any activities above an existing
                            // Setwise_test_activity in the task, so the list screen comes back to
                            // the front instead of stacking a new copy above old screens.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // NO_HISTORY keeps the opened list screen out of the back stack once
                            // the user leaves it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.putExtra("packageid", packageid);
                            intent.putExtra("packagename", packagename);
                            intent.putExtra("coursename", coursename);
                            intent.putExtra("setid", setid);
                            intent.putExtra("setno", setno);
                            intent.putExtra("START", START);
                            intent.putExtra("examcategory", examcategory);
                            intent.putExtra("courseid", courseid);
                            intent.putExtra("timertype", timertype);
                            intent.putExtra("Purchageid", Purchageid);
                            intent.putExtra("subjectname", subjectname);
                            intent.putExtra("examdate", examdate);
                            intent.putExtra("examtime", examtime);
                            intent.putExtra("lastentry", lastentry);
                            startActivity(intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        // Reply text that is not a JSON array shows the generic parse-error
                        // message and leaves the test open.
                        AlertDialog alert = new AlertDialog.Builder(Speed_Online_test_main_activity.this)
                                .setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))

                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })

                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }


        }, hashMap).execute(new String[]{Base_url_service.BaseUrl + Base_url_service.studentsetdetail});
    }


}
