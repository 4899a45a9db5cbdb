package app.selravio.launcher.analytics;

import android.content.Context;

import app.selravio.launcher.theme.skyscraperview.weather.alarm.UmengAnalytics;

/** The process-wide analytics entry: the tracker in use, the application context, the last "active" report. */
public class AnalyticsHelper {

    private static AnalyticsHelper instance;

    public AnalyticsTracker tracker = new UmengAnalytics();
    public final Context context;
    public long lastActiveTime = 0L;

    private AnalyticsHelper(Context context) {
        this.context = context;
    }

    public static synchronized AnalyticsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsHelper(context.getApplicationContext());
        }
        return instance;
    }
}
