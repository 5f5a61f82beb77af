/*
 * Adapts a list of Result_model rows to a ListView. The count and items come straight from the
 * list, an item's id is its position, and getView fills six text views from one model per row. The
 * constructor keeps the caller's list reference rather than copying it.
 */
package com.galbetor.Pracdemia.online_test_view;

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
    Result_model result_model;
    ArrayList<Result_model>itemlist = new ArrayList<Result_model>();
    ArrayList<String>tittle,menuid;
    String msgs,error,img,results,categoryid;

    UserInfo userInfo;

    public  Result_display_adapter(Activity c, ArrayList<Result_model> l) {
        mContext = c;
        itemlist = l;
        inflate = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return itemlist.size();
    }

    @Override
    public Object getItem(int position) {
        return itemlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Groups the text views looked up in one result_display_design row.
     */
    class ViewHolder{
        Button buttonclick;
        TextView cutoff,subject,Score,Attempt,Accuracy,Staus;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // result_model is a field overwritten on each call, so it holds the model of the row built
        // most recently.
        result_model = itemlist.get(position);
        // A new row is inflated on every call; convertView is not reused
        View row = inflate.inflate(R.layout.result_display_design,parent,false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.subject=(TextView)row.findViewById(R.id.subject);
        viewHolder.cutoff=(TextView)row.findViewById(R.id.cutoff);
        viewHolder.Score=(TextView)row.findViewById(R.id.Score);
        viewHolder.Attempt=(TextView)row.findViewById(R.id.Attempt);
        viewHolder.Accuracy=(TextView)row.findViewById(R.id.Accuracy);
        viewHolder.Staus =(TextView)row.findViewById(R.id.Staus);
        row.setTag(viewHolder);
        // Each text comes straight from its model getter, and a null value shows as empty text in
        // the TextView.
        viewHolder.subject.setText(result_model.getSubjectname());
        viewHolder.cutoff.setText(result_model.getCutofmarks());
        viewHolder.Score.setText(result_model.getMarks());
        viewHolder.Attempt.setText(result_model.getAttempt());
        viewHolder.Accuracy.setText(result_model.getAccuracy());
        viewHolder.Staus.setText(result_model.getStaus());
        return row;
    }
}
