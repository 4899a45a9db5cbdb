/*
 * Binds rows of a downloads cursor to DownloadItem views in a list. The constructor looks up every
 * column index once. newView inflates an item and gives it the SelectListener, and bindView fills
 * in the title, icon, progress bar, size, status text, modification time and checkbox from the
 * current row. Every read goes through the cursor stored at construction, which CursorAdapter has
 * already moved to the row being bound. Selection state is kept outside the adapter, in the
 * SelectListener.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.selravio.download.providers.ui.DownloadItem;

import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DownloadListAdapter extends CursorAdapter {

    /**
     * Rows are read from this field, not from the cursor passed to bindView, so it must be the
     * same cursor the adapter is binding from.
     */
    private Cursor cursor;
    private Context context;
    private Resources resources;
    private SelectListener selectListener;

    private DateFormat dateFormat;
    private DateFormat timeFormat;


    private final int idColumn;
    private final int titleColumn;
    private final int statusColumn;
    private final int reasonColumn;
    private final int totalSizeColumn;
    private final int bytesSoFarColumn;
    private final int mediaTypeColumn;
    private final int lastModifiedColumn;

    public DownloadListAdapter(Context context, Cursor cursor, SelectListener selectListener) {
        super(context, cursor);
        this.context = context;
        this.cursor = cursor;
        this.resources = context.getResources();
        this.selectListener = selectListener;


        dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the
        // cursor's projection must contain all eight of these columns before the adapter is built.
        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        statusColumn = cursor.getColumnIndexOrThrow("status");
        reasonColumn = cursor.getColumnIndexOrThrow("reason");
        totalSizeColumn = cursor.getColumnIndexOrThrow("total_size");
        bytesSoFarColumn = cursor.getColumnIndexOrThrow("bytes_so_far");
        mediaTypeColumn = cursor.getColumnIndexOrThrow("media_type");
        lastModifiedColumn = cursor.getColumnIndexOrThrow("last_modified_timestamp");

    }

    public View newItemView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        DownloadItem item = (DownloadItem) inflater.inflate(app.selravio.locker.applocker.R.layout.download_list_item, null);
        // Each new item gets the same listener that bindItem later asks for the row's selection
        // state.
        item.setSelectListener(selectListener);

        return item;
    }

    public void bindItem(View view) {
        // Views of any other type are left unchanged.
        if (!(view instanceof DownloadItem)) {
            return;
        }

        // The id is set first, so the item and the selection lookup below both refer to the
        // current row.
        long downloadId = cursor.getLong(idColumn);
        ((DownloadItem) view).setDownloadId(downloadId);

        updateIcon(view);
        String title = cursor.getString(titleColumn);
        long totalBytes = cursor.getLong(totalSizeColumn);
        long bytesSoFar = cursor.getLong(bytesSoFarColumn);
        int status = cursor.getInt(statusColumn);

        // An empty title is replaced by the missing-title string.
        if (title.length() == 0) {
            title = resources.getString(app.selravio.locker.applocker.R.string.missing_title);
        }
        setViewText(view, app.selravio.locker.applocker.R.id.download_title, title);
        int percentCompleted = percentComplete(totalBytes, bytesSoFar);
        // Status 1 shows a spinning bar with no percentage; every other status shows the computed
        // percentage.
        boolean indeterminate = (status == DownloadManager.STATUS_PENDING);
        ProgressBar pb = (ProgressBar) view.findViewById(app.selravio.locker.applocker.R.id.download_progress);
        pb.setIndeterminate(indeterminate);
        if (!indeterminate) {
            pb.setProgress(percentCompleted);
        }

        // The bar is hidden for the two statuses that statusResId maps to the success and error
        // strings, and shown otherwise, since a reused view may still carry the previous row's
        // visibility.
        if(status == DownloadManager.STATUS_FAILED
                || status == DownloadManager.STATUS_SUCCESSFUL) {
            pb.setVisibility(View.GONE);
        } else {
            pb.setVisibility(View.VISIBLE);
        }

        String sizeText = formatSize(totalBytes);
        setViewText(view, app.selravio.locker.applocker.R.id.size_text, sizeText);

        setViewText(view, app.selravio.locker.applocker.R.id.status_text, resources.getString(
                statusResId(status)));

        setViewText(view, app.selravio.locker.applocker.R.id.last_modified_date, formatLastModified());

        CheckBox checkBox = (CheckBox) view.findViewById(app.selravio.locker.applocker.R.id.download_checkbox);
        // The checkbox is set on every bind because views are reused across rows; without this, a
        // reused item would keep another download's checked state.
        checkBox.setChecked(selectListener.isSelected(downloadId));
    }

    /**
     * Compares the row's last-modified timestamp with local midnight. Anything earlier shows as a
     * short date and anything from today shows only a short time, so yesterday evening appears as
     * a date and 09:15 this morning as a time.
     */
    private String formatLastModified() {
        Date createdDate = new Date(cursor.getLong(lastModifiedColumn));
        Date startOfToday = startOfToday();

        if (createdDate.before(startOfToday)) {
            return dateFormat.format(createdDate);
        } else {
            return timeFormat.format(createdDate);
        }
    }

    /**
     * Takes the current local time and zeroes the hour, minute, second and millisecond, giving
     * midnight at the start of today in the default time zone.
     */
    private Date startOfToday() {
        GregorianCalendar gc = new GregorianCalendar();
        gc.set(GregorianCalendar.HOUR_OF_DAY, 0);
        gc.set(GregorianCalendar.MINUTE, 0);
        gc.set(GregorianCalendar.SECOND, 0);
        gc.set(GregorianCalendar.MILLISECOND, 0);
        return gc.getTime();
    }

    /**
     * Integer percentage with truncation: 250 of 1000 bytes gives 25, and 999 of 1000 gives 99. A
     * total of -1 (unknown) or 0 yields 0 without dividing.
     */
    public int percentComplete(long totalBytes, long bytesSoFar) {
        return (totalBytes <= 0) ? 0 : (int) (bytesSoFar * 100 / totalBytes);
    }

    /**
     * A negative total gives an empty size label; otherwise the platform formatter chooses the
     * unit.
     */
    private String formatSize(long totalBytes) {
        if (totalBytes >= 0) {
            return Formatter.formatFileSize(context, totalBytes);
        } else {
            return "";
        }
    }

    /**
     * Maps a status to a label. Statuses 1 and 2 both read as running; 4 reads as queued when the
     * reason column is 3 and as paused otherwise; 8 and 16 read as success and error. Any other
     * status throws IllegalStateException, which propagates out of bindView.
     */
    private int statusResId(int status) {
        switch (status) {
            case DownloadManager.STATUS_PENDING:
            case DownloadManager.STATUS_RUNNING:
                return app.selravio.locker.applocker.R.string.download_running;

            case DownloadManager.STATUS_PAUSED:
                if (cursor.getInt(reasonColumn) == 3) {
                    return app.selravio.locker.applocker.R.string.download_queued;
                }
                return app.selravio.locker.applocker.R.string.download_paused;

            case DownloadManager.STATUS_SUCCESSFUL:
                return app.selravio.locker.applocker.R.string.download_success;
            case DownloadManager.STATUS_FAILED:
                return app.selravio.locker.applocker.R.string.download_error;

            default:
                throw new IllegalStateException("Unknown status: " + cursor.getInt(statusColumn));
        }
    }

    private void updateIcon(View view) {
        String mediaType = cursor.getString(mediaTypeColumn);
        ImageView imageView = (ImageView) view.findViewById(app.selravio.locker.applocker.R.id.download_icon);
        // Hidden first, so a reused view never shows the previous row's icon when this row has no
        // media type.
        imageView.setVisibility(View.INVISIBLE);
        if (mediaType == null) {
            return;
        }
        Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
        // Asks the package manager for activities that can view a file of this MIME type. The
        // first match's icon is used, or a generic file icon when there is no match.
        mediaIntent.setDataAndType(Uri.fromParts("file", "", null), mediaType);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(mediaIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() == 0) {
            imageView.setImageResource(app.selravio.locker.applocker.R.drawable.download_ic_download_misc_file_type);
        } else {
            imageView.setImageDrawable(list.get(0).activityInfo.loadIcon(pm));
        }
        imageView.setVisibility(View.VISIBLE);
    }

    private void setViewText(View view, int resourceId, String text) {
        TextView textView = (TextView) view.findViewById(resourceId);
        textView.setText(text);
    }

    /**
     * newView and bindView only delegate, ignoring their context and cursor arguments in favour of
     * the stored fields.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return newItemView();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindItem(view);
    }

}
