package unnamed;

import android.content.DialogInterface;

import app.selravio.locker.LockerApp;
import app.selravio.locker.activity.SetNumPasswdActivity;

public class SetNumPasswdKeyboardListener implements InnerPasswordCallback {
    final SetNumPasswdActivity activity;

    public SetNumPasswdKeyboardListener(SetNumPasswdActivity activity) {
        this.activity = activity;
    }


    /**
     * Only the negative button acts. The app is marked as in the background before setup finishes,
     * and every other button code is ignored.
     */
    @Override
    public void onCancel(int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE://cancel
                Logger.info(SetNumPasswdActivity.getTag(activity), "Passwd setOnKeyboardClickListener SetNumPasswdActivity");
                LockerApp.setInBackground(true);
                SetNumPasswdActivity.finishSetup(activity);
                break;
            default:
                break;
        }
    }
}
