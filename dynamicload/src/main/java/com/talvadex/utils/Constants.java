package com.talvadex.utils;

/**
 * Bundle keys; writer and reader must share these strings, so changing one breaks lookups of
 * existing extras.
 */
public class Constants {

	/**
	 * The key name used to save and retrieve the plugin location class name
	 * using bundle
	 */
	public static final String PLUGIN_LOCATION_CLASS = "PLUGIN_LOCATION_CLASS";
	
	/**
	 * The key name used to save and retrieve the plugin setting class name
	 * using bundle
	 */
	public static final String PLUGIN_SETTING_CLASS = "PLUGIN_SETTING_CLASS";

	/**
     * The key name used to save and retrieve the plugin packagename
     * using bundle
     */
    public static final String PLUGIN_PACKAGENAME = "PLUGIN_PACKAGENAME";
}
