package unnamed;

import android.preference.Preference;

import app.selravio.locker.settings.ThemePreferenceActivity;

/** "Use default background": asks first (dialog 1). */
public class DefaultBackgroundPrefListener implements Preference.OnPreferenceClickListener {
    final ThemePreferenceActivity activity;

    public DefaultBackgroundPrefListener(ThemePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.showDialog(1);
        return true;
    }
}
