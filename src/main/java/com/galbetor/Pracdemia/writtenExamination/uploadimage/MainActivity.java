package com.galbetor.Pracdemia.writtenExamination.uploadimage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.writtenExamination.uploadpdf.AddPdf;

import java.util.ArrayList;

/**
 * Answer upload for the written test, as an image of the answer sheet. Written_Online_test_main_activity
 * opens it from its upload chooser with "timertype" (String) and "houre" (ArrayList, sent null).
 * The user picks one image, whose Uri is kept in imageUri; submit_bn posts it as AddPdf does
 * (AddPdf.upload_requestapi). With nothing picked, nothing is sent.
 */
public class MainActivity extends AppCompatActivity {
    static final int PICK_IMAGE = 1;
    ImageButton button_back;
    TextView toolbar_heading, selected_file_tv;
    Button choose_image_bn, submit_bn;
    UserInfo userInfo;
    String timertype;
    ArrayList<String> houre;
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);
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
        // the system picker returns the chosen image in onActivityResult
        choose_image_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        submit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageUri == null) {
                    Toast.makeText(MainActivity.this, "Please choose a file", Toast.LENGTH_SHORT).show();
                } else {
                    AddPdf.upload_requestapi(MainActivity.this, imageUri);
                }
            }
        });
    }

    private void setGUI() {
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        choose_image_bn = (Button) findViewById(R.id.choose_image_bn);
        selected_file_tv = (TextView) findViewById(R.id.selected_file_tv);
        submit_bn = (Button) findViewById(R.id.submit_bn);
        userInfo = new UserInfo(this);
    }

    // keeps the picked image and shows its address; a cancelled pick changes nothing
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            imageUri = data.getData();
            selected_file_tv.setText(String.valueOf(imageUri));
        }
    }
}
