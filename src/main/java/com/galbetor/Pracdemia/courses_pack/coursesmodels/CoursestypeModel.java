/*
 * Holds one course type entry as a menu id and title string pair; the accessors store and return
 * values unchanged without validation.
 */
package com.galbetor.Pracdemia.courses_pack.coursesmodels;

public class CoursestypeModel {

    String  menuid, tittle;

    public String getMenuid() {
        return menuid;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public void setMenuid(String menuid) {
        this.menuid = menuid;
    }
}
