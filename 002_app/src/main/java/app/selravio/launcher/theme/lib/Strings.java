/*
 * Named compile-time int constants for strings, inlined by javac into callers. All values are
 * distinct, and the groups are not in numeric order; am holds the lowest value.
 */
package app.selravio.launcher.theme.lib;

public final class Strings {
    public static final int app_name = 2131492865;
    public static final int battery_level = 2131492866;
    public static final int btn_cancel = 2131492867;
    public static final int btn_ok = 2131492868;
    public static final int download_des = 2131492871;
    public static final int download_ing = 2131492872;
    public static final int download_suc = 2131492873;
    public static final int downloaderror_network_error = 2131492874;
    public static final int downloaderror_no_space = 2131492875;
    public static final int get_home = 2131492879;
    public static final int next_alarm_not_set = 2131492881;
    public static final int no_home = 2131492883;
    /**
     * Not the same value as Ids.setter_theme despite the shared name.
     */
    public static final int setter_theme = 2131492909;
    public static final int theme_apply_title = 2131492912;
    public static final int theme_is_using = 2131492913;
    public static final int upper_am = 2131492916;
    public static final int upper_pm = 2131492917;
    public static final int widget_name = 2131492933;

    public static final int feedback_email_context = 2131492876;
    public static final int feedback_email_title = 2131492877;
    public static final int feedback_ok = 2131492878;
    public static final int no_gp = 2131492882;
    public static final int uninstall_feedback = 2131492914;
    public static final int uninstall_title = 2131492915;

    /**
     * These differ from upper_am and upper_pm, so pick the constant that matches the wanted text.
     */
    public static final int am = 2131492864;
    public static final int pm = 2131492886;

}
