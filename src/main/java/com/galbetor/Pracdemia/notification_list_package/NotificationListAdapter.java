/*
 * Shows a list of notification messages and, when a row is tapped, routes by the row's
 * notification type either straight to a purchase screen or to a web request whose JSON reply
 * decides what opens next. getView binds each row and sets a click listener that picks one of five
 * request methods or the purchase screen. Each request method builds a Web_Json task with a
 * RequestCallbacks whose success hands the body to a parseaboutbsc method. That method either
 * shows an alert or starts an activity with the parsed lists. The fields error, msgs and results
 * are scratch state shared by every parser.
 */
package com.galbetor.Pracdemia.notification_list_package;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.batches_new.BatchesNew;
import com.galbetor.Pracdemia.buy_package.Buy_cart_Activity_step1;
import com.galbetor.Pracdemia.buy_package.Buy_category_details_step2;
import com.galbetor.Pracdemia.courses_pack.CoursesActivity;
import com.galbetor.Pracdemia.helpdesk_package.Help_Desk;
import com.galbetor.Pracdemia.interfce.RequestCallbacks;
import com.galbetor.Pracdemia.json.Web_Json;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.success_corner.Student_corner;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves Notification_listModel items to a list view and owns the network follow-up for each
 * notification type.
 */
public class NotificationListAdapter extends BaseAdapter
{

	class ViewHolder 
	{
		TextView notifymessage;
	}

	/**
	 * Replaced in the constructor by the caller's list itself, so later changes to that list show
	 * up here.
	 */
	ArrayList<Notification_listModel> itemlist = new ArrayList<Notification_listModel>();
	Notification_listModel notification_listModel;
	LayoutInflater inflate;
	Context mContext;
	/**
	 * Written by whichever parser ran last; each parser resets error to an empty string before its
	 * loop.
	 */
	String results,error,msgs;
	NotificationManager notificationManager;
	/**
	 * Set only in getView when a row is first inflated; helpdesk_requestapi reads it.
	 */
	UserInfo userInfo;
	/**
	 * Result lists for the new-batches request, recreated by newbatches_requestapi before each
	 * call and filled by the outer parseaboutbsc.
	 */
	ArrayList<String>button_centerName,centerid;
	ImageButton button_notification_bell;


	/**
	 * The context is later cast to NotificationList for every Web_Json request and for some
	 * dialogs, so it must be that activity.
	 */
	public  NotificationListAdapter(ArrayList<Notification_listModel> notification_listModel,Context context)
	{
		itemlist = notification_listModel;
		mContext = context;

		inflate = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() 
	{
		return itemlist.size();
	}

	@Override
	public Object getItem(int position)
	{
		return itemlist.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are plain positions, so they do not stay fixed if itemlist changes.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) 
	{
		// A row view is inflated only when none is recycled; text and the click handler are bound every time.
		if (view == null) 
		{

			// A click can only happen on a row that was inflated here, so userInfo is already set
			// when helpdesk_requestapi needs it.
			userInfo = new UserInfo(mContext);

			LayoutInflater inflater =  (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
			// Passing a null root means the row's layout params come from the list when the row is
			// attached.
			view =  inflater.inflate(R.layout.notificatin_list_design, null,false);
			ViewHolder viewHolder = new ViewHolder();



			viewHolder.notifymessage = (TextView)view.findViewById(R.id.notifymessage);


			view.setTag(viewHolder);
		}
		{
			notification_listModel= itemlist.get(position);
			// The tag is the ViewHolder stored when the view was first inflated, so recycled rows
			// skip findViewById.
			ViewHolder viewHolder = (ViewHolder) view.getTag();
			viewHolder.notifymessage.setText(notification_listModel.getMessage());

			// Opens the screen matching the notification type
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Re-reads the item at click time, using the position captured when this row
					// was last bound.
					notification_listModel= itemlist.get(position);
					Log.e("notifymessage", notification_listModel.getMessage());
					Log.e("Notificationtype", notification_listModel.getNotificationtype());
					Log.e("postionn", String.valueOf(position));
					// Matching uses contains and the first true branch wins, so a type such as
					// "Buy Online Test" opens the purchase screen; a type matching none of the
					// branches does nothing.
					String type=notification_listModel.getNotificationtype();
					if(type.contains("Buy")){
						Intent in=new Intent(mContext, Buy_cart_Activity_step1.class);
						mContext.startActivity(in);
					}else if(type.contains("Online Test")){
						onlinetest_requestapi();
					}else if(type.contains("Courses")){
						newcourses_requestapi();
					}
					else if(type.contains("New Batches")){
						newbatches_requestapi();
					}
					else if(type.contains("Student Corner")){
						student_corner();
					}
					else if(type.contains("Help Desk")){
						helpdesk_requestapi();
					}else if (type.contains("Chat")) {
						// Chat notifications open nothing
					}
				}
			});
		}


