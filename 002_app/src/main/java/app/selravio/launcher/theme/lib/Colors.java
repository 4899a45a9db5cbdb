/*
 * Named compile-time int constants for colors, looked up by other code through these names.
 * Because each field is static final with a literal value, javac inlines it into every caller, so
 * editing a value here does nothing for callers that are not recompiled. No two constants share a
 * value, so a value maps back to exactly one name.
 */
package app.selravio.launcher.theme.lib;

public final class Colors {
    /**
     * The default_ indicator entries run on consecutive values, one step apart, in declaration
     * order.
     */
    public static final int default_circle_indicator_fill_color = 2131165188;
    public static final int default_circle_indicator_page_color = 2131165189;
    public static final int default_circle_indicator_stroke_color = 2131165190;
    public static final int default_line_indicator_selected_color = 2131165191;
    public static final int default_line_indicator_unselected_color = 2131165192;
    public static final int default_title_indicator_footer_color = 2131165193;
    public static final int default_title_indicator_selected_color = 2131165194;
    public static final int default_title_indicator_text_color = 2131165195;
    public static final int default_underline_indicator_selected_color = 2131165196;
    /**
     * The dialog entries keep their names as spelled here; callers must use these exact spellings.
     */
    public static final int dialog_stroke_color = 2131165197;
    public static final int dialog_text_font_color = 2131165198;
    public static final int dialog_title_bkg = 2131165199;
    public static final int diglog_bkg_color = 2131165200;
    public static final int diglog_pressed_bkg_color = 2131165201;
    public static final int theme_preivew_frame_color = 2131165203;
    /**
     * The eight vpi__ entries take consecutive values in dark and light pairs.
     */
    public static final int vpi__background_holo_dark = 2131165207;
    public static final int vpi__background_holo_light = 2131165208;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131165209;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131165210;
    public static final int vpi__bright_foreground_holo_dark = 2131165211;
    public static final int vpi__bright_foreground_holo_light = 2131165212;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131165213;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131165214;
    public static final int white = 2131165216;

}
