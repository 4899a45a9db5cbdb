package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ThemeViewHolder {
  final ThemeAllAdapter adapter;
  
  ThemeViewHolder(ThemeAllAdapter a)
  {
    this.adapter = a;
  }
  
  TextView downloadLabel;
  ImageView downloadSignImage;
  int position;
  ImageView previewImage;
  ImageView signImage;
}
