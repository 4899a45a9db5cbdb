/*
 * Runnable that passes its stored activity to SplashActivity.onSplashFinished when run.
 */
package unnamed;

import app.selravio.locker.activity.SplashActivity;

public class SplashStarter implements Runnable {
    final SplashActivity activity;

    public SplashStarter(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        SplashActivity.onSplashFinished(this.activity);
    }
}
