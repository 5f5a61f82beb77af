/*
 * Backs an admin list of question sets, where each row shows a set number and a button. Clicking
 * the button fetches that set's questions, writes each question as a row in the local database,
 * saves the starting answer and review state in UserInfo, and then opens the admin test screen.
 * Two other request methods fetch set details and solution lists, and hand their parallel lists to
 * other screens through intents. All three parsers write to the shared msgs, results and error
 * fields. The last array element's error decides whether the user sees an alert or moves on to the
 * next screen.
 */
package com.galbetor.Pracdemia.AdminSection;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galbetor.Pracdemia.Database.DatabaseHelper;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi;
import com.galbetor.Pracdemia.onlinetest_package.Setwise_test_activity;
import com.galbetor.Pracdemia.onlinetest_package.Start_button_model;
import com.galbetor.Pracdemia.onlinetest_package.sol_analysis.Solactivitty;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter over Start_button_model items. It also holds the request, parsing and navigation
 * logic for each set, and that logic depends on which row was clicked most recently.
 */
public class SetwiseAdapterAdmin extends BaseAdapter{
    /**
     * Taken from the activity in the constructor and used to inflate one row layout per getView
     * call.
     */
    LayoutInflater inflate;
    /**
     * Stored as an Activity so that the code can start screens, build dialogs, read resources and
     * call finish. Two requests also cast it to a specific activity type.
     */
    Activity mContext;
    ImageView image_test_load;
    /**
     * Scratch fields for a single question element. parseaboutbsc overwrites them for every array
     * element and passes them straight to the database insert. After the loop they keep the last
     * element's values, such as houre, timertype and subjectid.
     */
    String subjectName,subjectid, ID_IDENTITY,DiractionQuestionTextHindi1,DiractionQuestionTextEnglish,houre,timertype,totalquestion,SetNo,questionbankid,QuestionNo,
            QUESTION_HINDI_1,QUESTION_ENGLISH_1,hiop1,hiop2,hiop3,hiop4,hiop5,hiop6,hiop7,
            enop1,enop2,enop3,enop4,enop5,enop6,enop7,
            op1,op2,op3,op4,op5,op6,op7,RightAttpMarks,WrongAttpMarks,hindiurl,englishurl,hindiqusurl,englishqusurl,url;
    UserInfo userInfo;
    /**
     * Shared by all three parsers. Each array element overwrites them, so after a loop they
     * describe only the last element. That element's message and result become the alert's title
     * and body.
     */
    String msgs, results,error;

    ArrayList<String> tittle;
    ArrayList<String> menuid;
    ProgressDialog prDialog,pDialog;
    String HINDI_OPT_2;
    String ENGLISH_OPT_2;
    String IS_QST_TYPE_DIRCTION;
    String img;

    /**
     * Question numbers in response order, sent to the test screen. online_start_test_requestapi
     * replaces this list with a new one on every start, not parseaboutbsc.
     */
    ArrayList question_no;
    /**
     * Running count of database inserts, logged for each row. It lives on the adapter, so it keeps
     * counting across repeated starts: the first insert logs 0, and the next start continues from
     * the previous total.
     */
    int count_db;
    int global_position;
    /**
     * Model of the set the next start request is for. getView sets it for every row it builds, so
     * only the click handler's reassignment makes it point at the clicked row.
     */
    Start_button_model marksmodel;
    /**
     * After the constructor runs, this refers to the caller's list itself, so it is not a private
     * copy.
     */
    ArrayList<Start_button_model> itemlist = new ArrayList<Start_button_model>();
    ArrayList<online_test_quest_ans_model_enbglish_hindi> que_ans_list;
    ArrayList<online_test_quest_ans_model_enbglish_hindi> online_test_list=new ArrayList<>();
    /**
     * One English question text per element that has no error, in response order, and stored in
     * UserInfo as a single string.
     */
    ArrayList<String> question_english_list=new ArrayList<>();

