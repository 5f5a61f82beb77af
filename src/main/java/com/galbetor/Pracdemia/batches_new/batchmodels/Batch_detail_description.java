/*
 * Holds one batch's course name, duration, start date and timing, all as strings with a getter and
 * setter each. Batch_description_Adapter reads the four getters to fill a row. Fields stay null
 * until set.
 */
package com.galbetor.Pracdemia.batches_new.batchmodels;

public class Batch_detail_description {
    String CourseName, CourseDuration, BatchStartingdate, BatchTiming;

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getCourseDuration() {
        return CourseDuration;
    }

    public void setCourseDuration(String courseDuration) {
        CourseDuration = courseDuration;
    }

    public String getBatchStartingdate() {
        return BatchStartingdate;
    }

    public void setBatchStartingdate(String batchStartingdate) {
        BatchStartingdate = batchStartingdate;
    }

    public String getBatchTiming() {
        return BatchTiming;
    }

    public void setBatchTiming(String batchTiming) {
        BatchTiming = batchTiming;
    }
}
