/*
 * Feeds a ListView with one row per complaint model, building each row from
 * complain_description_design and filling five labelled text fields. Tapping a row opens
 * Readcomplain and passes the row's displayed texts as extras, so the detail screen receives the
 * strings with their label prefixes already attached. The constructor keeps a reference to the
 * caller's list, and every method indexes that list directly by position.
 */
package com.galbetor.Pracdemia.helpdesk_package;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;

import java.util.ArrayList;

public class ComplaindetailAdaptrer extends BaseAdapter {
    ArrayList<String> menuid, tittle;
    ArrayList<Complain_detail_model> itemlist = new ArrayList<>();
    Activity mContext;
    String img, msgs, error, results;
    LayoutInflater inflate;
    /**
     * Shared field that each getView call overwrites; the click listener reads the row's own views
     * instead, so it does not depend on this value.
     */
    Complain_detail_model complain_detail_model;
    public ComplaindetailAdaptrer(Activity context, ArrayList<Complain_detail_model> basic) {

        this.mContext = context;
        this.itemlist = basic;
        inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
        // Row ids are the positions themselves, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        complain_detail_model = itemlist.get(position);
        View view;
        ViewHolder viewHolder = null;
        // A new row is inflated on every call and convertView is not reused; the holder is still
        // attached as the view's tag.
        view = inflate.inflate(R.layout.complain_description_design, parent, false);
        viewHolder = new ViewHolder();
        viewHolder.complain_no = (TextView) view.findViewById(R.id.complain_no);
        viewHolder.complain_date = (TextView) view.findViewById(R.id.complain_date);
        viewHolder.complain_status = (TextView) view.findViewById(R.id.complain_status);
        viewHolder.complain = (TextView) view.findViewById(R.id.complain);
        viewHolder.complain_solution = (TextView) view.findViewById(R.id.complain_solution);
        viewHolder.listlayout=(LinearLayout)view.findViewById(R.id.listlayout);
        view.setTag(viewHolder);

        viewHolder.complain_no.setText("Complain no : "+complain_detail_model.getComplainNo());
        viewHolder.complain_date.setText("Complain Date : "+complain_detail_model.getComplaindate());
        viewHolder.complain_status.setText("Complain Status : "+complain_detail_model.getStatus());
        viewHolder.complain.setText("Message : "+complain_detail_model.getComplain());
        viewHolder.complain_solution.setText("Solution : "+complain_detail_model.getSolution());

        // The listener captures this final copy and reads the displayed texts at click time, e.g.
        // "Complain no : 12", prefix included.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.listlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,Readcomplain.class);
                intent.putExtra("Complain_no", finalViewHolder.complain_no.getText().toString());
                intent.putExtra("Complain_date", finalViewHolder.complain_date.getText().toString());
                intent.putExtra("Complain_status", finalViewHolder.complain_status.getText().toString());
                intent.putExtra("Complain", finalViewHolder.complain.getText().toString());
                intent.putExtra("Complain_soloution", finalViewHolder.complain_solution.getText().toString());
                mContext.startActivity(intent);

            }
        });

        return view;




    }

    /**
     * Holds the five text views and the clickable row container found in one inflated row.
     */
    class ViewHolder {
            TextView complain_no,complain_date,complain_status,complain, complain_solution;
         LinearLayout listlayout;
}
}
