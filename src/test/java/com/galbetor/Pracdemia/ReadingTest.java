/*
 * Tests the reading-speed passage flow on set 2 against the test server: the passage page loads
 * its URL, its start button opens either the plain or the sectional test screen, and answers,
 * review marks, palette jumps and the countdown are checked before submit or back. Each test calls
 * passage() first to sign in and open the page. Then it drives dialogs and options through yes()
 * and choose(). sectionalSet() edits the served set so that the same start button opens the
 * sectional screen, which the second and third tests rely on.
 */
package com.galbetor.Pracdemia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galbetor.Pracdemia.Reading_Speed.instruction.Speed_instruction_activity;
import com.galbetor.Pracdemia.Reading_Speed.online_test_view.Speed_Online_test_main_activity;
import com.galbetor.Pracdemia.Reading_Speed.online_test_view.Speed_Online_test_main_activity_sectinoal;
import com.galbetor.Pracdemia.onlinetest_package.Setwise_test_activity;
import com.galbetor.Pracdemia.online_test_view.Result_display_activity;
import com.galbetor.Pracdemia.preferences.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The reading-speed passage test: passage page, questions, answering, submit and leaving. */
public class ReadingTest extends ScreenTestBase {

    /** Signs in and opens the passage page of set 2 as the written set list's passage button does. */
    private Speed_instruction_activity passage() {
        Activity signin = signIn("student1", "pass1");
        UserInfo info = new UserInfo(signin);
        // the set row the caller taps stores its package first
        info.test_packageid("P103");
        // The URL and the "START" status are the only extras the page gets, so the page's WebView
        // and its start button both work from them.
        Intent intent = new Intent(signin, Speed_instruction_activity.class);
        intent.putExtra("url", server.address() + "/passage/2.html");
        intent.putExtra("status", "START");
        return launch(Speed_instruction_activity.class, intent);
    }

