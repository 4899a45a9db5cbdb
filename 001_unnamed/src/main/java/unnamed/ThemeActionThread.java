/*
 * Carries out the action returned by a theme preview screen, using the result status and the
 * intent's "package name" extra against the owning list fragment's shared lists. run first checks
 * that the name contains no path separators. It then loads "<theme dir><name>.apk" as a plugin; if
 * that fails after a download, it deletes the file and shows a toast. On success, the status
 * decides whether to record the new plugin, apply it, remove it, or discard a partial download.
 * Applying also sends message 7 to the owner's handler, which moves the theme to the top of the
 * list, and broadcasts the theme change.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import app.selravio.locker.applocker.R;
import app.selravio.locker.request.ApkThemes.ThemeInfo;

import java.io.File;

class ThemeActionThread extends Thread
{
	int  	mStatus;
	Intent mIntent;
	final ThemeAllListFragment mOwner;

	public ThemeActionThread(ThemeAllListFragment owner, int status, Intent intent)
	{
		mOwner = owner;
		mStatus = status;
		mIntent = intent;
	}


	@Override
	public void run()
	{
		String packageName = mIntent.getStringExtra("package name");
		// Names containing '/' or the platform separator are rejected, so the APK path stays
		// inside the theme directory. A null name passes this check.
		if (!isPlainFileName(packageName))
		{
			return;
		}
		String apkPath = StorageDirs.getThemeDir() + packageName + ".apk";
		if (!mOwner.installPlugin(apkPath, packageName))
		{
			// Only statuses that involve a download treat a failed plugin load as a failed
			// download; any other status simply returns.
			if (mStatus == PreviewFragment.STATUS_DOWNLOADED || mStatus == PreviewFragment.STATUS_DOWNLOADING || mStatus == PreviewFragment.STATUS_DOWNLOAD_AND_APPLY)
			{
				FileUtils.deleteFile(new File(apkPath));
				Toast.makeText(mOwner.mContext, R.string.main_info_theme_download_fail, Toast.LENGTH_LONG).show();
			}
			return;
		}
		switch (mStatus)
		{
			case PreviewFragment.STATUS_DOWNLOADED:
			{
				PluginThemeUtils.loadThemeByName(packageName);
				mOwner.mPluginThemes.add(packageName);
				ThemeInfo info = mOwner.findTheme(packageName);
				// Marking the entry "installed_plug" makes a later click open it as an installed
				// plugin, with source 0.
				info.kind = "installed_plug";
				break;
			}
			case PreviewFragment.STATUS_DOWNLOAD_AND_APPLY:
			{
				Logger.debug("STATUS_DOWNLOADED_AND_APPLY");
				PluginThemeUtils.loadThemeByName(packageName);
				mOwner.mPluginThemes.add(packageName);
				ThemeInfo info = mOwner.findTheme(packageName);
				info.kind = "installed_plug";
				// Source type 0 is the plugin source in ThemeManager.createSource.
				ThemeManager.getInstance().applyTheme(0, packageName);
				Toast.makeText(mOwner.mContext, R.string.main_info_theme_apply_success, Toast.LENGTH_SHORT).show();
				Message msg = mOwner.mHandler.obtainMessage();
				msg.what = 7;
				msg.obj = packageName;
				mOwner.mHandler.sendMessage(msg);
				sendThemeChangeBroadcast();
				break;
			}
			case PreviewFragment.STATUS_APPLY:
			{
				Logger.debug("STATUS_APPLY_THEME");
				ThemeManager.getInstance().applyTheme(0, packageName);
				Toast.makeText(mOwner.mContext, R.string.main_info_theme_apply_success, Toast.LENGTH_LONG).show();
				Message msg = mOwner.mHandler.obtainMessage();
				msg.what = 7;
				msg.obj = packageName;
				mOwner.mHandler.sendMessage(msg);
				sendThemeChangeBroadcast();
				break;
			}
			case PreviewFragment.STATUS_DELETE:
			{
				PluginThemeUtils.removeTheme(packageName);
				int i = mOwner.indexOfPluginTheme(packageName);
				// The bounds checks are there because the index helpers return -1 when the package
				// is not listed.
				if (i >= 0 && i < mOwner.mPluginThemes.size())
				{
					mOwner.mPluginThemes.remove(i);
				}
				i = mOwner.indexOfTheme(packageName);
				if (i >= 0 && i < mOwner.mThemeInfos.size())
				{
					mOwner.mThemeInfos.remove(i);
				}
				// The catalogue entry from the last download, if there is one, is appended again
				// at the end of the list once the installed row has been removed.
				ThemeInfo info = mOwner.mThemeInfoMap.get(packageName);
				if (info != null)
				{
					mOwner.mThemeInfos.add(info);
				}
				break;
			}
			case PreviewFragment.STATUS_DOWNLOADING:
			{
				// Discards the partial APK for a download that was still in progress.
				FileUtils.deleteFile(new File(apkPath));
				break;
			}
		}
	}

	private static boolean isPlainFileName(String name)
	{
		return name == null || (name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0);
	}

	private void sendThemeChangeBroadcast()
	{
		Intent intent = new Intent("THEME_CHANGE_ACTION_CURRENT");
		mOwner.mContext.sendBroadcast(intent);
	}
}
