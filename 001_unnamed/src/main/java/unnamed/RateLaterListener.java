/*
 * Click handler for MainActivity's rating dialog. It stores rate value 1, dismisses the dialog and
 * leaves through finishSilently, while RateNowListener stores 2 and uses finishDirectly.
 */
package unnamed;

import android.view.View;

import app.selravio.locker.activity.MainActivity;

public class RateLaterListener implements View.OnClickListener {
    final MainActivity activity;
    final TwoButtonDialog dialog;

    public RateLaterListener(final MainActivity activity, final TwoButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getSettings(activity).setRate(1);
        dialog.dismiss();
        MainActivity.finishSilently(activity);
    }
}
