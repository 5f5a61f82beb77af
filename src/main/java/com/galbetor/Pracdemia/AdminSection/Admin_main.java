/*
 * Admin dashboard screen: it shows the stored user's name in the toolbar, slides a search bar in
 * and out, and logs out by clearing the stored user info and returning to Main_Screen. The
 * unpublished-set button sends a request through Web_Json to a fixed endpoint. The JSON array
 * reply either raises an alert with the server's message or opens Setwise_test_activity_admin with
 * three index-aligned lists. Views must be bound by setGUI and userInfo created before any
 * listener or toolbar text is set, since both read those fields.
 */
package com.galbetor.Pracdemia.AdminSection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.Main_Screen;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.onlinetest_package.Start_button_model;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Admin_main extends AppCompatActivity {
    UserInfo userInfo;
    ImageButton button_back,search_bn,search_cancel;
    TextView toolbar_heading;
    Button unpublish_set_bn,logout_bn;
    ListView onlinetest;
LinearLayout dashboard_searchbar_layout;
   View viewdivider;
    //////for json service
    String key, results, msgs, error;
    ArrayList<String> courseid;
    ArrayList<String> packageid;
    ArrayList<String> packagename;
    ArrayList<String> setid;
    ArrayList<String> setno;
    ArrayList<String> examcategory;
    ArrayList<String> timertype;
    ArrayList<String> coursename;
    ArrayList<String> Purchageid;
    ArrayList<String> ATTEMPTED;
    ArrayList<String> START;
    ArrayList<Start_button_model> stage_list;
TextView description;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_main);
        setGUI();
        // Created after setGUI but before toolbar_with_cat_and_cart_count, which reads Username();
        // moving this below that call would dereference a null userInfo.
        userInfo = new UserInfo(Admin_main.this);
////tool bar setting
        button_back.setVisibility(View.INVISIBLE);
        // A view holds only one click listener, so the listener set again in
        // toolbar_with_cat_and_cart_count replaces this one, and the back button ends up calling
        // only onBackPressed.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
            toolbar_with_cat_and_cart_count();
            toolbar_heading.setText(userInfo.Username());
///////unpublished set request api
            unpublish_set_bn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onlinetest_requestapi();
                }
            });
          logout_bn.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Stored user info is wiped before Main_Screen starts, and finish removes this
                  // dashboard so Back does not return to it after logout.
                  userInfo.clearAll();
                  Intent next=new Intent(Admin_main.this, Main_Screen.class);
                  startActivity(next);
                  finish();
              }
          });

    }
    /**
     * Binds every view field; it must run right after setContentView, because the listeners and
     * toolbar setup use these references.
     */
    private void setGUI()
    {button_back=(ImageButton)findViewById(R.id.button_back);
        toolbar_heading=(TextView)findViewById(R.id.toolbar_heading);
        onlinetest=(ListView)findViewById(R.id.onlinetest);
        search_bn=(ImageButton)findViewById(R.id.search_bn);
        viewdivider=(View)findViewById(R.id.viewdivider);
        dashboard_searchbar_layout=(LinearLayout)findViewById(R.id.dashboard_searchbar_layout);
    search_cancel=(ImageButton)findViewById(R.id.search_cancel);
        unpublish_set_bn=findViewById(R.id.unpublish_set_bn);
        logout_bn=findViewById(R.id.logout_bn);
    }

    /**
     * Sets the toolbar heading and the search open and close behaviour; the search bar toggles
     * between the search button plus divider and the sliding bar layout.
     */
    public void toolbar_with_cat_and_cart_count() {
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar_heading.setText(userInfo.Username());
        // The search button starts invisible, so its open listener only fires once something makes
        // the button visible again.
        search_bn.setVisibility(View.INVISIBLE);
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening hides the button and divider and slides the bar in from the right; only
                // the slide animation is started on the layout.
                search_bn.setVisibility(View.GONE);
                viewdivider.setVisibility(View.GONE);
                Animation fade_in = AnimationUtils.loadAnimation(Admin_main.this, R.anim.alpha);
                fade_in.reset();
                Animation animation = AnimationUtils.loadAnimation(Admin_main.this, R.anim.slide_right_to_left_fast);
                fade_in.reset();
                dashboard_searchbar_layout.startAnimation(animation);
                dashboard_searchbar_layout.setVisibility(View.VISIBLE);
            }
        });
        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation fade_in_int = AnimationUtils.loadAnimation(Admin_main.this, R.anim.alpha);
                fade_in_int.reset();
                Animation animation = AnimationUtils.loadAnimation(Admin_main.this, R.anim.slide_left_to_right_fast);
                fade_in_int.reset();
                dashboard_searchbar_layout.startAnimation(animation);
                search_bn.setVisibility(View.VISIBLE);
                viewdivider.setVisibility(View.VISIBLE);

                // hide the search bar once the slide-out animation has had time to run
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Guards against a quick reopen: if search is tapped again within the 700
                        // ms, search_bn is GONE, so the bar is left visible instead of being
                        // hidden under the user.
                        if (search_bn.getVisibility() == View.VISIBLE) {
                            dashboard_searchbar_layout.setVisibility(View.GONE);
                        }
                    }
                }, 700);

            }
        });

    }

