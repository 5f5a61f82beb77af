/*
 * Collects registration details, checks them on the device and posts them through Web_Json to the
 * register endpoint, then routes the user according to the server's reply. onCreate finds the
 * views and reads the Android ID. It fetches the Firebase token only when a network is up, and
 * both values travel in the request map. Pressing register runs registrationValidater, which marks
 * every invalid field at once and sends the request only when all checks pass. The reply comes
 * back through the RequestCallbacks success method to parseregistraionresponse, which either opens
 * Otp or shows the server's message and returns to sign-in.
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
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUp_Activity extends AppCompatActivity {

    EditText txtphone_no;
    EditText txtconfirmmpin;
    EditText txtcreatempin;
    EditText txtemailid;
    EditText txtusername;
    EditText txtcoupen_no;
    Button btnregister;
    CheckBox chkiagree;
    /**
     * The value sent as couponno: the coupon field's text when the box is ticked at registration,
     * otherwise "0".
     */
    String coupen_code="0";
    TextInputLayout layoutcoupenno;

    Handler handler;
    /**
     * token_id is fetched only when isOnline is true in onCreate, so it stays null, and is sent as
     * null, when the activity starts offline.
     */
    String device_id, token_id;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_);
        // setGui must run first because it assigns every view field the listeners below read; a
        // listener wired before it would find null fields.
        setGui();

        device_id= Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // When isOnline returns false it has already shown its own toast, so the offline path
        // shows that toast and then the dialog below.
        if (isOnline()) {
            token_id = FirebaseInstanceId.getInstance().getToken();
        }
        else {
            try
            {
                // Any failure building or showing the dialog is only logged, so onCreate still
                // goes on to wire the listeners.
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("Alert")
                        .setMessage("Internet not available, Cross check your internet connectivity and try again")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // OK opens the system Settings screen so the user can turn on a
                                // network.
                                Intent dialogIntent = new Intent(Settings.ACTION_SETTINGS);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(dialogIntent);
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
            catch (Exception e)
            {
                Log.d("Some Exception Occure","Show Dialog: "+e.getMessage());
            }
        }

        // coupen_code holds the coupon field's text as it was when the box was last ticked, and is
        // read again from the field at registration while the box is ticked. Unticking resets it to
        // "0", the value sent when no coupon is given.
        chkiagree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chkiagree.isChecked() == true) {
                    layoutcoupenno.setVisibility(View.VISIBLE);
                    coupen_code = txtcoupen_no.getText().toString();
                } else {
                    layoutcoupenno.setVisibility(View.GONE);
                    coupen_code = "0";
                }
            }
        });

        btnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                registrationValidater();
            }
        });
    }

    private void setGui()
    {
        btnregister=(Button)findViewById(R.id.btnregister);

        handler = new Handler();

        txtphone_no=(EditText)findViewById(R.id.txtphone_no);
        txtconfirmmpin=(EditText)findViewById(R.id.txtconfirmmpin);
        txtcreatempin=(EditText)findViewById(R.id.txtcreatempin);
        txtemailid=(EditText)findViewById(R.id.txtemailid);
        txtusername=(EditText)findViewById(R.id.txtusername);
        chkiagree = (CheckBox)findViewById(R.id.chkiagree);
        txtcoupen_no=(EditText)findViewById(R.id.txtcoupen_no);
        layoutcoupenno=(TextInputLayout) findViewById(R.id.layoutcoupenno);
    }

    /**
     * Reads all five text fields once and runs every check, so each bad field gets its own error
     * at the same time. The request goes out only if no check failed.
     */
    private void registrationValidater()
    {
        String phone=txtphone_no.getText().toString();
        String name=txtusername.getText().toString();
        String email=txtemailid.getText().toString();
        String password=txtcreatempin.getText().toString();
        String conformpassword=txtconfirmmpin.getText().toString();
        // Starts true and any failing check sets it false, so true at the end means every field
        // passed.
        Boolean is_error = true;

        // Replaces the listener set in onCreate with identical behaviour. The coupon field is read
        // again below while the box is ticked, so the code sent is the text present now.
        chkiagree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chkiagree.isChecked() == true) {
                    layoutcoupenno.setVisibility(View.VISIBLE);
                    coupen_code = txtcoupen_no.getText().toString();
                } else {
                    layoutcoupenno.setVisibility(View.GONE);
                    coupen_code = "0";
                }
            }
        });

        if (chkiagree.isChecked()) {
            coupen_code = txtcoupen_no.getText().toString();
        }

        // Empty and wrong-length numbers share one message; ismobilecheck looks only at the
        // length, so "98765abcde" passes.
        if (phone.equals("")) {
            txtphone_no.setError("Please provide 10 digit Mobile Number");
            is_error = false;
        }
        else if (!ismobilecheck(phone)) {
            txtphone_no.setError("Please provide 10 digit Mobile Number");
            is_error = false;
        }

        if (name.equals("")) {
            txtusername.setError("Please enter your name");
            is_error = false;
        }
        else if (!isnamecheck(name)){
            txtusername.setError("Please enter your name");
            is_error = false;
        }

        if (email.equals("")) {
            txtemailid.setError("Please provide a valid Email");
            is_error = false;
        }
        else if (!isemailcheck(email))
        {
            txtemailid.setError("Please provide a valid Email");
            is_error = false;
        }

        // Needs at least four characters of any kind: "abc" fails, "ab12" passes.
        if (password.equals("") || password.length() < 4) {
            txtcreatempin.setError(getApplicationContext().getResources().getString(R.string.enter_password_alert));
            is_error = false;
        }

        // Must match the first entry exactly, case and spaces included. An empty confirmation
        // fails even when the first entry is empty too.
        if (conformpassword.equals("") || !conformpassword.equals(password)) {
            txtconfirmmpin.setError(getApplicationContext().getResources().getString(R.string.valid_password_alert));
            is_error = false;
        }

        if(is_error == true)
        {
            // nextInt(8765) yields 0 to 8764, so the value runs from 1234 to 9998 and always has
            // four digits.
            String mpinString = String.valueOf(new Random().nextInt(8765) + 1234);
            // Create a new HashMap
            HashMap<String, String> userlogin = new HashMap<String, String>();
            // Keys are sent as they stand, including "tockenid", whose value is null when the
            // activity started offline.
            userlogin.put("name", name);
            userlogin.put("emailid", email);
            userlogin.put("password",password);
            userlogin.put("mobileno", phone);
            userlogin.put("couponno",coupen_code);
            userlogin.put("deviceid",device_id);
            userlogin.put("tockenid", token_id);

            // The callback is the only way back from the request: success hands the raw reply
            // string to parseregistraionresponse.
            Web_Json loginrequest=new Web_Json(SignUp_Activity.this, new RequestCallbacks() {
                @Override
                public void success(String result) {

                    parseregistraionresponse(result);
                }
            }, userlogin);
            loginrequest.execute(Base_url_service.BaseUrl + Base_url_service.registerUser);
        }
    }

    /**
     * Expects a JSON array of objects, each with "error", "message" and "result". The loop keeps
     * only the last element's values. With no element whose "error" key was read, the failure
     * dialog shows.
     */
    private void parseregistraionresponse(String result){
        String Errorstatus=null;
        String Errormessage=null;
        String Errormessage_details=null;
        Log.e("resopnse_by er==",result);
        if (result != null) {
            try {

                // A reply that is not a JSON array throws here and lands in the JSONException
                // handler below.
                JSONArray userjsonarray_obj = new JSONArray(result);
                for (int i = 0; i < userjsonarray_obj.length(); i++) {

                    // Failures inside one element are caught for that element alone. A missing
                    // "message" or "result" leaves the earlier texts in place, while Errorstatus
                    // already holds this element's status.
                    try {
                        JSONObject serialobject = userjsonarray_obj.getJSONObject(i);

                        Errorstatus = serialobject.getString("error");
                        // The status is matched as a substring, so any text containing "true"
                        // counts as an error. Both branches read the same two keys.
                        if (Errorstatus.contains("true"))
                        {
                            Errormessage = serialobject.getString("message");
                            Errormessage_details  = serialobject.getString("result");
                        }else {
                            Errormessage = serialobject.getString("message");
                            Errormessage_details  = serialobject.getString("result");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Failure path: OK opens the sign-in screen and finishes this one, so back does
                // not return to the form.
                if(Errorstatus == null || Errorstatus.contains("true")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(SignUp_Activity.this)
                            .setTitle(Errormessage)
                            .setMessage(Errormessage_details)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(SignUp_Activity.this, Signin_Activitys.class);
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }else {
                    // Success path: moves on to Otp and finishes this activity, so back from Otp
                    // does not reopen the form.
                    Intent i = new Intent(SignUp_Activity.this, Otp.class);
                    startActivity(i);
                    finish();
                }
            } catch (JSONException e1) {
                // Shows the generic jexceptionmsg text. OK only closes the dialog, and the form
                // keeps its contents for another try.
                AlertDialog alertDialog = new AlertDialog.Builder(SignUp_Activity.this)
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
     * Passes any text of exactly ten characters, digits or not: "1234567890" passes, "12345"
     * fails.
     */
    private boolean ismobilecheck(String MobileNo) {
        return MobileNo.length() == 10;
    }

    /**
     * True for any non-empty text; whitespace alone, such as " ", passes.
     */
    private boolean isnamecheck(String UserName){

        return !UserName.equals("");
    }

    //validating email id
    private boolean isemailcheck(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * True when the number's decimal text has four characters: 1234 passes, 123 and 12345 fail.
     */
    private boolean isotpcheck(int OTP){
        return String.valueOf(OTP).trim().length() == 4;
    }

    private boolean ismpincheck(int mpin){
        return String.valueOf(mpin).trim().length() == 4;
    }

    /**
     * Compares the two numbers through their decimal text: 1234 and 1234 give true, 1234 and 4321
     * give false.
     */
    private boolean isconfirmmpincheck(int ConfirmMpin , int mpin)
    {
        if(String.valueOf(ConfirmMpin).trim().equals(String.valueOf(mpin).trim()))
        {
            return  true;
        }
        return false;
    }

    /**
     * True only when an active network exists and reports both connected and available. Otherwise
     * it shows a long "No Internet connection!" toast before returning false.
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
