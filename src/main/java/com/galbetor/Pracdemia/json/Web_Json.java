package com.galbetor.Pracdemia.json;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;

import com.galbetor.Pracdemia.http_converter.Http_converter;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;

import java.util.HashMap;

// this class is used when send request over server
public class Web_Json extends AsyncTask<String, Void, String> {
    // activity is the refrence to the activity from which this request is going
    private final Activity activity;
    // it is a interface through which we will take the reposne
    private final RequestCallbacks requestCallbacks;
    // to send more than on data over server
    HashMap<String, String> postparamtr = new HashMap<>();
    // to show a progress dilog
    private TransparentProgressDialog pDialog;
    // it is the response
    String response = "";

    // we are takig a constructor to get the all refrence at time of initialziation
    public Web_Json(Activity activity, RequestCallbacks requestCallbacks, HashMap<String, String> postparamtr) {
        // The activity is the context for the progress dialog created in onPreExecute, so it has
        // to be set before execute is called.
        this.activity = activity;
        this.requestCallbacks = requestCallbacks;
        // The caller's map replaces the empty default as is, so later changes to it by the caller
        // are seen when the request runs.
        this.postparamtr = postparamtr;
    }

    // this method will run on back ground thread and in this result is taken and send to other
    // thread
    @Override
    protected String doInBackground(String... sp) {
        // response of url is here
        response = new Http_converter().serverData(sp[0], postparamtr);
        // send the response
        return response;
    }

    // before executing the back ground response
    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground starts, so the dialog is already up while
        // the request is in flight.
        super.onPreExecute();
        // we just show the prgress here so that user understand that we are excuting a request
        pDialog = new TransparentProgressDialog(activity);
        pDialog.setTitle("Loading");
        // Not cancelable, so back press cannot close it; it goes away only in onPostExecute.
        pDialog.setCancelable(false);
        pDialog.show();

    }

    // after receiveing the response dismiss the dilog and take the response in the callback
    @Override
    protected void onPostExecute(String sp) {
        // Runs on the UI thread once doInBackground returns, so the callback may touch views; it
        // receives the raw response string.
        super.onPostExecute(sp);
        // check the refrence of activity is not null so that we can perform next action
        if (activity != null) {
            // dilog is showing till the parallel work in the background thread
            pDialog.dismiss();
        }
        // there is a log when response is received
        Log.e("resonse====", sp);
        // the parsed html result is not used
        Html.fromHtml(sp);
        // perform the interfce method for result
        requestCallbacks.success(sp);
    }

    // it will work during when we want to continously show the changing progress on the screen
    // of very large file
    @Override
    protected void onProgressUpdate(Void... values) {
        // No progress is ever published, so this only forwards to the base class.
        super.onProgressUpdate(values);
    }
}
