/*
 * Turns a list of OrderHistoryModel objects into ListView rows. getView inflates the
 * oderhistorydesign layout and fills five labeled text fields from the model at that position,
 * while the count and items come straight from the list given to the constructor.
 */
package com.galbetor.Pracdemia;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;

public class OrderHistoryAdapte extends BaseAdapter {
    String add_cartcount;
    OrderHistoryModel onlinepackagemodel;
    TextView cartcount;
    private Activity mContext;
    ArrayList<OrderHistoryModel> itemlist;
    LayoutInflater inflate;
    String complainresponse;
    UserInfo userInfo;
    String img,error,results,msgs;

    public OrderHistoryAdapte(Activity c,  ArrayList<OrderHistoryModel> itemlist) {
        mContext = c;
        this.itemlist = itemlist;
        // The inflater is fetched once here and reused for every row.
        inflate=(LayoutInflater) c.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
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
        // Ids are just positions, so they change if the list is reordered.
        return position;
    }

    /**
     * Caches the five row TextViews; getView stores one holder as each row's tag.
     */
    class ViewHolder {
        TextView order_status,order_number,Product_name,quantity,amount;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        onlinepackagemodel=itemlist.get(position);
        userInfo = new UserInfo(mContext);
        ViewHolder holder;
        // A new row is inflated on every call and convertView is not consulted; attachToRoot false
        // lets the ListView add the row itself, while parent supplies its layout params.
        View rowView = inflate.inflate(R.layout.oderhistorydesign, parent, false);
        holder = new ViewHolder();
        holder.order_status = (TextView) rowView.findViewById(R.id.order_status);
        holder.order_number= (TextView) rowView.findViewById(R.id.order_number);
        holder.Product_name= (TextView) rowView.findViewById(R.id.Product_name);
        holder.quantity= (TextView) rowView.findViewById(R.id.quantity);
        holder.amount= (TextView) rowView.findViewById(R.id.amount);
        rowView.setTag(holder);

        holder.order_status.setText("Order Status : "+onlinepackagemodel.getOrder_status());
        holder.order_number.setText("Order No : "+onlinepackagemodel.getOrder_number());
        holder.Product_name.setText("Order : "+onlinepackagemodel.getProduct_name());
        holder.quantity.setText("Qty : "+onlinepackagemodel.getQty());
        // The amount shows less_price, not total_price; for example, a less_price of 250 appears
        // as Amt : 250.
        holder.amount.setText("Amt : "+onlinepackagemodel.getLess_price());
        return rowView;

    }
}
