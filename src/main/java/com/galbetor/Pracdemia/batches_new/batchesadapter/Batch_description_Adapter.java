/*
 * Backs a list view of batch details from a caller-supplied list of Batch_detail_description rows.
 * getCount and getItem read that list by index. For each position, getView inflates
 * newbatche_list_layout and fills four text views, each with a localized label, " :" and the
 * matching field of the row.
 */
package com.galbetor.Pracdemia.batches_new.batchesadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.batches_new.batchmodels.Batch_detail_description;

import java.util.ArrayList;

public class Batch_description_Adapter extends BaseAdapter {

    Activity mContext;
    /**
     * The empty list set here is replaced by the constructor's argument, which is kept by
     * reference; a null argument makes getCount throw.
     */
    ArrayList<Batch_detail_description> itemlist = new ArrayList<>();
    LayoutInflater inflate;


    public Batch_description_Adapter(Activity mContext, ArrayList<Batch_detail_description> itemlist) {
        this.mContext = mContext;
        this.itemlist = itemlist;
        // One inflater, taken from the activity, serves every getView call.
        inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The row id is just the index, so it changes when rows are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // position must be within 0 to getCount()-1, or get throws IndexOutOfBoundsException.
        final Batch_detail_description marksmodel = itemlist.get(position);
        // Each call inflates a new row into parent's layout params without attaching it, since the
        // list view attaches what getView returns.
        convertView = inflate.inflate(R.layout.newbatche_list_layout, parent, false);
        final ViewHolder viewholder = new ViewHolder();

        viewholder.courcename = (TextView) convertView.findViewById(R.id.courcename);
        viewholder.courceduratuion = (TextView) convertView.findViewById(R.id.courceduratuion);
        viewholder.startdate = (TextView) convertView.findViewById(R.id.startdate);
        viewholder.batchtime = (TextView) convertView.findViewById(R.id.batchtime);
        convertView.setTag(viewholder);



        // Each line is label + " :" + value. With a label "Course" and a name "Java" it reads
        // "Course :Java"; a null field shows as "null" through string concatenation.
        viewholder.courcename.setText(mContext.getResources().getString(R.string.coursename) +" :"+marksmodel.getCourseName());
        viewholder.courceduratuion.setText(mContext.getResources().getString(R.string.course_duration) +" :"+marksmodel.getCourseDuration());
        viewholder.startdate.setText(mContext.getResources().getString(R.string.start_date) +" :"+ marksmodel.getBatchStartingdate());
        viewholder.batchtime.setText(mContext.getResources().getString(R.string.batch_timimg) +" :"+marksmodel.getBatchTiming());
        return convertView;
    }

    /**
     * Holds the four text views of one row; getView stores it as the row's tag.
     */
    class ViewHolder {
        TextView courcename,courceduratuion,startdate,batchtime;


    }

}
