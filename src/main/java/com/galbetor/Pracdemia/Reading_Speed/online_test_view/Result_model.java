/*
 * Holds one subject's line of a test result as eight Strings, stored and returned exactly as
 * given, with no parsing or validation.
 */
package com.galbetor.Pracdemia.Reading_Speed.online_test_view;

public class Result_model {
    /**
     * Each getter returns null until its matching setter has been called.
     */
    String subjectname,Attempt,marks,Accuracy,Time,Staus,seq,cutofmarks;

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