/**
 * Builds fresh local lists on every tap, so repeated requests never accumulate entries; these
 * locals shadow the setid and setno fields, and only the locals are filled and sent on.
 */
public void  onlinetest_requestapi()
{
    final ArrayList<String> setid = new ArrayList<>();
    final ArrayList<String> setno = new ArrayList<>();
    final ArrayList<String> subjectname = new ArrayList<>();
    setid.clear();
    setno.clear();
    subjectname.clear();
    // An empty map, so the request carries no parameters.
    HashMap<String, String> hashMap = new HashMap<>();
    new Web_Json(Admin_main.this, new RequestCallbacks() {
        @Override
        public void success(String response) {
            // Web_Json hands back the raw reply text, which is parsed here.
            parseaboutbsc(response);
        }

        private void parseaboutbsc(String response) {
            Log.e("resopnse_by er==", response);
            try {
                // A null reply skips parsing and shows nothing.
                if (response != null) {
                    // Expects a top-level JSON array; every row has "error", "message" and
                    // "result", and non-error rows also carry "setid", "setno" and "SubjectName".
                    JSONArray resultArray = new JSONArray(response);
                    for (int i = 0; i < resultArray.length(); i++) {
                        try {
                            JSONObject resultObj = resultArray.getJSONObject(i);
                            // error, msgs and results are activity fields overwritten per row, so
                            // after the loop they hold the last row's values; rows [ok, ok, error
                            // true] give a dialog, while [error true, ok] navigate with one set.
                            error = resultObj.getString("error");
                            if (error.contains("true")) {
                                msgs = resultObj.getString("message");
                                results = resultObj.getString("result");
                            } else {
                                msgs = resultObj.getString("message");
                                results = resultObj.getString("result");
                                String rowSetid = resultObj.getString("setid");
                                String rowSetno = resultObj.getString("setno");
                                String rowSubjectname = resultObj.getString("SubjectName");
                                // All three values are read before any add, so a row missing a key
                                // adds nothing and the three lists stay the same length and
                                // index-aligned.
                                setid.add(rowSetid);
                                setno.add(rowSetno);
                                subjectname.add(rowSubjectname);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // For an empty array, error keeps whatever an earlier reply left; on the first
                    // call it is null, so the else branch opens the next screen with empty lists.
                    if (error != null && error.contains("true")) {
                        new AlertDialog.Builder(Admin_main.this).setTitle(msgs)
                                .setMessage(results).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

                    } else {
                        // Entry i of setid, setno and subjectname describes the same set, passed
                        // as three separate extras.
                        Intent intent = new Intent(Admin_main.this, Setwise_test_activity_admin.class);
                        intent.putExtra("setid", setid);
                        intent.putExtra("setno", setno);
                        intent.putExtra("subjectname", subjectname);
                        startActivity(intent);
                    }
                }

            } catch (JSONException e) {
                // Reached only when the reply itself is not a JSON array, since per-row failures
                // are caught inside the loop; the user sees a generic message from resources.
                new AlertDialog.Builder(Admin_main.this).setTitle("")
                        .setMessage(getResources().getString(R.string.jexceptionmsg))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.unpublishedset);
}
}
