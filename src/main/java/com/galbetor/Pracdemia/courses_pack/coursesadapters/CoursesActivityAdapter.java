/*
 * Backs the course list in CoursesActivity. Each row is a button labelled with its model's title.
 * Tapping it passes schoolid and the row's menuid to Web_Json with the class_room_courses address.
 * The response is read as a JSON array: an error flag containing "true" shows the server's message
 * in a dialog, and otherwise each element's Title and menuid go into parallel lists passed with
 * the tapped title to CoursestypeActivity. The marksmodel, msgs, results and error fields are
 * shared between getView, the click handler and the response callback.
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursesActivityAdapter extends BaseAdapter {
    int global_position;
    LayoutInflater inflate;
    Activity mContext;
    ArrayList<CourseAcivityModel> itemlist = new ArrayList<>();
    /**
     * Holds the row the next request is about; getView overwrites it for every row drawn, so the
     * click handler must reset it from the clicked position before newcourses2_requestapi reads
     * it.
     */
    CourseAcivityModel marksmodel;
    String img;
    String msgs;
    String results;
    String error;
    /**
     * Keeps a reference to the caller's list, so the rows follow that list; the context is an
     * Activity because dialogs and the next screen are started from it.
     */
    public CoursesActivityAdapter(Activity context, ArrayList<CourseAcivityModel> courseadapterdata)
    {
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
        holder.centername.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Re-read by position, because by click time marksmodel holds whichever row was
                // drawn last, not the tapped one.
                marksmodel=itemlist.get(position);
                newcourses2_requestapi();
            }
        });
        return view;
    }

    public void newcourses2_requestapi() {
        final ArrayList<String> tittle=new ArrayList<String>();
        final ArrayList<String> menuid=new ArrayList<String>();
        tittle.clear();
        menuid.clear();
        // Captured now because the callback runs later, when marksmodel may point at another row.
        final String currenttittlename=marksmodel.getTittle();
        HashMap<String,String> hashMap = new HashMap<>();
        // The request carries a fixed schoolid of 1 and the tapped course's menuid.
        hashMap.put("schoolid","1");
        hashMap.put("menuid",marksmodel.getMenuid());
        Web_Json profiledata = new Web_Json(mContext, new RequestCallbacks() {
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
                        // Each element's flag, message and result overwrite the previous ones, so
                        // after the loop they come from the last element read. Title is read
                        // before either add, and menuid's getString throws before its add. So an
                        // element missing either key adds to neither list, and the two lists stay
                        // the same length.
                        for (int p=0;p<jsonArray.length();p++) {
                            try {
                                JSONObject currentjarray = jsonArray.getJSONObject(p);
                                // A missing key throws here into the per-element catch, leaving
                                // error at the previous element's value.
                                error = currentjarray.getString("error");
                                if(error.contains("true")){
                                    msgs=currentjarray.getString("message");
                                    results=currentjarray.getString("result");
                                }else{

                                    msgs =currentjarray.getString("message");
                                    results=currentjarray.getString("result");
                                    String currenttittle=currentjarray.getString("Title");
                                    menuid.add(currentjarray.getString("menuid"));
                                    tittle.add(currenttittle);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // error stays null for an empty array, or when no element had an error
                        // key, and that case falls to the else branch and opens
                        // CoursestypeActivity with empty lists. Example: two elements, each with
                        // error "false", a message and a result, with Titles A and B and menuids 7
                        // and 9, give tittle [A, B] and menuid [7, 9].
                        if (error != null && error.contains("true")) {
                            AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }else{
                            Log.e("tittle name=",String.valueOf(tittle));
                            Log.e("menuid ="+"",String.valueOf(menuid));
                            Intent intent = new Intent(mContext, CoursestypeActivity.class);
                            // These keys, tittle, menuid and currenttittlename, are the ones
                            // CoursestypeActivity reads.
                            intent.putExtra("tittle",tittle);
                            intent.putExtra("menuid",menuid);
                            intent.putExtra("currenttittlename",currenttittlename);
                            mContext.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        // Reached when the response is not a JSON array; a generic message from
                        // resources replaces the server's text.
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
        String url= Base_url_service.BaseUrl + Base_url_service.class_room_courses;
        profiledata.execute(url);
    }

    class ViewHolder
    {
        TextView centername;
    }

}
