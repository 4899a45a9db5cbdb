/*
 * The downloads list, opened from the running-download notification. It shows the rows of the
 * downloads provider either grouped by date (date_ordered_list, newest first, first group expanded)
 * or as one list by size (size_ordered_list), switched from download_ui_menu, with `empty` when there
 * are none. Tapping a row offers what fits its status: pause or cancel a running download, resume or
 * remove a paused one, retry or delete a failed one, remove or delete a finished one. Rows ticked with
 * their checkboxes can be deleted together from the selection menu.
 */
package app.selravio.download.providers.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import app.selravio.locker.applocker.R;
import unnamed.AdapterObserver;
import unnamed.DeleteClickListener;
import unnamed.DownloadCore;
import unnamed.DownloadListAdapter;
import unnamed.DownloadObserver;
import unnamed.DownloadsContract;
import unnamed.ExpandFirstGroupTask;
import unnamed.PauseClickListener;
import unnamed.RemoveClickListener;
import unnamed.ResumeClickListener;
import unnamed.SelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DownloadListActivity extends Activity implements SelectListener, View.OnClickListener,
        ExpandableListView.OnChildClickListener, AdapterView.OnItemClickListener {

    private ExpandableListView dateOrderedList;
    private ListView sizeOrderedList;
    private View emptyView;
    private View selectionMenu;

    private DownloadCore downloadManager;
    private Cursor dateSortedCursor;
    private Cursor sizeSortedCursor;
    private DateSortedListAdapter dateSortedAdapter;
    private DownloadListAdapter sizeSortedAdapter;
    private DownloadObserver contentObserver;
    private AdapterObserver adapterObserver;
    private boolean sortedBySize;
    private final Set<Long> selectedIds = new HashSet<Long>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_list);
        setTitle(R.string.download_title);
        dateOrderedList = (ExpandableListView) findViewById(R.id.date_ordered_list);
        dateOrderedList.setOnChildClickListener(this);
        sizeOrderedList = (ListView) findViewById(R.id.size_ordered_list);
        sizeOrderedList.setOnItemClickListener(this);
        emptyView = findViewById(R.id.empty);
        selectionMenu = findViewById(R.id.selection_menu);
        findViewById(R.id.selection_delete).setOnClickListener(this);
        findViewById(R.id.deselect_all).setOnClickListener(this);

        downloadManager = DownloadCore.getInstance(this);
        dateSortedCursor = getContentResolver().query(DownloadsContract.allDownloadsUri, null, null, null,
                "last_modified_timestamp DESC");
        sizeSortedCursor = getContentResolver().query(DownloadsContract.allDownloadsUri, null, null, null,
                "total_size DESC");
        dateSortedAdapter = new DateSortedListAdapter(this, dateSortedCursor,
                new DownloadListAdapter(this, dateSortedCursor, this));
        dateOrderedList.setAdapter(dateSortedAdapter);
        sizeSortedAdapter = new DownloadListAdapter(this, sizeSortedCursor, this);
        sizeOrderedList.setAdapter(sizeSortedAdapter);
        contentObserver = new DownloadObserver(this);
        adapterObserver = new AdapterObserver(this, new ExpandFirstGroupTask(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        dateSortedCursor.registerContentObserver(contentObserver);
        dateSortedAdapter.registerDataSetObserver(adapterObserver);
        sizeSortedAdapter.registerDataSetObserver(adapterObserver);
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dateSortedCursor.unregisterContentObserver(contentObserver);
        dateSortedAdapter.unregisterDataSetObserver(adapterObserver);
        sizeSortedAdapter.unregisterDataSetObserver(adapterObserver);
    }

    @Override
    protected void onDestroy() {
        dateSortedCursor.close();
        sizeSortedCursor.close();
        super.onDestroy();
    }

    /** Reads the rows again (the adapters follow) and forgets selected downloads that are gone. */
    public void refresh() {
        dateSortedCursor.requery();
        sizeSortedCursor.requery();
        Set<Long> present = new HashSet<Long>();
        int idColumn = dateSortedCursor.getColumnIndexOrThrow("_id");
        for (int i = 0; dateSortedCursor.moveToPosition(i); i++) {
            present.add(dateSortedCursor.getLong(idColumn));
        }
        if (selectedIds.retainAll(present)) {
            showOrHideSelectionMenu();
        }
    }

    public static DownloadCore getDownloadManager(DownloadListActivity activity) {
        return activity.downloadManager;
    }

    public static ExpandableListAdapter getExpandableAdapter(DownloadListActivity activity) {
        return activity.dateSortedAdapter;
    }

    public static ExpandableListView getExpandableListView(DownloadListActivity activity) {
        return activity.dateOrderedList;
    }

    public static void updateListVisibility(DownloadListActivity activity) {
        activity.chooseListToShow();
    }

    public static void ensureGroupExpanded(DownloadListActivity activity) {
        activity.dateOrderedList.post(new ExpandFirstGroupTask(activity));
    }

    /** Deletes the download's file, when it was finished, and its row. */
    public static void deleteDownload(DownloadListActivity activity, long downloadId) {
        Cursor c = activity.getContentResolver().query(DownloadsContract.allDownloadsUri,
                new String[]{"status", "destination"}, "_id = ?", new String[]{String.valueOf(downloadId)}, null);
        try {
            if (c.moveToFirst() && c.getInt(0) == DownloadManager.STATUS_SUCCESSFUL) {
                String path = DownloadCore.resolvePath(c.getString(1));
                if (path != null) {
                    new File(path).delete();
                }
            }
        } finally {
            c.close();
        }
        activity.downloadManager.removeDownload(downloadId);
    }

    private void chooseListToShow() {
        dateOrderedList.setVisibility(View.GONE);
        sizeOrderedList.setVisibility(View.GONE);
        Cursor activeCursor = sortedBySize ? sizeSortedCursor : dateSortedCursor;
        if (activeCursor.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            ListView activeList = sortedBySize ? sizeOrderedList : dateOrderedList;
            activeList.setVisibility(View.VISIBLE);
            activeList.invalidateViews();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.download_ui_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.download_menu_sort_by_size).setVisible(!sortedBySize);
        menu.findItem(R.id.download_menu_sort_by_date).setVisible(sortedBySize);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.download_menu_sort_by_size || id == R.id.download_menu_sort_by_date) {
            sortedBySize = id == R.id.download_menu_sort_by_size;
            chooseListToShow();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isSelected(long downloadId) {
        return selectedIds.contains(downloadId);
    }

    @Override
    public void setSelected(long downloadId, boolean selected) {
        if (selected) {
            selectedIds.add(downloadId);
        } else {
            selectedIds.remove(downloadId);
        }
        showOrHideSelectionMenu();
    }

    private void showOrHideSelectionMenu() {
        selectionMenu.setVisibility(selectedIds.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void clearSelection() {
        selectedIds.clear();
        showOrHideSelectionMenu();
        chooseListToShow();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selection_delete) {
            for (long downloadId : new ArrayList<Long>(selectedIds)) {
                deleteDownload(this, downloadId);
            }
            clearSelection();
        } else if (v.getId() == R.id.deselect_all) {
            clearSelection();
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        dateSortedAdapter.moveCursorToChild(groupPosition, childPosition);
        handleItemClick(dateSortedCursor);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        sizeSortedCursor.moveToPosition(position);
        handleItemClick(sizeSortedCursor);
    }

    /** Offers the actions that fit the status of the row the cursor is on. */
    private void handleItemClick(Cursor cursor) {
        long downloadId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title == null || title.length() == 0 ? getString(R.string.missing_title) : title);
        switch (cursor.getInt(cursor.getColumnIndexOrThrow("status"))) {
            case DownloadManager.STATUS_PENDING:
            case DownloadManager.STATUS_RUNNING:
                builder.setMessage(R.string.dialog_running_body)
                        .setPositiveButton(R.string.pause_download, new PauseClickListener(this, downloadId))
                        .setNegativeButton(R.string.cancel_running_download, new RemoveClickListener(this, downloadId));
                break;
            case DownloadManager.STATUS_PAUSED:
                builder.setMessage(R.string.dialog_paused_body)
                        .setPositiveButton(R.string.resume_download, new ResumeClickListener(this, downloadId))
                        .setNegativeButton(R.string.remove_download, new RemoveClickListener(this, downloadId));
                break;
            case DownloadManager.STATUS_FAILED:
                builder.setMessage(R.string.dialog_failed_body)
                        .setPositiveButton(R.string.retry_download, new ResumeClickListener(this, downloadId))
                        .setNegativeButton(R.string.delete_download, new DeleteClickListener(this, downloadId));
                break;
            default:
                builder.setMessage(R.string.download_success)
                        .setPositiveButton(R.string.remove_download, new RemoveClickListener(this, downloadId))
                        .setNegativeButton(R.string.delete_download, new DeleteClickListener(this, downloadId));
                break;
        }
        builder.show();
    }
}
