/*
 * Worker-thread job that decodes a downloaded theme's preview from the cache directory, scaled to
 * the fragment's preview size. On success the bitmap goes into the fragment's bitmap cache under
 * imageUrl and a refresh is scheduled. On failure the handler gets message 3 with the position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;

import app.selravio.locker.request.ApkThemes;

import java.io.File;

class DownloadedBitmapLoadTask
  implements Runnable
{
  final ThemeAllAdapter adapter;
  final ApkThemes.ThemeInfo themeInfo;
  final int position;
  final String imageUrl;
  
  DownloadedBitmapLoadTask(ThemeAllAdapter adapter, ApkThemes.ThemeInfo themeInfo, int position, String imageUrl)
  {
    this.adapter = adapter;
    this.themeInfo = themeInfo;
    this.position = position;
    this.imageUrl = imageUrl;
  }
  
  @Override
  public void run()
  {
    String readPath = this.adapter.fragment.mThemeCacheDir + this.themeInfo.previewFile;
    Bitmap bt = BitmapUtils.decodeFile(new File(readPath), this.adapter.fragment.mPreviewWidth, this.adapter.fragment.mPreviewHeight, true);
    if (bt == null)
    {
      // A decode that returns null, for example because the file is not cached yet, is reported
      // with the list position in arg1.
      Message msg = Message.obtain(this.adapter.fragment.mHandler, 3);
      msg.arg1 = this.position;
      this.adapter.fragment.mHandler.sendMessage(msg);
      Logger.debug("ThemeAllListFrag", "decodeFileToBitmapbt==null");
    }
    else
    {
      this.adapter.fragment.mBitmapCache.put(this.imageUrl, bt);
      // The hasMessages check merges all decodes that finish within 100 ms into one pending
      // message 2.
      if (!this.adapter.fragment.mHandler.hasMessages(2)) {
        this.adapter.fragment.mHandler.sendEmptyMessageDelayed(2, 100L);
      }
      Logger.debug("ThemeAllListFrag", "decodeFileToBitmapbt==ok");
    }
  }
}
