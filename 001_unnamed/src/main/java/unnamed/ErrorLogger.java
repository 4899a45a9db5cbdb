package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The app's analytics reports (events, values, errors), sent through the analytics agent. init
 * runs once at application start.
 */
public class ErrorLogger {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void reportEvent(String eventId) {
        MobclickAgent.onEvent(context, eventId, "");
    }

    public static void reportValue(String eventId, String value) {
        MobclickAgent.onEvent(context, eventId, value);
    }

    public static void reportError(String error) {
        MobclickAgent.reportError(context, error);
    }

    public static void reportError(Throwable error) {
        MobclickAgent.reportError(context, error);
    }
}
