/*
 * Robolectric tests of the objective tests, from the packages list through the set list and
 * instructions into the timed and sectional test screens, then results, analysis and solutions.
 * The helpers repeat the user's steps: signing in, opening the packages or the "Objective Test"
 * tile, starting a set through its instructions, choosing options and confirming dialogs. The test
 * screens keep each question and its answer in the DatabaseHelper store, which `stored` reads back
 * to check what a tap saved. Submitting sends those answers to the test server, and the result
 * screen shows what it returns. The last tests call the store and the image parser directly, and
 * so pin down the rules the screens rely on.
 */
package com.galbetor.Pracdemia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.galbetor.Pracdemia.Database.DatabaseHelper;
import com.galbetor.Pracdemia.http_converter.Http_converter_Career_Get;
import com.galbetor.Pracdemia.online_test_view.Online_test_main_activity;
import com.galbetor.Pracdemia.online_test_view.Online_test_main_activity_sectinoal;
import com.galbetor.Pracdemia.online_test_view.Result_display_activity;
import com.galbetor.Pracdemia.online_test_view.Result_test_Activity;
import com.galbetor.Pracdemia.online_test_view.URLImageParser;
import com.galbetor.Pracdemia.online_test_view.online_test_quest_ans_model_enbglish_hindi;
import com.galbetor.Pracdemia.onlinetest_package.Onlinetest_Activity_Step1;
import com.galbetor.Pracdemia.onlinetest_package.Setwise_test_activity;
import com.galbetor.Pracdemia.onlinetest_package.TestDiscription;
import com.galbetor.Pracdemia.onlinetest_package.instruction.instruction_activity;
import com.galbetor.Pracdemia.onlinetest_package.setwiswe_dicription.SetWisePacakgeDicription;
import com.galbetor.Pracdemia.onlinetest_package.sol_analysis.Solactivitty;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.success_corner.post_detail_pack.Postdetails;
import com.github.mikephil.charting.charts.BarChart;
import com.jjoe64.graphview.GraphView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The objective test jobs: packages, set lists, instructions, the timed and sectional tests, results, analysis and solutions. */
public class ObjectiveTest extends ScreenTestBase {

    // ---- the user's steps ----

    static Dashboard dashboard() {
        // Every flow here is student1's, so the packages, sets and scores below are that
        // student's.
        return next(signIn("student1", "pass1"), Dashboard.class);
    }

