/*
 * Worker-thread job that renders a preview for an installed theme package at the fragment's
 * preview size and caches it under the package name. It then schedules one delayed refresh message
 * 2, but only if none is already pending.
 */
package unnamed;

import app.selravio.locker.request.ApkThemes;

class InstalledBitmapLoadTask
  implements Runnable
{
  final ThemeAllAdapter adapter;
  final String packageName;
  final ApkThemes.ThemeInfo themeInfo;
  
  InstalledBitmapLoadTask(ThemeAllAdapter adapter, String packageName, ApkThemes.ThemeInfo themeInfo)
  {
    this.adapter = adapter;
    this.packageName = packageName;
    this.themeInfo = themeInfo;
  }
  
  @Override
  public void run()
  {
    this.adapter.fragment.mBitmapCache.put(this.packageName, PluginThemeUtils.generatePreview(this.themeInfo.packageName, this.adapter.fragment.mPreviewWidth, this.adapter.fragment.mPreviewHeight));
    if (!this.adapter.fragment.mHandler.hasMessages(2)) {
      this.adapter.fragment.mHandler.sendEmptyMessageDelayed(2, 100L);
    }
  }
}
