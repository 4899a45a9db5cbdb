package unnamed;

import android.graphics.Bitmap;

/**
 * A memory cache of decoded images by URL or key, as the image loader uses it.
 */
public interface BitmapCache3 {
    Bitmap getBitmap(String url);

    void putBitmap(String url, Bitmap bitmap);
}
