/*
 * Applies a PreviewActivity2 result to ThemeListFragment. The fragment calls run() directly, so
 * the work runs on the caller's thread. It first tries to load the theme APK from the theme
 * directory as a plugin. If that fails after a download status, it deletes the file and shows a
 * failure toast. If the load succeeds, the result code picks the action: register a downloaded
 * plugin, discard the file, apply a theme, or delete one and restore its catalogue entry.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import app.selravio.locker.applocker.R;
import app.selravio.locker.request.ApkThemes;

import java.io.File;

class ThemeResultThread extends Thread {
  Intent data;
  final ThemeListFragment fragment;
  int resultCode;
  
  public ThemeResultThread(ThemeListFragment fragment, int resultCode, Intent data)
  {
    this.fragment = fragment;
    this.resultCode = resultCode;
    this.data = data;
  }
  
  @Override
  public void run()
  {
    String packageName = this.data.getStringExtra("package name");
    // The path is theme directory + package name + ".apk"; a missing extra yields "null.apk".
    String filePath = StorageDirs.getThemeDir() + packageName + ".apk";
    if (!fragment.loadPlugin(filePath, packageName))
    {
      // Only download-related statuses clean up after a failed load. Apply and delete results do
      // nothing then.
      if ((this.resultCode == PreviewFragment.STATUS_DOWNLOADED) || (this.resultCode == PreviewFragment.STATUS_DOWNLOADING) || (this.resultCode == PreviewFragment.STATUS_DOWNLOAD_AND_APPLY))
      {
        FileUtils.deleteFile(new File(filePath));
        
        Toast.makeText(fragment.context, R.string.main_info_theme_download_fail, Toast.LENGTH_LONG).show();
      }
    }
    else {
	switch (this.resultCode) {
	case PreviewFragment.STATUS_DOWNLOADED:
		PluginThemeUtils.loadThemeByName(packageName);
		// The package joins pluginPkgs and its list entry switches to installed_plug.
		fragment.pluginPkgs.add(packageName);
		ApkThemes.ThemeInfo theme = fragment.findTheme(packageName);
		theme.kind = "installed_plug";
		break;
	case PreviewFragment.STATUS_DOWNLOADING:
		// For this status the APK is deleted even though it loaded.
		FileUtils.deleteFile(new File(filePath));
		break;
	case PreviewFragment.STATUS_DOWNLOAD_AND_APPLY:
		Logger.info("STATUS_DOWNLOADED_AND_APPLY");
		PluginThemeUtils.loadThemeByName(packageName);
		fragment.pluginPkgs.add(packageName);
		ApkThemes.ThemeInfo theme2 = fragment.findTheme(packageName);
		theme2.kind = "installed_plug";
		ThemeManager.getInstance().applyTheme(0,
				packageName);
		Toast.makeText(this.fragment.context, R.string.main_info_theme_apply_success, Toast.LENGTH_SHORT).show();
		// The move to the top is queued as handler message 7 after the theme manager applies the
		// theme.
		Message msg2 = this.fragment.handler.obtainMessage();
		msg2.what = 7;
		msg2.obj = packageName;
		this.fragment.handler.sendMessage(msg2);
		this.fragment.sendThemeChangeBroadcast();
		break;
	case PreviewFragment.STATUS_DELETE:
		PluginThemeUtils.removeTheme(packageName);
		// The package is removed from pluginPkgs and from themes. Its catalogue copy from
		// themeMap, if any, is then appended at the end of the list.
		int index = fragment.indexOfPluginTheme(packageName);
		if (index >= 0 && index < fragment.pluginPkgs.size()) {
			fragment.pluginPkgs.remove(index);
		}

		index = fragment.indexOfTheme(packageName);
		if (index >= 0 && index < fragment.themes.size()) {
			fragment.themes.remove(index);
		}

		ApkThemes.ThemeInfo catalogueTheme = fragment.themeMap
				.get(packageName);
		if (catalogueTheme != null) {
			fragment.themes.add(catalogueTheme);
		}
		break;
	case PreviewFragment.STATUS_APPLY:
		Logger.info("STATUS_APPLY_THEME");
		ThemeManager.getInstance().applyTheme(0,
				packageName);
		Toast.makeText(this.fragment.context, R.string.main_info_theme_apply_success, Toast.LENGTH_LONG).show();
		Message msg = this.fragment.handler.obtainMessage();
		msg.what = 7;
		msg.obj = packageName;
		this.fragment.handler.sendMessage(msg);
		this.fragment.sendThemeChangeBroadcast();
		break;
	}
	}
    }
}
