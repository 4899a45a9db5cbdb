package unnamed;

import android.os.Handler;
import android.os.Message;

import app.selravio.locker.applocker.R;
import app.selravio.locker.views.ClassicPasswdLockView;

/**
 * Checks the code typed on the lock screen (message 1) against the stored hash. Right: the view
 * tells its trigger listener. Wrong: the result line says
 * passwd_err and shakes. Either way the fields are cleared.
 */
public class PasswordHandler extends Handler {
    final ClassicPasswdLockView view;

    public PasswordHandler(ClassicPasswdLockView view) {
        super();
        this.view = view;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                String entered = ClassicPasswdLockView.getPasswdView(view).getText().toString();
                if (PasswordHasher.hash(entered).equals(view.lockSettings.getPassword())) {
                    PasswordTriggerListener listener = ClassicPasswdLockView.getTriggerListener(view);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    ClassicPasswdLockView.getResultText(view).setText(R.string.passwd_err);
                    ClassicPasswdLockView.getResultText(view).startAnimation(ClassicPasswdLockView.getShakeAnimation(view));
                }
                ClassicPasswdLockView.getDigitView1(view).setText("");
                ClassicPasswdLockView.getDigitView2(view).setText("");
                ClassicPasswdLockView.getDigitView3(view).setText("");
                ClassicPasswdLockView.getDigitView4(view).setText("");
                ClassicPasswdLockView.getPasswdView(view).setText("");
                return;
            default:
        }
    }
}
