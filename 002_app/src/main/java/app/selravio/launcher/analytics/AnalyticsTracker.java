package app.selravio.launcher.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * Where the app's analytics go (UmengAnalytics sends them to Umeng). init, onActivityStart,
 * onActivityStop and sendEvent are the names some callers use for disableDebugMode, onResume,
 * onPause and onEvent.
 */
public interface AnalyticsTracker {

    void disableDebugMode();

    void onResume(Context context);

    void onPause(Context context);

    void onEvent(Context context, String event, String label);

    void reportError(Context context, String error);

    void reportError(Context context, Throwable e);

    default void init() {
        disableDebugMode();
    }

    default void onActivityStart(Activity activity) {
        onResume(activity);
    }

    default void onActivityStop(Activity activity) {
        onPause(activity);
    }

    default void sendEvent(Context context, String event, String label) {
        onEvent(context, event, label);
    }
}
