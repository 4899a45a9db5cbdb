/*
 * Static helpers for theme APKs: they find installed theme apps through an intent action, load APK
 * files from the theme folder into the dynamic plugin manager, remove them, and render a theme's
 * preview drawable. Loading goes through listThemeApkFiles or loadThemeByName, then loadApk.
 * loadApk reads the package name from the archive and loads it only if the manager has not loaded
 * that package yet. Previews come from the loaded plugin's resources when they exist, otherwise
 * from the installed package's context. Theme files are stored as the package name plus .apk in
 * the theme directory, which getApkPath and removeTheme rely on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;

import app.selravio.locker.LockerApp;

import com.talvadex.dynamicload.exception.NoPluginFoundException;
import com.talvadex.dynamicload.internal.DLPluginManager;
import com.talvadex.dynamicload.internal.DLPluginPackage;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PluginThemeUtils {

    public static boolean isPluginLoaded(String packageName) {
        return checkPluginLoaded(packageName);
    }


    public static List<ResolveInfo> queryThemeActivities() {
        Intent intent = new Intent();
        intent.setAction("app.selravio.locker.applocker.theme.apk_action");
        // Installed themes are apps whose activities answer a fixed theme action. Flags of 0 add
        // no extra match options.
        return LockerApp.getInstance().getPackageManager().queryIntentActivities(intent,
                0);
    }


    public static ArrayList<String> listThemePackages() {
        List<ResolveInfo> infos = queryThemeActivities();
        ArrayList<String> names = new ArrayList<>();
        for (ResolveInfo info : infos) {
            String packageName = info.activityInfo.packageName;
            // One fixed package that answers the action is left out of the list.
            if (!packageName.equals("app.selravio.launcher")) {
                names.add(packageName);
            }
        }
        return names;
    }

    public static Bitmap generatePreview(String packageName, int width, int height) {
        DLPluginManager manager = DLPluginManager.getInstance(LockerApp.getInstance());
        Resources resources = null;
        // A loaded plugin is preferred; otherwise resources come from the installed package. A
        // package that is neither loaded nor installed yields null.
        if (manager.isLoad(packageName)) {
            DLPluginPackage pluginPackage = manager.getPackage(packageName);
            resources = pluginPackage.resources;
        } else {
            try {
                final Context ctx = LockerApp.getInstance();
                Context pluginContext = ctx.createPackageContext(packageName, 0);
                resources = pluginContext.getResources();
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("PluginThemeUtils", "Couldn't found the component: " + packageName);
            }
        }
        if (resources == null) {
            return null;
        }

        // The fully qualified name packageName:drawable/preview makes the type and package
        // arguments unnecessary. An id of 0 means no such drawable exists.
        final int id = resources.getIdentifier(packageName + ":drawable/preview", null, null);

        if (id <= 0) {
            return null;
        }

        InputStream stream = null;
        try {
            stream = resources.openRawResource(id);
            // With both target sizes positive, the stream is decoded with sampling to about that
            // size. Otherwise the full bitmap of the drawable is returned. A drawable that is not
            // a BitmapDrawable fails the cast, lands in the catch and gives null.
            if (width > 0 && height > 0) {
                return BitmapUtils.decodeSampledBitmap(stream, width, height, true);
            } else {
                BitmapDrawable drawable = (BitmapDrawable) resources.getDrawable(id);
                if (drawable == null)
                    return null;
                return drawable.getBitmap();
            }
        } catch (Exception e) {
            Logger.error("PluginThemeUtils", "Generate bitmap failed.", e);
        } finally {
            // The stream is closed on every path, including the full-size branch that never reads
            // it.
            IoUtils.closeQuietly(stream);
        }
        return null;
    }

    public static ArrayList<String> getCachedPackageNames() {
        return DLPluginManager.getInstance(LockerApp.getInstance()).getCachedApkPkgName();
    }

    public static void loadAll(ArrayList<String> apks) {
        // A null list, which listThemeApkFiles returns for a missing folder, loads nothing.
        if (apks != null) {
            for (String apk : apks) {
                loadApk(apk);
            }
        }
    }

    public static void loadThemeByName(String name) {
        // Example: name foo loads the theme dir followed by foo.apk, which is the same path
        // getApkPath builds for package foo.
        loadApk(StorageDirs.getThemeDir() + name + ".apk");
    }

    public static void loadApk(String apk) {
        // Paths that do not end in .apk are ignored.
        if (isApkFile(apk)) {
            String packageName = getPackageNameFromApk(apk);
            DLPluginManager manager = DLPluginManager.getInstance(LockerApp.getInstance());
            // Packages that are already loaded are skipped, so repeated loadAll calls do not
            // reload them. A failure to find the plugin is swallowed.
            if (!manager.isLoad(packageName)) {
                try {
                    manager.loadApk(apk);
                } catch (NoPluginFoundException e) {

                }
            }
        }
    }

    public static String getApkPath(String packageName) {
        // Returns null for an empty or null name, which is why removeTheme checks for emptiness
        // first.
        return TextUtils.isEmpty(packageName) ? null : StorageDirs.getThemeDir() + packageName + ".apk";
    }

    public static void removeTheme(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            // The package is dropped from the plugin manager before its file is deleted.
            DLPluginManager.getInstance(LockerApp.getInstance()).removeApk(packageName);

            String filePath = getApkPath(packageName);
            FileUtils.deleteFile(new File(filePath));
        }
    }

    public static String getPackageNameFromApk(String apkFile) {
        final LockerApp app = LockerApp.getInstance();
        final PackageManager manager = app.getPackageManager();
        // Returns null when the file cannot be parsed as a package archive.
        PackageInfo packageInfo = manager.getPackageArchiveInfo(apkFile,
                PackageManager.GET_ACTIVITIES);
        return packageInfo == null ? null : packageInfo.packageName;
    }

    private static boolean isApkFile(String apk) {
        return !TextUtils.isEmpty(apk) && apk.endsWith(".apk");
    }

    public static ArrayList<String> listThemeApkFiles() {
        ArrayList<String> files = null;
        File dir = new File(StorageDirs.getThemeDir());

        // listFiles returns null when the folder is missing or unreadable, and that null is passed
        // on rather than an empty list.
        File[] children = dir.listFiles();

        Logger.debug("PluginThemeUtils", "list files theme:" + children);

        if (children == null) {
            return null;
        } else {
            files = new ArrayList<>();
            for (File file : children) {
                String path = file.getAbsolutePath();
                // Only direct children with the .apk suffix are returned; subfolders are not
                // searched.
                if (path.endsWith(".apk")) {
                    files.add(path);
                }
            }
        }
        return files;
    }

    private static boolean checkPluginLoaded(String packageName) {
        DLPluginManager manager = DLPluginManager.getInstance(LockerApp.getInstance());
        return manager.isLoad(packageName);
    }
}
