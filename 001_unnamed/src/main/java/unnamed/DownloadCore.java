/*
 * The download engine behind the downloads provider (DownloadsContract). Each row inserted into the
 * provider is started here: a worker thread reads the row into a RequestSpec, fetches its URL into
 * "<destination>.part" (resuming with a Range request when part of the file is there), renames that
 * to the destination when complete, and writes the row's status, reason, total_size, bytes_so_far,
 * media_type and last_modified_timestamp as it goes, so the provider notifies its observers. An
 * unfinished download shows a notification (download_status_bar_progress_bar) that opens
 * DownloadListActivity.
 *
 * Inside the engine the codes are HTTP-like (200 success, 4xx/5xx failed; see DownloadsContract);
 * the rows carry the list's codes: 1 pending, 2 running, 4 paused, 8 success, 16 failed, with the
 * failure code in reason.
 */
package unnamed;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RemoteViews;

import app.selravio.download.providers.ui.DownloadListActivity;
import app.selravio.locker.applocker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadCore {
    static final int STATUS_RUNNING = 192;
    static final int STATUS_PAUSED = 193;
    static final int STATUS_SUCCESS = 200;
    static final int STATUS_CANCELED = 490;
    static final int STATUS_FILE_ERROR = 492;
    static final int STATUS_UNHANDLED_HTTP_CODE = 494;
    static final int STATUS_HTTP_DATA_ERROR = 495;

    /** Reasons of a paused row: waiting to retry after the connection broke, or paused by the user. */
    private static final int REASON_WAITING_TO_RETRY = 1;
    private static final int REASON_PAUSED_BY_USER = 4;

    private static final int MAX_RETRIES = 3;
    private static final long PROGRESS_INTERVAL_MS = 300;
    private static final String NOTIFICATION_TAG = "download";
    private static final String CHANNEL_ID = "downloads";

    private static DownloadCore instance;

    private final Context context;
    private final ContentResolver resolver;
    private final NotificationManager notificationManager;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** The tasks being fetched, by row id; guarded by this. */
    private final Map<Long, DownloadTask> running = new HashMap<Long, DownloadTask>();

    /** One engine per application. */
    public static synchronized DownloadCore getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadCore(context.getApplicationContext());
        }
        return instance;
    }

    private DownloadCore(Context context) {
        this.context = context;
        resolver = context.getContentResolver();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.download_title), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** The path a request's destination names: a file:// URI gives its path, a plain path stays. */
    public static String resolvePath(String destination) {
        if (destination != null && destination.startsWith("file:")) {
            return Uri.parse(destination).getPath();
        }
        return destination;
    }

    static Uri rowUri(long id) {
        return ContentUris.withAppendedId(DownloadsContract.allDownloadsUri, id);
    }

    /** Fetches the row's file on a worker thread, unless it is being fetched already. */
    public void start(final long id) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runDownload(id);
            }
        });
    }

    public void pauseDownload(long id) {
        synchronized (this) {
            DownloadTask task = running.get(id);
            if (task != null) {
                task.paused = true;
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put("status", DownloadManager.STATUS_PAUSED);
        values.put("reason", REASON_PAUSED_BY_USER);
        writeRow(id, values, "status < ?", new String[]{"4"});
    }

    /** Continues a paused download, or starts a failed one again. */
    public void resumeDownload(long id) {
        synchronized (this) {
            DownloadTask task = running.get(id);
            if (task != null) {
                task.paused = false;
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put("status", DownloadManager.STATUS_PENDING);
        values.put("reason", 0);
        if (writeRow(id, values, "status = ? OR status = ?", new String[]{"4", "16"}) > 0) {
            start(id);
        }
    }

    /** Deletes the row; the provider then cancels the transfer through {@link #cancel}. */
    public void removeDownload(long id) {
        resolver.delete(rowUri(id), null, null);
    }

    /** Called by the provider for each deleted row: stops its transfer and drops the partial file. */
    public void cancel(long id, String destination) {
        synchronized (this) {
            DownloadTask task = running.get(id);
            if (task != null) {
                task.cancelled = true;
                return;
            }
        }
        String path = resolvePath(destination);
        if (path != null) {
            new File(path + ".part").delete();
        }
        notificationManager.cancel(NOTIFICATION_TAG, (int) id);
    }

    private void runDownload(long id) {
        RequestSpec request = readRequest(id);
        if (request == null) {
            return;
        }
        DownloadTask task = new DownloadTask(request);
        task.tempPath = task.localPath == null ? null : task.localPath + ".part";
        synchronized (this) {
            if (running.containsKey(id)) {
                return;
            }
            running.put(id, task);
        }
        for (;;) {
            int code = execute(id, task);
            synchronized (this) {
                if (code == STATUS_PAUSED && !task.paused) {
                    continue; // resumed before the transfer stopped
                }
                running.remove(id);
                finish(id, task, code);
                return;
            }
        }
    }

    private RequestSpec readRequest(long id) {
        Cursor c = resolver.query(rowUri(id), new String[]{"uri", "destination", "title"}, null, null, null);
        if (c == null) {
            return null;
        }
        try {
            return c.moveToFirst() ? new RequestSpec(c.getString(0), c.getString(1), c.getString(2)) : null;
        } finally {
            c.close();
        }
    }

    /** Runs the transfer, retrying when the connection breaks off; gives the final code. */
    private int execute(long id, DownloadTask task) {
        for (;;) {
            try {
                transfer(id, task);
                return STATUS_SUCCESS;
            } catch (DownloadException e) {
                return e.code;
            } catch (RetryDownloadException retry) {
                if (++task.retryCount > MAX_RETRIES) {
                    return STATUS_HTTP_DATA_ERROR;
                }
                ContentValues values = new ContentValues();
                values.put("status", DownloadManager.STATUS_PAUSED);
                values.put("reason", REASON_WAITING_TO_RETRY);
                writeRow(id, values, null, null);
                SystemClock.sleep(1000L * task.retryCount);
            }
        }
    }

    private synchronized void checkStop(DownloadTask task) throws DownloadException {
        if (task.cancelled) {
            throw new DownloadException(this, STATUS_CANCELED, "cancelled");
        }
        if (task.paused) {
            throw new DownloadException(this, STATUS_PAUSED, "paused");
        }
    }

    private void transfer(long id, DownloadTask task) throws DownloadException, RetryDownloadException {
        checkStop(task);
        if (task.localPath == null) {
            throw new DownloadException(this, STATUS_FILE_ERROR, "no destination");
        }
        File temp = new File(task.tempPath);
        File dir = temp.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        long done = temp.length();
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            int http;
            try {
                conn = (HttpURLConnection) new URL(task.url).openConnection();
                conn.setConnectTimeout(20000);
                conn.setReadTimeout(20000);
                if (done > 0) {
                    conn.setRequestProperty("Range", "bytes=" + done + "-");
                }
                http = conn.getResponseCode();
                if (http == HttpURLConnection.HTTP_OK) {
                    done = 0; // the whole file comes again
                } else if (http != HttpURLConnection.HTTP_PARTIAL) {
                    throw new DownloadException(this,
                            DownloadsContract.isError(http) ? http : STATUS_UNHANDLED_HTTP_CODE, "HTTP " + http);
                }
                in = conn.getInputStream();
            } catch (IOException e) {
                throw new DownloadException(this, STATUS_HTTP_DATA_ERROR, "cannot fetch " + task.url, e);
            }
            String length = conn.getHeaderField("Content-Length");
            long total = length == null ? -1 : done + Long.parseLong(length.trim());
            task.status = STATUS_RUNNING;
            ContentValues values = new ContentValues();
            values.put("status", DownloadManager.STATUS_RUNNING);
            values.put("reason", 0);
            values.put("total_size", total);
            values.put("bytes_so_far", done);
            writeRow(id, values, null, null);
            if (conn.getContentType() != null) {
                ContentValues type = new ContentValues();
                type.put("media_type", conn.getContentType());
                resolver.update(rowUri(id), type, "media_type IS NULL", null);
            }
            try {
                task.outputStream = new FileOutputStream(temp, done > 0);
            } catch (IOException e) {
                throw new DownloadException(this, STATUS_FILE_ERROR, "cannot write " + temp, e);
            }
            byte[] buffer = new byte[8192];
            long lastWrite = SystemClock.uptimeMillis();
            for (;;) {
                checkStop(task);
                int n;
                try {
                    n = in.read(buffer);
                } catch (IOException e) {
                    throw new RetryDownloadException(this);
                }
                if (n < 0) {
                    break;
                }
                try {
                    task.outputStream.write(buffer, 0, n);
                } catch (IOException e) {
                    throw new DownloadException(this, STATUS_FILE_ERROR, "cannot write " + temp, e);
                }
                done += n;
                long now = SystemClock.uptimeMillis();
                if (now - lastWrite >= PROGRESS_INTERVAL_MS) {
                    ContentValues progress = new ContentValues();
                    progress.put("bytes_so_far", done);
                    writeRow(id, progress, null, null);
                    lastWrite = now;
                }
            }
            if (total >= 0 && done < total) {
                throw new RetryDownloadException(this); // the connection ended early
            }
            try {
                task.outputStream.close();
            } catch (IOException e) {
                throw new DownloadException(this, STATUS_FILE_ERROR, "cannot write " + temp, e);
            }
            File target = new File(task.localPath);
            target.delete();
            if (!temp.renameTo(target)) {
                throw new DownloadException(this, STATUS_FILE_ERROR, "cannot move " + temp + " to " + target);
            }
        } finally {
            close(task, in, conn);
        }
    }

    private static void close(DownloadTask task, InputStream in, HttpURLConnection conn) {
        IoUtils.closeQuietly(task.outputStream);
        task.outputStream = null;
        IoUtils.closeQuietly(in);
        if (conn != null) {
            conn.disconnect();
        }
    }

    /** Writes the final state of a transfer into its row (none for a cancelled one: its row is gone). */
    private void finish(long id, DownloadTask task, int code) {
        task.status = code;
        if (code == STATUS_CANCELED) {
            if (task.tempPath != null) {
                new File(task.tempPath).delete();
            }
            notificationManager.cancel(NOTIFICATION_TAG, (int) id);
            return;
        }
        ContentValues values = new ContentValues();
        if (code == STATUS_SUCCESS) {
            long size = new File(task.localPath).length();
            values.put("status", DownloadManager.STATUS_SUCCESSFUL);
            values.put("reason", 0);
            values.put("total_size", size);
            values.put("bytes_so_far", size);
        } else if (code == STATUS_PAUSED) {
            values.put("status", DownloadManager.STATUS_PAUSED);
            values.put("reason", REASON_PAUSED_BY_USER);
            values.put("bytes_so_far", task.tempPath == null ? 0 : new File(task.tempPath).length());
        } else {
            values.put("status", DownloadManager.STATUS_FAILED);
            values.put("reason", code);
        }
        writeRow(id, values, null, null);
    }

    /** Updates the row (stamping last_modified_timestamp) and its notification; gives the rows changed. */
    private int writeRow(long id, ContentValues values, String where, String[] whereArgs) {
        values.put("last_modified_timestamp", System.currentTimeMillis());
        int count = resolver.update(rowUri(id), values, where, whereArgs);
        updateNotification(id);
        return count;
    }

    /** Shows the row's progress while it is unfinished, and removes the notification once it is not. */
    private void updateNotification(long id) {
        Cursor c = resolver.query(rowUri(id), new String[]{"title", "status", "total_size", "bytes_so_far"},
                null, null, null);
        try {
            int status = c != null && c.moveToFirst() ? c.getInt(1) : 0;
            if (status != DownloadManager.STATUS_PENDING && status != DownloadManager.STATUS_RUNNING && status != DownloadManager.STATUS_PAUSED) {
                notificationManager.cancel(NOTIFICATION_TAG, (int) id);
                return;
            }
            String title = c.getString(0);
            long total = c.getLong(2);
            long done = c.getLong(3);
            boolean paused = status == DownloadManager.STATUS_PAUSED;
            int percent = total > 0 ? (int) (done * 100 / total) : 0;
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.download_status_bar_progress_bar);
            views.setImageViewResource(R.id.appIcon, android.R.drawable.stat_sys_download);
            views.setTextViewText(R.id.title, TextUtils.isEmpty(title) ? context.getString(R.string.missing_title) : title);
            views.setProgressBar(R.id.progress_bar, 100, percent, total <= 0);
            views.setTextViewText(R.id.progress_text, total > 0 ? percent + "%" : "");
            views.setTextViewText(R.id.description, Formatter.formatFileSize(context, done)
                    + (total > 0 ? " / " + Formatter.formatFileSize(context, total) : ""));
            views.setViewVisibility(R.id.paused_text, paused ? View.VISIBLE : View.GONE);
            Intent open = new Intent(context, DownloadListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
            builder.setSmallIcon(paused ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_sys_download)
                    .setContent(views)
                    .setOngoing(!paused)
                    .setContentIntent(PendingIntent.getActivity(context, 0, open,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            notificationManager.notify(NOTIFICATION_TAG, (int) id, builder.getNotification());
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
