package app.selravio.launcher.theme.skyscraperview.weather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.selravio.launcher.analytics.AnalyticsHelper;
import app.selravio.launcher.theme.skyscraperview.weather.provider.WidgetProvider;
import app.selravio.launcher.theme.skyscraperview.weather.receiver.AlarmReceiver;
import app.selravio.launcher.theme.weather.lib.StringIds;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.ShadowWidgetService.class)
public class ClockAndWeatherWidgetTest {

    private WidgetHost host;

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void placedWidgetShowsTheTimeAndFollowsTheClock() throws Exception {
        host = new WidgetHost("", "c");
        host.runStartedServices();

        String now = new SimpleDateFormat("h:mm").format(new Date());
        assertTrue(host.widgetText(), host.widgetText().matches(now + " [ap]m, .*"));
        for (String action : new String[] {Intent.ACTION_TIME_TICK, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED}) {
            host.app.sendBroadcast(new Intent(action));
            ShadowLooper.idleMainLooper();
            assertEquals("example.dev.hilauncher.widget.ACTION_UPDATE_WIDGET",
                    shadowOf(host.app).getNextStartedService().getAction());
        }
    }

    @Test
    public void showsTheChosenCitysWeatherInEitherUnit() throws Exception {
        host = new WidgetHost("Paris,2988507", "c");
        host.runStartedServices();
        host.assertWidgetEndsWith("Paris 21°C Clear sky");

        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("temp_unit", "f").commit();
        host.app.sendBroadcast(new Intent("com.gridapp.gridwidget.action.ACTION_UPDATE_WEATHER_WIDGET")
                .setClass(host.app, AlarmReceiver.class));
        ShadowLooper.idleMainLooper();
        host.runStartedServices();
        host.assertWidgetEndsWith("Paris 70°F Clear sky");
    }

    @Test
    public void withoutACityOrAnAnswerTheWeatherIsNotAvailable() throws Exception {
        host = new WidgetHost("", "c");
        host.runStartedServices();
        host.assertWidgetEndsWith(host.app.getString(StringIds.weather_no_location));

        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("weather_location", "Paris,2988507").commit();
        host.server.stop();
        WidgetProvider.refreshWeather(host.app);
        host.runStartedServices();
        host.assertWidgetEndsWith(host.app.getString(StringIds.weather_no_network));
    }

    @Test
    public void aServerThatNeverAnswersHoldsUpNoLaterRequest() throws Exception {
        host = new WidgetHost("Paris,2988507", "c");
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            PreferenceManager.getDefaultSharedPreferences(host.app).edit()
                    .putString("weather_server", "http://localhost:" + silent.getLocalPort()).commit();
            host.runStartedServices();
            PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("weather_server", host.server.getBaseUrl()).commit();
            WidgetProvider.refreshWeather(host.app);
            host.runStartedServices();
            host.assertWidgetEndsWith("Paris 21°C Clear sky");
        }
    }

    @Test
    public void weatherUpdatesReArmEverySyncPeriodUntilTurnedOff() throws Exception {
        host = new WidgetHost("Paris,2988507", "c");
        host.runStartedServices();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(System.currentTimeMillis() + 3600_000L, alarms.peekNextScheduledAlarm().getTriggerAtMs(), 1000);

        alarms.peekNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(WidgetHost.UPDATE_WEATHER, shadowOf(host.app).peekNextStartedService().getAction());

        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("sync_frequency", "-1").commit();
        host.runStartedServices();
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void theServiceReportsActiveAtMostEverySixHours() throws Exception {
        host = new WidgetHost("", "c");
        int from = MobclickAgent.getRecords().size();
        String active = "event:active:" + host.app.getPackageName();
        for (int run = 0; run < 3; run++) {
            if (run == 2) {
                AnalyticsHelper.getInstance(host.app).lastActiveTime -= 6 * 3600_000L + 1;
            }
            WidgetProvider.refreshWeather(host.app);
            host.runStartedServices();
        }
        List<String> records = MobclickAgent.getRecords();
        assertEquals(2, records.subList(from, records.size()).stream().filter(active::equals).count());
    }
}
