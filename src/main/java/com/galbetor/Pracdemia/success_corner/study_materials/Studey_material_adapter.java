/*
 * Fills SubActivty's ListView from two index-aligned string lists: each row shows a title, and
 * tapping it opens Postdetails with the address at the same index. The row count comes from the
 * title list, so the address list must be at least as long.
 */
package com.galbetor.Pracdemia.success_corner.study_materials;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.success_corner.post_detail_pack.Postdetails;

import java.util.ArrayList;

public class Studey_material_adapter extends BaseAdapter {
    LayoutInflater inflate;
    Studey_material_model study_material;
    String error, img,results,msgs;
    Activity mContext;
    int global_position;
    String[] datalsit;
    ArrayList<String> tittle,url;

    /**
     * Keeps both lists by reference. Neither may be null, because getCount and getView read them
     * directly.
     */
    public Studey_material_adapter(Activity c, ArrayList<String> Tittle, ArrayList<String> Url) {
        mContext = c;
        this.tittle=Tittle;
        this.url=Url;
        inflate = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return tittle.size();
    }
    @Override
    public Object getItem(int i) {
        // Returns the boxed position itself, not the title.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call instead of reusing the view passed in. position is
        // final, so the handler below opens this row's address. For example, position 2 of the
        // Tests list shows English and opens the third address.
        view = inflate.inflate(R.layout.studey_material_design, viewGroup,false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.centername = (TextView) view
                .findViewById(R.id.study_material_tv);
        view.setTag(viewHolder);
        viewHolder.centername.setText(tittle.get(position));
        viewHolder.centername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, Postdetails.class);
                intent.putExtra("url", url.get(position));
                mContext.startActivity(intent);
            }
            });
        return view;
    }
    class ViewHolder {
        TextView centername;
    }

}
