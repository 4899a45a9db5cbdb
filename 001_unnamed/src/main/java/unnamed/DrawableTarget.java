/*
 * Declares a target that exposes a drawable, accepts one along with an id, and takes an alpha
 * value.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract interface DrawableTarget {
	public abstract Drawable getDrawable();

	public abstract void setDrawable(Drawable drawable, int id);

	public abstract void setAlpha(int alpha);
}
