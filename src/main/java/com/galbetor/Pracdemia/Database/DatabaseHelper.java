/*
 * Local SQLite store for an online test: each row of the question table holds one question in
 * English and Hindi, with its options, marks, media links and the candidate's current answer,
 * bookmark and review status. InsertQuestionAnswer fills that table, get_ques_ans and
 * get_ques_ans_sectinoal read the rows back into model objects, and the update methods change one
 * state column for every row whose QuestionNo matches. The other tables hold notifications, a
 * profile image blob and attendance rows, which are read, updated or cleared by the smaller
 * methods further down. Every method opens its own handle through the helper; some close it when
 * done and others leave it open, and a later get call reopens it.
 */
package com.galbetor.Pracdemia.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String Database_Name = "BSCAcadmey";
    /**
     * Raising this above the version stored on a device makes SQLiteOpenHelper call onUpgrade on
     * the next open; a fresh install goes straight to onCreate.
     */
    private static final int Database_Version = 2;

    SQLiteDatabase dbase;

    /**
     * Passing a null cursor factory gives the default cursors. The database is only created or
     * upgraded on the first getReadableDatabase or getWritableDatabase call, not here.
     */
    public DatabaseHelper(Context context) {
        super(context, Database_Name, null, Database_Version);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT and there is no primary key or unique constraint, so inserting the
        // same question twice stores two rows. The update methods look rows up by QuestionNo
        // compared as text, and the read methods look them up by subjectName.
        db.execSQL("CREATE TABLE IF NOT EXISTS Exam_ques_ans(ID_IDENTITY TEXT  ,subjectName TEXT,subjectid TEXT,houre TEXT,totalquestion TEXT,SetNo TEXT,QuestionNo TEXT ,questionbankid TEXT , QUESTION_ENGLISH_1 TEXT ,QUESTION_HINDI_1 TEXT ,DiractionQuestionTextHindi1 TEXT ,DiractionQuestionTextEnglish TEXT,enop1 TEXT,enop2 TEXT,enop3 TEXT,enop4 TEXT,enop5 TEXT,enop6 TEXT  ,enop7 TEXT,hiop1 TEXT,hiop2 TEXT,hiop3 TEXT,hiop4 TEXT,hiop5 TEXT  ,hiop6 TEXT,hiop7 TEXT,op1 TEXT,op2 TEXT,op3 TEXT,op4 TEXT  ,op5 TEXT,op6 TEXT,op7 TEXT ,ans_radio TEXT,ans_radi_button_id TEXT,RightAttpMarks TEXT,WrongAttpMarks TEXT  ,Bookremark TEXT,hindiurl TEXT,englishurl TEXT ,timer TEXT,hindiqusurl TEXT,englishqusurl TEXT,read_notattampted TEXT,attamptedandmarkforreview TEXT)");
        // Same column layout as Notifications; getuploadhomworkdataid derives the next id from
        // this table's id column.
        db.execSQL("CREATE TABLE IF NOT EXISTS Homework_Notifications(id INTEGER,title TEXT  ,message TEXT,nick TEXT,room TEXT,datetimetamp DATETIME,readflag INTEGER,signaturenamme TEXT,userid INTEGER)");
        // The tables that getdataid, updatenotification, the profile image and the clearing
        // methods below read and write.
        db.execSQL("CREATE TABLE IF NOT EXISTS Notifications(id INTEGER,title TEXT  ,message TEXT,nick TEXT,room TEXT,datetimetamp DATETIME,readflag INTEGER,signaturenamme TEXT,userid INTEGER)");
        // No key on profileimageid, so several rows may share one id. getprofile_image reads the
        // first match, and updateprofile_image overwrites every match but cannot add a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS Profilepic(profileimageid INTEGER,profileimage BLOB)");
        // Rows here are removed all at once by deletstudentlist.
        db.execSQL("CREATE TABLE IF NOT EXISTS Studentlist(studentid INTEGER,yearid TEXT)");
        // Filled one row at a time by CalanderAttandance and emptied by deletcalander.
        db.execSQL("CREATE TABLE IF NOT EXISTS CalanderAttandance(studentid INTEGER,yearid TEXT,attanancestatus TEXT)");
        // Same shape as CalanderAttandance; only deletcalanderSummary touches it here.
        db.execSQL("CREATE TABLE IF NOT EXISTS CalanderAttandanceSummary(studentid INTEGER,yearid TEXT,attanancestatus TEXT)");

    }

    /**
     * Called when the stored version is lower than Database_Version. Only the question table is
     * dropped, so its rows are lost, while notifications, the profile image and attendance rows
     * are kept. onCreate then rebuilds the dropped table, and the IF NOT EXISTS clauses leave the
     * surviving tables as they are. For example, going from 1 to 2 gives an empty Exam_ques_ans
     * and the old Notifications rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (oldVersion < Database_Version) {
            db.execSQL("drop table if exists Exam_ques_ans");
        }
        onCreate(db);

    }

    /**
     * Stores one question row. Each argument goes into the column of the same name, and the
     * arguments are all Strings in a long fixed order, so a swapped pair at the call site compiles
     * and silently lands in the wrong columns. A null argument is stored as SQL NULL.
     */
    public void InsertQuestionAnswer(String ID_IDENTITY, String subjectName, String subjectid, String houre, String totalquestion, String SetNo, String QuestionNo, String questionbankid, String QUESTION_ENGLISH_1, String QUESTION_HINDI_1, String DiractionQuestionTextHindi1, String DiractionQuestionTextEnglish, String enop1, String enop2, String enop3, String enop4, String enop5, String enop6, String enop7, String hiop1, String hiop2, String hiop3, String hiop4, String hiop5, String hiop6, String hiop7, String op1, String op2, String op3, String op4, String op5, String op6, String op7, String ans_radio, String ans_radi_button_id, String RightAttpMarks, String WrongAttpMarks, String Bookremark, String hindiurl, String englishurl, String timer, String hindiqusurl, String englishqusurl, String read_notattampted, String attamptedandmarkforreview) {

        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("ID_IDENTITY", ID_IDENTITY);
        values.put("subjectName", subjectName);
        values.put("subjectid", subjectid);
        values.put("houre", houre);
        values.put("totalquestion", totalquestion);
        values.put("SetNo", SetNo);
        values.put("QuestionNo", QuestionNo);
        values.put("questionbankid", questionbankid);
        values.put("QUESTION_ENGLISH_1", QUESTION_ENGLISH_1);
        values.put("QUESTION_HINDI_1", QUESTION_HINDI_1);
        values.put("DiractionQuestionTextHindi1", DiractionQuestionTextHindi1);
        values.put("DiractionQuestionTextEnglish", DiractionQuestionTextEnglish);
        values.put("enop1", enop1);
        values.put("enop2", enop2);
        values.put("enop3", enop3);
        values.put("enop4", enop4);
        values.put("enop5", enop5);
        values.put("enop6", enop6);
        values.put("enop7", enop7);
        values.put("hiop1", hiop1);
        values.put("hiop2", hiop2);
        values.put("hiop3", hiop3);
        values.put("hiop4", hiop4);
        values.put("hiop5", hiop5);
        values.put("hiop6", hiop6);
        values.put("hiop7", hiop7);
        values.put("op1", op1);
        values.put("op2", op2);
        values.put("op3", op3);
        values.put("op4", op4);
        values.put("op5", op5);
        values.put("op6", op6);
        values.put("op7", op7);
        values.put("ans_radio", ans_radio);
        values.put("ans_radi_button_id", ans_radi_button_id);
        values.put("RightAttpMarks", RightAttpMarks);
        values.put("WrongAttpMarks", WrongAttpMarks);
        values.put("Bookremark", Bookremark);
        values.put("hindiurl", hindiurl);
        values.put("englishurl", englishurl);
        values.put("timer", timer);
        values.put("hindiqusurl", hindiqusurl);
        values.put("englishqusurl", englishqusurl);
        values.put("read_notattampted", read_notattampted);
        values.put("attamptedandmarkforreview", attamptedandmarkforreview);
        // insert returns the new rowid, or -1 when the insert fails. The result is only logged,
        // and the caller gets no return value to tell success from failure.
        if (db.insert("Exam_ques_ans", null, values) != -1) {
            Log.e("error=================", "sucesss");
        } else {
            Log.e("error=================", "error");
        }

        // Closes this handle after the write; the next get call opens a new one.
        db.close();
    }


    /**
     * Appends one attendance row with no check for an existing entry, so calling it twice for the
     * same student and year stores two rows. Failure is only logged.
     */
    public void CalanderAttandance(int studentid, String yearid, String attanancestatus) {
        SQLiteDatabase db = getWritableDatabase();


        ContentValues values = new ContentValues();
        values.put("studentid", studentid);
        values.put("yearid", yearid);
        values.put("attanancestatus", attanancestatus);

        if (db.insert("CalanderAttandance", null, values) != -1) {
            Log.e("error=================", "sucesss");
        } else {
            Log.e("error=================", "error");
        }

        db.close();
    }


    /**
     * Suggests the next Notifications id as one more than the largest stored id.
     */
    public int getdataid() {
        int m = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // With stored ids 3 and 7, MAX(id)+1 gives 8. On an empty table MAX is NULL, NULL+1 stays
        // NULL, and the single result row holds NULL.
        String selectQuery = "SELECT MAX(id)+1 AS id from Notifications  ";
        Cursor c = db.rawQuery(selectQuery, null);
        // An aggregate query always returns one row. getInt on a NULL value yields 0, so an empty
        // table gives 0 rather than 1, the same as the initial m.
        if (c != null && c.moveToFirst()) {
            m = c.getInt(0);
            //The 0 is the column index, we only have 1 column, so the index is 0
        }
        // The database handle is left open and only the cursor is released.
        c.close();
        return m;

    }

    /**
     * Same next-id rule as getdataid, applied to Homework_Notifications. It returns 0 when that
     * table is empty, and two calls made before any insert return the same value.
     */
    public int getuploadhomworkdataid() {
        int m = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT MAX(id)+1 AS id from Homework_Notifications  ";
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null && c.moveToFirst()) {
            m = c.getInt(0);
            //The 0 is the column index, we only have 1 column, so the index is 0
        }
        c.close();
        return m;

    }


    /**
     * Returns an empty array when no row has this id. If the matching row's blob is NULL, getBlob
     * gives null instead.
     */
    public byte[] getprofile_image(int profileimageid) {
        byte[] m = new byte[0];
        SQLiteDatabase db = this.getReadableDatabase();
        // The int is concatenated into the SQL, so only digits and a minus sign can enter the
        // statement. All matching rows share the same id, so the ORDER BY does not decide which
        // row comes first.
        String selectQuery = "SELECT profileimage from Profilepic Where profileimageid=" + profileimageid + " order by profileimageid desc ";
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null && c.moveToFirst()) {
            m = c.getBlob(0);
            //The 0 is the column index, we only have 1 column, so the index is 0
        }
        c.close();
        return m;

    }


    /**
     * Gives the QuestionNo of one row of the named subject, or an empty string when the subject
     * has no rows. The match is exact and case-sensitive under SQLite's default collation.
     */
    public String get_subject_position(String subject) {
        SQLiteDatabase db = this.getReadableDatabase();
        // LIMIT 1 without ORDER BY returns whichever matching row SQLite reads first, so with
        // several questions per subject the result is not tied to the lowest QuestionNo.
        String selectQuery = "SELECT QuestionNo from Exam_ques_ans Where subjectName=? limit 1";
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(subject)});
        String qus = "";
        if (c != null && c.moveToFirst()) {
            qus = c.getString(c.getColumnIndex("QuestionNo"));
        }
        c.close();
        return qus;
    }



    /**
     * Reads houre from one row of the subject, picked the same way as in get_subject_position, and
     * returns an empty string when there is none. Every row of a subject is expected to carry the
     * same value for this to be meaningful.
     */
    public String get_subject_timer(String subject) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT houre from Exam_ques_ans Where subjectName=? limit 1";
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(subject)});
        String houre = "";
        if (c != null && c.moveToFirst()) {
            houre = c.getString(c.getColumnIndex("houre"));
        }
        c.close();
        return houre;
    }

    /**
     * Returns one Bookremark per stored question, in the order SQLite returns them. NULL values
     * are included as null entries.
     */
    public ArrayList<String> get_Bookmark_review() {
        ArrayList<String> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT Bookremark from Exam_ques_ans";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(cursor.getColumnIndex("Bookremark")));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * The list holds at most one QuestionNo, chosen like get_subject_position, and is empty when
     * the subject has no rows.
     */
    public ArrayList<String> get_question_no(String subjectName) {
        ArrayList<String> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT QuestionNo from Exam_ques_ans Where subjectName=? limit 1";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(subjectName)});
        if (cursor != null && cursor.moveToFirst()) {
            list.add(cursor.getString(cursor.getColumnIndex("QuestionNo")));
        }
        cursor.close();
        return list;
    }

    /**
     * Maps every stored row, across all subjects, into a model object in SQLite's row order. An
     * empty table gives an empty list.
     */
    public ArrayList<online_test_quest_ans_model_enbglish_hindi> get_ques_ans() {
        ArrayList<online_test_quest_ans_model_enbglish_hindi> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from Exam_ques_ans ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            while (cursor.isAfterLast() == false) {
                online_test_quest_ans_model_enbglish_hindi qus_ans_list = new online_test_quest_ans_model_enbglish_hindi();
                // String.valueOf on a null String returns the text "null", so wrapped fields such
                // as this one turn a NULL column into "null". Unwrapped fields such as QuestionNo
                // pass a real null through.
                qus_ans_list.setID_IDENTITY(String.valueOf(cursor.getString(cursor.getColumnIndex("ID_IDENTITY"))));
                qus_ans_list.setSubjectName(String.valueOf(cursor.getString(cursor.getColumnIndex("subjectName"))));
                qus_ans_list.setSubjectid(String.valueOf(cursor.getString(cursor.getColumnIndex("subjectid"))));
                qus_ans_list.setHoure(String.valueOf(cursor.getString(cursor.getColumnIndex("houre"))));
                qus_ans_list.setTotalquestion(String.valueOf(cursor.getString(cursor.getColumnIndex("totalquestion"))));
                qus_ans_list.setSetNo(String.valueOf(cursor.getString(cursor.getColumnIndex("SetNo"))));
                qus_ans_list.setQuestionNo(cursor.getString(cursor.getColumnIndex("QuestionNo")));
                qus_ans_list.setQuestionbankid(cursor.getString(cursor.getColumnIndex("questionbankid")));
                qus_ans_list.setQUESTION_ENGLISH_1(cursor.getString(cursor.getColumnIndex("QUESTION_ENGLISH_1")));
                qus_ans_list.setQUESTION_HINDI_1(cursor.getString(cursor.getColumnIndex("QUESTION_HINDI_1")));
                qus_ans_list.setDiractionQuestionTextHindi1(String.valueOf(cursor.getString(cursor.getColumnIndex("DiractionQuestionTextHindi1"))));
// The two status columns are copied unwrapped, so a question never marked stays null in the model.
String read_notattampted=cursor.getString(cursor.getColumnIndex("read_notattampted"));
String attamptedandmarkforreview=cursor.getString(cursor.getColumnIndex("attamptedandmarkforreview"));
qus_ans_list.setRead_notattampted(read_notattampted);
qus_ans_list.setAttamptedandmarkforreview(attamptedandmarkforreview);



                qus_ans_list.setDiractionQuestionTextEnglish(cursor.getString(cursor.getColumnIndex("DiractionQuestionTextEnglish")));
                qus_ans_list.setEnop1(cursor.getString(cursor.getColumnIndex("enop1")));
                String enop2 = cursor.getString(cursor.getColumnIndex("enop2"));
                String enop3 = cursor.getString(cursor.getColumnIndex("enop3"));
                String enop4 = cursor.getString(cursor.getColumnIndex("enop4"));
                String enop5 = cursor.getString(cursor.getColumnIndex("enop5"));
                String enop6 = cursor.getString(cursor.getColumnIndex("enop6"));

                String enop7 = cursor.getString(cursor.getColumnIndex("enop7"));
                String hiop1 = cursor.getString(cursor.getColumnIndex("hiop1"));
                String hiop2 = cursor.getString(cursor.getColumnIndex("hiop2"));
                // Each option value was read above and is copied here through String.valueOf, so
                // an unused option slot whose column is NULL becomes the text "null".
                qus_ans_list.setEnop2(String.valueOf(enop2));
                qus_ans_list.setEnop3(String.valueOf(enop3));
                qus_ans_list.setEnop4(String.valueOf(enop4));
                qus_ans_list.setEnop5(String.valueOf(enop5));
                qus_ans_list.setEnop6(String.valueOf(enop6));
                qus_ans_list.setEnop7(String.valueOf(enop7));
                qus_ans_list.setHiop1(String.valueOf(hiop1));
                String hiop3 = cursor.getString(cursor.getColumnIndex("hiop3"));
                String hiop4 = cursor.getString(cursor.getColumnIndex("hiop4"));
                String hiop5 = cursor.getString(cursor.getColumnIndex("hiop5"));
                String hiop6 = cursor.getString(cursor.getColumnIndex("hiop6"));

                String hiop7 = cursor.getString(cursor.getColumnIndex("hiop7"));
                String op1 = cursor.getString(cursor.getColumnIndex("op1"));
                String op2 = cursor.getString(cursor.getColumnIndex("op2"));

                String op3 = cursor.getString(cursor.getColumnIndex("op3"));
                String op4 = cursor.getString(cursor.getColumnIndex("op4"));
                String op5 = cursor.getString(cursor.getColumnIndex("op5"));
                String op6 = cursor.getString(cursor.getColumnIndex("op6"));

                String op7 = cursor.getString(cursor.getColumnIndex("op7"));
                String ans_radio = cursor.getString(cursor.getColumnIndex("ans_radio"));
                String ans_radio_id = cursor.getString(cursor.getColumnIndex("ans_radi_button_id"));
                String RightAttpMarks = cursor.getString(cursor.getColumnIndex("RightAttpMarks"));
                String WrongAttpMarks = cursor.getString(cursor.getColumnIndex("WrongAttpMarks"));
                String BookMark_remark = cursor.getString(cursor.getColumnIndex("Bookremark"));
                String englishurl = cursor.getString(cursor.getColumnIndex("englishurl"));
                String hindiurl = cursor.getString(cursor.getColumnIndex("hindiurl"));

                // The question-level media links are copied unwrapped and remain null when unset,
                // unlike the option fields.
                String hindiqusurl=cursor.getString(cursor.getColumnIndex("hindiqusurl"));
                String englishqusurl=cursor.getString(cursor.getColumnIndex("englishqusurl"));
                qus_ans_list.setHindiqusurl(hindiqusurl);
                qus_ans_list.setEnglishqusurl(englishqusurl);

                qus_ans_list.setHiop2(String.valueOf(hiop2));
                qus_ans_list.setHiop3(String.valueOf(hiop3));
                qus_ans_list.setHiop4(String.valueOf(hiop4));
                qus_ans_list.setHiop5(String.valueOf(hiop5));
                qus_ans_list.setHiop6(String.valueOf(hiop6));
                qus_ans_list.setHiop7(String.valueOf(hiop7));
                qus_ans_list.setOp1(String.valueOf(op1));
                qus_ans_list.setOp2(String.valueOf(op2));
                qus_ans_list.setOp3(String.valueOf(op3));
                qus_ans_list.setOp4(String.valueOf(op4));
                qus_ans_list.setOp5(String.valueOf(op5));
                qus_ans_list.setOp6(String.valueOf(op6));
                qus_ans_list.setOp7(String.valueOf(op7));
                // The chosen answer, the button id, the marks and the bookmark are set unwrapped,
                // so a question not yet answered keeps a null ans_radio.
                qus_ans_list.setAns_radio(ans_radio);
                qus_ans_list.setAns_radio_id(ans_radio_id);
                qus_ans_list.setRightAttpMarks(RightAttpMarks);
                qus_ans_list.setWrongAttpMarks(WrongAttpMarks);
                qus_ans_list.setBookremark(BookMark_remark);
                qus_ans_list.setEnglishurl(englishurl);
                qus_ans_list.setHindiurl(hindiurl);
                //add the item
                list.add(qus_ans_list);
                cursor.moveToNext();
            }
        }
        cursor.close(); // don't forget to close your cursor
        // This closes the shared handle, so callers must not keep using a database object they
        // obtained from this helper across this call.
        db.close();
        return list;
    }

    /**
     * Same row-to-model mapping as get_ques_ans, limited to rows whose subjectName equals the
     * argument exactly. Unmatched subjects give an empty list.
     */
    public ArrayList<online_test_quest_ans_model_enbglish_hindi> get_ques_ans_sectinoal(String subjectName) {
        ArrayList<online_test_quest_ans_model_enbglish_hindi> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from Exam_ques_ans where subjectName =?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(subjectName)});
        if (cursor != null && cursor.moveToFirst()) {
            while (cursor.isAfterLast() == false) {
                online_test_quest_ans_model_enbglish_hindi qus_ans_list = new online_test_quest_ans_model_enbglish_hindi();
                qus_ans_list.setID_IDENTITY(String.valueOf(cursor.getString(cursor.getColumnIndex("ID_IDENTITY"))));
                qus_ans_list.setSubjectName(String.valueOf(cursor.getString(cursor.getColumnIndex("subjectName"))));
                qus_ans_list.setSubjectid(String.valueOf(cursor.getString(cursor.getColumnIndex("subjectid"))));
                qus_ans_list.setHoure(String.valueOf(cursor.getString(cursor.getColumnIndex("houre"))));
                qus_ans_list.setTotalquestion(String.valueOf(cursor.getString(cursor.getColumnIndex("totalquestion"))));
                qus_ans_list.setSetNo(String.valueOf(cursor.getString(cursor.getColumnIndex("SetNo"))));
                qus_ans_list.setQuestionNo(cursor.getString(cursor.getColumnIndex("QuestionNo")));
                qus_ans_list.setQuestionbankid(cursor.getString(cursor.getColumnIndex("questionbankid")));
                // The status columns are read earlier here than in get_ques_ans, but the values
                // stored on the model are the same.
                String read_notattampted=cursor.getString(cursor.getColumnIndex("read_notattampted"));
                String attamptedandmarkforreview=cursor.getString(cursor.getColumnIndex("attamptedandmarkforreview"));
                qus_ans_list.setRead_notattampted(read_notattampted);
                qus_ans_list.setAttamptedandmarkforreview(attamptedandmarkforreview);

                qus_ans_list.setQUESTION_ENGLISH_1(cursor.getString(cursor.getColumnIndex("QUESTION_ENGLISH_1")));
                qus_ans_list.setQUESTION_HINDI_1(cursor.getString(cursor.getColumnIndex("QUESTION_HINDI_1")));
                qus_ans_list.setDiractionQuestionTextHindi1(String.valueOf(cursor.getString(cursor.getColumnIndex("DiractionQuestionTextHindi1"))));
                qus_ans_list.setDiractionQuestionTextEnglish(cursor.getString(cursor.getColumnIndex("DiractionQuestionTextEnglish")));
                qus_ans_list.setEnop1(cursor.getString(cursor.getColumnIndex("enop1")));
                String enop2 = cursor.getString(cursor.getColumnIndex("enop2"));
                String enop3 = cursor.getString(cursor.getColumnIndex("enop3"));
                String enop4 = cursor.getString(cursor.getColumnIndex("enop4"));
                String enop5 = cursor.getString(cursor.getColumnIndex("enop5"));
                String enop6 = cursor.getString(cursor.getColumnIndex("enop6"));

                String enop7 = cursor.getString(cursor.getColumnIndex("enop7"));
                String hiop1 = cursor.getString(cursor.getColumnIndex("hiop1"));
                String hiop2 = cursor.getString(cursor.getColumnIndex("hiop2"));
                qus_ans_list.setEnop2(String.valueOf(enop2));
                qus_ans_list.setEnop3(String.valueOf(enop3));
                qus_ans_list.setEnop4(String.valueOf(enop4));
                qus_ans_list.setEnop5(String.valueOf(enop5));
                qus_ans_list.setEnop6(String.valueOf(enop6));
                qus_ans_list.setEnop7(String.valueOf(enop7));
                qus_ans_list.setHiop1(String.valueOf(hiop1));
                String hiop3 = cursor.getString(cursor.getColumnIndex("hiop3"));
                String hiop4 = cursor.getString(cursor.getColumnIndex("hiop4"));
                String hiop5 = cursor.getString(cursor.getColumnIndex("hiop5"));
                String hiop6 = cursor.getString(cursor.getColumnIndex("hiop6"));

                String hiop7 = cursor.getString(cursor.getColumnIndex("hiop7"));
                String op1 = cursor.getString(cursor.getColumnIndex("op1"));
                String op2 = cursor.getString(cursor.getColumnIndex("op2"));

                String op3 = cursor.getString(cursor.getColumnIndex("op3"));
                String op4 = cursor.getString(cursor.getColumnIndex("op4"));
                String op5 = cursor.getString(cursor.getColumnIndex("op5"));
                String op6 = cursor.getString(cursor.getColumnIndex("op6"));

                String op7 = cursor.getString(cursor.getColumnIndex("op7"));
                String ans_radio = cursor.getString(cursor.getColumnIndex("ans_radio"));
                String ans_radio_id = cursor.getString(cursor.getColumnIndex("ans_radi_button_id"));
                String RightAttpMarks = cursor.getString(cursor.getColumnIndex("RightAttpMarks"));
                String WrongAttpMarks = cursor.getString(cursor.getColumnIndex("WrongAttpMarks"));
                String BookMark_remark = cursor.getString(cursor.getColumnIndex("Bookremark"));
                String englishurl = cursor.getString(cursor.getColumnIndex("englishurl"));
                String hindiurl = cursor.getString(cursor.getColumnIndex("hindiurl"));

                String hindiqusurl=cursor.getString(cursor.getColumnIndex("hindiqusurl"));
               // As in get_ques_ans, these links keep NULL as null while the wrapped option fields
               // become "null".
               String englishqusurl= cursor.getString(cursor.getColumnIndex("englishqusurl"));
                qus_ans_list.setHindiqusurl(hindiqusurl);
                qus_ans_list.setEnglishqusurl(englishqusurl);
                qus_ans_list.setHiop2(String.valueOf(hiop2));
                qus_ans_list.setHiop3(String.valueOf(hiop3));
                qus_ans_list.setHiop4(String.valueOf(hiop4));
                qus_ans_list.setHiop5(String.valueOf(hiop5));
                qus_ans_list.setHiop6(String.valueOf(hiop6));
                qus_ans_list.setHiop7(String.valueOf(hiop7));
                qus_ans_list.setOp1(String.valueOf(op1));
                qus_ans_list.setOp2(String.valueOf(op2));
                qus_ans_list.setOp3(String.valueOf(op3));
                qus_ans_list.setOp4(String.valueOf(op4));
                qus_ans_list.setOp5(String.valueOf(op5));
                qus_ans_list.setOp6(String.valueOf(op6));
                qus_ans_list.setOp7(String.valueOf(op7));
                qus_ans_list.setAns_radio(ans_radio);
                qus_ans_list.setAns_radio_id(ans_radio_id);
                qus_ans_list.setRightAttpMarks(RightAttpMarks);
                qus_ans_list.setWrongAttpMarks(WrongAttpMarks);
                qus_ans_list.setBookremark(BookMark_remark);
                qus_ans_list.setEnglishurl(englishurl);
                qus_ans_list.setHindiurl(hindiurl);
                //add the item
                list.add(qus_ans_list);
                cursor.moveToNext();
            }
        }
        // The cursor is closed before the database, and the handle is closed as in get_ques_ans.
        cursor.close(); // don't forget to close your cursor
        db.close();
        return list;
    }



    /**
     * A null where clause deletes every row of the question table, for all subjects. It returns
     * true regardless of how many rows were removed, and the handle stays open.
     */
    public boolean delet_qus_list() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Exam_ques_ans", null, null);
        return true;
    }


    /**
     * Sets the chosen answer on every row whose QuestionNo equals id. If two subjects reuse a
     * number, both rows change.
     */
    public boolean updateAns(String id, String ans_radio) {
        SQLiteDatabase mDatabase = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("ans_radio", ans_radio);

        // QuestionNo is a TEXT column, so id must match the stored text exactly; for example "05"
        // does not match "5".
        int rows = mDatabase.update("Exam_ques_ans", values, "QuestionNo=?", new String[]{id});

        // update returns the number of rows changed, so this check passes and true is returned
        // even when no row matched id.
        if (rows != -1) {
            Log.e("error=================", "sucesss update");
            return true;
        } else {
            Log.e("error=================", "error in update");
            return false;
        }

    }

    /**
     * Writes the read-but-not-attempted status into every row with this QuestionNo. It returns
     * true under the same count rule as updateAns.
     */
    public boolean read_notattampted(String id, String read_notattampted) {
        SQLiteDatabase mDatabase = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("read_notattampted", read_notattampted);

        int rows = mDatabase.update("Exam_ques_ans", values, "QuestionNo=?", new String[]{id});

        if (rows != -1) {
            Log.e("error=================", "sucessfully update status Read but not attempted");
            return true;
        } else {
            Log.e("error=================", "error in update");
            return false;
        }

    }

    /**
     * Writes the attempted-and-marked-for-review status into every row with this QuestionNo. The
     * true/false result follows the same rule as updateAns.
     */
    public boolean attamptedandmarkforreview(String id, String attamptedandmarkforreview) {
        SQLiteDatabase mDatabase = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("attamptedandmarkforreview", attamptedandmarkforreview);

        int rows = mDatabase.update("Exam_ques_ans", values, "QuestionNo=?", new String[]{id});

        if (rows != -1) {
            Log.e("error=================", "sucessfully update status attempted but mark for review");
            return true;
        } else {
            Log.e("error=================", "error in update");
            return false;
        }

    }
    /**
     * Stores the bookmark value that get_Bookmark_review and the question readers return later.
     * Rows are matched by QuestionNo as text.
     */
    public boolean updateboookmarke(String id, String Bookremark) {
        SQLiteDatabase mDatabase = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("Bookremark", Bookremark);

        int rows = mDatabase.update("Exam_ques_ans", values, "QuestionNo=?", new String[]{id});

        if (rows != -1) {
            Log.e("error=================", "sucessfully bookmark update");
            return true;
        } else {
            Log.e("error=================", "error in bookmark update");
            return false;
        }

    }

    /**
     * Stores the selected button id separately from the answer text, so updateAns and this method
     * are called independently to keep the two in step.
     */
    public boolean updateAnsid(String id, String ans_radi_button_id) {
        SQLiteDatabase mDatabase = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("ans_radi_button_id", ans_radi_button_id);

        int rows = mDatabase.update("Exam_ques_ans", values, "QuestionNo=?", new String[]{id});

        if (rows != -1) {
            Log.e("error=================", "sucesss update");
            return true;
        } else {
            Log.e("error=================", "error in update");
            return false;
        }

    }


    /**
     * Sets readflag on every Notifications row with this id. The id is bound as text, and SQLite
     * applies the column's INTEGER affinity before comparing, so 5 matches a stored 5.
     */
    public boolean updatenotification(int id, int readflag) {
        SQLiteDatabase mDatabase = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("readflag", readflag);

        // When no row has this id, zero rows change and the method still returns true.
        int rows = mDatabase.update("Notifications", values, "id=?", new String[]{Integer.toString(id)});

        if (rows != -1) {
            Log.e("error=================", "sucesss update");
            return true;
        } else {
            Log.e("error=================", "error in update");
            return false;
        }

    }

    /**
     * Replaces the image blob of every row with this id. update only changes rows already present,
     * so nothing is stored when the id has no row, yet true is still returned.
     */
    public boolean updateprofile_image(int profileimgid, byte[] image) {
        SQLiteDatabase mDatabase = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("profileimage", image);

        int rows = mDatabase.update("Profilepic", values, "profileimageid=?", new String[]{Integer.toString(profileimgid)});

        if (rows != -1) {
            Log.e("error=================", "sucesss update");
            return true;
        } else {
            Log.e("error=================", "error in update");
            return false;
        }

    }

    /**
     * Removes every row of Studentlist and always returns true.
     */
    public boolean deletstudentlist() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Studentlist", null, null);
        return true;
    }

    /**
     * Removes every stored attendance row, for all students and years.
     */
    public boolean deletcalander() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("CalanderAttandance", null, null);
        return true;
    }

    /**
     * Empties the summary table independently of CalanderAttandance, so clearing one leaves the
     * other intact.
     */
    public boolean deletcalanderSummary() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("CalanderAttandanceSummary", null, null);
        return true;
    }


}
