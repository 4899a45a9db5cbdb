package app.selravio.launcher.theme.skyscraperview.weather.provider;

import android.content.Context;

import app.selravio.launcher.theme.skyscraperview.weather.service.UpdateService;
import app.selravio.launcher.theme.weather.lib.StringIds;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;

/** Keeps the weather answer (or what went wrong) for the widget and has the widget redrawn. */
final class WeatherResultListener implements WeatherClient.WeatherEventListener {

    private final Context context;

    WeatherResultListener(Context context) {
        this.context = context;
    }

    @Override
    public void onWeatherRetrieved(CurrentWeather weather) {
        WidgetProvider.weather = weather;
        UpdateService.startWidgetUpdate(context);
    }

    @Override
    public void onWeatherError(WeatherLibException e) {
        WidgetProvider.weather = null;
        WidgetProvider.weatherMessage = StringIds.weather_no_data;
        UpdateService.startWidgetUpdate(context);
    }

    @Override
    public void onConnectionError(Throwable t) {
        WidgetProvider.weather = null;
        WidgetProvider.weatherMessage = StringIds.weather_no_network;
        UpdateService.startWidgetUpdate(context);
    }
}
