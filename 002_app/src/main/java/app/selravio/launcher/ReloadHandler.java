package app.selravio.launcher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** MainActivity's UI-thread messages: 3 builds the preview pages, 2 binds the launcher's service again. */
final class ReloadHandler extends Handler {
    static final int MSG_REBIND = 2;
    static final int MSG_INIT_PAGES = 3;

    private final MainActivity activity;

    ReloadHandler(MainActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT_PAGES:
                MainActivity.initPages(activity);
                break;
            case MSG_REBIND:
                activity.bindLauncherService();
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
