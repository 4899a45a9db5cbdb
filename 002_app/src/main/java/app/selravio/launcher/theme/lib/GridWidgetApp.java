/*
 * Application subclass that runs once per process at start-up. It publishes itself through a
 * static field and installs a crash handler as the process-wide uncaught-exception handler,
 * keeping the handler that was set before. It then scans the running processes and starts
 * FeedbackService only when no process name contains ":cobo_service" and the launcher package is
 * installed.
 */
package app.selravio.launcher.theme.lib;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.selravio.launcher.launcherutil.CrashHandler;
import app.selravio.launcher.launcherutil.LauncherUtils;
import app.selravio.launcher.theme.lib.feedback.FeedbackService;

import java.util.List;

public class GridWidgetApp extends Application {

    /**
     * Stays null until onCreate runs, so getInstance returns null before then.
     */
    public static GridWidgetApp instance = null;

    private CrashHandler crashHandler = null;
    @Override public void onCreate() {
        super.onCreate();
        instance = this;

        crashHandler = new CrashHandler();
        CrashHandler.getInstance(this);
        try {
            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            // The previous handler is stored only when it differs from ours, so the crash handler
            // never points back to itself.
            if (defaultHandler != crashHandler) {
                // remember the previous handler before installing ours
                crashHandler.defaultHandler = defaultHandler;
                Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            }
        } catch (Exception e) {
        }

        ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager
                .getRunningAppProcesses();
        boolean running = false;
        // Stops at the first process whose name contains the marker; null entries are skipped.
        for(ActivityManager.RunningAppProcessInfo appProcess : appProcessList){
            if (appProcess != null && appProcess.processName.contains(":cobo_service")) {
                running = true;
                break;
            }
        }

        // With no such process running, the service is started, but only when the launcher package
        // is present.
        if(!running){
            boolean launcherInstalled = LauncherUtils.isPackageInstalled(this, "app.selravio.launcher");
            if (launcherInstalled) {
                Intent intent = new Intent(this, FeedbackService.class);
                startService(intent);
            }
        }
    }

    public static GridWidgetApp getInstance() {
        return instance;
    }
}
