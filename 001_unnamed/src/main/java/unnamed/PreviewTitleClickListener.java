/*
 * Toggles the full-screen setting after repeated taps on the preview title and shows a toast with
 * the new state.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

class PreviewTitleClickListener implements View.OnClickListener {
    final PreviewFragment fragment;

    PreviewTitleClickListener(final PreviewFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // Post-increment: taps one to six see counts 0 to 5, the seventh sees 6 and toggles the
        // setting, and the count restarts at 0.
        if (fragment.clickCount++ >= 6) {
            LockerSettings settings = LockerSettings.getInstance(fragment.context);
            if (settings.isFullScreen()) {
                fragment.clickCount = 0;
                settings.setFullScreen(false);
                Toast.makeText(fragment.context, "set not full", Toast.LENGTH_SHORT).show();
            } else {
                fragment.clickCount = 0;
                settings.setFullScreen(true);
                Toast.makeText(fragment.context, "set full", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
