/*
 * Named compile-time int constants for styles, inlined into callers; the values are distinct but
 * not declared in numeric order.
 */
package app.selravio.launcher.theme.lib;

public final class Styles {
	public static final int AppBaseTheme = 2131558400;
	public static final int Theme_PageIndicatorDefaults = 2131558404;
	public static final int AppTheme = 2131558401;
	public static final int CustomCirclePageIndicator = 2131558402;
	public static final int Widget = 2131558405;
	public static final int Widget_IconPageIndicator = 2131558406;
	public static final int ShowDialogStyle = 2131558403;
}