		return view;
	}




	/**
	 * Sends an empty parameter map; the reply lands in the button_centerName and centerid fields.
	 */
	public void newbatches_requestapi(){
		button_centerName=new ArrayList<String>();
		centerid=new ArrayList<String>();
		button_centerName.clear();
		centerid.clear();


		HashMap<String, String> hashMap=new HashMap<String, String>();

		// This callback defines no parseaboutbsc of its own, so the call resolves to the adapter's
		// private method.
		Web_Json web_Json=new Web_Json((NotificationList)mContext, new RequestCallbacks() {
			@Override
			public void success(String string) {
				parseaboutbsc(string);
			}
		},hashMap);
		web_Json.execute(Base_url_service.BaseUrl+Base_url_service.newbatches_center);
	}
	/**
	 * Loads course titles and menu ids into lists local to this call; the anonymous callback
	 * captures them.
	 */
	public void newcourses_requestapi(){
		ArrayList<String> tittle=new ArrayList<String>();
		ArrayList<String> menuid=new ArrayList<String>();

		tittle.clear();
		menuid.clear();
		HashMap<String, String> map =new HashMap<String,String>();
		// Fixed request parameters; their values are sent as given.
		map.put("schoolid","1");
		map.put("menuid","2");

		Web_Json web_Json=new Web_Json((NotificationList)mContext, new RequestCallbacks() {


			// Shadows the adapter's parseaboutbsc, so this callback parses course fields rather
			// than center fields.
			private void parseaboutbsc(String string) {
				Log.e("resopnse_by er==", string);
				if (string != null) {
					try {
						JSONArray jsonArray=new JSONArray(string);
						error="";
						for (int i = 0; i < jsonArray.length(); i++) {
							try {
								JSONObject jsonObject=jsonArray.getJSONObject(i);
								error=jsonObject.getString("error");
								// Every element overwrites error, msgs and results. With two
								// elements whose "error" values are "false" then "true", the alert
								// branch runs, titled with the second element's message.
								if (error.contains("true")) {
									msgs=jsonObject.getString("message");
									results=jsonObject.getString("result");
								}else
								{

									msgs=jsonObject.getString("message");
									results=jsonObject.getString("result");
									tittle.add(jsonObject.getString("Title"));
									menuid.add(jsonObject.getString("menuid"));


								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}if (error.contains("true")) {
							new AlertDialog.Builder(mContext).setTitle(msgs)
									.setMessage(results)
									.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) { }
									}).setIcon(android.R.drawable.ic_dialog_alert).show();
						} else {
							Log.e("tittle name=",String.valueOf(tittle));
							Log.e("menuid =",String.valueOf(menuid));
							Intent in=new Intent(mContext, CoursesActivity.class);
							// ArrayList goes through the Serializable overload of putExtra, so the
							// receiving screen reads these extras as Serializable values.
							in.putExtra("tittle",tittle);
							in.putExtra("menuid",menuid);
							mContext.startActivity(in);
						}

					}catch (JSONException e){
						new AlertDialog.Builder((NotificationList)mContext).setTitle("")
								.setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
								.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) { }
								}).setIcon(android.R.drawable.ic_dialog_alert).show();
						e.printStackTrace();
					}
				}
			}

			@Override
			public void success(String string) {
				parseaboutbsc(string);
			}
		},map);
		web_Json.execute(Base_url_service.BaseUrl+Base_url_service.class_room_courses);
	}
	/**
	 * Fetches the complaint history for the logged-in account; Help_Desk opens whether or not the
	 * reply reports an error.
	 */
	public void helpdesk_requestapi(){
		ArrayList<String> ComplainNo,complain,complaindate,Status,solution;

		ComplainNo=new ArrayList<String>();
		complain=new ArrayList<String>();
		complaindate=new ArrayList<String>();
		Status=new ArrayList<String>();
		solution=new ArrayList<String>();

		ComplainNo.clear();
		complain.clear();
		complaindate.clear();
		Status.clear();
		solution.clear();

		HashMap<String, String> map =new HashMap<String,String>();
		// The account id is read from userInfo, which getView created.
		map.put("accountid",userInfo.usereaccountid());

		Web_Json web_Json=new Web_Json((NotificationList)mContext, new RequestCallbacks() {


			private void parseaboutbsc(String string) {
				Log.e("resopnse_by er==", string);
				if (string != null) {
					try {
						JSONArray jsonArray=new JSONArray(string);
						error="";
						for (int i = 0; i < jsonArray.length(); i++) {
							try {
								JSONObject jsonObject=jsonArray.getJSONObject(i);
								error=jsonObject.getString("error");
								if (error.contains("true")) {
									msgs=jsonObject.getString("message");
									results=jsonObject.getString("result");
								}else
								{

									msgs=jsonObject.getString("message");
									results=jsonObject.getString("result");
									// The five lists grow together per element, so their entries
									// line up by index.
									ComplainNo.add(jsonObject.getString("ComplainNo"));
									complain.add(jsonObject.getString("complain"));
									complaindate.add(jsonObject.getString("complaindate"));
									Status.add(jsonObject.getString("Status"));
									solution.add(jsonObject.getString("solution"));

								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}if (error.contains("true")) {
							Intent in=new Intent(mContext, Help_Desk.class);
							in.putExtra("complainresponse","0");
							mContext.startActivity(in);
						} else {
							Log.e("complain no",String.valueOf(ComplainNo));
							Log.e("complaindate",String.valueOf(complaindate));
							Log.e("complain",String.valueOf(complain));
							Intent in=new Intent((NotificationList)mContext, Help_Desk.class);
							in.putExtra("complainresponse","1");
							in.putExtra("ComplainNo",ComplainNo);
							in.putExtra("complain",complain);
							in.putExtra("complaindate",complaindate);
							in.putExtra("Status",Status);
							in.putExtra("solution",solution);
							mContext.startActivity(in);
						}

					}catch (JSONException e){
						new AlertDialog.Builder((NotificationList)mContext).setTitle("")
								.setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
								.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) { }
								}).setIcon(android.R.drawable.ic_dialog_alert).show();
						e.printStackTrace();
					}
				}
			}

			@Override
			public void success(String string) {
				parseaboutbsc(string);
			}
		},map);
		web_Json.execute(Base_url_service.BaseUrl+Base_url_service.complaindetail);
	}
	/**
	 * Loads recent posts into three local lists and opens Student_corner with them, or shows the
	 * reply's message as an alert.
	 */
	public void student_corner(){
		ArrayList<String> post_title,post_name,post_date;

		post_title=new ArrayList<String>();
		post_name=new ArrayList<String>();
		post_date=new ArrayList<String>();

		post_title.clear();
		post_name.clear();
		post_date.clear();




		HashMap<String, String> map =new HashMap<String,String>();

		Web_Json web_Json=new Web_Json((NotificationList)mContext, new RequestCallbacks() {


			private void parseaboutbsc(String string) {
				Log.e("resopnse_by er==", string);
				if (string != null) {
					try {
						JSONArray jsonArray=new JSONArray(string);
						error="";
						for (int i = 0; i < jsonArray.length(); i++) {
							try {
								JSONObject jsonObject=jsonArray.getJSONObject(i);
								error=jsonObject.getString("error");
								if (error.contains("true")) {
									msgs=jsonObject.getString("message");
									results=jsonObject.getString("result");
								}else
								{

									msgs=jsonObject.getString("message");
									results=jsonObject.getString("result");
									post_title.add(jsonObject.getString("post_title"));
									post_name.add(jsonObject.getString("post_name"));
									post_date.add(jsonObject.getString("post_date"));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}if (error.contains("true")) {
							new AlertDialog.Builder(mContext).setTitle(msgs)
									.setMessage(results)
									.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) { }
									}).setIcon(android.R.drawable.ic_dialog_alert).show();
						} else {
							Log.e("post_title",String.valueOf(post_title));
							Log.e("post_name",String.valueOf(post_name));
							Log.e("post_date",String.valueOf(post_date));
							Intent in=new Intent(mContext, Student_corner.class);
							in.putExtra("post_title",post_title);
							in.putExtra("post_name",post_name);
							in.putExtra("post_date",post_date);

							mContext.startActivity(in);
						}

					}catch (JSONException e){
						new AlertDialog.Builder(mContext).setTitle("")
								.setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
								.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) { }
								}).setIcon(android.R.drawable.ic_dialog_alert).show();
						e.printStackTrace();
					}
				}
			}

			@Override
			public void success(String string) {
				parseaboutbsc(string);
			}
		},map);
		web_Json.execute(Base_url_service.BaseUrl+Base_url_service.bsc4successrecentpost);
	}

	/**
	 * Parses the new-batches reply. It is reached only through the callback in
	 * newbatches_requestapi, which has just recreated the two lists it fills.
	 */
	private void parseaboutbsc(String string) {
		Log.e("resopnse_by er==", string);
		if (string != null) {
			try {
				JSONArray jsonArray=new JSONArray(string);
				error="";
				// A failing element is caught and skipped. Because error is set before the other
				// keys are read, a bad element can still decide the branch taken after the loop.
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						JSONObject jsonObject=jsonArray.getJSONObject(i);
						error=jsonObject.getString("error");
						if (error.contains("true")) {
							msgs=jsonObject.getString("message");
							results=jsonObject.getString("result");
						}else
						{

							msgs=jsonObject.getString("message");
							results=jsonObject.getString("result");
							button_centerName.add(jsonObject.getString("CenterName"));
							centerid.add(jsonObject.getString("CenterCode"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}if (error.contains("true")) {
					new AlertDialog.Builder(mContext).setTitle(msgs)
							.setMessage(results)
							.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) { }
							}).setIcon(android.R.drawable.ic_dialog_alert).show();
				} else {
					Log.e("center name=",String.valueOf(button_centerName));
					Log.e("center id=",String.valueOf(centerid));
					Intent in=new Intent(mContext, BatchesNew.class);
					in.putExtra("CenterName",button_centerName);
					in.putExtra("CenterCode",centerid);
					mContext.startActivity(in);
				}

			}catch (JSONException e){
				new AlertDialog.Builder(mContext).setTitle("")
						.setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) { }
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
				e.printStackTrace();
			}
		}
	}
	/**
	 * Fetches package names and category ids into tittle and menuid lists local to this
	 * request.
	 */
	public void onlinetest_requestapi(){
		// Titles come from "Packagename" and ids from "categoryid", then go to
		// Buy_category_details_step2 under the extra names "tittle" and "menuid".
		ArrayList<String> tittle=new ArrayList<String>();
		ArrayList<String> menuid=new ArrayList<String>();

		tittle.clear();
		menuid.clear();

		HashMap<String, String> map =new HashMap<String,String>();

		Web_Json web_Json=new Web_Json((NotificationList)mContext, new RequestCallbacks() {


			// Same flow as the other parsers: the last element's error value picks between an
			// alert built from msgs and results and the category screen.
			private void parseaboutbsc(String string) {
				Log.e("resopnse_by er==", string);
				if (string != null) {
					try {
						JSONArray jsonArray=new JSONArray(string);
						error="";
						for (int i = 0; i < jsonArray.length(); i++) {
							try {
								JSONObject jsonObject=jsonArray.getJSONObject(i);
								error=jsonObject.getString("error");
								if (error.contains("true")) {
									msgs=jsonObject.getString("message");
									results=jsonObject.getString("result");
								}else
								{

									msgs=jsonObject.getString("message");
									results=jsonObject.getString("result");
									tittle.add(jsonObject.getString("Packagename"));
									menuid.add(jsonObject.getString("categoryid"));


								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}if (error.contains("true")) {
							new AlertDialog.Builder(mContext).setTitle(msgs)
									.setMessage(results)
									.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) { }
									}).setIcon(android.R.drawable.ic_dialog_alert).show();
						} else {
							Log.e("tittle name=",String.valueOf(tittle));
							Log.e("menuid =",String.valueOf(menuid));
							Intent in=new Intent(mContext, Buy_category_details_step2.class);
							in.putExtra("tittle",tittle);
							in.putExtra("menuid",menuid);
							mContext.startActivity(in);
						}

					}catch (JSONException e){
						new AlertDialog.Builder(mContext).setTitle("")
								.setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
								.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) { }
								}).setIcon(android.R.drawable.ic_dialog_alert).show();
						e.printStackTrace();
					}
				}
			}

			@Override
			public void success(String string) {
				parseaboutbsc(string);
			}
		},map);
		// Runs the request without parameters; the reply is handled on the callback above.
		web_Json.execute(Base_url_service.BaseUrl+Base_url_service.buy_categorydetail);
	}
}
