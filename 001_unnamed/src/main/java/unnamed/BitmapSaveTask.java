package unnamed;

import android.graphics.Bitmap;

class BitmapSaveTask
  implements Runnable
{
  final ImageLoadResponseHandler listener;
  final String fileName;
  final Bitmap bitmap;
  
  BitmapSaveTask(ImageLoadResponseHandler l, String a, Bitmap b)
  {
    this.listener = l;
    this.fileName = a;
    this.bitmap = b;
  }
  
  @Override
  public void run()
  {
    StorageDirs.saveBitmapWithFormat(this.fileName, this.listener.fragment.mThemeCacheDir, this.bitmap, Bitmap.CompressFormat.JPEG, 100);
  }
}
