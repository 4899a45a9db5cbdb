package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

/**
 * A progress ring (drawn by ProgressRingDrawer) on a disc with a shadow (ShadowOvalShape); the
 * ring's redraw requests reach this drawable's host through CallbackForwarder.
 */
class ProgressRingDrawable extends Drawable {
    final ProgressRingDrawer ring = new ProgressRingDrawer(new CallbackForwarder(this));
    private final ShapeDrawable disc;

    ProgressRingDrawable(int diameter, int shadowRadius, int discColor, int[] ringColors) {
        disc = new ShapeDrawable(new ShadowOvalShape(this, shadowRadius, diameter));
        disc.getPaint().setColor(discColor);
        ring.setColors(ringColors);
        ring.setAlpha(255);
    }

    @Override
    public void draw(Canvas canvas) {
        disc.setBounds(getBounds());
        disc.draw(canvas);
        int save = canvas.save();
        ring.draw(canvas, getBounds());
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        ring.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
