/*
 * Relays the invalidate, schedule and unschedule callbacks of a child drawable to the owning
 * ProgressRingDrawable, so the child's redraws and animation frames go through the owner.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class CallbackForwarder implements Drawable.Callback{

    final ProgressRingDrawable owner;

    CallbackForwarder(ProgressRingDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        owner.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        owner.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        owner.unscheduleSelf(what);
    }
}
