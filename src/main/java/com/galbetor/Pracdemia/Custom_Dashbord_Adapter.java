/*
 * Builds the dashboard grid and routes taps on it. Each row shows a label and an icon taken from
 * two parallel arrays, and a tap is matched by substring tests on the label. A match either opens
 * a screen directly, shows a toast, or calls one of several request methods. Each request method
 * builds a parameter map and hands it, with a callback, to Web_Json or Web_Json_Career; the
 * callback parses the returned JSON into parallel string lists. If the last parsed row's "error"
 * contains "true", an alert dialog is shown; otherwise the lists go as intent extras to the next
 * activity. The fields title, userInfo, error, msgs and results are shared: the bind and click
 * code set them before the request methods and parsers read them.
 */
package com.galbetor.Pracdemia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbetor.Pracdemia.Webservices.Base_url_Career;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.about_bsc.About_BSC;
import com.galbetor.Pracdemia.accuracy.Accuracy_Activity_Step1;
import com.galbetor.Pracdemia.batches_new.BatchesNew;
import com.galbetor.Pracdemia.buy_package.Buy_cart_Activity_step1;
import com.galbetor.Pracdemia.courses_pack.CoursesActivity;
import com.galbetor.Pracdemia.helpdesk_package.Help_Desk;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.json.Web_Json_Career;
import com.galbetor.Pracdemia.onlinetest_package.Setwise_test_activity;
import com.galbetor.Pracdemia.onlinetest_package.sol_analysis.Solactivitty;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.success_corner.Student_corner;
import com.galbetor.Pracdemia.writtenExamination.Written_Setwise_test_activity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter whose fields also serve as working state for the network parsers, so every
 * request started from it reads and writes the same error, msgs and results values.
 */
public class Custom_Dashbord_Adapter extends RecyclerView.Adapter<Custom_Dashbord_Adapter.ViewHolder> {
    /**
     * title holds the label of the most recently tapped row. onlinetest_requestapi and
     * written_onlinetest_requestapi read it to choose their parameters, so a click must set it
     * before they run. complainresponse carries "0" or "1" to Help_Desk.
     */
    String title,complainresponse;
    /**
     * Replaced with a fresh UserInfo on every bind. The request methods that don't create their
     * own instance depend on at least one bind having already run.
     */
    UserInfo userInfo;
    /**
     * The host activity, used as the Context for inflating, dialogs and starting activities; the
     * Activity type is needed because two parsers call finish() on it.
     */
    Activity context;
    /**
     * Row labels. Its length is the item count, and each label is also the text the click router
     * tests with contains.
     */
    String[] result;
    /**
     * error, msgs and results are overwritten by every parsed row in every parser, so after a loop
     * they hold the last row's values. An empty response array leaves whatever an earlier request
     * stored. package_name, purchaseid and userid keep the last good row of the package response.
     */
    String error,msgs,results,package_name, purchaseid,userid;
    /**
     * Drawable resource ids parallel to result; it must be at least as long as result, because
     * onBindViewHolder indexes both arrays with the same position.
     */
    int[] imageId;
    Handler handler = new Handler();
    /**
     * Lists for the centre and course responses; each request method replaces them with new lists
     * before its request, so an intent already sent keeps the lists it was given.
     */
    ArrayList<String> button_centerName,centerid,tittle,menuid;
    private LayoutInflater inflater;
    /**
     * Keeps both arrays by reference, so changes made to them afterwards show up on the next bind;
     * the inflater is obtained once from the activity's system service.
     */
    public Custom_Dashbord_Adapter(Activity Dashboard,String[] prgmNameList,int[] prgmImages) {
        result=prgmNameList;
        context=Dashboard;
        imageId=prgmImages;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout parameters of the row resolve against it.
        View viewitems = inflater.inflate(R.layout.dashboard_custom_view_new,parent,false);

        return new  ViewHolder(viewitems);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder,  int position) {
         // A new UserInfo per bind keeps the field filled for the click handlers below; nothing
         // else in the bind path uses it.
         userInfo = new UserInfo(context);
        String name=result[position];
        int image=imageId[position];
         String sp = result[position].toString();
        holder.myImageView.setImageResource(image);
        // Bind your data here
        holder.myTextView.setText(name);
        // A fresh listener per bind, so a recycled holder always routes by the label it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                 // The label is read back from the view and kept in the shared field, so the
                 // request method called below can tell which row started it.
                 title=holder.myTextView.getText().toString();
                // Branches are tested top to bottom with contains, so the first matching substring
                // wins: a label such as "Buy Courses" would open the cart, not the courses
                // request. Matching is case-sensitive.
                if (title.contains("Buy")){
                    Intent buy_pacakege = new Intent(context, Buy_cart_Activity_step1.class);
                    context.startActivity(buy_pacakege);
                }
                else if (title.contains("About BSC")){
                    Intent buy_pacakege = new Intent(context, About_BSC.class);
                    context.startActivity(buy_pacakege);
                }
                else if (title.contains("New Batches")){
                    // Screens that need server data first go through a request method, which
                    // starts the activity only after the response arrives in its callback.
                    newbatches_requestapi();
                }
                else if (title.contains("Courses")){
                    newcourses_requestapi();
                }
                else if (title.contains("Objective Test")){
                    // "Objective Test" and "Hindi Comprehensions" share one request;
                    // onlinetest_requestapi tells them apart through title and sends a different
                    // subjectid for each.
                    onlinetest_requestapi();
                }
                else if (title.contains("Hindi Comprehensions")){
                    onlinetest_requestapi();
                }
                else if (title.contains("Written Test")){
                    written_onlinetest_requestapi();
                }
                else if (title.contains("Solution And Results")){
                    // Solutions start with the package lookup, whose parser stores the user and
                    // purchase ids before opening the next screen.
                    package_id_contents();

                }
                else if (title.contains("Help Desk")){
                    helpdesk_requestapi();
                }
                else if (title.contains("Students' Corner")){
                    student_corner();
                }
                else if (title.contains("Offers")){
                    Toast.makeText(context, "No offer available", Toast.LENGTH_SHORT).show();
                }
                else{
                    // Any label that matches none of the substrings above falls through to this
                    // toast.
                    Toast.makeText(context, "you are not authorized to access this part ", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
    /**
     * Caches the label and icon views of one row. The constructor looks up only these two views,
     * and taps on the row are handled by the listener set in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView myTextView;
        ImageButton myImageView;
        LinearLayout dashbord_icon_layout;
        View v;

        public ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.txtmaintitle);
            myImageView =  itemView.findViewById(R.id.imgicon);
        }

        @Override
        public void onClick(View view) {
            v = view;
        }
    }
    @Override
    public int getItemCount() {
        // Item count comes only from the labels array, which is why imageId must be at least as
        // long.
        return result.length;
    }
    /**
     * Fetches the list of centres with an empty parameter map. The response goes to the
     * adapter-level parseaboutbsc, which fills button_centerName and centerid and opens
     * BatchesNew.
     */
    public void newbatches_requestapi(){
        // New lists on each call; the clear calls right after have nothing to remove, and the
        // parser clears the lists again before filling them.
        button_centerName = new ArrayList<>();
        centerid = new ArrayList<>();
        button_centerName.clear();
        centerid.clear();
        HashMap<String, String> map = new HashMap<>();
        Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String output) {
                // The anonymous callback defines no parser of its own here, so this resolves to
                // the adapter's private parseaboutbsc.
                parseaboutbsc(output);
            }
        }, map);
        web_json.execute(Base_url_service.BaseUrl+Base_url_service.newbatches_center);
    }

