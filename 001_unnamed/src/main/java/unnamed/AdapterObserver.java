/*
 * Reacts to every adapter data change in a fixed order: it first updates the list's visibility,
 * then asks the activity to make sure a group is expanded.
 */
package unnamed;

import android.database.DataSetObserver;

import app.selravio.download.providers.ui.DownloadListActivity;

public class AdapterObserver extends DataSetObserver {
    final DownloadListActivity activity;

    private AdapterObserver(DownloadListActivity activity) {
        this.activity = activity;
    }

    // the task parameter is not used
    public AdapterObserver(DownloadListActivity downloadListActivity, ExpandFirstGroupTask task) {
        this(downloadListActivity);
    }

    @Override
    public void onChanged() {
        DownloadListActivity.updateListVisibility(activity);
        DownloadListActivity.ensureGroupExpanded(activity);
    }
}
