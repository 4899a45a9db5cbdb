/*
 * The content provider behind DownloadsContract (authority app.selravio.locker.applocker.downloads):
 * one SQLite table of downloads, reached as my_downloads[/<id>] and all_downloads[/<id>] (the same
 * rows). Inserting a row starts its download in DownloadCore; deleting a row cancels it. Observers are
 * notified on every change, under the changed row's URIs (or the base URIs for a change by selection).
 *
 * Columns: _id, uri (the URL to fetch), destination (absolute path or file:// URI of the file), title,
 * media_type, status (1 pending, 2 running, 4 paused, 8 success, 16 failed), reason (why paused: 1
 * waiting to retry, 4 paused by the user; why failed: the HTTP or engine code), total_size (-1 when
 * unknown), bytes_so_far, last_modified_timestamp (ms).
 */
package app.selravio.download.providers;

import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadCore;
import unnamed.DownloadsContract;

public class DownloadProvider extends ContentProvider {
    private static final String TABLE = "downloads";
    private static final int MY_DOWNLOADS = 1;
    private static final int MY_DOWNLOADS_ID = 2;
    private static final int ALL_DOWNLOADS = 3;
    private static final int ALL_DOWNLOADS_ID = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String authority = DownloadsContract.myDownloadsUri.getAuthority();
        MATCHER.addURI(authority, "my_downloads", MY_DOWNLOADS);
        MATCHER.addURI(authority, "my_downloads/#", MY_DOWNLOADS_ID);
        MATCHER.addURI(authority, "all_downloads", ALL_DOWNLOADS);
        MATCHER.addURI(authority, "all_downloads/#", ALL_DOWNLOADS_ID);
    }

    private SQLiteOpenHelper helper;

    static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, "downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT, "
                    + "destination TEXT, title TEXT, media_type TEXT, status INTEGER, reason INTEGER, "
                    + "total_size INTEGER, bytes_so_far INTEGER, last_modified_timestamp INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    private static boolean isRow(int match) {
        return match == MY_DOWNLOADS_ID || match == ALL_DOWNLOADS_ID;
    }

    /** The selection, narrowed to the row the URI names. */
    private static String where(Uri uri, String selection) {
        if (!isRow(match(uri))) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (!isRow(match(uri))) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 0, n);
        }
        args[n] = uri.getLastPathSegment();
        return args;
    }

    @Override
    public String getType(Uri uri) {
        return isRow(match(uri)) ? "vnd.android.cursor.item/download" : "vnd.android.cursor.dir/download";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = helper.getReadableDatabase().query(TABLE, projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /** Adds a download (uri, destination, optional title and media_type) and starts it. */
    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        if (isRow(match(uri))) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        ContentValues values = new ContentValues(initialValues);
        if (!values.containsKey("title")) {
            values.put("title", ""); // the list shows missing_title for it
        }
        putIfAbsent(values, "status", DownloadManager.STATUS_PENDING);
        putIfAbsent(values, "reason", 0);
        putIfAbsent(values, "total_size", -1);
        putIfAbsent(values, "bytes_so_far", 0);
        if (!values.containsKey("last_modified_timestamp")) {
            values.put("last_modified_timestamp", System.currentTimeMillis());
        }
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        if (id < 0) {
            return null;
        }
        notifyRows(id);
        if (values.getAsInteger("status") == DownloadManager.STATUS_PENDING) {
            DownloadCore.getInstance(getContext()).start(id);
        }
        return ContentUris.withAppendedId(uri, id);
    }

    private static void putIfAbsent(ContentValues values, String key, int value) {
        if (!values.containsKey(key)) {
            values.put(key, value);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, where(uri, selection),
                whereArgs(uri, selectionArgs));
        if (count > 0) {
            notifyRows(rowId(uri));
        }
        return count;
    }

    /** Deletes the rows and cancels their downloads. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String where = where(uri, selection);
        String[] args = whereArgs(uri, selectionArgs);
        List<Long> ids = new ArrayList<Long>();
        List<String> destinations = new ArrayList<String>();
        Cursor c = db.query(TABLE, new String[]{"_id", "destination"}, where, args, null, null, null);
        try {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
                destinations.add(c.getString(1));
            }
        } finally {
            c.close();
        }
        int count = db.delete(TABLE, where, args);
        DownloadCore core = DownloadCore.getInstance(getContext());
        for (int i = 0; i < ids.size(); i++) {
            core.cancel(ids.get(i), destinations.get(i));
        }
        if (count > 0) {
            notifyRows(rowId(uri));
        }
        return count;
    }

    /** The id of the row the URI names, or -1 for a base URI. */
    private static long rowId(Uri uri) {
        return isRow(match(uri)) ? ContentUris.parseId(uri) : -1;
    }

    /** Notifies the observers of a change under both URIs of the row, or both base URIs for id -1. */
    private void notifyRows(long id) {
        Uri[] bases = {DownloadsContract.myDownloadsUri, DownloadsContract.allDownloadsUri};
        for (Uri base : bases) {
            getContext().getContentResolver().notifyChange(id < 0 ? base : ContentUris.withAppendedId(base, id), null);
        }
    }
}
