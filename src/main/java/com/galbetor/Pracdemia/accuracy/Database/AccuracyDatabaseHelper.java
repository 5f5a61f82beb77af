/*
 * Stores and reads study words in SQLite through one helper that creates six tables on first open
 * and, on upgrade, rebuilds only the word table. InsertQuestionAnswer adds one row per call,
 * get_ques_ans reads every row back into Study_model objects in the order the cursor returns them,
 * and delet_qus_list empties the table, so a caller that wants to replace the list clears it
 * before inserting. The remaining methods change one column by id in the notification or profile
 * picture table, or empty the student and attendance tables.
 */
package com.galbetor.Pracdemia.accuracy.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galbetor.Pracdemia.accuracy.Study_model;

import java.util.ArrayList;

/**
 * Helper for the "Pathfinder" database. Study_ques_ans holds the words; its columns are all TEXT
 * with no key, so duplicate rows are stored as they come. The other tables serve the notification,
 * profile image and clearing methods below.
 */
public class AccuracyDatabaseHelper extends SQLiteOpenHelper {

    private static final String Database_Name = "Pathfinder";
    /**
     * Raising this number makes Android call onUpgrade on the next open for installs created with
     * a lower number, which drops and recreates Study_ques_ans and loses its rows.
     */
    private static final int Database_Version = 2;
    SQLiteDatabase dbase;

    public AccuracyDatabaseHelper(Context context) {
        super(context, Database_Name, null, Database_Version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS so onCreate can be rerun from onUpgrade without
        // failing on the tables that were kept.
        String query = "CREATE TABLE IF NOT EXISTS Study_ques_ans (totalque TEXT,questionid TEXT,Audio_url TEXT,Video_url TEXT,spell_words TEXT ,spell_pronnuciation TEXT )";
        db.execSQL(query);
        db.execSQL("CREATE TABLE IF NOT EXISTS Notifications(id INTEGER,title TEXT  ,message TEXT,nick TEXT,room TEXT,datetimetamp DATETIME,readflag INTEGER,signaturenamme TEXT,userid INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Profilepic(profileimageid INTEGER,profileimage BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Studentlist(studentid INTEGER,yearid TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS CalanderAttandance(studentid INTEGER,yearid TEXT,attanancestatus TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS CalanderAttandanceSummary(studentid INTEGER,yearid TEXT,attanancestatus TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An install older than Database_Version drops the old table, and the create below makes
        // it again with the current columns.
        if (oldVersion < Database_Version)
            db.execSQL("drop table if exists Study_ques_ans");
        onCreate(db);
    }

    public void InsertQuestionAnswer(String totalquestion, String questionid, String audio, String video, String spell_words, String spell_pronnuciation) {
        SQLiteDatabase dba = getWritableDatabase();
        ContentValues cv = new ContentValues();
        String table_name = "Study_ques_ans";

        cv.put("totalque", totalquestion);
        cv.put("questionid", questionid);
        cv.put("Audio_url", audio);
        cv.put("Video_url", video);
        cv.put("spell_words", spell_words);
        cv.put("spell_pronnuciation", spell_pronnuciation);

        // insert returns the new row id, or -1 when the row could not be written; the outcome is
        // only logged, so callers get no signal of failure.
        long result = dba.insert(table_name, null, cv);

        if (result != -1) {
            Log.e("error=================", "sucesss");
        } else {
            Log.e("error=================", "error");
        }

        dba.close();
    }


    public boolean delet_qus_list() {
        SQLiteDatabase db = this.getWritableDatabase();
        String table_name = "Study_ques_ans";
        db.delete(table_name, null, null);
        return true;
    }

    /**
     * Returns a raw list of Study_model, one per row; an empty table gives an empty list because
     * moveToFirst returns false and the loop is skipped.
     */
    public ArrayList get_ques_ans() {
        ArrayList list = new ArrayList();
        String table_name = "Study_ques_ans";
        SQLiteDatabase dba = this.getReadableDatabase();
        String query = "select * from " + table_name + " ";
        Cursor cur = dba.rawQuery(query, null);
        if (cur != null && cur.moveToFirst()) {
            while (!cur.isAfterLast()) {
                Study_model rowItem = new Study_model();

                // String.valueOf turns a NULL column into the text "null" for the total and id
                // fields, while the four other fields below are passed through and stay null.
                rowItem.setTotalquestion(String.valueOf(cur.getString(cur
                        .getColumnIndex("totalque"))));
                rowItem.setQuestionid(String.valueOf(cur.getString(cur
                        .getColumnIndex("questionid"))));
                rowItem.setAudio_url(cur.getString(cur
                        .getColumnIndex("audio_url")));
                rowItem.setVideo_url(cur.getString(cur
                        .getColumnIndex("video_url")));
                rowItem.setSpell_pronnuciation(cur.getString(cur
                        .getColumnIndex("spell_pronnuciation")));
                rowItem.setSpell_words(cur.getString(cur
                        .getColumnIndex("spell_words")));
                list.add(rowItem);
                cur.moveToNext();
            }
        }
        cur.close();
        dba.close();

        return list;
    }

    /**
     * Sets readflag on each Notifications row whose id matches; update returns the count of rows
     * changed, so an id that matches no row gives 0 and the method still returns true.
     */
    public boolean updatenotification(int id, int flag) {
        SQLiteDatabase dba = getWritableDatabase();
        ContentValues cv = new ContentValues();
        String table_name = "Notifications";
        cv.put("readflag", flag);
        long result = dba.update(table_name, cv, "id=?",
                new String[]{Integer.toString(id)});

        if (result != -1) {
            Log.e("error=================", "sucesss update");
            return true;
        } else {
            Log.e("error=================", "error in update");
            return false;
        }


    }

    /**
     * Replaces the stored image bytes for the matching profileimageid; like updatenotification, it
     * changes existing rows only, so an id with no row stays absent and true is still returned.
     */
    public boolean updateprofile_image(int profileimageid, byte[] image) {
        SQLiteDatabase dba = getWritableDatabase();
        ContentValues cv = new ContentValues();
        String table_name = "Profilepic";
        cv.put("profileimage", image);
        long result = dba.update(table_name, cv, "profileimageid=?",
                new String[]{Integer.toString(profileimageid)});

        if (result != -1) {
            Log.e("error=================", "sucesss update");
            return true;
        } else {
            Log.e("error=================", "error in update");
            return false;
        }
    }

    /**
     * Deletes every row with a null where clause and always reports true; the same holds for the
     * two attendance methods below.
     */
    public boolean deletstudentlist() {
        SQLiteDatabase db = this.getWritableDatabase();
        String table_name = "Studentlist";
        db.delete(table_name, null, null);
        return true;
    }

    public boolean deletcalander() {
        SQLiteDatabase db = this.getWritableDatabase();
        String table_name = "CalanderAttandance";
        db.delete(table_name, null, null);
        return true;
    }

    public boolean deletcalanderSummary() {
        SQLiteDatabase db = this.getWritableDatabase();
        String table_name = "CalanderAttandanceSummary";
        db.delete(table_name, null, null);
        return true;
    }
}
