/*
 * Holds the active theme configuration in an eagerly created singleton and switches themes.
 * Construction loads every theme APK found on storage as a plugin, restores the saved config, and
 * falls back to the default package when a saved plugin theme (source 0) is not loaded; it then
 * binds the theme's widget provider. applyTheme builds a config from a ThemeSource, stores it
 * through ThemeConfigStore, makes a plugin theme current in the plugin manager, and rebinds the
 * provider through AppWidgetHolder.
 */
package unnamed;

import android.content.ComponentName;
import android.text.TextUtils;
import android.util.Log;

import app.selravio.locker.LockerApp;

import com.talvadex.dynamicload.exception.NoPluginFoundException;
import com.talvadex.dynamicload.internal.DLPluginManager;

public class ThemeManager {

	private ThemeConfig  mConfig;
	private static ThemeManager sInstance = new ThemeManager();

	private ThemeManager() {
		init();
	}

	private void init() {
		PluginThemeUtils.loadAll(PluginThemeUtils.listThemeApkFiles());
		mConfig = ThemeConfigStore.loadThemeConfig(LockerApp.getInstance());
		if (mConfig.sourceType == 0) {
			if (!isPluginLoaded(mConfig.packageName)) {
				// The fallback passes the change check because the default package is always
				// re-applied, and it replaces mConfig.
				applyTheme(0, DefaultThemes.getDefaultThemePackage());
			}
			// mConfig is read after the possible fallback, so the plugin manager receives the
			// default package in that case.
			DLPluginManager.getInstance(LockerApp.getInstance()).setCurrentTheme(
					mConfig.packageName);
		}
		notifyComponentChanged();
	}

	private boolean isPluginLoaded(String packageName) {
		DLPluginManager pluginManager = DLPluginManager.getInstance(LockerApp.getInstance());
		return pluginManager.isLoad(packageName);
	}

	public static ThemeManager getInstance() {
		if (sInstance == null) {
			sInstance = new ThemeManager();
		}
		return sInstance;
	}

	public ThemeSource createSource(int sourceType, String packageName) {

		// Source type 0 maps to DefaultThemeSource, 1 maps to ProviderThemeSource, and any other
		// value gives null.
		switch (sourceType) {
			case 0:
				return new DefaultThemeSource(packageName);
			case 1:
				return new ProviderThemeSource(packageName);
		}

		return null;
	}

	public ThemeSource getCurrentSource() {
		ThemeSource source = null;
		if (mConfig != null) {
			 source = createSource(mConfig.sourceType, mConfig.packageName);
		}
		 
		return source;
	}

	public void applyTheme(int sourceType, String packageName) {
		// Acts only for a valid source type and a non-empty package, and only when the theme
		// differs from the current one. The default package is re-applied even when it is already
		// current.
		if (ThemeConfig.isValidSource(sourceType) && !TextUtils.isEmpty(packageName)
				&& (mConfig == null || sourceType != mConfig.sourceType || !packageName
				.equals(mConfig.packageName) || packageName.equals(DefaultThemes.getDefaultThemePackage()))) {
			ThemeSource source = createSource(sourceType, packageName);
			if (source != null) {
				mConfig = source.getConfig();
			} else {
				Log.e("ThemeManager", "Couldn't find the package: " + packageName + ". source is: "
						+ sourceType);
				mConfig = source.getConfig();
			}
			ThemeConfigStore.saveThemeConfig(LockerApp.getInstance(), mConfig);
			// For a plugin theme the APK is loaded only if it is not loaded yet. When no plugin is
			// found the method returns before rebinding the provider, although the new config has
			// already been saved.
			if (sourceType == 0) {
				DLPluginManager pluginManager = DLPluginManager.getInstance();

				if (!pluginManager.isLoad(packageName)) {
					try {
						pluginManager.loadApk(PluginThemeUtils.getApkPath(packageName));
					} catch (NoPluginFoundException e) {
						return;
					}
				}
				pluginManager.setCurrentTheme(mConfig.packageName);
			}
			notifyComponentChanged();
		}
	}

	private void notifyComponentChanged() {
		ComponentName name = getComponentName();
		AppWidgetHolder registry = AppWidgetHolder.getInstance();
		registry.bindProvider(name);
	}

	public String getCurrentPackage() {
		return mConfig.packageName;
	}

	public ThemeConfig getCurrentConfig() {
		return mConfig;
	}

	public ComponentName getComponentName() {
		ComponentName componentName = null;
		// Source 0 uses the fixed ThemeDefaults provider, source 1 uses the saved package and
		// provider class, and any other type gives null.
		switch (mConfig.sourceType) {
			case 0:
				componentName = new ComponentName(ThemeDefaults.packageName,
						ThemeDefaults.widgetProviderClassName);
				break;
			case 1:
				componentName = new ComponentName(mConfig.packageName, mConfig.providerClassName);
				break;
		}
		return componentName;
	}
}
