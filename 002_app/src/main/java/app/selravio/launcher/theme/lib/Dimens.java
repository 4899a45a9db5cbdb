/*
 * Named compile-time int constants for dimensions, inlined by javac into callers. The fourteen
 * values rise by one in declaration order with no gaps and no duplicates.
 */
package app.selravio.launcher.theme.lib;

public final class Dimens {
	public static final int default_circle_indicator_radius = 2131296259;
	public static final int default_circle_indicator_stroke_width = 2131296260;
	public static final int default_line_indicator_gap_width = 2131296261;
	public static final int default_line_indicator_line_width = 2131296262;
	public static final int default_line_indicator_stroke_width = 2131296263;
	public static final int default_title_indicator_clip_padding = 2131296264;
	public static final int default_title_indicator_footer_indicator_height = 2131296265;
	public static final int default_title_indicator_footer_indicator_underline_padding = 2131296266;
	public static final int default_title_indicator_footer_line_height = 2131296267;
	public static final int default_title_indicator_footer_padding = 2131296268;
	public static final int default_title_indicator_text_size = 2131296269;
	public static final int default_title_indicator_title_padding = 2131296270;
	public static final int default_title_indicator_top_padding = 2131296271;
	/**
	 * The only dialog dimension; every other entry belongs to an indicator default.
	 */
	public static final int dialog_txt_font_size = 2131296272;
	
}
