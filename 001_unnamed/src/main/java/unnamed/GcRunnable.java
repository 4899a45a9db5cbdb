/*
 * Task that asks the JVM for a garbage collection when it is run.
 */
package unnamed;

class GcRunnable implements Runnable {
    final LockScreenViewManager owner;

    GcRunnable(LockScreenViewManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        System.gc();
    }
}
