/*
 * Holds fixed integer identifiers as public static final fields. Apart from an empty public
 * constructor, the class has no other members.
 */
package app.selravio.launcher.theme.weather.lib;

public final class DrawableIds {
    public DrawableIds() {
    }

    static {
        w01d = 2130837533;
        w02d = 2130837534;
        w03d = 2130837535;
        w04d = 2130837536;
        w09d = 2130837537;
        w10d = 2130837538;
        w11d = 2130837539;
        w13d = 2130837540;
        w50d = 2130837541;
    }
    /**
     * These fields have no initializer, so they are not compile-time constants. Readers get their
     * values at run time after class initialization, and they cannot be used as switch case
     * labels. Adding an initializer here would clash with the static block.
     */
    public static final int w01d;
    public static final int w02d;
    public static final int w03d;
    public static final int w04d;
    public static final int w09d;
    public static final int w10d;
    public static final int w11d;
    public static final int w13d;
    public static final int w50d;
    /**
     * Fields initialized in place are constant expressions, and javac copies their values into
     * every class that reads them. After changing one, those readers must be recompiled.
     */
    public static final int ab_item_bg = 2130837504;

    public static final int ab_item_bg_focused = 2130837505;

    public static final int ab_item_bg_pressed = 2130837506;
    public static final int ab_transparent_dark_holo = 2130837507;
    public static final int blue_btn = 2130837508;
    public static final int blue_btn_pressed = 2130837509;
    public static final int blue_btn_selector = 2130837510;
    public static final int btn_back = 2130837511;
    public static final int cling_button = 2130837512;
    public static final int cling_button_bg = 2130837513;
    public static final int cling_button_pressed = 2130837514;
    public static final int conor_bkg = 2130837515;
    public static final int dialog_bottom_bkg = 2130837516;
    public static final int dialog_title_bkg = 2130837517;
    public static final int guide_bg = 2130837518;
    public static final int guide_bkg = 2130837519;
    public static final int guide_bkg_item = 2130837520;
    public static final int ic_action_done = 2130837522;
    public static final int ic_alarm_small = 2130837523;
    public static final int ic_launcher = 2130837526;
    public static final int iconmask = 2130837527;
    public static final int temp_unit_c = 2130837530;
    public static final int temp_unit_f = 2130837531;
    public static final int theme_delete = 2130837532;
    public static final int weather_na = 2130837544;
}
