package app.selravio.launcher.theme.skyscraperview.weather;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import app.selravio.launcher.analytics.AnalyticsHelper;
import app.selravio.launcher.theme.lib.timechange.TimeChangeReceiver;
import app.selravio.launcher.theme.skyscraperview.weather.provider.WidgetProvider;
import app.selravio.launcher.theme.weather.lib.LayoutIds;
import app.selravio.launcher.theme.weather.lib.ViewIds;
import app.selravio.launcher.theme.weather.lib.weatherservice.WeatherManager;

import com.talvadex.dynamicload.DLProxyAppWidgetProvider;
import com.talvadex.dynamicload.DLProxyService;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.openweathermap.api.WeatherServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The device around the widget in tests: the widget placed on a home screen (through the app's
 * DLProxyAppWidgetProvider), the stand-in weather server, the app's service starts run as the system
 * runs them. Each test begins as a fresh process: the app's singletons are cleared.
 */
final class WidgetHost {
    /** What UpdateService is started with to fetch the weather. */
    static final String UPDATE_WEATHER = "example.dev.hilauncher.widget.ACTION_UPDATE_WEATHER_WIDGET";

    /** The system's widget service: an update for a provider reaches each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class ShadowWidgetService extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    final WeatherServer server = WeatherServer.start(0);
    final int widgetId;
    private ServiceController<DLProxyService> service;

    WidgetHost(String location, String unit) throws Exception {
        Object[] singletons = {WeatherManager.class, "instance", TimeChangeReceiver.class, "instance",
                AnalyticsHelper.class, "instance", WidgetProvider.class, "weather", WidgetProvider.class, "weatherMessage"};
        for (int i = 0; i < singletons.length; i += 2) {
            Field field = ((Class<?>) singletons[i]).getDeclaredField((String) singletons[i + 1]);
            field.setAccessible(true);
            field.set(null, field.getType() == int.class ? (Object) 0 : null);
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("weather_server", server.getBaseUrl())
                .putString("weather_location", location).putString("temp_unit", unit).commit();
        widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(DLProxyAppWidgetProvider.class, LayoutIds.widget_time);
    }

    /** Runs the service starts asked for so far, as the system does, until none is left. */
    void runStartedServices() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (service == null) {
                service = Robolectric.buildService(DLProxyService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, 1);
        }
    }

    /** Lets the weather server's answers in, running what they start, until done or 5 s. */
    void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            runStartedServices();
        }
    }

    /** What the widget on the home screen shows, in words. */
    String widgetText() {
        return String.valueOf(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId)
                .findViewById(ViewIds.time_img).getContentDescription());
    }

    void assertWidgetEndsWith(String ending) throws InterruptedException {
        await(() -> widgetText().endsWith(ending));
        assertTrue(widgetText(), widgetText().endsWith(ending));
    }
}
