package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File operations on theme files and caches.
 */
public class FileUtils {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Creates the folder with any missing parents; true when it exists afterwards.
     */
    public static boolean makeDirs(String dir) {
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }

    /**
     * Writes the stream into {@code dest} (replacing it, creating its folder) and closes the
     * stream.
     */
    public static void copyToFile(InputStream in, File dest) throws IOException {
        OutputStream out = null;
        try {
            File parent = dest.getParentFile();
            if (parent != null) {
                makeDirs(parent.getPath());
            }
            dest.delete();
            out = new FileOutputStream(dest);
            IoUtils.copyLarge(in, out);
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }

    public static void copy(File src, File dest) throws IOException {
        copyToFile(new FileInputStream(src), dest);
    }

    /**
     * Deletes a file; true when it is gone.
     */
    public static boolean deleteFile(File file) {
        return file.delete() || !file.exists();
    }
}
