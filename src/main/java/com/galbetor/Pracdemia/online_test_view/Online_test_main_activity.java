/*
 * Runs a timed multiple-choice test screen. Questions are read by index from db.get_ques_ans() and
 * rendered from stored HTML-like text in Hindi or English. Answers, visit flags and review marks
 * go back to db as the user moves between questions. The field currentpostion is the shared
 * cursor: the previous and next buttons, the subject spinner, the list and grid pop-ups and the
 * translate button set it or str_language_type, then call setQuestiondetail, which redraws the
 * question and calls radiogroup_workflow to restore the saved choice. A CountDownT started in
 * onCreate shows the remaining time and offers submission when it reaches zero. Submitting runs
 * AsyncCaller, which gathers answer ids and question numbers for send_queston_ans to post; leaving
 * posts through onlinetest_requestapi.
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
 * All test state lives in fields shared by the listeners, the two adapters, the timer and the
 * upload task. Everything runs on the main thread except AsyncCaller.doInBackground, which writes
 * only question_ans_id, question_no_list, items and qustion_ans_list. Those are read again only
 * from onPostExecute onward.
 */
public class Online_test_main_activity extends AppCompatActivity {
    DrawerLayout mDrawerLayout;
    UserInfo userInfo;
    Toolbar toolbar;
    ListView mright_list;
    ActionBarDrawerToggle mActionBarDrawerToggle;
    TextView button_logo_header,toolbar_spiner,toolbar_heading;
    Sizes size;
    String Excilescore;
    TextView Exiclescore_text,text;
    DatabaseHelper db;
    LinearLayout dashboard_searchbar_layout;
    Spinner spsubjectname;
    TextView question_no;
    LinearLayout main_layput;
    TextView bookmark_value, wrong_markes, rightmarkes;
    ImageButton translate_button,book_mark;
    /**
     * Test length in milliseconds, handed to CountDownT. It is set once in onCreate from the
     * "houre" extra, which is read as a count of minutes.
     */
    int timer;
    TextView question, question_description, bottomquestion_no,
            totalquestion_no, tv_main,discription_bn,description;
    Button pre_bn, next_bn,list_bn,grid_bn,btn_clear;
    RadioButton obtion_1, obtion_2, obtion_3, obtion_4, obtion_5, obtion_6, obtion_7, obtion_8, obtion_9, obtion_10;
    RadioGroup radiogroup_ans;
    /**
     * str_language_type holds "Hindi" or "English". setQuestiondetail takes the Hindi texts and
     * the asset typeface only when it equals "Hindi" exactly, so any other value renders the
     * English texts.
     */
    String str_language_type, str_subjectname,hour,timertype,HighestScore,Score,Rank,quickAccuracy,qustion_ans_list,url;
    /**
     * QuestionNo comes from the launching intent. Its size is the total shown on screen and the
     * number of questions AsyncCaller uploads. newList_subject feeds the spinner, and its first
     * entry chooses the starting language. bookmark_list is indexed by question number.
     */
    ArrayList<String> questionbankid, hiop1, hiop2, hiop3, hiop4, hiop5, hiop6, hiop7, op1, op2, op3, op4, op5, op6, op7,
            DiractionQuestionTextHindi1, enop1, enop2, enop3, enop4, enop5, enop6, enop7,
            DiractionQuestionTextEnglish, QUESTION_HINDI_1, QUESTION_ENGLISH_1, QuestionNo, HINDI_OPT_2, ENGLISH_OPT_2, SetNo,
            subjectName, IS_QST_TYPE_DIRCTION, newList_subject, bookmark_list, subjectid, totalquestion,houre,ID_IDENTITY;
    ProgressDialog pDialog;
    /**
     * arrayQusetion_list is reloaded from db.get_ques_ans() by each next press and by popup_list.
     * The next button uses only its size; the list pop-up shows its rows. marrayQuestion_list
     * holds only the current subject's questions, for the grid.
     */
    ArrayList<online_test_quest_ans_model_enbglish_hindi> arrayQusetion_list, marrayQuestion_list;
    ImageButton search_bn, search_cancel,button_back,button_dropdown;
    /**
     * error, msgs and results are written by both response parsers. A parse that finds no rows
     * therefore sees whatever the previous parse left in them.
     */
    String error, msgs, results,subject_id;
    Questio_pop_list_adapter adapter;
    ArrayAdapter mRightadapter;
    ArrayList<String> mRightItems = new ArrayList<>();
    private Matrix matrix = new Matrix();
    ScaleGestureDetector scaleGestureDetector;
    ViewPager viewPager;
    int i, width;
    /**
     * currentpostion is the index into db.get_ques_ans() of the question on screen. It starts at
     * 0, the first question. Every navigation path sets it before calling setQuestiondetail, which
     * reads it.
     */
    int currentpostion = 0, milliSecondsforhours = 0, milliSecondsformin = 0, milliSecondsfoursecond = 0;
    ImageView Question_digram, dic_digram;
    int sub_postion;
    AppCompatImageView dicrcipstion_digram;
    /**
     * item is the question on screen and is replaced on each setQuestiondetail. The answer, clear
     * and bookmark handlers key their db writes on item's question number. items is used only
     * inside AsyncCaller's loop.
     */
    online_test_quest_ans_model_enbglish_hindi item, items, online_test_quest_ans_model_enbglish_hindi = new online_test_quest_ans_model_enbglish_hindi();
    /**
     * question_ans_id gets one "{answer :id}" entry per question in AsyncCaller. question_no_list
     * gets the matching question numbers in the same order. send_queston_ans sends both.
     */
    ArrayList<String> question_ans_id = new ArrayList<>();
    ArrayList<String> question_no_list = new ArrayList<>();
    /**
     * Parameters for onlinetest_requestapi, filled by the exit dialog. send_queston_ans builds its
     * own local map of the same name and does not use this one.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    View viewdivider;
    RelativeLayout question_layout;
    int m = 0;
    GridView drop_question_gridView;
    /**
     * question_list_answer is filled by pop_up_list from the stored answer string. Handlers write
     * it at the index equal to the question number. question_list_english_attemt1 is only cleared,
     * when the list pop-up closes.
     */
    ArrayList<online_test_quest_ans_model_enbglish_hindi> que_ans_list;
    ArrayList<String> question_list_english;
    ArrayList<String> question_list_answer;
    ArrayList<online_test_quest_ans_model_enbglish_hindi> question_list_english_attemt1;
    /**
     * Test clock. It is cancelled on a successful submit and again in onDestroy.
     */
    CountDownT countDownT;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setGUI must run before anything below, because every listener and setQuestiondetail use
        // the views and the db it creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_test_main_activity);
        setGUI();

        // pop_up_list builds question_list_answer and bookmark_list. The answer, clear and
        // bookmark handlers set up further down index these lists by question number.
        pop_up_list();
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_with_cat_and_cart_count();
        // The detector is bound to question_description. It receives only the touches that reach
        // the activity's own onTouchEvent.
        scaleGestureDetector = new ScaleGestureDetector(this, new MySimpleOnScaleGestureListener(question_description));
        new ZoomLayout(this);

