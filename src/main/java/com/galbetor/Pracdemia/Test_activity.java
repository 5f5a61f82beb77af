/*
 * Loads one question's direction text from a web service using fixed parameters. It splits the
 * text into single words and shows each word as a tappable cell in a GridView. parseResponseLogin
 * fills the shared words array, which TextAdapter reads for its count and cell text. Tapping a
 * cell highlights it and resets the cell tapped before, tracked through backposition. The adapter
 * is set only after a successful response, so the grid stays empty until then.
 */
package com.galbetor.Pracdemia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Test_activity extends AppCompatActivity {

    /**
     * Starts empty and is replaced by each successful parse; TextAdapter reads it directly, so it
     * must be filled before the adapter is set.
     */
    String[] words = {};
    GridView gridView;
    TextView text;
    TextView GridViewItems;
    TextView BackSelectedItem;
    String msg, error, results, DiractionQuestionTextEnglish;
    String selectedItem;
    /**
     * Position of the last tapped cell, -1 until the first tap, so the first tap has no earlier
     * cell to reset.
     */
    int backposition = -1;
    TextView question;
    List<String> ItemsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_main_activity);
        setGUI();
        online_start_test_requestapi();
    }

    private void setGUI() {
        gridView = (GridView) findViewById(R.id.grid);
    }


    /**
     * The request always uses the same packageid, setid, userid and subjectid values, whoever is
     * signed in.
     */
    public void online_start_test_requestapi() {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageid", "0");
        params.put("setid", "2");
        params.put("userid", "Y0000001");
        params.put("subjectid", "0");
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String resopnse) {
                try {
                    // Any exception escaping parseResponseLogin is caught here and only its
                    // message is fetched, so it is neither shown nor logged.
                    parseResponseLogin(resopnse);
                } catch (Exception e) {
                    e.getMessage();

                }

            }
        }, params).execute(Base_url_service.BaseUrl + Base_url_service.setspeaddirection);
    }

    private void parseResponseLogin(String resopnse) {
        if (resopnse != null) {
            try {
                JSONArray jsonArray = new JSONArray(resopnse);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");

                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                        } else {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            DiractionQuestionTextEnglish = jsonObject.getString("DiractionQuestionTextEnglish");
                            // Splits on runs of whitespace and then strips every non-word
                            // character from each token. For example, "Find the odd-one, out."
                            // gives Find, the, oddone and out. A leading space or a token of only
                            // punctuation leaves an empty cell.
                            words = DiractionQuestionTextEnglish.split("\\s+");
                            for (int iq = 0; iq < words.length; iq++) {
                                words[iq] = words[iq].replaceAll("[^\\w]", "");
                            }

                            ItemsList = new ArrayList<String>(Arrays.asList(words));


                            // Set inside the loop, so if several elements succeed, the last one's
                            // words and adapter are what the grid shows.
                            gridView.setAdapter(new TextAdapter(this));

                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> parent, View v,
                                                        int position, long id) {
                                    selectedItem = parent.getItemAtPosition(position).toString();

                                    // The cell is always a TextView, because TextAdapter.getView
                                    // builds each cell as one.
                                    GridViewItems = (TextView) v;
                                    GridViewItems.setBackgroundColor(Color.parseColor("#814f00"));
                                    GridViewItems.setTextColor(Color.parseColor("#fdfcfa"));
                                    GridViewItems.setTextSize(15);

                                    // getChildAt takes an index among the cells now drawn. A cell
                                    // that is not drawn has none, and is drawn anew unmarked.
                                    BackSelectedItem = (TextView) gridView.getChildAt(backposition - gridView.getFirstVisiblePosition());
                                    if (backposition != -1 && BackSelectedItem != null) {
                                        BackSelectedItem.setSelected(false);
                                        BackSelectedItem.setBackgroundColor(Color.parseColor("#fbdcbb"));
                                        BackSelectedItem.setTextColor(Color.parseColor("#040404"));
                                    }
                                    // Tapping the same cell twice first highlights it and then
                                    // resets it as the previous cell, so it ends with unselected
                                    // colours but keeps text size 15.
                                    backposition = position;
                                }
                            });
                            Toast.makeText(getApplicationContext(), results, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Reached when the response is not a JSON array; the dialog cannot be dismissed by
                // back or outside taps, only by OK.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false).show();
                e.printStackTrace();
            }

        }

    }

    /**
     * Cells are built from the activity's words array on demand, so the adapter reflects whatever
     * words held when the grid last asked for views.
     */
    private class TextAdapter extends BaseAdapter {
        Context context;

        public TextAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return words.length;
        }

        @Override
        public Object getItem(int pos) {
            return words[pos];
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public int getViewTypeCount() {
            // Each position is its own view type, so the grid never hands a cell built for one
            // position to another; getView ignores the recycled view anyway.
            return getCount();
        }

        @Override
        public int getItemViewType(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View view, ViewGroup viewGroup) {
            // A new TextView is made on every call and stored in the text field, so text only
            // refers to the most recently built cell.
            text = new TextView(context);
            text.setText(words[pos]);
            text.setGravity(Gravity.CENTER);
            text.setBackgroundColor(Color.parseColor("#fbdcbb"));
            text.setTextColor(Color.parseColor("#ff00ff"));
            // Each cell fills its column width and is 50 pixels high.
            text.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 50));
            return text;
        }
    }
}
