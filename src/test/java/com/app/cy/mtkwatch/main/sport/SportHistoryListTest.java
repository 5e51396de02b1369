/*
 * Checks SportHistoryListActivity on this user's three rows and one row of another user. The test
 * reads the collapsed month headers and expands one month with a tap. It opens a row's detail and
 * deletes that row through the swipe menu and its confirm dialog. text and tap work through bound
 * view holders, and find walks a dialog's view tree for a button by its label. The last checks
 * read the database, showing that the delete removed the stored row and not only the list item.
 */
package com.app.cy.mtkwatch.main.sport;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.database.sport.SportDataTable;
import com.app.cy.mtkwatch.database.sport.SportServiceImpl;
import com.app.cy.mtkwatch.main.sport.activity.SportHistoryDetailActivity;
import com.app.cy.mtkwatch.main.sport.activity.SportHistoryListActivity;
import com.app.cy.mtkwatch.utils.UserUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.app.cy.mtkwatch.WatchTestSupport.launch;
import static com.app.cy.mtkwatch.WatchTestSupport.tidy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13: the sport history lists phone sessions and watch workouts by month, newest month first;
 * a month opens on a tap, a row opens its detail, and the swipe menu deletes the row for good.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SportHistoryListTest {

    @After
    public void after() {
        tidy();
    }

    /**
     * The position must be laid out; findViewHolderForAdapterPosition returns null otherwise.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The row as the user taps it: the list wraps each row's own view in its swipe layout. */
    private static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        ((ViewGroup) row.findViewById(R.id.swipe_content)).getChildAt(0).performClick();
        // Runs the work the click posted, the expand or the detail start, before the caller reads
        // the list or the intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, returning null
     * when none does. contentEquals compares with any CharSequence, including styled text.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void monthsNewestFirstOpenAndDelete() {
        SportTestData.clear();
        SportTestData.phone("2021-03-08 07:30:00", 0, 2500, 900, 2400, 150, "[330,345]");
        SportTestData.watch("2021-12-05 18:00:00", 2, 12000, 2400, 300);
        SportTestData.watch("2020-12-20 06:00:00", 4, 5000, 1800, 250);
        SportTestData.someoneElse("2021-06-01 07:00:00", 0, 3000);

        SportHistoryListActivity activity = launch(SportHistoryListActivity.class);
        RecyclerView list = activity.findViewById(R.id.swipeRecyclerView);
        List<String> months = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) months.add(text(list, i, R.id.tv_item_month));
        // The other user's June 2021 session adds no month, and phone and watch rows share the
        // same month headers.
        assertEquals("[2021-12, 2021-03, 2020-12]", months.toString());

        // open December: the watch ride
        tap(list, 0);
        // Three headers plus the one December workout, which sits at position 1 under its header.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("GPS ride", text(list, 1, R.id.tv_item_sport_type));
        assertEquals("12-05 18:00", text(list, 1, R.id.tv_item_sport_date));
        // The ride's 2400 s shown as 00:40:00.
        assertEquals("00:40:00", text(list, 1, R.id.tv_item_sport_time));

        tap(list, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the row itself, and its date keeps the seconds.
        assertEquals("2021-12-05 18:00:00", ((SportDataTable) detail.getSerializableExtra("sportData")).getDate());

        // swipe menu "delete", then confirm
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        // The first child of swipe_right is the delete entry the swipe reveals; it opens a confirm
        // dialog, taken here as the latest recorded.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is found by its sure label text in the dialog's view tree.
        find(confirm.getWindow().getDecorView(), activity.getString(R.string.sure)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the three month headers are left.
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<SportDataTable> rows = SportServiceImpl.getInstance().getAllDataByDesc(UserUtil.getUid());
        // This user's March 2021 and December 2020 rows remain; newest first puts the March
        // session at index 0.
        assertEquals(2, rows.size());
        assertEquals("2021-03-08 07:30:00", rows.get(0).getDate());
    }
}
