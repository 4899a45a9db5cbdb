/*
 * Hidden toggle that flips the locker's full-screen setting on repeated title taps and shows a
 * short toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

class TitleClickListener implements View.OnClickListener {
    final ThemeListFragment fragment;

    TitleClickListener(final ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The counter is incremented after the comparison. Starting from 0, taps one to six see 0
        // to 5 and only count, and the seventh tap sees 6, so it toggles and resets the counter to
        // 0.
        if (fragment.titleTapCount++ >= 6) {
            LockerSettings lockerSettings = LockerSettings.getInstance(fragment.context);
            // Each branch resets the counter first, so the next toggle again needs seven taps.
            if (lockerSettings.isFullScreen()) {
                fragment.titleTapCount = 0;
                lockerSettings.setFullScreen(false);
                Toast.makeText(fragment.context, "set not full", Toast.LENGTH_SHORT).show();
            } else {
                fragment.titleTapCount = 0;
                lockerSettings.setFullScreen(true);
                Toast.makeText(fragment.context, "set full", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
