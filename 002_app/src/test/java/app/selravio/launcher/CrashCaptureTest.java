package app.selravio.launcher;

import static org.junit.Assert.*;

import app.selravio.launcher.launcherutil.CrashHandler;

import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {

    @Test
    public void anUncaughtCrashIsReportedAndHandedToThePreviousHandler() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> previous = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> previous.set(e));
        try {
            RuntimeEnvironment.getApplication().onCreate();
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

            int analytics = MobclickAgent.getRecords().size();
            IllegalStateException crash = new IllegalStateException("boom");
            Thread thread = new Thread(() -> { throw crash; });
            thread.start();
            thread.join();

            assertSame(crash, previous.get());
            assertTrue(LauncherHost.analyticsSince(analytics).contains("error:" + crash));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
