/*
 * Rebuilds the fragment's theme list and then sends message 5 to the fragment handler. Cached
 * plugin packages come first as installed_plug entries, each with a title read from its theme
 * config. Packages from listThemePackages follow as installed_theme entries with no title. The
 * list is a LinkedList so the current theme can be put in front.
 */
package unnamed;

import app.selravio.locker.request.ApkThemes;

import java.util.HashMap;
import java.util.LinkedList;

class ThemeRefreshTask implements Runnable {
    final ThemeListFragment fragment;

    ThemeRefreshTask(final ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The first run creates both collections. Later runs clear them in place, so anything
        // holding the same objects sees the new contents.
        if (fragment.themes == null) {
            fragment.themes = new LinkedList<ApkThemes.ThemeInfo>();
            fragment.themeMap = new HashMap<String, ApkThemes.ThemeInfo>();
        } else {
            fragment.themes.clear();
            fragment.themeMap.clear();
        }

        // Add plugin themes
        fragment.pluginPkgs = PluginThemeUtils.getCachedPackageNames();

        String currentThemePkg = ThemeManager.getInstance().getCurrentPackage();
        Logger.debug("ThemeListFrag", "mPluginThemes size:" + fragment.pluginPkgs.size());

        for (int i = 0; i < fragment.pluginPkgs.size(); i++) {
            ApkThemes.ThemeInfo thisThemeInfo = new ApkThemes.ThemeInfo();
            String current = fragment.pluginPkgs.get(i);
            thisThemeInfo.packageName = current;
            thisThemeInfo.kind = "installed_plug";

            ThemeSource source = fragment.themeManager.createSource(0, current);
            ThemeConfig config = source.getConfig();
            thisThemeInfo.title = config.title;
            // Goes to the front only when something is already listed; otherwise a plain add
            // already puts it first. For example, plugins [a, b, c] with b current give [a], then
            // [b, a], then [b, a, c].
            if (current.equals(currentThemePkg) && fragment.themes.size() > 0) {
                fragment.themes.addFirst(thisThemeInfo);
                Logger.debug("ThemeListFrag", "thisThemeInfo == mCurrentThemePkg:" + currentThemePkg);
            } else {
                fragment.themes.add(thisThemeInfo);
            }
        }

        fragment.installedThemePkgs = PluginThemeUtils.listThemePackages();

        Logger.debug("ThemeListFrag", "mInstalledThemes size:" + fragment.installedThemePkgs.size());

        // Installed theme packages are always appended after every plugin entry and are not
        // reordered.
        for (String current : fragment.installedThemePkgs) {
            ApkThemes.ThemeInfo thisThemeInfo = new ApkThemes.ThemeInfo();
            thisThemeInfo.packageName = current;
            thisThemeInfo.kind = "installed_theme";
            fragment.themes.add(thisThemeInfo);
        }
        // Sent only after both loops, so the handler sees the finished list.
        fragment.handler.sendEmptyMessage(5);
    }
}
