package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/** The activity's home (up) image: read it, replace it, tint it. */
interface ActivityImageHelper {
    Drawable getDrawable(Activity activity);

    Object applyDrawable(Object imageView, Activity activity, Drawable background, int defaultColor);

    Object applyColor(Object imageView, Activity activity, int color);
}
