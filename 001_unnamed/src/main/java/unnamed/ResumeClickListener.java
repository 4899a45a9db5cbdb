/*
 * Dialog click handler that resumes the download whose id was captured at construction. It calls
 * the activity's download manager directly and never looks at the dialog or the button index.
 */
package unnamed;

import android.content.DialogInterface;

import app.selravio.download.providers.ui.DownloadListActivity;

public class ResumeClickListener implements DialogInterface.OnClickListener {
    final DownloadListActivity activity;
    final long downloadId;

    public ResumeClickListener(DownloadListActivity activity, long downloadId) {
        this.activity = activity;
        this.downloadId = downloadId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DownloadListActivity.getDownloadManager(activity).resumeDownload(downloadId);
    }
}
