package unnamed;

import android.content.SharedPreferences;

/**
 * Told by LockerSettings whenever one of its values changes (see LockerSettings.registerListener).
 */
public interface SettingsChangeListener {
    void onSettingsChanged(SharedPreferences sharedPreferences, String key);
}
