/*
 * Handles a click on the refresh setting by showing the preference's own title as a long toast and
 * asking the widget provider to refresh weather through the app singleton.
 */
package app.selravio.launcher.theme.skyscraperview.weather;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.widget.Toast;

import app.selravio.launcher.theme.lib.GridWidgetApp;
import app.selravio.launcher.theme.skyscraperview.weather.provider.WidgetProvider;

final class WidgetRefreshClickListener implements OnPreferenceClickListener {
  final SettingsActivity activity;

  WidgetRefreshClickListener(final SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onPreferenceClick(final Preference p) {
    Toast.makeText(activity.getApplicationContext(),
        p.getTitle(),
        Toast.LENGTH_LONG).show();
    WidgetProvider.refreshWeather(GridWidgetApp.getInstance());
    // Returning true marks the click as handled, so no default click handling runs.
    return true;
  }
}
