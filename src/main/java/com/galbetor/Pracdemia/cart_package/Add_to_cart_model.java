/*
 * Holds one cart entry as plain strings copied from the server reply. AddcartActivity fills it
 * from its intent lists, and Add_to_cart_Adapter reads it to draw a row.
 */
package com.galbetor.Pracdemia.cart_package;

public class Add_to_cart_model {
    String sno;
    String packagename;
    String COMBO;
    String packageid;
    /**
     * AddcartActivity parses this with Integer.parseInt when totalling the cart, so it must hold a
     * whole number.
     */
    String packageamount;
    String sessionId;
    String userid;
    String tempnumber;
    /**
     * Shown as the row's quantity and summed by the cart screens. It must be a whole-number
     * string.
     */
    String noofpackage;
    String carddetail;

    public String getCarddetail() {
        return carddetail;
    }

    public String getProductimage() {

        return productimage;
    }

    public void setProductimage(String productimage) {
        this.productimage = productimage;
    }

    public void setCarddetail(String carddetail) {
        this.carddetail = carddetail;
    }

    /**
     * The exact value "0" makes the adapter show its default drawable. AddcartActivity also sets
     * "0" when no image list was passed.
     */
    String productimage;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getCOMBO() {
        return COMBO;
    }

    public void setCOMBO(String COMBO) {
        this.COMBO = COMBO;
    }

    public String getPackageid() {
        return packageid;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
    }

    public String getPackageamount() {
        return packageamount;
    }

    public void setPackageamount(String packageamount) {
        this.packageamount = packageamount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTempnumber() {
        return tempnumber;
    }

    public void setTempnumber(String tempnumber) {
        this.tempnumber = tempnumber;
    }

    public String getNoofpackage() {
        return noofpackage;
    }

    public void setNoofpackage(String noofpackage) {
        this.noofpackage = noofpackage;
    }
}
