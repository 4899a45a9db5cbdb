/*
 * Preference that stores a weather location as a single string, either "name,id" or empty for
 * automatic location. A click registers a one-shot LocationReceiver and opens
 * LocationChooseDialog; that receiver later calls saveValue with the chosen value. The static
 * helpers split the stored string for display and lookup, and fall back to automatic location when
 * no comma is present.
 */
package app.selravio.launcher.theme.weather.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;

public class WeatherLocationPreference extends Preference {

    /**
     * A single receiver per preference, registered on every click. It unregisters itself after one
     * broadcast.
     */
    BroadcastReceiver receiver = new LocationReceiver(this);

    public WeatherLocationPreference(Context context) {
        super(context);
    }

    public WeatherLocationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherLocationPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onClick() {
        super.onClick();

        IntentFilter intentFilter = new IntentFilter("set_value");
        intentFilter.addAction("canceled");
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app, which matches the
        // package-limited intents the dialog sends.
        getContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        Context context = getContext();
        Intent intent = new Intent(context, LocationChooseDialog.class);
        context.startActivity(intent);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    public final void saveValue(String value) {
        // Null and empty are both stored as an empty string, which means automatic location.
        if(TextUtils.isEmpty(value)) {
            value = "";
        }
        // If a change listener rejects the value, nothing is persisted and no change notification
        // is sent.
        if (callChangeListener(value)) {
            persistString(value);
            notifyChanged();
        }
    }

    public static String getDisplayName(Context context, String value) {
        // Empty or comma-less values show the automatic-location label.
        if (TextUtils.isEmpty(value) || value.indexOf(',') < 0)
            return context.getString(StringIds.pref_weather_location_automatic);
        // The limit of 2 splits only at the first comma. For example, "Oslo,42" gives "Oslo", and
        // "A,B,C" gives "A".
        return value.split(",", 2)[0];
    }

    public static String getLocationId(String value) {
        if (TextUtils.isEmpty(value) || value.indexOf(',') < 0)
            return "";
        // Returns the text after the first comma: "Oslo,42" gives "42", and "A,B,C" gives "B,C".
        return value.split(",", 2)[1];
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // Passes the restored or default value through saveValue, so the listener check and the
        // empty-string rule also apply at startup.
        saveValue(restoreValue ? getPersistedString("") : (String) defaultValue);
    }
}
