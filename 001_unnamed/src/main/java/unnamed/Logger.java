/*
 * Writes Android log lines under one fixed tag, prefixing each with a running sequence number and
 * either the given tag or the caller's class and method. Output is gated by the private enabled
 * flag, which starts false and is not changed in this class, so every method here returns without
 * writing.
 */
package unnamed;

import android.util.Log;

public class Logger {
    // ENABLED
    private static boolean enabled = false;

    /**
     * Counter shared by all methods and bumped once per line written.
     */
    private static Integer logSequence = 0;

    private static final String TAG = "CoboLocker";

    public static void debug(String tag, String message) {
        if (enabled) {
            synchronized (logSequence) {
                logSequence++;
            }
            Log.d(TAG, "[" + logSequence + "][" + tag + "]" + message);
        }
    }

    /**
     * The caller's class and method come from buildMessage's stack lookup, so this must be called
     * directly by the code being logged.
     */
    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, "[" + logSequence + "] " + buildMessage(message));
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            synchronized (logSequence) {
                logSequence++;
            }
            Log.i(TAG, "[" + logSequence + "][" + tag + "]" + message);
        }
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, "[" + logSequence + "]" + buildMessage(message));
        }
    }

    public static void warn(String tag, String message, Throwable e) {
        if (enabled) {
            synchronized (logSequence) {
                logSequence++;
            }
            Log.w(TAG, "[" + logSequence + "][" + tag + "]" + message, e);
        }
    }

    public static void warn(String tag, String message) {
        if (enabled) {
            synchronized (logSequence) {
                logSequence++;
            }
            Log.w(TAG, "[" + logSequence + "][" + tag + "]" + message);
        }
    }

    public static void error(String tag, String message, Throwable e) {
        if (enabled) {
            synchronized (logSequence) {
                logSequence++;
            }
            Log.e(TAG, "[" + logSequence + "][" + tag + "]" + message, e);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            synchronized (logSequence) {
                logSequence++;
            }
            Log.e(TAG, "[" + logSequence + "][" + tag + "]" + message);
        }
    }

    /**
     * Alias for debug with a tag.
     */
    public static void log(String tag, String message) {
        debug(tag, message);
    }

    /**
     * Alias for error with a tag and throwable.
     */
    public static void logException(String tag, String message, Throwable e) {
        error(tag, message, e);
    }

    /**
     * Frame 0 of the new stack is this method and frame 1 the one-argument debug or info, so frame
     * 2 is their caller; a class name like a.b.Foo is cut to Foo, and one without a dot is kept
     * whole.
     */
    private static String buildMessage(String msg) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String caller = stack[2].getClassName();
        String method = stack[2].getMethodName();
        int lastDot = caller.lastIndexOf('.');
        if (lastDot >= 0) {
            caller = caller.substring(lastDot + 1);
        }
        synchronized (logSequence) {
            logSequence++;
        }
        return "[" + caller + "." + method + "] " + msg;
    }
}
