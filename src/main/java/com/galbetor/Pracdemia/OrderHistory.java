/*
 * Shows the user's past orders in a list, built from six parallel string lists passed as intent
 * extras. onCreate binds the views, reads the extras, zips them by index into OrderHistoryModel
 * objects and hands those to OrderHistoryAdapte. The toolbar shows the stored user name, and the
 * back button returns to Dashboard.
 */
package com.galbetor.Pracdemia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.preferences.UserInfo;

import java.util.ArrayList;

public class OrderHistory extends AppCompatActivity {
    ListView  onlinetest;
    TextView toolbar_heading;
    ImageButton button_back;
    UserInfo userInfo;
    TextView description;


    /**
     * These six lists arrive from the starting intent and must be index aligned: entry i of each
     * describes the same order.
     */
    ArrayList<String>order_number;
    ArrayList<String>qty;
    ArrayList<String>product_name;
    ArrayList<String>less_price;
    ArrayList<String>total_price;
    ArrayList<String>order_status;


    ArrayList<String> packageid;
    ArrayList<String> packagename;
    ArrayList<String> packageinfo;
    ArrayList<String> categoryid_list;
    ArrayList<String>Purchageid;

    FrameLayout cart_layout;
    String error;
    ImageButton shoping_cart_bn,search_bn;

    String msgs;
    String results;
    EditText editsearch;
    LinearLayout dashboard_searchbar_layout;
    TextView cart_count;
    View viewdivider;
    ArrayList<String>coursename;
    ArrayList<String>ATTEMPTED;
    ArrayList<String>Totalprice;
    ArrayList<String>Nooftotalset;
    ArrayList<String>balance;
    ArrayList<String>carddetail;
    ArrayList<String>discountamount;
    ArrayList<String>expirydate;
    ArrayList<String>salerate;
    ArrayList<String>menuid;
    ArrayList<String>tittle;


    String count_cart;
    ImageButton search_cancel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        userInfo=new UserInfo(OrderHistory.this);
        // Views are bound before the adapter and listener below use them.
        setGUI();
        // All six extras are required; each must be an ArrayList<String>, and an absent one yields
        // null.
        order_number=(ArrayList<String>)getIntent().getSerializableExtra("order_number");
        qty=(ArrayList<String>)getIntent().getSerializableExtra("qty");
        product_name=(ArrayList<String>)getIntent().getSerializableExtra("product_name");
        less_price=(ArrayList<String>)getIntent().getSerializableExtra("less_price");
        total_price=(ArrayList<String>)getIntent().getSerializableExtra("total_price");
        order_status=(ArrayList<String>)getIntent().getSerializableExtra("order_status");


        ArrayList<OrderHistoryModel> orders = new ArrayList<>();
        // The size of order_number drives the loop, so each other list needs at least as many
        // entries. For example, order_number [A1, A2] and qty [1, 3] give two models, the second
        // holding A2 and 3.
        for (int i = 0; i < order_number.size(); i++) {
            OrderHistoryModel order = new OrderHistoryModel();
            order.setOrder_number(order_number.get(i));
            order.setQty(qty.get(i));
            order.setProduct_name(product_name.get(i));
            order.setLess_price(less_price.get(i));
            order.setTotal_price(total_price.get(i));
            order.setOrder_status(order_status.get(i));
            orders.add(order);
        }
        // The adapter keeps this list; total_price is stored in each model, but the row shows
        // less_price as the amount.
        OrderHistoryAdapte adapter = new OrderHistoryAdapte(OrderHistory.this, orders);
        onlinetest.setAdapter(adapter);

        toolbar_heading.setText(userInfo.Username());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Dashboard explicitly and finishes this screen, so Back from Dashboard does
                // not return here.
                Intent in = new Intent(OrderHistory.this, Dashboard.class);
                startActivity(in);
                finish();
            }
        });
    }


    /**
     * Binds the toolbar, list, cart and search views from activity_order_history by id, so it must
     * run after setContentView.
     */
    private void setGUI() {
        button_back= (ImageButton) findViewById(R.id.button_back);
        toolbar_heading= (TextView) findViewById(R.id.toolbar_heading);
        onlinetest=(ListView)findViewById(R.id.onlinetest);
        cart_layout=(FrameLayout) findViewById(R.id.cart_layout);
        cart_count=(TextView)findViewById(R.id.cart_count);
        shoping_cart_bn=(ImageButton) findViewById(R.id.shoping_cart_bn);
        search_bn=(ImageButton) findViewById(R.id.search_bn);
        editsearch=(EditText)findViewById(R.id.editsearch);
        viewdivider=(View)findViewById(R.id.viewdivider);
        dashboard_searchbar_layout=(LinearLayout)findViewById(R.id.dashboard_searchbar_layout);
        search_cancel=(ImageButton)findViewById(R.id.search_cancel);
    }
}
