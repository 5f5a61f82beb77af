/*
 * Runs a timed written test one section at a time: the section name shown in toolbar_spiner is
 * passed to db.get_ques_ans_sectinoal, and currentpostion indexes the returned list.
 * setQuestiondetail renders that question in Hindi or English. radiogroup_workflow hides "0"
 * options and restores the stored choice. The radio, clear and bookmark handlers write back under
 * the question number. When a countdown ends, it advances the subject counter o, loads that
 * section's time from the database and starts the other countdown class; after the last subject,
 * AsyncCaller gathers the answers for send_queston_ans to upload. Back instead posts another
 * request and returns to the set list.
 */
package com.galbetor.Pracdemia.writtenExamination;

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
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.galbetor.Pracdemia.online_test_view.Result_display_activity;
import com.galbetor.Pracdemia.online_test_view.URLImageParser;
import com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in fields shared by the listeners, both adapters, the timers and
 * AsyncCaller. item and currentpostion must stay in step, because every database write takes its
 * question number from item.
 */
public class Written_Online_test_main_activity_sectinoal extends AppCompatActivity {

    ImageButton button_back, search_cancel;
    LinearLayout dashboard_searchbar_layout;
    ImageButton search_bn;
    View viewdivider;
    TextView toolbar_heading, Exiclescore_text;
    UserInfo userInfo;
    ViewPager viewPager;
    TextView question_description, discription_bn, question, question_no;
    RadioButton obtion_1, obtion_2, obtion_3, obtion_4, obtion_5, obtion_6, obtion_7, obtion_8, obtion_9, obtion_10;
    ArrayList<String> question_list_english ;
    TextView bookmark_value, wrong_markes, rightmarkes;
    TextView text;
    RadioGroup radiogroup_ans;
    Button pre_bn, next_bn, btn_clear;
    ProgressDialog pDialog;
    ImageView dicrcipstion_digram;
    /**
     * Language of the rendered text: exactly "Hindi" selects the Hindi fields and the asset
     * typeface, and any other value selects the English fields. The translate button flips it, and
     * setQuestiondetail sets it back to "English" while the selected subject is "English
     * Language".
     */
    String str_language_type;
    ImageButton translate_button, book_mark;
    online_test_quest_ans_model_enbglish_hindi online_test_quest_ans_model_enbglish_hindi = new online_test_quest_ans_model_enbglish_hindi();
    DatabaseHelper db;
    /**
     * Index into the current section's list from db.get_ques_ans_sectinoal. Previous and Next keep
     * it between 0 and size - 1, a tapped list row or grid cell sets it to its own position, and a
     * section change resets it to 0.
     */
    int currentpostion = 0;
    Toolbar toolbar;
    Button grid_bn, list_bn;
    GridView drop_question_gridView;
    /**
     * Its text is the current section name and the key for every sectional database query, so
     * changing it switches which list currentpostion indexes.
     */
    TextView toolbar_spiner;
    /**
     * Kept hidden by setGUI; it holds the subject list only so that setQuestiondetail can read its
     * selection and change_spinner_subject can move it.
     */
    Spinner spsubjectname;
    /**
     * error, msgs and results are overwritten by whichever response parser ran last. hour and
     * Excilescore come from the launching intent as strings.
     */
    String str_subjectname, error, msgs, results, hour, Excilescore;
    /**
     * timer holds the current section's length in milliseconds; sub_postion is the subject index
     * last found by change_spinner_subject.
     */
    int sub_postion, timer, milliSecondsforhours = 0, milliSecondsformin = 0, milliSecondsfoursecond = 0;
    TextView tv_main;

    ArrayList<String>
            op1, op2, op3, op4, op5, op6, op7,
            enop1, enop2, enop3, enop4, enop5, enop6, enop7,
            hiop1, hiop2, hiop3, hiop4, hiop5, hiop6, hiop7,
            newList_subject,
            QUESTION_ENGLISH_1,
            QUESTION_HINDI_1,
            DiractionQuestionTextEnglish,
            DiractionQuestionTextHindi1,
            QuestionNo,
            bookmark_list,
            question_list_answer,
            IS_QST_TYPE_DIRCTION,
            SetNo,
            subjectName,
            subjectid,
            HINDI_OPT_2,
            ENGLISH_OPT_2,
            ID_IDENTITY,
            houre,
            totalquestion,
            questionbankid,
            question_ans_id = new ArrayList<String>(), question_no_list = new ArrayList<String>();
    ArrayList<online_test_quest_ans_model_enbglish_hindi> que_ans_list, marrayQuestion_list,
            arrayQusetion_list, question_list_english_attemt1;
    /**
     * item is the question now on screen, set by setQuestiondetail. The radio, clear and bookmark
     * handlers all write under item.getQuestionNo(), so item must be set before any of them can
     * fire. items is the loop variable of AsyncCaller.
     */
    online_test_quest_ans_model_enbglish_hindi items, item;
    int i, m = 0;
    ImageView Question_digram;
    ActionBarDrawerToggle mActionBarDrawerToggle;
    DrawerLayout mDrawerLayout;
    ListView mright_list;
    ArrayAdapter mRightadapter;
    ArrayList<String> mRightItems = new ArrayList<>();
    Questio_pop_list_adapter adapter;
    /**
     * Rank, Score, quickAccuracy, HighestScore and url are filled from the last error-free object
     * in the result response and passed on to the result screen.
     */
    String quickAccuracy, qustion_ans_list, Score, Rank, HighestScore, url, subject_id, pdfque, timertype;
    ImageButton button_dropdown;
    RelativeLayout question_layout ;
    TextView button_logo_header;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Each field points to the latest instance of its class. The two classes start each other in
     * turn, and both fields are cancelled before the screen is left or destroyed.
     */
    CountDownT countDownT;
    CountDownT2 countDownT2 ;
    /**
     * Index into newList_subject of the next section to open. onCreate shows subject 0 and leaves
     * o at 1; each timer finish reads o and then increments it.
     */
    int o=0 ;
    /**
     * Screen width in pixels, read once in onCreate.
     */
    int width;

    /*Zoom in Zoom out*/
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Never reset in this class, so the zoom built up by pinching carries over from one question
     * to the next.
     */
    private Matrix matrix = new Matrix();

