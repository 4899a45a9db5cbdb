package app.selravio.launcher.theme.skyscraperview.weather;

import android.app.ActionBar;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import app.selravio.launcher.theme.weather.lib.LayoutIds;
import app.selravio.launcher.theme.weather.lib.StringIds;
import app.selravio.launcher.theme.weather.lib.ViewIds;

/**
 * The widget's settings, also its configure screen: how often the weather is fetched, the city,
 * the temperature unit, and fetching it now. Done returns the widget id as accepted and updates
 * the weather; leaving otherwise cancels.
 */
public class SettingsActivity extends PreferenceActivity {

    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setCustomView(LayoutIds.include_ab_done);
        actionBar.getCustomView().findViewById(ViewIds.ab_btn_done)
                .setOnClickListener(new SaveClickListener(this));

        addPreferencesFromResource(R.xml.pref_widget);
        SummaryUpdateListener summaryUpdater = new SummaryUpdateListener(this);
        for (int key : new int[] {StringIds.pref_key_sync_frequency,
                StringIds.pref_key_weather_location, StringIds.pref_key_temp_unit}) {
            Preference preference = findPreference(getString(key));
            preference.setOnPreferenceChangeListener(summaryUpdater);
            summaryUpdater.onPreferenceChange(preference, PreferenceManager
                    .getDefaultSharedPreferences(this).getString(preference.getKey(), ""));
        }
        findPreference(getString(StringIds.pref_key_sync_force))
                .setOnPreferenceClickListener(new WidgetRefreshClickListener(this));
    }
}
