/*
 * Robolectric tests for the admin flow, each starting from adminHome(), which signs the admin in
 * and then launches Admin_main. A set is opened by clicking its row's button in the unpublished
 * list. The preview screen keeps that set's questions in DatabaseHelper, whose get_ques_ans() rows
 * the tests count and read, and yes() confirms whichever alert dialog is latest. instructionsOf
 * goes through a preview first, so the chosen set's id is stored before the instructions page
 * starts. Results are checked in started activities' extras, visible text, the emptied local table
 * and the record the test server holds.
 */
package com.galbetor.Pracdemia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.galbetor.Pracdemia.AdminSection.Admin_main;
import com.galbetor.Pracdemia.AdminSection.Online_test_main_activity_admin;
import com.galbetor.Pracdemia.AdminSection.Setwise_test_activity_admin;
import com.galbetor.Pracdemia.AdminSection.instruction_activity_admin;
import com.galbetor.Pracdemia.Database.DatabaseHelper;
import com.galbetor.Pracdemia.online_test_view.Online_test_main_activity;
import com.galbetor.Pracdemia.online_test_view.Online_test_main_activity_sectinoal;
import com.galbetor.Pracdemia.online_test_view.Result_display_activity;
import com.galbetor.Pracdemia.preferences.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The admin section: unpublished sets, preview test, submit, admin instructions, logout. */
public class AdminTest extends ScreenTestBase {

    /** Signs the admin in (the sign-in screen opens the dashboard), then the host starts Admin_main. */
    private Admin_main adminHome() {
        // The dashboard is awaited only to be sure sign-in finished. The test starts Admin_main
        // itself rather than reaching it from the dashboard.
        next(signIn("admin1", "adminpass"), Dashboard.class);
        return launch(Admin_main.class);
    }

    private Setwise_test_activity_admin unpublishedSets(Admin_main home) {
        tap(home, R.id.unpublish_set_bn);
        return next(home, Setwise_test_activity_admin.class);
    }


    private Online_test_main_activity_admin openSet(Setwise_test_activity_admin sets, int position) {
        // The click goes to the row's buttonclick view. Idling the looper lets the work that click
        // posts finish before next() looks for the test screen.
        row(sets, R.id.onlinetest, position).findViewById(R.id.buttonclick).performClick();
        ShadowLooper.idleMainLooper();
        return next(sets, Online_test_main_activity_admin.class);
    }

    /**
     * Collects the subject spinner's items as strings in adapter order, so a test can compare them
     * with a single list.
     */
    private static List<String> spinner(Activity test) {
        Spinner spinner = test.findViewById(R.id.spsubjectname);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return items;
    }

    /**
     * Presses the positive button of the most recent alert dialog and runs posted work; used to
     * confirm leaving or submitting a test.
     */
    private static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void unpublishedSetsAreListed() {
        Setwise_test_activity_admin sets = unpublishedSets(adminHome());
        ListView list = sets.findViewById(R.id.onlinetest);
        // Two unpublished sets are expected in this order, and the positions 0 and 1 passed to
        // openSet below depend on it.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Draft Mock A", text(row(sets, R.id.onlinetest, 0), R.id.coursename));
        assertEquals("Draft Sectional B", text(row(sets, R.id.onlinetest, 1), R.id.coursename));
    }

    @Test
    public void previewDownloadsTheSetAndASecondSetShowsOnlyItsOwnSubjects() throws Exception {
        // The first question of set 101 gets text containing a percent sign and a semicolon, and
        // the test later expects that exact text on screen.
        english("101", 0, "What is 15% of 200; in rupees?");
        Online_test_main_activity_admin test = openSet(unpublishedSets(adminHome()), 0);
        // Set 0 holds three questions in two subjects, and the spinner lists just those two.
        assertEquals(3, new DatabaseHelper(test).get_ques_ans().size());
        assertEquals(List.of("Quantitative Aptitude", "Reasoning Ability"), spinner(test));
        assertTrue(shows(test, "What is 15% of 200; in rupees?"));

        // Leaving the preview asks for confirmation and then returns to the admin home. Opening
        // set 1 must replace the stored questions with its own two rows and subjects, with none
        // from set 0 left over.
        test.onBackPressed();
        yes();
        Admin_main home = next(test, Admin_main.class);
        Online_test_main_activity_admin second = openSet(unpublishedSets(home), 1);
        assertEquals(2, new DatabaseHelper(second).get_ques_ans().size());
        assertEquals(List.of("English Language", "General Awareness"), spinner(second));
        assertTrue(shows(second, "Choose the word closest in meaning to RAPID."));
    }

