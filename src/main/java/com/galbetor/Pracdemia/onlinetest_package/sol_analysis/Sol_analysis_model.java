/*
 * Plain holder for one purchased test set, filled through its setters and read by the list
 * adapter. Every field is a String and stays null until set.
 */
package com.galbetor.Pracdemia.onlinetest_package.sol_analysis;

public class Sol_analysis_model {
    /**
     * Sent as Packageid in both requests.
     */
    String packageid;
    String packagename;
    String setid;
    /**
     * Sent as Purchageid in both requests.
     */
    String Purchageid;
    /**
     * Shown as the set's title on the row.
     */
    String setno;
    String coursename;
    /**
     * Shown as the attempt date; purchasedate is shown as the purchase date.
     */
    String date;
    String purchasedate;
    /**
     * Neither START nor VIEWANALYSYS is read by the adapter's row binding.
     */
    String START;
    String VIEWANALYSYS;
    /**
     * The adapter shows packagename only when this contains "all"; a null key would throw there.
     */
    String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
    public String getSetid() {
        return setid;
    }

    public void setSetid(String setid) {
        this.setid = setid;
    }

    public String getSetno() {
        return setno;
    }

    public void setSetno(String setno) {
        this.setno = setno;
    }

    public String getVIEWANALYSYS() {
        return VIEWANALYSYS;
    }

    public void setVIEWANALYSYS(String VIEWANALYSYS) {
        this.VIEWANALYSYS = VIEWANALYSYS;
    }

    public String getPurchasedate() {
        return purchasedate;
    }

    public void setPurchasedate(String purchasedate) {
        this.purchasedate = purchasedate;
    }


    public String getSTART() {
        return START;
    }

    public void setSTART(String START) {
        this.START = START;
    }


    public String getPackageid() {
        return packageid;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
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

    public String getPurchageid() {
        return Purchageid;
    }

    public void setPurchageid(String purchageid) {
        Purchageid = purchageid;
    }
}
