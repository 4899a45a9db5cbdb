package unnamed;

/**
 * Told by the lock-setup dialog of the preview when the theme is to be applied without going on
 * to set a system lock.
 */
public interface LockCallback {
    void onApplyRequested();
}
