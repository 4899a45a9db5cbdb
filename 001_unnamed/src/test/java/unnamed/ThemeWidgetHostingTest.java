package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import app.selravio.launcher.theme.weather.lib.ViewIds;
import app.selravio.locker.LockerApp;

import com.talvadex.dynamicload.DLProxyAppWidgetProvider;
import com.talvadex.dynamicload.DLProxyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.openweathermap.api.WeatherServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ThemeWidgetHostingTest.WidgetService.class)
public class ThemeWidgetHostingTest {

    /** The system's widget service: hands a provider's views to the lock screen's host view. */
    @Implements(AppWidgetManager.class)
    public static class WidgetService extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            AppWidgetHolder.getInstance().getHostView().updateAppWidget(views);
        }
    }

    @Test
    public void theBundledThemesWidgetRunsInTheHostsProxiesWithItsOwnResources() throws Exception {
        WeatherServer server = WeatherServer.start(0);
        try {
            LockerApp app = LockerApp.getInstance();
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("weather_location", "Berlin,2950159")
                    .putString("weather_server", server.getBaseUrl()).commit();
            shadowOf(AppWidgetManager.getInstance(app)).setAllowedToBindAppWidgets(true);
            AppWidgetHostView widget = AppWidgetHolder.getInstance().getHostView();

            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(new ComponentName(app, DLProxyAppWidgetProvider.class))
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{1}));
            DLProxyService service = null;
            for (int i = 0; i < 100 && !describe(widget).contains("Berlin"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent start; // the service starts that the plugin's provider and service ask for
                while ((start = shadowOf(app).getNextStartedService()) != null) {
                    if (start.getComponent().getClassName().equals(DLProxyService.class.getName())) {
                        if (service == null) {
                            service = Robolectric.buildService(DLProxyService.class, start).create().get();
                        }
                        service.onStartCommand(start, 0, i);
                    }
                }
                Thread.sleep(50);
            }
            // the plugin's layout and strings: its clock and the weather it fetched
            String text = describe(widget);
            assertTrue(text, text.matches("\\d+:\\d\\d.*Berlin 18°C Scattered clouds"));
        } finally {
            server.stop();
        }
    }

    private static String describe(AppWidgetHostView widget) {
        View clock = widget.findViewById(ViewIds.time_img);
        return clock == null ? "" : String.valueOf(clock.getContentDescription());
    }
}
