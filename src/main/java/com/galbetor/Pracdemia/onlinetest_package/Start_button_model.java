/*
 * Holds the strings for one test set row: Setwise_test_activity fills it through setters and hands
 * it to start_button_custom_page_adapter. Each getter returns the value last set, or null if none
 * was.
 */
package com.galbetor.Pracdemia.onlinetest_package;

public class Start_button_model {


    /**
     * Package-private, so classes in this package can read them directly. No setter validates or
     * converts, so values that look numeric, such as setno, stay strings. Setwise_test_activity
     * fills every field except key and ATTEMPTED, which stay null unless another caller sets them.
     */
    String key,packageid,packagename,coursename,setid,setno,ATTEMPTED,Purchageid,courseid,
            timertype,START,examcategory,subname,examdate,examtime,lastentry;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    /**
     * START is kept exactly as it came from the Intent; nothing in this class interprets it.
     */
    public String getSTART() {
        return START;
    }

    public void setSTART(String START) {
        this.START = START;
    }

    public String getExamcategory() {
        return examcategory;
    }

    public void setExamcategory(String examcategory) {
        this.examcategory = examcategory;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getTimertype() {
        return timertype;
    }

    public void setTimertype(String timertype) {
        this.timertype = timertype;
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

    /**
     * The parameter differs from the field only in the case of its first letter, so a plain
     * assignment reaches the field without this.
     */
    public void setPurchageid(String purchageid) {
        Purchageid = purchageid;
    }

    public String getSubname() {
        return subname;
    }

    /**
     * Setwise_test_activity fills this from its subjectname Intent extra.
     */
    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getExamdate() {
        return examdate;
    }

    public void setExamdate(String examdate) {
        this.examdate = examdate;
    }

    public String getExamtime() {
        return examtime;
    }

    public void setExamtime(String examtime) {
        this.examtime = examtime;
    }

    public String getLastentry() {
        return lastentry;
    }

    public void setLastentry(String lastentry) {
        this.lastentry = lastentry;
    }
}
