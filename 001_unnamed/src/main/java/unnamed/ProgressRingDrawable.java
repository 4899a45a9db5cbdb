package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The drawable whose redraws CallbackForwarder passes on and whose disc ShadowOvalShape outlines;
 * nothing in the app draws one.
 */
abstract class ProgressRingDrawable extends Drawable {
}
