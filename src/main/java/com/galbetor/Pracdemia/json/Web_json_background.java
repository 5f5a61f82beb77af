/*
 * Sends the parameter map through Http_converter in the background. While the request runs, an
 * alert tells the user the re-process will take time, and its OK button does nothing but close it.
 * When the reply arrives, onPostExecute closes that alert if the activity is still alive and gives
 * the reply to the callback. If the reply is longer than one character, it then shows a success
 * dialog whose OK opens Dashboard and finishes the current activity. activityGone guards every
 * dialog step after the request.
 */
package com.galbetor.Pracdemia.json;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.galbetor.Pracdemia.Dashboard;
import com.galbetor.Pracdemia.http_converter.Http_converter;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;

import java.util.HashMap;

// this class will send the any request over server in background that user will not disturbed the user
public class Web_json_background extends AsyncTask<String, Void, String> {
    private final RequestCallbacks requestCallbacks;
    HashMap<String, String> postparamtr = new HashMap<>();
    String response = "";
    boolean flag;
    private ProgressDialog pDialog;
    private Activity activity;
    AlertDialog ad;
    AlertDialog.Builder alertdilog;

    // drcalre all the parameters
    public Web_json_background(Activity activity, RequestCallbacks requestCallbacks, HashMap<String, String> postparamtr) {
        this.activity = activity;
        this.requestCallbacks = requestCallbacks;
        this.postparamtr = postparamtr;

    }

    // this mehthod will do sending and to get all the function response
    @Override
    protected String doInBackground(String... sp) {

        response = new Http_converter().serverData(sp[0], postparamtr);
        return response;

    }

    // this function shows a message that the re-process is running
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        alertdilog = new AlertDialog.Builder(activity);
        alertdilog.setTitle("Message").setMessage("Re-process will take some time,when Reprocess will complete we,ll update you").
                setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).
                setIcon(android.R.drawable.ic_dialog_alert);
        // The shown dialog is kept so onPostExecute can close it.
        ad = alertdilog.show();

    }

    // this function dismisses the message, passes the response on and reports success
    @Override
    protected void onPostExecute(String sp) {
        super.onPostExecute(sp);

        // The alert belongs to the activity's window, so it is closed only while the activity is
        // not finishing or destroyed.
        if (!activityGone()) {
            ad.dismiss();
        }
        Log.e("resonse====", sp);
        // The callback always runs, even when the activity is gone, and it runs before the success
        // dialog.
        requestCallbacks.success(sp);
        // A reply of length zero or one, such as "" or "1", shows no success dialog, while "ok"
        // (length 2) does.
        if (sp.length() > 1 && !activityGone()) {
            android.support.v7.app.AlertDialog.Builder alertdilog = new android.support.v7.app.AlertDialog.Builder(activity);
            alertdilog.setTitle("Message").setMessage("Re-process update Sucessfully").
                    setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent myIntent = new Intent(activity, Dashboard.class);
                            // Dashboard is started first, then finish takes this activity off the
                            // back stack.
                            activity.startActivity(myIntent);
                            activity.finish();

                        }
                    }).
                    setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    private boolean activityGone() {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check just null
        // and isFinishing.
        return activity == null || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);

    }
}
