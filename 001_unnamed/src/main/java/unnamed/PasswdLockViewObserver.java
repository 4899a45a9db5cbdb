/*
 * Reacts to the password lock view for LockScreenViewManager. On success it hands the manager's
 * password to onPasswordAccepted, clears the lock view and finishes the current FakeActivity. On
 * cancel it restores the lock view.
 */
package unnamed;

import app.selravio.locker.activity.FakeActivity;

class PasswdLockViewObserver implements PasswordTriggerListener {
    final LockScreenViewManager owner;

    PasswdLockViewObserver(final LockScreenViewManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        Logger.info("LockScreenViewManager", "PasswdLockViewObserver  onSuccessed");
        LockScreenViewManager.onPasswordAccepted(owner, owner.password);
        owner.clearLockView();
        FakeActivity.finishCurrent(owner.context);
    }

    @Override
    public void onCancel() {
        Logger.info("LockScreenViewManager", "PasswdLockViewObserver  onCancel");
        owner.restoreLockView();
    }
}
