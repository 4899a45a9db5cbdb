package app.selravio.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.selravio.locker.applocker.R;
import app.selravio.locker.views.FullScreenDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ScreenUtils;

@RunWith(RobolectricTestRunner.class)
public class FullScreenDetectionTest extends LockScreenTestBase {

    private int wallpaperTopMargin() {
        return ((ViewGroup.MarginLayoutParams) lockView().findViewById(R.id.wallpaper).getLayoutParams()).topMargin;
    }

    @Test
    public void theOverlayTellsFullScreenAndTheLockKeepsTheStatusBarMarginOtherwise() {
        startService();
        // nothing above the one-pixel overlay: the app in front is full screen
        assertTrue(settings().isFullScreen());
        screenOff();
        assertEquals(0, wallpaperTopMargin());
        dragGlowPad(lockView(), lockView().getWidth(), 0);

        // a status bar takes the top of the screen: the overlay starts below it
        int statusBar = ScreenUtils.getStatusBarHeight();
        FullScreenDetector detector = FullScreenDetector.getInstance(app);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) detector.getLayoutParams();
        params.y = statusBar;
        params.height = app.getResources().getDisplayMetrics().heightPixels - statusBar;
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(detector, params);
        idle();
        assertFalse(settings().isFullScreen());
        screenOff();
        assertTrue(statusBar > 0);
        assertEquals(statusBar, wallpaperTopMargin());
    }
}
