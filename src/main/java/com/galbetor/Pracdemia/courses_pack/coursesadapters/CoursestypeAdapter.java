/*
 * Backs the course-type list in CoursestypeActivity, where each row is a button labelled with its
 * model's title. Tapping one stores that row's menuid under corsecode in a shared map and hands
 * the map to Web_Json with the classroomcourse address. The reply is read as a JSON array. An
 * error flag containing "true" shows the server's message in a dialog, a missing flag shows a
 * generic one, and otherwise the result field is passed as url to Postdetails. The click handler
 * and the callback share state through the marksmodel, url, msgs, results and error fields.
 */
package com.galbetor.Pracdemia.courses_pack.coursesadapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import com.galbetor.Pracdemia.courses_pack.CoursestypeActivity;
import com.galbetor.Pracdemia.courses_pack.coursesmodels.CourseAcivityModel;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.success_corner.Student_corner_model;
import com.galbetor.Pracdemia.success_corner.post_detail_pack.Postdetails;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursestypeAdapter extends BaseAdapter {
    int global_position;
    LayoutInflater inflate;
    Activity mContext;
    ArrayList<String> tittle ;
    ArrayList<String> menuid ;

    ArrayList<CourseAcivityModel> itemlist = new ArrayList<>();
    CourseAcivityModel marksmodel;

    Student_corner_model student_corner_model;
    /**
     * One map serves every request; each click overwrites corsecode, the only key put in it, so no
     * earlier row's value is left behind.
     */
    HashMap<String,String> hashMap = new HashMap<>();
    UserInfo userInfo;
    String img;
    String msgs;
    String results;
    String error;
    String url;
    /**
     * The context must be a CoursestypeActivity, because onlinetest_requestapi casts it to that
     * type.
     */
    public CoursestypeAdapter(Activity context, ArrayList<CourseAcivityModel> courseadapterdata) {
        this.mContext=context;
        itemlist = courseadapterdata;
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(final int position, View view, ViewGroup parent) {

        marksmodel=itemlist.get(position);
        view =  inflate.inflate(R.layout.centernamebutton, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.centername=(TextView)view.findViewById(R.id.centername);
        view.setTag(holder);

        holder.centername.setText(marksmodel.getTittle());
        holder.centername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read by position, since getView leaves marksmodel at the last row drawn
                // rather than the tapped one.
                marksmodel=itemlist.get(position);
                userInfo = new UserInfo(mContext);
                // Stored before the request starts, because the map is what Web_Json is given.
                hashMap.put("corsecode",marksmodel.getMenuid());
                onlinetest_requestapi();
            }
        });
        return view;
    }

    public void onlinetest_requestapi() {
        // The cast throws ClassCastException if the adapter was built with any other Activity.
        Web_Json profiledata = new Web_Json((CoursestypeActivity)mContext, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }
            private void parseaboutbsc(String response) {
                Log.e("resopnse_by er==",response);
                if (response != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        error = null;
                        // Later elements overwrite msgs, results and url, so these end up from the
                        // last element that set them. An element missing a key throws into the
                        // per-element catch partway through, which leaves earlier values in place.
                        // Example: a single element with error "false", message "ok" and result
                        // "R" leaves url as R and opens Postdetails with it.
                        for (int p=0;p<jsonArray.length();p++) {
                            try {
                                JSONObject currentjarray = jsonArray.getJSONObject(p);
                                error = currentjarray.getString("error");
                                if(error.contains("true")){
                                    msgs=currentjarray.getString("message");
                                    results=currentjarray.getString("result");
                                }else{
                                    msgs =currentjarray.getString("message");
                                    results=currentjarray.getString("result");
                                    url=currentjarray.getString("result");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // error is null here for an empty array or when every element lacked the
                        // key. Rethrowing sends both cases to the generic dialog instead of a
                        // NullPointerException on the check below.
                        if (error == null) {
                            throw new JSONException("no error flag in response");
                        }
                        if (error.contains("true")) {
                            AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                        else{
                            Intent intent = new Intent(mContext, Postdetails.class);
                            // This url is the field filled by the callback, not the local url in
                            // onlinetest_requestapi, which is only the request address.
                            intent.putExtra("url",url);
                            mContext.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        // Reached when the reply is not a JSON array or carries no error flag.
                        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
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
        },hashMap);
        String url= Base_url_service.BaseUrl + Base_url_service.classroomcourse;
        profiledata.execute(url);
    }
    class ViewHolder
    {
        TextView centername;
    }

}
