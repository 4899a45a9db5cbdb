package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.selravio.locker.LockerApp;
import app.selravio.locker.activity.PreviewActivity2;
import app.selravio.locker.applocker.R;
import app.selravio.locker.request.RequestBase;

import com.talvadex.dynamicload.internal.DLPluginManager;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The preview of an online theme downloads it; Back twice cancels. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadTest {
    /** The preview of pkg as the lists open it for a theme of the server. */
    private static Intent preview(String pkg) {
        return new Intent(LockerApp.getInstance(), PreviewActivity2.class).putExtra("pkg", pkg).putExtra("source", 3)
                .putExtra("preview_url", RequestBase.REQ_URL_BASE + "locker_theme/preview/3x3_w540/" + pkg + ".png");
    }

    /** The status column of each row of the downloads provider. */
    static String statuses() {
        StringBuilder s = new StringBuilder();
        try (Cursor c = LockerApp.getInstance().getContentResolver().query(DownloadsContract.allDownloadsUri,
                new String[] { "status" }, null, null, null)) {
            while (c.moveToNext()) {
                s.append(c.getInt(0));
            }
        }
        return s.toString();
    }

    @Test
    public void completedDownloadIsInstalledLoadedAndCanBeApplied() throws Exception {
        Catalogue catalogue = new Catalogue(Catalogue.NIGHT);
        PreviewActivity2 preview = Robolectric.buildActivity(PreviewActivity2.class, preview(Catalogue.NIGHT)).setup().get();
        PreviewFragment fragment = (PreviewFragment) preview.getFragmentManager().findFragmentById(R.id.container);
        assertTrue(Catalogue.await(() -> fragment.getStatus() == 1)); // downloaded
        catalogue.stop();

        assertEquals(100, ((ProgressBar) preview.findViewById(R.id.progress_bar)).getProgress());
        assertEquals("100%", ((TextView) preview.findViewById(R.id.download_progress)).getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.fl_container).getVisibility());
        List<Intent> sent = shadowOf(LockerApp.getInstance()).getBroadcastIntents();
        assertEquals("THEME_CHANGE_ACTION_DOWNLOAD", sent.get(sent.size() - 1).getAction());
        assertEquals(Catalogue.NIGHT, sent.get(sent.size() - 1).getStringExtra("THEME_PKGNAME"));
        assertTrue(new File(StorageDirs.getThemeDir(), Catalogue.NIGHT + ".apk").isFile());
        assertFalse(new File(StorageDirs.getDownloadDir(), Catalogue.NIGHT + ".apk").exists());
        assertTrue(DLPluginManager.getInstance().isLoad(Catalogue.NIGHT));

        View apply = preview.findViewById(R.id.apply);
        assertTrue(apply.isClickable());
        ShadowSettings.setCanDrawOverlays(true);
        apply.performClick();
        assertEquals(Catalogue.NIGHT, ThemeManager.getInstance().getCurrentPackage());
    }

    @Test
    public void backTwiceCancelsTheDownload() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            RequestBase.REQ_URL_BASE = "http://127.0.0.1:" + silent.getLocalPort() + "/"; // never answers
            LockerSettings.getInstance(LockerApp.getInstance()).setPreviewTipShown(true);
            PreviewActivity2 preview = Robolectric.buildActivity(PreviewActivity2.class, preview(Catalogue.NIGHT)).setup().get();
            assertEquals("1", statuses());
            preview.onBackPressed();
            assertFalse(preview.isFinishing());
            assertEquals(preview.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
            preview.onBackPressed();
            assertTrue(preview.isFinishing());
            assertEquals("", statuses());
        }
    }
}
