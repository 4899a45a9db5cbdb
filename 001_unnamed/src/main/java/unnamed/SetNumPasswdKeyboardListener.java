package unnamed;

import app.selravio.locker.LockerApp;
import app.selravio.locker.activity.SetNumPasswdActivity;

public class SetNumPasswdKeyboardListener implements InnerPasswordCallback {
    final SetNumPasswdActivity activity;

    public SetNumPasswdKeyboardListener(SetNumPasswdActivity activity) {
        this.activity = activity;
    }


    /**
     * Only the cancel key acts. The app is marked as in the background before setup finishes,
     * and every other key code is ignored.
     */
    @Override
    public void onCancel(int primaryCode) {
        switch (primaryCode) {
            case -2: // the cancel key
                Logger.info(SetNumPasswdActivity.getTag(activity), "Passwd setOnKeyboardClickListener SetNumPasswdActivity");
                LockerApp.setInBackground(true);
                SetNumPasswdActivity.finishSetup(activity);
                break;
            default:
                break;
        }
    }
}
