/*
 * Placeholder activity meant to live only while LockScreenMediator reports the lock screen as
 * shown. It finishes itself on create, new intent, resume or pause whenever that state is
 * unlocked, on any key while unlocked, and on any touch at all. While locked, dispatchKeyEvent
 * consumes back, home, and the volume keys when no music is playing. A synchronized static field
 * tracks the live instance, so finishCurrent can close it from elsewhere without an exit
 * animation.
 */
package app.selravio.locker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.umeng.analytics.MobclickAgent;

import unnamed.IntentHelper;
import unnamed.LockScreenMediator;
import unnamed.ShowWhenLockedHelper;

public class FakeActivity extends Activity {
    private static Activity currentActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCurrent(this);
        finishIfUnlocked();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finishIfUnlocked();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch finishes the activity regardless of lock state.
        finish();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        finishIfUnlocked();
        ShowWhenLockedHelper.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        finishIfUnlocked();
    }

    private boolean finishIfUnlocked() {
        if (!isLocked()) {
            finish();
            return true;
        }

        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys are filtered only while locked. Once unlocked, the first key event finishes the
        // activity and is consumed.
        if (isLocked()) {
            int code = event.getKeyCode();

            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            switch (code) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN: {
                    // With music active, a volume key goes to default handling and still changes
                    // playback volume. Otherwise it falls into the home/back case and returns
                    // true.
                    if (am.isMusicActive()) {
                        return super.dispatchKeyEvent(event);
                    }
                }
                // volume keys without music playing are swallowed like home/back
                case KeyEvent.KEYCODE_HOME:
                case KeyEvent.KEYCODE_BACK: {
                    return true;
                }
                default:
                    return super.dispatchKeyEvent(event);
            }
        } else {
            finish();
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reference on destroy keeps finishCurrent from acting on a destroyed
        // instance.
        setCurrent(null);
    }

    private static synchronized void setCurrent(Activity activity) {
        currentActivity = activity;
    }

    private static synchronized Activity getCurrent() {
        return currentActivity;
    }

    private boolean isLocked() {
        LockScreenMediator mediator = LockScreenMediator.getInstance(this);
        // A null mediator counts as unlocked, so every lifecycle check would then finish the
        // activity.
        return mediator != null ? mediator.isLockScreenShown() : false;
    }

    public final static void launch(Context ctx) {
        Intent intent = new Intent(ctx, FakeActivity.class);
        // NEW_TASK is required when ctx is not an Activity, and NO_ANIMATION keeps the placeholder
        // from visibly sliding in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        IntentHelper.startActivitySafely(ctx, intent);
    }

    public final static void finishCurrent(Context ctx) {
        Activity activity = FakeActivity.getCurrent();
        if (activity != null) {
            try {
                // overridePendingTransition(0, 0) after finish suppresses the exit animation. Any
                // exception is swallowed, so callers never see a failure.
                activity.finish();
                activity.overridePendingTransition(0, 0);
            } catch (Exception e) {
            }
        }
    }
}
