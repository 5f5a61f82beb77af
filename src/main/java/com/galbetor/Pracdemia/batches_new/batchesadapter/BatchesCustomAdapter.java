/*
 * Lists batch-center names as tappable rows and fetches a center's batches when its name is
 * tapped. The tap stores the row in the shared marksmodel and global_position fields.
 * newbatches_infoapi then makes fresh column lists and sends that row's id as "centercode" through
 * Web_Json. Its success callback hands the reply to parseaboutbsc, which fills the lists from a
 * JSON array and either shows the server's error in a dialog or opens Batchesdetails. The eight
 * lists are parallel: index i in each holds the fields of the same course row.
 */
package com.galbetor.Pracdemia.batches_new.batchesadapter;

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
import com.galbetor.Pracdemia.batches_new.Batchesdetails;
import com.galbetor.Pracdemia.batches_new.batchmodels.BatchesnameidContainer;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchesCustomAdapter extends BaseAdapter {
    /**
     * Parallel column lists, rebuilt on each tap and filled by parseaboutbsc, then sent as Intent
     * extras under the same names.
     */
    ArrayList<String> CourseName;
    ArrayList<String> CourseCode;
    ArrayList<String> BatchCode;
    ArrayList<String> BatchStartingdate;
    ArrayList<String> CourseDuration;
    ArrayList<String> BatchTiming;
    ArrayList<String> CourseFee;
    ArrayList<String> ContactNo;
    /**
     * error, msgs and results hold the flag, title and message of the last JSON element read; img
     * is not used in this class.
     */
    String img, results, msgs, error;
    Activity mContext;
    ArrayList<BatchesnameidContainer> itemlist = new ArrayList<>();
    LayoutInflater inflate;
    /**
     * Row in use; getView overwrites it for every row drawn, so the click handler re-reads it
     * before the request is built.
     */
    BatchesnameidContainer marksmodel;
    /**
     * Index of the last tapped row, used after the reply to pick the name and id put into the
     * extras.
     */
    int global_position;

    public BatchesCustomAdapter(Activity mContext, ArrayList<BatchesnameidContainer> itemlist) {
        this.mContext = mContext;
        this.itemlist = itemlist;
        inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // position must be within 0 to getCount()-1, or get throws.
        marksmodel = itemlist.get(position);
        convertView = inflate.inflate(R.layout.centernamebutton, parent, false);
        final ViewHolder viewholder = new ViewHolder();
        viewholder.centername = (TextView) convertView.findViewById(R.id.centername);
        convertView.setTag(viewholder);

        viewholder.centername.setText(marksmodel.getBatchesname());
        // Only the name text view reacts to taps, not the rest of the row.
        viewholder.centername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read the tapped row so the request uses its id, and keep its position for the
                // extras: rows drawn before the answer comes overwrite marksmodel.
                marksmodel = itemlist.get(position);
                global_position = position;
                newbatches_infoapi();

            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView centername;
    }

    /**
     * Must run after marksmodel is set to the tapped row, since its id becomes the request's only
     * parameter. New list objects are made on each call, so one tap's rows are never appended to
     * another's.
     */
    public void newbatches_infoapi() {
        CourseName = new ArrayList<String>();
        CourseCode = new ArrayList<String>();
        BatchCode = new ArrayList<String>();
        BatchStartingdate = new ArrayList<String>();
        CourseDuration = new ArrayList<String>();
        BatchTiming = new ArrayList<String>();
        CourseFee = new ArrayList<String>();
        ContactNo = new ArrayList<String>();
        CourseName.clear();
        CourseCode.clear();
        BatchCode.clear();
        BatchStartingdate.clear();
        CourseDuration.clear();
        BatchTiming.clear();
        CourseFee.clear();
        ContactNo.clear();

        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // A null id is put into the map as is; the map holds centercode as its only key.
        stringStringHashMap.put("centercode", marksmodel.getBatchesid());
        // Only the success path is given a handler here; all parsing and UI work on the reply
        // happens in parseaboutbsc.
        new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String responsecallback) {
                parseaboutbsc(responsecallback);
            }
        }, stringStringHashMap

        ).execute(Base_url_service.BaseUrl + Base_url_service.newbatches_detailes);
    }

    /**
     * Fills the column lists from a reply expected to be a JSON array of objects, each with an
     * error flag, message and result, plus eight course fields when the flag is not "true".
     */
    private void parseaboutbsc(String responsecallback) {
        Log.e("resopnse_by er==", responsecallback);
        // Cleared first so an earlier reply's values cannot decide this one.
        error = null;
        msgs = null;
        results = null;

        // A null reply ends here with no dialog and no navigation.
        if (responsecallback != null) {
            try {
                final JSONArray jsonobj = new JSONArray(responsecallback);

                // Each element is parsed on its own; one that throws is skipped by the inner catch
                // and the loop goes on.
                for (int i = 0; i < jsonobj.length(); i++) {
                    try {
                        JSONObject jsobj = jsonobj.getJSONObject(i);
                        // If "error" is missing, getString throws before msgs or results change,
                        // so that element leaves no trace.
                        error = jsobj.getString("error");
                        // The check is a case-sensitive substring test: "true" takes the error
                        // branch, while "TRUE" or "false" go on to read a course row.
                        if (error.contains("true")) {
                            msgs = jsobj.getString("message");
                            results = jsobj.getString("result");
                        } else {
                            msgs = jsobj.getString("message");
                            results = jsobj.getString("result");

                            // All eight keys are read before any list is added to, so a missing
                            // key throws first and the lists stay the same length. For example,
                            // three elements where the second lacks BatchTiming give two entries
                            // in every list.
                            String courseName = jsobj.getString("CourseName");
                            String courseCode = jsobj.getString("CourseCode");
                            String batchCode = jsobj.getString("BatchCode");
                            String batchStartingdate = jsobj.getString("BatchStartingdate");
                            String courseDuration = jsobj.getString("CourseDuration");
                            String courseFee = jsobj.getString("CourseFee");
                            String batchTiming = jsobj.getString("BatchTiming");
                            String contactNo = jsobj.getString("ContactNo");
                            CourseName.add(courseName);
                            CourseCode.add(courseCode);
                            BatchCode.add(batchCode);
                            BatchStartingdate.add(batchStartingdate);
                            CourseDuration.add(courseDuration);
                            CourseFee.add(courseFee);
                            BatchTiming.add(batchTiming);
                            ContactNo.add(contactNo);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The error flag, title and message come from the last element read, and they
                // decide the outcome. A reply that is not an error but gave no whole course row
                // counts as unreadable, as Batchesdetails shows the first row's contact number.
                if (error == null || (!error.contains("true") && ContactNo.isEmpty())) {
                    throw new JSONException("incomplete response");
                }
                if (error.contains("true")) {
                    // The server's message becomes the title and its result the body; OK only
                    // closes the dialog.
                    new AlertDialog.Builder(mContext)
                            .setTitle(msgs)
                            .setMessage(results)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    //do nothing
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    marksmodel = itemlist.get(global_position);
                    Log.e("on click", marksmodel.getBatchesname());
                    // The extras carry the tapped center's name and id plus the eight parallel
                    // lists; the keys must match what the receiving activity reads.
                    Intent i = new Intent(mContext, Batchesdetails.class);
                    i.putExtra("batchname", marksmodel.getBatchesname());
                    i.putExtra("batchnameid", marksmodel.getBatchesid());
                    // An ArrayList<String> matches the Serializable overload of putExtra.
                    i.putExtra("CourseName", CourseName);
                    i.putExtra("CourseCode", CourseCode);
                    i.putExtra("BatchCode", BatchCode);
                    i.putExtra("BatchStartingdate", BatchStartingdate);
                    i.putExtra("CourseDuration", CourseDuration);
                    i.putExtra("CourseFee", CourseFee);
                    i.putExtra("BatchTiming", BatchTiming);
                    i.putExtra("ContactNo", ContactNo);
                    // The activity is started from the adapter's activity context.
                    mContext.startActivity(i);
                }
            } catch (JSONException e1) {
                // Reached when the response as a whole is not a JSON array, or no element's error
                // field or no whole course row could be read. The user then sees the
                // generic parse-error text.
                new AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                //do nothing
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e1.printStackTrace();
            }
        }
    }

}
