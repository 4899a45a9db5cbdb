/*
 * Dialog click handler that deletes one download through the activity's static helper. The
 * download id is fixed when the listener is built, and the button that was pressed is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import app.selravio.download.providers.ui.DownloadListActivity;

public class DeleteClickListener implements DialogInterface.OnClickListener {

    final DownloadListActivity activity;
    final long downloadId;

    public DeleteClickListener(DownloadListActivity activity, long downloadId) {
        this.activity = activity;
        this.downloadId = downloadId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DownloadListActivity.deleteDownload(activity, downloadId);
    }
}
