package unnamed;

import android.app.Activity;

/** Ties a SlidingInsetDrawable to the activity whose window gives its layout direction. */
class HostActivityRef {
    final Activity hostActivity;

    HostActivityRef(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }
}
