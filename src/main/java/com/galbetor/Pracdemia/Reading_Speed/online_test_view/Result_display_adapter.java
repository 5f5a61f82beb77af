/*
 * Adapter that renders one ListView row per Result_model. Its count, item and id calls read
 * straight from the list given to the constructor, with the id being the position. getView
 * inflates a new row on each call and copies six of the model's strings into its text views.
 */
package com.galbetor.Pracdemia.Reading_Speed.online_test_view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;

public class Result_display_adapter extends BaseAdapter {
    LayoutInflater inflate;
    Activity mContext;
    /**
     * The constructor replaces this empty list with the caller's list reference, so later changes
     * to that list show up after a refresh.
     */
    ArrayList<Result_model> itemlist = new ArrayList<>();

    UserInfo userInfo;
    ArrayList<String> menuid, tittle;
    String error, msgs, results;
    String img, categoryid;
    Result_model  result_model;

    public Result_display_adapter(Activity mContext, ArrayList<Result_model> itemlist) {
        this.mContext = mContext;
        this.itemlist = itemlist;

        // The inflater comes from the activity passed in, so rows use that activity's theme.
        inflate = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);

    }


    public int getCount() {

        return itemlist.size();
    }

    public Object getItem(int position) {

        return itemlist.get(position);
    }

    /**
     * The id is simply the position, so it changes whenever rows are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        result_model = itemlist.get(position);
        ViewHolder holder;
        // A fresh row is inflated on every call, and any recycled convertView passed in is
        // discarded.
        convertView = inflate.inflate(R.layout.result_display_design, parent, false);

        holder = new ViewHolder();

        holder.subject = (TextView) convertView.findViewById(R.id.subject);
        holder.cutoff = (TextView) convertView.findViewById(R.id.cutoff);
        holder.Score = (TextView) convertView.findViewById(R.id.Score);
        holder.Attempt = (TextView) convertView.findViewById(R.id.Attempt);
        holder. Accuracy = (TextView) convertView.findViewById(R.id. Accuracy);
        holder. Staus = (TextView) convertView.findViewById(R.id. Staus);


        convertView.setTag(holder);


        holder.subject.setText(result_model.getSubjectname());
        // The cutoff view shows cutofmarks, and the Score view shows marks rather than a computed
        // score.
        holder.cutoff.setText(result_model.getCutofmarks());
        holder.Score.setText(result_model.getMarks());
        holder.Attempt.setText(result_model.getAttempt());
        holder. Accuracy.setText(result_model.getAccuracy());
        holder. Staus.setText(result_model.getStaus());



        return convertView;
    }

    class ViewHolder {
        TextView subject,cutoff,Score,Attempt,Accuracy,Staus;
        Button buttonclick;
    }
}
