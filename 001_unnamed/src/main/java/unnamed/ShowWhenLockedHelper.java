package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Screens of this app that come up while the device is locked (FakeActivity under the lock view)
 * show when the screen turns on, above the system keyguard.
 */
public class ShowWhenLockedHelper {

    public static void onActivityResumed(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }
}