    /**
     * Request parameters for onlinetest_requestapi, filled by the back-press dialog.
     * send_queston_ans builds its own local map of the same name instead.
     */
    HashMap<String, String> hashMap = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_written_online_test_main_sectinoal);
        // setGUI binds every view and creates userInfo and db; all the code below dereferences
        // those fields, so it has to run first.
        setGUI();
        pop_up_list();

        // Metrics of the default display; only the pixel width is kept.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;

        /*Zoom in Zoom out*/
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());

        // The back arrow goes through onBackPressed, so it shows the same exit confirmation as the
        // system back button.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Puts the user name in toolbar_heading and sets the back listener again. The countdown's
        // first tick replaces that heading with the remaining time.
        toolbar_with_cat_and_cart_count();

        // Both extras are cast to ArrayList<String>. newList_subject fixes the section order used
        // by the timers and the spinner.
        QuestionNo = (ArrayList<String>) getIntent().getSerializableExtra("question_no");
        newList_subject = (ArrayList<String>) getIntent().getSerializableExtra("newList_subject");

        Log.e("newList_subject", String.valueOf(newList_subject));

        // hour is parsed as an integer and timertype is searched with contains further down, so
        // both extras must be present; a missing one ends in an exception there.
        str_language_type = getIntent().getStringExtra("str_language_type");
        hour = getIntent().getStringExtra("houre");
        timertype = getIntent().getStringExtra("timertype");
        Excilescore = getIntent().getStringExtra("Exiclescore");
        Exiclescore_text.setText(Excilescore);
        text.setText("Exile");

        Log.e("excilescore", String.valueOf(Excilescore));
        Log.e("timertype2", String.valueOf(timertype));

        // newList_subject must not be empty: get(0) throws IndexOutOfBoundsException on an empty
        // list.
        str_subjectname = newList_subject.get(0);
        Log.e("timertype", String.valueOf(timertype));
        Log.e("QuestionNo", String.valueOf(QuestionNo));
        Log.e("question data", userInfo.getQuestion_english());

        // The spinner stays hidden but gets the same subject list, so its default selection at
        // index 0 matches the first section set on toolbar_spiner below. setQuestiondetail calls
        // getSelectedItem(), which needs this adapter set before the first render.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, newList_subject);
        spsubjectname.setAdapter(adapter);

        // Either branch reads hour as whole minutes: "45" gives 45 × 60 × 1000 = 2,700,000 ms. The
        // timer finish handlers read later sections differently, as hours when the type contains
        // Composite.
        if (timertype.contains("Composite")) {
            timer = (Integer.parseInt(hour) * 60 * 1000);
        } else {
            timer = (Integer.parseInt(hour) * 60 * 1000);
        }

        // Shows subject 0 as the current section and leaves o at 1, the index the first timer
        // finish moves to.
        toolbar_spiner.setText(newList_subject.get(o++));
        // Renders question 0 of that section, since currentpostion starts at 0.
        setQuestiondetail();
        radiogroup_workflow();

        // Counts down timer milliseconds with a tick every second; its onFinish opens the next
        // section.
        countDownT = new CountDownT(timer, 1000);
        countDownT.start();

        que_ans_list = new ArrayList<>();
        DiractionQuestionTextEnglish = new ArrayList<>();

        // A direction view in the INVISIBLE state matches neither branch and is left as it is. The
        // label always names what the next tap will do.
        discription_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (question_description.getVisibility() == view.VISIBLE) {
                    question_description.setVisibility(view.GONE);
                    discription_bn.setText("Show Direction");
                } else if (question_description.getVisibility() == view.GONE) {
                    question_description.setVisibility(view.VISIBLE);
                    discription_bn.setText("Hide Direction");
                }
            }
        });

        // At the first question the index stays at 0 and nothing is reloaded, but the option
        // checks below still run.
        pre_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentpostion > 0) {
                    currentpostion--;
                    setQuestiondetail();
                    change_spinner_subject();
                }

                // These repeat the hiding rule of radiogroup_workflow: an option whose on-screen
                // text is exactly "0", untrimmed, is treated as absent and hidden.
                if (obtion_1.getText().toString().equals("0")) {
                    obtion_1.setVisibility(view.GONE);
                }
                if (obtion_2.getText().toString().equals("0")) {
                    obtion_2.setVisibility(view.GONE);
                }
                if (obtion_3.getText().toString().equals("0")) {
                    obtion_3.setVisibility(view.GONE);
                }
                if (obtion_4.getText().toString().equals("0")) {
                    obtion_4.setVisibility(view.GONE);
                }
                if (obtion_5.getText().toString().equals("0")) {
                    obtion_5.setVisibility(view.GONE);
                }
                if (obtion_6.getText().toString().equals("0")) {
                    obtion_6.setVisibility(view.GONE);
                }
                if (obtion_7.getText().toString().equals("0")) {
                    obtion_7.setVisibility(view.GONE);
                }
            }
        });

        // The panel opens on the grid view of the current section; a second tap while it is
        // showing hides it.
        button_dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (question_layout.getVisibility() == view.GONE) {
                    question_layout.setVisibility(View.VISIBLE);
                    grid_list_layouts();
                } else {
                    question_layout.setVisibility(view.GONE);
                }
            }
        });


        next_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("QuestionNolistsize", String.valueOf(QuestionNo.size()));
                // The section list is fetched fresh on each tap, here only for its size. The bound
                // size - 1 keeps the index on the last question: with 20 questions and
                // currentpostion at 19, nothing moves.
                arrayQusetion_list = db.get_ques_ans_sectinoal(toolbar_spiner.getText().toString());
                if (currentpostion < (arrayQusetion_list.size() - 1)) {
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    currentpostion++;
                    setQuestiondetail();
                    change_spinner_subject();
                    String[] ss = {"First", "Second", "Third"};
                }
                if (obtion_1.getText().toString().equals("0")) {
                    obtion_1.setVisibility(view.GONE);
                }
                if (obtion_2.getText().toString().equals("0")) {
                    obtion_2.setVisibility(view.GONE);
                }
                if (obtion_3.getText().toString().equals("0")) {
                    obtion_3.setVisibility(view.GONE);
                }
                if (obtion_4.getText().toString().equals("0")) {
                    obtion_4.setVisibility(view.GONE);
                }
                if (obtion_5.getText().toString().equals("0")) {
                    obtion_5.setVisibility(view.GONE);
                }
                if (obtion_6.getText().toString().equals("0")) {
                    obtion_6.setVisibility(view.GONE);
                }
                if (obtion_7.getText().toString().equals("0")) {
                    obtion_7.setVisibility(view.GONE);
                }
            }
        });
        // Any value other than "Hindi" switches to Hindi. setQuestiondetail can override the
        // choice: for the "English Language" subject it sets English again and hides this button.
        translate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Manual submit: on confirmation it runs the same AsyncCaller upload that the last timer
        // finish starts. The negative button only closes the dialog.
        button_logo_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(Written_Online_test_main_activity_sectinoal.this)
                        .setTitle("")
                        .setMessage("Are you Sure you want to Submit your Test .")
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new AsyncCaller().execute();
                            }

                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });



        // The list and the grid share question_layout. Each button hides the other view and
        // rebuilds its own from the database.
        list_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drop_question_gridView.setVisibility(View.GONE);
                popup_list();
            }
        });

        grid_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mright_list.setVisibility(View.GONE);
                grid_list_layouts();
            }
        });
        // The newly checked id arrives as i. clearCheck reports -1, which matches no branch, so
        // resetting the group writes nothing. Each branch stores the option's on-screen text,
        // which is the rendered text in the current language rather than its markup.
        radiogroup_ans.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.obtion_1) {
                    if (obtion_1.isChecked()) {
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_1", obtion_1.getText().toString());
                        // Answer text and answer id are written by separate calls, both keyed by
                        // the question number of item, the question on screen.
                        db.updateAns(item.getQuestionNo(), obtion_1.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "1");
                        // Options 1 to 7 also set the attempted flag to "1". The question lists
                        // colour attempted questions green.
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");

                    }
                } else if (i == R.id.obtion_2) {
                    if (obtion_2.isChecked()) {
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_2", obtion_2.getText().toString());
                        db.updateAns(item.getQuestionNo(), obtion_2.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "2");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    }
                } else if (i == R.id.obtion_3) {
                    if (obtion_3.isChecked()) {
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_3", obtion_3.getText().toString());
                        db.updateAns(item.getQuestionNo(), obtion_3.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "3");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    }
                } else if (i == R.id.obtion_4) {
                    if (obtion_4.isChecked()) {
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_4", obtion_4.getText().toString());
                        db.updateAns(item.getQuestionNo(), obtion_4.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "4");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    }
                } else if (i == R.id.obtion_5) {
                    if (obtion_5.isChecked()) {
                        Log.e("getQuestionNo", item.getQuestionNo());
                        Log.e("obtion_5", obtion_5.getText().toString());
                        db.updateAns(item.getQuestionNo(), obtion_5.getText().toString());
                        db.updateAnsid(item.getQuestionNo(), "5");
                        db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                    }
                } else if (i == R.id.obtion_6) {
                    // Options 6 to 8 write without the isChecked guard. Options 6 and 7 also set
                    // the attempted flag; option 8 leaves it unchanged.
                    Log.e("getQuestionNo", item.getQuestionNo());
                    Log.e("obtion_6", obtion_6.getText().toString());
                    db.updateAns(item.getQuestionNo(), obtion_6.getText().toString());
                    db.updateAnsid(item.getQuestionNo(), "6");
                    db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                } else if (i == R.id.obtion_7) {
                    Log.e("getQuestionNo", item.getQuestionNo());
                    Log.e("obtion_7", obtion_7.getText().toString());
                    db.updateAns(item.getQuestionNo(), obtion_7.getText().toString());
                    db.updateAnsid(item.getQuestionNo(), "7");
                    db.attamptedandmarkforreview(item.getQuestionNo(), "1");
                } else if (i == R.id.obtion_8) {
                    Log.e("getQuestionNo", item.getQuestionNo());
                    Log.e("obtion_8", obtion_8.getText().toString());
                    db.updateAns(item.getQuestionNo(), obtion_8.getText().toString());
                    db.updateAnsid(item.getQuestionNo(), "8");
                }
            }
        });

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clearCheck reports -1 to the listener, which matches no option, so only the
                // three writes below change what is stored.
                radiogroup_ans.clearCheck();
                // Clearing stores "0" as the answer text, the answer id and the attempted flag.
                db.updateAns(item.getQuestionNo(), "0");
                db.updateAnsid(item.getQuestionNo(), "0");
                db.attamptedandmarkforreview(item.getQuestionNo(), "0");
            }
        });

        // The hidden bookmark_value text holds the current mark state: "0" means unmarked and any
        // other text means marked. Each tap writes the new state under item's question number and
        // updates that text, so the next tap flips it back without a reload.
        book_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String book_mark_value = bookmark_value.getText().toString();
                if (book_mark_value.equals("0")) {
                    db.updateboookmarke(String.valueOf(item.getQuestionNo()), "1");
                    book_mark.setImageResource(R.drawable.bookmark_selected);
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    Log.e("book_mark_value", String.valueOf(bookmark_value.getText().toString()));
                    Toast.makeText(Written_Online_test_main_activity_sectinoal.this, "Marked for Review", Toast.LENGTH_SHORT).show();
                    bookmark_value.setText("1");
                } else if (!book_mark_value.equals("0")) {
                    book_mark.setImageResource(R.drawable.bookmark);
                    db.updateboookmarke(String.valueOf(item.getQuestionNo()), "0");
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    Log.e("book_mark_value", String.valueOf(bookmark_value.getText().toString()));
                    Toast.makeText(Written_Online_test_main_activity_sectinoal.this, "Unmarked Review", Toast.LENGTH_SHORT).show();
                    bookmark_value.setText("0");
                }

            }
        });

    }

    /*Zoom in Zoom out*/
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor of a single event is clamped to the range 0.1 to 5.0, so 7.0 is used as
            // 5.0. Only each event is bounded, not the accumulated scale.
            float mScaleFactor = detector.getScaleFactor();
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));
            // postScale multiplies the matrix, so the scale is the product of the events. The
            // same matrix object is shared by both images.
            matrix.postScale(mScaleFactor, mScaleFactor);

            dicrcipstion_digram.setImageMatrix(matrix);
            Question_digram.setImageMatrix(matrix);
            return true;
        }
    }

    /**
     * Activity.onTouchEvent receives only touches that no view consumed. Each one goes to the
     * pinch detector and is reported as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Looks up the question at currentpostion in the current section and marks it read. It then
     * fills the direction, question, seven options, marks and bookmark state in the chosen
     * language, and decides whether the direction button shows. The index must be valid for the
     * section's list, or get throws IndexOutOfBoundsException.
     */
    private void setQuestiondetail() {
        // The list is queried fresh on every call, so flags written since the last visit are
        // reflected in item.
        item = db.get_ques_ans_sectinoal(toolbar_spiner.getText().toString()).get(currentpostion);
        // Marks the question as read. The list and grid colour read questions red unless the
        // attempted or bookmark flag takes precedence.
        db.read_notattampted(item.getQuestionNo(), "1");
        // A previous question may have hidden some options, so all seven start visible and are
        // hidden again only by the "0" checks that follow.
        obtion_1.setVisibility(View.VISIBLE);
        obtion_2.setVisibility(View.VISIBLE);
        obtion_3.setVisibility(View.VISIBLE);
        obtion_4.setVisibility(View.VISIBLE);
        obtion_5.setVisibility(View.VISIBLE);
        obtion_6.setVisibility(View.VISIBLE);
        obtion_7.setVisibility(View.VISIBLE);

        // The hidden spinner's selection names the subject. For "English Language" the language is
        // forced to English and translate is hidden; for any other subject the user's choice is
        // kept and the button shows.
        if (spsubjectname.getSelectedItem().toString() .equals("English Language")){
           str_language_type = "English";
            translate_button.setVisibility(View.GONE);
        }else {
            translate_button.setVisibility(View.VISIBLE);
        }

        if (str_language_type.equals("Hindi")) {
            // Hindi text uses a typeface loaded from the app's assets, and the asset is loaded
            // again on every Hindi render.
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

            // Hindi fields go through plain replace calls in order. The exact span ending in ;" is
            // handled first. The ;" to ' step then changes the end of any other style, so later
            // patterns look for '>. For example, <span
            // style="font-family:Arial;font-size:10pt;font-weight:bold;"> becomes <span
            // style="font-family:Arial;font-size:10pt;font-weight:bold'>, which the fourth replace
            // turns into the font tag. The ;" step acts on the whole string, text included.
            String item_discription = item.getDiractionQuestionTextHindi1().
                    replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");

            // URLImageParser receives the TextView that will show the result and supplies the
            // images for <img> tags. With no tag handler, Html.fromHtml skips tags it does not
            // know and keeps their text.
            Spanned span = Html.fromHtml(item_discription, new URLImageParser(question_description, this), null);
            question_description.setText(span);
            Log.e("item_discription",item_discription);

            String item_question_hindi = item.getQUESTION_HINDI_1().
                    replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");

            Log.e("item_question_hindi_", item_question_hindi);

            Spanned span1 = Html.fromHtml(item_question_hindi, new URLImageParser(question, this), null);
            question.setText(span1);
            // The question number also goes through Html.fromHtml, so any markup in it is rendered
            // rather than shown literally.
            question_no.setText(Html.fromHtml(item.getQuestionNo()));

            String item_obtion_1 = item.getHiop1();
            Log.e("item_obtion_1", item_obtion_1);
            String item_obtion_1_hindi = item_obtion_1.
                    replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_1_hindi_", item_obtion_1_hindi);

            String item_obtion_2 = item.getHiop2();
            Log.e("item_obtion_2", item_obtion_2);
            String item_obtion_2_hindi = item_obtion_2.
                    replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_2_hindi_", item_obtion_2_hindi);

            String item_obtion_3 = item.getHiop3();
            Log.e("item_obtion_3", item_obtion_3);
            String item_obtion_3_hindi = item_obtion_3.
                    replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_3_hindi_", item_obtion_3_hindi);

            String item_obtion_4 = item.getHiop4();
            Log.e("item_obtion_4", item_obtion_4);
            String item_obtion_4_hindi = item_obtion_4.
                    replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_4_hindi_", item_obtion_4_hindi);

            String item_obtion_5 = item.getHiop5();
            Log.e("item_obtion_5", item_obtion_5);
            // Options 5 to 7 run the same patterns in a different order. No replacement output
            // contains "<span", so one step cannot create a match for a later one, and the order
            // does not change the result.
            String item_obtion_5_hindi = item_obtion_5.
                    replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")

                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_5_hindi_", item_obtion_5_hindi);

            String item_obtion_6 = item.getHiop6();
            Log.e("item_obtion_6", item_obtion_6);
            String item_obtion_6_hindi = item_obtion_6.
                    replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")


                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_6_hindi_", item_obtion_6_hindi);

            String item_obtion_7 = item.getHiop7();
            Log.e("item_obtion_7", item_obtion_7);
            String item_obtion_7_hindi = item_obtion_7.
                    replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")

                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");
            Log.e("item_obtion_7_hindi_", item_obtion_7_hindi);

            Spanned span2 = Html.fromHtml(item_obtion_1_hindi, new URLImageParser(obtion_1, this), null);
            Spanned span3 = Html.fromHtml(item_obtion_2_hindi, new URLImageParser(obtion_2, this), null);
            Spanned span4 = Html.fromHtml(item_obtion_3_hindi, new URLImageParser(obtion_3, this), null);
            Spanned span5 = Html.fromHtml(item_obtion_4_hindi, new URLImageParser(obtion_4, this), null);
            Spanned span6 = Html.fromHtml(item_obtion_5_hindi, new URLImageParser(obtion_5, this), null);
            Spanned span7 = Html.fromHtml(item_obtion_6_hindi, new URLImageParser(obtion_6, this), null);
            Spanned span8 = Html.fromHtml(item_obtion_7_hindi, new URLImageParser(obtion_7, this), null);

            obtion_1.setText(span2);
            obtion_2.setText(span3);
            obtion_3.setText(span4);
            obtion_4.setText(span5);
            obtion_5.setText(span6);
            obtion_6.setText(span7);
            obtion_7.setText(span8);

            // In this else-if chain only the first option whose trimmed text is "0" is hidden. The
            // radiogroup_workflow call below checks all seven, untrimmed.
            if (obtion_1.getText().toString().trim().equals("0")) {
                obtion_1.setVisibility(View.GONE);
            } else if (obtion_2.getText().toString().trim().equals("0")) {
                obtion_2.setVisibility(View.GONE);
            } else if (obtion_3.getText().toString().trim().equals("0")) {
                obtion_3.setVisibility(View.GONE);
            } else if (obtion_4.getText().toString().trim().equals("0")) {
                obtion_4.setVisibility(View.GONE);
            } else if (obtion_5.getText().toString().trim().equals("0")) {
                Log.e("this is the obtion 5",obtion_5.getText().toString().trim());

                obtion_5.setVisibility(View.GONE);
            } else if (obtion_6.getText().toString().trim().equals("0")) {
                obtion_6.setVisibility(View.GONE);
            } else if (obtion_7.getText().toString().trim().equals("0")) {
                obtion_7.setVisibility(View.GONE);
            }

            // radiogroup_workflow has to run after the option texts are set, because it hides
            // options by the text now on screen.
            radiogroup_workflow();
            // bookmark_value is reset from the stored flag on every render, and the bookmark
            // button reads that text as its current state.
            rightmarkes.setText(Html.fromHtml(item.getRightAttpMarks()));
            wrong_markes.setText(Html.fromHtml(item.getWrongAttpMarks()));
            bookmark_value.setText(Html.fromHtml(item.getBookremark()));
            Exiclescore_text.setText(Excilescore);
            String bookk = item.getBookremark();
            // Any text other than "0" shows the selected icon.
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
            // DEFAULT undoes the asset typeface that a Hindi render may have left on the same
            // views.
            Typeface myTypeface = Typeface.DEFAULT;
            question_description.setTypeface(myTypeface);
            question.setTypeface(myTypeface);
            obtion_1.setTypeface(myTypeface);
            obtion_2.setTypeface(myTypeface);
            obtion_3.setTypeface(myTypeface);
            obtion_4.setTypeface(myTypeface);
            obtion_5.setTypeface(myTypeface);
            obtion_6.setTypeface(myTypeface);
            obtion_7.setTypeface(myTypeface);

            // Raw English markup for the direction, question and options; each is rewritten below
            // before it is rendered.
            String item_discription = item.getDiractionQuestionTextEnglish();
            String item_questiom = item.getQUESTION_ENGLISH_1();
            String item_obt_1 = item.getEnop1();
            String item_obt_2 = item.getEnop2();
            String item_obt_3 = item.getEnop3();
            String item_obt_4 = item.getEnop4();
            String item_obt_5 = item.getEnop5();
            String item_obt_6 = item.getEnop6();
            String item_obt_7 = item.getEnop7();

            Log.e("getDiractionQuestionTextEnglish()", item.getDiractionQuestionTextEnglish());
            Log.e("getQUESTION_ENGLISH_1()", item.getQUESTION_ENGLISH_1());

            // The English rewrite adds two steps that the Hindi one does not have. After the ;" to
            // ' step, every remaining ; inside a tag becomes a space (text keeps its
            // semicolons). At the end, any leftover "<span" is
            // renamed to "<font", and its Arial and 10pt style text is rewritten into face, size
            // and color attributes. For example, <span
            // style="font-family:Arial;font-size:10pt;font-weight:bold;"> first becomes <span
            // style="font-family:Arial font-size:10pt font-weight:bold'>, and the final steps turn
            // it into a font tag.
            item_discription = item_discription
                    .replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replaceAll(";(?=[^<>]*>)", " ")
                    .replace("</span>", "</font>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:overline font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span", "<font").replace("style=\"font-family:Arial", "face='arial.ttf'")
                    .replace("font-size:10pt", "size='12' color='#337744'");
            Log.e("getDiractionQuestionTextEnglish", item.getDiractionQuestionTextEnglish());
            Log.e("getDiractionQuestionTextEnglish_", item_discription);

            // The question uses the same chain as the direction, including the final generic
            // renames, so any span still left is turned into a font tag as well.
            item_questiom = item_questiom
                    .replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replaceAll(";(?=[^<>]*>)", " ")
                    .replace("</span>", "</font>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span", "<font").replace("style=\"font-family:Arial", "face='arial.ttf'")
                    .replace("font-size:10pt", "size='12' color='#337744'");

            Log.e("getQUESTION_ENGLISH_1", item.getQUESTION_ENGLISH_1());
            Log.e("getQUESTION_ENGLISH_1_", item_questiom);

            // Option chains stop after the exact patterns, without the generic <span to <font
            // renames. For example, <span
            // style="font-family:Arial;font-size:10pt;font-weight:bold;"> ends as <span
            // style="font-family:Arial font-size:10pt font-weight:bold'>, which matches none of
            // these patterns and reaches Html.fromHtml as a span.
            item_obt_1 = item_obt_1
                    .replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replaceAll(";(?=[^<>]*>)", " ")
                    .replace("</span>", "</font>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");

            item_obt_2 = item_obt_2
                    .replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replaceAll(";(?=[^<>]*>)", " ")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");

            item_obt_3 = item_obt_3
                    .replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replaceAll(";(?=[^<>]*>)", " ")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");


            item_obt_4 = item_obt_4
                    .replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replaceAll(";(?=[^<>]*>)", " ")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");

            item_obt_5 = item_obt_5
                    .replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replaceAll(";(?=[^<>]*>)", " ")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");

            item_obt_6 = item_obt_6
                    .replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replaceAll(";(?=[^<>]*>)", " ")

                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");

            item_obt_7 = item_obt_7
                    .replace("<span style=\"font-family:Arial;font-size:10pt;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace(";\"", "'")
                    .replace("</span>", "</font>")
                    .replaceAll(";(?=[^<>]*>)", " ")
                    .replace("</span>", "</font>")
                    .replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style='font-family:Arial;font-size:10pt;'>",
                            "<font size='12' color='#337744' face='arial.ttf'>")
                    .replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>",
                            "<font size='12' color='#337744' face='arial.ttf'>");

            // Each part gets its own URLImageParser, bound to the TextView that will display it.
            Spanned spanItem_discription = Html.fromHtml(item_discription, new URLImageParser(question_description, this), null);
            Spanned spanItem_question = Html.fromHtml(item_questiom, new URLImageParser(question, this), null);
            Spanned spanItem_obt_1 = Html.fromHtml(item_obt_1, new URLImageParser(obtion_1, this), null);
            Spanned spanItem_obt_2 = Html.fromHtml(item_obt_2, new URLImageParser(obtion_2, this), null);
            Spanned spanItem_obt_3 = Html.fromHtml(item_obt_3, new URLImageParser(obtion_3, this), null);
            Spanned spanItem_obt_4 = Html.fromHtml(item_obt_4, new URLImageParser(obtion_4, this), null);
            Spanned spanItem_obt_5 = Html.fromHtml(item_obt_5, new URLImageParser(obtion_5, this), null);
            Spanned spanItem_obt_6 = Html.fromHtml(item_obt_6, new URLImageParser(obtion_6, this), null);
            Spanned spanItem_obt_7 = Html.fromHtml(item_obt_7, new URLImageParser(obtion_7, this), null);

            question_description.setText(spanItem_discription);
            question.setText(spanItem_question);
            question_no.setText(Html.fromHtml(item.getQuestionNo()));

            obtion_1.setText(spanItem_obt_1);
            obtion_2.setText(spanItem_obt_2);
            obtion_3.setText(spanItem_obt_3);
            obtion_4.setText(spanItem_obt_4);
            obtion_5.setText(spanItem_obt_5);
            obtion_6.setText(spanItem_obt_6);
            obtion_7.setText(spanItem_obt_7);
            // As in the Hindi branch, this runs after the texts set just
            // above.
            radiogroup_workflow();

            // Marks and bookmark state come from the same fields as in the Hindi branch; only the
            // texts depend on the language.
            rightmarkes.setText(Html.fromHtml(item.getRightAttpMarks()));
            wrong_markes.setText(Html.fromHtml(item.getWrongAttpMarks()));
            bookmark_value.setText(Html.fromHtml(item.getBookremark()));
            Exiclescore_text.setText(Excilescore);

            String bookk = item.getBookremark();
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

        // The test is on rendered text, not markup: more than 10 characters shows the direction
        // button. A direction that is only an image renders as one placeholder character, so the
        // button stays hidden.
        if (question_description.getText().toString().length() > 10) {
            discription_bn.setVisibility(View.VISIBLE);
        } else {
            discription_bn.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the section name in newList_subject and selects that index in the hidden spinner. The
     * first exact match wins and ends the loop; with no match, both the selection and sub_postion
     * keep their old values.
     */
    public void change_spinner_subject() {
        String subject_name = toolbar_spiner.getText().toString();
        for (int i1 = 0; i1 < newList_subject.size(); i1++) {
            Log.e("subject_name", subject_name);
            Log.e("newList_subject", newList_subject.get(i1));
            if (subject_name.equals(newList_subject.get(i1))) {
                sub_postion = i1;
                Log.e("sub_postion", String.valueOf(sub_postion));
                spsubjectname.setSelection(sub_postion);
                break;
            }
        }
    }

    /**
     * Unchecks option 1 when it is currently checked.
     */
    public void radio_button_click1() {
        if (obtion_1.isChecked()) {
            obtion_1.setChecked(false);
        }
    }

    /**
     * Resets the group, hides options 1 to 7 whose text is "0", checks the option matching item's
     * stored answer id, and hides options 8 to 10. The id is compared as a string, so "3" checks
     * option 3, while "0" after Clear, or any other id outside "1" to "8", leaves every option
     * unchecked.
     */
    public void radiogroup_workflow() {
        // the group forgets the previous question's choice, so that choosing the same option on
        // this question is reported to the listener
        radiogroup_ans.clearCheck();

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

        // The stored answer id is the option's 1-based position, as written by the radio listener.
        // An option is checked only when its position equals that id.
        if ("1".equals(item.getAns_radio_id())) {
            obtion_1.isChecked();
            // setChecked(true) fires the group's OnCheckedChangeListener. For options 1 to 7, this
            // writes the same answer, answer id and attempted flag back to the database.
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
        if ("8".equals(item.getAns_radio_id())) {
            obtion_8.isChecked();
            obtion_8.setChecked(true);
        } else {
            obtion_8.setChecked(false);
        }
        // Options 8 to 10 are hidden on every call whatever their text, so after the first render
        // only options 1 to 7 can be visible.
        obtion_8.setVisibility(View.GONE);
        obtion_9.setVisibility(View.GONE);
        obtion_10.setVisibility(View.GONE);
    }

    /**
     * Binds every view, creates userInfo and the DatabaseHelper, and shows the toolbar_spiner text
     * in place of the hidden subject spinner.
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
        // The one database helper of the screen, shared by the listeners, adapters, timers and
        // AsyncCaller.
        db = new DatabaseHelper(this);
        toolbar = (Toolbar) findViewById(R.id.dashtoolbar);
        spsubjectname = (Spinner) findViewById(R.id.spsubjectname);
        spsubjectname.setVisibility(View.GONE);
        toolbar_spiner.setVisibility(View.VISIBLE);
        mright_list = (ListView) findViewById(R.id.drop_question_list);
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
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swip_layout);
    }

    /**
     * Puts the user name in toolbar_heading. The back listener it installs replaces the identical
     * one set just before in onCreate.
     */
    public void toolbar_with_cat_and_cart_count() {
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar_heading.setText(userInfo.Username());

    }

    /**
     * Overrides back without calling super, so the screen stays unless the user confirms.
     * Confirming fills the hashMap field and posts it through onlinetest_requestapi, which leaves
     * the screen only when the response reports no error.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("Are you Sure you want to exit the online Test .")
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Three of the five values are fixed literals. Each confirmation
                        // overwrites the same keys, so repeated presses send the same five keys.
                        hashMap.put("userid", userInfo.UserId());
                        hashMap.put("Purchageid", "0");
                        hashMap.put("coursename", "dfd");
                        hashMap.put("subjectid", "2");
                        hashMap.put("compid",userInfo.getCompid());
                        onlinetest_requestapi();
                    }

                })

                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

    }

    /**
     * Uploads the answers gathered by AsyncCaller to the saveresultdetail endpoint. When the
     * response reports no error, it deletes the local questions, stops the timers and opens
     * Result_display_activity with the per-subject lists and the overall figures.
     */
    public void send_queston_ans() {

        // Per-subject result columns: each error-free response object adds one entry to each list,
        // so the lists line up by index.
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

        // This local map shadows the hashMap field; the back-press parameters are not sent here.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", userInfo.UserId());
        hashMap.put("Packageid", userInfo.test_packageid());
        hashMap.put("setid", userInfo.setid());
        hashMap.put("Purchageid", userInfo.Purchageid());
        hashMap.put("subjectid", userInfo.subjectid());
        // Both lists are sent in their List.toString form. Questions 1 and 2 with answer ids 3 and
        // 0 give questionno "[1, 2]" and answer "[{answer :3}, {answer :0}]".
        hashMap.put("questionno", String.valueOf(question_no_list));
        hashMap.put("answer", String.valueOf(question_ans_id));

        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String response) {

                Log.e("resopnse_by er==", response);
                if (response != null) {

                    try {

                        // The response must be a JSON array of objects; anything else raises
                        // JSONException and the generic error dialog below.
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {

                                // A missing key in one object is printed and skipped, and the loop
                                // goes on with the next object. Entries that object already added
                                // to the lists stay there.
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // error is a field and ends up holding the last object's value, so
                                // the check after the loop follows the last object. It is null
                                // only when no error key has been read by any parse so far.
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
                                    // These figures are overwritten by each error-free object, so
                                    // the last one's values are sent on.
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

                        // An error reply, or a null error, shows msgs as the title and results as
                        // the message, and the user stays on the test with the timers running.
                        if (error == null || error.contains("true")) {
                            new AlertDialog.Builder(Written_Online_test_main_activity_sectinoal.this).setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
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
                            // The local questions are deleted and both timers stopped before
                            // leaving, so no onFinish can open another section or start another
                            // upload afterwards. countDownT2 is null until the first section
                            // change, hence its check.
                            db.delet_qus_list();
                            countDownT.cancel();
                            if (countDownT2 != null) countDownT2.cancel();
                            Intent intent = new Intent(Written_Online_test_main_activity_sectinoal.this, Result_display_activity.class);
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

                            // finish removes the test screen, so going back from the result does
                            // not return to it.
                            startActivity(intent);
                            finish();
                        }

                    } catch (JSONException e) {
                        // A failure to parse the outer array shows a fixed message from the
                        // resources instead of the server's text.
                        new AlertDialog.Builder(Written_Online_test_main_activity_sectinoal.this).setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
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

    /**
     * Both timers are cancelled so that neither onFinish runs after the screen is gone;
     * countDownT2 is null until the first section change.
     */
    @Override
    protected void onDestroy() {
        if (countDownT != null) countDownT.cancel();
        if (countDownT2 != null) countDownT2.cancel();
        super.onDestroy();
    }

    public void pop_up_list() {
    }

    /**
     * Rebuilds the question list for the current section and shows it. The previous list object is
     * cleared first, so an adapter still holding it shows no rows.
     */
    private void popup_list() {

        if (arrayQusetion_list != null) {
            arrayQusetion_list.clear();
        }
        arrayQusetion_list = db.get_ques_ans_sectinoal(toolbar_spiner.getText().toString());
        adapter = new Questio_pop_list_adapter(this, arrayQusetion_list);
        mright_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mright_list.setVisibility(View.VISIBLE);
    }

    /**
     * Adapter for the list view of the section's questions. Each getView inflates a new row,
     * ignoring convertView, and colours it by the question's stored state.
     */
    public class Questio_pop_list_adapter extends BaseAdapter {
        String img, msgs, error, results, categoryid;
        ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlist;
        UserInfo userInfo;
        LayoutInflater inflate;
        Activity mContext;
        ArrayList<String> bookmark_item;
        online_test_quest_ans_model_enbglish_hindi result_model;

        public Questio_pop_list_adapter(Activity context, ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlists) {
            // The adapter keeps the caller's list object itself, not a copy, so clearing that list
            // elsewhere empties its rows.
            this.mContext = context;
            this.itemlist = itemlists;
            inflate = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // result_model is a field shared by all rows and is overwritten on each call; the
            // click listener below uses only the captured position.
            result_model = itemlist.get(position);
            convertView = inflate.inflate(R.layout.questio_popup_design, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.question = (TextView) convertView.findViewById(R.id.question);
            holder.question_ans = (TextView) convertView.findViewById(R.id.question_ans);
            holder.question_answe_layout = (RelativeLayout) convertView.findViewById(R.id.question_answe_layout);
            holder.mark_for_review = (TextView) convertView.findViewById(R.id.mark_for_review);
            holder.question_no = (TextView) convertView.findViewById(R.id.question_no);

            convertView.setTag(holder);
            // The row shows the English question text whatever language is selected.
            holder.question.setText(Html.fromHtml(result_model.getQUESTION_ENGLISH_1()));
            holder.question_ans.setText(result_model.getAns_radio());
            holder.mark_for_review.setText(result_model.getBookremark());
            holder.question_no.setText(result_model.getQuestionNo());

            Log.e("pos+mark_reviw", position + "=" + result_model.getRead_notattampted() + "=" + result_model.getAttamptedandmarkforreview());
            // The checks run in order and later ones override earlier ones: read "0" gives white,
            // read "1" red, attempted "1" green, and a bookmark blue-violet. A question that was
            // read, answered and bookmarked shows blue-violet. This bookmark test uses
            // contains("1"), while the grid uses equals.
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
                public void onClick(View view) {
                    // The position indexes the list captured when this adapter was built;
                    // setQuestiondetail queries the current section again and uses the same index.
                    currentpostion = position;
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    // While the list is showing, the whole panel is hidden so that the chosen
                    // question is visible.
                    if (mright_list.getVisibility() == view.VISIBLE) {
                        question_layout.setVisibility(view.GONE);
                        if (question_list_english_attemt1 != null) {
                            question_list_english_attemt1.clear();
                        }
                    }
                    // Renders the chosen question; change_spinner_subject then keeps the hidden
                    // spinner on the current section.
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

    /**
     * Opens the panel with the grid and fills it from a fresh query of the current section, after
     * clearing the previous list object.
     */
    private void grid_list_layouts() {
        drop_question_gridView.setVisibility(View.VISIBLE);
        question_layout.setVisibility(View.VISIBLE);

        if (marrayQuestion_list != null) {
            marrayQuestion_list.clear();
        }
        marrayQuestion_list = db.get_ques_ans_sectinoal(toolbar_spiner.getText().toString());

        Log.e("marrayQuestion_list", String.valueOf(marrayQuestion_list));
        drop_question_gridView.setAdapter(new Grid_list_adapter(this, marrayQuestion_list));
    }

    /**
     * Adapter for the numbered grid. It uses the same colour order as the list adapter, applied to
     * the cell label only, and its bookmark test is equals("1").
     */
    public class Grid_list_adapter extends BaseAdapter {
        String img, msgs, error, results, categoryid;
        ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlist = new ArrayList<>();
        UserInfo userInfo;
        LayoutInflater inflate;
        Activity mContext;
        ArrayList<String> bookmark_item;
        online_test_quest_ans_model_enbglish_hindi result_model;

        public Grid_list_adapter(Activity context, ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlists) {
            this.mContext = context;
            this.itemlist = itemlists;
            inflate = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            result_model = itemlist.get(position);
            convertView = inflate.inflate(R.layout.grid_visual, parent, false);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.question_grid = (TextView) convertView.findViewById(R.id.question);
            viewHolder.mark_for_review_grid = (TextView) convertView.findViewById(R.id.mark_for_review);
            viewHolder.question_ans = (TextView) convertView.findViewById(R.id.question_ans);
            viewHolder.question_answe_layout = (RelativeLayout) convertView.findViewById(R.id.question_answe_layout);
            convertView.setTag(viewHolder);

            // Each cell is labelled with its question number.
            viewHolder.question_grid.setText(result_model.getQuestionNo());
            viewHolder.mark_for_review_grid.setText(result_model.getBookremark());
            viewHolder.question_ans.setText(result_model.getAns_radio());

            Log.e("pos+mark_reviw", position + "=" + result_model.getRead_notattampted() + "=" + result_model.getAttamptedandmarkforreview());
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
            // Tapping a cell hides the panel and shows that question. Unlike a list row, it does
            // not call change_spinner_subject.
            viewHolder.question_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    result_model = itemlist.get(position);

                    // The cell position indexes the same section list that setQuestiondetail loads.
                    currentpostion = position;
                    Log.e("currentpostion", String.valueOf(currentpostion));
                    question_layout.setVisibility(view.GONE);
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
     * Collects the answers off the main thread while a progress dialog that cannot be cancelled
     * covers the screen, then starts the upload from the main thread.
     */
    class AsyncCaller extends AsyncTask<ArrayList<String>, ArrayList<String>, ArrayList<String>> {
        ProgressDialog pdLoading = new ProgressDialog(Written_Online_test_main_activity_sectinoal.this);

        public AsyncCaller() {
        }

        //this method will be running on UI thread
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("! Your Test is uploading to server . Please don,t press any button .");
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        /**
         * Builds one entry per question in QuestionNo from the full question list of
         * db.get_ques_ans(), by index, so that list needs at least QuestionNo.size() entries. Each
         * entry adds its own number and its own answer id, so the two lists stay paired by index.
         */
        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... params) {

            question_ans_id.clear();
            question_no_list.clear();
            for (int s = 0; s < QuestionNo.size(); s++) {
                ArrayList<online_test_quest_ans_model_enbglish_hindi> array = db.get_ques_ans();
                items = array.get(s);
                // Each answer becomes the text {answer :ID}; a cleared question gives {answer :0}.
                question_ans_id.add("{answer :" + items.getAns_radio_id() + "}");
                // Both lists are fields and are cleared at the start of this method, so another
                // run rebuilds them.
                question_no_list.add(items.getQuestionNo());
            }
            // String form of the answers, for example "[{answer :3}, {answer :0}]"; it is only
            // logged here, since send_queston_ans formats question_ans_id again itself.
            qustion_ans_list = String.valueOf(question_ans_id);
            qustion_ans_list.replaceAll("\\s+ ", "");

            Log.e("question_ans_id_list", String.valueOf(qustion_ans_list));
            Log.e("question_ans_id", String.valueOf(question_no_list));

            return (question_no_list);
        }

        /**
         * Runs on the main thread after doInBackground has returned, so both lists are complete
         * before send_queston_ans reads them.
         */
        @Override
        protected void onPostExecute(ArrayList<String> result) {
            super.onPostExecute(result);

            //this method will be running on UI thread
            Log.e("resonse====", String.valueOf(result));
            pdLoading.dismiss();
            send_queston_ans();


        }
    }

    /**
     * Section timer of the first kind; it and CountDownT2 start each other whenever a section
     * ends.
     */
    public class CountDownT extends CountDownTimer {

        public CountDownT(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining time into hours, minutes and seconds. For 5,430,000 ms: 1 hour,
            // leaving 1,830,000 ms; 30 minutes, leaving 30,000 ms; 30 seconds; shown as
            // "01:30:30".
            long ho = millisUntilFinished / (60 * 60 * 1000);
            long mins = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
            long secs = ((millisUntilFinished % (60 * 60 * 1000)) % (60 * 1000)) / 1000;

            String hms = String.format("%02d:%02d:%02d", ho, mins, secs);

            toolbar_heading.setText(hms);
        }

        // moves on to the next subject's section, or submits the test after the last one
        @Override
        public void onFinish() {
            toolbar_heading.setText("Time Over!");
            // z is the subject to open, and o moves one past it. With three subjects, the start
            // shows subject 0 and leaves o at 1. The first finish opens subject 1 and the second
            // opens subject 2. The third finds z = 3, not below the size, and uploads.
            int z = o++;
            Log.e("z", String.valueOf(z));

            if (z < newList_subject.size()) {
                toolbar_spiner.setText(newList_subject.get(z));
                // change_spinner_subject runs before setQuestiondetail, so the English-only check
                // already sees the new subject.
                change_spinner_subject();
                // The section length is read from the database by subject name as a string;
                // parseInt throws if it is not a whole number.
                String timer = db.get_subject_timer(toolbar_spiner.getText().toString());

                Log.e("timer", timer);

                // With Composite the value counts as hours, otherwise as minutes: "2" gives
                // 7,200,000 ms for Composite and 120,000 ms otherwise.
                if (timertype.contains("Composite")) {
                    Written_Online_test_main_activity_sectinoal.this.timer = (Integer.parseInt(timer) * 60 * 60 * 1000);
                } else {
                    Written_Online_test_main_activity_sectinoal.this.timer = (Integer.parseInt(timer) * 60 * 1000);
                }

                // The new section starts at its first question.
                currentpostion = 0;
                setQuestiondetail();
                radiogroup_workflow();

                // The next section runs on the other timer class, kept in countDownT2 so that it
                // can be cancelled.
                countDownT2 = new CountDownT2(Written_Online_test_main_activity_sectinoal.this.timer, 1000);
                countDownT2.start();

            } else {

                // After the last subject the answers are uploaded without the confirmation dialog
                // that the submit button shows.
                new Written_Online_test_main_activity_sectinoal.AsyncCaller().execute();
            }
        }

    }

    /**
     * Mirror of CountDownT with the same tick display. On finish it opens the next section and
     * starts a new CountDownT, stored back in countDownT.
     */
    public class CountDownT2 extends CountDownTimer {

        public CountDownT2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            long ho = millisUntilFinished / (60 * 60 * 1000);
            long mins = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
            long secs = ((millisUntilFinished % (60 * 60 * 1000)) % (60 * 1000)) / 1000;

            String currentTime = String.format("%02d:%02d:%02d", ho, mins, secs);

            toolbar_heading.setText(currentTime);
        }

        @Override
        public void onFinish() {
            toolbar_heading.setText("Time Over!");
            int z = o++;
            Log.e("z", String.valueOf(z));
            if (z < newList_subject.size()) {
                toolbar_spiner.setText(newList_subject.get(z));
                change_spinner_subject();
                String timer = db.get_subject_timer(toolbar_spiner.getText().toString());
                Log.e("timer", timer);

                // Here the index reset and the render come before the timer length is read;
                // neither depends on the other, so this order gives the same result as in
                // CountDownT.
                currentpostion = 0;
                setQuestiondetail();
                radiogroup_workflow();

                if (timertype.contains("Composite")) {
                    Written_Online_test_main_activity_sectinoal.this.timer = (Integer.parseInt(timer) * 60 * 60 * 1000);
                } else {
                    Written_Online_test_main_activity_sectinoal.this.timer = (Integer.parseInt(timer) * 60 * 1000);
                }

                // Reassigning countDownT lets onDestroy and both success paths cancel the timer
                // that is actually running.
                countDownT = new Written_Online_test_main_activity_sectinoal.CountDownT(Written_Online_test_main_activity_sectinoal.this.timer, 1000);
                countDownT.start();
            } else {
                new Written_Online_test_main_activity_sectinoal.AsyncCaller().execute();
            }
        }
    }

    /**
     * Posts the back-press parameters in the hashMap field to the studentworksetdetail endpoint.
     * When the response reports no error, it deletes the local questions, stops the timers and
     * opens Written_Setwise_test_activity with the returned set list.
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
        // This local list shadows the timertype field inside this method and its callback.
        final ArrayList<String> timertype = new ArrayList<>();

        final ArrayList<String> Purchageid = new ArrayList<>();
        final ArrayList<String> subjectname = new ArrayList<>();
        // examdate, examtime and lastentrytime follow the same rule as the lists above: one entry
        // per error-free response object.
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

        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String response) {

                Log.e("resopnse_by er==", response);
                if (response != null) {

                    try {

                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // As in send_queston_ans, error is the shared field and ends up
                                // holding the last object's value.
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
                                    lastentrytime.add(jsonObject.getString("lastentrytime"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A null or true error shows the server's message and leaves the user on
                        // the test, with the timers still running.
                        if (error == null || error.contains("true")) {
                            new AlertDialog.Builder(Written_Online_test_main_activity_sectinoal.this).setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }

                                    })

                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();

                        } else {
                            // Same teardown as after a submitted test: the local questions are
                            // deleted and both timers stopped before leaving.
                            db.delet_qus_list();
                            countDownT.cancel();
                            if (countDownT2 != null) countDownT2.cancel();
                            Intent intent = new Intent(Written_Online_test_main_activity_sectinoal.this, Written_Setwise_test_activity.class);
                            // CLEAR_TOP removes any activities above an existing
                            // Written_Setwise_test_activity. NO_HISTORY keeps that activity out of the
                            // back stack once the user leaves it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            // Each extra is a whole list with one entry per set; the last-entry
                            // list travels under the key "lastentry".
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
                            finish();
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(Written_Online_test_main_activity_sectinoal.this).setTitle("")
                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }

                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.studentworksetdetail);

    }


    /**
     * Image source for Html.fromHtml: one fixed source name maps to a bundled banner drawable, and
     * any other name yields null.
     */
    private class ImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;

            if (source.equals("hughjackman.jpg")) {
                drawable = getResources().getDrawable(
                        R.drawable.bsc_banaer);
                // The bounds give the drawable its size when it is drawn in text; here they are
                // the drawable's own width and height.
                drawable.setBounds(0, 0,
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
            }
            return drawable;
        }
    }
}
