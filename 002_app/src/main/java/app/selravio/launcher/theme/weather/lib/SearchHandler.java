/*
 * Runs delayed city searches for the location dialog on the handler's thread. The query comes from
 * the message object, and the results go to a CityListListener that fills the dialog's adapter.
 */
package app.selravio.launcher.theme.weather.lib;

import android.os.Handler;
import android.os.Message;

import app.selravio.launcher.theme.lib.GridWidgetApp;
import app.selravio.launcher.theme.weather.lib.weatherservice.WeatherManager;

import com.survivingwithandroid.weather.lib.WeatherClient;

final class SearchHandler extends Handler {

    final LocationChooseDialog dialog;

    SearchHandler(LocationChooseDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Message 0 is the search request posted by SearchTextWatcher, with the query string
            // in obj.
            case 0:
                WeatherManager weatherManager = WeatherManager.getInstance(GridWidgetApp.getInstance());
                WeatherClient client = weatherManager.client;
                // When the weather manager has no client, no search happens and the list stays as
                // it is.
                if (client != null) client.searchCity(
                        (String)message.obj,
                        new CityListListener(dialog));
        }
    }
}
