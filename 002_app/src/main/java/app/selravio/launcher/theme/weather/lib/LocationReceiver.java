/*
 * One-shot receiver for the location dialog's outcome. A "set_value" broadcast is saved into the
 * preference. After either action, the receiver unregisters itself, so each click on the
 * preference registers it again.
 */
package app.selravio.launcher.theme.weather.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LocationReceiver extends BroadcastReceiver {

    final WeatherLocationPreference preference;

    LocationReceiver(WeatherLocationPreference preference) {
        super();
        this.preference = preference;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Passes a possibly empty value; saveValue turns empty or null into an empty string.
        if ("set_value".equals(action))
            preference.saveValue(intent.getStringExtra("value"));
        else if ("canceled".equals(action)) {

        }

        // Unregistering throws if the receiver is no longer registered, so any exception here is
        // dropped.
        try {
            preference.getContext().unregisterReceiver(preference.receiver);
        } catch (Exception e) {
            // Ignore this exception
        }
    }
}
