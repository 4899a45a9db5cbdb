package unnamed;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import app.selravio.locker.LockScreenService;
import app.selravio.locker.settings.ThemePreferenceActivity;

/** "Open this lock": turns the locker on or off as the checkbox now says. */
public class OpenLockPrefListener implements Preference.OnPreferenceClickListener {
    final ThemePreferenceActivity activity;

    public OpenLockPrefListener(ThemePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean enabled = ((CheckBoxPreference) preference).isChecked();
        LockerSettings.getInstance(activity).setLockerEnabled(enabled);
        Intent service = new Intent(activity, LockScreenService.class);
        if (enabled) {
            activity.startService(service);
        } else {
            activity.stopService(service);
        }
        return true;
    }
}
