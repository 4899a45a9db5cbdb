package app.selravio.download.providers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import app.selravio.locker.applocker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DownloadsContract;

/** The downloads list: grouped by date or sorted by size, row texts, the empty state, deleting a selection. */
@RunWith(RobolectricTestRunner.class)
public class DownloadListSortAndSelectionTest {
    private static final long DAY = 24 * 3600 * 1000L;

    /** Adds a row that is not fetched (only pending rows start a download). */
    private static void addRow(String title, int status, int reason, long size, long age, String destination) {
        ContentValues values = new ContentValues();
        values.put("uri", "http://127.0.0.1:1/" + title);
        values.put("destination", destination);
        values.put("title", title);
        values.put("status", status);
        values.put("reason", reason);
        values.put("total_size", size);
        values.put("bytes_so_far", size / 2);
        values.put("last_modified_timestamp", System.currentTimeMillis() - age);
        RuntimeEnvironment.getApplication().getContentResolver().insert(DownloadsContract.myDownloadsUri, values);
    }

    /** Each row shown: "title status", or "[label]" for a date group. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(row instanceof DownloadItem
                    ? ((TextView) row.findViewById(R.id.download_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.status_text)).getText()
                    : "[" + ((TextView) row).getText() + "]");
        }
        return rows;
    }

    @Test
    public void rowsAreGroupedByDateNewestFirstOrSortedBySize() {
        addRow("old", 16, 404, 3000, 40 * DAY, "/tmp/old.apk");
        addRow("", 4, 3, 1000, 0, "/tmp/queued.apk");
        addRow("done", 8, 0, 0, 1000, "/tmp/done.apk"); // an empty file: no percentage to divide by
        addRow("held", 4, 4, 2000, 2000, "/tmp/held.apk");
        DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView byDate = (ExpandableListView) activity.findViewById(R.id.date_ordered_list);
        ListView bySize = (ListView) activity.findViewById(R.id.size_ordered_list);

        assertEquals("[[Today], <Untitled> Queued, done Complete, held Paused, [Older]]", rows(byDate).toString());
        assertFalse(byDate.isGroupExpanded(1));
        assertEquals(View.GONE, bySize.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.download_menu_sort_by_size);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, byDate.getVisibility());
        assertEquals("[old Unsuccessful, held Paused, <Untitled> Queued, done Complete]", rows(bySize).toString());

        shadowOf(activity).clickMenuItem(R.id.download_menu_sort_by_date);
        assertEquals(View.VISIBLE, byDate.getVisibility());
        assertEquals(View.GONE, bySize.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void tickedRowsAreDeletedWithTheFilesOfFinishedDownloads() throws Exception {
        File done = File.createTempFile("done", ".apk");
        File held = File.createTempFile("held", ".apk");
        addRow("done", 8, 0, 500, 0, done.getPath());
        addRow("held", 4, 4, 2000, 1000, "file://" + held.getPath());
        addRow("other", 8, 0, 100, 2000, "/tmp/other.apk");
        DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.date_ordered_list);
        View menu = activity.findViewById(R.id.selection_menu);

        list.getChildAt(1).findViewById(R.id.download_checkbox).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        activity.findViewById(R.id.deselect_all).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        list.getChildAt(1).findViewById(R.id.download_checkbox).performClick();
        list.getChildAt(2).findViewById(R.id.download_checkbox).performClick();
        activity.findViewById(R.id.selection_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[[Today], other Complete]", rows(list).toString());
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(done.exists());
        assertTrue(held.exists()); // an unfinished download leaves the file alone

        list.getChildAt(1).findViewById(R.id.download_checkbox).performClick();
        activity.findViewById(R.id.selection_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }
}
