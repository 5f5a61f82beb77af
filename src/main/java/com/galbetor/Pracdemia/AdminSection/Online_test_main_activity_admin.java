/*
 * Shows an online test one question at a time from DatabaseHelper rows, in English or Hindi, saves
 * answers and review marks back to the database, and uploads the answers. currentpostion indexes
 * the database list; setQuestiondetail loads that row into item, renders its HTML and calls
 * radiogroup_workflow to hide empty options and restore the stored choice. The radio, clear and
 * bookmark handlers write for item's question number. Submitting runs AsyncCaller, which gathers
 * answer ids off the UI thread, then send_queston_ans posts them and opens Result_display_activity
 * on success. setGUI must run first, since most methods read the views, database helper and
 * preferences it sets up.
 */
package com.galbetor.Pracdemia.AdminSection;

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
import com.galbetor.Pracdemia.online_test_view.Result_display_activity;
import com.galbetor.Pracdemia.online_test_view.URLImageParser;
import com.galbetor.Pracdemia.online_test_view.ZoomLayout;
import com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi;
import com.galbetor.Pracdemia.onlinetest_package.Setwise_test_activity;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects the launching intent to carry a "question_no" list, a non-empty "newList_subject" list,
 * and "houre" and "timertype" strings. The question rows themselves come from DatabaseHelper, so
 * they must already be stored there before this screen opens, or the first setQuestiondetail call
 * has no row to read.
 */
