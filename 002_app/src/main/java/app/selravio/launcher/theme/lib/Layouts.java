/*
 * Holds four layout ids as compile-time integer constants in a final class.
 */
package app.selravio.launcher.theme.lib;

public final class Layouts {
	public static final int activity_main = 2130903040;
	public static final int activity_none = 2130903041;
	public static final int g_dialog = 2130903043;
	public static final int widget_time = 2130903047;

}
