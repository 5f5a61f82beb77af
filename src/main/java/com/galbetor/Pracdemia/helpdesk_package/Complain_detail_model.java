/*
 * Plain holder for one complaint: each getter returns its field and each setter overwrites it with
 * no check, so a field never set reads as null.
 */
package com.galbetor.Pracdemia.helpdesk_package;

/**
 * Holds one complaint row for ComplaindetailAdaptrer: number, text, date, status and solution, as
 * plain strings set by Help_Desk.
 */
public class Complain_detail_model {
    /**
     * The fields are package-private, so code in this package can bypass the accessors. Their
     * capitalised names differ from the lower-case setter parameters, so the setters assign
     * without this.
     */
    String ComplainNo, Complain, Complaindate, Status, Solution;

    public String getComplainNo() {
        return ComplainNo;
    }

    public void setComplainNo(String complainNo) {
        ComplainNo = complainNo;
    }

    public String getComplain() {
        return Complain;
    }

    public void setComplain(String complain) {
        Complain = complain;
    }

    public String getComplaindate() {
        return Complaindate;
    }

    public void setComplaindate(String complaindate) {
        Complaindate = complaindate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSolution() {
        return Solution;
    }

    public void setSolution(String solution) {
        Solution = solution;
    }
}