    @Test
    public void answersAreStoredWhileMovingJumpingBookmarkingAndTranslating() {
        Online_test_main_activity_admin test = openSet(unpublishedSets(adminHome()), 0);
        DatabaseHelper db = new DatabaseHelper(test);
        // On the first question the seventh option button is hidden.
        assertEquals(View.GONE, test.findViewById(R.id.obtion_7).getVisibility());
        tap(test, R.id.next_bn);
        // Moving on shows question 2. Picking option 3 stores its number and text on row index 1,
        // and Clear resets that number to "0".
        assertEquals("2", text(test, R.id.question_no));
        tap(test, R.id.obtion_3);
        assertEquals("3", db.get_ques_ans().get(1).getAns_radio_id());
        assertEquals("60 km/h", db.get_ques_ans().get(1).getAns_radio());
        tap(test, R.id.btn_clear);
        assertEquals("0", db.get_ques_ans().get(1).getAns_radio_id());
        tap(test, R.id.obtion_4);
        // Bookmarking sets that row's flag to "1" and toasts the review message.
        tap(test, R.id.bookmark_review);
        assertEquals("1", db.get_ques_ans().get(1).getBookremark());
        assertEquals("Marked for Review", ShadowToast.getTextOfLatestToast());

        ((Spinner) test.findViewById(R.id.spsubjectname)).setSelection(1);
        // Choosing the second subject jumps to its first question, number 3, and names the subject
        // in the toolbar. Going back with pre_bn reaches question 2, where option 4 is still
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals("3", text(test, R.id.question_no));
        assertEquals("Reasoning Ability", text(test, R.id.toolbar_spiner));
        tap(test, R.id.pre_bn);
        assertTrue(((RadioButton) test.findViewById(R.id.obtion_4)).isChecked());

        // The grid holds 2 cells while the list holds all 3 questions. Clicking an entry's
        // question view jumps to that question number.
        tap(test, R.id.button_dropdown);
        GridView grid = test.findViewById(R.id.drop_question_gridView);
        assertEquals(2, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.question).performClick();
        assertEquals("1", text(test, R.id.question_no));
        tap(test, R.id.list_bn);
        ListView list = test.findViewById(R.id.drop_question_list);
        assertEquals(3, list.getAdapter().getCount());
        list.getAdapter().getView(2, null, list).findViewById(R.id.question).performClick();
        assertEquals("3", text(test, R.id.question_no));

        // The translate button toggles question 3 between its Hindi and English text.
        tap(test, R.id.translate_button);
        assertTrue(shows(test, "अगली संख्या: 2, 4, 8, 16, ?"));
        tap(test, R.id.translate_button);
        assertTrue(shows(test, "Which number comes next: 2, 4, 8, 16, ?"));
    }

    @Test
    public void submitPostsTheAnswersOfThatSetAndShowsTheServersResult() throws Exception {
        Online_test_main_activity_admin test = openSet(unpublishedSets(adminHome()), 0);
        // Answers option 2 on question 1 and option 1 on question 2, then submits from the header
        // logo once yes() confirms.
        tap(test, R.id.obtion_2);
        tap(test, R.id.next_bn);
        tap(test, R.id.obtion_1);
        tap(test, R.id.button_logo_header);
        yes();
        Result_display_activity result = next(test, Result_display_activity.class);
        // The result screen gets subject names and marks as list extras in subject order: 0.75 for
        // the first subject and 0 for the second.
        assertEquals(List.of("Quantitative Aptitude", "Reasoning Ability"), result.getIntent().getSerializableExtra("subjectname"));
        assertEquals(List.of("0.75", "0"), result.getIntent().getSerializableExtra("marks"));
        assertTrue(shows(result, "Score : 0.75"));
        assertTrue(shows(result, "Rank : 1"));
        // Submitting empties the local question table, and the server's results hold the admin's
        // user id for set 101.
        assertEquals(0, new DatabaseHelper(result).get_ques_ans().size());
        assertEquals("A0000001", server.find("results", "setid", "101").getString("userid"));
    }

    /** Previews the set of that row (which stores its id), goes back, and the host starts the admin instructions. */
    private instruction_activity_admin instructionsOf(int row) {
        Online_test_main_activity_admin preview = openSet(unpublishedSets(adminHome()), row);
        preview.onBackPressed();
        yes();
        Admin_main home = next(preview, Admin_main.class);
        // The test starts the instructions page itself, with its url pointing at the test server's
        // instruction page.
        Intent start = new Intent(home, instruction_activity_admin.class)
                .putExtra("url", server.address() + "/instructions/set.html");
        return launch(instruction_activity_admin.class, start);
    }

    @Test
    public void adminInstructionsNeedALanguageThenOpenTheSectionalTest() {
        // Row 1 is the sectional set. With no language picked, the button only toasts and starts
        // nothing. With Hindi picked, it opens the sectional test with language "Hindi" and that
        // set's two stored questions.
        instruction_activity_admin page = instructionsOf(1);
        tap(page, R.id.buttonclick);
        assertEquals("Please select language to continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        ((RadioButton) page.findViewById(R.id.rb_hindi)).setChecked(true);
        tap(page, R.id.buttonclick);
        Online_test_main_activity_sectinoal test = next(page, Online_test_main_activity_sectinoal.class);
        assertEquals("Hindi", test.getIntent().getStringExtra("str_language_type"));
        assertEquals(2, new DatabaseHelper(test).get_ques_ans().size());
    }

    @Test
    public void adminInstructionsOfANormalSetOpenTheTimedTest() {
        // Row 0 opens the timed test, which gets "English" and the set's time as the String extra
        // "houre", here "30".
        instruction_activity_admin page = instructionsOf(0);
        ((RadioButton) page.findViewById(R.id.rb_english)).setChecked(true);
        tap(page, R.id.buttonclick);
        Online_test_main_activity test = next(page, Online_test_main_activity.class);
        assertEquals("English", test.getIntent().getStringExtra("str_language_type"));
        assertEquals("30", test.getIntent().getStringExtra("houre"));
    }

    @Test
    public void logoutClearsTheProfileAndOpensTheEntryScreen() {
        // Logout empties the stored user id, opens the entry chooser and finishes the admin home.
        Admin_main home = adminHome();
        assertEquals("A0000001", new UserInfo(home).UserId());
        tap(home, R.id.logout_bn);
        next(home, Main_Screen.class);
        assertEquals("", new UserInfo(home).UserId());
        assertTrue(home.isFinishing());
    }
}
