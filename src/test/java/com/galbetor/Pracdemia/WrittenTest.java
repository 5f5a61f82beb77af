/*
 * Drives the written-exam screens against the in-process web service. The helpers go from sign-in
 * to the Dashboard's Written Test tile, the set list, a set's instructions and its test screen.
 * choose and upload continue through the answer-upload screens to the result. Opening a test
 * stores its questions in the app's DatabaseHelper, and stored reads them back to check answers
 * and bookmarks. Countdowns move forward only when wait advances the looper's clock. Some tests
 * read server.data, or post forms with post, to check what the service kept.
 */
package com.galbetor.Pracdemia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.galbetor.Pracdemia.Database.DatabaseHelper;
import com.galbetor.Pracdemia.http_converter.Http_converter;
import com.galbetor.Pracdemia.online_test_view.Result_display_activity;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi;
import com.galbetor.Pracdemia.writtenExamination.Written_Online_test_main_activity_sectinoal;
import com.galbetor.Pracdemia.writtenExamination.Result_Written_display_activity;
import com.galbetor.Pracdemia.writtenExamination.Written_Online_test_main_activity;
import com.galbetor.Pracdemia.writtenExamination.Written_Setwise_test_activity;
import com.galbetor.Pracdemia.writtenExamination.instruction.WrittenExam_instruction_activity;
import com.galbetor.Pracdemia.writtenExamination.uploadimage.MainActivity;
import com.galbetor.Pracdemia.writtenExamination.uploadpdf.AddPdf;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The written exam: set list, instructions, the timed and sectional tests, answer upload, results. */
public class WrittenTest extends ScreenTestBase {

