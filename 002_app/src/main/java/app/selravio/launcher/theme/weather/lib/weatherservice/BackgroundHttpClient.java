package app.selravio.launcher.theme.weather.lib.weatherservice;

import android.os.Handler;
import android.os.Looper;

import com.survivingwithandroid.weather.lib.StandardHttpClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.request.WeatherRequest;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * weatherlib's StandardHttpClient, which reads the answer on the calling thread, with the city
 * search and the current weather moved to worker threads; their listeners are called on the main
 * thread. weatherlib sets no timeout, so a request that is never answered would hold up a single
 * worker, and every request after it, for good: requests don't wait for one another.
 */
public class BackgroundHttpClient extends StandardHttpClient {

    private static final ExecutorService worker = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void searchCity(final String pattern, final CityEventListener listener) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                BackgroundHttpClient.super.searchCity(pattern, new CityEventListener() {
                    @Override
                    public void onCityListRetrieved(final List<City> cities) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCityListRetrieved(cities);
                            }
                        });
                    }

                    @Override
                    public void onWeatherError(final WeatherLibException e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onWeatherError(e);
                            }
                        });
                    }

                    @Override
                    public void onConnectionError(final Throwable t) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onConnectionError(t);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void getCurrentCondition(final WeatherRequest request, final WeatherEventListener listener) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                BackgroundHttpClient.super.getCurrentCondition(request, new WeatherEventListener() {
                    @Override
                    public void onWeatherRetrieved(final CurrentWeather weather) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onWeatherRetrieved(weather);
                            }
                        });
                    }

                    @Override
                    public void onWeatherError(final WeatherLibException e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onWeatherError(e);
                            }
                        });
                    }

                    @Override
                    public void onConnectionError(final Throwable t) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onConnectionError(t);
                            }
                        });
                    }
                });
            }
        });
    }
}
