package unnamed;

import android.graphics.Bitmap;

import app.selravio.locker.LockerApp;

class ImageLoadResponseHandler implements ImageCallback {
  final ThemeAllListFragment fragment;
  
  ImageLoadResponseHandler(ThemeAllListFragment f)
  {
    this.fragment = f;
  }
  
  @Override
  public void onErrorResponse(RequestError error) {}
  
  @Override
  public void onResponse(ImageResponse response, boolean fromCache)
  {
    Bitmap bitmap = response.getBitmap();
    if (bitmap == null) {
      return;
    }
    String preloadUrl = response.getUrl();
    String imageUrl = this.fragment.mPreviewUrlMap.get(preloadUrl);
    
    this.fragment.mBitmapCache.put(preloadUrl, bitmap);
    LockerApp.workerHandler.post(new BitmapSaveTask(this, imageUrl, bitmap));
    this.fragment.mAdapter.notifyDataSetChanged();
  }
}
