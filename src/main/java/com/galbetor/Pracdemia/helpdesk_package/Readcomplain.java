/*
 * Shows one complaint in full. It takes five texts from intent extras, which
 * ComplaindetailAdaptrer sends, puts each in its own text view, and shows the user's name in the
 * toolbar.
 */
package com.galbetor.Pracdemia.helpdesk_package;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.preferences.UserInfo;

public class Readcomplain extends AppCompatActivity {
    TextView complain_no,complain_date,complain_status,complain, complain_solution,toolbar_heading;
    ImageButton button_back;
    /**
     * Copies of the extras; the adapter sends the displayed row texts, so the values already carry
     * labels such as "Message : ".
     */
    String str_complain_no,str_Complain_date,str_Complain_status,str_Complain,str_Complain_soloution;
    UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readcomplain);
        setGUi();
        toolbar_heading.setText(userInfo.Username());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed is not overridden in this class, so Back uses the default
                // behaviour and closes this screen, returning to the one that started it.
                onBackPressed();
            }
        });
         str_complain_no=getIntent().getStringExtra("Complain_no");
         str_Complain_date=getIntent().getStringExtra("Complain_date");
         str_Complain_status=getIntent().getStringExtra("Complain_status");
         str_Complain=getIntent().getStringExtra("Complain");
         str_Complain_soloution=getIntent().getStringExtra("Complain_soloution");


        // A missing extra gives null, which setText shows as empty text.
        complain_no.setText( str_complain_no);
        complain_date.setText(str_Complain_date);
        complain.setText(str_Complain);
        complain_status.setText(str_Complain_status);
        complain_solution.setText(str_Complain_soloution);

    }
    /**
     * Must run after setContentView, since every view lookup searches that layout.
     */
    private void setGUi() {
        userInfo = new UserInfo(this);
        complain_no = (TextView) findViewById(R.id.complain_no);
        complain_date = (TextView) findViewById(R.id.complain_date);
        complain_status = (TextView) findViewById(R.id.complain_status);
        complain_solution = (TextView) findViewById(R.id.complain_solution);
        complain = (TextView) findViewById(R.id.complain);
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
    }
}
