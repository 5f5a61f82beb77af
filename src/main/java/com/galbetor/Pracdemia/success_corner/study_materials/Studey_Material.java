/*
 * Shows a menu of 24 study categories as tappable text views and routes each tap to another
 * screen. Most taps open Postdetails with one category address in the "url" extra. The Exclusive,
 * Alerts and Tests entries instead pass two index-aligned lists, titles and addresses, to
 * SubActivty, which shows them as sub-categories. The feed button calls student_corner, which
 * requests recent posts through Web_Json_Career, parses the JSON reply into three parallel lists
 * and hands them to Student_corner. setGUI must run before any listener is attached, because every
 * view field and userInfo stay null until it does.
 */
package com.galbetor.Pracdemia.success_corner.study_materials;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.Dashboard;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_Career;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json_Career;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.success_corner.Student_corner;
import com.galbetor.Pracdemia.success_corner.post_detail_pack.Postdetails;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View fields are assigned once by setGUI; after that, onCreate only attaches click handlers that
 * start other screens.
 */
public class Studey_Material extends AppCompatActivity {
    ImageButton button_back,button_logo_header;
    TextView toolbar_heading,feed_bn;
    UserInfo userInfo;
    /**
     * Holds the 24 menu labels in the same order as the TextView fields declared below, from Daily
     * Library (library) to StudyPortal Live (Live).
     */
    String[] dashnamelist = {"Daily Library","Daily GA MCQs","Daily GA Dose","StudyPortal Exclusive","Exam Alerts","Videos",
            "Subject-wise Quizzes","Quick Tests","Quick Notes","Study@Night","Smart One Liner","Monthly GA MCQs","Monthly GA Refresher","Current Affairs Refresher",
            "General Awareness Q&A","Success Xpress","E-books","All You Want to Know","Previous Papers","Practice Papers","Daily IT MCQs",
            "Interview Materials","Success Stories","StudyPortal Live"};
    /**
     * student_corner declares locals with these same names, so the lists it fills and passes on
     * are its own, not these fields.
     */
    ArrayList<String> post_title, post_name, post_date;
    ListView student_corner_list;
    ArrayList<Studey_material_model> mPostdata_list;
    /**
     * parseStudentcorner reads status and data into locals named results and msgs, so these fields
     * are not set by that parse.
     */
    String results, msgs, error;

