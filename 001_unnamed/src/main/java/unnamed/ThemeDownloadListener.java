package unnamed;

/** Told by ThemeDownloader, on the UI thread, how a theme download goes. */
public interface ThemeDownloadListener {
    /** progress in percent, 0..100 */
    void onDownloadProgress(long id, int progress);

    /** The theme APK is at path. */
    void onDownloadComplete(long id, String path);
}
