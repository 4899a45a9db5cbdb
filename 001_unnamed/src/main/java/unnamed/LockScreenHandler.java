package unnamed;

import android.os.Handler;
import android.os.Message;

import app.selravio.locker.views.LockScreenBaseView;

/**
 * The lock view's own handler: a message to it clears the colour behind the view's wallpaper.
 */
public class LockScreenHandler extends Handler {
    final LockScreenBaseView view;

    public LockScreenHandler(LockScreenBaseView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        LockScreenBaseView.resetBackground(view);
    }
}
