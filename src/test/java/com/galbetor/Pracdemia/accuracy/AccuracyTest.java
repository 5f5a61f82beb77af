/*
 * Drives the word-accuracy screens through Robolectric against the test web service, using the
 * sign-in, launch, tap and screen helpers inherited from ScreenTestBase. packages() signs in,
 * requests the student dashboard rows itself and hands them to the package list as one list extra
 * per field, so every test starts from the same package screen. Rows are taken from each list's
 * adapter, and a tap in a row is followed by draining the main looper before the test looks for
 * the screen it started. The tests walk from packages to word sets, the word screen and the video
 * player, and separately launch the two stand-alone player screens.
 */
package com.galbetor.Pracdemia.accuracy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.ScreenTestBase;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.http_converter.Http_converter;
import com.galbetor.Pracdemia.onlinetest_package.TestDiscription;
import com.galbetor.Pracdemia.onlinetest_package.setwiswe_dicription.SetWisePacakgeDicription;

import org.json.JSONArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/** Accuracy (word) practice: packages, word sets, words with audio and video, and the players. */
public class AccuracyTest extends ScreenTestBase {

    /**
     * Dashboard fields copied into the package screen's intent. Each becomes an ArrayList whose
     * entry i comes from row i, so the lists stay parallel and position n in all of them describes
     * the nth purchase.
     */
    private static final String[] KEYS = {"packageid", "packagename", "coursename", "expirydate", "Nooftotalset",
            "Totalprice", "discountamount", "salerate", "balance", "given", "Purchageid", "packageinfo"};

