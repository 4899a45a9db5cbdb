/*
 * Runnable that expands the first group of the activity's expandable list, but only when the list
 * has at least one group and none is already expanded. A group the user has opened is left as it
 * is, and an empty list is left untouched.
 */
package unnamed;

import app.selravio.download.providers.ui.DownloadListActivity;

public class ExpandFirstGroupTask implements Runnable {
    final DownloadListActivity activity;

    public ExpandFirstGroupTask(DownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (DownloadListActivity.getExpandableAdapter(activity).getGroupCount() != 0) {
            for (int i = 0; i < DownloadListActivity.getExpandableAdapter(activity).getGroupCount(); i++) {
                if (DownloadListActivity.getExpandableListView(activity).isGroupExpanded(i)) {
                    // some group is already expanded
                    return;
                }
            }
            // no group is expanded yet, so expand the first one
            DownloadListActivity.getExpandableListView(activity).expandGroup(0);
        }
    }
}
