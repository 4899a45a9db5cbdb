/*
 * Runs the accelerate-decelerate curve over the first half of the input, then holds at 1.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

class DoubleSpeedInterpolator extends AccelerateDecelerateInterpolator {
    @Override
    public float getInterpolation(float input) {
        return super.getInterpolation(Math.min(1f, input * 2));
    }
}
