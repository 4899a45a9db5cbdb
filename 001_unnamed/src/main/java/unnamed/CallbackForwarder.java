package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Passes invalidation and scheduling requests from a child drawable on to the owning
 * ProgressRingDrawable, whichever drawable made the request.
 */
class CallbackForwarder implements Drawable.Callback{

    final ProgressRingDrawable ref;

    CallbackForwarder(ProgressRingDrawable hostView) {
        ref = hostView;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        ref.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        ref.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        ref.unscheduleSelf(what);
    }
}
