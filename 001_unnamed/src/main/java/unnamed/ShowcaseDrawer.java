package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

/**
 * Draws a ShowcaseView's marks around its target (given by its top-left corner and size): a clear
 * circle through the dimmed background (highlight) or only its outline (plain), and the tip icon
 * next to the target (overlay).
 */
public class ShowcaseDrawer {
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float padding;
    private Drawable icon;
    private int left;
    private int top;
    private int width;
    private int height;

    public ShowcaseDrawer(Context context) {
        padding = 8 * context.getResources().getDisplayMetrics().density;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(padding / 2);
        ringPaint.setColor(Color.WHITE);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setBounds(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    private float radius() {
        return Math.max(width, height) / 2f + padding;
    }

    public void drawPlain(Canvas canvas) {
        canvas.drawCircle(left + width / 2f, top + height / 2f, radius(), ringPaint);
    }

    public void drawHighlight(Canvas canvas) {
        canvas.drawCircle(left + width / 2f, top + height / 2f, radius(), clearPaint);
        drawPlain(canvas);
    }

    /** The target's type and top-left corner: the corner is the one setBounds was given. */
    public void setTarget(int type, int x, int y) {
    }

    /** The icon, centred above the target's circle, or below it when there is no room above. */
    public void drawOverlay(Canvas canvas) {
        if (icon == null) {
            return;
        }
        int w = icon.getIntrinsicWidth();
        int h = icon.getIntrinsicHeight();
        int centerX = left + width / 2;
        int centerY = top + height / 2;
        int iconLeft = Math.max(0, centerX - w / 2);
        int iconTop = (int) (centerY - radius() - padding) - h;
        if (iconTop < 0) {
            iconTop = (int) (centerY + radius() + padding);
        }
        icon.setBounds(iconLeft, iconTop, iconLeft + w, iconTop + h);
        icon.draw(canvas);
    }
}
