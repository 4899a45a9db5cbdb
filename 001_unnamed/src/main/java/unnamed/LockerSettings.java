package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The lock-screen app's own settings, kept in one SharedPreferences file. One instance per process
 * (getInstance); a single OnSharedPreferenceChangeListener can follow its changes.
 */
public class LockerSettings implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String PREFS_NAME = "locker_settings";

    private static final String KEY_VERSION = "settings_version";
    private static final String KEY_INSTALL_TIME = "install_time";
    private static final String KEY_LOCKER_ENABLED = "locker_enabled";
    private static final String KEY_PASSWORD = "num_passwd";
    private static final String KEY_GUIDE_DONE = "guide_done";
    private static final String KEY_FIRST_RUN = "first_run";
    private static final String KEY_RATE = "rate_state";
    private static final String KEY_FULL_SCREEN = "full_screen";
    private static final String KEY_PREVIEW_TIP_SHOWN = "preview_tip_shown";

    private static LockerSettings instance;

    private final Context context;
    private final SharedPreferences prefs;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    private LockerSettings(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_INSTALL_TIME)) {
            prefs.edit().putLong(KEY_INSTALL_TIME, System.currentTimeMillis()).commit();
        }
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public static synchronized LockerSettings getInstance(Context context) {
        if (instance == null) {
            instance = new LockerSettings(context.getApplicationContext());
        }
        return instance;
    }

    /** True when the settings were written by another version of the app (or never). */
    public boolean needsReset(Context context) {
        return prefs.getInt(KEY_VERSION, -1) != currentVersion(context);
    }

    /** Back to the defaults for this version; the install time is kept. */
    public void reset() {
        long installTime = getInstallTime();
        prefs.edit().clear()
                .putLong(KEY_INSTALL_TIME, installTime)
                .putInt(KEY_VERSION, currentVersion(context))
                .commit();
    }

    private static int currentVersion(Context context) {
        return PackageUtils.getVersionCode(context, context.getPackageName());
    }

    public long getInstallTime() {
        return prefs.getLong(KEY_INSTALL_TIME, System.currentTimeMillis());
    }

    public boolean isLockerEnabled() {
        return prefs.getBoolean(KEY_LOCKER_ENABLED, true);
    }

    public void setLockerEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_LOCKER_ENABLED, enabled).commit();
    }

    /** The stored PIN, hashed (PasswordHasher); empty when none is set. */
    public String getPassword() {
        return prefs.getString(KEY_PASSWORD, "");
    }

    public void savePasswd(String passwd) {
        prefs.edit().putString(KEY_PASSWORD, PasswordHasher.hash(passwd)).commit();
    }

    public void clearPassword() {
        prefs.edit().remove(KEY_PASSWORD).commit();
    }

    public boolean isLockPasswordEnabled() {
        return !TextUtils.isEmpty(getPassword());
    }

    public boolean isGuideDone() {
        return prefs.getBoolean(KEY_GUIDE_DONE, false);
    }

    public void setGuideDone(boolean done) {
        prefs.edit().putBoolean(KEY_GUIDE_DONE, done).commit();
    }

    public boolean isFirstRun() {
        return prefs.getBoolean(KEY_FIRST_RUN, true);
    }

    public void setFirstRun(boolean firstRun) {
        prefs.edit().putBoolean(KEY_FIRST_RUN, firstRun).commit();
    }

    /** 0: never asked, 1: asked and declined, 2: went to rate. */
    public int getRateState() {
        return prefs.getInt(KEY_RATE, 0);
    }

    public void setRate(int state) {
        prefs.edit().putInt(KEY_RATE, state).commit();
    }

    public boolean isFullScreen() {
        return prefs.getBoolean(KEY_FULL_SCREEN, false);
    }

    public void setFullScreen(boolean fullScreen) {
        prefs.edit().putBoolean(KEY_FULL_SCREEN, fullScreen).commit();
    }

    public boolean isPreviewTipShown() {
        return prefs.getBoolean(KEY_PREVIEW_TIP_SHOWN, false);
    }

    public void setPreviewTipShown(boolean shown) {
        prefs.edit().putBoolean(KEY_PREVIEW_TIP_SHOWN, shown).commit();
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        this.listener = listener;
    }

    public void unregisterListener() {
        listener = null;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (listener != null) {
            listener.onSharedPreferenceChanged(sharedPreferences, key);
        }
    }
}
