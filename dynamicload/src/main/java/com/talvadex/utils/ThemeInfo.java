/*
 * Plain holder for the strings PluginThemeParser reads from a theme XML resource.
 */
package com.talvadex.utils;

public class ThemeInfo {
	public String mPackageName;
	public String mPreview;
	public String mProvider;
	public String mLocation;
	public String mSetting;
	public String mService;
}