    static Onlinetest_Activity_Step1 packages(Dashboard dashboard) {
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_onlinetest, 0);
        ShadowLooper.idleMainLooper();
        return next(dashboard, Onlinetest_Activity_Step1.class);
    }

    /** The Dashboard's "Objective Test" tile: the set list of the objective sets. */
    static Setwise_test_activity setList(Dashboard dashboard) {
        RecyclerView tiles = dashboard.findViewById(R.id.listappdashrecycler);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).equals("Objective Test")) {
                // Only laid-out tiles are children, and the tile is matched by its joined visible
                // texts.
                click(tiles.getChildAt(i));
                return next(dashboard, Setwise_test_activity.class);
            }
        }
        throw new AssertionError("no Objective Test tile");
    }

    /** Taps the start of the set list's row that shows the set id, and continues on the instructions. */
    static Activity startSet(Setwise_test_activity sets, String setid, Class<? extends Activity> test) {
        // The Start button of the matching row opens the instructions; their start button then
        // opens the test screen, whose expected class the caller gives, timed or sectional.
        click(row(sets, R.id.onlinetest, setid).findViewById(R.id.buttonclick));
        instruction_activity instructions = next(sets, instruction_activity.class);
        tap(instructions, R.id.buttonclick);
        return next(instructions, test);
    }

    /** The row of a list whose texts contain the text (built by the list's adapter, as it shows it). */
    static View row(Activity screen, int list, String text) {
        // Rows are built through the adapter with a null convert view, so the row returned is a
        // fresh copy wired like the shown one, and clicks on its inner views reach the adapter's
        // listeners.
        AdapterView<?> view = screen.findViewById(list);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, (ViewGroup) view);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        // A missing row fails with the list's rows in the message, so the failure shows what was
        // there.
        throw new AssertionError("no row with " + text + " in " + rows(screen, list));
    }

    static List<String> rows(Activity screen, int list) {
        AdapterView<?> view = screen.findViewById(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            rows.add(texts(view.getAdapter().getView(i, null, (ViewGroup) view)));
        }
        return rows;
    }

    /** The texts of the shown views, "|" between them. */
    static String texts(View view) {
        // Hidden views give nothing, so rows only hold what a user sees, unlike HomeTest.texts.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            // A separator goes in only between two non-empty texts. For example, "a", "" and "b"
            // give "a|b", and "", "b" gives "b".
            all.append(all.length() == 0 || text.isEmpty() ? "" : "|").append(text);
        }
        return all.toString();
    }

    static void choose(Activity test, int option) {
        ((RadioButton) test.findViewById(option)).setChecked(true);
        ShadowLooper.idleMainLooper();
    }

    static void answerYes() {
        // Presses the positive button of the most recent alert, whichever screen showed it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static List<online_test_quest_ans_model_enbglish_hindi> stored() {
        // A new helper on the same application context reads the store the screens wrote, so the
        // tests see exactly what a choice or a submit left there.
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).get_ques_ans();
    }

    /** The HTML at a page address of the server. */
    static String page(String url) {
        // Fetches a page through the app's own GET helper, so the tests read the same HTML the
        // screens would load.
        return new Http_converter_Career_Get().serverData(url);
    }

    static String loaded(Activity screen, int webView) {
        // The WebView is not rendered, so its last loaded address is fetched again to check its
        // content.
        return page(shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl());
    }

    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    // ---- the jobs ----

    @Test
    public void packagesListAndEveryRouteOpensTheSetList() {
        Onlinetest_Activity_Step1 packages = packages(dashboard());
        assertEquals(4, rows(packages, R.id.onlinetest).size());
        // The Bank PO package row is found by its name; its expand button opens the description
        // and its short button opens the set list, and both routes reach the same three sets.
        View bankPo = row(packages, R.id.onlinetest, "Bank PO Prelims Test Series");
        assertTrue(texts(bankPo).contains("Available till :2031-12-31|999|799|2|1"));

        click(bankPo.findViewById(R.id.maximizebutton));
        TestDiscription details = next(packages, TestDiscription.class);
        assertEquals("Three full-length objective tests with solutions.", text(details, R.id.testdescription));
        tap(details, R.id.buttonclick);
        Setwise_test_activity fromDetails = next(details, Setwise_test_activity.class);
        assertEquals(3, rows(fromDetails, R.id.onlinetest).size());

        click(bankPo.findViewById(R.id.buttonclick_short));
        Setwise_test_activity sets = next(packages, Setwise_test_activity.class);
        // A set row shows name, Start, course, package, a count, and the exam date and times, in
        // that order.
        assertTrue(texts(row(sets, R.id.onlinetest, "Quantitative Aptitude")).contains(
                "Quantitative Aptitude|Start|Bank PO|Bank PO Prelims Test Series|1|Exam Date 2027-01-10|Time 10:00 AM|Last Entry time 10:30 AM"));
        assertTrue(rows(sets, R.id.onlinetest).toString().contains("Hindi Comprehension"));
    }

    @Test
    public void coursePickerListsThePackagesCoursesAndOpensTheCoursesSets() {
        Onlinetest_Activity_Step1 packages = packages(dashboard());
        // A package with no attempted sets shows a "No result found" dialog instead of the course
        // picker.
        click(row(packages, R.id.onlinetest, "SSC CGL").findViewById(R.id.click_sol_analysis));
        assertEquals("No result found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        click(row(packages, R.id.onlinetest, "Bank PO").findViewById(R.id.click_sol_analysis));
        // The started intent is taken rather than followed, so the "key" extra can be added before
        // the picker is launched with it.
        Intent courses = shadowOf(packages).getNextStartedActivity();
        assertEquals(Arrays.asList("Bank PO"), courses.getSerializableExtra("coursename"));
        // the accuracy screens open the same picker with key "Test"
        courses.putExtra("key", "Test");
        SetWisePacakgeDicription picker = launch(SetWisePacakgeDicription.class, courses);
        assertEquals(Arrays.asList("Bank PO|Open"), rows(picker, R.id.onlinetest));
        click(row(picker, R.id.onlinetest, "Bank PO").findViewById(R.id.buttonclick));
        Setwise_test_activity sets = next(picker, Setwise_test_activity.class);
        assertEquals(3, rows(sets, R.id.onlinetest).size());
        // Opening a course from the picker stores its name for the set list that follows.
        assertEquals("Bank PO", new UserInfo(picker).CourseName());
    }

    @Test
    public void aSetOpensItsInstructionsAndTheTestOfItsTimerTypeAndAnExpiredOneNothing() throws Exception {
        // `english` puts these texts into the first English question of sets 1 and 3. The expected
        // question texts below keep the ";" as written.
        english("1", 0, "What is 25% of 80; a quarter of 80?");
        english("3", 0, "Which number comes next; 3, 6, 12, 24?");
        Setwise_test_activity sets = setList(dashboard());
        click(row(sets, R.id.onlinetest, "Railways NTPC").findViewById(R.id.buttonclick));
        // An expired set shows a late notice and starts nothing.
        assertEquals("You are Late ", dialogMessage());
        assertNull(shadowOf(sets).getNextStartedActivity());

        click(row(sets, R.id.onlinetest, "Quantitative Aptitude").findViewById(R.id.buttonclick));
        instruction_activity instructions = next(sets, instruction_activity.class);
        // The instructions page is fetched again and must hold the set's summary.
        assertTrue(loaded(instructions, R.id.webViewpostdetails).contains("5 questions in two subjects, 60 minutes in all"));
        tap(instructions, R.id.buttonclick);
        // The first tap shows a wait dialog that is already closed after idling. The second tap
        // reaches the test, and the five questions are still stored only once.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());      // the wait is over
        tap(instructions, R.id.buttonclick);                           // started again: the questions are stored once
        Online_test_main_activity test = next(instructions, Online_test_main_activity.class);
        // The test receives its question numbers and its subject names in order; both come from
        // the set that was started.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), test.getIntent().getSerializableExtra("question_no"));
        assertEquals(Arrays.asList("Quantitative Aptitude", "Reasoning Ability"), test.getIntent().getSerializableExtra("newList_subject"));
        assertEquals(5, stored().size());
        assertEquals("What is 25% of 80; a quarter of 80?", text(test, R.id.question));

        Online_test_main_activity_sectinoal sectional = (Online_test_main_activity_sectinoal) startSet(sets, "Reasoning Ability",
                Online_test_main_activity_sectinoal.class);
        assertEquals("Reasoning Ability", text(sectional, R.id.toolbar_spiner));
        assertEquals("Which number comes next; 3, 6, 12, 24?", text(sectional, R.id.question));
        // Starting another set leaves only that set's four questions stored, so the earlier set's
        // rows are not kept.
        assertEquals(4, stored().size());
    }

    @Test
    public void timedTestStoresEachChoiceAndSubmitShowsTheServersScore() throws Exception {
        Online_test_main_activity test = (Online_test_main_activity) startSet(setList(dashboard()), "Quantitative Aptitude",
                Online_test_main_activity.class);
        // The timed set runs 60 minutes. After 61 seconds, 3600 − 61 = 3539 seconds remain, which
        // is 58:59, hence the "00:58:5" prefix.
        wait(61);
        assertTrue(text(test, R.id.toolbar_heading), text(test, R.id.toolbar_heading).startsWith("00:58:5"));

        choose(test, R.id.obtion_2);                                   // Q1: 20, right
        tap(test, R.id.next_bn);
        choose(test, R.id.obtion_3);                                   // Q2: 25%, right
        tap(test, R.id.next_bn);
        assertTrue(text(test, R.id.question_description).contains("Study the figure"));
        // Clearing Q3 and marking it for review stores answer "0" with the bookmark set, as the
        // store checks below show.
        choose(test, R.id.obtion_1);                                   // Q3: chosen, then cleared
        tap(test, R.id.btn_clear);
        tap(test, R.id.bookmark_review);
        assertEquals("Marked for Review", ShadowToast.getTextOfLatestToast());
        tap(test, R.id.pre_bn);                                        // Q3 seen again stays cleared
        tap(test, R.id.next_bn);
        // Going back from Q3 to Q2 shows the stored choice again: option 3 checked.
        tap(test, R.id.pre_bn);
        assertEquals("2", text(test, R.id.question_no));
        assertTrue(((RadioButton) test.findViewById(R.id.obtion_3)).isChecked());

        tap(test, R.id.list_bn);                                       // the list holds them all
        assertEquals(5, rows(test, R.id.drop_question_list).size());
        // Tapping a question in the drop list jumps to it and restores its stored answer.
        click(row(test, R.id.drop_question_list, "What is 25% of 80?").findViewById(R.id.question));
        assertEquals("1", text(test, R.id.question_no));
        assertTrue(((RadioButton) test.findViewById(R.id.obtion_2)).isChecked());

        Spinner subjects = test.findViewById(R.id.spsubjectname);      // jump to Reasoning Ability: Q4
        // Selecting the second subject jumps to its first question, Q4; the translate button
        // toggles the Hindi text and back.
        subjects.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Find the odd one out.", text(test, R.id.question));
        tap(test, R.id.translate_button);
        assertEquals("असंगत को चुनिए।", text(test, R.id.question));
        tap(test, R.id.translate_button);
        choose(test, R.id.obtion_1);                                   // Q4: Apple, wrong

        tap(test, R.id.grid_bn);                                       // the grid holds this subject's questions
        // The grid lists only the current subject's questions, 4 and 5, not all five.
        assertEquals(Arrays.asList("4", "5"), cells(test));
        click(row(test, R.id.drop_question_gridView, "5").findViewById(R.id.question));
        assertEquals("If CAT is written as DBU, how is DOG written?", text(test, R.id.question));
        choose(test, R.id.obtion_1);                                   // Q5: EPH, right

        List<online_test_quest_ans_model_enbglish_hindi> stored = stored();
        // The stored answer ids are the chosen option numbers, with "0" for the cleared Q3.
        assertEquals(Arrays.asList("2", "3", "0", "1", "1"), Arrays.asList(stored.get(0).getAns_radio_id(),
                stored.get(1).getAns_radio_id(), stored.get(2).getAns_radio_id(), stored.get(3).getAns_radio_id(),
                stored.get(4).getAns_radio_id()));
        assertEquals("1", stored.get(2).getBookremark());

        // Next on the last question only warns with a toast and shows the submit button in the
        // header.
        tap(test, R.id.next_bn);                                       // past the last question: the submit shows
        assertEquals("This is the last Question", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, test.findViewById(R.id.button_logo_header).getVisibility());
        tap(test, R.id.button_logo_header);
        answerYes();
        Result_display_activity result = next(test, Result_display_activity.class);
        assertEquals(Arrays.asList("Quantitative Aptitude", "Reasoning Ability"), result.getIntent().getSerializableExtra("subjectname"));
        // Quantitative Aptitude has two right answers, giving 2. Reasoning has one right and one
        // wrong, giving 0.75, so a wrong answer costs 0.25 here. Together that is 2.75, and 3
        // right of 4 attempted gives accuracy 75.
        assertEquals(Arrays.asList("2", "0.75"), result.getIntent().getSerializableExtra("marks"));
        assertEquals(Arrays.asList("2/3", "2/2"), result.getIntent().getSerializableExtra("Attempt"));
        assertEquals(Arrays.asList("100", "50"), result.getIntent().getSerializableExtra("Accuracy"));
        assertEquals(Arrays.asList("Pass", "Fail"), result.getIntent().getSerializableExtra("Staus"));
        assertEquals("Score : 2.75", text(result, R.id.Score_overall));
        assertEquals("Rank : 2", text(result, R.id.rank_overall));
        assertEquals("Highest Score : 4", text(result, R.id.HighestScore_overall));
        assertEquals("Accuracy : 75", text(result, R.id.quickAccuracy_overall));
        // Submitting clears the stored questions and adds a third result on the server.
        assertEquals(0, stored().size());
        assertEquals(3, server.data.getJSONArray("results").length());
    }

    private static List<String> cells(Activity test) {
        List<String> cells = new ArrayList<>();
        for (String row : rows(test, R.id.drop_question_gridView)) {
            // Each grid cell's first text is its question number.
            cells.add(row.split("\\|")[0]);
        }
        return cells;
    }

    @Test
    public void timeOverOffersTheSubmit() {
        Online_test_main_activity test = (Online_test_main_activity) startSet(setList(dashboard()), "Quantitative Aptitude",
                Online_test_main_activity.class);
        choose(test, R.id.obtion_2);
        // After the full hour the heading reads "Time Over!" and a dialog offers the submit. The
        // single right answer chosen before gives score 1.
        wait(60 * 60);
        assertEquals("Time Over!", text(test, R.id.toolbar_heading));
        assertEquals("Your Time Is Over Please Submit Your Test .", dialogMessage());
        answerYes();
        Result_display_activity result = next(test, Result_display_activity.class);
        assertEquals("Score : 1", text(result, R.id.Score_overall));
    }

    @Test
    public void sectionalTestRunsOneCountdownPerSubjectAndSubmitsAtTheEnd() {
        Dashboard dashboard = dashboard();
        // a Hindi set: the stored sub id that the dashboard's package request keeps (a package's examcategory)
        new UserInfo(dashboard).setsub_Id("2");
        // With the stored sub id set, the sectional screen shows the Hindi text of each question.
        Online_test_main_activity_sectinoal test = (Online_test_main_activity_sectinoal) startSet(setList(dashboard),
                "Reasoning Ability", Online_test_main_activity_sectinoal.class);
        assertEquals("अगली संख्या कौन-सी है: 3, 6, 12, 24, ?", text(test, R.id.question));
        choose(test, R.id.obtion_3);                                   // Q1: 48, right
        tap(test, R.id.next_bn);
        choose(test, R.id.obtion_1);                                   // Q2: chosen, cleared and seen again
        tap(test, R.id.btn_clear);
        tap(test, R.id.pre_bn);
        tap(test, R.id.next_bn);
        // Clearing Q2 resets both its answer id and its attempted flag to "0", and going back and
        // forth does not bring them back.
        assertEquals(Arrays.asList("0", "0"), Arrays.asList(stored().get(1).getAns_radio_id(), stored().get(1).getAttamptedandmarkforreview()));
        choose(test, R.id.obtion_1);                                   // Q2: Uncle, wrong
        wait(61);
        // Each section has 20 minutes: 1200 − 61 = 1139 seconds, which is 18:59, so the heading
        // starts "00:18:5".
        assertTrue(text(test, R.id.toolbar_heading), text(test, R.id.toolbar_heading).startsWith("00:18:5"));

        // A total of 61 + 1140 = 1201 seconds passes 1200, so the first section ends and the
        // screen moves to the second subject on its own.
        wait(19 * 60);                                                 // the first section's 20 minutes are over
        assertEquals("General Awareness", text(test, R.id.toolbar_spiner));
        assertEquals("भारत की सबसे लंबी नदी कौन-सी है?", text(test, R.id.question));
        choose(test, R.id.obtion_1);                                   // Q3: Ganga, right
        tap(test, R.id.grid_bn);                                       // the palette's cell of this section's second question
        AdapterView<?> grid = test.findViewById(R.id.drop_question_gridView);
        // Cell 1 is built through the grid's adapter and its question view clicked, which opens
        // this section's second question.
        click(grid.getAdapter().getView(1, null, grid).findViewById(R.id.question));
        assertEquals("भारत का केंद्रीय बैंक कौन-सा है?", text(test, R.id.question));

        // When the last section's 20 minutes run out, the test submits with no dialog. The marks
        // are 0.75 (one right, one wrong) and 1 (one right), for a score of 1.75.
        wait(20 * 60);                                                 // the last section's time is over: submitted
        Result_display_activity result = next(test, Result_display_activity.class);
        assertEquals(Arrays.asList("0.75", "1"), result.getIntent().getSerializableExtra("marks"));
        assertEquals("Score : 1.75", text(result, R.id.Score_overall));
        assertEquals("Rank : 1", text(result, R.id.rank_overall));
        // Another hour passes with no assertion: a countdown still running after the test closes
        // would act on a finished screen.
        wait(60 * 60);                                                 // no countdown outlives the test
    }

    @Test
    public void leavingATestReturnsToTheSetList() {
        Setwise_test_activity sets = setList(dashboard());
        Online_test_main_activity timed = (Online_test_main_activity) startSet(sets, "Quantitative Aptitude", Online_test_main_activity.class);
        timed.onBackPressed();
        // Confirming the exit returns to a fresh set list and deletes the stored questions.
        assertEquals("Are you Sure you want to exit the online Test .", dialogMessage());
        answerYes();
        Setwise_test_activity again = next(timed, Setwise_test_activity.class);
        assertEquals(3, rows(again, R.id.onlinetest).size());
        assertEquals(0, stored().size());

        Online_test_main_activity_sectinoal sectional = (Online_test_main_activity_sectinoal) startSet(again, "Reasoning Ability",
                Online_test_main_activity_sectinoal.class);
        sectional.onBackPressed();
        answerYes();
        Setwise_test_activity third = next(sectional, Setwise_test_activity.class);
        // Leaving the sectional test also returns to the set list, whose Reasoning Ability row
        // still shows its exam date.
        assertTrue(texts(row(third, R.id.onlinetest, "Reasoning Ability")).contains("Exam Date 2027-01-17"));
        wait(60 * 60);
    }

    @Test
    public void resultSummaryShowsItsFiguresPageAndChartsAndBackGoesToTheDashboard() {
        Dashboard dashboard = dashboard();
        // The extras are the same lists a submit produces, plus the cut-off marks, the overall
        // figures and the solutions page address.
        Intent given = new Intent(dashboard, Result_display_activity.class)
                .putExtra("subjectname", new ArrayList<>(Arrays.asList("Quantitative Aptitude", "Reasoning Ability")))
                .putExtra("marks", new ArrayList<>(Arrays.asList("2", "0.75")))
                .putExtra("Attempt", new ArrayList<>(Arrays.asList("2/3", "2/2")))
                .putExtra("Accuracy", new ArrayList<>(Arrays.asList("100", "50")))
                .putExtra("Staus", new ArrayList<>(Arrays.asList("Pass", "Fail")))
                .putExtra("cutofmarks", new ArrayList<>(Arrays.asList("1", "1")))
                .putExtra("Rank", "2").putExtra("Score", "2.75").putExtra("quickAccuracy", "75").putExtra("HighestScore", "4")
                .putExtra("url", server.address() + "/pages/1-solutions.html");
        Result_display_activity result = launch(Result_display_activity.class, given);
        assertEquals("Result  Summary", text(result, R.id.toolbar_heading));
        assertEquals("Name - Asha Verma", text(result, R.id.txtName));
        // Each result row shows subject, cut-off, marks, attempts, accuracy and status, in that
        // order.
        assertEquals(Arrays.asList("Quantitative Aptitude|1|2|2/3|100|Pass", "Reasoning Ability|1|0.75|2/2|50|Fail"),
                rows(result, R.id.onlinetest_result));
        assertEquals("Rank : 2", text(result, R.id.rank_overall));
        assertEquals(server.address() + "/pages/1-solutions.html",
                shadowOf((WebView) result.findViewById(R.id.webViewpostdetails)).getLastLoadedUrl());
        assertFalse(((GraphView) result.findViewById(R.id.graph)).getSeries().isEmpty());
        // The line graph must have series, and the bar chart must have four x values.
        assertEquals(4, ((BarChart) result.findViewById(R.id.bargraph)).getData().getXVals().size());

        tap(result, R.id.btn_back);
        assertEquals("Are you sure you want to close", dialogMessage());
        answerYes();
        // Closing the result goes to the dashboard with CLEAR_TOP, which drops the screens above
        // it, and finishes the result screen.
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(result.isFinishing());
    }

    @Test
    public void attemptedSetsOpenTheirAnalysisAndSolution() {
        Onlinetest_Activity_Step1 packages = packages(dashboard());
        click(row(packages, R.id.onlinetest, "Bank PO").findViewById(R.id.click_sol_analysis));
        SetWisePacakgeDicription courses = next(packages, SetWisePacakgeDicription.class);
        // The course picker opened from a package's analysis button leads to the attempted sets
        // for that course.
        click(row(courses, R.id.onlinetest, "Bank PO").findViewById(R.id.buttonclick));
        Solactivitty attempted = next(courses, Solactivitty.class);
        View set1 = row(attempted, R.id.onlinetest, "Set 1");
        // An attempted set's row shows its name, purchase and attempt dates, course, and the
        // Analysis and Solutions buttons.
        assertEquals("Set 1| Purchase Date : 2026-09-01|Bank PO|Attempt Date :2026-10-02|Analysis|Solutions", texts(set1));

        click(set1.findViewById(R.id.analysis_bn));
        Result_display_activity analysis = next(attempted, Result_display_activity.class);
        // The analysis reopens the result screen with this attempt's marks; the score of 2.75 is
        // their sum.
        assertEquals(Arrays.asList("0.75", "2"), analysis.getIntent().getSerializableExtra("marks"));
        assertEquals("Score : 2.75", text(analysis, R.id.Score_overall));
        assertEquals("Rank : 2", text(analysis, R.id.rank_overall));

        click(set1.findViewById(R.id.sol_bn));
        Postdetails solution = next(attempted, Postdetails.class);
        // The solutions page must give each question with its right option.
        assertTrue(page(solution.getIntent().getStringExtra("url")).contains("What is 25% of 80?<br>Answer: (2) 20"));
    }

    @Test
    public void solutionAndAnalysisPackageRowLoadsItsAttemptedSets() {
        Dashboard dashboard = dashboard();
        SolutionandAnlysis host = launch(SolutionandAnlysis.class, new Intent(dashboard, SolutionandAnlysis.class)
                .putExtra("packagename", "Bank PO Prelims Test Series").putExtra("purchaseid", "5001").putExtra("userid", "Y0000001"));
        RecyclerView list = host.findViewById(R.id.listappdashrecycler);
        // A RecyclerView adds children only when laid out, so the list is measured and laid out by
        // hand; otherwise getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Bank PO Prelims Test Series", texts(list.getChildAt(0)).split("\\|")[0]);
        click(list.getChildAt(0).findViewById(R.id.buttonclick));
        Solactivitty attempted = next(host, Solactivitty.class);
        // The package row opens the attempted sets with key "all", and the host screen finishes.
        assertEquals("all", attempted.getIntent().getStringExtra("key"));
        assertTrue(texts(row(attempted, R.id.onlinetest, "Set 1")).contains("Bank PO Prelims Test Series"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void resultTestScreenSubmitsTheStoredAnswers() {
        Online_test_main_activity test = (Online_test_main_activity) startSet(setList(dashboard()), "Quantitative Aptitude",
                Online_test_main_activity.class);
        choose(test, R.id.obtion_2);
        // The submit screen is given only the question numbers and reads the answers from the
        // store. The one right choice, option 2 on Q1, gives marks 1 and 0.
        Intent given = new Intent(test, Result_test_Activity.class)
                .putExtra("QuestionNo", (ArrayList<?>) test.getIntent().getSerializableExtra("question_no"));
        Result_test_Activity submit = launch(Result_test_Activity.class, given);
        tap(submit, R.id.submit_bn);
        Result_display_activity result = next(submit, Result_display_activity.class);
        assertEquals(Arrays.asList("1", "0"), result.getIntent().getSerializableExtra("marks"));
        assertEquals("Score : 1", text(result, R.id.Score_overall));
    }

    // ---- the rules the test screens rest on ----

    private static void insert(DatabaseHelper db, String questionNo, String subject, String minutes) {
        // The store takes 45 columns. Everything starts as "0", and only subject (1), minutes (3),
        // question number (6) and English question (8) are set. Columns 33 and 34 become "000",
        // which the untouched rows read back below as their answer and answer id.
        String[] a = new String[45];
        Arrays.fill(a, "0");
        a[1] = subject;
        a[3] = minutes;
        a[6] = questionNo;
        a[8] = "Question " + questionNo;
        a[33] = "000";
        a[34] = "000";
        db.InsertQuestionAnswer(a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7], a[8], a[9], a[10], a[11], a[12], a[13], a[14],
                a[15], a[16], a[17], a[18], a[19], a[20], a[21], a[22], a[23], a[24], a[25], a[26], a[27], a[28], a[29], a[30],
                a[31], a[32], a[33], a[34], a[35], a[36], a[37], a[38], a[39], a[40], a[41], a[42], a[43], a[44]);
    }

    @Test
    public void databaseUpdatesOneQuestionAndAnswersBySubject() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        insert(db, "1", "Maths", "20");
        insert(db, "2", "Maths", "20");
        insert(db, "3", "Science", "15");
        // Every update is keyed by question number "2", and the loop below checks that rows 1 and
        // 3 keep their inserted values.
        db.updateAns("2", "25%");
        db.updateAnsid("2", "3");
        db.attamptedandmarkforreview("2", "1");
        db.read_notattampted("2", "1");
        db.updateboookmarke("2", "1");
        List<online_test_quest_ans_model_enbglish_hindi> all = db.get_ques_ans();
        assertEquals(3, all.size());
        online_test_quest_ans_model_enbglish_hindi two = all.get(1);
        assertEquals(Arrays.asList("25%", "3", "1", "1", "1"), Arrays.asList(two.getAns_radio(), two.getAns_radio_id(),
                two.getAttamptedandmarkforreview(), two.getRead_notattampted(), two.getBookremark()));
        for (online_test_quest_ans_model_enbglish_hindi other : Arrays.asList(all.get(0), all.get(2))) {
            assertEquals(Arrays.asList("000", "000", "0", "0", "0"), Arrays.asList(other.getAns_radio(), other.getAns_radio_id(),
                    other.getAttamptedandmarkforreview(), other.getRead_notattampted(), other.getBookremark()));
        }

        // The sectional read returns only that subject's rows.
        List<online_test_quest_ans_model_enbglish_hindi> science = db.get_ques_ans_sectinoal("Science");
        assertEquals(1, science.size());
        assertEquals("Question 3", science.get(0).getQUESTION_ENGLISH_1());
        // The subject position is the question number of the subject's first row: "3" for Science
        // and "1" for Maths. A subject with no rows yields no number.
        assertEquals("3", db.get_subject_position("Science"));
        assertEquals("1", db.get_subject_position("Maths"));
        assertEquals("15", db.get_subject_timer("Science"));
        assertEquals("", db.get_subject_position("History"));
        // Deleting the list empties the store, as a submit or an exit does.
        db.delet_qus_list();
        assertTrue(db.get_ques_ans().isEmpty());
    }

    @Test
    public void urlImageParserDecodesInlineDataImagesAtTheirSize() {
        String figure = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACwAAAAUCAAAAADTxoAdAAAAJUlEQVR42mP4TwJgACIMAJbAIgpBGAZg"
                + "Fx1VPKp4CCgmJfETDwAEDeU3g9h90QAAAABJRU5ErkJggg==";
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        Drawable image = new URLImageParser(text, RuntimeEnvironment.getApplication()).getDrawable(figure);
        assertTrue(image instanceof BitmapDrawable);
        // The expected bounds are 44 by 20, the image's own size, with no scaling.
        assertEquals(new Rect(0, 0, 44, 20), image.getBounds());
        // the test screens hand it the English text with each ";" made a space
        image = new URLImageParser(text, RuntimeEnvironment.getApplication()).getDrawable(figure.replace(";", " "));
        // The figure with each ";" made a space must still decode to the same width.
        assertEquals(44, ((BitmapDrawable) image).getBitmap().getWidth());
    }
}
