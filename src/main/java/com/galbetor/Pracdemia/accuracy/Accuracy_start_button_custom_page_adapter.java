/*
 * Binds each Start_button_model to a list row showing its package, course, set number and set id,
 * with a button that requests that set's study items. A tap stores the set and package ids in
 * UserInfo, fills the shared hashMap with user, purchase and set ids, and posts it through
 * Web_Json to the study_detail endpoint. The callback parses a JSON array. An error flag of "true"
 * shows the server's message in a dialog; otherwise six parallel string lists go to Mainview and
 * the host activity is finished. Request fields and parse results live in adapter fields, so each
 * tap overwrites the values of the previous one.
 */
package com.galbetor.Pracdemia.accuracy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.accuracy.Database.AccuracyDatabaseHelper;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.onlinetest_package.Start_button_model;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Accuracy_start_button_custom_page_adapter extends BaseAdapter {

    /**
     * Host activity: it inflates rows, shows the dialogs, starts Mainview and is finished once the
     * study screen opens.
     */
    Activity mContext;
    LayoutInflater inflate;
    /**
     * Holds whichever row getView bound most recently, not necessarily the row that was clicked.
     */
    Start_button_model marksmodel;
    ArrayList<Start_button_model> itemlist = new ArrayList<>();


    String questionid,question_id,error;
    int count_db;
    AccuracyDatabaseHelper db;
    UserInfo userInfo;
    ProgressDialog pDialog;
    /**
     * Request parameters shared by all taps; each tap overwrites the same three keys before
     * sending.
     */
    HashMap<String, String> hashMap=new HashMap<>();
    String url,msgs,results,totalquestion,ques_no,video_file,audio_file,spell_words,spell_pronnuciation;
    int global_position;
    ArrayList<String>  tittle ;
    ArrayList<String>  menuid ;
    String img;







    /**
     * The list is kept by reference, so getCount and getView read whatever that list holds at call
     * time.
     */
    public Accuracy_start_button_custom_page_adapter(Activity context , final ArrayList<Start_button_model> itemlist) {
        this.mContext = context;
        this.itemlist = itemlist;
        inflate = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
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
    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflates a new row on every call without using convertView and fills its four text views
     * from the model at position. The button listener captures position, so each row requests its
     * own set.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        marksmodel = itemlist.get(position);
        userInfo = new UserInfo(mContext);

        db = new AccuracyDatabaseHelper(mContext);
        View View = inflate.inflate(R.layout.accuracy_start_button_list_design, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.testname = View.findViewById(R.id.testname);
        viewHolder.buttonclick=View.findViewById(R.id.buttonclick);
        viewHolder.coursename=View.findViewById(R.id.coursename);
        viewHolder.packagename=View.findViewById(R.id.packagename);
        viewHolder.setid=View.findViewById(R.id.setid);
        userInfo = new UserInfo(mContext);
        View.setTag(viewHolder);
        viewHolder.packagename.setText(marksmodel.getPackagename());
        viewHolder.coursename.setText( marksmodel.getCoursename());
        viewHolder.testname.setText(marksmodel.getSetno());
        viewHolder.setid.setText(marksmodel.getSetid());

        viewHolder.buttonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read the model here because later getView calls for other rows may have
                // reassigned the marksmodel field.
                marksmodel=itemlist.get(position);
                Log.e("courceid",marksmodel.getCourseid());
                Log.e("setid",marksmodel.getSetid());
                Log.e("postionn",String.valueOf(position));
                userInfo.setid(marksmodel.getSetid());
                userInfo.test_packageid(marksmodel.getPackageid());
                // userid comes from the stored preferences, while Purchageid and setid come from
                // the tapped row; onlinetest_requestapi sends them through the hashMap field.
                hashMap.put("userid",userInfo.UserId());
                hashMap.put("Purchageid",marksmodel.getPurchageid());
                hashMap.put("setid",marksmodel.getSetid());
                onlinetest_requestapi();
            }
        });

        return View;
    }
    class ViewHolder {
        TextView testname,buttonclick,coursename,packagename,setid;
    }


    /**
     * Builds six parallel lists with one entry per fully read question object, then sends hashMap
     * to the study_detail URL with a callback that parses the reply. The lists are final locals so
     * the anonymous callback can fill them.
     */
    public void onlinetest_requestapi(){
        final ArrayList<String> mQuestionList = new ArrayList<>();
        final ArrayList<String> mQuestionidList = new ArrayList<>();
        final ArrayList<String> mAudiofileList = new ArrayList<>();
        final ArrayList<String> mVideoList = new ArrayList<>();
        final ArrayList<String> mwordsList = new ArrayList<>();
        final ArrayList<String> mDiscriptionList = new ArrayList<>();
        mQuestionList.clear();
        mQuestionidList.clear();
        mAudiofileList.clear();
        mVideoList.clear();
        mwordsList.clear();
        mDiscriptionList.clear();
        Web_Json json;

        json = new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String response) {
                Log.e("resopnse_by er==", response);
                if (response != null) {
                    JSONArray jarray = null;
                    try {
                        jarray = new JSONArray(response);
                        // Reset so that an empty array, or one with no readable error key, can be
                        // detected after the loop.
                        error = null;
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject jObject = null;
                            try {
                                jObject = jarray.getJSONObject(i);
                                // Each element overwrites error, msgs and results, so the decision
                                // after the loop follows the last element that had an error key.
                                error = jObject.getString("error");
                                if (error.contains("true")) {
                                    msgs= jObject.getString("message");
                                    results = jObject.getString("result");
                                } else {
                                    msgs= jObject.getString("message");
                                    results = jObject.getString("result");
                                    totalquestion=jObject.getString("QustionNo");
                                    questionid=jObject.getString("questionid");
                                    audio_file=jObject.getString("Audiofile");
                                    video_file=jObject.getString("vedeofile");
                                    spell_words=jObject.getString("words");
                                    spell_pronnuciation=jObject.getString("pronunciation");
                                    mQuestionList.add(totalquestion);
                                    mQuestionidList.add(questionid);
                                    mAudiofileList.add(audio_file);
                                    mVideoList.add(video_file);
                                    mwordsList.add(spell_words);
                                    mDiscriptionList.add(spell_pronnuciation);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // No element produced an error flag, for example with the reply "[]".
                        // Throwing sends that case to the generic error dialog in the catch below.
                        if (error == null) {
                            throw new JSONException("no error flag in response");
                        }
                        // The check uses contains, so any flag text that holds "true" counts as an
                        // error.
                        if (error.contains("true")) {
                            new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();

                        } else {
                            // Each list goes as a Serializable ArrayList extra under the key
                            // Mainview reads in onCreate. Finishing the host activity removes it
                            // from the back stack.
                            Intent intent = new Intent(mContext, Mainview.class);
                            intent.putExtra("totalquestion", mQuestionList);
                            intent.putExtra("questionid", mQuestionidList);
                            intent.putExtra("audio_file", mAudiofileList);
                            intent.putExtra("video_file", mVideoList);
                            intent.putExtra("spell_words", mwordsList);
                            intent.putExtra("spell_pronnuciation", mDiscriptionList);
                            mContext.startActivity(intent);
                            mContext.finish();
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {


                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, hashMap);
        // The URL is the base address plus the study_detail path, both taken from
        // Base_url_service.
        json.execute(Base_url_service.BaseUrl+Base_url_service.study_detail);
    }
}
