/*
 * Supplies one pager page per question model in itemlist. Each page is inflated from the page
 * layout and shows only the model's English question text. The inflated view itself serves as the
 * page key, which is how isViewFromObject and destroyItem match pages.
 */
package com.galbetor.Pracdemia.Reading_Speed.online_test_view;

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

public class online_quest_ans_page_adapter extends PagerAdapter{
	ArrayList<online_test_quest_ans_model_enbglish_hindi>itemlist;
	LayoutInflater inflate;
	online_test_quest_ans_model_enbglish_hindi online_quest_ans_page_adapter_model;
	private Activity mContext;
	/**
	 * The list is kept by reference, so getCount reflects later changes to it.
	 */
	public online_quest_ans_page_adapter(Activity context,ArrayList<online_test_quest_ans_model_enbglish_hindi> itemlist) {
		this.mContext=context;
		this.itemlist=itemlist;
	}

	 class ViewHolder
	{
		 Button buttonclick;
		 TextView question_description,attempt,total_test_count,available,price_withconsession,price_with_out_consession,buytest_aviailablety,testdescription;
	}



	 
	 @Override
		public int getCount() {
			return itemlist.size();
		}
		 
		 
		 
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	 
	 public Object instantiateItem(ViewGroup view, int pos) {
		 inflate=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing false inflates without attaching; the view is added to the pager container
			// explicitly below.
			View itemView=inflate.inflate(R.layout.online_qust_ans_page_design, view, false);
			ViewHolder holder=new ViewHolder();
			// This shared field is overwritten on each call and ends up holding the model of the
			// most recently built page.
			online_quest_ans_page_adapter_model=itemlist.get(pos);
			
			holder.question_description=(TextView)itemView.findViewById(R.id.question_description);

			holder.question_description.setText(online_quest_ans_page_adapter_model.getQUESTION_ENGLISH_1());


			view.addView(itemView);
			return itemView;
	 }

	 @Override
	 public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view that instantiateItem returned as the page key.
			container.removeView((View) object);
	 }
}
