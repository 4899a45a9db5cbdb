/*
 * Keeps each setting's summary in step with its new value and reschedules the sync alarm whenever
 * a list preference changes. List entries show the label for the chosen value. Location entries
 * show a display name looked up from the value. Anything else shows the raw value as text.
 * Returning true lets the framework save the change.
 */
package app.selravio.launcher.theme.skyscraperview.weather;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;

import app.selravio.launcher.theme.skyscraperview.weather.alarm.AlarmScheduler;
import app.selravio.launcher.theme.weather.lib.WeatherLocationPreference;

final class SummaryUpdateListener implements OnPreferenceChangeListener {
  final SettingsActivity activity;

  SummaryUpdateListener(final SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onPreferenceChange(
      final Preference p,
      final Object newObject) {
    String changedValue;
    if (p.getKey().equals("sync_frequency")) {
      changedValue = newObject.toString();
      CharSequence oldValue = p.getSharedPreferences().getString("sync_frequency", "-1");
      if (oldValue.equals(changedValue))
        ;
    }

    if (p instanceof ListPreference) {
      changedValue = newObject.toString();
      ListPreference listPreference = (ListPreference) p;
      int index = listPreference.findIndexOfValue(changedValue);
      // A value missing from the entry values gives index -1, which clears the summary.
      p.setSummary((index >= 0) ? listPreference.getEntries()[index] : null);
      // The framework would otherwise store the value only after this method returns, so the alarm
      // below would use the previous interval.
      listPreference.setValue(changedValue); // the scheduler reads the saved frequency
      AlarmScheduler.scheduleSync(activity);
    } else if (p instanceof WeatherLocationPreference) {
      changedValue = newObject.toString();
      String displayName = WeatherLocationPreference.getDisplayName(p.getContext(),
          changedValue);
      p.setSummary(displayName);
    } else {
      p.setSummary(newObject.toString());
    }
    return true;
  }
}
