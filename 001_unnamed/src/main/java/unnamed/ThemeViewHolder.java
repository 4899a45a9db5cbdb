/*
 * Holds the view references for one theme grid cell, plus the item position. ThemeAllAdapter
 * stores it as the cell's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ThemeViewHolder {
  final ThemeAllAdapter adapter;
  
  ThemeViewHolder(ThemeAllAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  TextView downloadLabel;
  ImageView downloadSignImage;
  int position;
  ImageView previewImage;
  ImageView signImage;
}
