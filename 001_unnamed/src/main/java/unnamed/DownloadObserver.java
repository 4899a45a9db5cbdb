/*
 * Content observer that reloads the activity whenever the watched content changes, including
 * changes the app made itself.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import app.selravio.download.providers.ui.DownloadListActivity;

public class DownloadObserver extends ContentObserver {
    final DownloadListActivity activity;

    public DownloadObserver(DownloadListActivity activity) {
        // The Handler binds to the constructing thread's looper, so onChange, and therefore
        // refresh, runs on that thread.
        super(new Handler());
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.refresh();
    }
}
