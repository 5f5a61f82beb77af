package com.galbetor.Pracdemia.writtenExamination.uploadpdf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.writtenExamination.Result_Written_display_activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Answer upload for the written test, as a PDF. Written_Online_test_main_activity opens it from
 * its upload chooser with "timertype" (String) and "houre" (ArrayList, sent null). The user picks
 * one PDF, whose Uri is kept in pdfUri; submit_bn posts it to the web service (saveworksheetnew)
 * for the current student and set, then opens Result_Written_display_activity. With nothing picked,
 * nothing is sent. The image upload screen is this screen with an image picker.
 */
public class AddPdf extends AppCompatActivity {
    static final int PICK_PDF = 1;
    // the kind of file the picker offers
    protected String fileType = "application/pdf";
    ImageButton button_back;
    TextView toolbar_heading, selected_file_tv;
    protected Button choose_pdf_bn;
    Button submit_bn;
    UserInfo userInfo;
    String timertype;
    ArrayList<String> houre;
    Uri pdfUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pdf);
        setGUI();
        timertype = getIntent().getStringExtra("timertype");
        houre = (ArrayList<String>) getIntent().getSerializableExtra("houre");
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_heading.setText(userInfo.Username());
        // the system picker returns the chosen file in onActivityResult
        choose_pdf_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType(fileType);
                startActivityForResult(intent, PICK_PDF);
            }
        });
        submit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pdfUri == null) {
                    Toast.makeText(AddPdf.this, "Please choose a file", Toast.LENGTH_SHORT).show();
                } else {
                    upload_requestapi(AddPdf.this, pdfUri);
                }
            }
        });
    }

    /**
     * Posts the file at uri (its bytes as base64 in "file", its name in "filename") with the
     * student, set and package; on success opens the written result screen and closes the upload
     * screen, else shows the server's message.
     */
    static void upload_requestapi(final Activity activity, Uri uri) {
        UserInfo userInfo = new UserInfo(activity);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", userInfo.UserId());
        hashMap.put("setid", userInfo.setid());
        hashMap.put("packageid", userInfo.test_packageid());
        hashMap.put("filename", uri.getLastPathSegment());
        try {
            InputStream input = activity.getContentResolver().openInputStream(uri);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] data = new byte[8192];
            int count;
            while ((count = input.read(data)) != -1) {
                bytes.write(data, 0, count);
            }
            input.close();
            hashMap.put("file", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            Toast.makeText(activity, "The file could not be read", Toast.LENGTH_SHORT).show();
            return;
        }
        new Web_Json(activity, new RequestCallbacks() {
            @Override
            public void success(String response) {
                String error = "true", msgs = "", results = "";
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        msgs = jsonObject.getString("message");
                        results = jsonObject.getString("result");
                    }
                } catch (JSONException e) {
                    msgs = "";
                    results = activity.getResources().getString(R.string.jexceptionmsg);
                }
                if (error.contains("true")) {
                    new AlertDialog.Builder(activity)
                            .setTitle(msgs)
                            .setMessage(results)
                            .setPositiveButton(android.R.string.ok, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    activity.startActivity(new Intent(activity, Result_Written_display_activity.class));
                    activity.finish();
                }
            }
        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.savewroksheet);
    }

    private void setGUI() {
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        choose_pdf_bn = (Button) findViewById(R.id.choose_pdf_bn);
        selected_file_tv = (TextView) findViewById(R.id.selected_file_tv);
        submit_bn = (Button) findViewById(R.id.submit_bn);
        userInfo = new UserInfo(this);
    }

    // keeps the picked file and shows its address; a cancelled pick changes nothing
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PDF && resultCode == RESULT_OK && data != null) {
            pdfUri = data.getData();
            selected_file_tv.setText(String.valueOf(pdfUri));
        }
    }
}
