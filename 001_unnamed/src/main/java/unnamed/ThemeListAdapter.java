/*
 * Binds each ThemeInfo to a grid item with a preview, a "new" mark and a status mark. It reads
 * most of its state from the owning ThemeListFragment: the themes list, preview URL base, bitmap
 * cache, image loader, theme manager and click listener. Previews of installed plugins come from
 * the bitmap cache. On a cache miss, a worker task renders the preview and schedules handler
 * message 2. Other themes load their preview through the fragment's Volley image loader.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.selravio.locker.LockerApp;
import app.selravio.locker.applocker.R;
import app.selravio.locker.request.ApkThemes;

import java.util.List;

public class ThemeListAdapter extends PagedGridAdapter<ApkThemes.ThemeInfo> {
    final ThemeListFragment fragment;

    public ThemeListAdapter(ThemeListFragment fragment, Activity activity, List<ApkThemes.ThemeInfo> objects, Integer column) {
        super(activity, objects, column);
        this.fragment = fragment;
        // Runs before any view is bound, so the fragment's image listener is set up first.
        fragment.initImageListener();
    }

    @Override
    public Rect getPadding() {
        // getDimension returns pixels as a float, and the cast drops the fraction. The horizontal
        // spacing pads left and right, and the vertical spacing pads top and bottom.
        int ph = (int) activity.getResources().getDimension(R.dimen.apk_theme_horizontal_spacing);
        int pv = (int) activity.getResources().getDimension(R.dimen.apk_theme_v_spacing);
        return new Rect(ph, pv, ph, pv);
    }

    @Override
    public int getCount() {
        // Ceiling of the theme count divided by three, read from fragment.themes. For example, 7
        // themes give (7 + 2) / 3 = 3, 6 give 2 and 0 give 0.
        int res = (fragment.themes.size() + 3 - 1) / 3;
        Logger.debug("ThemeListFrag", "count:" + res);
        return res;
    }

    @Override
    public void setNotifyOnChange(boolean notifyOnChange) {
        super.setNotifyOnChange(notifyOnChange);
    }

    @Override
    protected View bindView(int position, ApkThemes.ThemeInfo info, View view) {
        ThemeListViewHolder viewHolder;
        // A view is inflated and its holder created only when no recycled view is offered. A
        // recycled view brings its holder in the tag, but the position is still updated because
        // the view may now show another item.
        if (view == null) {
            view = View.inflate(activity, R.layout.apk_theme_item, null);
            viewHolder = new ThemeListViewHolder(this);
            viewHolder.previewImage = (ImageView) view.findViewById(R.id.preview_img);
            viewHolder.signImage = (ImageView) view.findViewById(R.id.sign);
            viewHolder.downloadSignImage = (ImageView) view.findViewById(R.id.downoad_sign);
            viewHolder.downloadLabel = (TextView) view.findViewById(R.id.download_label);
            viewHolder.position = position;
            view.setTag(viewHolder);
        } else {
            viewHolder = (ThemeListViewHolder) view.getTag();
            viewHolder.position = position;
        }
        // The tag is the full preview URL, the same string used as the loader and cache key for
        // themes that are not installed.
        viewHolder.previewImage.setTag(fragment.previewUrlBase + fragment.themes.get(position).previewFile);
        if (fragment.themes.get(position).kind.equals("installed_plug")) {
            // 1.directly set bitmap
            Bitmap bmp = loadBitmap(position);
            // A missing or invalid bitmap clears the image, so a recycled view does not keep
            // another theme's preview while the render runs.
            if (BitmapUtils.isValid(bmp)) {
                viewHolder.previewImage.setImageBitmap(bmp);
            } else {
                Logger.debug("ThemeListFrag", " invalid bitmap");
                viewHolder.previewImage.setImageBitmap(null);
            }
        } else {
            // Cleared before the asynchronous load for the same reason.
            viewHolder.previewImage.setImageBitmap(null);
            String imageUrl = fragment.previewUrlBase + fragment.themes.get(position).previewFile;
            fragment.imageLoader.get(imageUrl, ImageListenerFactory.createListener(viewHolder.previewImage));
        }

        // Only a newFlag of 1 shows the mark. INVISIBLE hides it but keeps its space, so the
        // layout does not shift.
        if (info.getNewFlag() == 1) {
            viewHolder.signImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.signImage.setVisibility(View.INVISIBLE);
        }
        Logger.debug("ThemeListFrag", "themeInfo k:" + info.kind);
        // For installed kinds, the current package is re-read on every bind, and the check mark
        // appears only on that theme. Every other kind always shows the download mark.
        if (info.kind.startsWith("installed_")) {
            fragment.currentPkg = fragment.themeManager.getCurrentPackage();
            if (info.packageName.equals(fragment.currentPkg)) {
                viewHolder.downloadSignImage.setImageResource(R.drawable.theme_ok);
                viewHolder.downloadSignImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.downloadSignImage.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.downloadSignImage.setImageResource(R.drawable.theme_download);
            viewHolder.downloadSignImage.setVisibility(View.VISIBLE);
        }

        // The fragment handles clicks for all items.
        view.setOnClickListener(fragment);
        return view;
    }

    /**
     * Returns a valid cached bitmap or null. On a miss it posts work to the worker handler that
     * fills the cache, and a later rebind picks the result up.
     */
    private Bitmap loadBitmap(int position) {
        Bitmap bitmap = null;
        ApkThemes.ThemeInfo themeInfo = fragment.themes.get(position);
        // Installed themes are keyed by package name; other themes are keyed by the full preview
        // URL.
        if (themeInfo.kind.startsWith("installed_")) {
            Logger.debug("ThemeListFrag", "getBitmap KEY_INSTALLED");
            String key = themeInfo.packageName;
            // 1.get from bitmap
            if (!BitmapUtils.isValid(bitmap)) {
                // 2.get from memory
                bitmap = fragment.bitmapCache.getBitmap(key);
            }
            // Each bind that misses posts a new render task. The handler's message 2 is coalesced,
            // but the renders themselves are not.
            if (!BitmapUtils.isValid(bitmap)) {
                // 3. generate bmp for next get
                LockerApp.workerHandler.post(
                        new CacheInstalledBitmapRunnable(this, key, themeInfo));
            }
        } else {    // un installed
            Logger.debug("ThemeListFrag", "getBitmap un KEY_INSTALLED");
            String imageUrl = fragment.previewUrlBase + themeInfo.previewFile;
            // 1.get from memory
            Bitmap cached = fragment.bitmapCache.getBitmap(imageUrl);
            if (!BitmapUtils.isValid(cached)) {
                // 2. get from hd and decode
                Logger.debug("ThemeListFrag", "decodeFileToBitmap" + "imageUrl:" + imageUrl);
                // Decoding runs later on the worker handler. Its result reaches the cache, not this
                // call.
                LockerApp.workerHandler.post(new DecodeBitmapRunnable(this, themeInfo, position, imageUrl));
            } else {
                bitmap = cached;
            }
        }
        return bitmap;
    }
}
