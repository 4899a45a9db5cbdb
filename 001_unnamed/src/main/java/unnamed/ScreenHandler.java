package unnamed;

import android.os.Handler;
import android.os.Message;

import app.selravio.locker.views.ClassicLockScreenView;

/**
 * The glow-pad lock view's handler: message 100 refreshes the time it shows (release() drops the
 * pending ones).
 */
public class ScreenHandler extends Handler {
    final ClassicLockScreenView view;

    public ScreenHandler(ClassicLockScreenView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            view.refreshTime();
        }
    }
}
