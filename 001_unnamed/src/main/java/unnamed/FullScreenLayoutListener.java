package unnamed;

import android.content.Context;
import android.view.ViewTreeObserver;

import app.selravio.locker.views.FullScreenDetector;

/**
 * Each layout pass of the detector's one-pixel overlay tells whether the app in front is full
 * screen: the overlay, as tall as its window may be, then reaches the top of the screen because no
 * status bar takes that room. The answer goes to the settings, where the lock view reads it.
 */
public class FullScreenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FullScreenDetector detector;

    public FullScreenLayoutListener(FullScreenDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onGlobalLayout() {
        FullScreenDetector.setLayoutCount(detector, FullScreenDetector.getLayoutCount(detector) + 1);
        Context context = FullScreenDetector.getDetectorContext(detector);
        int[] location = new int[2];
        detector.getLocationOnScreen(location);
        boolean fullScreen = location[1] == 0
                && detector.getHeight() >= context.getResources().getDisplayMetrics().heightPixels;
        LockerSettings.getInstance(context).setFullScreen(fullScreen);
        FullScreenDetector.setReady(detector, true);
        Logger.debug("FullScreenDetector", "layout " + FullScreenDetector.getLayoutCount(detector)
                + ", full screen: " + fullScreen);
    }
}
