/*
 * Stores a fetched preview bitmap in the fragment's theme cache directory when run on a worker
 * thread.
 */
package unnamed;

import android.graphics.Bitmap;

class BitmapSaveTask
  implements Runnable
{
  final ImageLoadResponseHandler listener;
  final String fileName;
  final Bitmap bitmap;
  
  BitmapSaveTask(ImageLoadResponseHandler listener, String fileName, Bitmap bitmap)
  {
    this.listener = listener;
    this.fileName = fileName;
    this.bitmap = bitmap;
  }
  
  @Override
  public void run()
  {
    // Written as JPEG at quality 100, under the file name the handler looked up.
    StorageDirs.saveBitmapWithFormat(this.fileName, this.listener.fragment.mThemeCacheDir, this.bitmap, Bitmap.CompressFormat.JPEG, 100);
  }
}