public class Online_test_main_activity_admin extends AppCompatActivity {
    ImageButton button_back, search_bn, search_cancel, translate_button;
    Button pre_bn, next_bn,btn_clear;
    int i;
    ScaleGestureDetector scaleGestureDetector;
    int timer;
    ArrayList<online_test_quest_ans_model_enbglish_hindi>que_ans_list,question_list_english_attemt1;
    LinearLayout dashboard_searchbar_layout,main_layput;
    ViewPager viewPager;
    Toolbar toolbar;
    RadioButton obtion_1,obtion_2,obtion_3,obtion_4,obtion_5,obtion_6,obtion_7,obtion_8,obtion_9,obtion_10;
    ActionBarDrawerToggle mActionBarDrawerToggle;
    Sizes size;RadioGroup radiogroup_ans;
    TextView question_description,rightmarkes,wrong_markes,question,discription_bn,toolbar_spiner,bookmark_value,button_logo_header,toolbar_heading,tv_main,question_no,description;
    View viewdivider;
    ArrayList<String> ID_IDENTITY,QUESTION_HINDI_1,op1,op2,op3,op4,enop1,enop2,enop3,enop4,hiop1,hiop2,enop5,enop6,enop7,hiop3,hiop4,hiop5
            ,hiop6,hiop7,op5,op6,op7,ENGLISH_OPT_2,HINDI_OPT_2,QuestionNo,QUESTION_ENGLISH_1;
    /**
     * question_ans_id and question_no_list are the upload payload: AsyncCaller fills them in
     * matching order and send_queston_ans sends their string forms. They start as empty lists
     * rather than null so that clear() can run on the very first submit.
     */
    ArrayList<String> IS_QST_TYPE_DIRCTION,question_list_english,question_list_answer,question_ans_id=new ArrayList<>(),question_no_list=new ArrayList<>();
   /**
    * currentpostion is a 0-based index into the full list that db.get_ques_ans() returns, not a
    * question number. Every navigation path sets it and then calls setQuestiondetail, which reads
    * that row.
    */
   int currentpostion=0,sub_postion,width;
   /**
    * bookmark_list holds one review flag per question, indexed by the question number itself,
    * alongside the flag that db.updateboookmarke stores; pop_up_list builds it.
    */
   ArrayList<String>subjectid, subjectName,questionbankid,bookmark_list,mRightItems=new ArrayList<>(),SetNo,totalquestion,DiractionQuestionTextEnglish,DiractionQuestionTextHindi1,houre,newList_subject;
    ImageButton book_mark,button_dropdown;
    ArrayAdapter mRightadapter;
    ImageView Question_digram,dic_digram;
    AppCompatImageView dicrcipstion_digram;
   Spinner spsubjectname;
    /**
     * marrayQuestion_list backs the grid and holds one subject's section, while arrayQusetion_list
     * backs the list and holds every question; each refresh clears the old list and replaces the
     * field.
     */
    ArrayList<online_test_quest_ans_model_enbglish_hindi>marrayQuestion_list,arrayQusetion_list;
   ProgressDialog pDialog;Button list_bn,grid_bn;
   /**
    * str_language_type holds "English" or "Hindi", and setQuestiondetail renders any value other
    * than "Hindi" in English. error, msgs and results are shared by both JSON parsers below and
    * keep the values of the last row each one parsed.
    */
   String str_subjectname,str_language_type="English",results,msgs,error,subject_id,   hour,timertype,qustion_ans_list;
   /**
    * This map is the request body that onlinetest_requestapi sends; send_queston_ans builds a
    * separate local map with the same name and does not use this field.
    */
   HashMap<String,String>hashMap=new HashMap<>();
    DatabaseHelper db;
   /**
    * item is the question on screen and the target of every answer, clear and bookmark write;
    * items is the row being read inside AsyncCaller.
    */
   online_test_quest_ans_model_enbglish_hindi item,items;
   Questio_pop_list_adapter adapter;
    int milliSecondsforhours = 0,milliSecondsformin = 0,milliSecondsfoursecond=0;
    private Matrix matrix = new Matrix();  CountDownT countDownT;ListView mright_list;DrawerLayout mDrawerLayout;RelativeLayout question_layout;
     GridView drop_question_gridView;
    online_test_quest_ans_model_enbglish_hindi online_test_quest_ans_model_enbglish_hindi=new online_test_quest_ans_model_enbglish_hindi();
   int m=0;
    UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before setGUI, which looks up the views, and setGUI before
        // pop_up_list, which reads the UserInfo that setGUI creates.
        super.onCreate(savedInstanceState);setContentView(R.layout.activity_online_test_main_activity_admin);
        setGUI();pop_up_list();
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Online_test_main_activity_admin.this.onBackPressed();
            }
        });
        // The detector scales only question_description and gets its events through onTouchEvent
        // further down.
        toolbar_with_cat_and_cart_count();scaleGestureDetector = new ScaleGestureDetector(this, new
                MySimpleOnScaleGestureListener(question_description));
        ZoomLayout zoomLayout=new ZoomLayout(this);
        // QuestionNo later sets how many rows AsyncCaller uploads, and newList_subject fills the
        // subject spinner. Without a "newList_subject" extra the list is null and the next line
        // throws NullPointerException; an empty list throws IndexOutOfBoundsException there.
        QuestionNo=(ArrayList<String>)getIntent().getSerializableExtra("question_no");newList_subject=(ArrayList<String>)getIntent().getSerializableExtra("newList_subject");str_language_type="English";hour=getIntent().getStringExtra("houre");timertype=getIntent().getStringExtra("timertype");
        Log.e("timertype2",String.valueOf(timertype));
        str_subjectname=newList_subject.get(0);
        que_ans_list=new ArrayList<>();DiractionQuestionTextEnglish=new ArrayList<>();
        // The question at index 0 is rendered before the spinner gets its adapter, so
        // toolbar_spiner already shows that question's subject when the spinner first reports item
        // 0 to its listener.
        setQuestiondetail();radiogroup_workflow();ArrayAdapter adapter = new ArrayAdapter<>(Online_test_main_activity_admin.this, android.R.layout.simple_spinner_dropdown_item,newList_subject);
        spsubjectname.setAdapter(adapter);
        discription_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle changes only the visibility and the label. setQuestiondetail hides
                // this button when the direction text is 10 characters or shorter, so it can only
                // be pressed for longer text, and the chosen visibility carries over to the next
                // question.
                if (question_description.getVisibility()==View.VISIBLE)
                {
                    question_description.setVisibility(View.GONE);discription_bn.setText("Show Direction");
                }
                else if (question_description.getVisibility()==View.GONE){
                    question_description.setVisibility(View.VISIBLE);discription_bn.setText("Hide Direction");

                }}});

        pre_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At index 0 the click does nothing. change_spinner_subject runs after
                // setQuestiondetail because it reads the subject that setQuestiondetail has just
                // written to toolbar_spiner.
                if (currentpostion>0)
                {
                    currentpostion--;setQuestiondetail();change_spinner_subject();
                }
            }
        });button_dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the panel always rebuilds the grid for the current subject; closing it
                // only hides the container and leaves the grid or list as it was.
                if (question_layout.getVisibility()==View.GONE)
                {
                    question_layout.setVisibility(View.VISIBLE);grid_list_layouts();
                }else
                {
                    question_layout.setVisibility(View.GONE);
                }
            }
        });
        next_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound comes from a fresh database read, not from QuestionNo: with 20
                // stored rows the last reachable index is 19, and further clicks do nothing. This
                // also replaces arrayQusetion_list, the same field that popup_list clears and
                // refills.
                Log.e("QuestionNolistsize", String.valueOf(QuestionNo.size()));arrayQusetion_list=db.get_ques_ans();
                if (currentpostion<(arrayQusetion_list.size()-1))
                {Log.e("currentpostion", String.valueOf(currentpostion));currentpostion++;
                    setQuestiondetail();change_spinner_subject();
                    String []countries={"First","Second","Third"};}
                }});

        spsubjectname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Toast.makeText(Online_test_main_activity_admin.this, spsubjectname.getSelectedItem().toString(), Toast.LENGTH_SHORT).show();
                // The pick is compared with toolbar_spiner rather than with str_subjectname,
                // because str_subjectname is overwritten with the pick on this same line and would
                // always match. A value from db.get_subject_position that is not a number makes
                // Integer.parseInt throw NumberFormatException.
                String s=spsubjectname.getSelectedItem().toString();str_subjectname=s;String textdata=toolbar_spiner.getText().toString();Log.e("textdata",textdata);
                // change_spinner_subject calls setSelection, which fires this listener again.
                // Because the toolbar already shows that subject, the names match and the position
                // is left alone. When the user picks a different subject, the screen jumps to the
                // index of the question number the database stores for it (number minus one). The spinner's
                // first layout also fires this listener for item 0.
                Log.e("str_sub",s);if (!s.equals(textdata)){String str_position=db.get_subject_position(str_subjectname);Log.e("str_position",str_position);currentpostion = Integer.parseInt(str_position)-1;
                    setQuestiondetail();change_spinner_subject();}
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }});translate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching language re-renders the same index, and the stored answer id selects
                // the option by its position, so the same choice stays checked in the other
                // language's text.
                if (str_language_type.equals("Hindi"))
                {
                    str_language_type="English";setQuestiondetail();change_spinner_subject();
                }
                else
                {
                    str_language_type="Hindi";setQuestiondetail();change_spinner_subject();
                }
            }
        });button_logo_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs a confirmation. Only "yes" starts AsyncCaller, which collects
                // the answers and then calls send_queston_ans; "no" just closes the dialog.
                new android.app.AlertDialog.Builder(Online_test_main_activity_admin.this)
                        .setTitle("")
                        .setMessage("Are you Sure you want to Submit your Test .")
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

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
                // before it shows its own. list_bn shows every question; grid_bn shows only the
                // current subject's section.
                drop_question_gridView.setVisibility(View.GONE);
                popup_list();
            }
        });grid_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mright_list.setVisibility(View.GONE);
                grid_list_layouts();
            }
        });radiogroup_ans.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The group calls this listener for a user tap and also for each setChecked(true) that
            // radiogroup_workflow makes, so restoring a question saves its answer again, with the
            // option text in the language now shown.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch stores the option's shown text through db.updateAns and its 1-based
                // position through db.updateAnsid, keyed by item's question number.
                // question_list_answer is indexed by the number itself, so question 3 writes index
                // 3; with one entry per question, the extra entry that pop_up_list appends keeps
                // the last number in range. clearCheck reports checkedId -1, which matches no
                // branch, and options 9 and 10 have no branch either, so those store nothing.
                if (checkedId==R.id.obtion_1)
                {obtion_1.isChecked();obtion_1.setChecked(true);
                    Log.e("getQuestionNo", item.getQuestionNo());Log.e("obtion_1", obtion_1.getText().toString());
                    db.updateAns(item.getQuestionNo(), obtion_1.getText().toString());db.updateAnsid(item.getQuestionNo(), "1");question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"1");
                }else if (checkedId==R.id.obtion_2)
                {obtion_2.isChecked();
                    Log.e("getQuestionNo", item.getQuestionNo());Log.e("obtion_2", obtion_2.getText().toString());db.updateAns(item.getQuestionNo(), obtion_2.getText().toString());db.updateAnsid(item.getQuestionNo(), "2");question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"2");
                }else if (checkedId==R.id.obtion_3)
                {obtion_3.isChecked();
                    Log.e("getQuestionNo", item.getQuestionNo());Log.e("obtion_3", obtion_3.getText().toString());db.updateAns(item.getQuestionNo(), obtion_3.getText().toString());db.updateAnsid(item.getQuestionNo(), "3");question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"3");
                }else if (checkedId==R.id.obtion_4)
                {obtion_4.isChecked();Log.e("getQuestionNo", item.getQuestionNo());Log.e("obtion_4", obtion_4.getText().toString());db.updateAns(item.getQuestionNo(), obtion_4.getText().toString());db.updateAnsid(item.getQuestionNo(), "4");question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"4");
                }else if (checkedId==R.id.obtion_5)
                {obtion_5.isChecked();
                    Log.e("getQuestionNo", item.getQuestionNo());Log.e("obtion_5", obtion_5.getText().toString());db.updateAns(item.getQuestionNo(), obtion_5.getText().toString());db.updateAnsid(item.getQuestionNo(), "5");question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"5");
                }else if (checkedId==R.id.obtion_6)
                {obtion_6.isChecked();Log.e("getQuestionNo", item.getQuestionNo());Log.e("obtion_6", obtion_6.getText().toString());db.updateAns(item.getQuestionNo(), obtion_6.getText().toString());db.updateAnsid(item.getQuestionNo(), "6");question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"000");
                }else if (checkedId==R.id.obtion_7)
                {obtion_7.isChecked();Log.e("getQuestionNo", item.getQuestionNo());Log.e("obtion_7", obtion_7.getText().toString());db.updateAns(item.getQuestionNo(), obtion_7.getText().toString());db.updateAnsid(item.getQuestionNo(), "7");question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"0");
                }else if (checkedId==R.id.obtion_8)
                {obtion_8.isChecked();Log.e("getQuestionNo", item.getQuestionNo());Log.e("obtion_8", obtion_8.getText().toString());db.updateAns(item.getQuestionNo(), obtion_8.getText().toString());db.updateAnsid(item.getQuestionNo(), "8");question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"00");
                }}});btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clearCheck fires the listener with -1, which stores nothing, so the zeros are
                // written here afterwards: "0" as the text and as the id. radiogroup_workflow
                // treats that id as no selection.
                radiogroup_ans.clearCheck(); db.updateAns(item.getQuestionNo(),"0");db.updateAnsid(item.getQuestionNo(), "0");question_list_answer.set(Integer.parseInt(item.getQuestionNo()),"0");
            }
        });
        book_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen flag in bookmark_value decides which way the toggle goes;
                // setQuestiondetail copied it from the stored value. Any value other than "0"
                // counts as marked and is switched back to "0".
                String book_mark_value=bookmark_value.getText().toString();
                if (book_mark_value.equals("0"))
                {
                    // The database and bookmark_list are written for item's question number, while
                    // the icon and bookmark_value change at once. A later setQuestiondetail for
                    // this question reads the new flag back from the database.
                    db.updateboookmarke(String.valueOf(item.getQuestionNo()),"1");book_mark.setImageResource(R.drawable.bookmark_selected);
                    Log.e("currentpostion", String.valueOf(currentpostion));Log.e("book_mark_value", String.valueOf(bookmark_value.getText().toString()));bookmark_list.set(Integer.parseInt(item.getQuestionNo()),"1");
                    Toast.makeText(Online_test_main_activity_admin.this,"Marked for Review",Toast.LENGTH_SHORT).show();bookmark_value.setText("1");

                }
                else if (!book_mark_value.equals("0"))
                {
                    book_mark.setImageResource(R.drawable.bookmark);db.updateboookmarke(String.valueOf(item.getQuestionNo()),"0");
                    Log.e("currentpostion", String.valueOf(currentpostion));Log.e("book_mark_value", String.valueOf(bookmark_value.getText().toString()));bookmark_list.set(Integer.parseInt(item.getQuestionNo()),"0");
                    Toast.makeText(Online_test_main_activity_admin.this,"Unmarked Review",Toast.LENGTH_SHORT).show();bookmark_value.setText("0");
                }}});}private void setQuestiondetail() {
        // The group is cleared while item is still the question being left: the RadioGroup reports
        // an unchecked option as checked, so unchecking it after item changes would store it as
        // the new question's answer.
        radiogroup_ans.clearCheck();item=db.get_ques_ans().get(currentpostion);
        // The row just read becomes item. currentpostion must be a valid index into that freshly
        // read list, or get throws IndexOutOfBoundsException. The subject goes into
        // toolbar_spiner, which change_spinner_subject, the spinner listener and grid_list_layouts
        // all read as the current subject.
        toolbar_spiner.setText(item.getSubjectName());String textdata=toolbar_spiner.getText().toString();
        // Both branches set a typeface on the direction, the question and options 1 to 7, so
        // switching back to English replaces the asset font with Typeface.DEFAULT.
        Log.e("textdata",textdata);if (str_language_type.equals("Hindi")) {
            // Create typeface from assets ,hindi support text ,to use setTypeface().
            Typeface face = Typeface.createFromAsset(getAssets(), "k25_0.ttf");question_description.setTypeface(face);question.setTypeface(face);obtion_1.setTypeface(face);obtion_2.setTypeface(face);obtion_3.setTypeface(face);obtion_4.setTypeface(face);obtion_5.setTypeface(face);obtion_6.setTypeface(face);obtion_7.setTypeface(face);
            String DiractionQuestionTextHindi1_=item.getDiractionQuestionTextHindi1();
            // The first pattern has to run before the ;" step because it contains ;" itself. After
            // that step, a double-quoted style ending in ;" ends in ' instead, which is the form
            // the later patterns spell. For example, <span
            // style="font-family:Arial;font-size:10pt;font-weight:bold;"> first becomes <span
            // style="font-family:Arial;font-size:10pt;font-weight:bold'> and then <font size='12'
            // color='#337744' face='arial.ttf'>. This chain has no step that turns semicolons
            // inside tags into spaces.
            DiractionQuestionTextHindi1_ = DiractionQuestionTextHindi1_.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            // The URLImageParser serves as the image getter for img tags and is bound to the view
            // that will show this text. The tag handler argument is null, so tags that
            // Html.fromHtml does not know are dropped.
            Spanned spanned1=Html.fromHtml(DiractionQuestionTextHindi1_, new URLImageParser(question_description, Online_test_main_activity_admin.this),null);
            question_description.setText(spanned1);Log.e("item_discription",DiractionQuestionTextHindi1_);
            // The question and each option go through the same ordered chain as the direction, so
            // the same ordering rules apply to every one of them.
            String question_QUESTION_HINDI_1=item.getQUESTION_HINDI_1();question_QUESTION_HINDI_1=question_QUESTION_HINDI_1.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");Log.e("item_question_hindi_",question_QUESTION_HINDI_1);
            // The question number is also passed through Html.fromHtml, so it is shown as parsed
            // HTML text like the rest of the question.
            Spanned spanned=Html.fromHtml(question_QUESTION_HINDI_1, new URLImageParser(question, Online_test_main_activity_admin.this),null);question.setText(spanned);question_no.setText(Html.fromHtml(item.getQuestionNo()));
            String item_obtion1=item.getHiop1();Log.e("item_obtion_1",item_obtion1);item_obtion1=item_obtion1.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");Log.e("item_obtion_1_hindi_",item_obtion1);
            String item_obtion2=item.getHiop2();Log.e("item_obtion_2",item_obtion2);item_obtion2=item_obtion2.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");Log.e("item_obtion_2_hindi_",item_obtion2);
            String item_obtion3=item.getHiop3();Log.e("item_obtion_3",item_obtion3);item_obtion3=item_obtion3.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");Log.e("item_obtion_3_hindi_",item_obtion3);
            String item_obtion4=item.getHiop4();Log.e("item_obtion_4",item_obtion4);item_obtion4=item_obtion4.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");Log.e("item_obtion_4_hindi_",item_obtion4);
            String item_obtion5=item.getHiop5();Log.e("item_obtion_5",item_obtion5);item_obtion5=item_obtion5.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");Log.e("item_obtion_5_hindi_",item_obtion5);
            String item_obtion6=item.getHiop6();Log.e("item_obtion_6",item_obtion6);item_obtion6=item_obtion6.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");Log.e("item_obtion_6_hindi_",item_obtion6);
            String item_obtion7=item.getHiop7();Log.e("item_obtion_7",item_obtion7);item_obtion7=item_obtion7.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replace("<span style=\"font-family:Arial;font-size:10pt;font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");Log.e("item_obtion_7_hindi_",item_obtion7);

            // Options 8 to 10 get no text in either branch; radiogroup_workflow hides them.
            Spanned spanned_q1=Html.fromHtml(item_obtion1, new URLImageParser(obtion_1, Online_test_main_activity_admin.this),null);
            Spanned spanned_q2=Html.fromHtml( item_obtion2, new URLImageParser(obtion_2, Online_test_main_activity_admin.this),null);
            Spanned spanned_q3=Html.fromHtml( item_obtion3, new URLImageParser(obtion_3, Online_test_main_activity_admin.this),null);
            Spanned spanned_q4=Html.fromHtml( item_obtion4, new URLImageParser(obtion_4, Online_test_main_activity_admin.this),null);
            Spanned spanned_q5=Html.fromHtml( item_obtion5, new URLImageParser(obtion_5, Online_test_main_activity_admin.this),null);
            Spanned spanned_q6=Html.fromHtml( item_obtion6, new URLImageParser(obtion_6, Online_test_main_activity_admin.this),null);
            Spanned spanned_q7=Html.fromHtml( item_obtion7, new URLImageParser(obtion_7, Online_test_main_activity_admin.this),null);
            // radiogroup_workflow has to run after the option texts are set, because it hides
            // options by those texts. A bookmark flag of "0" shows the empty icon. Any other value
            // shows the selected icon.
            obtion_1.setText(spanned_q1);obtion_2.setText(spanned_q2);obtion_3.setText(spanned_q3);obtion_4.setText(spanned_q4);obtion_5.setText(spanned_q5);obtion_6.setText(spanned_q6);obtion_7.setText(spanned_q7);radiogroup_workflow();rightmarkes.setText(Html.fromHtml(item.getRightAttpMarks()));wrong_markes.setText(Html.fromHtml(item.getWrongAttpMarks()));bookmark_value.setText(Html.fromHtml(item.getBookremark()));String book=item.getBookremark();
            if (bookmark_value.getText().toString().equals("0"))
            {
                book_mark.setImageResource(R.drawable.bookmark);
                Log.e("currentpostion", String.valueOf(currentpostion));Log.e("bookmark", String.valueOf(bookmark_value.getText().toString()));
            }else
            {
                book_mark.setImageResource(R.drawable.bookmark_selected);
                Log.e("currentpostion", String.valueOf(currentpostion));Log.e("bookmark", String.valueOf(bookmark_value.getText().toString()));
            }}
        else
        {
            Typeface face = Typeface.DEFAULT;question_description.setTypeface(face);question.setTypeface(face);obtion_1.setTypeface(face);obtion_2.setTypeface(face);obtion_3.setTypeface(face);obtion_4.setTypeface(face);obtion_5.setTypeface(face);obtion_6.setTypeface(face);obtion_7.setTypeface(face);
            // This local String hides the field of the same name inside this block, so the edits
            // below change only the local copy and leave the field list alone.
            String DiractionQuestionTextEnglish=item.getDiractionQuestionTextEnglish();
            // The local ENGLISH_OPT_2 likewise hides the field list of the same name.
            String QUESTION_ENGLISH_1=item.getQUESTION_ENGLISH_1();String ENGLISH_OPT_1=item.getEnop1();String ENGLISH_OPT_2=item.getEnop2();String ENGLISH_OPT_3=item.getEnop3();String ENGLISH_OPT_4=item.getEnop4();String ENGLISH_OPT_5=item.getEnop5();String ENGLISH_OPT_6=item.getEnop6();String ENGLISH_OPT_7=item.getEnop7();
            Log.e("getDiractionQuestionTextEnglish()",item.getDiractionQuestionTextEnglish());Log.e("getQUESTION_ENGLISH_1()",item.getQUESTION_ENGLISH_1());
            // The English chain adds a step that turns every remaining ; inside a tag into a
            // space, so the patterns after it are spelled with spaces; text keeps its
            // semicolons. For example, <span
            // style="font-family:Arial;font-size:10pt;text-decoration:underline;font-weight:bold;">
            // ends up as <span style="font-family:Arial font-size:10pt text-decoration:underline
            // font-weight:bold'> before the underline pattern matches it. The last three
            // replacements act as a catch-all for any span still left: "<span" becomes "<font",
            // and the family and size styles become face, size and color attributes. The last two
            // apply anywhere in the string, text included.
            DiractionQuestionTextEnglish = DiractionQuestionTextEnglish.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:overline font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span","<font").replace("style=\"font-family:Arial","face='arial.ttf'").replace("font-size:10pt","size='12' color='#337744'");Log.e("getDiractionQuestionTextEnglish",item.getDiractionQuestionTextEnglish());Log.e("getDiractionQuestionTextEnglish_",DiractionQuestionTextEnglish);

            // The question uses the same closing catch-all steps as the direction, so any span
            // still left is rewritten into a font tag as well.
            QUESTION_ENGLISH_1 = QUESTION_ENGLISH_1.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span","<font").replace("style=\"font-family:Arial","face='arial.ttf'").replace("font-size:10pt","size='12' color='#337744'");Log.e("getQUESTION_ENGLISH_1",item.getQUESTION_ENGLISH_1());Log.e("getQUESTION_ENGLISH_1_",QUESTION_ENGLISH_1);
            // The option chains stop after the fixed patterns and have none of the catch-all
            // steps. A span in any form not listed here stays a span tag when Html.fromHtml parses
            // it.
            ENGLISH_OPT_1 = ENGLISH_OPT_1.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");Log.e("getEnop1",item.getEnop1());Log.e("getEnop1_",ENGLISH_OPT_1);
            ENGLISH_OPT_2 = ENGLISH_OPT_2.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");Log.e("getEnop2",item.getEnop2());Log.e("getEnop2_",ENGLISH_OPT_2);
            ENGLISH_OPT_3 = ENGLISH_OPT_3.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");Log.e("getEnop3",item.getEnop3());Log.e("getEnop3_",ENGLISH_OPT_3);
            ENGLISH_OPT_4 = ENGLISH_OPT_4.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");Log.e("getEnop4",item.getEnop4());Log.e("getEnop4_",ENGLISH_OPT_4);
            ENGLISH_OPT_5 = ENGLISH_OPT_5.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");Log.e("getEnop5",item.getEnop5());Log.e("getEnop5_",ENGLISH_OPT_5);
            ENGLISH_OPT_6 = ENGLISH_OPT_6.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");
            ENGLISH_OPT_7 = ENGLISH_OPT_7.replace("<span style=\"font-family:Arial;font-size:10pt;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace(";\"","'").replace("</span>", "</font>").replaceAll(";(?=[^<>]*>)", " ").replace("</span>", "</font>").replace("<span style=\"font-family:Arial font-size:10pt text-decoration:underline font-weight:bold'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b;\">", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style='font-family:Arial;font-size:10pt;'>", "<font size='12' color='#337744' face='arial.ttf'>").replace("<span style=\"font-family:Arial;font-size:10pt;text-decoration:overline;font-weight:b'>", "<font size='12' color='#337744' face='arial.ttf'>");


            // Each text gets its own URLImageParser, bound to the view that shows it, so an image
            // loads into the view it belongs to.
            Spanned spanned=Html.fromHtml(DiractionQuestionTextEnglish, new URLImageParser(question_description, Online_test_main_activity_admin.this),null);Spanned spanned_1=Html.fromHtml(QUESTION_ENGLISH_1, new URLImageParser(question, Online_test_main_activity_admin.this),null);
            Spanned spanned_q1=Html.fromHtml(ENGLISH_OPT_1, new URLImageParser(obtion_1, Online_test_main_activity_admin.this),null);
            Spanned spanned_q2=Html.fromHtml(ENGLISH_OPT_2, new URLImageParser(obtion_2, Online_test_main_activity_admin.this),null);
            Spanned spanned_q3=Html.fromHtml(ENGLISH_OPT_3, new URLImageParser(obtion_3, Online_test_main_activity_admin.this),null);
            Spanned spanned_q4=Html.fromHtml(ENGLISH_OPT_4, new URLImageParser(obtion_4, Online_test_main_activity_admin.this),null);
            Spanned spanned_q5=Html.fromHtml(ENGLISH_OPT_5, new URLImageParser(obtion_5, Online_test_main_activity_admin.this),null);
            Spanned spanned_q6=Html.fromHtml(ENGLISH_OPT_6, new URLImageParser(obtion_6, Online_test_main_activity_admin.this),null);
            Spanned spanned_q7=Html.fromHtml(ENGLISH_OPT_7, new URLImageParser(obtion_7, Online_test_main_activity_admin.this),null);
            // The order matches the Hindi branch: texts are set first, then radiogroup_workflow
            // hides "0" options and restores the answer, then the marks and the bookmark state are
            // shown.
            question_description.setText(spanned);question.setText(spanned_1);question_no.setText(Html.fromHtml(item.getQuestionNo()));obtion_1.setText(spanned_q1);obtion_2.setText(spanned_q2);obtion_3.setText(spanned_q3);obtion_4.setText(spanned_q4);obtion_5.setText(spanned_q5);obtion_6.setText(spanned_q6);obtion_7.setText(spanned_q7);radiogroup_workflow();rightmarkes.setText(Html.fromHtml(item.getRightAttpMarks()));wrong_markes.setText(Html.fromHtml(item.getWrongAttpMarks()));bookmark_value.setText(Html.fromHtml(item.getBookremark()));String book=item.getBookremark();if (bookmark_value.getText().toString().equals("0"))
            {
                book_mark.setImageResource(R.drawable.bookmark);Log.e("currentpostion", String.valueOf(currentpostion));Log.e("bookmark", String.valueOf(bookmark_value.getText().toString()));
            }else
            {
                book_mark.setImageResource(R.drawable.bookmark_selected);
                Log.e("currentpostion", String.valueOf(currentpostion));Log.e("bookmark", String.valueOf(bookmark_value.getText().toString()));
            }}

        Log.e("question_description",String.valueOf(question_description.getText().toString()));Log.e("question_description_len",String.valueOf(question_description.getText().toString().length()));
        // The length is measured on the rendered text, not the HTML source, so tags do not count;
        // 11 or more characters show the direction button. Neither the label nor the direction's
        // visibility is reset here.
        if (question_description.getText().toString().length()>10)
        {
            discription_bn.setVisibility(View.VISIBLE);
        }else
        {discription_bn.setVisibility(View.GONE);}}
    public void change_spinner_subject(){
        // Selects the first entry of newList_subject that equals the toolbar subject; if none
        // matches, the spinner keeps its selection. setSelection calls the spinner listener only
        // when the position actually changes, and the listener then finds the names equal and
        // leaves currentpostion alone.
        String textdata=toolbar_spiner.getText().toString();for (int j=0;j< newList_subject.size();j++) {
            Log.e("subject_name",textdata);Log.e("newList_subject", newList_subject.get(j));
            if (textdata.equals((newList_subject.get(j)))){sub_postion=j;Log.e("sub_postion", String.valueOf(sub_postion));spsubjectname.setSelection(sub_postion);
                break;}}}

    /**
     * Unchecks option 1 only when it is checked and leaves the other options as they are.
     */
    public void radio_button_click1(){if (obtion_1.isChecked()){obtion_1.setChecked(false);}}

    /**
     * Has to run after the option texts are set for the current item, because it reads those texts
     * and item's stored answer id; if item is not set yet, the id lookup throws.
     */
    public  void radiogroup_workflow(){
        // Each of options 1 to 7 is hidden when its text is exactly "0" (the question has no such
        // option) and shown otherwise.
        obtion_1.setVisibility(obtion_1.getText().toString().equals("0")?View.GONE:View.VISIBLE);obtion_2.setVisibility(obtion_2.getText().toString().equals("0")?View.GONE:View.VISIBLE);obtion_3.setVisibility(obtion_3.getText().toString().equals("0")?View.GONE:View.VISIBLE);obtion_4.setVisibility(obtion_4.getText().toString().equals("0")?View.GONE:View.VISIBLE);
        obtion_5.setVisibility(obtion_5.getText().toString().equals("0")?View.GONE:View.VISIBLE);obtion_6.setVisibility(obtion_6.getText().toString().equals("0")?View.GONE:View.VISIBLE);obtion_7.setVisibility(obtion_7.getText().toString().equals("0")?View.GONE:View.VISIBLE);
        // Restores the selection by the stored answer id (the option's 1-based position written by
        // updateAnsid), so it holds in either language; the cleared id "0" matches no option.
        // Options 8 to 10 always end up hidden here.
        if ("1".equals(item.getAns_radio_id())){obtion_1.isChecked();obtion_1.setChecked(true);} else {obtion_1.setChecked(false);} if ("2".equals(item.getAns_radio_id())){obtion_2.isChecked();obtion_2.setChecked(true);} else {obtion_2.setChecked(false);} if ("3".equals(item.getAns_radio_id())){obtion_3.isChecked();obtion_3.setChecked(true);} else {obtion_3.setChecked(false);} if ("4".equals(item.getAns_radio_id())){obtion_4.isChecked();obtion_4.setChecked(true);} else {obtion_4.setChecked(false);}if ("5".equals(item.getAns_radio_id())){obtion_5.isChecked();obtion_5.setChecked(true);} else {obtion_5.setChecked(false);}if ("6".equals(item.getAns_radio_id())){obtion_6.isChecked();obtion_6.setChecked(true);} else {obtion_6.setChecked(false);}if ("7".equals(item.getAns_radio_id())){obtion_7.isChecked();obtion_7.setChecked(true);} else {obtion_7.setChecked(false);}if ("8".equals(item.getAns_radio_id())){obtion_8.isChecked();obtion_8.setChecked(true);} else {obtion_8.setChecked(false);}obtion_8.setVisibility(View.GONE);obtion_9.setVisibility(View.GONE);obtion_10.setVisibility(View.GONE);}

    /**
     * Binds every view field and creates Sizes, UserInfo, DatabaseHelper and the activity's
     * ProgressDialog. Later code reads these fields without null checks, so this runs right after
     * setContentView.
     */
    private void setGUI() {size=new Sizes(getResources().getDisplayMetrics());userInfo=new UserInfo(this);button_back= (ImageButton) findViewById(R.id.button_back);toolbar_heading=(TextView) findViewById(R.id.toolbar_heading);search_bn= (ImageButton) findViewById(R.id.search_bn);viewdivider=(View)findViewById(R.id.viewdivider);dashboard_searchbar_layout= (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);search_cancel=(ImageButton)findViewById(R.id.search_cancel);viewPager=(ViewPager)findViewById(R.id.viewpager);question_description=(TextView)findViewById(R.id.question_description);pre_bn=(Button)findViewById(R.id.pre_bn);next_bn=(Button)findViewById(R.id.next_bn);discription_bn=(TextView)findViewById(R.id.discription_bn);question=(TextView)findViewById(R.id.question);obtion_1=(RadioButton)findViewById(R.id.obtion_1);obtion_2=(RadioButton)findViewById(R.id.obtion_2);obtion_3=(RadioButton)findViewById(R.id.obtion_3);obtion_4=(RadioButton)findViewById(R.id.obtion_4);obtion_5=(RadioButton)findViewById(R.id.obtion_5);obtion_6=(RadioButton)findViewById(R.id.obtion_6);obtion_7=(RadioButton)findViewById(R.id.obtion_7);obtion_8=(RadioButton)findViewById(R.id.obtion_8);obtion_9=(RadioButton)findViewById(R.id.obtion_9);obtion_10=(RadioButton)findViewById(R.id.obtion_10); radiogroup_ans=(RadioGroup)findViewById(R.id.radiogroup_ans);button_logo_header=(TextView)findViewById(R.id.button_logo_header);toolbar_spiner=(TextView)findViewById(R.id.toolbar_spiner);db=new DatabaseHelper(this);toolbar=(Toolbar)findViewById(R.id.dashtoolbar); pDialog=new ProgressDialog(this);spsubjectname=(Spinner)findViewById(R.id.spsubjectname);mright_list=(ListView)findViewById(R.id.drop_question_list);mDrawerLayout=(DrawerLayout)findViewById(R.id.mDrawerLayout); button_dropdown=(ImageButton)findViewById(R.id.button_dropdown);book_mark=(ImageButton)findViewById(R.id.bookmark_review);bookmark_value=(TextView)findViewById(R.id.bookmark_value);wrong_markes=(TextView)findViewById(R.id.wrong_markes);rightmarkes=(TextView)findViewById(R.id.rightmarkes);btn_clear=(Button)findViewById(R.id.btn_clear);translate_button=(ImageButton)findViewById(R.id.translate_button);dicrcipstion_digram=(AppCompatImageView)findViewById(R.id.dicrcipstion_digram);question_layout=(RelativeLayout)findViewById(R.id.question_layout);
        drop_question_gridView=(GridView)findViewById(R.id.drop_question_gridView);list_bn=(Button)findViewById(R.id.list_bn);grid_bn=(Button)findViewById(R.id.grid_bn);Question_digram=(ImageView)findViewById(R.id.Question_digram);question_no=(TextView)findViewById(R.id.question_no);dic_digram=(ImageView)findViewById(R.id.dic_digram); main_layput=(LinearLayout)findViewById(R.id.main_layput);}
    /**
     * Sets the same back handler that onCreate already set, so either one leads to the
     * confirmation in onBackPressed. The heading is hidden even though it gets the user name;
     * CountDownT writes the remaining time into the same view.
     */
    public void toolbar_with_cat_and_cart_count(){
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Online_test_main_activity_admin.this.onBackPressed();
            }
        });
        toolbar_heading.setVisibility(View.GONE);
        toolbar_heading.setText(userInfo.Username());
    }@Override
    public void onBackPressed() {
        // Overriding back means leaving always asks first. Only "yes" calls db.delet_qus_list and
        // opens Admin_main; FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
        // Admin_main in the task, and finish closes this screen. "No" only closes the dialog.
        new android.app.AlertDialog.Builder(Online_test_main_activity_admin.this)
                .setTitle("")
                .setMessage("Are you Sure you want to exit the online Test .")
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Intent i=new Intent();
                        db.delet_qus_list();
                        i.setClass(getApplicationContext(),Admin_main.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    }})
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
    /**
     * Collects the answers off the UI thread, then hands over to send_queston_ans on the UI
     * thread. The parameters passed to execute are not read.
     */
    class AsyncCaller extends AsyncTask<ArrayList<String>, ArrayList<String>,ArrayList<String> > {
        /**
         * Each AsyncCaller builds its own dialog with the activity as its context.
         */
        ProgressDialog pdLoading = new ProgressDialog(Online_test_main_activity_admin.this);

        @Override
        protected void onPreExecute() {
            // The dialog cannot be dismissed by back or by an outside touch; onPostExecute
            // dismisses it.
            super.onPreExecute();pdLoading.setMessage("! Your test uploading to server please don,t press any button");pdLoading.setCancelable(false);pdLoading.show();}

        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... params) {
            // The loop bound is QuestionNo.size(), but each row is read from the database list, so
            // that list must have at least as many rows. The list is reloaded on every pass.
            // question_ans_id and question_no_list are cleared first, so a second run, for example
            // after a failed upload, sends each answer once.
            question_ans_id.clear();question_no_list.clear();
            // For example, stored ids 2, 0 and 4 make question_ans_id hold "{answer :2}", "{answer
            // :0}" and "{answer :4}", and String.valueOf below turns that into "[{answer :2},
            // {answer :0}, {answer :4}]", with ", " between the entries.
            for(int i=0;i<QuestionNo.size();i++){

                // Row i follows database order, not the question number, so n questions mean n
                // full database reads.
                ArrayList<online_test_quest_ans_model_enbglish_hindi> arrayQuestion_list=db.get_ques_ans();items=arrayQuestion_list.get(i);
                // Entry k of question_no_list is the question number that goes with entry k of
                // question_ans_id.
                question_ans_id.add("{answer :"+items.getAns_radio_id()+"}");question_no_list.add(items.getQuestionNo());
               }
            // The returned list is the field question_no_list itself; onPostExecute only logs it.
            qustion_ans_list=String.valueOf(question_ans_id);qustion_ans_list.replaceAll("\\s+ ","");Log.e("question_ans_id_list", String.valueOf(qustion_ans_list));Log.e("question_ans_id", String.valueOf(question_no_list));return question_no_list;}
        @Override
        protected void onPostExecute(ArrayList<String> result) {
            // The dialog is dismissed before send_queston_ans starts its request, so no progress
            // dialog from this task covers the network call.
            super.onPostExecute(result);Log.e("resonse====", String.valueOf(result));pdLoading.dismiss();
                            send_queston_ans();
        }
    }
    public void send_queston_ans(){
        ArrayList<String> subjectname = new ArrayList<>();
        ArrayList<String> seq = new ArrayList<>();
        ArrayList<String> marks = new ArrayList<>();
        ArrayList<String> Attempt = new ArrayList<>();
        ArrayList<String> Accuracy = new ArrayList<>();
        ArrayList<String> Time = new ArrayList<>();
        ArrayList<String> Staus = new ArrayList<>();
        ArrayList<String> cutofmarks = new ArrayList<>();
        subjectname.clear();seq.clear();marks.clear();Attempt.clear();Accuracy.clear();Time.clear();Staus.clear();cutofmarks.clear();
        Log.e("question_ans_id_list", String.valueOf(question_ans_id));Log.e("question_ans_id", String.valueOf(question_no_list));

        // The ids come from UserInfo, while questionno and answer are list string forms such as
        // "[1, 2, 3]" and "[{answer :2}, {answer :0}, {answer :4}]". The server receives these
        // strings, not JSON arrays.
        final HashMap<String,String> hashMap = new HashMap<String,String>();hashMap.put("userid",userInfo.UserId());hashMap.put("Packageid",userInfo.test_packageid());hashMap.put("setid",userInfo.setid());hashMap.put("Purchageid",userInfo.getCompid());hashMap.put("subjectid",userInfo.subjectid());hashMap.put("questionno", String.valueOf(question_no_list));hashMap.put("answer", String.valueOf(question_ans_id));
        new Web_Json(Online_test_main_activity_admin.this, new RequestCallbacks()
        {
            @Override
            public void success(String response)
            {
                parseaboutbsc(response);}
            private void parseaboutbsc(String response)
            {
                Log.e("resopnse_by er==",response);
                // A null response is ignored and no message is shown. Any body that is not a JSON
                // array raises JSONException, and the catch below shows the jexceptionmsg dialog.
                if (response!=null)
                {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // A row that is missing a key throws inside the inner try and is skipped
                        // after its stack trace is printed. Values added before the missing key
                        // stay in their lists.
                        for (int i=0; i<jsonArray.length(); i++){
                            try {
                                // A row without "error" throws before this assignment, so the
                                // value from the previous row, or from an earlier request, stays.
                                JSONObject item = jsonArray.getJSONObject(i);String stringError = item.getString("error");error = stringError;
                                if (error.contains("true"))
                                {
                                    // Error rows only set the title and message that the alert
                                    // shows.
                                    msgs= item.getString("message");results= item.getString("result");
                                } else {
                                    msgs = item.getString("message");
                                    // Each good row adds one entry to every result list, in
                                    // response order, and these lists become the extras for
                                    // Result_display_activity.
                                    results = item.getString("result");subjectname.add(item.getString("subjectname"));seq.add(item.getString("seq"));marks.add(item.getString("marks"));Attempt.add(item.getString("Attempt"));Accuracy.add(item.getString("Accuracy"));Time.add(item.getString("Time"));Staus.add(item.getString("Staus"));cutofmarks.add(item.getString("cutofmarks"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }}
                        // Success or failure is decided by the error flag of the last array
                        // element only. contains("true") also matches any longer text that holds
                        // "true". No stored error value counts as an error.
                        if (error == null || error.contains("true"))
                        {
                            new android.app.AlertDialog.Builder(Online_test_main_activity_admin.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int which)
                                        {}
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }else
                        {
                            // db.delet_qus_list runs before the result screen opens. If the last
                            // row lacks one of the overall keys, getString throws JSONException
                            // after the deletion, and the outer catch shows the error dialog
                            // instead of the result screen.
                            db.delet_qus_list();Intent intent  = new Intent(Online_test_main_activity_admin.this,Result_display_activity.class);intent.putExtra("subjectname",subjectname);intent.putExtra("seq",seq);intent.putExtra("marks",marks);intent.putExtra("Attempt",Attempt);intent.putExtra("Accuracy",Accuracy);intent.putExtra("Time",Time);intent.putExtra("Staus",Staus);intent.putExtra("cutofmarks",cutofmarks);
                            // The overall figures come from the last row (the result screen needs them too).
                            JSONObject overall=jsonArray.getJSONObject(jsonArray.length()-1);intent.putExtra("Rank",overall.getString("Rank"));intent.putExtra("Score",overall.getString("Score"));intent.putExtra("quickAccuracy",overall.getString("quickAccuracy"));intent.putExtra("HighestScore",overall.getString("HighestScore"));intent.putExtra("url",overall.getString("url"));startActivity(intent);finish();

                        }}catch (JSONException e)
                    {new android.app.AlertDialog.Builder(Online_test_main_activity_admin.this)
                            .setTitle("")
                            .setMessage(getResources().getString(R.string.jexceptionmsg))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }})
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                        e.printStackTrace();
                    }
                }
            }}, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.saveresultdetail);}public void pop_up_list(){
        // Builds the in-memory lists from comma-separated strings held by UserInfo. For example,
        // "0,2,0" gives 0, 2, 0 plus an appended 0, so index 3, the last question number, can be
        // set. bookmark_list is built from the same answer string, so it starts out holding the
        // answer values.
        String question=userInfo.getAnswer_english();Log.e("answer", String.valueOf(question));
        // Commas in the question text become spaces, and the text is then split on "Ques :". Any
        // text before the first marker becomes entry 0, which is an empty string when the text
        // starts with the marker.
        final String s=userInfo.getQuestion_english();String k=s.replaceAll(",", " ");Log.e("k", String.valueOf(k));
        question_list_answer=new ArrayList<>(Arrays.asList(question.split(",")));
        question_list_english=new ArrayList<>(Arrays.asList(k.split("Ques :")));
        Log.e("question_list", String.valueOf(question_list_english));question_list_answer.add("0");
        question_list_english_attemt1=new ArrayList<>();String question_bookmark=userInfo.getAnswer_english();Log.e("bookmark", String.valueOf(question_bookmark));bookmark_list=new ArrayList<>(Arrays.asList(question_bookmark.split(",")));bookmark_list.add("0");Log.e("bookmark_list=", String.valueOf(bookmark_list));}@Override
    protected void onResume() {
        super.onResume();
    }
    private void grid_list_layouts() {
        // The grid gets only the section that db.get_ques_ans_sectinoal returns for the subject in
        // toolbar_spiner.
        drop_question_gridView.setVisibility(View.VISIBLE);question_layout.setVisibility(View.VISIBLE);
        // The old list is emptied before the field points at the new one, which also empties it
        // for the adapter that still holds it. popup_list does the same with arrayQusetion_list
        // and db.get_ques_ans(), so the list view shows every question in database order.
        if (marrayQuestion_list!=null)
        {marrayQuestion_list.clear(); }marrayQuestion_list=db.get_ques_ans_sectinoal(toolbar_spiner.getText().toString());Log.e("marrayQuestion_list", String.valueOf(marrayQuestion_list));drop_question_gridView.setAdapter(new Grid_list_adapter(this,marrayQuestion_list));}private void popup_list() {if (arrayQusetion_list!=null){arrayQusetion_list.clear();}arrayQusetion_list=db.get_ques_ans();adapter=new Questio_pop_list_adapter(this,arrayQusetion_list);mright_list.setAdapter(adapter);adapter.notifyDataSetChanged();mright_list.setVisibility(View.VISIBLE);}public  class Questio_pop_list_adapter extends BaseAdapter {String img, error, msgs, results, categoryid; LayoutInflater Inflater;
        ArrayList<String>bookmark_item;
        /**
         * popup_list passes the full db.get_ques_ans() list, so a row's position here equals its
         * index for currentpostion.
         */
        ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlist = new ArrayList<online_test_quest_ans_model_enbglish_hindi>();
        UserInfo userInfo;
        Activity mContext;
        online_test_quest_ans_model_enbglish_hindi result_model;
        /**
         * Keeps the caller's list object itself rather than a copy, so clearing that list
         * elsewhere empties this adapter too.
         */
        public Questio_pop_list_adapter(Activity context,  ArrayList< online_test_quest_ans_model_enbglish_hindi> objects) {
            mContext= context;
            itemlist = objects;
            Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }@Override
        public int getCount() {
            return itemlist.size();
        }@Override
        public Object getItem(int position) {
            return itemlist.get((position));
        }@Override
        public long getItemId(int position) {
            return position;
        }@Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // result_model is overwritten on each getView call, so it refers only to the row being
            // built during this call.
            result_model=itemlist.get(position);
            // A new row is inflated on every call and convertView is not reused; the ViewHolder
            // stored as the tag is not read back in this file.
            convertView = Inflater.inflate(R.layout.questio_popup_design, parent, false);
            final ViewHolder holder = new ViewHolder();
            holder.question=(TextView)convertView.findViewById(R.id.question);holder.question_ans=(TextView)convertView.findViewById(R.id.question_ans);holder.question_answe_layout=(RelativeLayout)convertView.findViewById(R.id.question_answe_layout);holder.mark_for_review=(TextView)convertView.findViewById(R.id.mark_for_review);holder.question_no=(TextView)convertView.findViewById(R.id.question_no);
            convertView.setTag(holder);
            // The second if-chain overwrites both backgrounds in every case, so it alone decides
            // the colour: blue when the review text contains "1", white when the answer text
            // contains "0", green otherwise. A clicked row sets currentpostion to its position,
            // closes the panel while the list is showing, re-renders the question and syncs the
            // spinner to its subject.
            holder.question.setText(result_model.getQUESTION_ENGLISH_1());holder.question_ans.setText(result_model.getAns_radio());holder.mark_for_review.setText(result_model.getBookremark());holder.question_no.setText(result_model.getQuestionNo());if (holder.question_ans.getText().toString().contains("0")){holder.question_answe_layout.setBackground(convertView.getResources().getDrawable(R.color.white_textcolor));holder.question.setBackground(convertView.getResources().getDrawable(R.color.white_textcolor));}else{holder.question_answe_layout.setBackground(convertView.getResources().getDrawable(R.color.green_signup));holder.question.setBackground(convertView.getResources().getDrawable(R.color.green_signup));}if (holder.mark_for_review.getText().toString().contains("1")) {holder.question_answe_layout.setBackground(convertView.getResources().getDrawable(R.color.blue_facbook));holder.question.setBackground(convertView.getResources().getDrawable(R.color.blue_facbook));}else if (holder.question_ans.getText().toString().contains("0")){holder.question_answe_layout.setBackground(convertView.getResources().getDrawable(R.color.white_textcolor));holder.question.setBackground(convertView.getResources().getDrawable(R.color.white_textcolor));}else {holder.question_answe_layout.setBackground(convertView.getResources().getDrawable(R.color.green_signup));holder.question.setBackground(convertView.getResources().getDrawable(R.color.green_signup));}holder.question.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {currentpostion=position;Log.e("currentpostion", String.valueOf(currentpostion));if (mright_list.getVisibility()==View.VISIBLE){question_layout.setVisibility(View.GONE);question_list_english_attemt1.clear();}setQuestiondetail();radiogroup_workflow();change_spinner_subject();}});return convertView;
        }class ViewHolder {
            TextView question,question_no,question_ans,mark_for_review;
            RelativeLayout question_answe_layout;
        }}public  class Grid_list_adapter extends BaseAdapter {String img, error, msgs, results, categoryid; LayoutInflater Inflater;
        ArrayList<String>bookmark_item;
        /**
         * The grid's list holds one subject's section, so positions here do not match indexes in
         * db.get_ques_ans().
         */
        ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlist = new ArrayList<online_test_quest_ans_model_enbglish_hindi>();
        UserInfo userInfo;
        Activity mContext;
        online_test_quest_ans_model_enbglish_hindi result_model;
        /**
         * Like the list adapter, it keeps the caller's list object, which grid_list_layouts clears
         * on the next refresh.
         */
        public Grid_list_adapter(Activity context,  ArrayList< online_test_quest_ans_model_enbglish_hindi> objects) {
            mContext= context;
            itemlist = objects;
            Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }@Override
        public int getCount() {
            return itemlist.size();
        }@Override
        public Object getItem(int position) {
            return itemlist.get((position));
        }@Override
        public long getItemId(int position) {
            return position;
        }@Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            result_model=itemlist.get(position);
            // A new cell is inflated on every call; the tagged holder is not read back in this
            // file.
            convertView = Inflater.inflate(R.layout.grid_visual, parent, false);
            final ViewHolder holder = new ViewHolder();
            holder.question_grid=(TextView) convertView.findViewById(R.id.question);holder.mark_for_review_grid=(TextView)convertView.findViewById(R.id.mark_for_review);holder.question_ans=(TextView)convertView.findViewById(R.id.question_ans);holder.question_answe_layout=(RelativeLayout)convertView.findViewById(R.id.question_answe_layout);
            convertView.setTag(holder);
            // The cell text is the question number, which the click handler parses back; the
            // answer and review texts only feed the colour choice.
            holder.question_grid.setText(result_model.getQuestionNo());holder.mark_for_review_grid.setText(result_model.getBookremark());holder.question_ans.setText(result_model.getAns_radio());
            // The colours follow the same order as the list: blue for a review flag containing
            // "1", transparent when the answer text contains "0", green otherwise. The first
            // if/else is overwritten in every case.
            if (holder.question_ans.getText().toString().contains("0")){holder.question_grid.setBackground(convertView.getResources().getDrawable(R.drawable.transparent_olive_button));}else{holder.question_grid.setBackground(convertView.getResources().getDrawable(R.drawable.button_green_bg_oliv));}if (holder.mark_for_review_grid.getText().toString().contains("1")) {holder.question_grid.setBackground(convertView.getResources().getDrawable(R.drawable.button_blue_bg_oliv));}else if (holder.question_ans.getText().toString().contains("0")){holder.question_grid.setBackground(convertView.getResources().getDrawable(R.drawable.transparent_olive_button));}else {holder.question_grid.setBackground(convertView.getResources().getDrawable(R.drawable.button_green_bg_oliv));}
            // Jumps by question number instead of position because this list is one subject's
            // section. Cell "12" sets currentpostion to 11, which relies on question n sitting at
            // index n-1 in db.get_ques_ans(). The spinner is not resynced, because the grid holds
            // only the current subject.
            holder.question_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {result_model = itemlist.get(position);currentpostion = Integer.parseInt(holder.question_grid.getText().toString())-1;Log.e("currentpostion", String.valueOf(currentpostion));question_layout.setVisibility(View.GONE);setQuestiondetail();radiogroup_workflow();
                }
            });return convertView;
        }class ViewHolder {
            TextView question_grid,mark_for_review_grid,question_ans;
            RelativeLayout question_answe_layout;
        }}  @Override
    public  boolean onTouchEvent(MotionEvent ev) {
        // The activity only receives touches that no child view has consumed, so pinching works
        // where views have no touch handling of their own. Returning true marks each of those
        // events as handled.
        scaleGestureDetector.onTouchEvent(ev);
        return true;
    }  public void onlinetest_requestapi(){ArrayList<String> packageid = new ArrayList<>();ArrayList<String> packagename = new ArrayList<>();ArrayList<String> coursename = new ArrayList<>();ArrayList<String> setid = new ArrayList<>();ArrayList<String> setno = new ArrayList<>();ArrayList<String> START = new ArrayList<>();ArrayList<String> examcategory = new ArrayList<>();ArrayList<String> courseid = new ArrayList<>(); ArrayList<String> timertype = new ArrayList<>(); ArrayList<String> Purchageid = new ArrayList<>();ArrayList<String> subjectname = new ArrayList<>(); packageid.clear();packagename.clear();coursename.clear();setid.clear();setno.clear();START.clear();examcategory.clear();courseid.clear(); timertype.clear();Purchageid.clear();
        subjectname.clear();
        // Requests the set list from studentsetdetail with the hashMap field as parameters. Each
        // row is parsed into parallel lists, and the last parsed row's error flag chooses between
        // an alert and opening Setwise_test_activity.
        new Web_Json(Online_test_main_activity_admin.this, new RequestCallbacks()
        {

            @Override
            public void success(String response)
            {
                parseaboutbsc(response);

            }

            private void parseaboutbsc(String response) {
                Log.e("resopnse_by er==",response);
                if (response!=null)
                {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i=0; i<jsonArray.length(); i++)
                        {
                            try
                            {
                                JSONObject item = jsonArray.getJSONObject(i);

                                String stringError = item.getString("error");
                                // As in the submit parser, a row without "error" throws first and
                                // leaves the previous value in place.
                                error = stringError;
                                if (error.contains("true"))
                                {
                                    msgs= item.getString("message");
                                    results= item.getString("result");
                                } else
                                {
                                    msgs = item.getString("message");
                                    results = item.getString("result");
    packageid.add(item.getString("packageid"));packagename.add(item.getString("packagename"));coursename.add(item.getString("coursename"));setid.add(item.getString("setid"));setno.add(item.getString("setno"));START.add(item.getString("START"));examcategory.add(item.getString("examcategory"));courseid.add(item.getString("courseid"));timertype.add(item.getString("timertype"));Purchageid.add(item.getString("Purchageid"));subjectname.add(item.getString("SubjectName"));
                                }
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true"))
                        {
                            new android.app.AlertDialog.Builder(Online_test_main_activity_admin.this)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                        else
                        {
                            // db.delet_qus_list runs before the set list opens.
                            // FLAG_ACTIVITY_NO_HISTORY keeps Setwise_test_activity out of the back
                            // stack once the user leaves it, and finish closes this screen.
                            db.delet_qus_list();
                            Intent intent = new Intent(Online_test_main_activity_admin.this,Setwise_test_activity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            // Each extra is an ArrayList of strings, one entry per good row in
                            // response order; the receiving screen has to read them with these
                            // same keys.
                            intent.putExtra("packageid",packageid);
                            intent.putExtra("packagename",packagename);
                            intent.putExtra("coursename",coursename);
                            intent.putExtra("setid",setid);
                            intent.putExtra("setno",setno);
                            intent.putExtra("START",START);
                            intent.putExtra("examcategory",examcategory);
                            intent.putExtra("courseid",courseid);
                            intent.putExtra("timertype",timertype);
                            intent.putExtra("Purchageid",Purchageid);
                            intent.putExtra("subjectname",subjectname);
                            startActivity(intent);finish();

                        }
                    } catch (JSONException e) {
                        // Raised when the body is not a JSON array; per-row key errors are caught
                        // inside the loop and never reach this handler.
                        new android.app.AlertDialog.Builder(Online_test_main_activity_admin.this)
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
        }, hashMap).execute(Base_url_service.BaseUrl	+ Base_url_service.studentsetdetail);
    } public class CountDownT  extends CountDownTimer {

        /**
         * The interval sets how often onTick runs. When the countdown ends, onFinish submits
         * without the confirmation dialog that the submit button shows.
         */
        public CountDownT(long startTime, long interval) {	super(startTime, interval);	}	@Override
        public void onFinish() {
            // Time running out writes "Time Over!" into the heading and then starts the same
            // AsyncCaller upload that a confirmed submit starts.
            toolbar_heading.setText("Time Over!");new AsyncCaller().execute(); }	@Override
        public void onTick(long millisUntilFinished) {
            // For example, 3,725,400 ms left gives 1 hour, with 125,400 ms remaining, then 2
            // minutes, with 5,400 ms remaining, then 5 seconds, which shows as "01:02:05".
            long hours = millisUntilFinished / (1000 * 60 * 60);
            long millis_without_hours = millisUntilFinished % (1000 * 60 * 60);
            long minutes = millis_without_hours / (1000 * 60);
            long millis_without_minutes = millis_without_hours % (1000 * 60);
            long seconds = millis_without_minutes / (1000);
            String timeLeftText_full;

            // %02d pads each part to at least two digits; hours above 99 print with three digits,
            // because hours are not capped.
            timeLeftText_full=String.format("%02d:%02d:%02d", hours, minutes, seconds);
            toolbar_heading.setText(timeLeftText_full);	}
    }
    private class MySimpleOnScaleGestureListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {	TextView viewMessage;
        ImageView viewMyImage;
        float factor;
        /**
         * Scales only the TextView passed in, which onCreate sets to question_description.
         */
        public MySimpleOnScaleGestureListener(TextView msgView){
            super();		viewMessage = msgView;
        }	@Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Each pinch starts over from 1 instead of from the scale the previous pinch left, so
            // the view returns to about normal size when a new pinch begins.
            factor = 1f;
            return true;
        }	@Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            // getScaleFactor is the ratio since the previous event, and the code adds the
            // differences instead of multiplying them. Factors 1.1 and then 1.2 give 1.3, where
            // the product would be 1.32. Nothing clamps the factor.
            factor += (scaleFactor - 1f);
            // The view scales around its pivot, which is its centre by default.
            viewMessage.setScaleX(factor);
            viewMessage.setScaleY(factor);
            return true;
        }	}
}
