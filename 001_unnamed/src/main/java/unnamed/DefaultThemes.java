/*
 * Installs the theme APKs shipped in the app's assets into the theme storage folder, loads every
 * APK found there, and remembers which theme package is the default. init copies first and then
 * loads, so bundled themes are loaded on the same start. The default package name lives in a
 * private shared-preferences file. When none is stored, the first asset file name without its
 * extension is used.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.selravio.locker.LockerApp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DefaultThemes {

    /**
     * On app start: copies the bundled themes and loads every theme APK of the theme folder.
     */
    public static void init() {
        copyDefaultThemes();
        PluginThemeUtils.loadAll(PluginThemeUtils.listThemeApkFiles());
    }

    public static void copyDefaultThemes() {
        ArrayList<String> themes = listThemeNames(LockerApp.getInstance());
        for (String filePath : themes) {
            try {
                // shouldCopyThemes returns true, so each bundled theme is copied again on every
                // call.
                if (shouldCopyThemes()) {
                    String asset = THEME_DIR + File.separator + filePath;
                    InputStream in = LockerApp.getInstance().getResources().getAssets().open(asset);
                    String name = FileNameUtils.getName(filePath);
                    // The theme dir path is joined directly to the file name, so it has to end
                    // with a separator.
                    String dest = StorageDirs.getThemeDir() + name;
                    FileUtils.copyToFile(in, new File(dest));
                }
            } catch (IOException e) {
                // A failure on one asset is logged, and the loop moves on to the next.
                Logger.error("DefaultThemeHelper", "copy failed!  " + e.getMessage());
            }
        }
    }


    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("default_theme_pref.conf", Context.MODE_PRIVATE);
    }

    public static void setDefaultThemePackage(String packageName) {
        SharedPreferences prefs = getPreferences(LockerApp.getInstance());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_DEFAULT_THEME_PACKAGE_NAME, packageName);
        // apply writes to disk asynchronously. getDefaultThemePackage in the same process still
        // sees the new value at once through the in-memory preferences.
        editor.apply();
    }

    public static String getDefaultThemePackage() {
        SharedPreferences prefs = getPreferences(LockerApp.getInstance());
        String name = prefs.getString(PREF_DEFAULT_THEME_PACKAGE_NAME, "");
        if (TextUtils.isEmpty(name)) {
            ArrayList<String> packages = listThemeNames(LockerApp.getInstance());
            if (packages.size() > 0) {
                String pkg = packages.get(0);
                // Example: an asset named foo.apk yields foo, treating the file name as the
                // package name.
                name = FileNameUtils.removeExtension(pkg);
            }
        }
        return name;
    }


    private static boolean shouldCopyThemes() {
        return true;
    }

    private static final String THEME_DIR = "theme";

    public static final String PREF_DEFAULT_THEME_PACKAGE_NAME = "default_theme_package_name";

    /**
     * Returns an empty list when the folder is missing or empty, or when listing it fails.
     */
    public static ArrayList<String> listThemeNames(Context context) {
        ArrayList<String> themes = new ArrayList<>();
        try {
            String[] children;
            // list returns the names of the entries directly under the theme asset folder, not
            // full paths.
            children = context.getAssets().list(THEME_DIR);
            if (children != null && children.length != 0) {
                for (String child : children) {
                    themes.add(child);
                }
            }
        } catch (Exception e) {

        }
        return themes;
    }
}
