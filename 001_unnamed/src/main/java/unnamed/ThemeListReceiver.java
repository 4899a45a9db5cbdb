/*
 * Keeps the fragment's theme list in step with theme broadcasts. A current-theme action moves the
 * current package to the top through the fragment. A download action marks the named theme as an
 * installed plugin, moves it to index 1 and, if an adapter exists, notifies it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.selravio.locker.request.ApkThemes;

class ThemeListReceiver extends BroadcastReceiver {
    final ThemeListFragment fragment;

    ThemeListReceiver(ThemeListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.info("ThemeListFrag", "ThemeChangeReceiver action:" + action);

        // The literal is placed first, so a null action matches neither branch.
        if ("THEME_CHANGE_ACTION_CURRENT".equals(action)) {
            Logger.info("ThemeListFrag", "ThemeChangeReceiver resort list");
            String currentPkg = ThemeManager.getInstance().getCurrentPackage();
            fragment.moveThemeToTop(currentPkg);
        } else if ("THEME_CHANGE_ACTION_DOWNLOAD".equals(action)) {
            String themePkgName = intent.getStringExtra("THEME_PKGNAME");
            Logger.info("ThemeListFrag", "ThemeChangeReceiver action themePkgName:" + themePkgName);
            // Moves the entry to index 1 in two steps. If it was found at i = 4, i becomes 5;
            // add(1, info) shifts the old entry from 4 to 5, and remove(5) drops that old copy.
            for (int i = 0; i < fragment.themes.size(); i++) {
                ApkThemes.ThemeInfo info = fragment.themes.get(i);
                if (info.packageName.equals(themePkgName)) {
                    i++;
                    info.kind = "installed_plug";
                    fragment.themes.add(1, info);
                    fragment.themes.remove(i);
                    break;
                }
            }
            // The adapter may not exist yet; the list is still updated.
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
