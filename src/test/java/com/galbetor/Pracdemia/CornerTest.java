/*
 * Robolectric tests that walk the students' side screens: new batches, classroom courses, the
 * students' corner, study material and the order history. Most tests start from a notification
 * picked by its type on the dashboard bell's list, using the shared `notification` helper. They
 * then move from screen to screen through `next` and `tapRow`. The assertions read the texts that
 * the screens' adapters build from the data `server` holds. One test edits that data before
 * tapping, so the app sees the change on its next request.
 */
package com.galbetor.Pracdemia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.galbetor.Pracdemia.batches_new.BatchesNew;
import com.galbetor.Pracdemia.batches_new.Batchesdetails;
import com.galbetor.Pracdemia.courses_pack.CoursesActivity;
import com.galbetor.Pracdemia.courses_pack.CoursestypeActivity;
import com.galbetor.Pracdemia.notification_list_package.NotificationList;
import com.galbetor.Pracdemia.success_corner.Student_corner;
import com.galbetor.Pracdemia.success_corner.post_detail_pack.Postdetails;
import com.galbetor.Pracdemia.success_corner.study_materials.Studey_Material;
import com.galbetor.Pracdemia.success_corner.study_materials.SubActivty;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** New batches, classroom courses, the students' corner and the order history. */
public class CornerTest extends ScreenTestBase {

