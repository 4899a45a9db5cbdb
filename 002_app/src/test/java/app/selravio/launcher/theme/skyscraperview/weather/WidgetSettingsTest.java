package app.selravio.launcher.theme.skyscraperview.weather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import app.selravio.launcher.theme.weather.lib.LocationChooseDialog;
import app.selravio.launcher.theme.weather.lib.ViewIds;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The widget's configure screen and its city search. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.ShadowWidgetService.class)
public class WidgetSettingsTest {

    private WidgetHost host;
    private SettingsActivity settings;

    @Before
    public void openSettings() throws Exception {
        host = new WidgetHost("London,2643743", "c");
        settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, host.widgetId)).setup().get();
        shadowOf(host.app).clearStartedServices();
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    private void tap(String key) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == settings.findPreference(key)) {
                shadowOf(list).performItemClick(i);
            }
        }
    }

    private String summary(String key) {
        return String.valueOf(settings.findPreference(key).getSummary());
    }

    private String location() {
        return PreferenceManager.getDefaultSharedPreferences(host.app).getString("weather_location", null);
    }

    private ActivityController<LocationChooseDialog> chooseCity() {
        tap("weather_location");
        return Robolectric.buildActivity(LocationChooseDialog.class, shadowOf(settings).getNextStartedActivity()).setup();
    }

    /** Types each text 100 ms after the one before; returns the list once it has that many rows (or after 5 s). */
    private ListView type(ActivityController<LocationChooseDialog> dialog, int rows, String... texts) throws Exception {
        for (String text : texts) {
            ((EditText) dialog.get().findViewById(ViewIds.location_query)).setText(text);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ListView list = dialog.get().findViewById(ViewIds.city_list);
        host.await(() -> list.getAdapter().getCount() == rows);
        assertEquals(rows, list.getAdapter().getCount());
        return list;
    }

    @Test
    public void showsSummariesRefreshesAndDoneAcceptsTheWidget() {
        assertEquals("Every hour", summary("sync_frequency"));
        assertEquals("London", summary("weather_location"));
        assertEquals("Celsius", summary("temp_unit"));

        tap("sync_force");
        assertEquals("Update the weather now", ShadowToast.getTextOfLatestToast());
        assertEquals(WidgetHost.UPDATE_WEATHER, shadowOf(host.app).getNextStartedService().getAction());

        settings.getActionBar().getCustomView().findViewById(ViewIds.ab_btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(host.widgetId, shadowOf(settings).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(settings.isFinishing());
        assertEquals(WidgetHost.UPDATE_WEATHER, shadowOf(host.app).getNextStartedService().getAction());
    }

    @Test
    public void aNewSyncFrequencyIsWhatTheAlarmFollows() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
        assertNotNull(alarms.getNextScheduledAlarm()); // every hour
        ListPreference frequency = (ListPreference) settings.findPreference("sync_frequency");
        if (frequency.getOnPreferenceChangeListener().onPreferenceChange(frequency, "-1")) { // "Never", as its list does
            frequency.setValue("-1");
        }
        assertEquals("Never", summary("sync_frequency"));
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void aCityFoundByTypingItsNameIsStoredAndShown() throws Exception {
        ActivityController<LocationChooseDialog> dialog = chooseCity();
        ListView list = type(dialog, 2, "P", "Pa", "Paris");
        assertEquals("Paris, FR", String.valueOf(list.getAdapter().getItem(0)));
        assertEquals("Paris, US", String.valueOf(list.getAdapter().getItem(1)));

        shadowOf(list).performItemClick(0);
        dialog.pause();
        ShadowLooper.idleMainLooper();
        assertEquals("Paris,2988507", location());
        assertEquals("Paris", summary("weather_location"));
    }

    @Test
    public void nothingFoundLeavesOnlyAutomaticLocationWhichClearsTheCity() throws Exception {
        ActivityController<LocationChooseDialog> dialog = chooseCity();
        type(dialog, 2, "Paris");
        shadowOf(type(dialog, 1, "Xanadu")).performItemClick(0);
        ShadowLooper.idleMainLooper();
        assertEquals("", location());
        assertEquals("Automatic location", summary("weather_location"));
    }

    @Test
    public void noServerOrNoChoiceChangesNothing() throws Exception {
        host.server.stop();
        ActivityController<LocationChooseDialog> dialog = chooseCity();
        type(dialog, 1, "Paris");
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ListView) dialog.get().findViewById(ViewIds.city_list)).getAdapter().getCount());

        dialog.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals("London,2643743", location());
    }
}