    /**
     * Parses the centre response, an array of objects each carrying error, message and result,
     * plus CenterName and CenterCode on good rows. The last row's error decides between an alert
     * and starting BatchesNew with the two lists.
     */
    private void parseaboutbsc(String output) {
        Log.e("resopnse_by er==", output);
        if (output != null) {
            // Cleared again here so a second response for the same lists can't append to the
            // first.
            button_centerName.clear();
            centerid.clear();
            try {
                // Expects a top-level JSON array; any other text throws JSONException, which lands
                // in the generic dialog below.
                JSONArray jarray = new JSONArray(output);
                for (int i = 0; i < jarray.length(); i++) {
                    // A row missing a key throws and is skipped. The adds run in order, so a row
                    // with CenterName but no CenterCode leaves a name without a matching code.
                    try {
                        JSONObject jsonObj = jarray.getJSONObject(i);
                        // error is read before the other keys, so a row that fails later still
                        // updates the shared error value.
                        error = jsonObj.getString("error");
                        // contains("true") makes any error text holding that substring count as a
                        // failure row; "True" does not match.
                        if (error.contains("true")) {
                            msgs = jsonObj.getString("message");
                            results = jsonObj.getString("result");
                        } else {
                            msgs = jsonObj.getString("message");
                            results = jsonObj.getString("result");
                            button_centerName.add(jsonObj.getString("CenterName"));
                            centerid.add(jsonObj.getString("CenterCode"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only the last row's error counts. For rows with error false, false, true, the
                // dialog shows the third row's message and result even though two centres were
                // collected.
                if (error != null && error.contains("true")) {
                    // The OK listener is empty; the dialog closes on the button by default.
                    new android.app.AlertDialog.Builder(context)
                            .setTitle(msgs)
                            .setMessage(results)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                //click button
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    Log.e("center name=", String.valueOf(button_centerName));
                    Log.e("center id=", String.valueOf(centerid));
                    // An ArrayList<String> goes through the Serializable putExtra overload, so
                    // BatchesNew must read the lists under these same keys.
                    Intent i_forgotpassword = new Intent(context, BatchesNew.class);
                    i_forgotpassword.putExtra("CenterName", button_centerName);
                    i_forgotpassword.putExtra("CenterCode", centerid);
                    context.startActivity(i_forgotpassword);
                }
            } catch (JSONException e) {
                // Reached only when the whole response is not a JSON array, since row-level
                // failures are caught inside the loop.
                new android.app.AlertDialog.Builder(context)
                        .setTitle("")
                        .setMessage(context.getResources().getString(R.string.jexceptionmsg))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            //click button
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
        // Course api
        public void newcourses_requestapi() {
            tittle = new ArrayList<>();
            menuid = new ArrayList<>();
            tittle.clear();
            menuid.clear();
            HashMap<String, String> map = new HashMap<>();
            map.put("schoolid", "1");
            map.put("menuid", "2");
            Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
                @Override
                public void success(String output) {
                    // Calls the callback's own parseaboutbsc, which shadows the adapter's method
                    // of the same name inside this anonymous class.
                    parseaboutbsc(output);
                }

                // Same array-of-rows shape as the centre parser, filling tittle and menuid
                // instead; these lists are not cleared here, but the request method has just made
                // them new.
                private void parseaboutbsc(String output) {
                    Log.e("resopnse_by er==", output);
                    if (output != null) {
                        try {
                            JSONArray jarray = new JSONArray(output);
                            for (int i = 0; i < jarray.length(); i++) {
                                try {
                                    JSONObject jsonObj = jarray.getJSONObject(i);
                                    error = jsonObj.getString("error");
                                    if (error.contains("true")) {
                                        msgs = jsonObj.getString("message");
                                        results = jsonObj.getString("result");
                                    } else {
                                        msgs = jsonObj.getString("message");
                                        results = jsonObj.getString("result");
                                        // The response key is "Title" with a capital letter, while
                                        // "menuid" is lower case.
                                        tittle.add(jsonObj.getString("Title"));
                                        menuid.add(jsonObj.getString("menuid"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // As with the centres, the last row's error picks between the dialog
                            // and the next screen.
                            if (error != null && error.contains("true")) {
                                new android.app.AlertDialog.Builder(context)
                                        .setTitle(msgs)
                                        .setMessage(results)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            //click button
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            } else {
                                Log.e("tittle name=", String.valueOf(tittle));
                                Log.e("menuid =", String.valueOf(menuid));
                                Intent i_forgotpassword = new Intent(context, CoursesActivity.class);
                                // CoursesActivity receives the two lists under the keys "tittle"
                                // and "menuid".
                                i_forgotpassword.putExtra("tittle", tittle);
                                i_forgotpassword.putExtra("menuid",menuid);
                                context.startActivity(i_forgotpassword);
                            }
                        } catch (JSONException e) {
                            new android.app.AlertDialog.Builder(context)
                                    .setTitle("")
                                    .setMessage(context.getResources().getString(R.string.jexceptionmsg))
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        //click button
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
            }, map);
            web_json.execute(Base_url_service.BaseUrl + Base_url_service.class_room_courses);

    }


   // Objective Test api calling
    public void onlinetest_requestapi() {
        // Local lists, new on each call, are captured by the callback, so a slow earlier response
        // fills only its own lists.
        ArrayList<String> packageid = new ArrayList<>();
        ArrayList<String> packagename= new ArrayList<>();
        ArrayList<String> coursename= new ArrayList<>();
        ArrayList<String> setid= new ArrayList<>();
        ArrayList<String> setno= new ArrayList<>();
        ArrayList<String> START= new ArrayList<>();
        ArrayList<String> examcategory= new ArrayList<>();
        ArrayList<String> courseid= new ArrayList<>();
        ArrayList<String> timertype= new ArrayList<>();
        ArrayList<String> Purchageid= new ArrayList<>();
        ArrayList<String> subjectname= new ArrayList<>();
        ArrayList<String> examdate= new ArrayList<>();
        ArrayList<String> examtime= new ArrayList<>();
        ArrayList<String> lastentrytime= new ArrayList<>();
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
        HashMap<String, String> map = new HashMap<>();
        // userid goes in first, so it is sent even when title matches neither branch below; the
        // branches then overwrite it with the same value.
        map.put("userid", userInfo.UserId());
        // Hindi is checked before Objective here, while the click router checks Objective first. A
        // label containing both phrases would be routed by the Objective branch but would send
        // subjectid "1" from this branch.
        if(title.contains("Hindi Comprehensions")){
            map.put("userid",userInfo.UserId());
            map.put("Purchageid","0");
            map.put("coursename","dfd");
            map.put("subjectid","1");
            map.put("compid",userInfo.getCompid());
        }
        else if(title.contains("Objective Test")){
            map.put("userid",userInfo.UserId());
            map.put("Purchageid","0");
            map.put("coursename","dfd");
            map.put("subjectid","2");
            map.put("compid",userInfo.getCompid());
        }
        // The callback runs when Web_Json delivers the response text; the map and URL are fixed
        // once execute is called.
        Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String output) {
                parseaboutbsc(output);
            }

            private void parseaboutbsc(String output) {
                Log.e("resopnse_by er==", output);
                if (output != null) {
                    try {
                        JSONArray jarray = new JSONArray(output);
                        for (int i = 0; i < jarray.length(); i++) {
                            try {
                                JSONObject jsonObj = jarray.getJSONObject(i);
                                // Same row protocol as the other parsers: error first, then
                                // message and result, then the data keys on good rows.
                                error = jsonObj.getString("error");
                                if (error.contains("true")) {
                                    msgs = jsonObj.getString("message");
                                    results = jsonObj.getString("result");
                                } else {
                                    msgs = jsonObj.getString("message");
                                    results = jsonObj.getString("result");
                                    // The fourteen lists are filled in this fixed key order, so a
                                    // key missing partway leaves the earlier lists one entry
                                    // longer than the later ones.
                                    packageid.add(jsonObj.getString("packageid"));
                                    packagename.add(jsonObj.getString("packagename"));
                                    coursename.add(jsonObj.getString("coursename"));
                                    setid.add(jsonObj.getString("setid"));
                                    setno.add(jsonObj.getString("setno"));
                                    START.add(jsonObj.getString("START"));
                                    examcategory.add(jsonObj.getString("examcategory"));
                                    courseid.add(jsonObj.getString("courseid"));
                                    timertype.add(jsonObj.getString("timertype"));
                                    Purchageid.add(jsonObj.getString("Purchageid"));
                                    // The response key is "SubjectName", while the list and the
                                    // extra use "subjectname".
                                    subjectname.add(jsonObj.getString("SubjectName"));
                                    examdate.add(jsonObj.getString("examdate"));
                                    examtime.add(jsonObj.getString("examtime"));
                                    lastentrytime.add(jsonObj.getString("lastentrytime"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The null check guards the case where the array was empty and no earlier
                        // request had set error.
                        if (error != null && error.contains("true")) {
                            new android.app.AlertDialog.Builder(context)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        //click button
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            // The extra keys repeat the response keys, except that lastentrytime
                            // is sent as "lastentry".
                            Intent i_forgotpassword = new Intent(context, Setwise_test_activity.class);
                            i_forgotpassword.putExtra("packageid", packageid);
                            i_forgotpassword.putExtra("packagename", packagename);
                            i_forgotpassword.putExtra("coursename", coursename);
                            i_forgotpassword.putExtra("setid", setid);
                            i_forgotpassword.putExtra("setno", setno);
                            i_forgotpassword.putExtra("START", START);
                            i_forgotpassword.putExtra("examcategory", examcategory);
                            i_forgotpassword.putExtra("courseid", courseid);
                            i_forgotpassword.putExtra("timertype", timertype);
                            i_forgotpassword.putExtra("Purchageid", Purchageid);
                            i_forgotpassword.putExtra("subjectname", subjectname);
                            i_forgotpassword.putExtra("examdate", examdate);
                            i_forgotpassword.putExtra("examtime", examtime);
                            i_forgotpassword.putExtra("lastentry", lastentrytime);
                            context.startActivity(i_forgotpassword);
                        }
                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage(context.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    //click button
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
        }, map);
        web_json.execute(Base_url_service.BaseUrl + Base_url_service.studentsetdetail);
    }
    /**
     * Same shape as the objective test request with subjectid "0", but it uses the written-set
     * endpoint and opens Written_Setwise_test_activity.
     */
    public void written_onlinetest_requestapi() {
        ArrayList<String> packageid = new ArrayList<>();
        ArrayList<String> packagename= new ArrayList<>();
        ArrayList<String> coursename= new ArrayList<>();
        ArrayList<String> setid= new ArrayList<>();
        ArrayList<String> setno= new ArrayList<>();
        ArrayList<String> START= new ArrayList<>();
        ArrayList<String> examcategory= new ArrayList<>();
        ArrayList<String> courseid= new ArrayList<>();
        ArrayList<String> timertype= new ArrayList<>();
        ArrayList<String> Purchageid= new ArrayList<>();
        ArrayList<String> subjectname= new ArrayList<>();
        ArrayList<String> examdate= new ArrayList<>();
        ArrayList<String> examtime= new ArrayList<>();
        ArrayList<String> lastentrytime= new ArrayList<>();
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

        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userInfo.UserId());
        // The request is built and sent only when title contains "Written Test"; otherwise the
        // method returns with no request and no message.
        if(title.contains("Written Test")){
            map.put("userid",userInfo.UserId());
            map.put("Purchageid","0");
            map.put("coursename","dfd");
            map.put("subjectid","0");
            map.put("compid",userInfo.getCompid());
            // Web_Json is created inside the branch, so the map above is never sent when the
            // branch is skipped.
            Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
                @Override
                public void success(String output) {
                    parseaboutbsc(output);
                }
                private void parseaboutbsc(String output) {
                    Log.e("resopnse_by er==", output);
                    if (output != null) {
                        try {
                            JSONArray jarray = new JSONArray(output);
                            for (int i = 0; i < jarray.length(); i++) {
                                try {
                                    JSONObject jsonObj = jarray.getJSONObject(i);
                                    error = jsonObj.getString("error");
                                    // Failure rows still overwrite msgs and results, which is what
                                    // the dialog below shows.
                                    if (error.contains("true")) {
                                        msgs = jsonObj.getString("message");
                                        results = jsonObj.getString("result");
                                    } else {
                                        msgs = jsonObj.getString("message");
                                        results = jsonObj.getString("result");
                                        packageid.add(jsonObj.getString("packageid"));
                                        packagename.add(jsonObj.getString("packagename"));
                                        coursename.add(jsonObj.getString("coursename"));
                                        setid.add(jsonObj.getString("setid"));
                                        setno.add(jsonObj.getString("setno"));
                                        START.add(jsonObj.getString("START"));
                                        examcategory.add(jsonObj.getString("examcategory"));
                                        courseid.add(jsonObj.getString("courseid"));
                                        timertype.add(jsonObj.getString("timertype"));
                                        Purchageid.add(jsonObj.getString("Purchageid"));
                                        subjectname.add(jsonObj.getString("SubjectName"));
                                        examdate.add(jsonObj.getString("examdate"));
                                        examtime.add(jsonObj.getString("examtime"));
                                        lastentrytime.add(jsonObj.getString("lastentrytime"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The decision again rests on the error value of the last row parsed,
                            // or on an earlier request's value if the array was empty.
                            if (error != null && error.contains("true")) {
                                new android.app.AlertDialog.Builder(context)
                                        .setTitle(msgs)
                                        .setMessage(results)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            //click button
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            } else {
                                // The extra keys match those used for Setwise_test_activity,
                                // lastentry included, so both screens read the same layout of
                                // extras.
                                Intent i_forgotpassword = new Intent(context, Written_Setwise_test_activity.class);
                                i_forgotpassword.putExtra("packageid", packageid);
                                i_forgotpassword.putExtra("packagename", packagename);
                                i_forgotpassword.putExtra("coursename", coursename);
                                i_forgotpassword.putExtra("setid", setid);
                                i_forgotpassword.putExtra("setno", setno);
                                i_forgotpassword.putExtra("START", START);
                                i_forgotpassword.putExtra("examcategory", examcategory);
                                i_forgotpassword.putExtra("courseid", courseid);
                                i_forgotpassword.putExtra("timertype", timertype);
                                i_forgotpassword.putExtra("Purchageid", Purchageid);
                                i_forgotpassword.putExtra("subjectname", subjectname);
                                i_forgotpassword.putExtra("examdate", examdate);
                                i_forgotpassword.putExtra("examtime", examtime);
                                i_forgotpassword.putExtra("lastentry", lastentrytime);
                                context.startActivity(i_forgotpassword);
                            }
                        } catch (JSONException e) {
                            new android.app.AlertDialog.Builder(context)
                                    .setTitle("")
                                    .setMessage(context.getResources().getString(R.string.jexceptionmsg))
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        //click button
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
            }, map);
            web_json.execute(Base_url_service.BaseUrl + Base_url_service.studentworksetdetail);
        }
    }

    // accuracy test comman api calling
    public void accuracy_api_request() {
        ArrayList<String> packageid = new ArrayList<>();
        ArrayList<String> packagename = new ArrayList<>();
        ArrayList<String> coursename = new ArrayList<>();
        ArrayList<String> expirydate = new ArrayList<>();
        ArrayList<String> Nooftotalset = new ArrayList<>();
        ArrayList<String> Totalprice = new ArrayList<>();
        ArrayList<String> discountamount = new ArrayList<>();
        ArrayList<String> salerate = new ArrayList<>();
        ArrayList<String> balance = new ArrayList<>();
        ArrayList<String> ATTEMPTED = new ArrayList<>();
        ArrayList<String> Purchageid = new ArrayList<>();
        ArrayList<String> packageinfo = new ArrayList<>();
        ArrayList<String> sub_id = new ArrayList<>();

        packageid.clear();
        packagename.clear();
        coursename.clear();
        expirydate.clear();
        Nooftotalset.clear();
        Totalprice.clear();
        discountamount.clear();
        salerate.clear();
        balance.clear();
        ATTEMPTED.clear();
        Purchageid.clear();
        packageinfo.clear();
        sub_id.clear();

        HashMap<String, String> map = new HashMap<>();
        // Only userid and a fixed subjectid are sent; title is not consulted.
        map.put("userid", userInfo.UserId());
        map.put("subjectid", "0");
        Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String output) {
                parseaboutbsc(output);
            }
            private void parseaboutbsc(String output) {
                Log.e("resopnse_by er==", output);
                if (output != null) {
                    try {
                        JSONArray jarray = new JSONArray(output);
                        for (int i = 0; i < jarray.length(); i++) {
                            try {
                                JSONObject jsonObj = jarray.getJSONObject(i);
                                error = jsonObj.getString("error");
                                if (error.contains("true")) {
                                    msgs = jsonObj.getString("message");
                                    results = jsonObj.getString("result");
                                } else {
                                    msgs = jsonObj.getString("message");
                                    results = jsonObj.getString("result");
                                    // setsub_Id runs once per good row, so UserInfo ends up
                                    // holding the examcategory of the last good row, while sub_id
                                    // keeps every value.
                                    userInfo.setsub_Id(jsonObj.getString("examcategory"));
                                    sub_id.add(jsonObj.getString("examcategory"));
                                    packageid.add(jsonObj.getString("packageid"));
                                    packagename.add(jsonObj.getString("packagename"));
                                    coursename.add(jsonObj.getString("coursename"));
                                    expirydate.add(jsonObj.getString("expirydate"));
                                    Nooftotalset.add(jsonObj.getString("Nooftotalset"));
                                    Totalprice.add(jsonObj.getString("Totalprice"));
                                    discountamount.add(jsonObj.getString("discountamount"));
                                    salerate.add(jsonObj.getString("salerate"));
                                    balance.add(jsonObj.getString("balance"));
                                    // The response key "given" is stored in the ATTEMPTED list and
                                    // sent under that name.
                                    ATTEMPTED.add(jsonObj.getString("given"));
                                    Purchageid.add(jsonObj.getString("Purchageid"));
                                    packageinfo.add(jsonObj.getString("packageinfo"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            new android.app.AlertDialog.Builder(context)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        //click button
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            Log.e("packagename", String.valueOf(packagename));
                            // sub_id is collected but not put on the intent; the other twelve
                            // lists are sent under their response key names.
                            Intent i_forgotpassword = new Intent(context, Accuracy_Activity_Step1.class);
                            i_forgotpassword.putExtra("packageid", packageid);
                            i_forgotpassword.putExtra("packagename", packagename);
                            i_forgotpassword.putExtra("coursename", coursename);
                            i_forgotpassword.putExtra("expirydate", expirydate);
                            i_forgotpassword.putExtra("Nooftotalset", Nooftotalset);
                            i_forgotpassword.putExtra("Totalprice", Totalprice);
                            i_forgotpassword.putExtra("discountamount", discountamount);
                            i_forgotpassword.putExtra("salerate", salerate);
                            i_forgotpassword.putExtra("balance", balance);
                            i_forgotpassword.putExtra("ATTEMPTED", ATTEMPTED);
                            i_forgotpassword.putExtra("Purchageid", Purchageid);
                            i_forgotpassword.putExtra("packageinfo", packageinfo);
                            context.startActivity(i_forgotpassword);
                        }
                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage(context.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    //click button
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
        }, map);
        web_json.execute(Base_url_service.BaseUrl + Base_url_service.teststudentdashboard);
    }
    //helpdesk call api
    public void helpdesk_requestapi() {
        ArrayList<String> ComplainNo = new ArrayList<>();
        ArrayList<String> complain = new ArrayList<>();
        ArrayList<String> complaindate = new ArrayList<>();
        ArrayList<String> Status = new ArrayList<>();
        ArrayList<String> solution = new ArrayList<>();
        ComplainNo.clear();
        complain.clear();
        complaindate.clear();
        Status.clear();
        solution.clear();

        HashMap<String, String> map = new HashMap<>();
        // The key is accountid, taken from usereaccountid rather than UserId.
        map.put("accountid", userInfo.usereaccountid());
        Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String output) {
                parseaboutbsc(output);
            }
            private void parseaboutbsc(String output) {
                Log.e("resopnse_by er==", output);
                if (output != null) {
                    try {
                        JSONArray jarray = new JSONArray(output);
                        for (int i = 0; i < jarray.length(); i++) {
                            try {
                                JSONObject jsonObj = jarray.getJSONObject(i);
                                error = jsonObj.getString("error");
                                if (error.contains("true")) {
                                    msgs = jsonObj.getString("message");
                                    results = jsonObj.getString("result");
                                } else {
                                    msgs = jsonObj.getString("message");
                                    results = jsonObj.getString("result");
                                    // The five complaint lists stay parallel as long as each good
                                    // row carries all five keys.
                                    ComplainNo.add(jsonObj.getString("ComplainNo"));
                                    complain.add(jsonObj.getString("complain"));
                                    complaindate.add(jsonObj.getString("complaindate"));
                                    Status.add(jsonObj.getString("Status"));
                                    solution.add(jsonObj.getString("solution"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A failure row doesn't produce a dialog here: Help_Desk opens with
                        // complainresponse "0" and no lists, so Help_Desk has to check that flag
                        // before reading any list extra.
                        if (error != null && error.contains("true")) {
                            complainresponse = "0";
                            Intent i_forgotpassword = new Intent(context, Help_Desk.class);
                            i_forgotpassword.putExtra("complainresponse", complainresponse);
                            context.startActivity(i_forgotpassword);
                        } else {
                            Log.e("complain no", String.valueOf(ComplainNo));
                            Log.e("complaindate", String.valueOf(complaindate));
                            Log.e("complain", String.valueOf(complain));
                            // "1" signals that the five lists below are attached.
                            complainresponse = "1";
                            Intent i_forgotpassword = new Intent(context, Help_Desk.class);
                            i_forgotpassword.putExtra("complainresponse", complainresponse);
                            i_forgotpassword.putExtra("ComplainNo", ComplainNo);
                            i_forgotpassword.putExtra("complain", complain);
                            i_forgotpassword.putExtra("complaindate", complaindate);
                            i_forgotpassword.putExtra("Status", Status);
                            i_forgotpassword.putExtra("solution", solution);
                            context.startActivity(i_forgotpassword);
                        }
                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage(context.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    //click button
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
        }, map);
        web_json.execute(Base_url_service.BaseUrl + Base_url_service.complaindetail);
    }

    // Students corner api caling
    public void student_corner() {
        ArrayList<String> post_title = new ArrayList<>();
        ArrayList<String> post_name = new ArrayList<>();
        ArrayList<String> post_date = new ArrayList<>();
        // The map is empty; the request carries no user data.
        HashMap<String, String> map = new HashMap<>();
        Web_Json_Career webJsonCareer = new Web_Json_Career(context, new RequestCallbacks() {
            @Override
            public void success(String output) {
                parseStudentcorner(output);
            }
            private void parseStudentcorner(String output) {
                Log.e("resopnse_by er==", output);
                if (output != null) {
                    try {
                        // This service answers with an object holding status and data instead of a
                        // row array.
                        JSONObject jsonObj = new JSONObject(output);
                        String s = jsonObj.getString("status");
                        // getString returns the array's JSON text, which is parsed again as a
                        // JSONArray below.
                        String data = jsonObj.getString("data");
                        // If status does not contain "success", nothing happens: no dialog and no
                        // screen.
                        if (s.contains("success")) {
                            post_title.clear();
                            post_name.clear();
                            post_date.clear();
                            JSONArray jsonArray = new JSONArray(data);
                            // Here a post with a missing key throws JSONException out of the whole
                            // loop, so one bad post sends the flow to the generic dialog.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                post_title.add(jsonObject.getString("title"));
                                // The post "id" is stored in the list and extra named post_name.
                                post_name.add(jsonObject.getString("id"));
                                post_date.add(jsonObject.getString("date"));
                            }
                            Log.e("post_title", String.valueOf(post_title));
                            Log.e("post_name", String.valueOf(post_name));
                            Log.e("post_date", String.valueOf(post_date));
                            Intent i_forgotpassword = new Intent(context, Student_corner.class);
                            i_forgotpassword.putExtra("post_title", post_title);
                            i_forgotpassword.putExtra("post_name", post_name);
                            i_forgotpassword.putExtra("post_date", post_date);
                            context.startActivity(i_forgotpassword);
                        }
                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage(context.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    //click button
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
        },map);
        webJsonCareer.execute(Base_url_Career.BaseUrl_Carerr + Base_url_Career.get_recent_post);
    }


 //solution and analysis api caling
 public void sol_and_analysisy_content() {
  ArrayList<String> date = new ArrayList<>();
  ArrayList<String> packageid = new ArrayList<>();
  ArrayList<String> packagename = new ArrayList<>();
  ArrayList<String> setid = new ArrayList<>();
  ArrayList<String> setno = new ArrayList<>();
  ArrayList<String> coursename = new ArrayList<>();
  ArrayList<String> VIEWANALYSYS = new ArrayList<>();
  ArrayList<String> START = new ArrayList<>();
  ArrayList<String> Purchageid = new ArrayList<>();
  ArrayList<String> purchasedate = new ArrayList<>();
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
  // Creates its own UserInfo, so this method does not depend on a prior bind.
  userInfo = new UserInfo(context);
  HashMap<String, String> map = new HashMap<>();
  map.put("userid", userInfo.UserId());
  map.put("courseid", "0");
  // The purchase id is read from UserInfo, which parseResponseLogin writes through its
  // one-argument Purchageid call.
  map.put("Purchageid", userInfo.Purchageid());
  Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
   @Override
   public void success(String output) {
    parseaboutbsc(output);
   }

   private void parseaboutbsc(String output) {
    Log.e("resopnse_by er==", output);
    if (output != null) {
     try {
      JSONArray jarray = new JSONArray(output);
      for (int i = 0; i < jarray.length(); i++) {
       try {
        JSONObject jsonObj = jarray.getJSONObject(i);
        error = jsonObj.getString("error");
        if (error.contains("true")) {
         msgs = jsonObj.getString("message");
         results = jsonObj.getString("result");
        } else {
         msgs = jsonObj.getString("message");
         results = jsonObj.getString("result");
         date.add(jsonObj.getString("date"));
         packageid.add(jsonObj.getString("packageid"));
         packagename.add(jsonObj.getString("packagename"));
         setid.add(jsonObj.getString("setid"));
         setno.add(jsonObj.getString("setno"));
         START.add(jsonObj.getString("START"));
         VIEWANALYSYS.add(jsonObj.getString("VIEWANALYSYS"));
         coursename.add(jsonObj.getString("coursename"));
         purchasedate.add(jsonObj.getString("purchasedate"));
         Purchageid.add(jsonObj.getString("Purchageid"));
        }
       } catch (Exception e) {
        e.printStackTrace();
       }
      }

      // error is dereferenced directly here, so it must have been set by this response or an
      // earlier one.
      if (error.contains("true")) {
       new android.app.AlertDialog.Builder(context)
         .setTitle(msgs)
         .setMessage(results)
         .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          //click button
          @Override
          public void onClick(DialogInterface dialog, int which) {

          }
         })
         .setIcon(android.R.drawable.ic_dialog_alert)
         .show();
      } else {
       Intent i_forgotpassword = new Intent(context, Solactivitty.class);
       // "all" is a fixed selector passed under "key" alongside the ten lists.
       i_forgotpassword.putExtra("key", "all");
       i_forgotpassword.putExtra("date", date);
       i_forgotpassword.putExtra("packageid", packageid);
       i_forgotpassword.putExtra("packagename", packagename);
       i_forgotpassword.putExtra("setid", setid);
       i_forgotpassword.putExtra("setno", setno);
       i_forgotpassword.putExtra("VIEWANALYSYS", VIEWANALYSYS);
       i_forgotpassword.putExtra("coursename", coursename);
       i_forgotpassword.putExtra("purchasedate", purchasedate);
       i_forgotpassword.putExtra("Purchageid", Purchageid);
       i_forgotpassword.putExtra("START", START);
       context.startActivity(i_forgotpassword);
       // Finishing after startActivity removes the dashboard from the back stack, so Back from
       // Solactivitty does not return here.
       context.finish();
      }
     } catch (JSONException e) {
      // The exception text is logged, and the dialog uses the resource-id overload of setMessage.
      Log.e("exception", String.valueOf(e));
      new android.app.AlertDialog.Builder(context)
        .setTitle("exception")
        .setMessage(R.string.jexceptionmsg)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
         //click button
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
  }, map);
  web_json.execute(Base_url_service.BaseUrl + Base_url_service.solutionandanalasissedetail);
 }
    /**
     * Looks up the user's package before the solutions screen and hands the response to
     * parseResponseLogin.
     */
    public void package_id_contents() {
        userInfo = new UserInfo(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userInfo.UserId());
        Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseResponseLogin(response);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        }, map);
        web_json.execute(Base_url_service.BaseUrl + Base_url_service.bscpackage_detail);
    }
    /**
     * Parses the package response. The last good row supplies package_name, purchaseid and userid,
     * and these are stored in UserInfo and passed to SolutionandAnlysis.
     */
    private void parseResponseLogin(String response) {
        if (response != null) {
            try {
                JSONArray jarray = new JSONArray(response);
                for (int i = 0; i < jarray.length(); i++) {
                    // Logs the array length once per row, giving the same value each time.
                    Log.d("length", "length" + jarray.length());
                    try {
                        JSONObject jsonObj = jarray.getJSONObject(i);
                        error = jsonObj.getString("error");
                        if (error.contains("true")) {
                            msgs = jsonObj.getString("message");
                            results = jsonObj.getString("result");
                        } else {
                            msgs = jsonObj.getString("message");
                            results = jsonObj.getString("result");
                            // Each good row overwrites the three fields, so with several packages
                            // only the last one is passed on.
                            package_name = jsonObj.getString("packagename");
                            purchaseid = jsonObj.getString("Purchageid");
                            userid = jsonObj.getString("userid");
                            // set_package_name is also called per good row, so UserInfo keeps the
                            // last row's package name.
                            userInfo.set_package_name(package_name);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Unlike the other parsers, a null error also leads to the dialog, so an empty
                // array with no earlier request shows it with whatever msgs and results hold.
                if (error == null || error.contains("true")) {
                    android.app.AlertDialog alterDialogBuilder = new android.app.AlertDialog.Builder(context)
                            .setTitle(msgs)
                            .setMessage(results)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                //click button
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    // Gets the last good row's values; the same ids are written to UserInfo before
                    // the activity starts.
                    Intent intent = new Intent(context, SolutionandAnlysis.class);
                    intent.putExtra("packagename", package_name);
                    intent.putExtra("purchaseid", purchaseid);
                    intent.putExtra("userid", userid);
                    // These one-argument calls store userid and purchaseid, which
                    // sol_and_analysisy_content later reads through UserInfo.
                    userInfo.UserId(userid);
                    userInfo.Purchageid(purchaseid);
                    context.startActivity(intent);
                    // As with the solutions list, the dashboard is finished after the next screen
                    // starts.
                    context.finish();
                }

            } catch (JSONException e) {
                Log.e("exception", String.valueOf(e));
                // Shown only when the response is not a JSON array; row-level failures were
                // already caught inside the loop.
                android.app.AlertDialog alterDialogBuilder = new android.app.AlertDialog.Builder(context)
                        .setTitle("exception")
                        .setMessage(R.string.jexceptionmsg)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            //click button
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

}
