package unnamed;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Loads preview images through the request queue into a memory cache. Called on the UI thread;
 * the callback is told on it.
 */
public class PreviewImageLoader {
    private final ImageLoader loader;

    public PreviewImageLoader(RequestQueue queue, ImageLoader.ImageCache cache) {
        loader = new ImageLoader(queue, cache);
    }

    public void load(String url, ImageCallback callback) {
        load(url, callback, 0, 0);
    }

    /** Loads url scaled down to fit maxWidth x maxHeight (0: no limit). */
    public void load(String url, final ImageCallback callback, int maxWidth, int maxHeight) {
        loader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer container, boolean immediate) {
                callback.onResponse(new ImageResponse(container.getBitmap(), container.getRequestUrl()), immediate);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(new RequestError(error));
            }
        }, maxWidth, maxHeight);
    }
}
