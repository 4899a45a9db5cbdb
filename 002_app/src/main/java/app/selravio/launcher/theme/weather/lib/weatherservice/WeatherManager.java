package app.selravio.launcher.theme.weather.lib.weatherservice;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import app.selravio.launcher.theme.skyscraperview.weather.R;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.WeatherConfig;
import com.survivingwithandroid.weather.lib.exception.WeatherProviderInstantiationException;
import com.survivingwithandroid.weather.lib.provider.openweathermap.OpenweathermapCodeProvider;
import com.survivingwithandroid.weather.lib.provider.openweathermap.OpenweathermapProvider;
import com.survivingwithandroid.weather.lib.provider.openweathermap.OpenweathermapProviderType;
import com.survivingwithandroid.weather.lib.request.WeatherRequest;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The app's weatherlib client for OpenWeatherMap. weatherlib fixes the server in its URLs; here
 * each request goes to the server named by the setting "weather_server" (default
 * {@code R.string.weather_server_default}), with the library's path and query.
 */
public final class WeatherManager {

    private static final String TAG = "WeatherManager";
    /** The setting that names the weather server (scheme, host and port). */
    public static final String KEY_SERVER = "weather_server";

    private static WeatherManager instance;

    public WeatherClient client;
    public final WeatherConfig config = new WeatherConfig();

    private WeatherManager(Context context) {
        try {
            client = new WeatherClient.ClientBuilder().attach(context)
                    .httpClient(BackgroundHttpClient.class)
                    .provider(new OpenweathermapProviderType())
                    .config(config)
                    .build();
            ServerProvider provider = new ServerProvider(context);
            provider.setWeatherCodeProvider(new OpenweathermapCodeProvider());
            client.setProvider(provider);
            client.updateWeatherConfig(config);
        } catch (WeatherProviderInstantiationException e) {
            Log.e(TAG, "No weather client", e);
            client = null;
        }
    }

    public static synchronized WeatherManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeatherManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Asks later requests for temperatures in Fahrenheit (imperial units) or Celsius (metric). */
    public void setFahrenheit(boolean fahrenheit) {
        config.unitSystem = fahrenheit ? WeatherConfig.UNIT_SYSTEM.I : WeatherConfig.UNIT_SYSTEM.M;
        client.updateWeatherConfig(config);
    }

    /** The OpenWeatherMap provider with its requests sent to the configured server. */
    static final class ServerProvider extends OpenweathermapProvider {
        private final Context context;

        ServerProvider(Context context) {
            this.context = context;
        }

        private String toServer(String url) {
            String server = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(KEY_SERVER, context.getString(R.string.weather_server_default));
            try {
                return server + new URL(url).getFile();
            } catch (MalformedURLException e) {
                return url;
            }
        }

        @Override
        public String getQueryCityURL(String cityNamePattern) {
            return toServer(super.getQueryCityURL(cityNamePattern));
        }

        @Override
        public String getQueryCurrentWeatherURL(WeatherRequest request) {
            return toServer(super.getQueryCurrentWeatherURL(request));
        }
    }
}
