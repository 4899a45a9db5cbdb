package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import app.selravio.locker.request.RequestBase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads theme APKs from the catalogue server into the download folder, as rows of the
 * downloads provider (DownloadsContract), and tells its listener how each goes.
 */
public class ThemeDownloader {
    static final int STATUS_SUCCESSFUL = 8;
    static final int STATUS_FAILED = 16;

    private static ThemeDownloader instance;

    private final Context context;
    private ThemeDownloadListener listener;
    /** download id -> file it writes, for the downloads still watched */
    private final HashMap<Long, String> watched = new HashMap<Long, String>();
    private final HashMap<Long, Integer> lastProgress = new HashMap<Long, Integer>();
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            checkDownloads();
        }
    };

    private ThemeDownloader(Context context) {
        this.context = context.getApplicationContext();
        this.context.getContentResolver().registerContentObserver(DownloadsContract.myDownloadsUri, true, observer);
    }

    /** One downloader per application. */
    public static synchronized ThemeDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeDownloader(context);
        }
        return instance;
    }

    public void setListener(ThemeDownloadListener listener) {
        this.listener = listener;
    }

    /** Drops the listener, unless another one has taken its place since. */
    public void removeListener(ThemeDownloadListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /** Starts downloading the theme pkg to the download folder as pkg.apk; returns the download id. */
    public long download(String pkg) {
        String path = StorageDirs.getDownloadDir() + File.separator + pkg + ".apk";
        ContentValues values = new ContentValues();
        values.put("uri", RequestBase.REQ_URL_BASE + "locker_theme/apk/" + pkg + ".apk");
        values.put("title", pkg);
        values.put("destination", path);
        values.put("media_type", "application/vnd.android.package-archive");
        long id = ContentUris.parseId(context.getContentResolver().insert(DownloadsContract.myDownloadsUri, values));
        watched.put(id, path);
        return id;
    }

    /** Stops the download and drops it. */
    public void cancel(long id) {
        remove(new long[] { id });
    }

    /** Drops the downloads (stopping those still running). */
    public void remove(long[] ids) {
        for (long id : ids) {
            watched.remove(id);
            lastProgress.remove(id);
            context.getContentResolver().delete(ContentUris.withAppendedId(DownloadsContract.myDownloadsUri, id), null, null);
        }
    }

    /** The download's status column (1/2 running, 4 paused, 8 done, 16 failed); 0 when there is no such download. */
    public int getStatus(long id) {
        Cursor c = query(id);
        if (c == null) {
            return 0;
        }
        try {
            return c.moveToFirst() ? c.getInt(c.getColumnIndexOrThrow("status")) : 0;
        } finally {
            c.close();
        }
    }

    private Cursor query(long id) {
        return context.getContentResolver().query(ContentUris.withAppendedId(DownloadsContract.myDownloadsUri, id),
                new String[] { "status", "bytes_so_far", "total_size" }, null, null, null);
    }

    /** Reads the watched downloads' rows and tells the listener about progress and ends. */
    void checkDownloads() {
        for (Map.Entry<Long, String> e : new HashMap<Long, String>(watched).entrySet()) {
            long id = e.getKey();
            Cursor c = query(id);
            if (c == null) {
                continue;
            }
            int status;
            long done, total;
            try {
                if (!c.moveToFirst()) {
                    watched.remove(id);
                    continue;
                }
                status = c.getInt(0);
                done = c.getLong(1);
                total = c.getLong(2);
            } finally {
                c.close();
            }
            int progress = status == STATUS_SUCCESSFUL ? 100 : total > 0 ? (int) (done * 100 / total) : 0;
            Integer last = lastProgress.put(id, progress);
            if (listener != null && (last == null || last != progress)) {
                listener.onDownloadProgress(id, progress);
            }
            if (status == STATUS_SUCCESSFUL || status == STATUS_FAILED) {
                watched.remove(id);
                lastProgress.remove(id);
                if (status == STATUS_SUCCESSFUL && listener != null) {
                    listener.onDownloadComplete(id, e.getValue());
                }
            }
        }
    }
}
