package com.galbetor.Pracdemia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.galbetor.Pracdemia.writtenExamination.Written_Setwise_test_activity;
import com.galbetor.Pracdemia.writtenExamination.instruction.WrittenExam_instruction_activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The written exam: set list, instructions, the timed and sectional tests, answer upload, results. */
public class WrittenTest extends ScreenTestBase {

    /** Signs student1 in and taps the Dashboard's "Written Test" tile. */
    static Written_Setwise_test_activity writtenSets() {
        Dashboard dashboard = next(signIn("student1", "pass1"), Dashboard.class);
        RecyclerView tiles = dashboard.findViewById(R.id.listappdashrecycler);
        RecyclerView.Adapter adapter = tiles.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder tile = adapter.createViewHolder(tiles, adapter.getItemViewType(i));
            adapter.bindViewHolder(tile, i);
            if (shows(tile.itemView, "Written Test")) {
                tile.itemView.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        return next(dashboard, Written_Setwise_test_activity.class);
    }

    /** The set list's row of that set id. */
    static View row(Activity list, String setid) {
        ListView rows = list.findViewById(R.id.onlinetest);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (((android.widget.TextView) row.findViewById(R.id.setid)).getText().toString().equals(setid)) {
                return row;
            }
        }
        throw new AssertionError("no row " + setid);
    }

    static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** From the start to the instructions of a set. */
    static WrittenExam_instruction_activity instructions(Written_Setwise_test_activity list, String setid) {
        row(list, setid).findViewById(R.id.buttonclick).performClick();
        ShadowLooper.idleMainLooper();
        return next(list, WrittenExam_instruction_activity.class);
    }

    @Test
    public void setListShowsTheWrittenSetsAndARowOpensItsInstructions() {
        Written_Setwise_test_activity list = writtenSets();
        ListView rows = list.findViewById(R.id.onlinetest);
        assertEquals(3, rows.getAdapter().getCount());
        assertTrue(shows(row(list, "6"), "Letter Writing"));
        WrittenExam_instruction_activity page = instructions(list, "6");
        assertEquals(server.address() + "/instructions/6.html", page.getIntent().getStringExtra("url"));
        assertEquals("6", new com.galbetor.Pracdemia.preferences.UserInfo(page).setid());
    }
}
