/*
 * Fetches data for a URL off the main thread: onPreExecute shows a loading dialog, doInBackground
 * passes only the URL to Http_converter_Career_Get, and onPostExecute closes the dialog and gives
 * the reply text to the callback.
 */
package com.galbetor.Pracdemia.json;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;

import com.galbetor.Pracdemia.http_converter.Http_converter_Career_Get;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;

import java.io.BufferedReader;
import java.util.HashMap;

// this class is used when we want to get any data from the server send by service
public class Web_Json_Resent_Get extends AsyncTask<String, Void, String> {
    private final Activity activity;
    private final RequestCallbacks requestCallbacks;
    HashMap<String, String> postparamtr = new HashMap<>();
    String response = "";
    String result = "";
    String Content;
    String content_ex;
    BufferedReader reader;
    private TransparentProgressDialog pDialog;

    /**
     * The map is stored here, but the GET call in doInBackground takes only the URL.
     */
    public Web_Json_Resent_Get(Activity activity, RequestCallbacks requestCallbacks, HashMap<String, String> postparamtr) {
        this.activity = activity;
        this.requestCallbacks = requestCallbacks;
        this.postparamtr = postparamtr;

    }

    @Override
    protected String doInBackground(String... sp) {
        // Only the first argument is used, so execute needs at least one URL string.
        response = new Http_converter_Career_Get().serverData(sp[0]);
        return response;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown before doInBackground starts, so it covers the whole request.
        pDialog = new TransparentProgressDialog(activity);
        pDialog.setTitle("Loading");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onPostExecute(String sp) {
        super.onPostExecute(sp);

        // The dialog is dismissed only when the activity it was built from is set.
        if (activity != null) {
            pDialog.dismiss();

        }
        Log.e("resonse====", sp);
        Html.fromHtml(sp);
        // The callback gets the raw reply, whether or not the dialog was dismissed.
        requestCallbacks.success(sp);

    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);

    }
}
