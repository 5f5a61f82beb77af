/*
 * Shows each purchased test package as a list row and turns row taps into server requests or
 * screen launches. getView inflates a row, fills it from the model at that position and attaches
 * three click handlers. Two of them write the user id and purchase id into the shared hashMap and
 * into UserInfo, then call a request method that hands hashMap and a callback to Web_Json. Each
 * callback parses a JSON array, and the error flag of the last element read decides whether an
 * alert or a follow-up screen is shown. The request methods cast mContext to an activity type, so
 * the adapter must be built with the hosting activity.
 */
package com.galbetor.Pracdemia.accuracy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.onlinetest_package.Onlinepackagemodel;
import com.galbetor.Pracdemia.onlinetest_package.Onlinetest_Activity_Step1;
import com.galbetor.Pracdemia.onlinetest_package.TestDiscription;
import com.galbetor.Pracdemia.onlinetest_package.setwiswe_dicription.SetWisePacakgeDicription;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccuracyPackageAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, build dialogs and start activities; the request methods also cast it
     * to an activity class, so an application context would fail there.
     */
    private Context mContext;
    /**
     * Backing list, kept by reference rather than copied, so rows read whatever the caller's list
     * holds at each position.
     */
    ArrayList<Onlinepackagemodel> itemlist;
    ViewHolder viewHolder;
    /**
     * onlinepackagemodel holds the model of whichever row was bound or clicked last, so each
     * handler reloads it from itemlist by its own position before reading it.
     */
    Onlinepackagemodel onlinepackagemodel,onlinepackagemodel_button;
    /**
     * Created in a click handler and read again inside onlinetest_requestapi's callback, so that
     * request relies on a click having set it first.
     */
    UserInfo userInfo;
    String response="";
    /**
     * Request parameters shared by every row and every request; entries are overwritten by key and
     * never removed, so a key set by one click, such as coursename, is still sent with later
     * requests.
     */
    HashMap<String,String> hashMap=new HashMap<>();
    /**
     * Parse state written by the response callbacks: error holds the flag of the last element that
     * had one, and msgs and results hold the text from the last element that supplied it.
     */
    String error,msgs,results;
    String img;

    public AccuracyPackageAdapter(Context mContext, ArrayList<Onlinepackagemodel> itemlist) {
        this.mContext = mContext;
        this.itemlist = itemlist;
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
        // The position doubles as the id, so an id follows the slot in itemlist rather than the
        // package.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View layout = null;
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the recycled view is ignored, so the holder and
        // the listeners below always belong to this fresh layout.
        layout = mLayoutInflater.inflate(R.layout.accuracy_start_online_test_dashboadrd, null, false);

        // Writes the shared field; the listeners below do not rely on this value, since another
        // row may be bound before they fire.
        onlinepackagemodel = itemlist.get(position);
        viewHolder = new ViewHolder();

        viewHolder.close_info=(Button)layout.findViewById(R.id.close_info);
        viewHolder.description_view=(RelativeLayout) layout.findViewById(R.id.description_view);

        viewHolder.layout_design=(RelativeLayout)layout.findViewById(R.id.layout_design);
        viewHolder.heading=(TextView)layout.findViewById(R.id.heading);
        viewHolder.buytest_aviailablety_short=(TextView)layout.findViewById(R.id.buytest_aviailablety_short);
        viewHolder.price_with_out_consession_short=(TextView)layout.findViewById(R.id.price_with_out_consession_short);
        viewHolder.price_withconsession_short=(TextView)layout.findViewById(R.id.price_withconsession_short);
        viewHolder.available_short=(TextView)layout.findViewById(R.id.available_short);
        viewHolder.attempt_short=(TextView)layout.findViewById(R.id.attempt_short);
        viewHolder.buttonclick_short=(Button)layout.findViewById(R.id.buttonclick_short);
        viewHolder.maximizebutton=(Button)layout.findViewById(R.id.maximizebutton);
        viewHolder.click_sol_analysis=(TextView)layout.findViewById(R.id.click_sol_analysis);

        layout.setTag(viewHolder);

        // Even positions (0, 2, 4) get the light green background. Odd rows keep the layout's own
        // background, and because each row is freshly inflated they never carry a colour over from
        // an earlier row.
        if (position%2==0){

            viewHolder.layout_design.setBackgroundResource(R.color.lite_green);

        }

        viewHolder.heading.setText(onlinepackagemodel.getPackagename());
        // Only the expiry text gets a label prefix; the other fields show the model's strings as
        // they are.
        viewHolder.buytest_aviailablety_short.setText("Available till :"+onlinepackagemodel.getExpirydate());
        viewHolder.price_with_out_consession_short.setText(onlinepackagemodel.getTotalprice());
        viewHolder.price_withconsession_short.setText(onlinepackagemodel.getDiscountamount());
        viewHolder.available_short.setText(onlinepackagemodel.getBalance());
        viewHolder.attempt_short.setText(onlinepackagemodel.getATTEMPTED());


        // Start button: stores this row's purchase id in the request map and in UserInfo, then
        // asks the server for the package's sets.
        viewHolder.buttonclick_short.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reload by the captured position, since the shared field may now hold another
                // row's model.
                onlinepackagemodel = itemlist.get(position);
                Log.e("packageid",onlinepackagemodel.getPurchageid());
                Log.e("postionn",String.valueOf(position));
                userInfo=new UserInfo(mContext);
                hashMap.put("userid",userInfo.UserId());
                hashMap.put("Purchageid",onlinepackagemodel.getPurchageid());
                // coursename is fixed to "0" for this request and stays in the shared map
                // afterwards.
                hashMap.put("coursename","0");
                // The same purchase id is saved through two UserInfo setters.
                userInfo.Purchageid(onlinepackagemodel.getPurchageid());
                userInfo.test_packageid(onlinepackagemodel.getPurchageid());



                onlinetest_requestapi();
            }
        });

        // Solution and analysis link: same preparation as the start button except that coursename
        // is not set here, so it is sent only if an earlier start click left it in the map.
        viewHolder.click_sol_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext,"click sol & analysis ",Toast.LENGTH_SHORT).show();
                onlinepackagemodel = itemlist.get(position);
                Log.e("packageid",onlinepackagemodel.getPurchageid());
                Log.e("postionn",String.valueOf(position));
                userInfo=new UserInfo(mContext);
                hashMap.put("userid",userInfo.UserId());
                hashMap.put("Purchageid",onlinepackagemodel.getPurchageid());

                userInfo.Purchageid(onlinepackagemodel.getPurchageid());
                userInfo.test_packageid(onlinepackagemodel.getPurchageid());



                setwisesolution_requestapi();
            }
        });

        // Opens the description screen from the row's own data with no request; the purchase id is
        // sent under both the package key and the purchase key.
        viewHolder.maximizebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlinepackagemodel = itemlist.get(position);

                Intent intent=new Intent(mContext,TestDiscription.class);
                // Extras are looked up by exact key, so these spellings have to stay as the
                // receiving screen expects them.
                intent.putExtra("type","Start test");
                intent.putExtra("testheading",onlinepackagemodel.getPackagename());
                intent.putExtra("buytest_aviailablety",onlinepackagemodel.getExpirydate());
                intent.putExtra("price_with_out_consession",onlinepackagemodel.getTotalprice());
                intent.putExtra("price_withconsession",onlinepackagemodel.getDiscountamount());
                intent.putExtra("testdescription",onlinepackagemodel.getPackageinfo());
                intent.putExtra("pacakge_id",onlinepackagemodel.getPurchageid());
                intent.putExtra("purcahse_id",onlinepackagemodel.getPurchageid());
                intent.putExtra("available",onlinepackagemodel.getBalance());
                intent.putExtra("attempt",onlinepackagemodel.getATTEMPTED());
                mContext.startActivity(intent);
            }
        });

        return layout;
    }



    /**
     * Requests the set details for the purchase id in hashMap. On success the callback collects
     * fields from each non-error element into parallel lists and opens the set-wise test screen;
     * otherwise it shows an alert.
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
        ArrayList<String> timertype = new ArrayList<>();
        ArrayList<String> Purchageid = new ArrayList<>();
        ArrayList<String> subjectname = new ArrayList<>();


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



        // The lists declared above are filled only when this callback runs with the response body.
        RequestCallbacks callback = new RequestCallbacks() {
            @Override
            public void success(String successCallback) {

                parseaboutbsc(successCallback);

            }

            private void parseaboutbsc(String response) {


                Log.e("resopnse_by er==", response);
                if (response != null) {

                    try {


                        // A body that is not a JSON array, or one where no element carries the
                        // error flag, reaches the outer JSONException handler. Errors inside
                        // single elements are caught and logged in the loop.
                        error = null;
                        JSONArray jsonArray = new JSONArray(response);
                        int length = jsonArray.length();
                        // Each element is read on its own, so a missing field only stops that
                        // element's reading and the loop goes on.
                        for (int i = 0; i < length; i++) {

                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);


                                // Overwritten for every element that has the field, so after the
                                // loop it holds the last such flag. For example, flags "false",
                                // "false", "true" end as "true", and the whole response is treated
                                // as an error even though two elements succeeded.
                                error = jsonObject.getString("error");

                                // contains is used rather than equals, so any flag text that
                                // includes "true" counts as an error.
                                if (error.contains("true")) {


                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");

                                } else {


                                    msgs = jsonObject.getString("message");
                                    results = jsonObject.getString("result");

                                    // A successful element adds one entry to each list in this
                                    // order, each field read as a string.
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



                                   // Saves this element's set id through the userInfo field, so
                                   // with several elements only the last one remains, and the
                                   // field must already have been created by a click.
                                   userInfo.setid(jsonObject.getString("setid"));



                                }


                            } catch (Exception e) {

                                // A failing element is logged and skipped, leaving the lists with
                                // whatever it had added before the failure.
                                e.printStackTrace();

                            }

                        }

                        // Also covers an empty array: with no element read, error stays null and
                        // the generic parse alert is shown.
                        if (error == null) {
                            throw new JSONException("no error flag in response");
                        }
                        // Only the final flag decides between the alert and the launch; earlier
                        // elements' flags have no effect here.
                        if (error.contains("true")) {


                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                            // The server's message becomes the title and its result the body, both
                            // from the last element that supplied them.
                            alertDialog.setTitle(msgs);
                            alertDialog.setMessage(results);
                            alertDialog.setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        // The button only closes the dialog; no follow-up action
                                        // is taken.
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });


                            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                            alertDialog.show();
                        } else {

                            // Each list is sent as a separate extra, and entry i of each list
                            // comes from the same response element. The extra keys have to match
                            // the names the receiving activity reads.
                            Intent intent=new Intent(mContext, Accuracy_Setwise_test_activity.class);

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

                            mContext.startActivity(intent);


                        }


                    } catch (JSONException e) {
                        // Shown when the whole response cannot be parsed as an array or no element
                        // carries the error flag. The title is left empty and the text comes from
                        // the string resource.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                        alertDialog.setTitle("");
                        alertDialog.setMessage(mContext.getResources().getString(R.string.jexceptionmsg));
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });


                        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                        alertDialog.show();
                        e.printStackTrace();
                    }
                }
            }
        };


        // The cast needs mContext to be an Accuracy_Activity_Step1, or it throws
        // ClassCastException; hashMap is passed as the request parameters in whatever state the
        // clicks left it.
        Web_Json as = new Web_Json((Accuracy_Activity_Step1) mContext, callback, hashMap);
        as.execute(Base_url_service.BaseUrl + Base_url_service.accuracy_studentsetdetail);


    }



    /**
     * Requests the course list for the purchase in hashMap and, when the last flag read is not
     * "true", opens SetWisePacakgeDicription in "Test" mode with parallel course name and course
     * id lists.
     */
    public void setwiseonlinetest_requestapi() {

        ArrayList<String> courseid=new ArrayList<>();
        ArrayList<String> coursename=new ArrayList<>();


        coursename.clear();
        courseid.clear();


        RequestCallbacks callbacks=new RequestCallbacks() {
            @Override
            public void success(String successCallback) {
                parseaboutbsc(successCallback);
            }

            private void parseaboutbsc(String response) {
                Log.e("resopnse_by er==",response);
                if (response != null) {

                    try{


                        // Reset so that a flag left in the shared field by an earlier response
                        // cannot decide this one.
                        error = null;
                        JSONArray jsonArray = new JSONArray(response);
                        int length = jsonArray.length();
                        for(int i=0;i<length;i++){

                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error=jsonObject.getString("error");

                                if (error.contains("true")){


                                    msgs=jsonObject.getString("message");
                                    results=jsonObject.getString("result");

                                }else {



                                    msgs=jsonObject.getString("message");
                                    results=jsonObject.getString("result");

                                    // Name and id are added as a pair, so entry i of each list
                                    // describes the same course when both reads succeed.
                                    coursename.add(jsonObject.getString("coursename"));
                                    courseid.add(jsonObject.getString("courseid"));


                                }



                            }catch (Exception e){

                                e.printStackTrace();

                            }

                        }

                        // No element had an error field (or the array was empty), so the generic
                        // parse alert below is shown.
                        if (error == null) {
                            throw new JSONException("no error flag in response");
                        }
                        if (error.contains("true")){


                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                            alertDialog.setTitle(msgs);
                            alertDialog.setMessage(results);
                            alertDialog.setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });


                            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                            alertDialog.show();
                        }else {
                            Intent intent = new Intent(mContext, SetWisePacakgeDicription.class);
                            // The "key" value is the only extra that differs from the launch in
                            // setwisesolution_requestapi, which sends "Sol".
                            intent.putExtra("key", "Test");
                            intent.putExtra("coursename",coursename);
                            intent.putExtra("courseid",courseid);
                            mContext.startActivity(intent);
                        }



                    } catch (JSONException e) {
                        // Same generic alert as in onlinetest_requestapi: empty title, text from
                        // the string resource.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                        alertDialog.setTitle("");
                        alertDialog.setMessage(mContext.getResources().getString(R.string.jexceptionmsg));
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });


                        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                        alertDialog.show();
                        e.printStackTrace();
                    }
                }

            }
        };


        // This request needs mContext to be an Onlinetest_Activity_Step1, or the cast throws
        // ClassCastException.
        Web_Json as = new Web_Json((Onlinetest_Activity_Step1) mContext, callbacks, hashMap);
        as.execute(Base_url_service.BaseUrl + Base_url_service.studentcoursedetailv);


    }



    /**
     * Called from the solution link. It parses like setwiseonlinetest_requestapi but posts to the
     * result-course endpoint, casts the context to Accuracy_Activity_Step1 and opens the
     * description screen with key "Sol".
     */
    public void setwisesolution_requestapi() {
        ArrayList<String> courseid=new ArrayList<>();
        ArrayList<String> coursename=new ArrayList<>();


        coursename.clear();
        courseid.clear();


        RequestCallbacks callbacks=new RequestCallbacks() {
            @Override
            public void success(String successCallback) {
                parseaboutbsc(successCallback);
            }

            private void parseaboutbsc(String response) {
                Log.e("resopnse_by er==",response);
                if (response != null) {

                    try{


                        // Same reset and last-flag rule as the other callbacks: flags "true" then
                        // "false" lead to the launch, since only the final flag counts.
                        error = null;
                        JSONArray jsonArray = new JSONArray(response);
                        int length = jsonArray.length();
                        for(int i=0;i<length;i++){

                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error=jsonObject.getString("error");

                                if (error.contains("true")){


                                    msgs=jsonObject.getString("message");
                                    results=jsonObject.getString("result");

                                }else {




                                    msgs=jsonObject.getString("message");
                                    results=jsonObject.getString("result");

                                    coursename.add(jsonObject.getString("coursename"));
                                    courseid.add(jsonObject.getString("courseid"));


                                }



                            }catch (Exception e){

                                e.printStackTrace();

                            }

                        }

                        if (error == null) {
                            throw new JSONException("no error flag in response");
                        }
                        if (error.contains("true")){


                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                            alertDialog.setTitle(msgs);
                            alertDialog.setMessage(results);
                            alertDialog.setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });


                            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                            alertDialog.show();
                        }else {
                            Log.e("key1=","Sol");
                            // Course names and ids go out as two lists in matching order, under
                            // the same keys as the "Test" launch.
                            Intent intent = new Intent(mContext, SetWisePacakgeDicription.class);
                            intent.putExtra("key", "Sol");
                            intent.putExtra("coursename",coursename);
                            intent.putExtra("courseid",courseid);
                            mContext.startActivity(intent);
                        }



                    } catch (JSONException e) {
                        // Reached when the body is not a JSON array or no element carried an error
                        // flag.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                        alertDialog.setTitle("");
                        alertDialog.setMessage(mContext.getResources().getString(R.string.jexceptionmsg));
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });


                        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                        alertDialog.show();
                        e.printStackTrace();
                    }
                }

            }
        };


        // The cast needs mContext to be an Accuracy_Activity_Step1, or it throws
        // ClassCastException.
        Web_Json as = new Web_Json((Accuracy_Activity_Step1) mContext, callbacks, hashMap);
        as.execute(Base_url_service.BaseUrl + Base_url_service.studentresultcourse);

    }

    /**
     * Holds the views found by id in one inflated row, stored as that row's tag.
     */
    class ViewHolder {

        TextView packageid;
        RelativeLayout layout_design;
        TextView price_with_out_consession_short,price_withconsession_short;
        TextView attempt_short,buytest_aviailablety_short,heading;
        TextView available_short;
        Button buttonclick_short;
        TextView click_sol_analysis;
        RelativeLayout description_view;
        Button maximizebutton;
        Button close_info;
    }

}