        // The "question_no" extra must be present, or size() throws. Its size becomes the
        // displayed total and later the number of answers AsyncCaller collects.
        QuestionNo = (ArrayList<String>) getIntent().getSerializableExtra("question_no");
        totalquestion_no.setText(String.valueOf(QuestionNo.size()));
        newList_subject = (ArrayList<String>) getIntent().getSerializableExtra("newList_subject");
        str_language_type = getIntent().getStringExtra("str_language_type");
        hour = getIntent().getStringExtra("houre");
        Excilescore = getIntent().getStringExtra("Exiclescore");
        Exiclescore_text.setText(Excilescore);
        text.setText("Exile");
        timertype = getIntent().getStringExtra("timertype");
        Log.e("timertype2", String.valueOf(timertype));
        // str_subjectname starts as the first subject, and the same first subject picks the
        // language path below. An empty subject list throws here.
        str_subjectname = newList_subject.get(0);
        Log.e("houre2", hour);
        Log.e("timertype", String.valueOf(timertype));
        Log.e("QuestionNo", String.valueOf(QuestionNo));
        Log.e("question data", userInfo.getQuestion_english());
        // Both branches read the extra as minutes and convert them to milliseconds. For example,
        // "30" gives 30 * 60 * 1000 = 1,800,000, which onTick first shows as 00:30:00. Text that
        // is not a number throws NumberFormatException. A value above 35791 makes the int product
        // overflow.
        if( timertype.contains("Composite")){
            timer = Integer.parseInt(hour)*60*1000;
        }else{
            timer = Integer.parseInt(hour)*60*1000;
        }
        // The timer ticks every 1000 ms. It starts before the first question is drawn, so the
        // clock runs from the moment the screen is created.
        countDownT = new CountDownT(timer, 1000);
        countDownT.start();
        que_ans_list = new ArrayList<>();
        DiractionQuestionTextEnglish = new ArrayList<>();
        // The spinner adapter is set before the first setQuestiondetail. That method calls
        // spsubjectname.getSelectedItem(), which returns null when no adapter is set, and the
        // equals call on it would then throw.
        ArrayAdapter<String> adapter_test = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,newList_subject );
        spsubjectname.setAdapter(adapter_test);

        // A first subject of "Hindi", in any case, starts the test in Hindi, and "Sanskrit" takes
        // the same path in the next branch. Any other subject starts in English.
        if (newList_subject.get(0).equalsIgnoreCase("Hindi")) {
            str_language_type="Hindi";
            radiogroup_ans.clearCheck();
            // setQuestiondetail already calls radiogroup_workflow, so the next line repeats the
            // visibility and check restore for the same item. The check listener is registered
            // later in onCreate, so restoring a choice here sends nothing to db.
            setQuestiondetail();
            radiogroup_workflow();
            change_spinner_subject();
            // These checks run after radiogroup_workflow and override it for options 3 to 5. An
            // empty raw option 3 or 4 renders as empty text, which radiogroup_workflow would show,
            // so it is hidden here. Option 5 is hidden when its raw value is "0".
            if (item.getHiop3().equalsIgnoreCase("")) {
                obtion_3.setVisibility(View.GONE);
            } else {
                obtion_3.setVisibility(View.VISIBLE);
            }
            if (item.getHiop4().equalsIgnoreCase("")) {
                obtion_4.setVisibility(View.GONE);
            } else {
                obtion_4.setVisibility(View.VISIBLE);
            }
            if (item.getHiop5().equalsIgnoreCase("0")) {
                obtion_5.setVisibility(View.GONE);
            } else {
                obtion_5.setVisibility(View.VISIBLE);
            }
        } else
            if (newList_subject.get(0).equalsIgnoreCase("Sanskrit")) {
            str_language_type="Hindi";
            radiogroup_ans.clearCheck();
            setQuestiondetail();
            radiogroup_workflow();
            change_spinner_subject();
            if (item.getHiop3().equalsIgnoreCase("")) {
                obtion_3.setVisibility(View.GONE);
            } else {
                obtion_3.setVisibility(View.VISIBLE);
            }
            if (item.getHiop4().equalsIgnoreCase("")) {
                obtion_4.setVisibility(View.GONE);
            } else {
                obtion_4.setVisibility(View.VISIBLE);
            }
            if (item.getHiop5().equalsIgnoreCase("0")) {
                obtion_5.setVisibility(View.GONE);
            } else {
                obtion_5.setVisibility(View.VISIBLE);
            }
        } else
        {
            str_language_type="English";
            radiogroup_ans.clearCheck();
            setQuestiondetail();
            radiogroup_workflow();
            change_spinner_subject();

            // Same override as in the Hindi path, but tested on the English option fields.
            if (item.getEnop3().equalsIgnoreCase("")) {
                obtion_3.setVisibility(View.GONE);
            } else {
                obtion_3.setVisibility(View.VISIBLE);
            }
            if (item.getEnop4().equalsIgnoreCase("")) {
                obtion_4.setVisibility(View.GONE);
            } else {
                obtion_4.setVisibility(View.VISIBLE);
            }
            if (item.getEnop5().equalsIgnoreCase("0")) {
                obtion_5.setVisibility(View.GONE);
            } else {
                obtion_5.setVisibility(View.VISIBLE);
            }
        }
        discription_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the direction text between VISIBLE and GONE. The button label names the
                // action the next click will take: "Show Direction" while the text is hidden.
                if (question_description.getVisibility()==View.VISIBLE)
                {
                    question_description.setVisibility(View.GONE);
                    discription_bn.setText("Show Direction");
                }else   if (question_description.getVisibility()==View.GONE)
                {
                    question_description.setVisibility(View.VISIBLE);
                    discription_bn.setText("Hide Direction");
                }
            }
        });

        // Previous button. It steps currentpostion back by one when it is above 0 and redraws. It
        // also hides the submit button and shows next again, undoing the last-question state that
        // next sets.
        pre_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first subject of Hindi or Sanskrit resets str_language_type to "Hindi" on
                // every step, which drops a translate toggle. The English branch below does the
                // same with "English".
                if (newList_subject.get(0).equalsIgnoreCase("Hindi")) {
                    str_language_type = "Hindi";
                    if (currentpostion > 0) {
                        button_logo_header.setVisibility(View.INVISIBLE);
                        next_bn.setVisibility(View.VISIBLE);
                        radiogroup_ans.clearCheck();
                        currentpostion--;
                        setQuestiondetail();
                        change_spinner_subject();
                        if (item.getHiop3().equalsIgnoreCase("")) {
                            obtion_3.setVisibility(View.GONE);
                        } else {
                            obtion_3.setVisibility(View.VISIBLE);
                        }
                        if (item.getHiop4().equalsIgnoreCase("")) {
                            obtion_4.setVisibility(View.GONE);
                        } else {
                            obtion_4.setVisibility(View.VISIBLE);
                        }
                        if (item.getHiop5().equalsIgnoreCase("0")) {
                            obtion_5.setVisibility(View.GONE);
                        } else {
                            obtion_5.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // At index 0 the position does not move; only the toast and the button
                        // visibility change.
                        Toast.makeText(Online_test_main_activity.this, "This is the First Question", Toast.LENGTH_SHORT).show();
                        button_logo_header.setVisibility(View.INVISIBLE);
                        next_bn.setVisibility(View.VISIBLE);
                    }
                } else if (newList_subject.get(0).equalsIgnoreCase("Sanskrit")) {
                    str_language_type = "Hindi";
                    if (currentpostion > 0) {
                        button_logo_header.setVisibility(View.INVISIBLE);
                        next_bn.setVisibility(View.VISIBLE);
                        radiogroup_ans.clearCheck();
                        currentpostion--;
                        setQuestiondetail();
                        change_spinner_subject();
                        if (item.getHiop3().equalsIgnoreCase("")) {
                            obtion_3.setVisibility(View.GONE);
                        } else {
                            obtion_3.setVisibility(View.VISIBLE);
                        }
                        if (item.getHiop4().equalsIgnoreCase("")) {
                            obtion_4.setVisibility(View.GONE);
                        } else {
                            obtion_4.setVisibility(View.VISIBLE);
                        }
                        if (item.getHiop5().equalsIgnoreCase("0")) {
                            obtion_5.setVisibility(View.GONE);
                        } else {
                            obtion_5.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(Online_test_main_activity.this, "This is the First Question", Toast.LENGTH_SHORT).show();
                        button_logo_header.setVisibility(View.INVISIBLE);
                        next_bn.setVisibility(View.VISIBLE);
                    }
                } else {
                        str_language_type = "English";
                        if (currentpostion > 0) {
                            button_logo_header.setVisibility(View.INVISIBLE);
                            next_bn.setVisibility(View.VISIBLE);
                            radiogroup_ans.clearCheck();
                            currentpostion--;
                            setQuestiondetail();
                            change_spinner_subject();
                            if (item.getEnop3().equalsIgnoreCase("")) {
                                obtion_3.setVisibility(View.GONE);
                            } else {
                                obtion_3.setVisibility(View.VISIBLE);
                            }
                            if (item.getEnop4().equalsIgnoreCase("")) {
                                obtion_4.setVisibility(View.GONE);
                            } else {
                                obtion_4.setVisibility(View.VISIBLE);
                            }
                            if (item.getEnop5().equalsIgnoreCase("0")) {
                                obtion_5.setVisibility(View.GONE);
                            } else {
                                obtion_5.setVisibility(View.VISIBLE);
                            }
                        } else {
                            button_logo_header.setVisibility(View.INVISIBLE);
                            next_bn.setVisibility(View.VISIBLE);
                            Toast.makeText(Online_test_main_activity.this, "This is the First Question", Toast.LENGTH_SHORT).show();
                        }
                    }

            }
        });
        button_dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the question pop-up. Opening it rebuilds the grid for the subject now
                // shown in toolbar_spiner, so the grid lists only the current subject's questions.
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
                // The question list is re-read here only for its size, and currentpostion may
                // reach size - 1. For example, with 20 questions a press at index 18 moves to 19.
                // A press at 19 shows the toast, reveals button_logo_header for submitting and
                // hides next.
                arrayQusetion_list = db.get_ques_ans();
                if (newList_subject.get(0).equalsIgnoreCase("Hindi")) {
                    str_language_type = "Hindi";
                    if (currentpostion < arrayQusetion_list.size() - 1) {
                        Log.e("currentpostion", String.valueOf(currentpostion));
                        button_logo_header.setVisibility(View.INVISIBLE);
                        radiogroup_ans.clearCheck();
                        currentpostion++;
                        setQuestiondetail();
                        change_spinner_subject();
                        if (item.getHiop3().equalsIgnoreCase("")) {
                            obtion_3.setVisibility(View.GONE);
                        } else {
                            obtion_3.setVisibility(View.VISIBLE);
                        }
                        if (item.getHiop4().equalsIgnoreCase("")) {
                            obtion_4.setVisibility(View.GONE);
                        } else {
                            obtion_4.setVisibility(View.VISIBLE);
                        }
                        if (item.getHiop5().equalsIgnoreCase("0")) {
                            obtion_5.setVisibility(View.GONE);
                        } else {
                            obtion_5.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(Online_test_main_activity.this, "This is the last Question", Toast.LENGTH_SHORT).show();
                        button_logo_header.setVisibility(View.VISIBLE);
                        next_bn.setVisibility(View.INVISIBLE);
                    }
                } else if (newList_subject.get(0).equalsIgnoreCase("sanskrit")) {
                    str_language_type = "Hindi";
                    if (currentpostion < arrayQusetion_list.size() - 1) {
                        Log.e("currentpostion", String.valueOf(currentpostion));
                        button_logo_header.setVisibility(View.INVISIBLE);
                        radiogroup_ans.clearCheck();
                        currentpostion++;
                        setQuestiondetail();
                        change_spinner_subject();
                        if (item.getHiop3().equalsIgnoreCase("")) {
                            obtion_3.setVisibility(View.GONE);
                        } else {
                            obtion_3.setVisibility(View.VISIBLE);
                        }
                        if (item.getHiop4().equalsIgnoreCase("")) {
                            obtion_4.setVisibility(View.GONE);
                        } else {
                            obtion_4.setVisibility(View.VISIBLE);
                        }
                        if (item.getHiop5().equalsIgnoreCase("0")) {
                            obtion_5.setVisibility(View.GONE);
                        } else {
                            obtion_5.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(Online_test_main_activity.this, "This is the last Question", Toast.LENGTH_SHORT).show();
                        button_logo_header.setVisibility(View.VISIBLE);
                        next_bn.setVisibility(View.INVISIBLE);
                    }
                } else {
                        // Unlike the Hindi and Sanskrit branches, this branch leaves
                        // str_language_type as it is. A translate choice therefore carries over to
                        // the next question for other subjects.
                        if (currentpostion < arrayQusetion_list.size() - 1) {
                            button_logo_header.setVisibility(View.INVISIBLE);
                            Log.e("currentpostion", String.valueOf(currentpostion));
                            radiogroup_ans.clearCheck();
                            currentpostion++;
                            setQuestiondetail();
                            change_spinner_subject();
                            if (item.getEnop3().equalsIgnoreCase("")) {
                                obtion_3.setVisibility(View.GONE);
                            } else {
                                obtion_3.setVisibility(View.VISIBLE);
                            }
                            if (item.getEnop4().equalsIgnoreCase("")) {
                                obtion_4.setVisibility(View.GONE);
                            } else {
                                obtion_4.setVisibility(View.VISIBLE);
                            }
                            if (item.getEnop5().equalsIgnoreCase("0")) {
                                obtion_5.setVisibility(View.GONE);
                            } else {
                                obtion_5.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(Online_test_main_activity.this, "This is the last Question", Toast.LENGTH_SHORT).show();
                            button_logo_header.setVisibility(View.VISIBLE);
                            next_bn.setVisibility(View.INVISIBLE);
                        }
                    }
                String castes[] = {"First", "Second", "Third"};

            }
        });
       spsubjectname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On selecting a spinner item
                Toast.makeText(Online_test_main_activity.this, spsubjectname.getSelectedItem().toString(),
                        Toast.LENGTH_SHORT).show();
                // str_subjectname follows the spinner choice. The jump below happens only when
                // that choice differs from the subject of the question on screen.
                String subjectname = spsubjectname.getSelectedItem().toString();
                str_subjectname = subjectname;
                String textdata = toolbar_spiner.getText().toString();
                Log.e("textdata", textdata);
                Log.e("str_sub", subjectname);
                // change_spinner_subject selects the entry equal to toolbar_spiner's text, so the
                // callback it causes finds the two equal and does not move. Only choosing a
                // different subject changes currentpostion.
                if (!subjectname.equals(textdata)) {
                    // The subject's first question number, less one, is its index in get_ques_ans().
                    String str_position = db.get_subject_position(str_subjectname);
                    Log.e("str_position", str_position);
                    // For example, a returned "21" makes currentpostion 20, so the 21st entry of
                    // the list is shown. A null or non-numeric result throws.
                    currentpostion = Integer.parseInt(str_position) - 1;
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
            public void onClick(View v) {
                //check english or hindi convert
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
            public void onClick(View view) {
                // button_logo_header acts as the submit button; next makes it visible at the last
                // question. The upload starts only after the user confirms.
                new AlertDialog.Builder(Online_test_main_activity.this)
                        .setTitle("")
                        .setMessage("Are you Sure you want to Submit your Test .")
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                    // AsyncCaller first collects the answer ids and question
                                    // numbers in the background, then calls send_queston_ans from
                                    // onPostExecute.
                                    new AsyncCaller().execute();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }

        });
        list_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list and the grid share question_layout, so each button hides the other view
                // before filling its own.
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

        // Saves the choice for the current question. radiogroup_workflow restores a saved choice
        // with setChecked(true), and the group reports that change too. So showing an answered
        // question runs its case again and resends the same values. clearCheck reports -1, which
        // matches no case.
        radiogroup_ans.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.obtion_1:
                        if (obtion_1.isChecked()) {
                            Log.e("getQuestionNo",item.getQuestionNo());
                            Log.e("obtion_1",obtion_1.getText().toString());
                            // The option's displayed text is stored as the answer, and its number
                            // as the answer id. radiogroup_workflow later finds the saved choice
                            // by this id, which the upload sends too.
                            db.updateAns(item.getQuestionNo(),obtion_1.getText().toString());
                            db.updateAnsid(item.getQuestionNo(),"1");
                            db.attamptedandmarkforreview(item.getQuestionNo(),"1");
                            // The index equals the question number: question 5 writes index 5. The
                            // extra entry that pop_up_list appends keeps the last question's
                            // number in range.
                            question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"1");
                        }
                        break;

                    case R.id.obtion_2:
                        if (obtion_2.isChecked()) {
                            Log.e("getQuestionNo",item.getQuestionNo());
                            Log.e("obtion_2",obtion_2.getText().toString());
                            db.updateAns(item.getQuestionNo(),obtion_2.getText().toString());
                            db.updateAnsid(item.getQuestionNo(),"2");
                            question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"2");
                            db.attamptedandmarkforreview(item.getQuestionNo(),"1");
                        }
                        break;

                    case R.id.obtion_3:
                        if (obtion_3.isChecked()) {
                            Log.e("getQuestionNo",item.getQuestionNo());
                            Log.e("obtion_3",obtion_3.getText().toString());
                            db.updateAns(item.getQuestionNo(),obtion_3.getText().toString());
                            db.updateAnsid(item.getQuestionNo(),"3");
                            question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"3");
                            db.attamptedandmarkforreview(item.getQuestionNo(),"1");
                        }
                        break;

                    case R.id.obtion_4:
                        if (obtion_4.isChecked()) {
                            Log.e("getQuestionNo",item.getQuestionNo());
                            Log.e("obtion_4",obtion_4.getText().toString());
                            db.updateAns(item.getQuestionNo(),obtion_4.getText().toString());
                            db.updateAnsid(item.getQuestionNo(),"4");
                            question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"4");
                            db.attamptedandmarkforreview(item.getQuestionNo(),"1");
                        }
                        break;
                    case R.id.obtion_5:
                        if (obtion_5.isChecked()) {
                            Log.e("getQuestionNo",item.getQuestionNo());
                            Log.e("obtion_5",obtion_5.getText().toString());
                            db.updateAns(item.getQuestionNo(),obtion_5.getText().toString());
                            db.updateAnsid(item.getQuestionNo(),"5");
                            db.attamptedandmarkforreview(item.getQuestionNo(),"1");
                            question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"5");
                        }
                        break;
                    // Options 6 to 8 store the text and the id; 6 and 7 also set the attempted flag,
                    // 8 does not. They write "000", "0" or "00" into question_list_answer instead of
                    // the option number.
                    case R.id.obtion_6:
                        Log.e("getQuestionNo",item.getQuestionNo());
                        Log.e("obtion_6",obtion_6.getText().toString());
                        db.updateAns(item.getQuestionNo(),obtion_6.getText().toString());
                        db.updateAnsid(item.getQuestionNo(),"6");
                        db.attamptedandmarkforreview(item.getQuestionNo(),"1");
                        question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"000");
                        break;
                    case R.id.obtion_7:
                        Log.e("getQuestionNo",item.getQuestionNo());
                        Log.e("obtion_7",obtion_7.getText().toString());
                        db.updateAns(item.getQuestionNo(),obtion_7.getText().toString());
                        db.updateAnsid(item.getQuestionNo(),"7");
                        db.attamptedandmarkforreview(item.getQuestionNo(),"1");
                        question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"0");
                        break;
                    case R.id.obtion_8:
                        Log.e("getQuestionNo",item.getQuestionNo());
                        Log.e("obtion_8",obtion_8.getText().toString());
                        db.updateAns(item.getQuestionNo(),obtion_8.getText().toString());
                        db.updateAnsid(item.getQuestionNo(),"8");
                        question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"00");
                        break;
                }
            }
        });

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clearCheck runs before the writes, and its listener call with -1 changes
                // nothing. The answer, answer id and attempted flag become "0" and
                // read_notattampted becomes "1". The list and grid then colour the question as
                // visited but not attempted, because their attempted test no longer matches.
                radiogroup_ans.clearCheck();
                db.updateAns(item.getQuestionNo(),"0");
                db.updateAnsid(item.getQuestionNo(),"0");
                db.attamptedandmarkforreview(item.getQuestionNo(),"0");
                db.read_notattampted(item.getQuestionNo(),"1");
                question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"0");
            }
        });

        book_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bookmark_value holds the current mark, filled from the item by
                // setQuestiondetail. "0" means unmarked and any other text means marked. The text
                // is updated at the end, so the next click toggles back without a redraw.
                String spinner_text = bookmark_value.getText().toString();
                if (spinner_text.equals("0")) {
                    db.updateboookmarke(String.valueOf(item.getQuestionNo()), "1");
                    book_mark.setImageResource(R.drawable.bookmark_selected);
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    Log.e("book_mark_value",String.valueOf(bookmark_value.getText().toString()));
                    // bookmark_list is kept in step with db and is indexed by question number,
                    // like question_list_answer.
                    bookmark_list.set(Integer.parseInt(item.getQuestionNo()),"1");
                    Toast.makeText(Online_test_main_activity.this, "Marked for Review", Toast.LENGTH_SHORT).show();
                    bookmark_value.setText("1");
                } else if (!spinner_text.equals("0")) {
                    book_mark.setImageResource(R.drawable.bookmark);
                    db.updateboookmarke(String.valueOf(item.getQuestionNo()), "0");
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    Log.e("book_mark_value",String.valueOf(bookmark_value.getText().toString()));
                    bookmark_list.set(Integer.parseInt(item.getQuestionNo()),"0");
                    Toast.makeText(Online_test_main_activity.this, "Unmarked Review", Toast.LENGTH_SHORT).show();
                    bookmark_value.setText("0");
                }
            }
        });

    }

    /**
     * Redraws the question at currentpostion. It loads the item, sets the subject label and the
     * read flag, and converts the stored markup for the chosen language. Then it fills the texts,
     * restores the saved choice, the marks and the bookmark icon, and shows the direction button
     * only for a long enough direction.
     */
    private void setQuestiondetail() {
        // Re-reads the whole question list on every call. currentpostion must lie between 0 and
        // size - 1, or get() throws.
        // Clears the group's last choice, so that any option of this question can be chosen.
        radiogroup_ans.clearCheck();
        item = (online_test_quest_ans_model_enbglish_hindi) db.get_ques_ans().get(currentpostion);
        // When the spinner shows "English Language", English is forced whatever the translate
        // state is. Both branches make the translate button visible.
        if (spsubjectname.getSelectedItem().toString().equals("English Language")) {
            str_language_type = "English";
            translate_button.setVisibility(View.VISIBLE);
        } else {
            translate_button.setVisibility(View.VISIBLE);
        }
        // toolbar_spiner holds the shown question's subject. change_spinner_subject and
        // grid_list_layouts read it, and the spinner listener compares its choice against it.
        toolbar_spiner.setText(item.getSubjectName());
        // Each display passes "1" to read_notattampted for this question. The list and grid
        // adapters colour a question whose flag is "1" as visited.
        db.read_notattampted(item.getQuestionNo(),"1");
        Log.e("textdata", toolbar_spiner.getText().toString());
        String dicription;
        if (str_language_type.equals("Hindi")) {
            // The Hindi path loads a typeface from the app's assets on every redraw. It applies it
            // to the direction, the question and options 1 to 7, but not to options 8 to 10.
            Typeface myTypeface = Typeface.createFromAsset(getAssets(), "k25_0.ttf");
            question_description.setTypeface(myTypeface);
            question.setTypeface(myTypeface);
            obtion_1.setTypeface(myTypeface);
            obtion_2.setTypeface(myTypeface);
            obtion_3.setTypeface(myTypeface);
            obtion_4.setTypeface(myTypeface);
            obtion_5.setTypeface(myTypeface);
            obtion_6.setTypeface(myTypeface);
            obtion_7.setTypeface(myTypeface);
            dicription = item.getDiractionQuestionTextHindi1();
            // Each step turns the stored span markup into font tags that Html.fromHtml accepts,
            // and turns the "$#" and "#$" markers into square brackets. Order matters: the step
            // that replaces ;" with a single quote turns a closing ;"> into '>. That is why the
            // later span patterns end in '> and match only after that step has run.
            String descriptionFinal = dicription.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("$#", "[")
                    .replace("#$", "]")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-$#:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");

            // URLImageParser is passed as the image getter, so img tags in the text are resolved
            // for this view. No tag handler is given, so tags Html does not know are dropped.
            Spanned result = Html.fromHtml(descriptionFinal, new URLImageParser(question_description, this), null);
            question_description.setText(result);
            Log.e("item_discription", descriptionFinal);
            String question_data = item.getQUESTION_HINDI_1();
            question_data = question_data.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("$#", "[")
                    .replace("#$", "]")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_question_hindi_", question_data);
            Spanned result1 = Html.fromHtml(question_data, new URLImageParser(question, this), null);
            question.setText(result1);
            // The question number is shown both in the header and in the bottom bar.
            question_no.setText(Html.fromHtml(item.getQuestionNo()));
            bottomquestion_no.setText(Html.fromHtml(item.getQuestionNo()));
            String obtion_data1 = item.getHiop1();
            Log.e("item_obtion_1", obtion_data1);
            obtion_data1 = obtion_data1.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replace("$#", "[")
                    .replace("#$", "]")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_1_hindi_", obtion_data1);
            String obtion_data2 = item.getHiop2();
            Log.e("item_obtion_2", obtion_data2);
            obtion_data2 = obtion_data2.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replace("$#", "[")
                    .replace("#$", "]")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_2_hindi_", obtion_data2);
            Log.e("html", obtion_data2);
            String obtion_data3 = item.getHiop3();
            Log.e("item_obtion_3", obtion_data3);
            obtion_data3 = obtion_data3.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("$#", "[")
                    .replace("#$", "]")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_3_hindi_", obtion_data3);
            String obtion_data4 = item.getHiop4();
            Log.e("item_obtion_4", obtion_data4);
            obtion_data4 = obtion_data4.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("$#", "[")
                    .replace("#$", "]")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_4_hindi_", obtion_data4);
            String obtion_data5 = item.getHiop5();
            Log.e("item_obtion_5", obtion_data5);
            obtion_data5 = obtion_data5.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_5_hindi_", obtion_data5);
            String obtion_data6 = item.getHiop6();
            Log.e("item_obtion_6", obtion_data6);
            obtion_data6 = obtion_data6.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_6_hindi_", obtion_data6);
            String obtion_data7 = item.getHiop7();
            Log.e("item_obtion_7", obtion_data7);
            obtion_data7 = obtion_data7.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_7_hindi_", obtion_data7);
            // Each option gets its own image getter bound to that option's view, so an image in
            // one option is not drawn into another.
            Spanned result2 = Html.fromHtml(obtion_data1, new URLImageParser(obtion_1, this), null);
            URLImageParser Image2 = new URLImageParser(obtion_2, this);
            Log.d("htmldata1", String.valueOf(Image2));
            Spanned result3 = Html.fromHtml(obtion_data2, Image2, null);
            Log.d("htmldata2", String.valueOf(result3));
            Spanned result4 = Html.fromHtml(obtion_data3, new URLImageParser(obtion_3, this), null);
            Spanned result5 = Html.fromHtml(obtion_data4, new URLImageParser(obtion_4, this), null);
            Spanned result6 = Html.fromHtml(obtion_data5, new URLImageParser(obtion_5, this), null);
            Spanned result7 = Html.fromHtml(obtion_data6, new URLImageParser(obtion_6, this), null);
            Spanned result8 = Html.fromHtml(obtion_data7, new URLImageParser(obtion_7, this), null);
            obtion_1.setText(result2);
            obtion_2.setText(result3);
            obtion_3.setText(result4);
            obtion_4.setText(result5);
            obtion_5.setText(result6);
            obtion_6.setText(result7);
            obtion_7.setText(result8);

            // Must run after the option texts are set, because it hides options by the rendered
            // option text.
            radiogroup_workflow();
            // The marks and the bookmark state come from the item. bookmark_value's text is also
            // the state the bookmark click reads later.
            rightmarkes.setText(Html.fromHtml(item.getRightAttpMarks()));
            wrong_markes.setText(Html.fromHtml(item.getWrongAttpMarks()));
            bookmark_value.setText(Html.fromHtml(item.getBookremark()));
            item.getBookremark();
            // The icon follows the stored flag: "0" gives the plain icon and any other text the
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
            // The English path sets the default typeface again, because the Hindi path may have
            // left the asset typeface on the same views.
            Typeface myTypeface1 = Typeface.DEFAULT;
            question_description.setTypeface(myTypeface1);
            question.setTypeface(myTypeface1);
            obtion_1.setTypeface(myTypeface1);
            obtion_2.setTypeface(myTypeface1);
            obtion_3.setTypeface(myTypeface1);
            obtion_4.setTypeface(myTypeface1);
            obtion_5.setTypeface(myTypeface1);
            obtion_6.setTypeface(myTypeface1);
            obtion_7.setTypeface(myTypeface1);
            String discription = item.getDiractionQuestionTextEnglish();
            String question_data = item.getQUESTION_ENGLISH_1();
            String obtion_data1 = item.getEnop1();
            String obtion_data2 = item.getEnop2();
            String obtion_data3 = item.getEnop3();
            String obtion_data4 = item.getEnop4();
            String obtion_data5 = item.getEnop5();
            String obtion_data6 = item.getEnop6();
            String obtion_data7 = item.getEnop7();
            Log.e("getDiractionQuestionTextEnglish()", item.getDiractionQuestionTextEnglish());
            Log.e("getQUESTION_ENGLISH_1()", item.getQUESTION_ENGLISH_1());
            Log.e("getDiractionQuestionTextEnglish", discription);
            // In the English chain every remaining semicolon inside a tag becomes a space after
            // the `;"` step; visible text keeps its semicolons.
            // The patterns that follow are therefore written with spaces between properties. The
            // last three replaces turn any opening span tag left over into a font tag with face,
            // size and colour attributes.
            discription = discription.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>")
                    .replace("$#", "[")
                    .replace("#$", "]")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:overline font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span", "<font")
                    .replace("style=\"font-family:Arial","face='arial.ttf'")
                    .replace("font-size:10pt","size='12' color='#337744'");
            Log.e("getDiractionQuestionTextEnglish_",discription);
            Log.e("getQUESTION_ENGLISH_1", question_data);
            // The question text goes through the same chain as the direction above, with only the
            // order of the fixed patterns changed.
            question_data = question_data.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>")
                    .replace("$#", "[")
                    .replace("#$", "]")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span", "<font")
                    .replace("style=\"font-family:Arial","face='arial.ttf'")
                    .replace("font-size:10pt","size='12' color='#337744'");
            Log.e("getQUESTION_ENGLISH_1_", question_data);
            Log.e("getEnop1", obtion_data1);
            // The option chains add steps for the overline variants. They also map leftover span
            // openings, the Arial family and the 10pt size to font attributes, as the direction
            // chain does.
            obtion_data1 = obtion_data1.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>")
                    .replace("$#", "[")
                    .replace("#$", "]")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:d;\">", "<font size='12' style=\"text-decoration: overline;\" color='#337744' face='arial.ttf'>")
                    .replace("<span", "<font")
                    .replace("style=\"font-family:Arial;", "face='arial.ttf'")
                    .replace("font-size:10pt;", "size='12' color='#337744'")
                    .replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            Log.e("getEnop1_", obtion_data1);
            Log.e("getEnop2", obtion_data2);
            obtion_data2 = obtion_data2.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>")
                    .replace("$#", "[")
                    .replace("#$", "]")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:d;\">", "<font size='12' style=\"text-decoration: overline;\" color='#337744' face='arial.ttf'>")
                    .replace("<span", "<font")
                    .replace("style=\"font-family:Arial;", "face='arial.ttf'")
                    .replace("font-size:10pt;", "size='12' color='#337744'")
                    .replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            Log.e("getEnop2_", obtion_data2);
            Log.e("getEnop3", obtion_data3);
            obtion_data3 = obtion_data3.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>")
                    .replace("$#", "[")
                    .replace("#$", "]")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:d;\">", "<font size='12' style=\"text-decoration: overline;\" color='#337744' face='arial.ttf'>")
                    .replace("<span", "<font")
                    .replace("style=\"font-family:Arial;", "face='arial.ttf'")
                    .replace("font-size:10pt;", "size='12' color='#337744'")
                    .replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            Log.e("getEnop3_", obtion_data3);
            Log.e("getEnop4", obtion_data4);
            obtion_data4 = obtion_data4.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>")
                    .replace("$#", "[")
                    .replace("#$", "]")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span", "<font")
                    .replace("style=\"font-family:Arial;", "face='arial.ttf'")
                    .replace("font-size:10pt;", "size='12' color='#337744'")
                    .replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            Log.e("getEnop4_", obtion_data4);
            Log.e("getEnop5", obtion_data5);
            obtion_data5 = obtion_data5.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>")
                    .replace("$#", "[")
                    .replace("#$", "]")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span", "<font")
                    .replace("style=\"font-family:Arial;", "face='arial.ttf'")
                    .replace("font-size:10pt;", "size='12' color='#337744'")
                    .replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            Log.e("getEnop5_", obtion_data5);
            obtion_data6 = obtion_data6.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span", "<font")
                    .replace("style=\"font-family:Arial;", "face='arial.ttf'")
                    .replace("font-size:10pt;", "size='12' color='#337744'")
                    .replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");
            obtion_data7 = obtion_data7.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span", "<font")
                    .replace("style=\"font-family:Arial;", "face='arial.ttf'")
                    .replace("font-size:10pt;", "size='12' color='#337744'")
                    .replace("text-decoration:overline;", "style=\\\"text-decoration: overline;\\\"");

            // Rendering runs only after all nine strings are converted, each with an image getter
            // for its own view.
            Spanned result9 = Html.fromHtml(discription,  new URLImageParser(question_description, this), null);
            Spanned result10 = Html.fromHtml(question_data,new URLImageParser(question, this), null);
            Spanned result11 = Html.fromHtml(obtion_data1, new URLImageParser(obtion_1, this), null);
            Spanned result12 = Html.fromHtml(obtion_data2, new URLImageParser(obtion_2, this), null);
            Spanned result13 = Html.fromHtml(obtion_data3, new URLImageParser(obtion_3, this), null);
            Spanned result14 = Html.fromHtml(obtion_data4, new URLImageParser(obtion_4, this), null);
            Spanned result15 = Html.fromHtml(obtion_data5, new URLImageParser(obtion_5, this), null);
            Spanned result16 = Html.fromHtml(obtion_data6, new URLImageParser(obtion_6, this), null);
            Spanned result17 = Html.fromHtml(obtion_data7, new URLImageParser(obtion_7, this), null);
            question_description.setText(result9);
            question.setText(result10);
            question_no.setText(Html.fromHtml(item.getQuestionNo()));
            bottomquestion_no.setText(Html.fromHtml(item.getQuestionNo()));
            obtion_1.setText(result11);
            obtion_2.setText(result12);
            obtion_3.setText(result13);
            obtion_4.setText(result14);
            obtion_5.setText(result15);
            obtion_6.setText(result16);
            obtion_7.setText(result17);
            // radiogroup_workflow runs after the option texts are set, as in the Hindi path,
            // because it hides options by their rendered text.
            radiogroup_workflow();
            rightmarkes.setText(Html.fromHtml(item.getRightAttpMarks()));
            wrong_markes.setText(Html.fromHtml(item.getWrongAttpMarks()));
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
        Log.e("question_description",question_description.getText().toString());
        Log.e("question_description_len", String.valueOf(question_description.getText().toString().length()));
        // The check uses the rendered text, so markup alone does not count. For example, a
        // direction rendered as "0" has length 1 and hides the button; more than 10 characters
        // shows it.
        if (question_description.getText().toString().length()>10)
        {
            discription_bn.setVisibility(View.VISIBLE);
        }else
        {
            discription_bn.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the spinner entry whose text equals toolbar_spiner exactly, with case counting; the
     * first match wins. If nothing matches, the spinner and sub_postion keep their previous
     * values. This selection sets off the spinner listener, whose equality guard stops a second
     * jump.
     */
    public void change_spinner_subject()
    {
        String string = toolbar_spiner.getText().toString();
        for (int i = 0; i < newList_subject.size(); i++) {
            Log.e("subject_name", string);
            Log.e("newList_subject", newList_subject.get(i));
            if (string.equals(newList_subject.get(i))) {
                sub_postion = i;
                Log.e("sub_postion", String.valueOf(sub_postion));
                spsubjectname.setSelection(sub_postion);
                break;
            }
        }
    }

    /**
     * Unchecks option 1 if it is checked; otherwise it does nothing.
     */
    public void radio_button_click1() {
        if (obtion_1.isChecked()) {
            obtion_1.setChecked(false);
        }
    }

    /**
     * Hides every option marked "0" and shows the others, re-checks the option whose position
     * equals the saved answer id, and always hides options 8 to 10.
     */
    public void radiogroup_workflow() {
        // Each option is checked on its own: one whose trimmed text is "0" is hidden, any other
        // is shown again, as an earlier question may have hidden it.
        if (obtion_1.getText().toString().trim().equals("0")) {
            obtion_1.setVisibility(View.GONE);
        }else {
            obtion_1.setVisibility(View.VISIBLE);
        }
        if (obtion_2.getText().toString().trim().equals("0")) {
            obtion_2.setVisibility(View.GONE);
        }else {
            obtion_2.setVisibility(View.VISIBLE);
        }
        if (obtion_3.getText().toString().trim().equals("0")){
            obtion_3.setVisibility(View.GONE);
        }else {
            obtion_3.setVisibility(View.VISIBLE);
        }
        if (obtion_4.getText().toString().trim().equals("0")){
            obtion_4.setVisibility(View.GONE);
        }else {
            obtion_4.setVisibility(View.VISIBLE);
        }
        if (obtion_5.getText().toString().trim().equals("0")){
            obtion_5.setVisibility(View.GONE);
        }else {
            obtion_5.setVisibility(View.VISIBLE);
        }
        if (obtion_6.getText().toString().trim().equals("0")){
            obtion_6.setVisibility(View.GONE);
        }else {
            obtion_6.setVisibility(View.VISIBLE);
        }
        if (obtion_7.getText().toString().trim().equals("0")){
            obtion_7.setVisibility(View.GONE);
        }else {
            obtion_7.setVisibility(View.VISIBLE);
        }
        // The saved answer id is the option's 1-based position as written by the check listener,
        // so the choice is restored in either language; the cleared id "0" checks nothing, so a
        // hidden "0" option stays unchecked.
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


        // setQuestiondetail never sets text for options 8 to 10, so they are hidden whatever they
        // contain.
        obtion_8.setVisibility(View.GONE);
        obtion_9.setVisibility(View.GONE);
        obtion_10.setVisibility(View.GONE);

    }

    private void setGUI() {

        // Creates the helpers and binds every view the activity uses. Everything else reads these
        // fields, so this must run first in onCreate.
        size = new Sizes(getResources().getDisplayMetrics());
        userInfo = new UserInfo(Online_test_main_activity.this);
        button_back=findViewById(R.id.button_back);
        toolbar_heading=findViewById(R.id.toolbar_heading);

        search_bn = (ImageButton) findViewById(R.id.search_bn);
        text = (TextView) findViewById(R.id.text);
        bottomquestion_no = (TextView) findViewById(R.id.bottom_question_no);
        totalquestion_no = (TextView) findViewById(R.id.total_question);
        Exiclescore_text = (TextView) findViewById(R.id.Exiclescore_text);
        viewdivider = findViewById(R.id.viewdivider);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel=findViewById(R.id.search_cancel);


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
        // Every db call in this activity goes through this one DatabaseHelper.
        db = new DatabaseHelper(Online_test_main_activity.this);
        //toolbar
        toolbar = (Toolbar) findViewById(R.id.dashtoolbar);
        pDialog = new ProgressDialog(Online_test_main_activity.this);

        spsubjectname = (Spinner) findViewById(R.id.spsubjectname);
        mright_list = (ListView) findViewById(R.id.drop_question_list);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.mDrawerLayout);
        button_dropdown = (ImageButton) findViewById(R.id.button_dropdown);

        book_mark = (ImageButton) findViewById(R.id.bookmark_review);
        bookmark_value = (TextView) findViewById(R.id.bookmark_value);
        wrong_markes = (TextView) findViewById(R.id.wrong_markes);
        rightmarkes = (TextView) findViewById(R.id.rightmarkes);
        btn_clear = (Button) findViewById(R.id.btn_clear);

        translate_button = (ImageButton) findViewById(R.id.translate_button);

        // The translate button starts visible, and setQuestiondetail keeps it visible in both of
        // its branches.
        translate_button.setVisibility(View.VISIBLE);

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
     * Sets the back action and shows the user name in toolbar_heading. The timer's onTick
     * overwrites that text each second with the remaining time, and onFinish replaces it with
     * "Time Over!".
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
        // Back asks before leaving, and "no" keeps the test running. "yes" posts the field hashMap
        // through onlinetest_requestapi. The screen closes only if that response parses with no
        // error row last.
        new AlertDialog.Builder(Online_test_main_activity.this)
                .setTitle("")
                .setMessage("Are you Sure you want to exit the online Test .")
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // These entries go into the field map that onlinetest_requestapi posts,
                        // not into the local map of send_queston_ans.
                        hashMap.put("userid", userInfo.UserId());
                        hashMap.put("Purchageid", "0");
                        hashMap.put("coursename","dfd" );
                        hashMap.put("subjectid","2" );
                        hashMap.put("compid", userInfo.getCompid());


                        onlinetest_requestapi();

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    //method for send queations answers list to server
    public void send_queston_ans() {
        // These lists collect one value per result row for Result_display_activity. They are new
        // on each call, so the clear() calls act on empty lists.
        ArrayList<String> subjectname = new ArrayList<String>();
        ArrayList<String> seq = new ArrayList<String>();
        ArrayList<String> marks = new ArrayList<String>();
        ArrayList<String> Attempt = new ArrayList<String>();
        ArrayList<String> Accuracy = new ArrayList<String>();
        ArrayList<String> Time = new ArrayList<String>();
        ArrayList<String> Staus = new ArrayList<String>();
        ArrayList<String> cutofmarks = new ArrayList<String>();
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
        // This local map hides the field of the same name, so the exit request's parameters are
        // not mixed into the result upload.
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("userid", userInfo.UserId());
        hashMap.put("Packageid", userInfo.test_packageid());
        hashMap.put("setid", userInfo.setid());
        hashMap.put("Purchageid", userInfo.getCompid());
        hashMap.put("subjectid", userInfo.subjectid());
        // Both lists are sent as their toString form. For example, questions 1, 2, 3 with answer
        // ids 2, 0, 5 send "[1, 2, 3]" and "[{answer :2}, {answer :0}, {answer :5}]".
        hashMap.put("questionno", String.valueOf(question_no_list));
        hashMap.put("answer", String.valueOf(question_ans_id));
        // Web_Json gets the activity, the callback and the map, and is run with the save-result
        // URL. The body of a successful reply arrives in success.
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String s) {
                parseaboutbsc(s);
            }

            private void parseaboutbsc(String s) {

                Log.e("resopnse_by er==", s);

                if (s != null) {
                    try {
                        // The body must be a JSON array of row objects. Anything else raises
                        // JSONException, which the outer catch shows as the generic message
                        // dialog.
                        JSONArray jsonArray = new JSONArray(s);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A row that lacks a key is skipped by this catch, but values already
                            // added for that row stay in place. The lists can then differ in
                            // length.
                            try {
                                JSONObject c = jsonArray.getJSONObject(i);
                                error = c.getString("error");

                                // An error row keeps only its message and result, which become the
                                // dialog's title and text.
                                if (error.contains("true")) {
                                    msgs = c.getString("message");
                                    results = c.getString("result");
                                } else {
                                    msgs = c.getString("message");
                                    results = c.getString("result");
                                    subjectname.add(c.getString("subjectname"));
                                    seq.add(c.getString("seq"));
                                    marks.add(c.getString("marks"));
                                    Attempt.add(c.getString("Attempt"));
                                    Accuracy.add(c.getString("Accuracy"));
                                    Time.add(c.getString("Time"));
                                    Staus.add(c.getString("Staus"));
                                    cutofmarks.add(c.getString("cutofmarks"));
                                    // Rank, Score, quickAccuracy, HighestScore and url are single
                                    // fields. The values passed on are those of the last non-error
                                    // row.
                                    Rank = c.getString("Rank");
                                    Score = c.getString("Score");
                                    quickAccuracy = c.getString("quickAccuracy");
                                    HighestScore = c.getString("HighestScore");
                                    url = c.getString("url");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // error, msgs and results keep the values of the last row parsed, so the
                        // last row decides whether the error dialog or the result screen appears.
                        // No stored error value counts as an error.
                        if (error == null || error.contains("true")) {
                            new AlertDialog.Builder(Online_test_main_activity.this)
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
                            // On success the stored question list is removed through db and the
                            // timer stops, so onFinish cannot open its dialog. The result screen
                            // then replaces this one.
                            db.delet_qus_list();
                            countDownT.cancel();
                            Intent intent = new Intent(Online_test_main_activity.this, Result_display_activity.class);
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

                        new AlertDialog.Builder(Online_test_main_activity.this)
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

    //newmethod for getting and set answers in array listview
    public void pop_up_list() {
        // Builds question_list_answer, question_list_english and bookmark_list from strings kept
        // in userInfo. It must run before any handler indexes those lists. A null stored string
        // throws on split.
        String answer_enbglish = userInfo.getAnswer_english();
        Log.e("answer", String.valueOf(answer_enbglish));
        String question_enbglish = userInfo.getQuestion_english();
        // Commas become spaces and the text is split on "Ques :". For example, "Ques :a,b Ques :c"
        // gives ["", "a b ", "c"]; split keeps the leading empty entry.
        String questiion_enbglish_revert = question_enbglish.replaceAll(",", " ");
        Log.e("k", String.valueOf(questiion_enbglish_revert));
        question_list_answer = new ArrayList<String>(Arrays.asList(answer_enbglish.split(",")));
        question_list_english = new ArrayList<String>((Arrays.asList(questiion_enbglish_revert.split("Ques :"))));
        Log.e("question_list", String.valueOf(question_list_english));
        // The extra "0" makes the list one longer than the split count, so a 1-based question
        // number can be used as an index. For example, "0,0,0" gives four entries, and question 3
        // writes index 3.
        question_list_answer.add("0");
        question_list_english_attemt1 = new ArrayList<>();

        String book = userInfo.getAnswer_english();
        Log.e("bookmark", String.valueOf(book));
        // bookmark_list is split from the same answer string as question_list_answer and padded
        // the same way.
        bookmark_list = new ArrayList<String>(Arrays.asList(book.split(",")));
        bookmark_list.add("0");
        Log.e("bookmark_list=", String.valueOf(bookmark_list));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the clock, so onTick and onFinish cannot touch views or open a dialog after the
        // activity is gone.
        countDownT.cancel();
        super.onDestroy();
    }


    /**
     * Shows the grid and its container, then fills the grid with only the questions of the subject
     * in toolbar_spiner.
     */
    private void grid_list_layouts() {
        drop_question_gridView.setVisibility(View.VISIBLE);
        question_layout.setVisibility(View.VISIBLE);
        if (marrayQuestion_list != null) {
            // The previous Grid_list_adapter keeps this same list object, so clearing it also
            // empties that adapter's rows before the new list replaces it.
            marrayQuestion_list.clear();
        }

        String subjectName = toolbar_spiner.getText().toString();
        marrayQuestion_list = db.get_ques_ans_sectinoal(subjectName);
        Log.e("marrayQuestion_list", String.valueOf(marrayQuestion_list));
        drop_question_gridView.setAdapter(new Grid_list_adapter(Online_test_main_activity.this, marrayQuestion_list));

    }

    private void popup_list() {

        // Same as in the grid: the old Questio_pop_list_adapter shares this list object, so
        // clear() empties its rows too.
        if (arrayQusetion_list != null) {
            arrayQusetion_list.clear();
        }
        arrayQusetion_list = db.get_ques_ans();
        adapter = new Questio_pop_list_adapter(Online_test_main_activity.this, arrayQusetion_list);
        mright_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mright_list.setVisibility(View.VISIBLE);
    }

    /**
     * An activity gets only the touches that no view handled. Each one goes to the pinch detector,
     * and returning true marks it consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }
    /**
     * Posts the field hashMap to the set-detail service. On success it clears the stored question
     * list and opens Setwise_test_activity with the parsed rows. The local timertype list hides
     * the field of the same name.
     */
    public void onlinetest_requestapi()
    {
        ArrayList<String> packageid=new ArrayList<String>();
        ArrayList<String> packagename=new ArrayList<String>();
        ArrayList<String> coursename=new ArrayList<String>();
        ArrayList<String> setid=new ArrayList<String>();
        ArrayList<String> setno=new ArrayList<String>();
        ArrayList<String> START=new ArrayList<String>();
        ArrayList<String> examcategory=new ArrayList<String>();
        ArrayList<String> courseid=new ArrayList<String>();
        ArrayList<String> timertype=new ArrayList<String>();
        ArrayList<String> Purchageid=new ArrayList<String>();
        ArrayList<String> subjectname=new ArrayList<String>();
        ArrayList<String> examdate=new ArrayList<String>();
        ArrayList<String> examtime=new ArrayList<String>();
        ArrayList<String> lastentrytime=new ArrayList<String>();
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
        Web_Json json=new Web_Json(Online_test_main_activity.this, new RequestCallbacks() {
            @Override
            public void success(String s) {
                parseaboutbsc(s);
            }
            private void parseaboutbsc(String s) {

                Log.e("resopnse_by er==", s);

                if (s != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(s);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject c = jsonArray.getJSONObject(i);
                                error = c.getString("error");

                                if (error.contains("true")) {
                                    msgs = c.getString("message");
                                    results = c.getString("result");
                                } else {
                                    msgs = c.getString("message");
                                    results = c.getString("result");
                                    // Each field is collected into its own list in row order, so
                                    // index i of every list describes row i. A missing key stops
                                    // the row part way, as in send_queston_ans.
                                    packageid.add(c.getString("packageid"));
                                    packagename.add(c.getString("packagename"));
                                    coursename.add(c.getString("coursename"));
                                    setid.add(c.getString("setid"));
                                    setno.add(c.getString("setno"));
                                    START.add(c.getString("START"));
                                    examcategory.add(c.getString("examcategory"));
                                    courseid.add(c.getString("courseid"));
                                    timertype.add(c.getString("timertype"));
                                    Purchageid.add(c.getString("Purchageid"));
                                    subjectname.add(c.getString("SubjectName"));
                                    examdate.add(c.getString("examdate"));
                                    examtime.add(c.getString("examtime"));
                                    lastentrytime.add(c.getString("lastentrytime"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error == null || error.contains("true")) {
                            new AlertDialog.Builder(Online_test_main_activity.this)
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
                            Intent intent = new Intent(Online_test_main_activity.this, Setwise_test_activity.class);
                            // NEW_TASK and CLEAR_TOP, with NO_HISTORY added, stop
                            // Setwise_test_activity from staying in history once the user leaves
                            // it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
                            intent.putExtra("lastentry", lastentrytime);
                            startActivity(intent);
                            // finish leads to onDestroy, which cancels the test clock; this path
                            // does not cancel it itself.
                            finish();
                        }
                    } catch (JSONException e) {

                        new AlertDialog.Builder(Online_test_main_activity.this)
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
        }, hashMap);
        json.execute(Base_url_service.BaseUrl +Base_url_service.studentsetdetail);

    }

    //============================= inner class =============================

    public class Questio_pop_list_adapter extends BaseAdapter {
        Activity mContext;
        LayoutInflater inflate;
        ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlist = new ArrayList<online_test_quest_ans_model_enbglish_hindi>();
        online_test_quest_ans_model_enbglish_hindi result_model;
        String error, msgs, results, categoryid, img;
        UserInfo userInfo;
        ArrayList<String> bookmark_item;

        /**
         * Keeps the given list object itself rather than a copy, so a later clear() on that object
         * in popup_list empties this adapter.
         */
        public Questio_pop_list_adapter(Activity context, ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlist1) {
            super();
            this.mContext = context;
            this.itemlist = itemlist1;
            inflate = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return itemlist.size();
        }

        public Object getItem(int position) {
            return itemlist.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            result_model = itemlist.get(position);
            convertView = inflate.inflate(R.layout.questio_popup_design, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.question = (TextView) convertView.findViewById(R.id.question);
            holder.question_ans = (TextView) convertView.findViewById(R.id.question_ans);
            holder.question_answe_layout = (RelativeLayout) convertView.findViewById(R.id.question_answe_layout);
            holder.mark_for_review = (TextView) convertView.findViewById(R.id.mark_for_review);
            holder.question_no = (TextView) convertView.findViewById(R.id.question_no);
            convertView.setTag(holder);
            holder.question.setText(result_model.getQUESTION_ENGLISH_1());
            holder.question_ans.setText(result_model.getAns_radio());
            holder.mark_for_review.setText(result_model.getBookremark());
            holder.question_no.setText(result_model.getQuestionNo());
            Log.e("pos+mark_reviw", position + "=" + result_model.getRead_notattampted() + "=" + result_model.getAttamptedandmarkforreview());
            // The colour rules run in order and later ones win: read flag "0" gives white, "1"
            // red, attempted "1" green, and review text containing "1" blue. For example, a
            // visited, answered and marked question ends blue.
            if (result_model.getRead_notattampted().equals("0")) {
                holder.question_answe_layout.setBackground(convertView.getResources().getDrawable(R.color.white_textcolor));
                holder.question.setBackground(convertView.getResources().getDrawable(R.color.white_textcolor));
            }
            if (result_model.getRead_notattampted().equals("1")) {
                holder.question_answe_layout.setBackground(convertView.getResources().getDrawable(R.color.red_bg_notattemted));
                holder.question.setBackground(convertView.getResources().getDrawable(R.color.red_bg_notattemted));
            }
            if (result_model.getAttamptedandmarkforreview().equals("1")) {
                holder.question_answe_layout.setBackground(convertView.getResources().getDrawable(R.color.green_signup));
                holder.question.setBackground(convertView.getResources().getDrawable(R.color.green_signup));
            }
            if (holder.mark_for_review.getText().toString().contains("1")) {
                holder.question_answe_layout.setBackground(convertView.getResources().getDrawable(R.color.blue_voilet));
                holder.question.setBackground(convertView.getResources().getDrawable(R.color.blue_voilet));
            }
            holder.question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // popup_list fills this list from get_ques_ans(), so the row position is the
                    // same index, and it is used directly as currentpostion.
                    currentpostion = (int) position;
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    // 0 is View.VISIBLE. While the list is showing, the pop-up container closes
                    // before the redraw.
                    if (mright_list.getVisibility() == 0) {
                        question_layout.setVisibility(View.GONE);
                        question_list_english_attemt1.clear();

                    }
                    // Same call order as the navigation buttons: redraw, restore the choice, then
                    // align the spinner with the new subject.
                    setQuestiondetail();
                    radiogroup_workflow();
                    change_spinner_subject();
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView question, question_ans, mark_for_review, question_no;
            RelativeLayout question_answe_layout;

        }

    }
    //===============================method for grid view answe list show and adapter class ================================

    public class Grid_list_adapter extends BaseAdapter {

        String error, msgs, results, categoryid, img;
        UserInfo userInfo;
        ArrayList<String> bookmark_item;
        Activity mContext;
        LayoutInflater inflate;
        ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlist = new ArrayList<online_test_quest_ans_model_enbglish_hindi>();
        online_test_quest_ans_model_enbglish_hindi result_model;

        /**
         * Like the list adapter, it keeps the caller's list object; grid_list_layouts later clears
         * that object.
         */
        public Grid_list_adapter(Activity activity, ArrayList<online_test_quest_ans_model_enbglish_hindi> marrayQuestion_list1) {
            this.mContext = activity;
            this.itemlist = marrayQuestion_list1;
            inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        public View getView(int position, View convertView, ViewGroup parent) {

            result_model = itemlist.get(position);
            convertView = inflate.inflate(R.layout.grid_visual, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.question_grid = (TextView) convertView.findViewById(R.id.question);
            holder.mark_for_review_grid = (TextView) convertView.findViewById(R.id.mark_for_review);
            holder.question_ans = (TextView) convertView.findViewById(R.id.question_ans);
            holder.question_answe_layout = (RelativeLayout) convertView.findViewById(R.id.question_answe_layout);
            convertView.setTag(holder);
            holder.question_grid.setText(result_model.getQuestionNo());
            holder.mark_for_review_grid.setText(result_model.getBookremark());
            holder.question_ans.setText(result_model.getAns_radio());
            Log.e("pos+mark_reviw", position + "=" + result_model.getRead_notattampted() + "=" + result_model.getAttamptedandmarkforreview());

            // Same priority as the list adapter, except that the review flag must equal "1"
            // exactly rather than just contain it.
            if (result_model.getRead_notattampted().equals("0")) {
                holder.question_grid.setBackground(convertView.getResources().getDrawable(R.drawable.transparent_olive_button));
            }
            if (result_model.getRead_notattampted().equals("1")) {
                holder.question_grid.setBackground(convertView.getResources().getDrawable(R.drawable.red_olive));
            }
            if (result_model.getAttamptedandmarkforreview().equals("1")) {
                holder.question_grid.setBackground(convertView.getResources().getDrawable(R.drawable.button_green_bg_oliv));
            }
            if (holder.mark_for_review_grid.getText().toString().equals("1")) {
                holder.question_grid.setBackground(convertView.getResources().getDrawable(R.drawable.button_blue_bg_oliv));
            }
            holder.question_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result_model = itemlist.get(position);
                    // The grid shows only one subject's rows, so position is not a global index.
                    // The cell's question number minus one gives it, the same rule the spinner
                    // uses. For example, cell "12" gives currentpostion 11. Text that is not a
                    // number throws.
                    currentpostion = Integer.parseInt(holder.question_grid.getText().toString()) - 1;
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    question_layout.setVisibility(View.GONE);
                    setQuestiondetail();
                    radiogroup_workflow();
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView question_grid, mark_for_review_grid, question_ans;
            RelativeLayout question_answe_layout;

        }


    }

    /**
     * Scales question_description while the user pinches anywhere the activity itself receives
     * touches.
     */
    private class MySimpleOnScaleGestureListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {

        ImageView viewMyImage;
        TextView viewMessage;
        float factor;

        public MySimpleOnScaleGestureListener(TextView pviewMessage) {
            viewMessage = pviewMessage;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // factor starts at 1 at the start of each pinch, so a new pinch begins from normal
            // size, not from the last zoom.
            factor = 1.0f;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            // Adds each event's change instead of multiplying. For example, two events of 1.1 give
            // 1.2 rather than 1.21.
            float factorDiff = detector.getScaleFactor() - 1.0f;
            factor = factor + factorDiff;

            // Scale properties change only how the view is drawn; its layout size stays the same.
            viewMessage.setScaleX(factor);
            viewMessage.setScaleY(factor);

            return true;
        }
    }

    /**
     * Drives the test clock on the thread that created it, here the main thread, so its callbacks
     * may update views directly.
     */
    public class CountDownT extends CountDownTimer {

        public CountDownT(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            toolbar_heading.setText("Time Over!");
            // The dialog is skipped while the activity is finishing, because a dialog cannot be
            // attached to a closing window.
            if (!isFinishing()) {
                new AlertDialog.Builder(Online_test_main_activity.this)
                        .setTitle("")
                        .setMessage("Your Time Is Over Please Submit Your Test .")
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // "No" does not close the test. It opens the exit confirmation
                                // through onBackPressed.
                                onBackPressed();
                            }
                        })
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // "Yes" starts the same upload as the submit button.
                                new AsyncCaller().execute();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are split into hours, minutes and seconds. For example,
            // 5,025,000 gives 1 hour, a remainder of 1,425,000 gives 23 minutes, and the last
            // 45,000 gives 45 seconds, shown as 01:23:45.
            String hms = String.format("%02d:%02d:%02d", (int) (millisUntilFinished / (1000 * 60 * 60)), (int) ((millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60)), (int) (((millisUntilFinished % (1000 * 60 * 60)) % (1000 * 60)) / 1000));
            toolbar_heading.setText(hms);

        }
    }

    //==========================AsyncCaller============================
    class AsyncCaller extends AsyncTask<ArrayList<String>, ArrayList<String>, ArrayList<String>> {
        /**
         * The progress dialog is created with the task, so each new AsyncCaller has its own.
         */
        ProgressDialog pdLoading = new ProgressDialog(Online_test_main_activity.this);
        public AsyncCaller() {
            super();
        }

        //this method will be running on background thread so don't update UI from here
        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... voids) {
            ArrayList<online_test_quest_ans_model_enbglish_hindi> result;
            // Both lists are cleared first, so a second submit does not append to the first one's
            // entries.
            question_ans_id.clear();
            question_no_list.clear();
            // The loop covers indexes 0 to QuestionNo.size() - 1 and re-reads the whole list on
            // each pass. The db list must hold at least that many questions, or get(i) throws.
            for (int i = 0; i < QuestionNo.size(); i++) {
                result = db.get_ques_ans();
                items = (online_test_quest_ans_model_enbglish_hindi) result.get(i);
                // Each entry wraps the saved answer id, which is "0" for a cleared question.
                question_ans_id.add("{answer :" + items.getAns_radio_id() + "}");
                question_no_list.add(items.getQuestionNo());
            }
            qustion_ans_list = String.valueOf(question_ans_id);
            qustion_ans_list.replaceAll("\\s+ ", "");
            Log.e("question_ans_id_list", String.valueOf(qustion_ans_list));
            Log.e("question_ans_id", String.valueOf(question_no_list));
            // The returned question_no_list reaches onPostExecute, which only logs it;
            // send_queston_ans reads the fields directly.
            return question_no_list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("! Your Test is uploading to server . Please don,t press any button .");
            pdLoading.setCancelable(false);
            // Shown on the UI thread before the background work; it cannot be dismissed by the
            // user.
            pdLoading.show();
            //this method will be running on UI thread
        }

        @Override
        protected void onPostExecute(ArrayList<String> jsonObject) {
            super.onPostExecute(jsonObject);
            Log.e("resonse====", String.valueOf(jsonObject));
            // The dialog closes before the request starts, and send_queston_ans runs on the UI
            // thread, handing the network call to Web_Json.
            pdLoading.dismiss();
            //this statement will be executed after doInBackground complete
            send_queston_ans();
        }
    }
}
