package unnamed;

import android.app.Activity;

/** Ties a SlidingInsetDrawable to the activity whose window gives its layout direction. */
class ConfigChangeListener {
    final Activity hostActivity;

    ConfigChangeListener(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }
}