    /** Signs in, opens the notifications and taps the one of that type. */
    static NotificationList notification(String type) {
        // Each call signs in afresh as student1, so every test that uses this helper begins with
        // its own dashboard and bell.
        Dashboard dashboard = HomeTest.dashboard("student1", "pass1");
        tap(dashboard, R.id.button_notification_bell);
        NotificationList list = next(dashboard, NotificationList.class);
        ListView view = list.findViewById(R.id.listdescription);
        // The adapter's items are scanned, not the rows on screen, so a notification below the
        // visible area is still found; the first item whose type matches exactly is the one used.
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (((com.galbetor.Pracdemia.notification_list_package.Notification_listModel) view.getAdapter().getItem(i))
                    .getNotificationtype().equals(type)) {
                // getView with a null convert view makes the adapter build a fresh row, as the
                // list would show it. Clicking that row runs the click handling the adapter
                // attached. Idling the main looper lets the started screen be recorded before the
                // list is returned.
                view.getAdapter().getView(i, null, view).performClick();
                ShadowLooper.idleMainLooper();
                return list;
            }
        }
        // A type that is not in the list fails the calling test here, instead of later on a null
        // screen.
        throw new AssertionError("no notification " + type);
    }

    /** Taps the view of that id in a list's row. */
    static void tapRow(Activity screen, int list, int row, int id) {
        // The row is an adapter position and is built afresh by the adapter, so this works without
        // layout or scrolling.
        ListView view = screen.findViewById(list);
        // The click goes to the child view with that id inside the row, not to the row itself,
        // because the screens under test listen on those inner views.
        view.getAdapter().getView(row, null, view).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newBatchesListTheCentresAndACentreItsBatches() {
        // The "New Batches" notification leads to the list of centres; tapping the name view of
        // row 0 opens that centre's details.
        BatchesNew centres = next(notification("New Batches"), BatchesNew.class);
        assertEquals(List.of("Connaught Place, New Delhi", "Laxmi Nagar, Delhi"),
                HomeTest.rows(centres.findViewById(R.id.listbutton)));
        tapRow(centres, R.id.listbutton, 0, R.id.centername);
        Batchesdetails details = next(centres, Batchesdetails.class);
        assertEquals("Connaught Place, New Delhi", text(details, R.id.centername_new));
        assertEquals("011-41000001", text(details, R.id.contac_no));
        // The texts of each batch row are joined with "|", so the check below looks for the
        // course, start date, timing and duration anywhere in row 0, and prints the row when one
        // of them is missing.
        List<String> batches = HomeTest.rows(details.findViewById(R.id.listdescription));
        assertEquals(2, batches.size());
        assertTrue(batches.get(0), batches.get(0).contains("Bank PO Foundation")
                && batches.get(0).contains("2027-01-05") && batches.get(0).contains("08:00 AM - 10:00 AM")
                && batches.get(0).contains("4 months"));
    }

    @Test
    public void coursesLeadToSubCoursesAndTheirPage() {
        // The "Courses" notification opens the top-level courses. Row 0 ("Banking") opens its
        // sub-courses, and row 1 there opens the second sub-course's page, which Postdetails
        // receives through its "url" extra.
        CoursesActivity courses = next(notification("Courses"), CoursesActivity.class);
        assertEquals(List.of("Banking", "SSC", "Railways"), HomeTest.rows(courses.findViewById(R.id.listbuttoncourses)));
        tapRow(courses, R.id.listbuttoncourses, 0, R.id.centername);
        CoursestypeActivity types = next(courses, CoursestypeActivity.class);
        assertEquals("Banking", text(types, R.id.title_type));
        assertEquals(List.of("Bank PO Foundation", "Bank Clerk Crash Course"),
                HomeTest.rows(types.findViewById(R.id.listbuttoncourses)));
        tapRow(types, R.id.listbuttoncourses, 1, R.id.centername);
        Postdetails page = next(types, Postdetails.class);
        assertEquals("https://academy.example/newwebsite/course.aspx?id=212", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void aCourseWithoutSubCoursesShowsTheServersMessage() throws Exception {
        CoursesActivity courses = next(notification("Courses"), CoursesActivity.class);
        // `server.data` is the live data the app reads on its next request, so this edit happens
        // after the course list is shown and before row 2 is tapped.
        JSONArray menus = server.data.getJSONArray("menus");
        // Walking from the end keeps the indices still to be visited valid while entries are
        // removed; a forward walk would skip the entry that follows each removed one.
        for (int i = menus.length() - 1; i >= 0; i--) {
            if (menus.getJSONObject(i).getString("parent").equals("23")) {
                menus.remove(i);
            }
        }
        // Row 2 is the third course, whose sub-courses were just removed, so the app gets an empty
        // answer and must show its message instead of a new screen.
        tapRow(courses, R.id.listbuttoncourses, 2, R.id.centername);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("There are no courses under this entry.", shadowOf(dialog).getMessage().toString());
        // A null next activity means the tap started no screen at all.
        assertNull(shadowOf(courses).getNextStartedActivity());
    }

    @Test
    public void studentsCornerListsTheRecentPostsFromBothFeeds() {
        // The "Student Corner" notification opens the merged feed. Each row joins a post's title
        // and date with "|", and the newest post comes first.
        Student_corner corner = next(notification("Student Corner"), Student_corner.class);
        List<String> posts = HomeTest.rows(corner.findViewById(R.id.student_corner_list));
        assertEquals("IBPS PO 2027 notification: what changes|2026-12-12", posts.get(0));
        assertEquals(3, posts.size());

        // Opening the same feed from the study-material screen must give the same three rows, and
        // the study-material screen finishes itself after starting it.
        Studey_Material material = launch(Studey_Material.class);
        tap(material, R.id.feed_bn);
        Student_corner feed = next(material, Student_corner.class);
        assertEquals(posts, HomeTest.rows(feed.findViewById(R.id.student_corner_list)));
        assertTrue(material.isFinishing());
    }

    @Test
    public void studyMaterialCategoriesOpenTheirPages() {
        // Only the sign-in done here matters; the returned dashboard is not used, and the
        // study-material screen is launched on its own.
        HomeTest.dashboard("student1", "pass1");
        Studey_Material material = launch(Studey_Material.class);
        // The library button opens its category page directly in Postdetails. The exclusive button
        // opens a sub-list, whose row 1 opens the second category's page.
        tap(material, R.id.library);
        assertEquals("https://studyportal.example/category/daily-library/",
                next(material, Postdetails.class).getIntent().getStringExtra("url"));
        tap(material, R.id.Exclusive);
        SubActivty sub = next(material, SubActivty.class);
        // "Match Point " is expected with its trailing space, just as the adapter shows it.
        assertEquals(List.of("Match Point ", "Monthly GA Capsules", "Full Length Tests"),
                HomeTest.rows(sub.findViewById(R.id.student_corner_list)));
        tapRow(sub, R.id.student_corner_list, 1, R.id.study_material_tv);
        assertEquals("https://studyportal.example/monthly-ga-capsules/",
                next(sub, Postdetails.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void drawersOrderHistoryListsTheStudentsOwnOrdersAndAStudentWithoutAToast() {
        Dashboard dashboard = HomeTest.dashboard("student1", "pass1");
        HomeTest.drawer(dashboard, R.id.nav_orderhistory);
        // Order rows come from OrderHistory's list: student1 has two orders, and the first shows
        // its number, quantity, amount, status and item in one row.
        List<String> orders = HomeTest.rows(next(dashboard, OrderHistory.class).findViewById(R.id.onlinetest));
        assertEquals(2, orders.size());
        assertTrue(orders.get(0), orders.get(0).contains("Order No : ORD1001") && orders.get(0).contains("Qty : 2")
                && orders.get(0).contains("Amt : 450") && orders.get(0).contains("Order Status : Delivered")
                && orders.get(0).contains("Quantitative Aptitude (book)"));
        assertTrue(orders.get(1), orders.get(1).contains("Order No : ORD1002"));

        // Logging out through the drawer lets the next sign-in switch to student3. That student
        // has no orders, so the drawer item shows a toast and the test checks no screen.
        HomeTest.drawer(dashboard, R.id.nav_logout);
        dashboard = HomeTest.dashboard("student3", "pass3");
        HomeTest.drawer(dashboard, R.id.nav_orderhistory);
        assertEquals("No Order History Avilable", ShadowToast.getTextOfLatestToast());
    }
}
