/*
 * Volley image listener for the all-themes fragment. When a preview arrives it stores the bitmap
 * in memory under its request URL, queues a JPEG save on the worker handler, and refreshes the
 * grid.
 */
package unnamed;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import app.selravio.locker.LockerApp;

class ImageLoadResponseHandler implements ImageLoader.ImageListener {
  final ThemeAllListFragment fragment;
  
  ImageLoadResponseHandler(ThemeAllListFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onErrorResponse(VolleyError error) {}
  
  @Override
  public void onResponse(ImageLoader.ImageContainer response, boolean immediate)
  {
    Bitmap bitmap = response.getBitmap();
    // Volley can call back at once with a null bitmap while the request is still in flight, so
    // there is nothing to store yet.
    if (bitmap == null) {
      return;
    }
    String preloadUrl = response.getRequestUrl();
    String cacheFileName = this.fragment.mPreviewUrlMap.get(preloadUrl);
    
    this.fragment.mBitmapCache.put(preloadUrl, bitmap);
    LockerApp.workerHandler.post(new BitmapSaveTask(this, cacheFileName, bitmap));
    this.fragment.mAdapter.notifyDataSetChanged();
  }
}
