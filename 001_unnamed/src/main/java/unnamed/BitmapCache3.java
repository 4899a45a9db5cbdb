package unnamed;

import com.android.volley.toolbox.ImageLoader;

/**
 * A memory cache of decoded images by URL or key, as the image loader uses it.
 */
public interface BitmapCache3 extends ImageLoader.ImageCache {
}
