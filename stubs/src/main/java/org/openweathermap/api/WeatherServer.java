/*
 * Stand-in for the OpenWeatherMap server (api.openweathermap.org), which can't be had here: a small
 * HTTP server on this machine answering the two requests the theme app's widget makes through
 * weatherlib 1.6.0 — current weather (/data/2.5/weather, by city id or by name, in metric,
 * imperial or standard units) and city search (/data/2.5/find, type like or accurate) — in
 * OpenWeatherMap's JSON. The answers are computed from the cities and conditions in cities.csv
 * beside this class: searches match the cities' names, units are converted, and day or night (the
 * icon's d/n, sunrise and sunset) follow the clock and the city's longitude. No API key is checked.
 * Start: WeatherServer.start(port) (0: any free port), or
 * java -cp stubs/target/classes org.openweathermap.api.WeatherServer [port] (default 8087).
 */
package org.openweathermap.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WeatherServer {

    public static final int DEFAULT_PORT = 8087;

    /** One line of cities.csv. */
    static final class City {
        String id, name, country;
        double lat, lon, temp, tempMin, tempMax, pressure, windSpeed;
        int humidity, windDeg, clouds, condition;
    }

    private final HttpServer server;
    private final List<City> cities = new ArrayList<>();

    private WeatherServer(int port) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                WeatherServer.class.getResourceAsStream("cities.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split(",");
                City c = new City();
                c.id = f[0];
                c.name = f[1];
                c.country = f[2];
                c.lat = Double.parseDouble(f[3]);
                c.lon = Double.parseDouble(f[4]);
                c.temp = Double.parseDouble(f[5]);
                c.tempMin = Double.parseDouble(f[6]);
                c.tempMax = Double.parseDouble(f[7]);
                c.humidity = Integer.parseInt(f[8]);
                c.pressure = Double.parseDouble(f[9]);
                c.windSpeed = Double.parseDouble(f[10]);
                c.windDeg = Integer.parseInt(f[11]);
                c.clouds = Integer.parseInt(f[12]);
                c.condition = Integer.parseInt(f[13]);
                cities.add(c);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        server.createContext("/data/2.5/", this::handle);
        server.start();
    }

    public static WeatherServer start(int port) throws IOException {
        return new WeatherServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** What the app's "weather_server" setting should hold to use this server. */
    public String getBaseUrl() {
        return "http://localhost:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WeatherServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Weather server at " + server.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String body;
        if (path.equals("/data/2.5/weather")) {
            City city = null;
            if (query.containsKey("id")) {
                for (City c : cities) if (c.id.equals(query.get("id"))) { city = c; break; }
            } else if (query.containsKey("q")) {
                List<City> found = search(query.get("q"), false);
                city = found.isEmpty() ? null : found.get(0);
            }
            if (city == null) {
                status = 404;
                body = "{\"cod\":\"404\",\"message\":\"city not found\"}";
            } else {
                body = weatherJson(city, query.get("units"));
            }
        } else if (path.equals("/data/2.5/find") && query.containsKey("q")) {
            List<City> found = search(query.get("q"), !"accurate".equals(query.get("type")));
            int max = query.containsKey("cnt") ? Integer.parseInt(query.get("cnt")) : 10;
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < found.size() && i < max; i++) {
                if (i > 0) list.append(',');
                list.append(weatherJson(found.get(i), query.get("units")));
            }
            body = "{\"message\":\"" + (query.containsKey("type") ? query.get("type") : "like")
                    + "\",\"cod\":\"200\",\"count\":" + Math.min(found.size(), max)
                    + ",\"list\":[" + list + "]}";
        } else {
            status = 404;
            body = "{\"cod\":\"404\",\"message\":\"Internal error\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The cities whose name contains (like) or is (accurate) the query's name; "name,CC" also matches the country. */
    private List<City> search(String q, boolean like) {
        String[] parts = q.trim().toLowerCase(Locale.ROOT).split("\\s*,\\s*", 2);
        List<City> found = new ArrayList<>();
        if (parts[0].isEmpty()) return found;
        for (City c : cities) {
            String name = c.name.toLowerCase(Locale.ROOT);
            if ((like ? name.contains(parts[0]) : name.equals(parts[0]))
                    && (parts.length < 2 || c.country.equalsIgnoreCase(parts[1]))) {
                found.add(c);
            }
        }
        return found;
    }

    /** The city's current weather as OpenWeatherMap gives it, in the asked units. */
    private static String weatherJson(City c, String units) {
        long now = System.currentTimeMillis() / 1000;
        // local solar time from the longitude: day between 6 and 18 o'clock
        double offsetHours = c.lon / 15;
        long midnight = now - Math.floorMod(now, 86400);
        double hour = ((now - midnight) / 3600.0 + offsetHours + 24) % 24;
        long sunrise = midnight + Math.round((6 - offsetHours) * 3600);
        long sunset = midnight + Math.round((18 - offsetHours) * 3600);
        String[] condition = condition(c.condition);
        String icon = condition[2] + (hour >= 6 && hour < 18 ? "d" : "n");
        return "{\"coord\":{\"lon\":" + num(c.lon) + ",\"lat\":" + num(c.lat) + "}"
                + ",\"weather\":[{\"id\":" + c.condition + ",\"main\":\"" + condition[0]
                + "\",\"description\":\"" + condition[1] + "\",\"icon\":\"" + icon + "\"}]"
                + ",\"main\":{\"temp\":" + num(temperature(c.temp, units))
                + ",\"temp_min\":" + num(temperature(c.tempMin, units))
                + ",\"temp_max\":" + num(temperature(c.tempMax, units))
                + ",\"pressure\":" + num(c.pressure) + ",\"humidity\":" + c.humidity + "}"
                + ",\"wind\":{\"speed\":" + num("imperial".equals(units) ? c.windSpeed * 2.23694 : c.windSpeed)
                + ",\"deg\":" + c.windDeg + "}"
                + ",\"clouds\":{\"all\":" + c.clouds + "}"
                + ",\"dt\":" + now
                + ",\"sys\":{\"country\":\"" + c.country + "\",\"sunrise\":" + sunrise + ",\"sunset\":" + sunset + "}"
                + ",\"id\":" + c.id + ",\"name\":\"" + c.name.replace("\"", "\\\"") + "\"}";
    }

    private static double temperature(double celsius, String units) {
        if ("metric".equals(units)) return celsius;
        if ("imperial".equals(units)) return celsius * 9 / 5 + 32;
        return celsius + 273.15;
    }

    /** An OpenWeatherMap condition code's group, description and icon (without d/n). */
    private static String[] condition(int code) {
        if (code >= 200 && code < 300) return new String[] {"Thunderstorm", "thunderstorm", "11"};
        if (code >= 300 && code < 400) return new String[] {"Drizzle", "drizzle", "09"};
        if (code == 511) return new String[] {"Rain", "freezing rain", "13"};
        if (code >= 500 && code < 520) return new String[] {"Rain", code == 500 ? "light rain" : "rain", "10"};
        if (code >= 520 && code < 600) return new String[] {"Rain", "shower rain", "09"};
        if (code >= 600 && code < 700) return new String[] {"Snow", "snow", "13"};
        if (code >= 700 && code < 800) return new String[] {"Mist", "mist", "50"};
        if (code == 800) return new String[] {"Clear", "clear sky", "01"};
        if (code == 801) return new String[] {"Clouds", "few clouds", "02"};
        if (code == 802) return new String[] {"Clouds", "scattered clouds", "03"};
        return new String[] {"Clouds", code == 803 ? "broken clouds" : "overcast clouds", "04"};
    }

    private static String num(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
