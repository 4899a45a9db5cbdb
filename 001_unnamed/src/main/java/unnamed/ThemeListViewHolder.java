/*
 * Holds one grid item's child views and the position it is bound to, so ThemeListAdapter reuses
 * them on a recycled view without calling findViewById again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ThemeListViewHolder {
    int position;
    TextView downloadLabel;
    ImageView previewImage;
    ImageView signImage;
    ImageView downloadSignImage;

    final ThemeListAdapter adapter;
    ThemeListViewHolder(ThemeListAdapter adapter) {
        this.adapter = adapter;
    }
}
