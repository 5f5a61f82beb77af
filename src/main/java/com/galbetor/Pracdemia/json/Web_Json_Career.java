/*
 * Runs one request off the main thread in three phases that share the fields set by the
 * constructor: onPreExecute shows a loading dialog, doInBackground hands the URL and the parameter
 * map to Http_converter_Career, and onPostExecute closes the dialog, logs the reply and gives it
 * to the callback.
 */
package com.galbetor.Pracdemia.json;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;

import com.galbetor.Pracdemia.http_converter.Http_converter_Career;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;

import java.util.HashMap;

// THIS CODE IS SAME AS WEB_JSON ONLY ONE LINE AFECT THAT IS RESPONSE IS TAKEN FROM
// HTTP_CONVERTER_cAREER
public class Web_Json_Career extends AsyncTask<String, Void, String> {
    private final Activity activity;
    private final RequestCallbacks requestCallbacks;
    HashMap<String, String> postparamtr = new HashMap<>();
    String response = "";
    private TransparentProgressDialog pDialog;


    public Web_Json_Career(Activity activity, RequestCallbacks requestCallbacks,
                           HashMap<String, String> postparamtr
    ) {
        this.activity = activity;
        this.requestCallbacks = requestCallbacks;
        this.postparamtr = postparamtr;

    }

    @Override
    protected String doInBackground(String... sp) {


        // Only the first argument is read, so execute must be given at least one URL string, and
        // any further ones are ignored.
        response = new Http_converter_Career().serverData(sp[0], postparamtr);
        return response;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new TransparentProgressDialog(activity);
        pDialog.setTitle("Loading");
        // Because the dialog can't be cancelled, it stays up and blocks input until onPostExecute
        // dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onPostExecute(String sp) {
        super.onPostExecute(sp);
        // The dialog was built from this activity in onPreExecute, so it is dismissed only while
        // that reference is set.
        if (activity != null) {
            pDialog.dismiss();
        }
        Log.e("resonse====", sp);
        Html.fromHtml(sp);
        requestCallbacks.success(sp);

    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);

    }

}
