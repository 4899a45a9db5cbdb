package app.selravio.launcher.launcherutil;

import android.content.Context;
import android.util.Log;

import app.selravio.launcher.analytics.AnalyticsHelper;

/**
 * Default uncaught-exception handler of the theme app: logs the crash, reports it to analytics and
 * hands it on to the handler that was the default before (defaultHandler), which ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance;

    /** The application context crashes are reported with (set by getInstance). */
    private static Context context;

    public Thread.UncaughtExceptionHandler defaultHandler;

    public static synchronized CrashHandler getInstance(Context appContext) {
        if (instance == null) {
            instance = new CrashHandler();
        }
        context = appContext.getApplicationContext();
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            Log.e("CrashHandler", "uncaught exception in " + thread.getName(), e);
            if (context != null) {
                AnalyticsHelper helper = AnalyticsHelper.getInstance(context);
                helper.tracker.reportError(helper.context, e);
            }
        } catch (Throwable ignored) {
            // reporting must never stop the crash from reaching the previous handler
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        }
    }
}
