/*
 * Process-wide uncaught exception handler that records a crash before passing it on. install
 * places this handler in front of the existing default handler and remembers the old one, so
 * uncaughtException can chain to it and uninstall can restore it. For each crash it writes a
 * report with version and device info to a timestamped file and to logcat. It then uses two
 * shared-preference values, a crash count and the last exception's simple class name, to decide
 * whether to report a repeated crash.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.selravio.locker.LockerApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Static, so reports carry the name from the most recent install call with a non-null name;
     * without one it stays empty.
     */
    public static String versionName = "";

    /**
     * 安装异常捕获类
     *
     * @param vname 指定app版本
     */
    public void install(String vname) {
        if (vname != null) {
            versionName = vname;
        }
        try {
            Thread.UncaughtExceptionHandler oldHandler = Thread
                    .getDefaultUncaughtExceptionHandler();
            // Skipping when this handler is already the default stops it from chaining to itself,
            // which would recurse on every crash.
            if (oldHandler != this) {
                previousHandler = oldHandler;
                Thread.setDefaultUncaughtExceptionHandler(this);
            }
        } catch (Exception e) {
            Logger.logException("RuntimeException",
                    "Error while setting the default uncaught exception handler",
                    e);
        }

    }

    public void uninstall() {
        try {
            // Restores only what install saved; a second call, or a call before install, does
            // nothing.
            if (previousHandler != null) {
                Thread.setDefaultUncaughtExceptionHandler(previousHandler);
                previousHandler = null;
            }
        } catch (Exception e) {
            Logger.logException("RuntimeException",
                    "Error while setting the default uncaught exception handler",
                    e);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        try {
            // The report is written before delegating because the previous handler may end the
            // process. Anything thrown by either step is logged and swallowed, so this handler
            // never throws.
            handleException(e);
            if (previousHandler != null)
                previousHandler.uncaughtException(t, e);
        } catch (Throwable t2) {
            Logger.logException("RuntimeException", "Unexpected error", t2);
        }
    }

    private void handleException(Throwable ex) {
        if (ex != null) {
            try {
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                ex.printStackTrace(printWriter);
                Throwable t = ex.getCause();
                if (t != null) {
                    t.printStackTrace(printWriter);
                }

                printWriter.close();

                String result = stringWriter.toString();

                String head = "VersionName = " + versionName + "\n" +
                        " Device Info = " + Build.PRODUCT + "/"
                        + Build.MODEL + "/" + "SDK="
                        + Build.VERSION.SDK_INT + "\n Exception info = \n";

                result = head + result;

                writeCrashLog(result);
                Log.e("RuntimeException", result);

                String expName = ex.getClass().getSimpleName();
                Logger.error("RuntimeException", "expName:" + expName + ", crash times: " + getCrashTimes());
                // For example, three NullPointerExceptions in a row raise the count to 1, then to
                // 2. The third sees a count of 2 and the same name, so it is reported instead of
                // counted. A different exception type in between keeps counting and replaces the
                // stored name.
                if (getCrashTimes() >= 2 && expName.equals(getLastCrashName())) {
                    Logger.error("RuntimeException", "no longer reboot");
                    ErrorLogger.reportError(ex);
                    ErrorLogger.reportError("Crash twice : " + expName);
                } else {
                    incrementCrashTimes();
                    setLastCrashName(expName);
                }
            } catch (Exception e) {
                Logger.logException("RuntimeException",
                        "Error while retrieving stack trace", e);
            }
        }

    }

    private int getCrashTimes() {
        return LockerApp.getInstance().getSharedPreferences("crashhandler", Context.MODE_PRIVATE).getInt("crash_times", 0);
    }

    private void incrementCrashTimes() {
        SharedPreferences sp = LockerApp.getInstance().getSharedPreferences("crashhandler", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("crash_times", getCrashTimes() + 1);
        // commit writes synchronously, so the new count is on disk before the crashing process
        // goes away.
        editor.commit();
    }

    private String getLastCrashName() {
        return LockerApp.getInstance().getSharedPreferences("crashhandler", Context.MODE_PRIVATE).getString("ep_name", "");
    }

    public void setLastCrashName(String name) {
        SharedPreferences sp = LockerApp.getInstance().getSharedPreferences("crashhandler", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ep_name", name);
        editor.commit();
    }

    /**
     * 输出写到日志文件
     *
     * @param log
     */
    private static void writeCrashLog(String log) {

        // One file per crash, named to the second, opened in append mode with auto-flush.
        String time = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date());
        String crashPath = StorageDirs.getCrashDir();
        if (!TextUtils.isEmpty(crashPath)) {
            PrintWriter writer = null;
            try {
                // 创建目录
                File dir = new File(crashPath);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                writer = new PrintWriter(new FileOutputStream(crashPath
                        + "crash_" + time + ".txt", true), true);
                // 写文件
                writer.println();
                writer.println(log);
            } catch (Exception e) {
                // A failure to write the file is logged as a warning and not rethrown, so the
                // logcat output and the counter update still run.
                Log.w("RuntimeException",
                        "There are something wrong when output log file.", e);
                return;
            } finally {
                if (writer != null)
                    writer.close();
            }

        }

    }
}