    /**
     * Distinct subject names in the order they first appear. For subjects A, A, B this holds [A,
     * B].
     */
    ArrayList<String> newList_subject=new ArrayList<>();
    ProgressBar progressBar, progress;
    /**
     * Subject name for each question, in the same order as question_no. For subjects A, A, B this
     * holds [A, A, B].
     */
    ArrayList subjectName_list;
    /**
     * Starts with one "0" per question, at the same index as question_english_list, and is stored
     * in UserInfo as a single string.
     */
    ArrayList<String> answer_list = new ArrayList<>();
    ArrayList<String> markes_review = new ArrayList<>();
    String str_language_type;
    /**
     * Request parameters for the set-detail and solution requests. The start request builds its
     * own local map holding only the set id.
     */
    HashMap<String,String>hashMap=new HashMap<>();
    DatabaseHelper db;

    /**
     * Keeps the activity and the caller's list, and gets the LayoutInflater from the activity's
     * system service.
     */
    public SetwiseAdapterAdmin(Activity context, ArrayList<Start_button_model> taskList_his) {
        mContext = context;
        this. itemlist = taskList_his;
        inflate = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return itemlist.size();
    }

    @Override
    public Object getItem(int i) {
        return itemlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // A row's id is simply its position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {


        // Loads this row's model so the set number can be shown. This also overwrites the shared
        // marksmodel on every row render.
        marksmodel = itemlist.get(i);

        userInfo = new UserInfo(mContext);

        final int position=i;
        // Inflates a fresh row each time. Passing the parent with attachToRoot false applies the
        // parent's layout params without adding the row to the parent here.
        view = inflate.inflate(R.layout.setwise_design, viewGroup, false);
        final ViewHolder holder = new ViewHolder();

        holder.coursename = (TextView) view.findViewById(R.id.coursename);
        holder.buttonclick = (TextView) view.findViewById(R.id.buttonclick);
        view.setTag(holder);

        // The row title shows the set number, not a course name, even though the view is called
        // coursename.
        holder.coursename.setText(marksmodel.getSetno());

        holder.buttonclick.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Other getView calls may have overwritten marksmodel since this row was built.
                // Reloading it here makes the request read the clicked row's set id.
                marksmodel = itemlist.get(position);

                online_start_test_requestapi();

            }
        });
        return view;
    }

    /**
     * Fetches set details and opens Setwise_test_activity with one list per field. The same index
     * across all ten lists describes the same set.
     */
    public void onlinetest_requestapi( ){

        final ArrayList packageid, packagename, coursename,setid, setno,START, examcategory, courseid, timertype,Purchageid;
        packageid = new  ArrayList();
        packagename = new ArrayList();
        coursename = new ArrayList();
        setid = new ArrayList();
        setno = new ArrayList();
        START = new ArrayList();
        examcategory = new ArrayList();
        courseid = new ArrayList();
        timertype = new ArrayList();
        Purchageid = new ArrayList();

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

        // The cast requires this adapter's activity to be an Admin_main. The field hashMap is sent
        // as the request parameters.
        new Web_Json((Admin_main) mContext, new RequestCallbacks() {
            @Override
            public void success(String responseCode1) {
                parseaboutbsc(responseCode1);
            }

            private void parseaboutbsc(String responseCode1) {

                Log.e("resopnse_by er==", responseCode1);


                if (responseCode1 != null) {
                    try {
                        // If the response is not a JSON array, a JSONException is thrown and the
                        // outer catch shows the generic error alert.
                        JSONArray ja = new JSONArray(responseCode1);
                        int len = ja.length();
                        for (int i = 0; i < len; i++) {

                            JSONObject jo = null;
                            // This inner catch handles any exception for a single element. The
                            // stack trace is printed and the loop continues with the next element.
                            try {
                                jo = ja.getJSONObject(i);
                                error = jo.getString("error");


                                // Any error value containing "true" counts as an error. Such an
                                // element contributes only its message and result, and adds
                                // nothing to the lists.
                                if (error.contains("true")) {
                                    msgs = jo.getString("message");
                                    results =jo.getString("result");
                                } else {
                                    msgs = jo.getString("message");
                                    results = jo.getString("result");

                                    packageid.add(jo.getString("packageid"));
                                    packagename.add(jo.getString("packagename"));
                                    coursename.add(jo.getString("coursename"));
                                    setid.add(jo.getString("setid"));
                                    setno.add(jo.getString("setno"));
                                    START.add(jo.getString("START"));
                                    examcategory.add(jo.getString("examcategory"));
                                    courseid.add(jo.getString("courseid"));
                                    timertype.add(jo.getString("timertype"));
                                    Purchageid.add(jo.getString("Purchageid"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }
                        // Only the last element's error is checked here. For example, with two
                        // elements whose errors are "false" and then "true", the first element's
                        // data is collected but the alert is shown.
                        if(error.contains("true")){
                            new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results)

                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();


                        }
                        else {
                            // Each raw ArrayList is passed through the Serializable putExtra
                            // overload, under the same key the field has in the JSON.
                            Intent intent = new Intent(mContext, Setwise_test_activity.class);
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
                            mContext.startActivity(intent);

                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))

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
        }, hashMap).execute(Base_url_service.BaseUrl+ Base_url_service.studentsetdetail);

    }

    /**
     * Fetches solution and analysis rows, then opens Solactivitty with one list per field. It
     * follows the same parsing pattern as onlinetest_requestapi, with a date field and a
     * VIEWANALYSYS field.
     */
    public  void sol_and_analysisy_content( ){

        final ArrayList date,packageid, packagename, setid,setno, coursename,VIEWANALYSYS,START,Purchageid,purchasedate;
        date = new  ArrayList();

        packageid = new  ArrayList();
        packagename = new ArrayList();

        setid = new ArrayList();
        setno = new ArrayList();
        coursename = new ArrayList();
        VIEWANALYSYS = new ArrayList();
        START = new ArrayList();
        Purchageid = new ArrayList();
        purchasedate = new ArrayList();

        date.clear();
        packageid.clear();
        packagename.clear();
        setid.clear();
        setno.clear();
        coursename.clear();
        VIEWANALYSYS.clear();
        START.clear();
        Purchageid.clear();
        purchasedate.clear();

        // The activity is passed without a cast here. The field hashMap supplies the request
        // parameters.
        new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String responseCode1) {
                parseaboutbsc(responseCode1);
            }
            private void parseaboutbsc(String responseCode1) {

                Log.e("resopnse_by er==", responseCode1);
                if (responseCode1 != null) {
                    try {
                        JSONArray ja = new JSONArray(responseCode1);
                        int len = ja.length();
                        for (int i = 0; i < len; i++) {

                            JSONObject jo = null;
                            // A failure on one element is printed here and the loop moves on to
                            // the next element.
                            try {
                                jo = ja.getJSONObject(i);
                                error = jo.getString("error");


                                if (error.contains("true")) {
                                    msgs = jo.getString("message");
                                    results =jo.getString("result");
                                } else {
                                    msgs = jo.getString("message");
                                    results = jo.getString("result");

                                    date.add(jo.getString("date"));
                                    packageid.add(jo.getString("packageid"));
                                    packagename.add(jo.getString("packagename"));
                                    setid.add(jo.getString("setid"));
                                    setno.add(jo.getString("setno"));
                                    START.add(jo.getString("START"));
                                    VIEWANALYSYS.add(jo.getString("VIEWANALYSYS"));
                                    coursename.add(jo.getString("coursename"));
                                    purchasedate.add(jo.getString("purchasedate"));
                                    Purchageid.add(jo.getString("Purchageid"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }
                        // As in the set-detail parser, the last element's error alone decides
                        // between the alert and navigation.
                        if(error.contains("true")){
                            new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results)

                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                        else {
                            Intent intent=new Intent(mContext,Solactivitty.class);
                            // Tells Solactivitty that these lists arrive as a "filter" result.
                            intent.putExtra("key","filter");
                            intent.putExtra("date", date);
                            intent.putExtra("packageid", packageid);
                            intent.putExtra("packagename", packagename);
                            intent.putExtra("setid", setid);
                            intent.putExtra("setno", setno);
                            intent.putExtra("VIEWANALYSYS", VIEWANALYSYS);
                            intent.putExtra("coursename", coursename);
                            intent.putExtra("purchasedate", purchasedate);
                            intent.putExtra("Purchageid", Purchageid);
                            intent.putExtra("START", START);
                            mContext.startActivity(intent);
                            // Closes the current activity once Solactivitty has been started, so
                            // Back does not return to it.
                            mContext.finish();
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))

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
        }, hashMap).execute(Base_url_service.BaseUrl+ Base_url_service.solutionandanalasissedetail);

    }

    /**
     * Starts the question download for the set in marksmodel. marksmodel must already point at the
     * clicked row, because its set id is both sent to the server and stored in UserInfo.
     */
    public void online_start_test_requestapi() {
        // Fresh lists are made for every start, so question numbers and subjects from an earlier
        // start do not carry over.
        question_no = new ArrayList();
        subjectName_list = new ArrayList();
        question_no.clear();
        subjectName_list.clear();
        userInfo = new UserInfo(mContext);
        // Each start opens a new DatabaseHelper. parseaboutbsc uses it for every question insert.
        this.db = new DatabaseHelper(mContext);

        // The dialog is created before the request so the success callback can dismiss it.
        pDialog = new ProgressDialog(mContext);

        // This local map hides the field of the same name, so only the set id is sent. The set id
        // is also stored, for the result save of this set.
        HashMap<String,String>hashMap=new HashMap<>();
        hashMap.put("setid", marksmodel.getSetid());
        userInfo.setid(marksmodel.getSetid());

        // The cast requires this adapter's activity to be a Setwise_test_activity_admin, which is
        // a different type from the one onlinetest_requestapi expects.
        new Web_Json((Setwise_test_activity_admin) mContext, new RequestCallbacks() {
            @Override
            public void success(String responseCode1) {

                pDialog.dismiss();
                // The anonymous class has no parseaboutbsc of its own, so this call reaches the
                // adapter's private parser below.
                parseaboutbsc(responseCode1);
            }
        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.unpublishsetwisequestionandoption);
        pDialog.setMessage("please wait...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so back does not close it; the response callback dismisses it
        // before parseaboutbsc runs.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    // Stores the set's questions in the local database and opens the test screen.
    private void parseaboutbsc(String responseCode1) {
        Log.e("responsetext", responseCode1);

        // These shared lists are reset for every response, so a second start does not add onto the
        // first start's entries.
        question_english_list.clear();
        answer_list.clear();
        markes_review.clear();
        newList_subject.clear();
        Html.fromHtml(responseCode1);

        if (responseCode1 != null) {
            try {
                Log.e("responsetext_inTry = ", new String(responseCode1));
                // Unlike the other two parsers, this loop has no per-element catch. If any element
                // is missing a key, a JSONException ends the loop and goes to the outer catch, and
                // any rows already inserted stay in the database.
                JSONArray ja = new JSONArray(responseCode1);
                Log.e("ja= ", String.valueOf(ja));
                int len = ja.length();
                for (int i = 0; i < len; i++) {

                    JSONObject jo = null;
                    jo = ja.getJSONObject(i);
                    error = jo.getString("error");

                    // An element whose error contains "true" sets only the message and result, and
                    // adds no question.
                    if (error.contains("true")) {
                        msgs = jo.getString("message");
                        results = jo.getString("result");


                    } else {
                        msgs = jo.getString("message");
                        results=jo.getString("result");
                        new online_test_quest_ans_model_enbglish_hindi();

                        // Each getString below needs its key to be present, or it throws
                        // JSONException. The English question text is kept both in a field and in
                        // question_english_list.
                        QUESTION_ENGLISH_1 = jo.getString("QUESTIONENGLISH1");
                        question_english_list.add(jo.getString("QUESTIONENGLISH1"));
                        QUESTION_HINDI_1 = jo.getString("QUESTIONHINDI1");
                        ID_IDENTITY = jo.getString("IDIDENTITY");
                        DiractionQuestionTextEnglish = jo.getString("DiractionQuestionTextEnglish");
                        subjectName = jo.getString("subjectName");
                        subjectid = jo.getString("subjectid");
                        houre = jo.getString("houre");
                        timertype = jo.getString("timertype");
                        totalquestion = jo.getString("totalquestion");
                        SetNo = jo.getString("SetNo");
                        questionbankid = jo.getString("questionbankid");
                        QuestionNo = jo.getString("QuestionNo");
                        DiractionQuestionTextHindi1 = jo.getString("DiractionQuestionTextHindi1");
                        DiractionQuestionTextEnglish = jo.getString("DiractionQuestionTextEnglish");


                        /*English option values
                         */
                        enop1 = jo.getString("enop1");
                        enop2 = jo.getString("enop2");
                        enop3 = jo.getString("enop3");
                        enop4 = jo.getString("enop4");
                        enop5 = jo.getString("enop5");
                        enop6 = jo.getString("enop6");
                        enop7 = jo.getString("enop7");
                        /*
                        Hindi Option values
                         */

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
                        Log.e("englishurl",englishurl);

                        // Each question begins with "0" in both the review list and the answer
                        // list, so both lists keep the same length as the question list.
                        markes_review.add("0");
                        answer_list.add("0");
                        question_no.add(jo.getString("QuestionNo"));

                        // Adds a subject only the first time it appears, which keeps the
                        // first-seen order.
                        if (!newList_subject.contains(jo.getString("subjectName"))) {
                            newList_subject.add(jo.getString("subjectName"));
                        }
                        subjectName_list.add(jo.getString("subjectName"));
                        Log.e("InsertQuestionAnswer", String.valueOf(QuestionNo));
                        // Writes one row for each question, with the parsed values in this order.
                        // The literal arguments are the same for every row.
                        db.InsertQuestionAnswer(ID_IDENTITY,subjectName,subjectid,houre,totalquestion,
                                SetNo,QuestionNo,questionbankid,QUESTION_ENGLISH_1,QUESTION_HINDI_1,DiractionQuestionTextHindi1,
                                DiractionQuestionTextEnglish,enop1,enop2,enop3,enop4,enop5,enop6,enop7,
                                hiop1,hiop2,hiop3,hiop4,hiop5,hiop6,hiop7,op1,op2,op3,op4,op5,op6,op7,
                                "000","000",RightAttpMarks,WrongAttpMarks,"0",hindiurl,englishurl,timertype,hindiqusurl,englishqusurl,"0","0");

                        // Post-increment, so the logged value is the count before this insert: the
                        // first insert logs 0.
                        Log.e("dbinsertcount",String.valueOf(count_db++));
                    }
                }

                // The null check covers an empty array when no earlier response has set error, and
                // the alert is shown in that case. Otherwise the last element decides. Errors of
                // "false" then "true" give the alert, even though the first element's row has
                // already been inserted.
                if(error == null || error.contains("true")){
                    pDialog.dismiss();
                    new AlertDialog.Builder(mContext)
                            .setTitle(msgs)
                            .setMessage(results)

                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }

                else {


                    Log.e("subjectName_list", String.valueOf(subjectName_list));
                    Log.e("DiractionQuestionTextHindi1", String.valueOf(DiractionQuestionTextHindi1));

                    que_ans_list = new ArrayList<>();
                    // subjectid holds the last question's subject and is saved as the current
                    // subject.
                    userInfo.subjectid( subjectid);

                    // String.valueOf on an ArrayList gives its bracketed form. For three
                    // questions, the answer list is stored as "[0, 0, 0]", and the question and
                    // review lists are stored the same way.
                    userInfo.SetQuestion_english(String.valueOf(question_english_list));
                    userInfo.SetAnswer_english(String.valueOf(answer_list));
                    userInfo.SetMarkeforReview(String.valueOf(markes_review));

                    Log.e("houre",houre);

                    // houre and timertype come from the last question element. The other extras
                    // are the lists built during the loop.
                    Intent in = new Intent(mContext, Online_test_main_activity_admin.class);
                    in.putExtra("str_language_type", str_language_type);
                    in.putExtra("question_no", question_no);
                    in.putExtra("newList_subject", newList_subject);
                    in.putExtra("houre", houre);
                    Log.e("timertype",String.valueOf(timertype));
                    in.putExtra("timertype", timertype);
                    mContext.startActivity(in);

                }
            }

            catch (JSONException e) {
                // The success callback has already dismissed the dialog before parsing began. The
                // error alert is shown after this dismiss.
                pDialog.dismiss();

                new AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))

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
     * Holds the row's views. getView assigns only coursename and buttonclick.
     */
    class ViewHolder {
        TextView coursename;
        TextView packagename;
        TextView buttonclick;
        TextView setid;
        TextView testname;
    }
}
