package unnamed;

import java.io.File;

public class FileNameUtils {
    /**
     * Only isWindows reads this. The other methods accept both kinds of slash on every platform.
     */
    private static final char separatorChar = File.separatorChar;

    static boolean isWindows() {
        // True only where the platform separator is a backslash, which is never the case on
        // Android.
        return separatorChar == '\\';
    }

    /**
     * <p>
     * Gets the name minus the path from a full filename.
     * </p>
     * 
     * <pre>
     * a/b/c.txt --> c.txt
     * a.txt     --> a.txt
     * a/b/c     --> c
     * a/b/c/    --> ""
     * </pre>
     * <p>
     * The text before the last forward or backslash is removed. This will handle a file
     * name from any operating system.
     * </p>
     * 
     * @param fullFileName the filename to query, null returns null
     * @return the name of the file without the path, or an empty string if none exists
     */
    public static String getName(String fullFileName) {
        if (fullFileName == null) {
            return null;
        }

        // Gives -1 when there is no separator, so substring(0) returns the whole name.
        int index = indexOfLastSeparator(fullFileName);
        // A trailing separator puts index at the last character, so the result is an empty string.
        return fullFileName.substring(index + 1);
    }

    /**
     * <p>
     * Removes the extension from a filename.
     * </p>
     * <p>
     * This method returns the filename minus the extension.
     * </p>
     * 
     * <pre>
     * a.txt        --> a
     * a.b.txt      --> a.b
     * a/b/c.txt    --> a/b/c
     * a.b/c        --> a.b/c
     * </pre>
     * 
     * @param filename the filename to query, null returns null
     * @return the filename minus the extension
     */
    public static String removeExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int index = indexOfExtension(filename);
        if (index == -1) {
            return filename;
        }
        // Keeps everything before the dot. For example, "a.b.txt" has its dot at 3 and gives
        // "a.b".
        return filename.substring(0, index);
    }

    /**
     * <p>
     * Returns the index of the last extension separator character, which is a dot.
     * </p>
     * <p>
     * This method also checks that there is no directory separator after the last dot. To do
     * this it uses {@link #indexOfLastSeparator(String)} which will handle a file in either
     * Unix or Windows format.
     * </p>
     * <p>
     * The output will be the same irrespective of the machine that the code is running on.
     * </p>
     * 
     * @param filename the filename to find the last path separator in, null returns -1
     * @return the index of the last extension separator character, or -1 if there is no such
     *         character
     */
    public static int indexOfExtension(String filename) {
        if (filename == null)
            return -1;

        // A leading dot counts: ".txt" gives 0, so removeExtension returns an empty string.
        int extensionPos = filename.lastIndexOf('.');
        int lastSeparator = indexOfLastSeparator(filename);
        // A dot before the last separator belongs to a folder name. For "a.b/c", the dot is at 1
        // and the separator at 3, so the result is -1.
        return lastSeparator > extensionPos ? -1 : extensionPos;
    }

    /**
     * <p>
     * Returns the index of the last directory separator character.
     * </p>
     * <p>
     * This method will handle a file in either Unix or Windows format. The position of the
     * last forward or backslash is returned.
     * </p>
     * <p>
     * The output will be the same irrespective of the machine that the code is running on.
     * </p>
     * 
     * @param filename the filename to find the last path separator in, null returns -1
     * @return the index of the last separator character, or -1 if there is no such character
     */
    public static int indexOfLastSeparator(String filename) {
        if (filename == null)
            return -1;

        int lastUnixPos = filename.lastIndexOf('/');
        int lastWindowsPos = filename.lastIndexOf('\\');
        // Either kind of slash counts. For example, "a\b/c" gives 3 on any platform.
        return Math.max(lastUnixPos, lastWindowsPos);
    }
}
