/*
 * Checks SportHistoryDetailActivity on phone sessions saved through SportTestData. Each saved row
 * is passed as the Serializable sportData extra and launched through WatchTestSupport. The test
 * reads the header texts and, through splits, the index and time of each split row. Three sessions
 * cover a run with saved kilometre times, a walk under 1 km with an empty list, and a record of
 * zero time.
 */
package com.app.cy.mtkwatch.main.sport;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.database.sport.SportDataTable;
import com.app.cy.mtkwatch.main.sport.activity.SportHistoryDetailActivity;
import com.app.cy.mtkwatch.utils.YCUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.app.cy.mtkwatch.WatchTestSupport.launch;
import static com.app.cy.mtkwatch.WatchTestSupport.text;
import static com.app.cy.mtkwatch.WatchTestSupport.tidy;
import static org.junit.Assert.assertEquals;

/**
 * J14: one session's detail, as the history list opens it: totals, average pace, one row per whole
 * kilometre and the remainder row; a session under 1 km has no kilometre rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SportHistoryDetailTest {

    @After
    public void after() {
        tidy();
    }

    private static Activity open(SportDataTable row) {
        // The screen reads the row from the sportData extra, the same key the history list puts on
        // its detail intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportHistoryDetailActivity.class).putExtra("sportData", row);
        return launch(SportHistoryDetailActivity.class, intent);
    }


    /**
     * Expects every adapter position to be laid out, since findViewHolderForAdapterPosition
     * returns null for a position with no bound holder.
     */
    private static List<String> splits(Activity a) {
        RecyclerView list = a.findViewById(R.id.train_speed_recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            rows.add(((TextView) h.itemView.findViewById(R.id.tv_speed_index)).getText() + " "
                    + ((TextView) h.itemView.findViewById(R.id.tv_speed_time)).getText());
        }
        return rows;
    }

    @Test
    public void detailShowsTotalsPaceAndSplits() {
        SportTestData.clear();
        Activity run = open(SportTestData.phone("2021-03-08 07:30:00", 0, 2500, 900, 2400, 150, "[330,345]"));
        assertEquals("Outdoor run", text(run, R.id.tv_sport_type));
        assertEquals("2021-03-08 07:30", text(run, R.id.tv_sport_detail_start));
        assertEquals("2.50", text(run, R.id.tv_sport_detail_distance));
        // 900 s shown as hours, minutes and seconds.
        assertEquals("00:15:00", text(run, R.id.tv_sport_detail_time));
        assertEquals("150", text(run, R.id.tv_sport_detail_calorie));
        // 2400 steps over 15 minutes is 160 steps per minute.
        assertEquals("160", text(run, R.id.tv_sport_detail_step_ping));
        // The expected 05'37'' is the mean of the two saved kilometre times, (330 + 345) / 2 = 337
        // s, not 900 s / 2.5 km = 360 s.
        assertEquals("05'37''", text(run, R.id.tv_sport_detail_sapce));
        // 330 s is 05'30'' and 345 s is 05'45''; the last 0.5 km takes 900 − 675 = 225 s,
        // 00:03:45.
        assertEquals("[1 05'30'', 2 05'45'', <3 Last part (under 1 km): 00:03:45]", splits(run).toString());

        // a walk under 1 km: the screen saves no kilometre times
        Activity walk = open(SportTestData.phone("2021-03-09 19:00:00", 2, 800, 300, 1100, 40, YCUtils.getStringByList(new ArrayList<String>())));
        // With no kilometre times, 300 s over 0.8 km is 375 s per km, 06'15''.
        assertEquals("06'15''", text(walk, R.id.tv_sport_detail_sapce));
        // All 300 s fall in the remainder row.
        assertEquals("[<1 Last part (under 1 km): 00:05:00]", splits(walk).toString());

        // a record of no time opens too
        Activity none = open(SportTestData.phone("2021-03-10 07:00:00", 0, 0, 0, 0, 0, "[]"));
        // Zero seconds gives a cadence of 0 instead of a division by zero.
        assertEquals("0", text(none, R.id.tv_sport_detail_step_ping));
    }
}
