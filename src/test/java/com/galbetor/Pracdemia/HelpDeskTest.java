/*
 * Robolectric tests of the help desk that the dashboard drawer opens: listing a student's
 * complaints, reading one, and writing one. The `helpDesk` and `write` helpers go through the
 * drawer and the write button. The tests then compare what the screens show with what
 * `server.data` holds afterwards. That data starts with two complaints, only one of them
 * student1's.
 */
package com.galbetor.Pracdemia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.Spinner;

import com.galbetor.Pracdemia.helpdesk_package.Help_Desk;
import com.galbetor.Pracdemia.helpdesk_package.Readcomplain;
import com.galbetor.Pracdemia.helpdesk_package.WriteComplain;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The help desk: a student's complaints, reading one, writing one. */
public class HelpDeskTest extends ScreenTestBase {

    /**
     * The support item of the drawer opens the help desk; `next` then takes the screen it started
     * as a Help_Desk.
     */
    static Help_Desk helpDesk(Dashboard dashboard) {
        HomeTest.drawer(dashboard, R.id.nav_support);
        return next(dashboard, Help_Desk.class);
    }

    /**
     * Leaves the form open after sending and returns it, so a caller can check either the dialog
     * shown or the screen started next.
     */
    static WriteComplain write(Help_Desk desk, String message) {
        tap(desk, R.id.write_comlian_bn);
        WriteComplain form = next(desk, WriteComplain.class);
        type(form, R.id.txtcomplainmessage, message);
        tap(form, R.id.send_complain_bn);
        return form;
    }

    @Test
    public void complaintsAreListedReadAndAWrittenOneIsStoredAndListed() {
        Dashboard dashboard = HomeTest.dashboard("student1", "pass1");
        Help_Desk desk = helpDesk(dashboard);
        ListView list = desk.findViewById(R.id.complainlistdescription);
        // The row texts are the failure message, so a wrong count shows what was listed; student1
        // starts with exactly one complaint.
        assertEquals(HomeTest.rows(list).toString(), 1, list.getAdapter().getCount());
        // The click goes to the row's inner layout view, as the adapter listens there and not on
        // the row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.listlayout).performClick();
        Readcomplain read = next(desk, Readcomplain.class);
        assertEquals("Message : Set 2 of the Bank PO series did not open.", text(read, R.id.complain));
        assertEquals("Complain Status : Resolved", text(read, R.id.complain_status));

        tap(desk, R.id.write_comlian_bn);
        WriteComplain form = next(desk, WriteComplain.class);
        Spinner centres = form.findViewById(R.id.spcenter);
        // The centre spinner holds three entries, and selection 1 picks the second; the stored
        // complaint below must carry that centre's name.
        assertEquals(3, centres.getAdapter().getCount());
        centres.setSelection(1);
        ShadowLooper.idleMainLooper();
        type(form, R.id.txtcomplainmessage, "The timer of Set 1 stopped.");
        tap(form, R.id.send_complain_bn);
        assertEquals("Thank you! Message sent successfully.", ShadowToast.getTextOfLatestToast());
        // A successful send goes back to the dashboard, and the help desk is then reopened to see
        // the new list.
        next(form, Dashboard.class);

        List<String> rows = HomeTest.rows(helpDesk(dashboard).findViewById(R.id.complainlistdescription));
        // The new complaint is listed first, with status Pending, ahead of the older resolved one.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Message : The timer of Set 1 stopped.")
                && rows.get(0).contains("Complain Status : Pending"));
        // Index 2 is the new entry, appended after the two complaints the server starts with.
        assertEquals("Laxmi Nagar, Delhi", server.data.optJSONArray("complaints").optJSONObject(2)
                .optString("centername"));
    }

    @Test
    public void anEmptyMessageGetsTheServersErrorAndIsNotStored() {
        Help_Desk desk = helpDesk(HomeTest.dashboard("student1", "pass1"));
        WriteComplain form = write(desk, "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please write your message.", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
        // The server still holds its two starting complaints, so the empty message added nothing.
        assertEquals(2, server.data.optJSONArray("complaints").length());
    }

    @Test
    public void aStudentWithoutComplaintsGetsAnEmptyHelpDesk() {
        Help_Desk desk = helpDesk(HomeTest.dashboard("student3", "pass3"));
        // A student with no complaints gets no adapter at all, and no dialog about it either.
        assertNull(((ListView) desk.findViewById(R.id.complainlistdescription)).getAdapter());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
