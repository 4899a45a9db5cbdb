/*
 * Lazily created singleton around the system KeyguardManager that holds at most one keyguard lock.
 * acquireKeyguardLock must run before disableKeyguard or restoreKeyguard, which do nothing without
 * a lock.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

public class KeyguardHelper {
    private static KeyguardHelper instance = null;
    private KeyguardManager keyguardManager;
    private KeyguardManager.KeyguardLock keyguardLock = null;

    private KeyguardHelper(Context context) {
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public static KeyguardHelper getInstance(Context context) {
        if (instance == null) {
            // Uses the application context, so the singleton does not keep the caller's context
            // alive.
            Context appContext = context.getApplicationContext();
            instance = new KeyguardHelper(appContext);
        }
        return instance;
    }

    public boolean isKeyguardSecure() {
        return keyguardManager.isKeyguardSecure();
    }


    public void disableKeyguard() {
        if (keyguardLock != null) {
            keyguardLock.disableKeyguard();
        }

    }

    public void acquireKeyguardLock() {
        // Any existing lock is re-enabled and dropped first, so only one lock is ever held.
        if (keyguardLock != null) {
            releaseKeyguardLock();
        }
        keyguardLock = keyguardManager.newKeyguardLock("KeyGuardLocker");
    }

    /**
     * Unlike releaseKeyguardLock, this keeps the lock so a later disableKeyguard can use it again.
     */
    public void restoreKeyguard() {
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }

    }


    public void releaseKeyguardLock() {
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
    }
}
