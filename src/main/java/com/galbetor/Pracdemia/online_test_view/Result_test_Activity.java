/*
 * Uploads a finished online test's answers and then either opens the result screen or shows the
 * server's message. The submit button starts AsyncCaller, which reads the answers saved in
 * DatabaseHelper off the main thread and puts them in the question_ans_id and question_no_list
 * fields. Its onPostExecute then calls send_queston_ans, which sends those lists with the ids from
 * UserInfo through Web_Json and parses the JSON array that comes back. On success the stored
 * questions are deleted and the parsed values go to Result_display_activity. Pressing back asks
 * for confirmation, then deletes the stored questions and returns to Dashboard without uploading.
 */
package com.galbetor.Pracdemia.online_test_view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.galbetor.Pracdemia.Dashboard;
import com.galbetor.Pracdemia.Database.DatabaseHelper;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    public class Result_test_Activity extends AppCompatActivity {

        Button submit_bn;
        ProgressDialog pDialog;
        UserInfo userInfo;
        DatabaseHelper db;
        ArrayList<String> QuestionNo;
        online_test_quest_ans_model_enbglish_hindi items;
        /**
         * The string form of question_ans_id, built in doInBackground and only written to the log.
         */
        String qustion_ans_list;
        /**
         * Each AsyncCaller run builds both lists afresh and then replaces these fields.
         * Entries at the same index belong to the same question.
         */
        ArrayList<String>question_ans_id = new ArrayList<>();
        ArrayList<String>question_no_list = new ArrayList<>();
        online_test_quest_ans_model_enbglish_hindi online_test_quest_ans_model_enbglish_hindi=new online_test_quest_ans_model_enbglish_hindi();
        AlertDialog alertDialog;
        /**
         * These are filled from the server reply in send_queston_ans and keep their values across
         * submissions in the same activity instance; error decides which branch runs after
         * parsing.
         */
        String error, msgs, results, subject_id, Rank, Score, quickAccuracy, HighestScore, url;
        private ProgressDialog mProgressDialog;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_result_test_);

            GUI();
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Uploading please wait........");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            // Only the size of this list is used: it bounds the loop over the stored answers in
            // doInBackground.
            QuestionNo = (ArrayList<String>) getIntent().getSerializableExtra("QuestionNo");
            Log.e("QuestionNo",String.valueOf(QuestionNo));

            submit_bn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new task is created on each click, because an AsyncTask instance can run
                    // only once.
                    new AsyncCaller().execute();

                }
            });
        }

        private void GUI() {
            submit_bn = (Button) findViewById(R.id.submit_bn);
            userInfo = new UserInfo(this);
            db = new DatabaseHelper(this);
        }

        @Override
        public void onBackPressed() {

            // Choosing "no" just closes the dialog and keeps the test open; choosing "yes"
            // abandons the test.
            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage("Are you Sure you don,t want to submit your online Test .")
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // The stored answers are deleted before leaving, so nothing from this
                            // attempt stays in the database.
                            db.delet_qus_list();
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), Dashboard.class);
                            // If Dashboard is already in the back stack, the activities above it
                            // are finished instead of a second Dashboard being stacked on top.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }

        /**
         * The type parameters go unused: execute() passes no arguments, and the result is only
         * logged. The order matters: onPreExecute shows pdLoading, doInBackground builds the
         * answer lists, and onPostExecute on the main thread dismisses the dialog and starts the
         * upload.
         */
        class AsyncCaller extends AsyncTask<ArrayList<String>, ArrayList<String>, ArrayList<String>> {
            ProgressDialog pdLoading = new ProgressDialog(Result_test_Activity.this);

            @Override
            protected ArrayList<String> doInBackground(ArrayList<String>... params) {

                // Local lists are filled first and assigned to the activity fields only when
                // complete, so the fields never hold a list that is still being built.
                ArrayList<String> question_ans_id = new ArrayList<>();
                ArrayList<String> question_no_list = new ArrayList<>();
                for (int i = 0; i < QuestionNo.size(); i++) {
                    ArrayList<online_test_quest_ans_model_enbglish_hindi> questionModels = db.get_ques_ans();
                    // The database list must hold at least as many entries as QuestionNo has, or
                    // get(i) throws; entry i supplies both the answer and the question number at
                    // index i.
                    items = questionModels.get(i);
                    // Each answer is wrapped as text: a radio id of 3 becomes "{answer :3}", and
                    // two answers print as "[{answer :3}, {answer :1}]".
                    question_ans_id.add("{answer :" + items.getAns_radio_id() + "}");
                    question_no_list.add(items.getQuestionNo());
                }
                // send_queston_ans reads these fields from onPostExecute, which runs only after
                // this method returns, so it sees the lists built here.
                Result_test_Activity.this.question_ans_id = question_ans_id;
                Result_test_Activity.this.question_no_list = question_no_list;
                qustion_ans_list = String.valueOf(question_ans_id);
                qustion_ans_list.replaceAll("\\s+ ", "");

                Log.e("question_ans_id_list", String.valueOf(qustion_ans_list));
                Log.e("question_ans_id", String.valueOf(question_no_list));
                return question_no_list;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pdLoading.setMessage("Your test uploading to server please don,t press any button");
                pdLoading.show();


            }

            @Override
            protected void onPostExecute(ArrayList<String> result) {
                super.onPostExecute(result);

                Log.e("resonse====", String.valueOf(result));
                pdLoading.dismiss();
                // The upload starts only after the lists are built, because send_queston_ans reads
                // them straight from the fields.
                send_queston_ans();

            }
        }

        /**
         * The eight lists are final so the anonymous callback can fill them; each successful reply
         * element adds one entry to every list, keeping them index-aligned per subject.
         */
        public void send_queston_ans() {
                final ArrayList<String>subjectname=new ArrayList<>();
                final ArrayList<String>seq=new ArrayList<>();
                final ArrayList<String>marks=new ArrayList<>();
                final ArrayList<String>Attempt=new ArrayList<>();
                final ArrayList<String>Accuracy=new ArrayList<>();
                final ArrayList<String>Time=new ArrayList<>();
                final ArrayList<String>Staus=new ArrayList<>();
                final ArrayList<String>cutofmarks=new ArrayList<>();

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
            HashMap<String, String> parms = new HashMap<>();
            parms.put("userid", userInfo.UserId());
            parms.put("Packageid", userInfo.test_packageid());
            parms.put("setid", userInfo.setid());
            parms.put("Purchageid", userInfo.Purchageid());
            parms.put("subjectid", userInfo.subjectid());
            // Both lists are sent in ArrayList.toString form, e.g. "[5, 6]" for question numbers
            // and "[{answer :3}, {answer :1}]" for answers.
            parms.put("questionno", String.valueOf(question_no_list));
            parms.put("answer", String.valueOf(question_ans_id));

            // Web_Json is given the parameters and this callback and run against the address
            // BaseUrl plus saveresultdetail; only success is handled here.
            new Web_Json(Result_test_Activity.this, new RequestCallbacks() {
                @Override
                public void success(final String result) {
                    parseaboutbsc(result);
                }

                private void parseaboutbsc(String result) {
                    Log.e("resopnse_by er==", result);
                    // A null reply does nothing: no dialog appears and the activity stays open.
                    if (result != null){
                            try {
                                // The reply must be a JSON array; anything else throws
                                // JSONException, and the generic message dialog below is shown.
                                JSONArray jObjs = new JSONArray(result);

                                for (int i = 0; i < jObjs.length(); i++) {
                                    // Each element has its own try, so a missing key skips the
                                    // rest of that element while the loop goes on. Fields already
                                    // read from that element, including error, keep their new
                                    // values.
                                    try {
                                        JSONObject jObj = jObjs.getJSONObject(i);
                                        error = jObj.getString("error");
                                        // The check uses contains, so any error string with "true"
                                        // in it, such as "true", takes this branch.
                                        if (error.contains("true")) {
                                            msgs = jObj.getString("message");
                                            results = jObj.getString("result");
                                        } else {
                                            msgs = jObj.getString("message");
                                            results = jObj.getString("result");
                                            // Each subject row is appended to the lists, while
                                            // Rank, Score, quickAccuracy, HighestScore and url are
                                            // overwritten, so the last successful element supplies
                                            // them.
                                            subjectname.add(jObj.getString("subjectname"));
                                            seq.add(jObj.getString("seq"));
                                            marks.add(jObj.getString("marks"));
                                            Attempt.add(jObj.getString("Attempt"));
                                            Accuracy.add(jObj.getString("Accuracy"));
                                            Time.add(jObj.getString("Time"));
                                            Staus.add(jObj.getString("Staus"));
                                            cutofmarks.add(jObj.getString("cutofmarks"));
                                            Rank = jObj.getString("Rank");
                                            Score = jObj.getString("Score");
                                            quickAccuracy = jObj.getString("quickAccuracy");
                                            HighestScore = jObj.getString("HighestScore");
                                            url = jObj.getString("url");

                                        }

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                }
                                // Only the error value from the last element read decides the
                                // outcome. It stays null for an empty array "[]" on a first
                                // submission, which shows a dialog with whatever msgs and results
                                // currently hold.
                                if(error == null || error.contains("true")) {
                                    AlertDialog new_dialog = new AlertDialog.Builder(Result_test_Activity.this)
                                            .setTitle(msgs)
                                            .setMessage(results)
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {


                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .show();
                                }else {
                                    // The stored questions are deleted only on success, so after a
                                    // failure the user can submit the same answers again.
                                    db.delet_qus_list();
                                    Intent intent = new Intent(Result_test_Activity.this,Result_display_activity.class);
                                    // The ArrayLists travel as Serializable extras under the same
                                    // key names they have in the reply, and the summary strings as
                                    // plain extras.
                                    intent.putExtra("subjectname",subjectname);
                                    intent.putExtra("seq",seq);
                                    intent.putExtra("marks",marks);
                                    intent.putExtra("Attempt",Attempt);
                                    intent.putExtra("Accuracy",Accuracy);
                                    intent.putExtra("Time",Time);
                                    intent.putExtra("Staus",Staus);
                                    intent.putExtra("cutofmarks",cutofmarks);
                                    intent.putExtra("Rank", Rank);
                                    intent.putExtra("Score", Score);
                                    intent.putExtra("quickAccuracy", quickAccuracy);
                                    intent.putExtra("HighestScore", HighestScore);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                    // Finishing removes this screen from the back stack, so back
                                    // from the result screen doesn't lead to a second upload.
                                    finish();

                                }
                            } catch (JSONException e) {
                                // The message comes from the jexceptionmsg string resource, not
                                // from the reply.
                                AlertDialog new_dialog = new AlertDialog.Builder(Result_test_Activity.this)
                                        .setTitle("")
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
            }, parms).execute(Base_url_service.BaseUrl + Base_url_service.saveresultdetail);
        }
    }
