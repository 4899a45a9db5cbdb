package app.selravio.locker.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.TelephonyManager;

import unnamed.LockScreenMediator;

/**
 * The other events the lock follows while it is enabled: an incoming call hides the lock screen
 * and the end of the call brings it back; a ringing alarm clock hides it; battery changes go to
 * the lock view.
 */
public class LockScreenReceiver extends BroadcastReceiver {
    /** The alarm clock's broadcast when an alarm starts ringing. */
    private static final String ACTION_ALARM_ALERT = "com.android.deskclock.ALARM_ALERT";

    private final Context context;
    private final LockScreenMediator mediator;

    public LockScreenReceiver(Context context, LockScreenMediator mediator) {
        this.context = context;
        this.mediator = mediator;
    }

    public void register() {
        IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction(ACTION_ALARM_ALERT);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // the alarm clock is another app
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                mediator.checkAndPostHide();
            } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                mediator.postShowAfterCall();
            }
        } else if (ACTION_ALARM_ALERT.equals(action)) {
            mediator.postAlarm();
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            mediator.postIntent(intent);
        }
    }
}
