/*
 * Builds one ViewPager page per item in the list handed to the constructor, inflating the page
 * layout and showing that item's QUESTION_ENGLISH_1 text. getCount ties the page count to the list
 * size, and instantiateItem adds the page to the container and returns the page View itself as its
 * key. isViewFromObject matches pages to keys by identity, and destroyItem removes the page again.
 * The constructor stores the caller's list reference, so later changes to it need
 * notifyDataSetChanged, as PagerAdapter requires.
 */
package com.galbetor.Pracdemia.online_test_view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;

import java.util.ArrayList;

public class online_quest_ans_page_adapter extends PagerAdapter {
    ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlist;
    LayoutInflater inflate;
    /**
     * Holds the item bound most recently and is overwritten on every instantiateItem call, so it
     * does not track the visible page.
     */
    online_test_quest_ans_model_enbglish_hindi online_quest_ans_page_adapter_model;

    private Activity mContext;

    public online_quest_ans_page_adapter(Activity c, ArrayList<online_test_quest_ans_model_enbglish_hindi> rowItemList) {
        mContext = c;
        itemlist = rowItemList;

    }


    @Override
    public int getCount() {
        return itemlist.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false so that the inflated page itself is returned; it is then added to
        // the container explicitly below.
        View convertView = inflate.inflate(R.layout.online_qust_ans_page_design, container, false);
        // A fresh holder is made for each page and is not kept as a tag, and only
        // question_description is filled in.
        ViewHolder holder = new ViewHolder();
        online_quest_ans_page_adapter_model = itemlist.get(position);
        //set data
        holder.question_description = (TextView) convertView.findViewById(R.id.question_description);
        holder.question_description.setText(online_quest_ans_page_adapter_model.getQUESTION_ENGLISH_1());
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Page views are added in instantiateItem, so remove them here.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the page View itself as its
        // key object.
        return arg0 == arg1;
    }

    class ViewHolder {
        TextView testdescription, buytest_aviailablety;
        Button buttonclick;
        TextView price_with_out_consession, price_withconsession;
        TextView total_test_count;
        TextView available;
        TextView attempt;
        TextView question_description;
    }
}
