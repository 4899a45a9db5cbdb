/*
 * Implements ActivityImageHelper by passing each of its three calls, with the same arguments, to
 * the matching static ActivityImageUtils method and returning that method's result.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

class DefaultActivityImageHelper  implements ActivityImageHelper {

	@Override
	public Drawable getDrawable(Activity activity) {
		return ActivityImageUtils.getDrawable(activity);
	}

	@Override
	public Object applyDrawable(Object imageView, Activity activity,
			Drawable background, int defaultColor) {
		return ActivityImageUtils.applyDrawable(imageView, activity, background,
				defaultColor);
	}

	@Override
	public Object applyColor(Object imageView, Activity activity, int color) {
		return ActivityImageUtils.applyColor(imageView, activity, color);
	}

}