    /** Signs in and opens the package list with the lists the dashboard's accuracy request puts. */
    private Accuracy_Activity_Step1 packages() throws Exception {
        Activity signin = signIn("student1", "pass1");
        HashMap<String, String> form = new HashMap<>();
        form.put("userid", "Y0000001");
        form.put("subjectid", "0");
        // The same dashboard request the app makes for this student, with subjectid 0. The reply
        // is a JSON array of one object per purchase, and getString throws a JSONException if any
        // row lacks one of KEYS.
        JSONArray rows = new JSONArray(new Http_converter().serverData(
                Base_url_service.BaseUrl + Base_url_service.teststudentdashboard, form));
        // The signed-in activity serves only as the Context for the intent that launch() starts.
        Intent intent = new Intent(signin, Accuracy_Activity_Step1.class);
        for (String key : KEYS) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                list.add(rows.getJSONObject(i).getString(key));
            }
            // The screen reads the dashboard's given field under the extra name ATTEMPTED; every
            // other field keeps its dashboard key.
            intent.putExtra(key.equals("given") ? "ATTEMPTED" : key, list);
        }
        return launch(Accuracy_Activity_Step1.class, intent);
    }

    /** Row of a list (as its adapter builds it). */
    private static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.onlinetest);
        // The row comes from the adapter itself, with no view to recycle, so its click listeners
        // are the adapter's own and the test does not depend on which positions the ListView has
        // laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static void tapIn(View row, int id) {
        row.findViewById(id).performClick();
        // Under Robolectric's paused main looper, a click only queues what it posts. Idling runs
        // that work, so a started activity or a shown dialog exists by the time the test checks.
        ShadowLooper.idleMainLooper();
    }

    /** The reading package's word sets (the third purchase is the reading package). */
    private Accuracy_Setwise_test_activity wordSets(Accuracy_Activity_Step1 packages) {
        // Row 2 is the third purchase, and its short button opens that package's word sets.
        tapIn(row(packages, 2), R.id.buttonclick_short);
        return next(packages, Accuracy_Setwise_test_activity.class);
    }

    @Test
    public void packagesListStartsDetailsAndSolutions() throws Exception {
        Accuracy_Activity_Step1 packages = packages();
        assertEquals("Reading Speed Practice", text(row(packages, 2), R.id.heading));
        assertEquals("3", text(row(packages, 2), R.id.available_short));

        Accuracy_Setwise_test_activity sets = wordSets(packages);
        assertEquals("Word Set 1", text(row(sets, 0), R.id.testname));
        assertEquals("22", text(row(sets, 1), R.id.setid));

        // The maximize button on the same row opens the package description instead of the sets.
        tapIn(row(packages, 2), R.id.maximizebutton);
        TestDiscription details = next(packages, TestDiscription.class);
        assertTrue(shows(details, "Passages to read against the clock."));

        // the solutions list courses with an attempted set: one passage test is sent, as the test screen sends it
        HashMap<String, String> attempt = new HashMap<>();
        attempt.put("userid", "Y0000001");
        attempt.put("setid", "2");
        attempt.put("Purchageid", "5003");
        attempt.put("questionno", "[1, 2]");
        // Both answers are 000, the form the scoring test uses for a question never answered. The
        // stored result is what puts this course on the solutions list.
        attempt.put("answer", "[{answer :000}, {answer :000}]");
        new Http_converter().serverData(Base_url_service.BaseUrl + Base_url_service.saveresultdetail, attempt);
        tapIn(row(packages, 2), R.id.click_sol_analysis);
        SetWisePacakgeDicription courses = next(packages, SetWisePacakgeDicription.class);
        // The solutions button passes key Sol to the course screen, with the course names as a
        // list extra.
        assertEquals("Sol", courses.getIntent().getStringExtra("key"));
        assertEquals("Reading Skills", ((ArrayList<?>) courses.getIntent().getSerializableExtra("coursename")).get(0));
    }

    @Test
    public void aPackageWithoutWordSetsShowsTheServersMessage() throws Exception {
        Accuracy_Activity_Step1 packages = packages();
        // Tapping the sets button of row 0 shows the server's reply text in an alert dialog
        // instead of opening a sets screen.
        tapIn(row(packages, 0), R.id.buttonclick_short);
        assertEquals("There are no tests in your packages yet.",
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void wordsStepPlayAudioAndVideo() throws Exception {
        Accuracy_Activity_Step1 packages = packages();
        Accuracy_Setwise_test_activity sets = wordSets(packages);
        tapIn(row(sets, 0), R.id.buttonclick);
        Mainview words = next(sets, Mainview.class);
        assertEquals("1", text(words, R.id.question_no));
        assertEquals("swift", text(words, R.id.word_text));
        assertEquals("SWIFT", text(words, R.id.dis_text));
        // Previous on the first word only shows a toast; the screen stays at word 1.
        tap(words, R.id.pre_bn);
        assertEquals("This is the First Question", ShadowToast.getTextOfLatestToast());
        tap(words, R.id.next_bn);
        tap(words, R.id.next_bn);
        assertEquals("harbour", text(words, R.id.word_text));
        // The set has three words (swift, breeze, harbour). Next on the third shows a toast and
        // leaves the counter at 3.
        tap(words, R.id.next_bn);
        assertEquals("This is the last Question", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(words, R.id.question_no));
        tap(words, R.id.pre_bn);
        assertEquals("breeze", text(words, R.id.word_text));

        String audio = server.address() + "/audio/breeze.wav";
        // The shadow player needs media info for a source before it can play it. Here the WAV
        // address gets a 60000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        tap(words, R.id.audio_file);
        // The audio button plays the current word's file, breeze.wav, because previous moved back
        // to the second word.
        assertEquals(DataSource.toDataSource(audio), shadowOf(words.mPlayer).getDataSource());
        assertTrue(words.mPlayer.isPlaying());
        // These bytes come from the test server itself. RIFF at offset 0 and WAVE at offset 8 are
        // the fixed marks of a WAV header, so the address serves an actual WAV file.
        byte[] wav = read(audio);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(wav, 8, 4, "US-ASCII"));

        tap(words, R.id.video_file);
        Youtubeplayvideo video = next(words, Youtubeplayvideo.class);
        tap(video, R.id.play_video);
        // Pressing play puts the word's video id, wsBreeze002, in the player view and turns the
        // same button's label to Back.
        assertTrue(shows(video.findViewById(R.id.youtube_view), "wsBreeze002"));
        assertEquals("Back", text(video, R.id.play_video));

        // a second set opens at its first word
        Accuracy_Setwise_test_activity again = wordSets(packages);
        // Row 1 of a freshly opened set list is the second set, whose first word is village.
        tapIn(row(again, 1), R.id.buttonclick);
        Mainview second = next(again, Mainview.class);
        assertEquals("village", text(second, R.id.word_text));
        assertEquals("VIL-ij", text(second, R.id.dis_text));
    }

    @Test
    public void youtubevideoAndMediaPlayer1HandTheirVideoAndAudioToThePlayers() throws Exception {
        Youtubevideo video = launch(Youtubevideo.class);
        // Youtubevideo needs no extras; it shows the fixed Config.YOUTUBE_VIDEO_CODE.
        assertTrue(shows(video.findViewById(R.id.youtube_view), Config.YOUTUBE_VIDEO_CODE));

        String audio = "https://ssl.gstatic.com/dictionary/static/sounds/20160317/unpredictable--_gb_1.mp3";
        // MediaPlayer1 plays this fixed address as it starts, so its media info must be registered
        // before launch. The 1000 ms is only the clip length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer1 screen = launch(MediaPlayer1.class);
        // MediaPlayer1 keeps its player in a private field, so reflection reads it, while
        // Mainview's mPlayer is reached directly above.
        Field field = MediaPlayer1.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(screen);
        assertEquals(DataSource.toDataSource(audio), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
    }

    private static byte[] read(String url) throws Exception {
        // try-with-resources closes the stream. InputStream.transferTo needs Java 9 or later.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
