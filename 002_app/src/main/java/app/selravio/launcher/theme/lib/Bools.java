/*
 * Named compile-time int constants for boolean settings; javac copies each value into every
 * caller, so changing one means recompiling those callers too.
 */
package app.selravio.launcher.theme.lib;

public final class Bools {
    public static final int default_circle_indicator_centered = 2131099648;
    public static final int default_circle_indicator_snap = 2131099649;
    public static final int default_line_indicator_centered = 2131099650;
    public static final int default_title_indicator_selected_bold = 2131099651;
    public static final int default_underline_indicator_fades = 2131099652;
    public static final int live_paper_show = 2131099656;

}
