/*
 * One cover-flow entry: the bitmap shown and the theme package applied when tapped.
 */
package unnamed;

import android.graphics.Bitmap;

public class CoverItem {

    public Bitmap image;
    public String packageName;

    public CoverItem(Bitmap image, String packageName) {
        this.image = image;
        this.packageName = packageName;
    }
}
