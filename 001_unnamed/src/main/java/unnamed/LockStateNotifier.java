package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the system lock after the user was sent to its settings. Once its secure state differs
 * from the one at startWatching, watching stops and, with the locker on and the system lock now
 * removed, the system keyguard is turned off for the locker (KeyguardHelper).
 */
public class LockStateNotifier {
    private static final long CHECK_INTERVAL = 1000;
    private static final int MAX_CHECKS = 300;

    private static LockStateNotifier instance;

    private final Context context;
    private final KeyguardHelper keyguardHelper;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean watching;
    private boolean secureAtStart;
    private int checksLeft;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            notifyChanged();
            if (watching && --checksLeft > 0) {
                handler.postDelayed(this, CHECK_INTERVAL);
            } else {
                watching = false;
            }
        }
    };

    private LockStateNotifier(Context context) {
        this.context = context;
        keyguardHelper = KeyguardHelper.getInstance(context);
    }

    public static synchronized LockStateNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new LockStateNotifier(context.getApplicationContext());
        }
        return instance;
    }

    public void startWatching() {
        secureAtStart = keyguardHelper.isKeyguardSecure();
        watching = true;
        checksLeft = MAX_CHECKS;
        handler.removeCallbacks(check);
        handler.postDelayed(check, CHECK_INTERVAL);
    }

    /** Checks the system lock now; acts once when it changed since startWatching. */
    public void notifyChanged() {
        boolean secure = keyguardHelper.isKeyguardSecure();
        if (!watching || secure == secureAtStart) {
            return;
        }
        watching = false;
        handler.removeCallbacks(check);
        if (!secure && LockerSettings.getInstance(context).isLockerEnabled()) {
            keyguardHelper.acquireKeyguardLock();
            keyguardHelper.disableKeyguard();
        }
    }
}
