package com.galbetor.Pracdemia.success_corner;

/**
 * Holds one recent post for the Student_corner list: the title and the date that its row shows.
 */
public class Student_corner_model {
    String post_title, post_date;

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getPost_date() {
        return post_date;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }
}
