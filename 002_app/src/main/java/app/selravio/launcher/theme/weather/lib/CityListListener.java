/*
 * Receives the results of a city search. It replaces the dialog adapter's contents with the
 * returned list and refreshes the list view.
 */
package app.selravio.launcher.theme.weather.lib;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;

import java.util.List;

final class CityListListener implements WeatherClient.CityEventListener {

    final LocationChooseDialog dialog;

    CityListListener(LocationChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCityListRetrieved(List list) {
        // Clears first, so results from an earlier query never mix with the new ones.
        dialog.adapter.clear();
        dialog.adapter.addAll(list);
        dialog.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onWeatherError(WeatherLibException wle) {

    }

    @Override
    public final void onConnectionError(Throwable t) {

    }
}
