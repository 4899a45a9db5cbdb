package app.selravio.download.providers.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.selravio.locker.applocker.R;
import app.selravio.locker.request.RequestBase;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import stubs.catalogue.CatalogueServer;
import unnamed.DownloadsContract;
import unnamed.StorageDirs;
import unnamed.ThemeDownloader;

/**
 * A theme download from the stand-in catalogue server (reached through SlowProxy, so that it runs
 * long enough to be watched): its notification, its row in the downloads list and the list's actions.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadInListTest {
    private static final String PKG = "com.example.theme.sunset";

    private Context app;
    private CatalogueServer server;
    private File folder;
    private final byte[] apk = new byte[300 * 1024];

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        folder = Files.createTempDirectory("catalogue").toFile();
        new Random(9).nextBytes(apk);
        server = new CatalogueServer(folder);
        SlowProxy.pauseMs = 200;
        RequestBase.REQ_URL_BASE = SlowProxy.to(server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void runningDownloadShowsANotificationThatOpensTheListAndFinishesThere() throws Exception {
        Files.write(new File(folder, PKG + ".apk").toPath(), apk);
        long id = ThemeDownloader.getInstance(app).download(PKG);
        awaitStatus(id, 2);
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        await(() -> !notifications.getAllNotifications().isEmpty());
        Notification shown = notifications.getAllNotifications().get(0);
        View content = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals(PKG, ((TextView) content.findViewById(R.id.title)).getText().toString());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DownloadListActivity.class.getName(), tap.getComponent().getClassName());
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class, tap).setup().get();
        awaitRow(list, "In progress");

        SlowProxy.pauseMs = 0;
        awaitRow(list, "Complete");
        assertArrayEquals(apk, Files.readAllBytes(new File(StorageDirs.getDownloadDir(), PKG + ".apk").toPath()));
        await(() -> notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void runningDownloadIsPausedResumedAndRemovedFromTheList() throws Exception {
        Files.write(new File(folder, PKG + ".apk").toPath(), apk);
        long id = ThemeDownloader.getInstance(app).download(PKG);
        awaitStatus(id, 2);
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();

        clickRow(list, DialogInterface.BUTTON_POSITIVE); // Pause
        awaitRow(list, "Paused");

        clickRow(list, DialogInterface.BUTTON_POSITIVE); // Resume
        awaitStatus(id, 2);
        SlowProxy.pauseMs = 0;
        awaitRow(list, "Complete");
        File file = new File(StorageDirs.getDownloadDir(), PKG + ".apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath())); // whole and intact after the pause

        clickRow(list, DialogInterface.BUTTON_POSITIVE); // Remove from list
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty).getVisibility());
        assertTrue(file.exists());
    }

    @Test
    public void failedDownloadIsRetriedAndCancelledWithItsPartialFile() throws Exception {
        long id = ThemeDownloader.getInstance(app).download(PKG); // not in the catalogue yet
        awaitStatus(id, 16);
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        awaitRow(list, "Unsuccessful");

        Files.write(new File(folder, PKG + ".apk").toPath(), apk);
        clickRow(list, DialogInterface.BUTTON_POSITIVE); // Retry
        File part = new File(StorageDirs.getDownloadDir(), PKG + ".apk.part");
        awaitRow(list, "In progress");
        await(part::exists);
        clickRow(list, DialogInterface.BUTTON_NEGATIVE); // Cancel download
        assertEquals(0, status(id));
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty).getVisibility());
        await(() -> !part.exists());
    }

    private static void clickRow(DownloadListActivity list, int button) {
        ExpandableListView view = (ExpandableListView) list.findViewById(R.id.date_ordered_list);
        view.performItemClick(view.getChildAt(1), 1, view.getItemIdAtPosition(1));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list shows the theme's row, and only that, with the given status text. */
    private static void awaitRow(DownloadListActivity list, String statusText) throws Exception {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return DownloadListSortAndSelectionTest.rows((ExpandableListView) list.findViewById(R.id.date_ordered_list))
                    .equals(Arrays.asList("[Today]", PKG + " " + statusText));
        });
    }

    private void awaitStatus(long id, int status) throws Exception {
        await(() -> status(id) == status);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; !condition.call(); Thread.sleep(20)) {
            assertTrue("still waiting", System.currentTimeMillis() < end);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int status(long id) {
        Cursor c = app.getContentResolver().query(DownloadsContract.allDownloadsUri, new String[]{"status"},
                "_id = ?", new String[]{String.valueOf(id)}, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }
}
