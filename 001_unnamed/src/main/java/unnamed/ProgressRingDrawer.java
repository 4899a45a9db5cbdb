package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws a progress arc with an optional arrow head and a background circle. Most setters notify
 * the callback so the host redraws.
 */
class ProgressRingDrawer {
    // Reused by draw for the arc bounds
    private final RectF rect = new RectF();

    private final Paint paint = new Paint();
    private final Paint arrowPaint = new Paint();
    private final Drawable.Callback callback;

    private float startTrim = 0.0f;
    private float endTrim = 0.0f;
    private float rotation = 0.0f;
    private float strokeWidth = 5.0f;
    private float strokeInset = 2.5f;

    private int[] colors;
    // mutable index into the colors array
    private int colorIndex;

    private float arrowScale;

    private double ringRadius;

    private int arrowWidth;

    private int arrowHeight;

    // Snapshot of trim and rotation taken by storeSnapshot()
    private float storedStartTrim;

    private float storedEndTrim;

    private float storedRotation;

    // Visibility of the arrow head
    private boolean arrowEnabled;

    // The triangular arrow head on the progress ring
    private Path arrowPath;

    private int alpha;

    // Color of the circle drawn behind the ring while alpha is below 255
    private int backgroundColor;

    //Paint used to draw the background colour with a changeable alpha value
    private final Paint circlePaint = new Paint();

    public ProgressRingDrawer(Drawable.Callback callback) {
        this.callback = callback;
        // Square caps extend each end of the stroke by half its width.
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setAntiAlias(true);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setArrowDimensions(float width, float height) {
        this.arrowWidth = (int) width;
        this.arrowHeight = (int) height;

    }

    /**
     * colors must be set before drawing.
     */
    public void draw(Canvas c, Rect bounds) {
        final RectF arcBounds = rect;
        arcBounds.set(bounds);
        // Shrink the arc bounds by the stroke inset on every side
        arcBounds.inset(strokeInset, strokeInset);

        // Trims and rotation are fractions of a full turn; for example, start 0.1, end 0.35 and
        // rotation 0.25 give a start of 126° and a sweep of 90°.
        final float startAngle = (startTrim + rotation) * 360;
        final float sweepAngle = (endTrim + rotation) * 360 - startAngle;
        paint.setColor(colors[colorIndex]);
        c.drawArc(arcBounds, startAngle, sweepAngle, false, paint);

        drawArrow(c, startAngle, sweepAngle, bounds);

        // Draw the background behind the progress ring
        if (alpha < 255) {
            circlePaint.setColor(backgroundColor);
            circlePaint.setAlpha(255 - alpha);
            c.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2,
                    circlePaint);
        }
    }

    private void drawArrow(Canvas c, float startAngle, float sweepAngle, Rect bounds) {

        if (arrowEnabled) {
            if (arrowPath == null) {
                arrowPath = new Path();
                arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                arrowPath.reset();
            }
            // Horizontal offset of the arrow head: half the stroke inset, scaled
            float adjustArrow = (float) ((int) strokeInset / 2) * arrowScale;

            // Position of the arrow head relative to the center of the progress ring
            float x = (float) (ringRadius * Math.cos(0 * Math.PI / 180)
                    + bounds.exactCenterX());
            float y = (float) (ringRadius * Math.sin(0 * Math.PI / 180)
                    + bounds.exactCenterY());

            // Triangle used as the arrow head
            arrowPath.moveTo(0, 0);
            arrowPath.lineTo(arrowWidth * arrowScale, 0);
            arrowPath.lineTo(((arrowWidth * arrowScale) / 2), (arrowHeight * arrowScale));

            // Move the triangle onto the ring
            arrowPath.offset(x - adjustArrow, y);
            arrowPath.close();

            // The arrow uses the current ring color
            arrowPaint.setColor(colors[colorIndex]);

            // Rotate to the end of the arc, 5 degrees back
            c.rotate(startAngle + sweepAngle - 5, bounds.exactCenterX(), bounds.exactCenterY());
            c.drawPath(arrowPath, arrowPaint);
        }
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        setColorIndex(0);
    }

    public void setColorIndex(int index) {
        colorIndex = index;
    }

    public void nextColor() {
        // Wraps to 0 after the last color; colors must not be empty.
        colorIndex = (colorIndex + 1) % (colors.length);
    }

    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
        invalidateCallback();
    }

    /**
     * Does not invalidate; the new alpha appears on the next draw.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        paint.setStrokeWidth(width);
        invalidateCallback();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStartTrim(float start) {
        startTrim = start;
        invalidateCallback();
    }

    public float getStartTrim() {
        return startTrim;
    }

    public float getStoredStartTrim() {
        return storedStartTrim;
    }

    public float getStoredEndTrim() {
        return storedEndTrim;
    }

    public void setEndTrim(float end) {
        endTrim = end;
        invalidateCallback();
    }

    public float getEndTrim() {
        return endTrim;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateCallback();
    }

    /**
     * Invalidates only when the value actually changes.
     */
    public void setArrowScale(float scale) {
        if (scale != arrowScale) {
            arrowScale = scale;
            invalidateCallback();
        }
    }


    public double getRingRadius() {
        return ringRadius;
    }

    public float getStoredRotation() {
        return storedRotation;
    }

    // Set the inset of the arc
    public void setInsets(int width, int height) {
        // Reads ringRadius and strokeWidth, so set those first.
        final float minEdge = Math.min(width, height);
        float insets;
        // Without a ring radius, fall back to half the stroke width
        if (ringRadius <= 0 || minEdge < 0) {
            insets = (float) Math.ceil(strokeWidth / 2.0f);
        } else {
            // The gap from the edge of the bounds to the ring radius; for example, 100x80 with
            // radius 30 gives 40 − 30 = 10.
            insets = (float) (minEdge / 2.0f - ringRadius);
        }
        strokeInset = insets;
    }

    public void setRingRadius(double centerRadius) {
        this.ringRadius = centerRadius;
    }

    public void setArrowEnabled(boolean show) {

        if (arrowEnabled != show) {
            arrowEnabled = show;
            invalidateCallback();
        }
    }

    /**
     * Only the stored getters read this snapshot back.
     */
    public void storeSnapshot() {
        storedStartTrim = startTrim;
        storedEndTrim = endTrim;
        storedRotation = rotation;
    }

    /**
     * Clears both the snapshot and the live values. Each setter invalidates, so this makes three
     * redraw requests.
     */
    public void resetState() {
        storedStartTrim = 0;
        storedEndTrim = 0;
        storedRotation = 0;
        setStartTrim(0);
        setEndTrim(0);
        setRotation(0);
    }

    private void invalidateCallback() {
        // Passes null as the drawable, so the callback must not rely on knowing which drawable
        // asked.
        callback.invalidateDrawable(null);
    }
}
