package unnamed;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import app.selravio.locker.LockerApp;

/**
 * Keeps each downloaded preview in memory, queues a disk write on the worker handler, then redraws
 * the grid. Errors are ignored.
 */
class ThemeImageLoadListener implements ImageLoader.ImageListener {
    final ThemeListFragment fragment;

    ThemeImageLoadListener(final ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean immediate) {
        Bitmap bt = response.getBitmap();
        // A response without a bitmap changes nothing.
        if (bt != null) {
            String imageUrl = response.getRequestUrl();
            String fileName = fragment.urlToFileName.get(imageUrl);
            fragment.bitmapCache.putBitmap(imageUrl, bt);
            LockerApp.workerHandler.post(new SaveBitmapRunnable(this, fileName, bt));
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
