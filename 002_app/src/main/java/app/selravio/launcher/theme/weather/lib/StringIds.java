/*
 * Holds integer string identifiers as public static final fields. Five of them are set in a static
 * block; the rest have initializers. CityAdapter and WeatherLocationPreference read the two
 * automatic-location entries.
 */
package app.selravio.launcher.theme.weather.lib;

public final class StringIds {
    public StringIds() {
    }

    /**
     * Fields with initializers are constant expressions, so javac copies their values into any
     * class that reads them, and changing one means recompiling those readers. Their declaration
     * order here has no effect on their values.
     */
    public static final int am = 2131492864;

    public static final int app_name = 2131492865;

    public static final int battery_level = 2131492866;

    public static final int btn_cancel = 2131492867;

    public static final int btn_ok = 2131492868;

    public static final int done = 2131492870;

    public static final int download_des = 2131492871;

    public static final int download_ing = 2131492872;

    public static final int download_suc = 2131492873;

    public static final int downloaderror_network_error = 2131492874;

    public static final int downloaderror_no_space = 2131492875;

    public static final int feedback_email_context = 2131492876;

    public static final int feedback_email_title = 2131492877;

    public static final int feedback_ok = 2131492878;

    public static final int get_home = 2131492879;

    public static final int next_alarm_not_set = 2131492881;

    public static final int no_gp = 2131492882;

    public static final int no_home = 2131492883;

    public static final int off = 2131492884;

    public static final int on = 2131492885;

    public static final int pm = 2131492886;

    public static final int pref_header_data_sync = 2131492887;

    public static final int pref_header_info = 2131492888;

    public static final int pref_key_authors = 2131492889;

    public static final int pref_key_location_set = 2131492890;

    public static final int pref_key_sync_force = 2131492891;

    public static final int pref_key_sync_frequency = 2131492892;

    public static final int pref_key_temp_unit = 2131492893;

    public static final int pref_key_ui_override_language = 2131492894;

    public static final int pref_key_use_custom_location = 2131492895;

    public static final int pref_key_weather_location = 2131492896;

    public static final int pref_summary_sync_frequency = 2131492897;

    public static final int pref_sync_frequency_default = 2131492898;

    public static final int pref_title_info_authors = 2131492899;

    public static final int pref_title_location_set = 2131492900;

    public static final int pref_title_sync_force = 2131492901;

    public static final int pref_title_sync_frequency = 2131492902;

    public static final int pref_title_use_custom_location = 2131492903;

    public static final int pref_title_weather_location = 2131492904;

    public static final int pref_title_weather_mylocation = 2131492905;

    public static final int pref_weather_location_query_hint = 2131492908;

    public static final int setter_theme = 2131492909;

    public static final int temp_unit = 2131492910;

    public static final int text_loading = 2131492911;

    public static final int theme_apply_title = 2131492912;

    public static final int theme_is_using = 2131492913;

    public static final int uninstall_feedback = 2131492914;

    public static final int uninstall_title = 2131492915;

    public static final int upper_am = 2131492916;

    public static final int upper_pm = 2131492917;

    public static final int w01d = 2131492918;

    public static final int w02d = 2131492919;

    public static final int w03d = 2131492920;

    public static final int w04d = 2131492921;

    public static final int w09d = 2131492922;

    public static final int w10d = 2131492923;

    public static final int w11d = 2131492924;

    public static final int w13d = 2131492925;

    public static final int w50d = 2131492926;

    public static final int weather_loading = 2131492928;

    public static final int weather_no_data = 2131492929;

    public static final int weather_no_data_1 = 2131492930;

    public static final int weather_no_location = 2131492931;

    public static final int weather_no_network = 2131492932;

    public static final int widget_name = 2131492933;

    static {
        loading_data = 2131492934;
        loading_data_error = 2131492935;
        loading_done = 2131492936;
        // The title and description of CityAdapter's placeholder row. getDisplayName also returns
        // the title when no city is stored.
        pref_weather_location_automatic = 2131492906;
        pref_weather_location_automatic_description = 2131492907;
    }

    /**
     * Blank finals are not compile-time constants, so readers load them at run time after this
     * class initializes, and they cannot serve as switch case labels.
     */
    public static final int loading_data;
    public static final int loading_data_error;
    public static final int loading_done;
    public static final int pref_weather_location_automatic;
    public static final int pref_weather_location_automatic_description;
}