    private static void yes() {
        // Precondition: an AlertDialog must already be showing, or the latest dialog is null and
        // the click throws.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posts, such as the screen
        // change that the next step waits for.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The option is a view id such as R.id.obtion_1, not an index; idling lets the click's posted
     * updates finish before the caller asserts.
     */
    private static void choose(Activity test, int option) {
        ((RadioButton) test.findViewById(option)).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void passageTestIsAnsweredSubmittedAndScoredByTheServer() throws Exception {
        english("2", 0, "Which word describes the river; its pace?");
        Speed_instruction_activity page = passage();
        WebView web = page.findViewById(R.id.webViewpostdetails);
        assertEquals(server.address() + "/passage/2.html", shadowOf(web).getLastLoadedUrl());
        // The shadow WebView only records the loaded URL, so the passage text is read straight
        // from the server to prove the URL serves the right passage.
        try (InputStream in = new URL(server.address() + "/passage/2.html").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("The swift river ran past"));
        }

        tap(page, R.id.buttonclick);
        Speed_Online_test_main_activity test = next(page, Speed_Online_test_main_activity.class);
        assertTrue(shows(test, "Which word describes the river; its pace?"));
        assertEquals("swift", text(test, R.id.obtion_1));
        // Choosing option 1, clearing it, then choosing option 2 leaves option 2 as the only saved
        // answer for question 1.
        choose(test, R.id.obtion_1);
        tap(test, R.id.btn_clear);
        choose(test, R.id.obtion_2);
        tap(test, R.id.bookmark_review);
        assertEquals("Marked for Review", ShadowToast.getTextOfLatestToast());
        tap(test, R.id.next_bn);
        assertTrue(shows(test, "Which word describes the boats?"));
        // the same option as on the question before
        choose(test, R.id.obtion_2);
        wait(2);
        // The countdown starts at ten minutes, so after two seconds it reads 00:09:58, which
        // starts with "00:09:5".
        assertTrue(text(test, R.id.toolbar_heading).startsWith("00:09:5"));

        tap(test, R.id.button_logo_header);
        yes();
        Result_display_activity result = next(test, Result_display_activity.class);
        // question 1 wrong (-0.25), question 2 right (+1)
        assertEquals("0.75", result.getIntent().getStringExtra("Score"));
        assertEquals("1", result.getIntent().getStringExtra("Rank"));
    }

    /** Makes set 2 Sectional, with a second section, Vocabulary, of questions 3 and 4. */
    private void sectionalSet() throws Exception {
        // Changing the set found on the server alters the data the start button loads, and
        // "Sectional" makes it open the sectional screen instead of the plain one.
        JSONObject set = server.find("sets", "setid", "2").put("timertype", "Sectional");
        for (int number = 3; number <= 4; number++) {
            // The ids become "2003" and "2004", and the subject name "Vocabulary" groups both
            // questions into a second section after the passage questions.
            set.getJSONArray("questions").put(new JSONObject().put("id", "200" + number).put("QuestionNo", String.valueOf(number))
                    .put("subjectName", "Vocabulary").put("QUESTIONENGLISH1", "Vocabulary question " + number)
                    .put("enop", new JSONArray("[\"fast\", \"slow\"]")).put("answer", "1")
                    .put("RightAttpMarks", "1").put("WrongAttpMarks", "0.25"));
        }
    }

    @Test
    public void sectionalPassageTestRunsItsSectionsAndSubmits() throws Exception {
        sectionalSet();
        english("2", 0, "Which word describes the river; its pace?");
        Speed_instruction_activity page = passage();
        tap(page, R.id.buttonclick);
        Speed_Online_test_main_activity_sectinoal test = next(page, Speed_Online_test_main_activity_sectinoal.class);
        assertEquals("Reading Speed", text(test, R.id.toolbar_spiner));
        assertTrue(shows(test, "Which word describes the river; its pace?"));
        // Question 1 gets the same wrong option 2 and question 2 the right option 2 as in the
        // plain test, so only these two answers count toward the score.
        choose(test, R.id.obtion_2);
        tap(test, R.id.next_bn);
        choose(test, R.id.obtion_2);
        tap(test, R.id.list_bn);                                       // the list's row of question 1
        click(row(test, R.id.drop_question_list, 0).findViewById(R.id.question));
        // The list row jumps back to question 1 while the first section is still open.
        assertTrue(shows(test, "Which word describes the river; its pace?"));
        wait(10 * 60);                                                 // the first section's 10 minutes are over
        // Once the first section's time runs out, the spinner title changes to the next section's
        // name.
        assertEquals("Vocabulary", text(test, R.id.toolbar_spiner));
        tap(test, R.id.grid_bn);                                       // the palette's cells "3" and "4"
        GridView grid = test.findViewById(R.id.drop_question_gridView);
        // The cells are built straight from the adapter, and cell 0 is question 3 because the
        // palette lists only the current section.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.question).performClick();
        assertTrue(shows(test, "Vocabulary question 3"));
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.question).performClick();
        assertTrue(shows(test, "Vocabulary question 4"));
        tap(test, R.id.button_logo_header);
        yes();
        Result_display_activity result = next(test, Result_display_activity.class);
        // The Vocabulary questions were viewed but never answered, so the score stays -0.25 + 1 =
        // 0.75.
        assertEquals("0.75", result.getIntent().getStringExtra("Score"));
        wait(20 * 60);                                                 // no countdown outlives the test
    }

    @Test
    public void leavingEitherPassageTestReturnsToTheSetList() throws Exception {
        Speed_instruction_activity page = passage();
        tap(page, R.id.buttonclick);
        Speed_Online_test_main_activity test = next(page, Speed_Online_test_main_activity.class);
        tap(test, R.id.button_back);
        yes();
        Setwise_test_activity sets = next(test, Setwise_test_activity.class);
        // The back dialog's yes button must finish the test screen as well as open the set list.
        assertTrue(test.isFinishing());
        ListView list = sets.findViewById(R.id.onlinetest);
        // The set list's first row names the first set it shows, proving the list loaded after
        // returning.
        assertEquals("Quantitative Aptitude",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.testname)).getText().toString());

        sectionalSet();
        // The passage page is still open beneath the set list, so tapping its start button again
        // with the edited set now opens the sectional screen.
        tap(page, R.id.buttonclick);
        Speed_Online_test_main_activity_sectinoal sectional = next(page, Speed_Online_test_main_activity_sectinoal.class);
        // On the sectional screen, leaving goes through the system back press, not the header back
        // button.
        sectional.onBackPressed();
        yes();
        next(sectional, Setwise_test_activity.class);
        // Moves the clock twenty minutes past the time the sectional test was left, so any timers
        // that screen started run out before the test ends.
        wait(20 * 60);
    }
}
