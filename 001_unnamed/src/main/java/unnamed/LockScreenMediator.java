/*
 * Singleton front for the lock-screen view manager. Its direct methods call the manager at once.
 * The post methods queue a message on MediatorHandler, which later calls the matching direct
 * method on the handler's thread. The mediator also keeps a remembered position and a flag
 * recording whether the screen was showing when a hide was posted, so a later re-show happens only
 * if the screen had been visible.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

public class LockScreenMediator {
    private static LockScreenMediator instance;
    private Context context;
    private int positionX = -1;
    private int positionY = -1;
    private boolean pendingShow = false;

    public static LockScreenMediator getInstance(Context context) {
        if (instance == null) {
            instance = new LockScreenMediator(context);
        }
        return instance;
    }

    private LockScreenViewManager controller;

    /**
     * MediatorHandler relies on Handler's no-argument constructor, so messages run on the looper
     * of the thread that first built the mediator.
     */
    Handler handler = new MediatorHandler(this);

    private LockScreenMediator(Context context) {
        this.context = context;
        controller = new LockScreenViewManager(this.context, this);
    }

    public void showLockScreen() {
        controller.showLockScreen();
    }

    public void hideLockScreen() {
        controller.hideLockScreen();
    }

    public void showLockScreenAfterCall() {
        Logger.debug("LockScreenMediator", "handleNotifyCallAnswerOrRefuse to show lockscreen");
        controller.reshowLockScreen();
    }

    public void onAlarm() {
        Logger.debug("LockScreenMediator", "handle alarm on event.");
        controller.hideLockScreen();
    }

    public void disableKeyguard() {
        Logger.error("LockScreenMediator", "disableKeyguard ...");
        // The lock must be acquired before disabling, because KeyguardHelper's disable does
        // nothing without one.
        KeyguardHelper.getInstance(this.context).acquireKeyguardLock();
        KeyguardHelper.getInstance(this.context).disableKeyguard();
    }

    public void startLockScreenAtPosition() {
        controller.startAtPosition(positionX, positionY);
    }

    public void setMode(int mode) {
        controller.setMode(mode);
    }

    public void updateLockScreen() {
        controller.update();
    }

    public void handleIntent(Intent intent) {
        controller.handleIntent(intent);
    }

    public void dispatchAction(int action) {
        controller.dispatchAction(action);
    }

    public void postShowLockScreen() {
        handler.sendMessage(handler.obtainMessage(291));
    }

    public void checkAndPostHide() {
        // isShowing is read on the calling thread. When it is false, nothing is posted and the
        // flag is cleared, so a later postShowAfterCall does nothing.
        pendingShow = controller.isShowing();
        if (pendingShow) handler.sendMessage(handler.obtainMessage(293));
    }

    public void postShowAfterCall() {
        if (pendingShow) {
            // Clearing the flag makes the re-show happen at most once per hide.
            pendingShow = false;
            handler.sendMessage(handler.obtainMessage(300));
        }
    }

    public void postAlarm() {
        Log.d("LockScreenMediator", "notifyAlarm on");
        if (controller.isShowing())
            handler.sendMessage(handler.obtainMessage(294));
    }

    public void rememberPosition(int x, int y) {
        // The coordinates are read only when the message is handled, so a second call before then
        // replaces the first position. Until the first call they are -1, -1.
        positionX = x;
        positionY = y;
        handler.sendMessage(handler.obtainMessage(296));
    }

    public void postMode(int mode) {
        // The mode travels in arg1; arg2 is not read.
        handler.sendMessage(handler.obtainMessage(297, mode, -1));
    }

    public void postUpdate() {
        handler.sendMessage(handler.obtainMessage(298));
    }

    public void postIntent(Intent intent) {
        handler.sendMessage(handler.obtainMessage(302, intent));
    }

    public boolean isLockScreenActive() {
        return controller.isActive();
    }

    public boolean isLockScreenShown() {
        return controller.isShowing();
    }
}
