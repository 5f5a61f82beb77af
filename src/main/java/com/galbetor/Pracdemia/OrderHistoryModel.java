package com.galbetor.Pracdemia;

/**
 * Holds one order row for OrderHistoryAdapte, as plain strings set by OrderHistory from its
 * parallel extras. total_price is stored but no row shows it.
 */
public class OrderHistoryModel {
    String order_number, qty, product_name, less_price, total_price, order_status;

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getLess_price() {
        return less_price;
    }

    public void setLess_price(String less_price) {
        this.less_price = less_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
}
