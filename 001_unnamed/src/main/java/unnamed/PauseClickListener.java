/*
 * Dialog click handler that pauses the download whose id was captured at construction. It calls
 * the activity's download manager directly and never looks at the dialog or the button index.
 */
package unnamed;

import android.content.DialogInterface;

import app.selravio.download.providers.ui.DownloadListActivity;

public class PauseClickListener implements DialogInterface.OnClickListener {
    final DownloadListActivity activity;
    final long downloadId;

    public PauseClickListener(DownloadListActivity activity, long downloadId) {
        this.activity = activity;
        this.downloadId = downloadId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DownloadListActivity.getDownloadManager(activity).pauseDownload(downloadId);
    }
}
