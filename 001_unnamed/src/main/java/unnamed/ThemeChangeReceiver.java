/*
 * Broadcast receiver that keeps the all-themes list in step with theme changes. A current-theme
 * action asks the fragment to promote the active package. A download action marks the matching
 * theme as an installed plugin, moves it to index 1, and refreshes the adapter if one exists.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.selravio.locker.request.ApkThemes;

class ThemeChangeReceiver extends BroadcastReceiver {
    final ThemeAllListFragment fragment;
    
    ThemeChangeReceiver(ThemeAllListFragment fragment)
    {
      super();
      this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
      String action = intent.getAction();
      Logger.info("ThemeAllListFrag", "ThemeChangeReceiver action:" + action);
      if ("THEME_CHANGE_ACTION_CURRENT".equals(action))
      {
        this.fragment.promoteTheme(ThemeManager.getInstance().getCurrentPackage());
      }
      else if ("THEME_CHANGE_ACTION_DOWNLOAD".equals(action))
      {
        String themePkgName = intent.getStringExtra("THEME_PKGNAME");
        Logger.info("ThemeChangeReceiver action themePkgName:" + themePkgName);
        for (int i = 0; i < this.fragment.mThemeInfos.size(); i++)
        {
          ApkThemes.ThemeInfo item = this.fragment.mThemeInfos.get(i);
          // Only the first theme whose package name matches is moved.
          if (item.packageName.equals(themePkgName))
          {
            item.kind = "installed_plug";
            // The item is inserted at 1, then the original, now shifted to i + 1, is removed. An
            // item found at 4 ends at 1. An item found at 0 stays at 0, because the insert and the
            // removal cancel out.
            this.fragment.mThemeInfos.add(1, item);
            this.fragment.mThemeInfos.remove(i + 1);
            break;
          }
        }
        if (this.fragment.mAdapter != null) {
          this.fragment.mAdapter.notifyDataSetChanged();
        }
      }
    }
  }
