/*
 * Supplies a ViewPager with one page per entry of two parallel lists, each page showing a name
 * over a solid background color. The pager calls instantiateItem to build and attach a page, using
 * the returned view itself as the page key, and destroyItem to detach that same view.
 */
package com.galbetor.Pracdemia;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class Dashboard_Slider_adapter extends PagerAdapter {
    private Context context;
    private List<Integer> color;
    private List<String> colorName;

    public Dashboard_Slider_adapter(Context context, List<Integer> color, List<String> colorName){
        this.context = context;
        this.color = color;
        this.colorName = colorName;
    }

    @Override
    public int getCount() {
        // Page count follows color alone, so colorName must hold at least as many entries or
        // get(position) throws for the later pages.
        return color.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_slider,null);

        TextView colorTxt = (TextView) view.findViewById(R.id.textView);
        LinearLayout mainView = (LinearLayout)view.findViewById(R.id.linearLayout);
        colorTxt.setText(colorName.get(position));
        mainView.setBackgroundColor(color.get(position));

        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view,0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager viewPager = (ViewPager) container;
        View view = (View)object;
        viewPager.removeView(view);
    }
}
