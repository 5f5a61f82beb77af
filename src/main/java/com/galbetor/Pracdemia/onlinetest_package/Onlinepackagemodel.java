/*
 * Holds one online test package as plain strings, filled through setters and read by
 * OnlinePackageAdapter for a row's text views and for the extras sent to the test description
 * screen. Nothing is parsed or checked here, so prices, counts and dates stay as text, and any
 * field never set reads as null.
 */
package com.galbetor.Pracdemia.onlinetest_package;

public class Onlinepackagemodel {
    /**
     * Every field is a String, so Totalprice, discountamount, balance and ATTEMPTED go straight
     * into setText and intent extras without number formatting. The adapter reads Purchageid both
     * as the purchase id and as the package id it sends onward.
     */
    String imageurl,coursename,packageid,discountamount,given_Attempt, packagename, categoryid_list, Totalprice, Nooftotalset, expirydate,salerate,balance,ATTEMPTED,Purchageid,packageinfo;

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getPackageinfo() {
        return packageinfo;
    }

    public void setPackageinfo(String packageinfo) {
        this.packageinfo = packageinfo;
    }

    public String getCategoryid_list() {
        return categoryid_list;
    }

    public void setCategoryid_list(String categoryid_list) {
        this.categoryid_list = categoryid_list;
    }

    public String getPackageid() {
        return packageid;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
    }

    public String getGiven_Attempt() {
        return given_Attempt;
    }

    public void setGiven_Attempt(String given_Attempt) {
        this.given_Attempt = given_Attempt;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getExpirydate() {
        return expirydate;
    }

    public void setExpirydate(String expirydate) {
        this.expirydate = expirydate;
    }

    public String getNooftotalset() {
        return Nooftotalset;
    }

    /**
     * Nooftotalset, Totalprice and Purchageid start with a capital letter, so their setters assign
     * without "this": the lower-case parameter name cannot shadow them.
     */
    public void setNooftotalset(String nooftotalset) {
        Nooftotalset = nooftotalset;
    }

    public String getTotalprice() {
        return Totalprice;
    }

    public void setTotalprice(String totalprice) {
        Totalprice = totalprice;
    }

    public String getDiscountamount() {
        return discountamount;
    }

    public void setDiscountamount(String discountamount) {
        this.discountamount = discountamount;
    }

    public String getSalerate() {
        return salerate;
    }

    public void setSalerate(String salerate) {
        this.salerate = salerate;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getATTEMPTED() {
        return ATTEMPTED;
    }

    public void setATTEMPTED(String ATTEMPTED) {
        this.ATTEMPTED = ATTEMPTED;
    }

    public String getPurchageid() {
        return Purchageid;
    }

    public void setPurchageid(String purchageid) {
        Purchageid = purchageid;
    }
}
