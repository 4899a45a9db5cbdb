/*
 * Builds paths to folders under a cobolocker directory on external storage, each ending in a
 * separator, and writes bitmaps into files. The theme, theme cache and download getters create
 * their folder, crash does so only when FileUtils reports a card, and hidden theme and cache just
 * build the path, returning null without a card. The two save methods write a bitmap to dir plus
 * key and return the file's absolute path, or null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Directories on external storage and saving bitmaps to files.
 */
public class StorageDirs {
    /**
     * The returned path always ends with a separator. mkdirs creates any missing levels, and the
     * path is returned even when the folder could not be made.
     */
    public static final String getThemeDir() {
        String dir = Environment.getExternalStorageDirectory() + File.separator + "cobolocker"
                + File.separator + "theme" + File.separator;
        File themeDir = new File(dir);
        if (!themeDir.isDirectory()) {
            themeDir.mkdirs();
        }
        return dir;
    }

    /**
     * Same as getThemeDir: missing levels are created, and the path is returned whether or not
     * that worked.
     */
    public static final String getThemeCacheDir() {
        String dir = Environment.getExternalStorageDirectory() + File.separator + "cobolocker"
                + File.separator + "theme_cache" + File.separator;
        File themeCacheDir = new File(dir);
        if (!themeCacheDir.isDirectory()) {
            themeCacheDir.mkdirs();
        }
        return dir;
    }

    public static final String getCrashDir() {
        String dir = null;
        // Without a card the method returns null and creates nothing; a failed mkdirs still
        // returns the path.
        if (FileUtils.isSdCardAvailable()) {
            dir = Environment.getExternalStorageDirectory() + File.separator + "cobolocker"
                    + File.separator + "crash" + File.separator;
            File crashDir = new File(dir);
            if (!crashDir.isDirectory()) {
                crashDir.mkdirs();
            }
        }
        return dir;
    }

    public static final String getHiddenThemeDir() {
        String dir = null;
        if (FileUtils.isSdCardAvailable()) {
            // This getter only builds the path; the folder is not created here.
            dir = Environment.getExternalStorageDirectory() + File.separator + "cobolocker"
                    + File.separator + ".theme" + File.separator;
        }
        return dir;
    }

    /**
     * Where downloaded theme APKs arrive, before they are moved into the theme folder.
     */
    public static final String getDownloadDir() {
        String dir = Environment.getExternalStorageDirectory() + File.separator + "cobolocker"
                + File.separator + "download" + File.separator;
        // FileUtils.makeDirs creates the folder; unlike the getters around it, there is no card
        // check first.
        FileUtils.makeDirs(dir);
        return dir;
    }

    public static final String getCacheDir() {
        String dir = null;
        // Returns the path without creating the folder, or null without a card.
        if (FileUtils.isSdCardAvailable()) {
            dir = Environment.getExternalStorageDirectory() + File.separator + "cobolocker"
                    + File.separator + "cache" + File.separator;
        }
        return dir;
    }

    /**
     * Save a bitmap cache.
     */
    public static String saveBitmap(String key, String dir, Bitmap content) {
        // A null bitmap or a null or empty key or dir returns null before anything is written.
        if ((content == null) || TextUtils.isEmpty(key) || TextUtils.isEmpty(dir)) {
            return null;
        }
        File f = null;
        BufferedOutputStream bos = null;
        try {
            FileUtils.makeDirs(dir);

            // key is the file name inside dir, and an existing file of that name is overwritten.
            f = new File(dir, key);
            bos = new BufferedOutputStream(new FileOutputStream(f), 10 * 1024);
            // PNG is lossless, so the quality of 100 does not change the output.
            content.compress(CompressFormat.PNG, 100, bos);
            bos.flush();
        } catch (Exception e) {
            Logger.warn("FileCacheUtils", "saveToFile " + e.toString());
            // On any failure the finally block still closes the stream before null is returned.
            return null;
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception e) {
                // IGNORE
            }

        }
        // Reached only after the write succeeded, so f is set.
        return f.getAbsolutePath();
    }

    /**
     * Save a bitmap cache with format.
     */
    public static String saveBitmapWithFormat(String key, String dir, Bitmap content,
            CompressFormat format,
            int quality) {
        if ((content == null) || TextUtils.isEmpty(key) || TextUtils.isEmpty(dir)) {
            return null;
        }
        File f = null;
        BufferedOutputStream bos = null;
        try {
            FileUtils.makeDirs(dir);

            f = new File(dir, key);
            bos = new BufferedOutputStream(new FileOutputStream(f), 10 * 1024);
            // Unlike saveBitmap, the caller picks the format and a quality from 0 to 100, passed
            // straight to Bitmap.compress.
            content.compress(format, quality, bos);
            bos.flush();
        } catch (Exception e) {
            Logger.warn("FileCacheUtils", "saveToFile " + e.toString());
            return null;
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception e) {
                // IGNORE
            }

        }
        return f.getAbsolutePath();
    }
}
