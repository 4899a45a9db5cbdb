package unnamed;

import app.selravio.locker.views.ClassicPasswdLockView;

/**
 * The lock screen keypad's cancel key: hands the cancel on to the view's trigger listener.
 */
public class PasswdLockCancelListener implements KeypadCancelListener {
    final ClassicPasswdLockView view;

    public PasswdLockCancelListener(ClassicPasswdLockView view) {
        this.view = view;
    }

    @Override
    public void onCancel(int primaryCode) {
        Logger.info("ClassicPasswdLockView", "Passwd keyboard cancel");
        PasswordTriggerListener listener = ClassicPasswdLockView.getTriggerListener(view);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
