package unnamed;

import android.content.Context;
import android.content.res.Resources;

import app.selravio.locker.LockerApp;
import app.selravio.locker.applocker.R;

public class ScreenUtils {

    /** The system status bar's height in pixels (the app's own estimate when the system has none). */
    public static int getStatusBarHeight() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return system.getDimensionPixelSize(id);
        }
        return LockerApp.getInstance().getResources().getDimensionPixelSize(R.dimen.status_bar_height);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
