/*
 * Named compile-time int constants for view ids, inlined by javac into callers. All values are
 * distinct, but they are not declared in numeric order; none holds the lowest value.
 */
package app.selravio.launcher.theme.lib;

public final class Ids {

    public static final int bottom = 2131230723;
    public static final int btn_back = 2131230725;
    public static final int btn_delete = 2131230727;
    public static final int indicator = 2131230729;
    public static final int need_home = 2131230730;
    public static final int none = 2131230720;
    /**
     * Strings.setter_theme has the same name but a different value, so always qualify it with the
     * class.
     */
    public static final int setter_theme = 2131230731;
    public static final int time_img = 2131230742;
    public static final int top = 2131230724;
    public static final int top_title = 2131230726;
    public static final int triangle = 2131230721;
    public static final int underline = 2131230722;
    public static final int viewpager = 2131230728;
    public static final int widget_content = 2131230741;

    public static final int message = 2131230735;
    public static final int title = 2131230734;

    public static final int left_btn = 2131230736;
    public static final int right_btn = 2131230737;

}
