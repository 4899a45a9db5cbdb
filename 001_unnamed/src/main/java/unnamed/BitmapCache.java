/*
 * Memory cache of bitmaps that also serves as Volley's ImageLoader image cache. Its size limit and
 * each entry's cost are both counted in kilobytes, and bitmaps pushed out by the limit are
 * recycled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public static int defaultCacheSize() {
        // One eighth of the maximum heap, in KB. For example, a 256 MB heap gives 262144 KB / 8 =
        // 32768 KB.
        return (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
    }

    public BitmapCache() {
        this(defaultCacheSize());
    }

    public BitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Row bytes times rows, in KB to match the limit. For example, 4000 × 500 = 2,000,000
        // bytes, which is 1953 KB; integer division counts a bitmap under 1 KB as 0.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        // Entries replaced by put or removed by hand are not recycled here.
        if (evicted) {
            oldValue.recycle();
        }
    }
}
