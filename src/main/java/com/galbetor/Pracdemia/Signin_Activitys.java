/*
 * Signs a user in: validates the two fields, posts the credentials through Web_Json to the
 * loginUser endpoint, and opens Dashboard on a non-error reply. Before that it copies the returned
 * profile into UserInfo. setGui creates the UserInfo instance that onCreate, Loginvalidater and
 * parseLogin all share, so it must run before any of them touch it. A user already marked as
 * logged in is sent straight to Dashboard on start. Links on this screen open sign-up and a
 * password-reset web page shown by Postdetails.
 */
package com.galbetor.Pracdemia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.success_corner.post_detail_pack.Postdetails;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Signin_Activitys extends AppCompatActivity {

    TextView signin_bn_tv, forgot_password, sign_up;
    EditText textemail,textpassword;
    Handler handler;
    String device_id, token_id;
    UserInfo userInfo;
    private LinearLayout linearLayout;
    String usertype;
    String admno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);

        linearLayout = (LinearLayout) findViewById(R.id.coordinatorLayout);

        setGui();

        // This activity is not finished here, so the rest of onCreate still runs, the device ID is
        // still stored, and back from Dashboard returns to this screen.
        if (userInfo.getLoggedStatus(this)) {
            final Intent mainIntent = new Intent(getApplicationContext(), Dashboard.class);
            startActivity(mainIntent);
        }

        device_id= Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The Android ID is kept in device_id for the request and also handed to UserInfo through
        // Deviceid.
        userInfo.Deviceid(device_id);

        signin_bn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Loginvalidater();

            }
        });

        sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Signin_Activitys.this, SignUp_Activity.class);
                startActivity(intent);
            }
        });

        forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Postdetails receives the reset page address in the "url" extra.
                Intent intent = new Intent(Signin_Activitys.this, Postdetails.class);
                intent.putExtra("url", "https://academy.example/newwebsite/ResetPasswordforapp.aspx");
                startActivity(intent);
            }
        });
    }

        // To set Ids

    private void setGui() {
        handler = new Handler();
        userInfo = new UserInfo(this);
        signin_bn_tv = (TextView) findViewById(R.id.signin_bn_tv);
        forgot_password = (TextView) findViewById(R.id.forgot_password);
        textemail = (EditText) findViewById(R.id.textemail);
        textpassword = (EditText) findViewById(R.id.textpassword);
        sign_up = (TextView) findViewById(R.id.sign_up);

    }

        // To adding validation

    private void Loginvalidater() {

        // Only emptiness is checked. Both checks run, so two empty fields each raise a snackbar,
        // and the request goes out only when both are filled.
        String email =textemail.getText().toString();
        String password=textpassword.getText().toString();

        Boolean is_error_login =true;

        if (email.equals("")){
            Snackbar.make(linearLayout,"Please Enter UserId",Snackbar.LENGTH_SHORT).show();
            is_error_login=false;
        }

        if (password.equals("")) {
            Snackbar.make(linearLayout,"Please Enter password",Snackbar.LENGTH_SHORT).show();
            is_error_login = false;
        }

      if (is_error_login) {
            // The typed id is trimmed and stored in UserInfo, and the "userid" value is then taken
            // from useremailid(). The password is sent untrimmed.
            userInfo.Useremailid(textemail.getText().toString().trim());

            // Create a new HashMap
            HashMap<String, String> userlogin = new HashMap<String, String>();

            userlogin.put("userid", userInfo.useremailid());
            userlogin.put("password",password);
            userlogin.put("deviceid", device_id);
            // tockenid, schoolid and studentid are fixed literals, not taken from the form or the
            // device.
            userlogin.put("tockenid", "dfgsf");
            userlogin.put("schoolid", "801");
            userlogin.put("studentid","0");

            // success passes the raw reply to parseLogin, which decides between the error dialog
            // and Dashboard.
            Web_Json loginrequest = new Web_Json(Signin_Activitys.this,new RequestCallbacks() {
                @Override
                public void success(String result)

                {
                    parseLogin(result);
                }
            }, userlogin);
            loginrequest.execute(Base_url_service.BaseUrl + Base_url_service.loginUser);
        }
    }

    private void parseLogin(String result) {
        // These hold the last element's status and texts. They stay null if no element's "error"
        // key could be read, which leads to the failure dialog.
        String Errorstatus=null;
        String Errormessage=null;
        String Errormessage_details=null;
        Log.e("resopnse_by er==",result);
        if (result != null) {
            try {

                JSONArray userjsonarray_obj = new JSONArray(result);
                for (int i = 0; i < userjsonarray_obj.length(); i++) {

                    try {
                        JSONObject serialobject = userjsonarray_obj.getJSONObject(i);

                        // The status is set before any other key is read. If a later getString
                        // throws, the catch keeps this status, so the outcome after the loop still
                        // follows it and profile fields after the missing key go unwritten.
                        Errorstatus = serialobject.getString("error");
                        if (Errorstatus.contains("true"))
                        {
                            Errormessage = serialobject.getString("message");
                            Errormessage_details  = serialobject.getString("result");
                        }else {
                            Errormessage = serialobject.getString("message");
                            Errormessage_details  = serialobject.getString("result");
                            // Non-error reply: profile values are written to UserInfo in this
                            // order. Username gets a "Name - " prefix and Username_payment the
                            // bare name. Useremailid is overwritten with the emailid field
                            // prefixed by "class - ".
                            userInfo.UserId(serialobject.getString("USERID"));
                            userInfo.Username("Name - "+serialobject.getString("name"));
                            userInfo.Username_payment(serialobject.getString("name"));
                            userInfo.Useremailid("class - "+serialobject.getString("emailid"));
                            userInfo.Useremobileno(serialobject.getString("mobileno"));
                            userInfo.Usereaccountid(serialobject.getString("accountid"));
                            userInfo.studenttype(serialobject.getString("studenttype"));
                            userInfo.loginstatus(serialobject.getString("loginstatus"));
                            userInfo.carreeUserId(serialobject.getString("carreruserid"));
                            usertype=serialobject.getString("studenttype");
                            userInfo.setCompid(serialobject.getString("compid"));
                            String schoolname = serialobject.getString("schname");
                            String schoollogo = serialobject.getString("schlogo");
                            userInfo.setSchoolLogo(schoollogo);
                            userInfo.schoolname(schoolname);
                            userInfo.setLogoutstate("LogIn");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                    // A null status, or one containing "true", shows the server's message with an
                    // OK that only closes the dialog, leaving the fields for another try.
                    if (Errorstatus == null || Errorstatus.contains("true")) {
                        AlertDialog alertDialog = new AlertDialog.Builder(Signin_Activitys.this)
                                .setTitle(Errormessage)
                                .setMessage(Errormessage_details)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }else {
                        // Dashboard opens without finishing this activity, so back returns to the
                        // sign-in screen.
                        Intent i = new Intent(Signin_Activitys.this, Dashboard.class);
                        startActivity(i);
                    }
            } catch (JSONException e1) {
                // Reached when the reply is not a JSON array; shows the generic jexceptionmsg
                // text.
                AlertDialog alertDialog = new AlertDialog.Builder(Signin_Activitys.this)
                        .setTitle("")
                        .setMessage(getApplicationContext().getResources().getString(R.string.jexceptionmsg))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e1.printStackTrace();
            }
        }

    }

    /**
     * True only with an active network that reports connected and available; otherwise it shows a
     * long toast and returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(this, "No Internet connection!",Toast.LENGTH_LONG).show();
        return false;
    }
}
