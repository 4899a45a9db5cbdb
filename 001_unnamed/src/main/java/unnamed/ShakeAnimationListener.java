package unnamed;

import android.content.Context;
import android.view.animation.Animation;

/**
 * Listens to the shake played on a wrong or mismatched PIN; it only logs the shake.
 */
public class ShakeAnimationListener implements Animation.AnimationListener {

    public ShakeAnimationListener(Context context) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Logger.debug("ShakeAnimationListener", "shake start");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.debug("ShakeAnimationListener", "shake end");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
