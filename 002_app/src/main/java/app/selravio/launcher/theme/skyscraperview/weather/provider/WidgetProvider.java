package app.selravio.launcher.theme.skyscraperview.weather.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import app.selravio.launcher.theme.lib.datetime.DateText;
import app.selravio.launcher.theme.lib.util.DisplayUtil;
import app.selravio.launcher.theme.skyscraperview.weather.service.UpdateService;
import app.selravio.launcher.theme.weather.lib.DrawableIds;
import app.selravio.launcher.theme.weather.lib.LayoutIds;
import app.selravio.launcher.theme.weather.lib.StringIds;
import app.selravio.launcher.theme.weather.lib.ViewIds;
import app.selravio.launcher.theme.weather.lib.WeatherLocationPreference;
import app.selravio.launcher.theme.weather.lib.weatherservice.WeatherManager;

import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.request.WeatherRequest;

import java.util.Calendar;

/**
 * The clock and weather widget: the time, am/pm and date, and the chosen city's weather
 * (condition icon, temperature with its unit, condition), drawn into the image time_img. The
 * updates come from UpdateService.
 */
public class WidgetProvider extends AppWidgetProvider {

    /** OpenWeatherMap icon codes (without day/night) and their icons and names. */
    private static final String[] ICON_CODES = {"01", "02", "03", "04", "09", "10", "11", "13", "50"};
    private static final int[] ICONS = {DrawableIds.w01d, DrawableIds.w02d, DrawableIds.w03d,
            DrawableIds.w04d, DrawableIds.w09d, DrawableIds.w10d, DrawableIds.w11d, DrawableIds.w13d,
            DrawableIds.w50d};
    private static final int[] CONDITIONS = {StringIds.w01d, StringIds.w02d, StringIds.w03d,
            StringIds.w04d, StringIds.w09d, StringIds.w10d, StringIds.w11d, StringIds.w13d,
            StringIds.w50d};

    /** The chosen city's weather from the last answer; null before one or after a failed request. */
    static CurrentWeather weather;
    /** What the widget says while it has no weather; 0 until weather is first asked for. */
    static int weatherMessage;

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        UpdateService.startWeatherUpdate(context);
    }

    @Override
    public void onDisabled(Context context) {
        UpdateService.stopUpdates(context);
    }

    /** Fetches the weather again and redraws the widget. */
    public static void refreshWeather(Context context) {
        UpdateService.startWeatherUpdate(context);
    }

    /**
     * The widget's views at this minute; with updateWeather (or when no weather was asked for yet)
     * the chosen city's weather is requested, and the widget is redrawn when it comes.
     */
    public static RemoteViews buildWidgetViews(Context context, boolean updateWeather) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String cityId = WeatherLocationPreference.getLocationId(
                prefs.getString(context.getString(StringIds.pref_key_weather_location), ""));
        if (TextUtils.isEmpty(cityId)) {
            weather = null;
            weatherMessage = StringIds.weather_no_location;
        } else if (updateWeather || weatherMessage == 0) {
            WeatherManager manager = WeatherManager.getInstance(context);
            if (manager.client == null) {
                weatherMessage = StringIds.weather_no_data;
            } else {
                weatherMessage = StringIds.weather_loading;
                manager.setFahrenheit("f".equals(
                        prefs.getString(context.getString(StringIds.pref_key_temp_unit), "c")));
                manager.client.getCurrentCondition(new WeatherRequest(cityId),
                        new WeatherResultListener(context));
            }
        }

        StringBuilder description = new StringBuilder();
        Bitmap image = drawWidget(context, description);
        RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.widget_time);
        views.setImageViewBitmap(ViewIds.time_img, image);
        views.setContentDescription(ViewIds.time_img, description);
        return views;
    }

    /** Draws the widget; description gets the same in words. */
    private static Bitmap drawWidget(Context context, StringBuilder description) {
        Bitmap bitmap = Bitmap.createBitmap(DisplayUtil.dpToPx(320), DisplayUtil.dpToPx(120),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);

        // the clock
        boolean hours24 = DateFormat.is24HourFormat(context);
        DateText text = DateText.getInstance();
        text.updateTexts("EEE, MMM d", hours24 ? "HH:mm" : "h:mm");
        paint.setTextSize(DisplayUtil.dpToPx(56));
        canvas.drawText(text.timeText, DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(64), paint);
        description.append(text.timeText);
        if (!hours24) {
            float x = DisplayUtil.dpToPx(12) + paint.measureText(text.timeText);
            String amPm = context.getString(
                    Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM ? StringIds.am : StringIds.pm);
            paint.setTextSize(DisplayUtil.dpToPx(16));
            canvas.drawText(amPm, x, DisplayUtil.dpToPx(64), paint);
            description.append(' ').append(amPm);
        }
        paint.setTextSize(DisplayUtil.dpToPx(16));
        canvas.drawText(text.dateText, DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(96), paint);
        description.append(", ").append(text.dateText).append(", ");

        // the weather
        int left = DisplayUtil.dpToPx(208);
        int iconSize = DisplayUtil.dpToPx(48);
        CurrentWeather current = weather;
        if (current == null) {
            drawIcon(context, canvas, DrawableIds.weather_na, left, DisplayUtil.dpToPx(12), iconSize, iconSize);
            String message = context.getString(weatherMessage);
            paint.setTextSize(DisplayUtil.dpToPx(13));
            canvas.drawText(message, left, DisplayUtil.dpToPx(84), paint);
            description.append(message);
            return bitmap;
        }
        String icon = current.weather.currentCondition.getIcon();
        int index = icon == null || icon.length() < 2 ? -1 : indexOf(icon.substring(0, 2));
        String condition = index < 0 ? current.weather.currentCondition.getDescr()
                : context.getString(CONDITIONS[index]);
        drawIcon(context, canvas, index < 0 ? DrawableIds.weather_na : ICONS[index],
                left, DisplayUtil.dpToPx(12), iconSize, iconSize);

        String temperature = Math.round(current.weather.temperature.getTemp()) + "\u00b0";
        boolean fahrenheit = "\u00b0F".equals(current.getUnit().tempUnit);
        paint.setTextSize(DisplayUtil.dpToPx(32));
        float x = left + iconSize + DisplayUtil.dpToPx(4);
        canvas.drawText(temperature, x, DisplayUtil.dpToPx(50), paint);
        x += paint.measureText(temperature);
        drawIcon(context, canvas, fahrenheit ? DrawableIds.temp_unit_f : DrawableIds.temp_unit_c,
                (int) x, DisplayUtil.dpToPx(26), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(18));

        String city = current.weather.location.getCity();
        paint.setTextSize(DisplayUtil.dpToPx(13));
        canvas.drawText(condition, left, DisplayUtil.dpToPx(84), paint);
        canvas.drawText(city, left, DisplayUtil.dpToPx(104), paint);
        description.append(city).append(' ').append(temperature).append(fahrenheit ? 'F' : 'C')
                .append(' ').append(condition);
        return bitmap;
    }

    private static int indexOf(String iconCode) {
        for (int i = 0; i < ICON_CODES.length; i++) {
            if (ICON_CODES[i].equals(iconCode)) return i;
        }
        return -1;
    }

    private static void drawIcon(Context context, Canvas canvas, int id, int left, int top, int width, int height) {
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(left, top, left + width, top + height);
        drawable.draw(canvas);
    }
}
