package unnamed;

import android.graphics.Bitmap;

import app.selravio.locker.LockerApp;

class ImageLoadResponseHandler implements ImageCallback {
  final ThemeAllListFragment fragment;
  
  ImageLoadResponseHandler(ThemeAllListFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onErrorResponse(RequestError error) {}
  
  @Override
  public void onResponse(ImageResponse response, boolean immediate)
  {
    Bitmap bitmap = response.getBitmap();
    if (bitmap == null) {
      return;
    }
    String preloadUrl = response.getUrl();
    String cacheFileName = this.fragment.mPreviewUrlMap.get(preloadUrl);
    
    this.fragment.mBitmapCache.put(preloadUrl, bitmap);
    LockerApp.workerHandler.post(new BitmapSaveTask(this, cacheFileName, bitmap));
    this.fragment.mAdapter.notifyDataSetChanged();
  }
}