    /** Signs student1 in and taps the Dashboard's "Written Test" tile. */
    static Written_Setwise_test_activity writtenSets() {
        Dashboard dashboard = next(signIn("student1", "pass1"), Dashboard.class);
        // The Dashboard's RecyclerView is never laid out and so has no child views. Each tile is
        // therefore created and bound through the adapter, and clicked if it reads "Written Test".
        RecyclerView tiles = dashboard.findViewById(R.id.listappdashrecycler);
        RecyclerView.Adapter adapter = tiles.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder tile = adapter.createViewHolder(tiles, adapter.getItemViewType(i));
            adapter.bindViewHolder(tile, i);
            if (shows(tile.itemView, "Written Test")) {
                tile.itemView.performClick();
            }
        }
        // A single idle after the loop delivers whatever the clicks started. If no tile matched,
        // next fails because no screen was started.
        ShadowLooper.idleMainLooper();
        return next(dashboard, Written_Setwise_test_activity.class);
    }

    /** The set list's row of that set id. */
    static View row(Activity list, String setid) {
        ListView rows = list.findViewById(R.id.onlinetest);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (((TextView) row.findViewById(R.id.setid)).getText().toString().equals(setid)) {
                return row;
            }
        }
        throw new AssertionError("no row " + setid);
    }

    /** From the start to the instructions of a set. */
    static WrittenExam_instruction_activity instructions(Written_Setwise_test_activity list, String setid) {
        // The row is detached from its list, so its own buttonclick view is clicked, and the idle
        // delivers the screen this starts.
        row(list, setid).findViewById(R.id.buttonclick).performClick();
        ShadowLooper.idleMainLooper();
        return next(list, WrittenExam_instruction_activity.class);
    }

    @Test
    public void setListShowsTheWrittenSetsAndARowOpensItsInstructions() throws Exception {
        Written_Setwise_test_activity list = writtenSets();
        ListView rows = list.findViewById(R.id.onlinetest);
        // The set list holds three written sets for student1.
        assertEquals(3, rows.getAdapter().getCount());
        assertTrue(shows(row(list, "6"), "Letter Writing"));
        WrittenExam_instruction_activity page = instructions(list, "6");
        String url = server.address() + "/instructions/6.html";
        // The instructions page loads the server's page for the set into the WebView. Reading the
        // same address back shows that the server really serves that page.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webViewpostdetails)).getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<h3>Paper 2: Letter Writing</h3>"));
        }
        // Opening the instructions stores the set id in UserInfo, and the test screen later reads
        // it from there.
        assertEquals("6", new UserInfo(page).setid());
    }

    @Test
    public void continueStoresTheQuestionsAndOpensTheTest() throws Exception {
        // The question's text must be changed before Continue, because Continue copies the set's
        // questions into the local database and the test screen shows the copied text.
        english("6", 0, "How does a formal letter begin; with which words?");
        Written_Online_test_main_activity test = test("6", Written_Online_test_main_activity.class);
        // Continue stored all four questions of set 6.
        assertEquals(4, new DatabaseHelper(test).get_ques_ans().size());
        // The houre extra carries set 6's duration in minutes. The timing test waits 45 minutes
        // for it to run out.
        assertEquals("45", test.getIntent().getStringExtra("houre"));
        assertEquals("How does a formal letter begin; with which words?", text(test, R.id.question));
    }

    /** From the start to the written test of a set. */
    static <T extends Activity> T test(String setid, Class<T> screen) {
        WrittenExam_instruction_activity page = instructions(writtenSets(), setid);
        tap(page, R.id.buttonclick);
        return next(page, screen);
    }

    /**
     * Opens a new DatabaseHelper for each read, so each call sees what the screen has written so
     * far.
     */
    static online_test_quest_ans_model_enbglish_hindi stored(Activity test, int index) {
        return new DatabaseHelper(test).get_ques_ans().get(index);
    }

    @Test
    public void writtenTestAnswersClearsBookmarksAndMoves() {
        Activity test = test("6", Written_Online_test_main_activity.class);
        wait(1);
        // The countdown starts at 00:45:00. After one second it reads 00:44:59, or 00:44:58 if the
        // tick falls differently, and the prefix accepts both.
        assertTrue(text(test, R.id.toolbar_heading).startsWith("00:44:5"));

        ((RadioButton) test.findViewById(R.id.obtion_2)).setChecked(true);
        // Checking an option writes its number, as a string, to the question's stored row at once,
        // without any button.
        assertEquals("2", stored(test, 0).getAns_radio_id());
        tap(test, R.id.btn_clear);
        // Clear resets the stored answer to "0", the value for no answer.
        assertEquals("0", stored(test, 0).getAns_radio_id());
        tap(test, R.id.bookmark_review);
        assertEquals("1", stored(test, 0).getBookremark());
        assertEquals("Marked for Review", ShadowToast.getTextOfLatestToast());

        tap(test, R.id.next_bn);
        assertEquals("Which line closes a formal letter?", text(test, R.id.question));
        ((RadioButton) test.findViewById(R.id.obtion_1)).setChecked(true);
        // The option checked on the second question stays stored as 1 after moving back to the
        // first question.
        tap(test, R.id.pre_bn);
        assertEquals("1", stored(test, 1).getAns_radio_id());
        assertEquals("How does a formal letter to a bank manager begin?", text(test, R.id.question));

        ((Spinner) test.findViewById(R.id.spsubjectname)).setSelection(1);
        // Choosing the second subject in the spinner jumps to that subject's first question.
        ShadowLooper.idleMainLooper();
        assertEquals("Choose the correct form: She ___ to the office every day.", text(test, R.id.question));

        tap(test, R.id.grid_bn);
        GridView grid = test.findViewById(R.id.drop_question_gridView);
        // The grid palette lists only the current subject's questions, two here, and a cell's
        // click jumps to its question.
        assertEquals(2, grid.getAdapter().getCount());
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.question).performClick();
        assertEquals("Choose the word opposite in meaning to ANCIENT.", text(test, R.id.question));

        tap(test, R.id.list_bn);
        ListView list = test.findViewById(R.id.drop_question_list);
        // The list view covers all four questions and shows each one's answer text.
        assertEquals(4, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Yours faithfully", ((TextView) second.findViewById(R.id.question_ans)).getText().toString());
    }

    @Test
    public void fileModeShowsTheQuestionPaperAndDownloadsItOncePermitted() throws Exception {
        Written_Online_test_main_activity test = test("5", Written_Online_test_main_activity.class);
        String paper = server.address() + "/papers/essay-paper-1.pdf";
        WebView web = test.findViewById(R.id.webview);
        // In file mode the question paper is a PDF on the server, shown through the Google Docs
        // viewer with the paper's address embedded.
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + paper, shadowOf(web).getLastLoadedUrl());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        // Without the storage permission, the download button only asks for it, and no ExamApp
        // folder is created.
        tap(test, R.id.que_download);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(test).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "ExamApp").exists());

        shadowOf(test.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(test, R.id.que_download);
        String toast = ShadowToast.getTextOfLatestToast().toString();
        // The saved name starts with a varying prefix and ends with _essay-paper-1.pdf, so only
        // its ends are checked. The path follows "Downloaded at: ".
        assertTrue(toast, toast.startsWith("Downloaded at: ") && toast.endsWith("_essay-paper-1.pdf"));
        byte[] saved = Files.readAllBytes(new File(toast.substring("Downloaded at: ".length())).toPath());
        try (InputStream served = new URL(paper).openStream()) {
            // The saved file must match, byte for byte, what the server serves at the same
            // address.
            assertArrayEquals(served.readAllBytes(), saved);
        }
        assertTrue(new String(saved, "US-ASCII").startsWith("%PDF-1.4"));
    }

    /** Confirms the latest "Upload your Answer" dialog and gives the chooser's frame of that id a tap. */
    static void choose(Activity test, int frame) {
        // Confirming opens a second dialog whose frames choose the upload screen. fl_gallery leads
        // to MainActivity, and, in upload, fl_camera leads to AddPdf.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(frame).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** From the test's upload button, picks a PDF in AddPdf and submits it; gives the screen that opens next. */
    static Result_Written_display_activity upload(Activity test, String content) throws Exception {
        // The upload button opens the chooser at once, with no confirming dialog before it.
        tap(test, R.id.upload_bn);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.fl_camera).performClick();
        AddPdf upload = next(test, AddPdf.class);
        assertEquals("Normal", upload.getIntent().getStringExtra("timertype"));
        tap(upload, R.id.choose_pdf_bn);
        // Choose PDF starts a picker for a result. The test writes a file itself and hands back
        // its Uri as the picker's answer.
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", picker.getType());
        File answer = new File(upload.getCacheDir(), "letter.pdf");
        Files.write(answer.toPath(), content.getBytes("US-ASCII"));
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(answer)));
        // Submit posts the picked file and starts the written result screen.
        tap(upload, R.id.submit_bn);
        return next(upload, Result_Written_display_activity.class);
    }

    @Test
    public void submitOffersTheUploadScreensAndThePickedFileIsPostedBeforeTheResult() throws Exception {
        Written_Online_test_main_activity test = test("6", Written_Online_test_main_activity.class);
        // Submit shows the dialog that choose confirms. After that, upload taps the same test
        // screen's upload button again.
        tap(test, R.id.button_logo_header);
        choose(test, R.id.fl_gallery);
        assertEquals("Normal", next(test, MainActivity.class).getIntent().getStringExtra("timertype"));
        upload(test, "%PDF-1.4 my letter");

        JSONObject sheet = server.data.getJSONArray("answersheets").getJSONObject(0);
        // The stored sheet carries the student's id, the set, the package P102 that holds set 6,
        // and the picked file's name.
        assertEquals("Y0000001 6 P102 letter.pdf", sheet.getString("userid") + " " + sheet.getString("setid") + " "
                + sheet.getString("packageid") + " " + sheet.getString("filename"));
        // The file arrives as Base64; decoded, it must equal the picked content exactly.
        assertEquals("%PDF-1.4 my letter", new String(Base64.getDecoder().decode(sheet.getString("file")), "US-ASCII"));
    }

    @Test
    public void writtenResultShowsAndBackReturnsToTheDashboard() throws Exception {
        Result_Written_display_activity result = upload(test("6", Written_Online_test_main_activity.class), "%PDF-1.4");
        // The result's heading shows the signed-in student's name.
        assertEquals("Name - Asha Verma", text(result, R.id.toolbar_heading));
        tap(result, R.id.btn_back);
        // Back on the result asks first. Yes starts the Dashboard and finishes the result screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        next(result, Dashboard.class);
        assertTrue(result.isFinishing());
    }

    @Test
    public void timeOverOffersTheUploadAndPickingNothingSendsNothing() {
        Written_Online_test_main_activity test = test("6", Written_Online_test_main_activity.class);
        // 45 minutes is set 6's full duration (see houre), so the countdown runs out.
        wait(45 * 60);
        assertEquals("Time Over!", text(test, R.id.toolbar_heading));
        choose(test, R.id.fl_gallery);
        MainActivity upload = next(test, MainActivity.class);
        tap(upload, R.id.submit_bn);
        // Submitting with no file picked only toasts. It starts nothing and posts nothing, so the
        // server never creates the answersheets array.
        assertEquals("Please choose a file", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(upload).getNextStartedActivity());
        assertNull(server.data.optJSONArray("answersheets"));
    }

    @Test
    public void sectionalTestTimesEachSubjectAndSubmitShowsTheServersResult() throws Exception {
        english("8", 0, "What is the passage mainly about; its theme?");
        Activity test = test("8", Written_Online_test_main_activity_sectinoal.class);
        // A sectional test starts on its first subject, Comprehension, and shows that subject's
        // first question.
        assertEquals("Comprehension", text(test, R.id.toolbar_spiner));
        assertEquals("What is the passage mainly about; its theme?", text(test, R.id.question));
        ((RadioButton) test.findViewById(R.id.obtion_1)).setChecked(true);
        tap(test, R.id.next_bn);
        ((RadioButton) test.findViewById(R.id.obtion_1)).setChecked(true);
        // Ten minutes end Comprehension's time, and the test moves by itself to Precis Writing.
        wait(10 * 60);
        assertEquals("Precis Writing", text(test, R.id.toolbar_spiner));
        assertEquals("A precis should be about what part of the passage's length?", text(test, R.id.question));
        ((RadioButton) test.findViewById(R.id.obtion_2)).setChecked(true);
        tap(test, R.id.grid_bn);                                       // the palette's cell of this section's second question
        GridView grid = test.findViewById(R.id.drop_question_gridView);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.question).performClick();
        assertEquals("Which of these belongs in a precis?", text(test, R.id.question));

        tap(test, R.id.button_logo_header);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent result = next(test, Result_display_activity.class).getIntent();
        // The score 3.5 is the sum of the two subjects' marks, 1.5 and 2.
        assertEquals("3.5", result.getStringExtra("Score"));
        assertEquals("[1.5, 2]", String.valueOf(result.getSerializableExtra("marks")));
        assertEquals("[Comprehension, Precis Writing]", String.valueOf(result.getSerializableExtra("subjectname")));
        wait(10 * 60);                                                 // no countdown outlives the test
    }

    /** Back, then yes: the written set list opens again, and the stored questions are gone. */
    static void leave(Activity test) {
        // Back asks first; yes restarts the set list, finishes the test screen, and empties the
        // question table.
        test.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, ((ListView) next(test, Written_Setwise_test_activity.class).findViewById(R.id.onlinetest))
                .getAdapter().getCount());
        assertTrue(test.isFinishing());
        assertEquals(0, new DatabaseHelper(test).get_ques_ans().size());
    }

    @Test
    public void leavingATestReturnsToTheWrittenSetList() {
        leave(test("6", Written_Online_test_main_activity.class));
    }

    @Test
    public void leavingASectionalTestReturnsToTheWrittenSetList() {
        leave(test("8", Written_Online_test_main_activity_sectinoal.class));
        // Ten more minutes let any countdown left by the finished screen fire inside this test,
        // where a crash would fail it.
        wait(10 * 60);
    }

    /** Posts a form to a method of the web service, as the app's requests do. */
    JSONArray post(String method, String... keysAndValues) throws Exception {
        HashMap<String, String> form = new HashMap<>();
        // keysAndValues alternate key and value; an odd count makes keysAndValues[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new JSONArray(new Http_converter().serverData(server.address() + "/BSCAPPCONTENT.asmx/" + method, form));
    }

    @Test
    public void anUploadIsStoredAgainstItsStudentAndSetAndCountsTheSetAsGiven() throws Exception {
        String file = Base64.getEncoder().encodeToString("essay".getBytes("US-ASCII"));
        // A successful save answers with error "false".
        assertEquals("false", post("saveworksheetnew", "userid", "Y0000001", "setid", "5", "packageid", "P102",
                "filename", "essay.jpg", "file", file).getJSONObject(0).getString("error"));
        // a set outside the student's packages, and an empty file, are refused
        assertEquals("This set is not in your packages.", post("saveworksheetnew", "userid", "Y0000002", "setid", "5",
                "filename", "essay.jpg", "file", file).getJSONObject(0).getString("result"));
        assertEquals("The answer sheet is empty.", post("saveworksheetnew", "userid", "Y0000001", "setid", "6",
                "filename", "empty.jpg", "file", "").getJSONObject(0).getString("result"));

        // Only the accepted upload was stored; the two refused posts added nothing.
        JSONArray sheets = server.data.getJSONArray("answersheets");
        assertEquals(1, sheets.length());
        assertEquals("Y0000001 5 essay.jpg", sheets.getJSONObject(0).getString("userid") + " "
                + sheets.getJSONObject(0).getString("setid") + " " + sheets.getJSONObject(0).getString("filename"));
        String given = "";
        JSONArray dashboard = post("studentdeshboard", "userid", "Y0000001");
        for (int i = 0; i < dashboard.length(); i++) {
            JSONObject row = dashboard.getJSONObject(i);
            // Only rows whose Purchageid is 5002 add text, so "1 of 3" also shows that exactly one
            // row matches, with one of its three sets given.
            given += row.getString("Purchageid").equals("5002") ? row.getString("given") + " of " + row.getString("Nooftotalset") : "";
        }
        assertEquals("1 of 3", given);
    }

    @Test
    public void theServedPaperIsAWholePdfAndAPaperTheServerLacksDownloadsNothing() throws Exception {
        byte[] pdf;
        try (InputStream in = new URL(server.address() + "/papers/essay-paper-1.pdf").openStream()) {
            pdf = in.readAllBytes();
        }
        String text = new String(pdf, "US-ASCII");
        // each cross-reference entry points at its object, and startxref at the table
        Matcher entry = Pattern.compile("(\\d{10}) 00000 n").matcher(text);
        int objects = 0;
        while (entry.find()) {
            // The entries are taken in order, so the offset of entry k must point at "k 0 obj",
            // starting from 1.
            assertTrue(text.startsWith(++objects + " 0 obj", Integer.parseInt(entry.group(1))));
        }
        assertEquals(5, objects);
        Matcher start = Pattern.compile("startxref\n(\\d+)").matcher(text);
        // The startxref value must be the offset where the xref table begins.
        assertTrue(start.find() && text.startsWith("xref", Integer.parseInt(start.group(1))));
        assertTrue(text.contains("(Topic B: Clean rivers, healthy cities) Tj"));

        // Set 5 is pointed at a file the server lacks before the test opens, because the screen
        // reads the paper's name when it starts.
        server.find("sets", "setid", "5").put("pdfquestion", "missing.pdf");
        Written_Online_test_main_activity test = test("5", Written_Online_test_main_activity.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(test.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(test, R.id.que_download);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        File folder = new File(Environment.getExternalStorageDirectory(), "ExamApp");
        // The failed download leaves no file: the ExamApp folder is either absent or empty.
        assertTrue(!folder.exists() || folder.list().length == 0);
    }
}
