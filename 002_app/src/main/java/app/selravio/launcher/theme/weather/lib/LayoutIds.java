/*
 * Holds integer layout identifiers as public static final fields. Two of them are set in a static
 * block and are read by LocationChooseDialog and CityAdapter.
 */
package app.selravio.launcher.theme.weather.lib;

public final class LayoutIds {
    public LayoutIds() {
    }

    public static final int activity_main = 2130903040;

    public static final int activity_none = 2130903041;
    public static final int g_dialog = 2130903043;
    public static final int include_ab_done = 2130903044;
    public static final int widget_time = 2130903047;

    static {
        dialog_weather_location_chooser = 2130903042;
        list_item_weather_location_result = 2130903045;
    }
    public static final int dialog_weather_location_chooser;
    public static final int list_item_weather_location_result;
}
