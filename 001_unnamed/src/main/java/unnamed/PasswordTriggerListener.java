package unnamed;

/**
 * What the password lock view (ClassicPasswdLockView) reports to its owner.
 */
public interface PasswordTriggerListener {
    /**
     * The PIN typed on the keypad matches the stored one.
     */
    public void onSuccess();

    /**
     * The keypad's cancel key was pressed.
     */
    public void onCancel();
}
