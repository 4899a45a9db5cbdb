/*
 * Grid adapter for the all-themes list: it binds each theme cell and supplies its preview lazily.
 * The row count comes from the fragment's mThemeInfos in groups of three. Each bind looks for a
 * bitmap in the fragment's mBitmapCache. On a miss it posts a loader task to the worker handler,
 * and that task fills the cache and signals a delayed refresh. Installed themes are looked up by
 * preview URL when they have a preview file, then by package name. Downloadable themes are looked
 * up only by preview URL. All of this state lives in ThemeAllListFragment.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.selravio.locker.LockerApp;
import app.selravio.locker.applocker.R;
import app.selravio.locker.request.ApkThemes;

import java.util.List;

public class ThemeAllAdapter
  extends PagedGridAdapter<ApkThemes.ThemeInfo>
{
  final ThemeAllListFragment fragment;
  
  public ThemeAllAdapter(ThemeAllListFragment fragment, Activity activity, List<ApkThemes.ThemeInfo> objects, Integer columnCount)
  {
    super(activity, objects,columnCount);
    this.fragment = fragment;
    // Asks the fragment to prepare its image callback before any cell is bound.
    this.fragment.initImageCallback();
  }
  
  public void refreshIfIdle(int scrollState)
  {
    // Rebinding happens only once scrolling is idle. Flinging or touch scrolling triggers no
    // refresh.
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      notifyDataSetChanged();
    }
  }
  
  @Override
  public Rect getPadding()
  {
    // The dimensions are truncated to whole pixels. Horizontal spacing goes on the left and right,
    // vertical spacing on the top and bottom.
    int padding_h = (int)this.activity.getResources().getDimension(R.dimen.apk_theme_horizontal_spacing);
    int padding_v = (int)this.activity.getResources().getDimension(R.dimen.apk_theme_v_spacing);
    return new Rect(padding_h, padding_v, padding_h, padding_v);
  }
  
  @Override
  public int getCount()
  {
    // The column count is fixed at 3 here, whatever columnCount the constructor received.
    int colCount = 3;
    // Rows are rounded up: 7 themes give (7 + 2) / 3 = 3 rows, 6 give 2, and 0 give 0.
    int count = (this.fragment.mThemeInfos.size() + colCount - 1) / colCount;
    Logger.debug("ThemeAllListFrag", "count:" + count);
    return count;
  }
  
  @Override
  public void setNotifyOnChange(boolean notifyOnChange)
  {
    super.setNotifyOnChange(notifyOnChange);
  }
  
  @Override
  protected View bindView(int position, ApkThemes.ThemeInfo item, View convertView)
  {
    ThemeViewHolder holder;
    // A new cell inflates the layout and keeps its child views in a holder stored as the view tag,
    // so recycled cells skip findViewById.
    if (convertView == null)
    {
      convertView = View.inflate(this.activity, R.layout.apk_theme_item, null);
      holder = new ThemeViewHolder(this);
      holder.previewImage = ((ImageView)convertView.findViewById(R.id.preview_img));
      holder.signImage = ((ImageView)convertView.findViewById(R.id.sign));
      holder.downloadSignImage = ((ImageView)convertView.findViewById(R.id.downoad_sign));
      holder.downloadLabel = ((TextView)convertView.findViewById(R.id.download_label));
      holder.position = position;
      
      convertView.setTag(holder);
    }
    else
    {
      holder = (ThemeViewHolder)convertView.getTag();
      // A recycled view may have shown another theme, so its holder's position is overwritten.
      holder.position = position;
    }
    Bitmap bitmap = getBitmap(position);
    // A missing or invalid bitmap clears the image, so a recycled cell never keeps another theme's
    // preview.
    if (BitmapUtils.isValid(bitmap)) {
      holder.previewImage.setImageBitmap(bitmap);
    } else {
      holder.previewImage.setImageBitmap(null);
    }
    // Only newFlag 1 shows the badge. INVISIBLE keeps the badge's layout space.
    if (item.getNewFlag() == 1) {
      holder.signImage.setVisibility(View.VISIBLE);
    } else {
      holder.signImage.setVisibility(View.INVISIBLE);
    }
    Logger.debug("ThemeAllListFrag", "themeInfo k:" + item.kind);
    // Installed kinds show a check only for the current theme. Every other kind always shows the
    // download icon.
    if (item.kind.startsWith("installed_"))
    {
      // The current package is read from the theme manager on every bind of an installed theme and
      // stored in the fragment.
      this.fragment.mCurrentTheme = this.fragment.mThemeManager.getCurrentPackage();
      if (item.packageName.equals(this.fragment.mCurrentTheme))
      {
        holder.downloadSignImage.setImageResource(R.drawable.theme_ok);
        holder.downloadSignImage.setVisibility(View.VISIBLE);
      }
      else
      {
        holder.downloadSignImage.setVisibility(View.INVISIBLE);
      }
    }
    else
    {
      holder.downloadSignImage.setImageResource(R.drawable.theme_download);
      holder.downloadSignImage.setVisibility(View.VISIBLE);
    }
    // The fragment itself handles clicks for every cell.
    convertView.setOnClickListener(this.fragment);
    
    return convertView;
  }
  
  /**
   * Returns the cached preview for the theme at position. On a miss it returns null and posts a
   * background load, which fills the cache for a later bind.
   */
  private Bitmap getBitmap(int position)
  {
    ApkThemes.ThemeInfo themeInfo = this.fragment.mThemeInfos.get(position);
    Bitmap bt = null;
    String imageUrl = null;
    String preloadUrl = null;
    if (themeInfo.kind.startsWith("installed_"))
    {
      Logger.debug("ThemeAllListFrag", "getBitmap KEY_INSTALLED");
      // An installed theme with a preview file first tries the downloaded preview, keyed by base
      // URL plus file name.
      if (!TextUtils.isEmpty(themeInfo.previewFile))
      {
        imageUrl = this.fragment.mPreviewBaseUrl + themeInfo.previewFile;
        bt = this.fragment.mBitmapCache.get(imageUrl);
      }
      preloadUrl = themeInfo.packageName;
      // The fallback is a preview generated from the package and keyed by package name. If neither
      // is cached, one is rendered on the worker.
      if (!BitmapUtils.isValid(bt)) {
        bt = this.fragment.mBitmapCache.get(preloadUrl);
      }
      if (!BitmapUtils.isValid(bt)) {
        LockerApp.workerHandler.post(new InstalledBitmapLoadTask(this, preloadUrl, themeInfo));
      }
    }
    else
    {
      Logger.debug("ThemeAllListFrag", "getBitmap un KEY_INSTALLED");
      // For a downloadable theme, the same URL serves as the cache key and the disk loader's key.
      // A miss posts a decode of the cached file.
      imageUrl = this.fragment.mPreviewBaseUrl + themeInfo.previewFile;
      preloadUrl = imageUrl;
      Bitmap cached = this.fragment.mBitmapCache.get(preloadUrl);
      if (!BitmapUtils.isValid(cached))
      {
        Logger.debug("ThemeAllListFrag", "decodeFileToBitmapimageUrl:" + imageUrl);
        LockerApp.workerHandler.post(new DownloadedBitmapLoadTask(this, themeInfo, position, imageUrl));
      }
      else
      {
        bt = cached;
      }
    }
    return bt;
  }
}
