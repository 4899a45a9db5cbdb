package unnamed;

import android.graphics.Bitmap;

import app.selravio.locker.LockerApp;

/**
 * Keeps each downloaded preview in memory, queues a disk write on the main handler, then redraws
 * the grid. Errors are ignored.
 */
class ThemeImageLoadListener implements ImageCallback {
    final ThemeListFragment fragment;

    ThemeImageLoadListener(final ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(RequestError error) {
    }

    @Override
    public void onResponse(ImageResponse response, boolean immediate) {
        Bitmap bt = response.getBitmap();
        // A response without a bitmap changes nothing.
        if (bt != null) {
            String imageUrl = response.getUrl();
            String fileName = fragment.urlToFileName.get(imageUrl);
            fragment.bitmapCache.putBitmap(imageUrl, bt);
            LockerApp.workerHandler.post(new SaveBitmapRunnable(this, fileName, bt));
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