    /**
     * One TextView per menu entry, in dashnamelist order; setGUI binds each one to the layout id
     * that has the same name.
     */
    TextView library,MCQs,Dose,Exclusive,Alerts,Videos,Quizzes,Tests,Notes,Night,Liner,GAMCQs,Refresher,
            AffairsRefresher,gk,Xpress,Ebooks,Know,Papers,PracticePapers,ITMCQs,Materials,Stories,Live;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setGUI, because findViewById searches the current content
        // view and returns null before a layout exists.
        setContentView(R.layout.activity_studey__material);
        // Must come before the listener calls below, which dereference the fields this assigns;
        // moving it later throws a NullPointerException on the first setOnClickListener.
        setGUI();
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the override further down, so the header back button also lands on
                // Dashboard rather than on the previous screen.
                onBackPressed();
            }
        });
        // Depends on setGUI having created userInfo; the header shows whatever UserInfo.Username
        // returns, not a page title.
        toolbar_heading.setText(userInfo.Username());
        feed_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts a request; the screen changes later, and only if the reply parses
                // and its status contains success.
                student_corner();
            }

        });
        library.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-category entries all follow this pattern: Postdetails is started with one
                // address under the "url" key, and each handler differs only in that address.
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/daily-library/");
                startActivity(intent);
            }
        });
        MCQs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/daily-ga-mcqs/");
                startActivity(intent);
            }
        });
        Dose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/daily-ga-dose/");
                startActivity(intent);
            }
        });
        Exclusive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Titel and url are parallel lists: the title at index i is a row in SubActivty,
                // and tapping that row opens the address at the same index. Keep both lists the
                // same length and in the same order when editing. Here index 1, Monthly GA
                // Capsules, pairs with the second address.
                ArrayList<String> Titel=new ArrayList<String>();
                Titel.add("Match Point ");
                Titel.add("Monthly GA Capsules");
                Titel.add("Full Length Tests");

                ArrayList<String> url=new ArrayList<String>();
                url.add("https://studyportal.example/category/match-point/");
                url.add("https://studyportal.example/monthly-ga-capsules/");
                url.add("https://studyportal.example/category/studyportal-exclusive/full-length-tests/");
                // Logs both lists at error level before the hand-off.
                Log.e("titel", String.valueOf(Titel));
                Log.e("url", String.valueOf(url));

                // The keys "titel" and "url" must match the keys SubActivty reads. An ArrayList
                // goes through the Serializable overload of putExtra.
                Intent intent = new Intent(Studey_Material.this, SubActivty.class);
                intent.putExtra("titel", Titel);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        Alerts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four titles pair by index with the four addresses below, following the same rule
                // as the Exclusive handler.
                ArrayList<String> Titel=new ArrayList<String>();
                Titel.add("Notifications");
                Titel.add("Exam Analysis");
                Titel.add("Live Challenges");
                Titel.add("Qs Asked in Recent Exams");

                ArrayList<String> url=new ArrayList<String>();
                url.add("https://studyportal.example/category/notifications/");
                url.add("https://studyportal.example/category/fresh-recruitment/exam-analysis/");
                url.add("https://studyportal.example/category/fresh-recruitment/live-challenges/");
                url.add("https://studyportal.example/category/fresh-recruitment/qs-asked-in-exams/");
                Log.e("titel", String.valueOf(Titel));
                Log.e("url", String.valueOf(url));

                Intent intent = new Intent(Studey_Material.this, SubActivty.class);
                intent.putExtra("titel", Titel);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        Videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Exclusive and Alerts, this entry has a single address, so it skips
                // SubActivty and opens Postdetails directly.
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/videos/");
                startActivity(intent);
            }
        });
        Quizzes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/quiz/");
                startActivity(intent);
            }
        });
        Tests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Eight titles pair with eight addresses, so tapping row 7 (SSC) in SubActivty
                // opens the eighth address. Several titles end with a space, and the list row
                // shows that text unchanged.
                ArrayList<String> Titel=new ArrayList<String>();
                Titel.add("Maths ");
                Titel.add("Reasoning ");
                Titel.add("English");
                Titel.add("Banking ");
                Titel.add("General Awareness ");
                Titel.add("Insurance");
                Titel.add("Computer/IT ");
                Titel.add("SSC");

                ArrayList<String> url=new ArrayList<String>();
                url.add("https://studyportal.example/category/quick-tests/math/");
                url.add("https://studyportal.example/category/quick-tests/reasoning/");
                url.add("https://studyportal.example/category/quick-tests/english/");
                url.add("https://studyportal.example/category/quick-tests/banking/");
                url.add("https://studyportal.example/category/quick-tests/general-awareness/");
                url.add("https://studyportal.example/category/quick-tests/insurance-quick-tests/");
                url.add("https://studyportal.example/category/quick-tests/computer/");
                url.add("https://studyportal.example/category/ssc/");
                Log.e("titel", String.valueOf(Titel));
                Log.e("url", String.valueOf(url));

                Intent intent = new Intent(Studey_Material.this, SubActivty.class);
                intent.putExtra("titel", Titel);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        Notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/quick-notes/");
                startActivity(intent);
            }
        });
        Night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                // The Study@Night address sits under the quick-tests path, so it is not a
                // top-level category like its neighbours.
                intent.putExtra("url", "https://studyportal.example/category/quick-tests/studynight/");
                startActivity(intent);
            }
        });
        Liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/smart-one-liner/");
                startActivity(intent);
            }
        });
        GAMCQs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                // Monthly GA MCQs points to a sub-path of the Daily GA MCQs category that the MCQs
                // entry above opens.
                intent.putExtra("url", "https://studyportal.example/category/daily-ga-mcqs/monthly-ga-mcqs/");
                startActivity(intent);
            }
        });
        Refresher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/monthly-ga-refresher/");
                startActivity(intent);
            }
        });
        AffairsRefresher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/current-affairs-refresher/");
                startActivity(intent);
            }
        });
        gk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                // General Awareness Q&A opens a sub-path of the quick-notes category.
                intent.putExtra("url", "https://studyportal.example/category/quick-notes/general-awareness-q-a/");
                startActivity(intent);
            }
        });
        Xpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/success-xpress/");
                startActivity(intent);
            }
        });
        Ebooks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/e-books/");
                startActivity(intent);
            }
        });
        Know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/all-you-want-to-know/");
                startActivity(intent);
            }
        });
        Papers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/model-previous-papers/");
                startActivity(intent);
            }
        });
        PracticePapers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/practice-papers/");
                startActivity(intent);
            }
        });
        ITMCQs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/daily-it-mcq/");
                startActivity(intent);
            }
        });
        Materials.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/interview/");
                startActivity(intent);
            }
        });
        Stories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                intent.putExtra("url", "https://studyportal.example/category/success-sutra/success-stories/");
                startActivity(intent);
            }
        });
        Live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Studey_Material.this, Postdetails.class);
                // Live opens the site root instead of a category page.
                intent.putExtra("url", "https://studyportal.example/");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Ignores whatever screen started this one and always opens Dashboard.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), Dashboard.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing Dashboard in the task is brought forward and
        // every activity above it is closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Closes this menu as well, so pressing Back on Dashboard does not come back here.
        finish();
    }

    /**
     * Binds every view field and creates userInfo. Each id must exist in
     * activity_studey__material; otherwise findViewById returns null and the matching
     * setOnClickListener in onCreate throws.
     */
    private void setGUI() {
        feed_bn = (TextView) findViewById(R.id.feed_bn);
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_logo_header = (ImageButton) findViewById(R.id.button_logo_header);
        toolbar_heading = (TextView) findViewById(R.id.toolbar_heading);
        // UserInfo is built from this activity, and the header text in onCreate depends on it.
        userInfo = new UserInfo(this);
        student_corner_list = (ListView) findViewById(R.id.student_corner_list);
        library = (TextView) findViewById(R.id.library);
        MCQs = (TextView) findViewById(R.id.MCQs);
        Dose = (TextView) findViewById(R.id.Dose);
        Exclusive = (TextView) findViewById(R.id.Exclusive);
        Alerts = (TextView) findViewById(R.id.Alerts);
        Videos = (TextView) findViewById(R.id.Videos);
        Quizzes = (TextView) findViewById(R.id.Quizzes);
        Tests = (TextView) findViewById(R.id.Tests);
        Notes = (TextView) findViewById(R.id.Notes);
        Night = (TextView) findViewById(R.id.Night);
        Liner = (TextView) findViewById(R.id.Liner);
        GAMCQs = (TextView) findViewById(R.id.GAMCQs);
        Refresher = (TextView) findViewById(R.id.Refresher);
        AffairsRefresher = (TextView) findViewById(R.id.AffairsRefresher);
        gk = (TextView) findViewById(R.id.gk);
        Xpress = (TextView) findViewById(R.id.Xpress);
        Ebooks = (TextView) findViewById(R.id.Ebooks);
        Know = (TextView) findViewById(R.id.Know);
        Papers = (TextView) findViewById(R.id.Papers);
        PracticePapers = (TextView) findViewById(R.id.PracticePapers);
        ITMCQs = (TextView) findViewById(R.id.ITMCQs);
        Materials = (TextView) findViewById(R.id.Materials);
        Stories = (TextView) findViewById(R.id.Stories);
        Live = (TextView) findViewById(R.id.Live);
    }

    /**
     * Fetches recent posts and, when the status contains success, opens Student_corner with them
     * and closes this screen. The three lists are final locals so the anonymous callback can fill
     * them. They stay index-aligned, one entry per post.
     */
    public void student_corner() {
        final ArrayList<String> post_title = new ArrayList<>();
        final ArrayList<String> post_name = new ArrayList<>();
        final ArrayList<String> post_date = new ArrayList<>();
        post_title.clear();
        post_name.clear();
        post_date.clear();
        // An empty map, so the request carries no parameters.
        HashMap<String, String> hashMap = new HashMap<>();
        Web_Json_Career web_json_education = new Web_Json_Career(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseStudentcorner(response);

            }

            // Expects an object whose "status" is a string and whose "data" is an array of posts.
            // "data" is read with getString and then parsed again as a JSONArray; for an array
            // value, getString returns the array's JSON text.
            private void parseStudentcorner(String response) {
                Log.e("resopnse_by er==", response);
                try {
                    if (response != null) {
                        JSONObject jsonObject = new JSONObject(response);
                        String results = jsonObject.getString("status");
                        String msgs = jsonObject.getString("data");
                        // contains is a substring test, so any status text that includes success
                        // passes. Any other status, like a null response, ends the parse with no
                        // navigation and no message.
                        if (results.contains("success")) {
                            JSONArray array = new JSONArray(msgs);
                            // Each post must have title, id and date, read in that order. A
                            // missing key throws JSONException and aborts the loop, so nothing
                            // opens. Example: with three posts where the second lacks date, the
                            // dialog appears while post_title and post_name hold 2 entries and
                            // post_date holds 1.
                            for (int k = 0; k < array.length(); k++) {
                                JSONObject obj = array.getJSONObject(k);
                                post_title.add(obj.getString("title"));
                                // post_name is filled from each post's "id", not from a name
                                // field.
                                post_name.add(obj.getString("id"));
                                post_date.add(obj.getString("date"));
                            }
                            Log.e("post_title", String.valueOf(post_title));
                            Log.e("post_name", String.valueOf(post_name));
                            Log.e("post_date", String.valueOf(post_date));
                            // Student_corner receives the lists under the keys post_title,
                            // post_name and post_date. finish then removes this menu from the back
                            // stack.
                            Intent intent=new Intent(Studey_Material.this, Student_corner.class);
                            intent.putExtra("post_title", post_title);
                            intent.putExtra("post_name", post_name);
                            intent.putExtra("post_date", post_date);
                            startActivity(intent);
                            finish();
                        }
                    }

                } catch (JSONException e) {
                    // Any JSON error, such as a reply that is not an object or a missing status or
                    // data key, shows a generic alert. Its OK handler is empty, so it only
                    // dismisses the dialog and the user stays on this screen.
                    new AlertDialog.Builder(Studey_Material.this).setTitle("")
                            .setMessage(getResources().getString(R.string.jexceptionmsg))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                    e.printStackTrace();
                }
            }
        }, hashMap);
        // The address is the base constant followed by the recent-post path constant.
        web_json_education.execute(Base_url_Career.BaseUrl_Carerr + Base_url_Career.get_recent_post);
    }
}
