package unnamed;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * The activity's home (up) image, as the theme gives it and as the action bar shows it. The image
 * view is the one given, else the action bar's home view; the methods return the view they used.
 */
class ActivityImageUtils {

    static Drawable getDrawable(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        return drawable;
    }

    static Object applyDrawable(Object imageView, Activity activity, Drawable background,
                                int defaultColor) {
        ImageView view = findImageView(imageView, activity);
        if (view != null) {
            view.setImageDrawable(background != null ? background : new ColorDrawable(defaultColor));
        }
        return view;
    }

    static Object applyColor(Object imageView, Activity activity, int color) {
        ImageView view = findImageView(imageView, activity);
        if (view != null) {
            view.setColorFilter(color);
        }
        return view;
    }

    private static ImageView findImageView(Object imageView, Activity activity) {
        if (imageView instanceof ImageView) {
            return (ImageView) imageView;
        }
        View home = activity.findViewById(android.R.id.home);
        return home instanceof ImageView ? (ImageView) home : null;
    }
}
