/*
 * Turns a tap on a search result into the stored location value. It broadcasts that value within
 * the app package and closes the dialog. The preference's receiver picks up the broadcast.
 */
package app.selravio.launcher.theme.weather.lib;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.survivingwithandroid.weather.lib.model.City;

final class CityItemClickListener implements AdapterView.OnItemClickListener {

    final LocationChooseDialog dialog;

    CityItemClickListener(LocationChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        CityAdapter adapter = dialog.adapter;
        String value;
        // The placeholder row maps to an empty string, which the preference stores and later
        // displays as automatic location.
        if (position == 0 && adapter.cities.size() == 0) {
            value = "";
        } else {
            City city = (City)adapter.cities.get(position);
            // Stored as "name,id". For example, name Oslo with id 42 gives "Oslo,42", which
            // getDisplayName and getLocationId split at the first comma.
            value = city.getName() + "," + city.getId();
        }
        // setPackage limits delivery to this app, where the receiver registered in
        // WeatherLocationPreference.onClick is listening.
        dialog.sendBroadcast(new Intent("set_value")
                .putExtra("value", value)
                .setPackage(dialog.getPackageName()));

        // The flag must be set before finish(), so the onPause that follows does not also
        // broadcast "canceled".
        dialog.selected = true;
        dialog.finish();

    }
}
