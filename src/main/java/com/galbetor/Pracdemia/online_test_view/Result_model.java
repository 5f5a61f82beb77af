/*
 * Plain holder for one subject's test result, with every value kept as a String. Each getter
 * returns exactly what its setter stored, and fields that are never set stay null.
 */
package com.galbetor.Pracdemia.online_test_view;

public class Result_model  {
    /**
     * Values keep the raw text passed through the Intent, so any numeric use must parse them. Time
     * and seq are not filled by Result_display_activity, so they stay null there.
     */
    String subjectname,cutofmarks,marks,Attempt,Accuracy,Time,Staus,seq;

    public String getSubjectname() {
        return subjectname;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getAttempt() {
        return Attempt;
    }

    public void setAttempt(String attempt) {
        Attempt = attempt;
    }

    public String getAccuracy() {
        return Accuracy;
    }

    public void setAccuracy(String accuracy) {
        Accuracy = accuracy;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getStaus() {
        return Staus;
    }

    public void setStaus(String staus) {
        Staus = staus;
    }

    public String getCutofmarks() {
        return cutofmarks;
    }

    public void setCutofmarks(String cutofmarks) {
        this.cutofmarks = cutofmarks;
    }
}
