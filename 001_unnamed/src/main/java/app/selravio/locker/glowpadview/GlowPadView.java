package app.selravio.locker.glowpadview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.selravio.locker.applocker.R;

/**
 * Unlock control: a handle in the middle and, on a ring around it, the targets given by the
 * targetDrawables array (the first on the right, the others counter-clockwise at equal angles; an
 * empty entry leaves its place free). The handle is dragged out of the middle; letting go in a
 * target's direction, beyond half the ring's radius, reports that target's index.
 */
public class GlowPadView extends View {

    public interface OnTriggerListener {
        void onGrabbed(View view, int handle);

        void onReleased(View view, int handle);

        void onTrigger(View view, int target);

        void onGrabbedStateChange(View view, int handle);

        void onFinishFinalAnimation();
    }

    private static final int HANDLE = 1;
    private static final int NO_HANDLE = 0;
    private static final long PING_DURATION = 1000;

    private final int[] targetIds;
    private final Drawable[] targets;
    private final Drawable handle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnTriggerListener listener;
    private boolean showTargetsOnIdle = true;
    private boolean grabbed = false;
    private boolean pinging = false;
    private int activeTarget = -1;
    private float handleX;
    private float handleY;

    private final Runnable endPing = new Runnable() {
        @Override
        public void run() {
            pinging = false;
            invalidate();
        }
    };

    public GlowPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = context.getResources();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GlowPadView);
        handle = a.getDrawable(R.styleable.GlowPadView_handleDrawable);
        int arrayId = a.getResourceId(R.styleable.GlowPadView_targetDrawables, 0);
        a.recycle();

        TypedArray array = arrayId != 0 ? res.obtainTypedArray(arrayId) : null;
        int count = array != null ? array.length() : 0;
        targetIds = new int[count];
        targets = new Drawable[count];
        for (int i = 0; i < count; i++) {
            targetIds[i] = array.getResourceId(i, 0);
            targets[i] = targetIds[i] != 0 ? res.getDrawable(targetIds[i]) : null;
        }
        if (array != null) {
            array.recycle();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * res.getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setOnTriggerListener(OnTriggerListener listener) {
        this.listener = listener;
    }

    /** Whether the targets show while nobody holds the handle (they always show while it is held). */
    public void setShowTargetsOnIdle(boolean show) {
        showTargetsOnIdle = show;
        invalidate();
    }

    /** A hint to unlock: the targets show for a moment. */
    public void ping() {
        pinging = true;
        removeCallbacks(endPing);
        postDelayed(endPing, PING_DURATION);
        invalidate();
    }

    /** The drawable resource of the target at that index, 0 for an empty place. */
    public int getResourceIdForTarget(int index) {
        return targetIds[index];
    }

    /** Back to idle: the handle in the middle, no target chosen. Nothing is animated here. */
    public void reset(boolean animate) {
        grabbed = false;
        pinging = false;
        activeTarget = -1;
        removeCallbacks(endPing);
        moveHandle(centerX(), centerY());
    }

    private float centerX() {
        return getWidth() / 2f;
    }

    private float centerY() {
        return getHeight() / 2f;
    }

    private int halfSize(Drawable drawable) {
        return drawable == null ? 0 : Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) / 2;
    }

    private float ringRadius() {
        int largest = 0;
        for (Drawable target : targets) {
            largest = Math.max(largest, halfSize(target));
        }
        return Math.max(0, Math.min(getWidth(), getHeight()) / 2f - largest);
    }

    private float handleRadius() {
        int half = halfSize(handle);
        return half > 0 ? half : 32 * getResources().getDisplayMetrics().density;
    }

    private double targetAngle(int index) {
        return 2 * Math.PI * index / targets.length;
    }

    /** The target in whose direction (x, y) lies, beyond half the ring's radius; -1 for none. */
    private int targetAt(float x, float y) {
        float dx = x - centerX();
        float dy = centerY() - y;
        if (targets.length == 0 || Math.hypot(dx, dy) < ringRadius() / 2) {
            return -1;
        }
        double step = 2 * Math.PI / targets.length;
        int index = (int) Math.round(Math.atan2(dy, dx) / step);
        index = ((index % targets.length) + targets.length) % targets.length;
        return targets[index] != null ? index : -1;
    }

    private void moveHandle(float x, float y) {
        float dx = x - centerX();
        float dy = y - centerY();
        double distance = Math.hypot(dx, dy);
        float radius = ringRadius();
        if (distance > radius) {
            dx *= radius / distance;
            dy *= radius / distance;
        }
        handleX = centerX() + dx;
        handleY = centerY() + dy;
        invalidate();
    }

    private void release(int target) {
        grabbed = false;
        activeTarget = -1;
        moveHandle(centerX(), centerY());
        if (listener != null) {
            if (target >= 0) {
                listener.onTrigger(this, target);
            }
            listener.onReleased(this, HANDLE);
            listener.onGrabbedStateChange(this, NO_HANDLE);
            listener.onFinishFinalAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (Math.hypot(x - centerX(), y - centerY()) > handleRadius()) {
                    return false;
                }
                grabbed = true;
                pinging = false;
                moveHandle(x, y);
                if (listener != null) {
                    listener.onGrabbed(this, HANDLE);
                    listener.onGrabbedStateChange(this, HANDLE);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (grabbed) {
                    activeTarget = targetAt(x, y);
                    moveHandle(x, y);
                }
                return grabbed;
            case MotionEvent.ACTION_UP:
                if (grabbed) {
                    release(targetAt(x, y));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (grabbed) {
                    release(-1);
                }
                return true;
            default:
                return grabbed;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        moveHandle(centerX(), centerY());
    }

    private void drawAt(Canvas canvas, Drawable drawable, float x, float y) {
        int halfWidth = drawable.getIntrinsicWidth() / 2;
        int halfHeight = drawable.getIntrinsicHeight() / 2;
        drawable.setBounds((int) x - halfWidth, (int) y - halfHeight, (int) x + halfWidth, (int) y + halfHeight);
        drawable.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (grabbed || pinging || showTargetsOnIdle) {
            float radius = ringRadius();
            for (int i = 0; i < targets.length; i++) {
                if (targets[i] == null) {
                    continue;
                }
                float x = centerX() + (float) (radius * Math.cos(targetAngle(i)));
                float y = centerY() - (float) (radius * Math.sin(targetAngle(i)));
                drawAt(canvas, targets[i], x, y);
                if (i == activeTarget) {
                    canvas.drawCircle(x, y, halfSize(targets[i]) + paint.getStrokeWidth(), paint);
                }
            }
        }
        if (handle != null) {
            drawAt(canvas, handle, handleX, handleY);
        } else {
            canvas.drawCircle(handleX, handleY, handleRadius(), paint);
        }
    }
}
