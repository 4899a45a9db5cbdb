package app.selravio.locker.request;

/**
 * The catalogue's theme lists. One entry of a list is a ThemeInfo; the server sends it as a JSON
 * object with the same keys (n, k, d, cin, new).
 */
public class ApkThemes {

    public static class ThemeInfo {
        /** Package name of the theme. */
        public String packageName = "";
        /** Kind: "installed_plug" / "installed_theme" once installed, else the server's. */
        public String kind = "";
        /** Title shown for the theme. */
        public String title = "";
        /** File name of the preview image under the server's preview folders. */
        public String previewFile = "";
        int newFlag;

        /** 1 when the server marks the theme as new. */
        public int getNewFlag() {
            return newFlag;
        }

        @Override
        public String toString() {
            return packageName + " [" + kind + "] " + title;
        }
    }
}
