package com.galbetor.Pracdemia.success_corner.post_detail_pack;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.preferences.UserInfo;

/**
 * Shows the web page whose address comes in the "url" String extra (study material, solutions,
 * the reset-password page, career categories). Links open in the same WebView.
 */
public class Postdetails extends AppCompatActivity {
    ImageButton button_back;
    TextView toolbar_heading;
    WebView webViewpostdetails;
    UserInfo userInfo;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postdetails);
        setGUI();
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_heading.setText(userInfo.Username());
        url = getIntent().getStringExtra("url");
        // show the page in webview
        webViewpostdetails.getSettings().setJavaScriptEnabled(true);
        webViewpostdetails.setWebViewClient(new MyWebViewClient());
        webViewpostdetails.loadUrl(url);
    }

    private void setGUI() {
        button_back = (ImageButton) findViewById(R.id.button_back);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        webViewpostdetails = (WebView) findViewById(R.id.webViewpostdetails);
        userInfo = new UserInfo(this);
    }

    private class MyWebViewClient extends WebViewClient {

        // a tapped link is loaded here instead of in another app
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
