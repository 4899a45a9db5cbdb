/*
 * Runs as a plugin service that the platform reaches through a proxy service class. Every platform
 * call goes through mProxyService. The static start and stop helpers send intents to the proxy
 * service class. onStartCommand then picks one of two actions: a weather refresh, which also
 * reschedules the sync alarm, or a plain widget redraw. Both paths rebuild the widget views and
 * push them to the AppWidgetManager. On every start command it also reports an "active" analytics
 * event, at most once per six hours. onCreate and onDestroy register and unregister a shared
 * time-change receiver, whose callback asks this same service for a widget redraw.
 */
package app.selravio.launcher.theme.skyscraperview.weather.service;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import app.selravio.launcher.analytics.AnalyticsHelper;
import app.selravio.launcher.theme.lib.timechange.TimeChangeReceiver;
import app.selravio.launcher.theme.lib.util.DisplayUtil;
import app.selravio.launcher.theme.skyscraperview.weather.alarm.AlarmScheduler;
import app.selravio.launcher.theme.skyscraperview.weather.alarm.UmengAnalytics;
import app.selravio.launcher.theme.skyscraperview.weather.provider.WidgetProvider;

import com.talvadex.dynamicload.DLBasePluginService;
import com.talvadex.dynamicload.DLProxyAppWidgetProvider;
import com.talvadex.dynamicload.DLProxyService;

public class UpdateService extends DLBasePluginService {

    /**
     * Matched in onStartCommand; this action makes the refresh fetch weather and reschedule the
     * sync.
     */
    private static final String ACTION_UPDATE_WEATHER_WIDGET =
            "example.dev.hilauncher.widget.ACTION_UPDATE_WEATHER_WIDGET";
    /**
     * Matched in onStartCommand; this action only redraws the widget, without fetching weather or
     * rescheduling.
     */
    private static final String ACTION_UPDATE_WIDGET =
            "example.dev.hilauncher.widget.ACTION_UPDATE_WIDGET";

    /**
     * Shared singleton obtained from TimeChangeReceiver.getInstance. Its own registered flag, not
     * this service, records whether it is currently registered.
     */
    private TimeChangeReceiver timeReceiver;

    /**
     * Starts service and requests a weather update.
     */
    public static void startWeatherUpdate(Context context) {
        if (context != null) {
            Intent intent = new Intent(ACTION_UPDATE_WEATHER_WIDGET);
            // The intent is addressed to the proxy service class rather than to this class,
            // because the proxy hosts this plugin's lifecycle callbacks.
            intent.setComponent(new ComponentName(context, DLProxyService.class));
            context.startService(intent);
        }
    }

    /**
     * Starts service unless it is already running and requests a widget update.
     */
    public static void startWidgetUpdate(Context context) {
        if (context != null) {
            Intent intent = new Intent(ACTION_UPDATE_WIDGET);
            intent.setComponent(new ComponentName(context, DLProxyService.class));
            context.startService(intent);
        }
    }

    /**
     * Stops the service.
     */
    public static void stopUpdates(Context context) {
        if (context != null) {
            // Stopping the proxy service leads to onDestroy, which unregisters the time receiver.
            context.stopService(new Intent(context, DLProxyService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Static field shared across the app, refreshed on every create from the proxy's
        // resources.
        DisplayUtil.metrics = mProxyService.getResources().getDisplayMetrics();
        timeReceiver = TimeChangeReceiver.getInstance(mProxyService);
        // The listener is replaced on each create, so the singleton never calls back into a
        // destroyed service instance.
        timeReceiver.listener = new WidgetUpdateCallback(this);
        // The registered flag stops a second registration when the singleton is already
        // registered. Only a fresh registration fires onTimeChanged at once, which sends
        // ACTION_UPDATE_WIDGET so the widget is drawn soon after start.
        if (timeReceiver.context != null && !timeReceiver.registered) {
            timeReceiver.context.registerReceiver(timeReceiver, timeReceiver.filter);
            timeReceiver.registered = true;
            if (timeReceiver.listener != null) {
                timeReceiver.listener.onTimeChanged();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent. Both branches then miss, and only the analytics
        // step runs.
        String action = intent == null ? null : intent.getAction();

        if (ACTION_UPDATE_WEATHER_WIDGET.equals(action)) {
            refreshWeatherWidget(true);
            // Reschedules only on the weather path, so plain redraws triggered by time changes
            // leave the alarm alone.
            AlarmScheduler.scheduleSync(mProxyService);
        } else if (ACTION_UPDATE_WIDGET.equals(action)) {
            refreshWeatherWidget(false);
        }
        AnalyticsHelper helper = AnalyticsHelper.getInstance(mProxyService);
        // The tracker is replaced and initialized again on every start command.
        helper.tracker = new UmengAnalytics();
        helper.tracker.init();
        long currentTimeMillis = System.currentTimeMillis();
        // report the "active" event at most every six hours
        if (Math.abs(currentTimeMillis - helper.lastActiveTime) > 21600000L) {
            helper.lastActiveTime = currentTimeMillis;
            helper.tracker.onEvent(helper.context, "active", helper.context.getPackageName());
        }
        // restart the service if it gets killed
        return START_STICKY;
    }

    /**
     * Builds the views once and hands them to updateAppWidget with the provider's ComponentName,
     * which replaces the views of every instance of that widget.
     */
    private void refreshWeatherWidget(boolean updateWeather) {
        RemoteViews views = WidgetProvider.buildWidgetViews(mProxyService, updateWeather);
        ComponentName myWidget = new ComponentName(mProxyService, DLProxyAppWidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(mProxyService);
        manager.updateAppWidget(myWidget, views);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if its flag says it is registered, and the flag is
        // then cleared so a later onCreate registers it again.
        if (timeReceiver != null) {
            if (timeReceiver.context != null && timeReceiver.registered) {
                timeReceiver.context.unregisterReceiver(timeReceiver);
                timeReceiver.registered = false;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

}
