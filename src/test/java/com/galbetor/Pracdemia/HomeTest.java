/*
 * Robolectric tests of the dashboard and the screens around it: the header and tiles, the
 * navigation drawer, the notification bell, push messages, the word grid and the other sign-in
 * screens. The static helpers here are shared with other test classes. `dashboard` signs in.
 * `drawer` and `tile` trigger navigation. `rows` and `texts` turn list rows into strings that the
 * assertions compare. The push test links the messaging service, the system notification and the
 * count badge through the shared `Recivecount` value, which is reset first so the bell starts
 * empty.
 */
package com.galbetor.Pracdemia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.Pracdemia.about_bsc.About_BSC;
import com.galbetor.Pracdemia.batches_new.BatchesNew;
import com.galbetor.Pracdemia.buy_package.Buy_cart_Activity_step1;
import com.galbetor.Pracdemia.buy_package.Buy_category_details_step2;
import com.galbetor.Pracdemia.courses_pack.CoursesActivity;
import com.galbetor.Pracdemia.helpdesk_package.Help_Desk;
import com.galbetor.Pracdemia.login_acoount.Facbook_login;
import com.galbetor.Pracdemia.login_acoount.Signin_Activity;
import com.galbetor.Pracdemia.notification_list_package.NotificationList;
import com.galbetor.Pracdemia.notification_receiver.FirebaseDataReceiver;
import com.galbetor.Pracdemia.notification_receiver.MyFirebaseInstanceIDService;
import com.galbetor.Pracdemia.notification_receiver.MyFirebaseMessagingService;
import com.galbetor.Pracdemia.notification_receiver.Recivecount;
import com.galbetor.Pracdemia.onlinetest_package.Onlinetest_Activity_Step1;
import com.galbetor.Pracdemia.onlinetest_package.Setwise_test_activity;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.galbetor.Pracdemia.success_corner.Student_corner;
import com.galbetor.Pracdemia.writtenExamination.Written_Setwise_test_activity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The home jobs: the dashboard, its drawer, the notifications and pushes, and the screens the host starts. */
public class HomeTest extends ScreenTestBase {

    static Dashboard dashboard(String user, String password) {
        // Signing in must lead straight to the Dashboard; `next` fails otherwise.
        return next(signIn(user, password), Dashboard.class);
    }

