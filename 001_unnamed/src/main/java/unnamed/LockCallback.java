package unnamed;

/**
 * Told when the system lock the user was sent to change has changed (LockStateNotifier).
 */
public interface LockCallback {
    void onLockChanged();
}
