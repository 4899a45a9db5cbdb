package unnamed;

import static org.junit.Assert.*;

import android.os.Environment;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {
    private CrashHandler handler;

    @Before
    public void takeTheAppsHandler() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler(); // LockerApp's
        // Apps of earlier tests in this JVM stand behind it; a process has only its own.
        handler.uninstall();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private void crash(final RuntimeException e) throws InterruptedException {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                throw e;
            }
        });
        thread.start();
        thread.join();
    }

    /** Repeated crashes of this kind reported since the given count of analytics records. */
    private static int reports(int before, String kind) {
        List<String> records = MobclickAgent.getRecords();
        return Collections.frequency(records.subList(before, records.size()), "error:Crash twice : " + kind);
    }

    @Test
    public void crashesAreWrittenDownAndTheThirdAlikeIsReported() throws Exception {
        int before = MobclickAgent.getRecords().size();
        crash(new NullPointerException("no theme"));
        crash(new NullPointerException("no theme"));
        assertEquals(0, reports(before, "NullPointerException"));
        crash(new NullPointerException("no theme"));
        assertEquals(1, reports(before, "NullPointerException"));

        StringBuilder written = new StringBuilder();
        for (File file : new File(StorageDirs.getCrashDir()).listFiles()) {
            assertTrue(file.getName().matches("crash_\\d{8}_\\d{6}\\.txt"));
            written.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        assertTrue(written.toString().contains("VersionName = 1"));
        assertTrue(written.toString().contains("java.lang.NullPointerException: no theme\n\tat unnamed.CrashCaptureTest"));
    }

    @Test
    public void aRepeatIsOnlyTheSameCrashRightAgain() throws Exception {
        int before = MobclickAgent.getRecords().size();
        crash(new NullPointerException());
        crash(new NullPointerException());
        crash(new IllegalStateException());
        crash(new NullPointerException());
        assertEquals(0, reports(before, "NullPointerException") + reports(before, "IllegalStateException"));
    }
}