    /** Every text shown in each row of a list, row by row ("|" between the texts of a row). */
    static List<String> rows(ListView list) {
        // Each row is built by the adapter with a null convert view, so every item is read whether
        // or not it is on screen or laid out.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    static String texts(View view) {
        // A TextView ends the walk, so buttons and radio buttons, which are TextViews too, add
        // their labels and their children are never visited.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        // Child texts are joined in view order, and empty ones add no separator. For example,
        // children "a", "" and "b" give "a|b". Unlike the visibility-aware version in
        // ObjectiveTest, hidden views count here too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    all.append(all.length() == 0 ? "" : "|").append(text);
                }
            }
        }
        return all.toString();
    }

    static void drawer(Dashboard dashboard, int item) {
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        ShadowLooper.idleMainLooper();
    }

    static void tile(Dashboard dashboard, String title) {
        // Only tiles the RecyclerView has laid out are children, so this finds a tile by its
        // joined texts among those and clicks the real view.
        RecyclerView tiles = dashboard.findViewById(R.id.listappdashrecycler);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).equals(title)) {
                tiles.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    @Test
    public void dashboardShowsTheStudentAndItsTilesOpenTheSetLists() {
        Dashboard dashboard = dashboard("student1", "pass1");
        assertEquals("Name - Asha Verma", text(dashboard, R.id.studentname));
        assertEquals("class - X-A", text(dashboard, R.id.studentclass));
        assertTrue(shows(dashboard, "Green Valley Public School"));
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        assertTrue(texts(nav.getHeaderView(0)).contains("Asha Verma"));
        // The header pager has three pages and two dashboard tiles are laid out, the two opened
        // below.
        assertEquals(3, ((ViewPager) dashboard.findViewById(R.id.m_viewPager)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) dashboard.findViewById(R.id.listappdashrecycler)).getChildCount());

        tile(dashboard, "Objective Test");
        Setwise_test_activity objective = next(dashboard, Setwise_test_activity.class);
        List<String> sets = rows(objective.findViewById(R.id.onlinetest));
        assertEquals(sets.toString(), 3, sets.size());
        assertTrue(sets.get(0).contains("Quantitative Aptitude"));

        tile(dashboard, "Written Test");
        Written_Setwise_test_activity written = next(dashboard, Written_Setwise_test_activity.class);
        List<String> papers = rows(written.findViewById(R.id.onlinetest));
        assertEquals(papers.toString(), 3, papers.size());

        // Back on the dashboard asks to confirm leaving, and the positive button finishes the
        // dashboard.
        dashboard.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dashboard.getString(R.string.exit_msg), shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void drawerOpensAboutPackagesHelpDeskAndLogsOut() {
        Dashboard dashboard = dashboard("student1", "pass1");
        drawer(dashboard, R.id.nav_aboubsc);
        next(dashboard, About_BSC.class);
        // The packages screen lists four test packages for student1.
        drawer(dashboard, R.id.nav_onlinetest);
        Onlinetest_Activity_Step1 packages = next(dashboard, Onlinetest_Activity_Step1.class);
        List<String> rows = rows(packages.findViewById(R.id.onlinetest));
        assertEquals(rows.toString(), 4, rows.size());
        drawer(dashboard, R.id.nav_support);
        next(dashboard, Help_Desk.class);

        // Logging out finishes the dashboard, opens sign-in and leaves no stored user id. So a
        // splash started afterwards also goes to sign-in once its 5 seconds have passed.
        drawer(dashboard, R.id.nav_logout);
        next(dashboard, Signin_Activitys.class);
        assertTrue(dashboard.isFinishing());
        assertEquals("", new UserInfo(dashboard).UserId());
        Splash_BSC splash = launch(Splash_BSC.class);
        wait(5);
        next(splash, Signin_Activitys.class);
    }

    @Test
    public void bellListsTheNotificationsAndEachTypeGoesWhereItsCodeSends() {
        Dashboard dashboard = dashboard("student1", "pass1");
        tap(dashboard, R.id.button_notification_bell);
        NotificationList list = next(dashboard, NotificationList.class);
        ListView view = list.findViewById(R.id.listdescription);
        // Six notifications, one per target below: row i must open screen targets[i], so the order
        // of the list and the types' routes are checked together.
        assertEquals(6, view.getAdapter().getCount());
        assertEquals("New test packages for Bank PO 2027 are on sale.", rows(view).get(0));
        Class<?>[] targets = {Buy_cart_Activity_step1.class, Buy_category_details_step2.class, CoursesActivity.class,
                BatchesNew.class, Student_corner.class, Help_Desk.class};
        for (int i = 0; i < targets.length; i++) {
            // The rows are reused from the same list screen; each click is followed by `next` on
            // that list, which must see the matching screen started.
            view.getAdapter().getView(i, null, view).performClick();
            ShadowLooper.idleMainLooper();
            next(list, (Class<Activity>) targets[i]);
        }
    }

    @Test
    public void pushPostsANotificationThatTheNextDashboardCountsOnTheBell() {
        // The pending count is shared state that outlives a single test, so it is set to 0 to make
        // the first dashboard hide its badge.
        Recivecount.setPendingNotificationsCount(0);
        Dashboard before = dashboard("student1", "pass1");
        assertEquals(View.INVISIBLE, before.findViewById(R.id.notify_count_tv).getVisibility());

        Map<String, String> data = new HashMap<>();
        data.put("title", "New batches");
        data.put("body", "Batches start in January.");
        data.put("type", "New Batches");
        data.put("click_action", "1");
        // The service is built and created as the system would, then given a message directly; the
        // notification it posts is read back from the shadow NotificationManager by id 11.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data, "New batches", "Batches start in January."));
        Context app = RuntimeEnvironment.getApplication();
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(11);
        assertEquals("New batches", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Batches start in January.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The message raised the shared count to 1, and a dashboard launched afterwards shows it
        // on the bell.
        assertEquals(1, Recivecount.getPendingNotificationsCount());
        Dashboard after = launch(Dashboard.class);
        assertEquals(View.VISIBLE, after.findViewById(R.id.notify_count_tv).getVisibility());
        assertEquals("1", text(after, R.id.notify_count_tv));
        data.remove("click_action");                                   // a message without a number there is shown too
        data.put("title", "New courses");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data, "New courses", "Batches start in January."));
        assertEquals("New courses", shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(11).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The data receiver and the token refresh are only run, with nothing asserted: they must
        // not throw.
        new FirebaseDataReceiver().onReceive(app, new Intent().putExtra("gcm.notification.title", "New batches"));
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
    }

    @Test
    public void wordGridShowsTheDirectionAndHighlightsTheTappedWord() {
        Test_activity test = launch(Test_activity.class);
        GridView grid = test.findViewById(R.id.grid);
        // Grid items 0 and 4 are the first words of the direction text.
        assertEquals("Read", grid.getAdapter().getItem(0));
        assertEquals("tap", grid.getAdapter().getItem(4));
        // The grid's children exist only after the looper runs the pending layout.
        ShadowLooper.idleMainLooper();
        TextView first = (TextView) grid.getChildAt(5);
        // Tapping cell 5 colours it #814f00; tapping cell 7 then gives 7 that colour and turns 5
        // to #fbdcbb, so only the latest tapped word stays highlighted.
        grid.performItemClick(first, 5, 5);
        assertEquals(Color.parseColor("#814f00"), ((ColorDrawable) first.getBackground()).getColor());
        TextView second = (TextView) grid.getChildAt(7);
        grid.performItemClick(second, 7, 7);
        assertEquals(Color.parseColor("#814f00"), ((ColorDrawable) second.getBackground()).getColor());
        assertEquals(Color.parseColor("#fbdcbb"), ((ColorDrawable) first.getBackground()).getColor());

        // a word of the last cells, then back to the first word
        grid.setSelection(32);
        ShadowLooper.idleMainLooper();
        // After scrolling, children are numbered from the first visible position, so cell 32 is
        // child 32 minus that position.
        grid.performItemClick(grid.getChildAt(32 - grid.getFirstVisiblePosition()), 32, 32);
        grid.setSelection(0);
        ShadowLooper.idleMainLooper();
        // Back at the top, child 0 is cell 0 again, and it is highlighted after the trip to the
        // last cells.
        TextView read = (TextView) grid.getChildAt(0);
        grid.performItemClick(read, 0, 0);
        assertEquals(Color.parseColor("#814f00"), ((ColorDrawable) read.getBackground()).getColor());
    }

    @Test
    public void otherSignInScreensOpenAndItsButtonOpensTheDashboard() {
        // The other sign-in screen only has to open; the plain sign-in screen's button must lead
        // to the dashboard.
        launch(Facbook_login.class);
        Signin_Activity signin = launch(Signin_Activity.class);
        tap(signin, R.id.signin_bn_tv);
        next(signin, Dashboard.class);
    }
}
