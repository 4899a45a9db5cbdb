/*
 * Handler for ThemeListFragment that turns message codes into UI-side work. Codes 1 and 2 rebind
 * the adapter, 5 reloads the list, and 7 moves the package in obj to the top. Code 3 fetches the
 * preview for the theme index in arg1, and 4 only logs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import app.selravio.locker.request.ApkThemes;

class ThemeListHandler
  extends Handler
{
  final ThemeListFragment fragment;
  
  ThemeListHandler(ThemeListFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what) {
    case 1: 
      this.fragment.adapter.notifyDataSetChanged();
      Logger.debug("ThemeListFrag", "MSG_UPDATE_PAGE ");
      break;
    case 4: 
      Logger.debug("ThemeListFrag", "MSG_RESTORE ");
      break;
    case 5: 
      fragment.refreshThemes();
      break;
    case 7: 
      fragment.moveThemeToTop((String)msg.obj);
      break;
    case 2: 
      Logger.debug("ThemeListFrag", "MSG_REFRESH_IMAGE");
      this.fragment.adapter.notifyDataSetChanged();
      break;
    case 3: 
      int index = msg.arg1;
      // An index past the end of the list is dropped. Otherwise the preview URL is mapped to its
      // file name before the fetch starts.
      if (index < fragment.themes.size())
      {
        ApkThemes.ThemeInfo theme = fragment.themes.get(index);
        String preloadUrl = fragment.previewUrlBase + theme.previewFile;
        fragment.urlToFileName.put(preloadUrl, theme.previewFile);
        fragment.initImageListener();
        fragment.imageLoader.get(preloadUrl, fragment.imageListener,fragment.previewWidth, fragment.previewHeight);
      }
      break;
    }
  }
}
