/*
 * Persists the current theme's ThemeConfig in the private "theme_pref.conf" preferences and reads
 * it back. saveThemeConfig writes every field with apply. loadThemeConfig returns the stored
 * values, or the default theme package's configuration when the stored record is incomplete.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.RelativeLayout;

public class ThemeConfigStore {
	 
	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("theme_pref.conf", Context.MODE_PRIVATE);
	}

	public static ThemeConfig loadThemeConfig(Context context) {
		ThemeConfig config = new ThemeConfig();
		SharedPreferences preferences = getPreferences(context);
		config.sourceType = preferences.getInt("Source", -1);
		config.packageName = preferences.getString("PackageName", "");
		config.providerClassName = preferences.getString("ProviderClassName", "");
		config.settingClassName = preferences.getString("Setting", null);
		config.previewClassName = preferences.getString("Preview", null);
		// A missing source type (-1), package name or provider class counts as no saved theme. A
		// fresh install therefore gets the default theme's full config instead of a half-filled
		// one.
		if (config.sourceType == -1 || TextUtils.isEmpty(config.packageName) || TextUtils.isEmpty(config.providerClassName)) {
			return new DefaultThemeSource(DefaultThemes.getDefaultThemePackage()).getConfig();
		}

		// Layout values fall back to horizontal centring, a top margin of 50 and a left margin of
		// 0; the preview and setting class names may stay null.
		config.alignRule = preferences.getInt("Align", RelativeLayout.CENTER_HORIZONTAL);
		config.marginTop = preferences.getInt("MarginTop", 50);
		config.marginLeft = preferences.getInt("MarginLeft", 0);
		return config;
	}

	public static void saveThemeConfig(Context context, ThemeConfig config) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putInt("Source", config.sourceType);
		editor.putString("PackageName", config.packageName);
		editor.putString("ProviderClassName", config.providerClassName);
		editor.putString("Setting", config.settingClassName);
		editor.putString("Preview", config.previewClassName);
		editor.putInt("Align", config.alignRule);
		editor.putInt("MarginTop", config.marginTop);
		editor.putInt("MarginLeft", config.marginLeft);
		Logger.debug("ThemeConfig", "setThemePref setting class:" + config.settingClassName + " preview class:" + config.previewClassName);
		// apply writes to disk in the background, but the in-memory preferences change at once, so
		// an immediate loadThemeConfig sees the new values.
		editor.apply();
	}

}
