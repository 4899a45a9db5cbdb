/*
 * Task that refreshes the owning manager's lock view when its handler runs it.
 */
package unnamed;

class LockScreenRefreshRunnable implements Runnable {
    final LockScreenViewManager owner;

    LockScreenRefreshRunnable(LockScreenViewManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.lockView.refresh();
    }
}
