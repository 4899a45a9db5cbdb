/*
 * Worker-thread task that writes a bitmap as a JPEG at quality 100 into the fragment's storage
 * directory under the given key. It reaches the directory through the listener that created it.
 */
package unnamed;

import android.graphics.Bitmap;

class SaveBitmapRunnable implements Runnable {
    final ThemeImageLoadListener owner;
    final String key;
    final Bitmap bitmap;

    SaveBitmapRunnable(ThemeImageLoadListener owner, String key, Bitmap bitmap) {
        this.owner = owner;
        this.key = key;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        StorageDirs.saveBitmapWithFormat(key, owner.fragment.storageDir, bitmap, Bitmap.CompressFormat.JPEG, 100);
    }
}
