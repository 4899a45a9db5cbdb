/*
 * Lazily creates a single FileObserver for the theme storage folder. It watches for files created,
 * deleted or moved in or out, and delivers those events to onEvent.
 */
package unnamed;

import android.os.FileObserver;

public class ThemeFileWatcher extends FileObserver {

    private static ThemeFileWatcher instance;

    private ThemeFileWatcher(String path) {
        super(path, FileObserver.MOVED_FROM | FileObserver.MOVED_TO | FileObserver.CREATE | FileObserver.DELETE);
    }

    public static ThemeFileWatcher getInstance() {
        if (instance == null) {
            String path = StorageDirs.getThemeDir();
            instance = new ThemeFileWatcher(path);
        }
        return instance;
    }

    @Override
    public void onEvent(int event, String path) {
    }
}
