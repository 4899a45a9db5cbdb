/*
 * Worker-thread task that renders a preview for an installed plugin theme at the fragment's
 * preview size and stores it in the shared bitmap cache under the package-name key. It then
 * schedules handler message 2.
 */
package unnamed;

import app.selravio.locker.request.ApkThemes;

class CacheInstalledBitmapRunnable implements Runnable {
    final ThemeListAdapter adapter;
    final String key;
    final ApkThemes.ThemeInfo info;

    CacheInstalledBitmapRunnable(ThemeListAdapter adapter, String key, ApkThemes.ThemeInfo info) {
        this.adapter = adapter;
        this.key = key;
        this.info = info;
    }

    @Override
    public void run() {
        adapter.fragment.bitmapCache.putBitmap(key, PluginThemeUtils.generatePreview(info.packageName,
                adapter.fragment.previewWidth, adapter.fragment.previewHeight));
        // If message 2 is already pending, no second one is queued, so many renders that finish
        // close together share one delayed message.
        if (!adapter.fragment.handler.hasMessages(2)) {
            adapter.fragment.handler.sendEmptyMessageDelayed(2, 100);
        }
    }
}
