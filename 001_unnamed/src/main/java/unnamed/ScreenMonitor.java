package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the screen while the lock is enabled: when it turns off the lock screen is shown, so it
 * is there when the screen comes back; when it turns on the shown lock is brought up to date.
 */
public class ScreenMonitor extends BroadcastReceiver {
    private final Context context;
    private final LockScreenMediator mediator;

    public ScreenMonitor(Context context, LockScreenMediator mediator) {
        this.context = context;
        this.mediator = mediator;
    }

    public void start() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(this, filter);
    }

    public void stop() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            mediator.postShowLockScreen();
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            mediator.postUpdate();
        }
    }
}
