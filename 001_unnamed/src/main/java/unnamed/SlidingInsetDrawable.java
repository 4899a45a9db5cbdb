/*
 * Wraps a drawable and shifts it sideways by a fraction of its width as the slide progress grows,
 * mirroring it for right-to-left layouts. The setters store the progress or distance and request a
 * redraw. draw reads the layout direction from the host activity's decor view each time, so
 * activity must be set before the first draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

class SlidingInsetDrawable extends InsetDrawable implements Drawable.Callback {
    private float slideProgress;
    HostActivityRef activity;
    private Rect bounds;
    private float slideDistance;
    private boolean mirrorDisabled;

    SlidingInsetDrawable(Drawable wrapped) {
        super(wrapped, 0);
        bounds = new Rect();
    }

    public void setSlideProgress(float progress) {
        this.slideProgress = progress;
        invalidateSelf();
    }

    public float getSlideProgress() {
        return slideProgress;
    }

    /**
     * The fraction of the width that a full slide moves the drawable by.
     */
    public void setSlideDistance(float distance) {
        this.slideDistance = distance;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        copyBounds(bounds);
        canvas.save();
        boolean isRTL = ViewLayoutUtils.getLayoutDirection(activity.hostActivity.getWindow().getDecorView())
                == View.LAYOUT_DIRECTION_RTL;
        final int direction = isRTL ? -1 : 1;
        final int width = bounds.width();

        // Example: width 200, distance 0.5 and progress 0.4 shift the drawable 40 px left, or 40
        // px right in RTL.
        canvas.translate(direction * -slideDistance * width * slideProgress, 0);
        if (isRTL && !mirrorDisabled) {
            // Mirror horizontally for right-to-left layouts
            canvas.translate(width, 0);
            // Translating by the width before the flip keeps the mirrored image within the same
            // horizontal span.
            canvas.scale(-1, 1);
        }
        super.draw(canvas);
        // Restoring undoes the shift and flip, so later drawing on the canvas is unaffected.
        canvas.restore();
    }
}
