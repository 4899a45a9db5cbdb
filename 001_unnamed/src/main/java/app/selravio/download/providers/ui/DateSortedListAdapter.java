/*
 * The date-ordered downloads list: the rows of a cursor sorted newest first, grouped under date
 * headers (today, yesterday, ..., older; android.webkit.DateSorter). Each row is bound by the
 * DownloadListAdapter of the same cursor, after the cursor is moved to it. Groups are worked out
 * again whenever the cursor changes.
 */
package app.selravio.download.providers.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DateSorter;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.selravio.locker.applocker.R;
import unnamed.DownloadListAdapter;

import java.util.ArrayList;
import java.util.List;

class DateSortedListAdapter extends BaseExpandableListAdapter {
    private final Cursor cursor;
    private final DownloadListAdapter itemAdapter;
    private final LayoutInflater inflater;
    private final DateSorter sorter;
    private final int idColumn;
    private final int dateColumn;
    /** Per group: its DateSorter index, its first cursor position and its number of rows. */
    private final List<int[]> groups = new ArrayList<int[]>();

    DateSortedListAdapter(Context context, Cursor cursor, DownloadListAdapter itemAdapter) {
        this.cursor = cursor;
        this.itemAdapter = itemAdapter;
        inflater = LayoutInflater.from(context);
        sorter = new DateSorter(context);
        idColumn = cursor.getColumnIndexOrThrow("_id");
        dateColumn = cursor.getColumnIndexOrThrow("last_modified_timestamp");
        cursor.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                buildGroups();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                groups.clear();
                notifyDataSetInvalidated();
            }
        });
        buildGroups();
    }

    private void buildGroups() {
        groups.clear();
        int[] group = null;
        for (int position = 0; cursor.moveToPosition(position); position++) {
            int index = sorter.getIndex(cursor.getLong(dateColumn));
            if (group == null || group[0] != index) {
                group = new int[]{index, position, 0};
                groups.add(group);
            }
            group[2]++;
        }
    }

    /** Moves the cursor to the given row, for reading it. */
    void moveCursorToChild(int groupPosition, int childPosition) {
        cursor.moveToPosition(groups.get(groupPosition)[1] + childPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition)[2];
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sorter.getLabel(groups.get(groupPosition)[0]);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        moveCursorToChild(groupPosition, childPosition);
        return cursor;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groups.get(groupPosition)[0];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        moveCursorToChild(groupPosition, childPosition);
        return cursor.getLong(idColumn);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView header = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.download_list_group_header, parent, false));
        header.setText(sorter.getLabel(groups.get(groupPosition)[0]));
        return header;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View item = convertView != null ? convertView : itemAdapter.newItemView();
        moveCursorToChild(groupPosition, childPosition);
        itemAdapter.bindItem(item);
        return item;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
