/*
 * Click handler for MainActivity's rating dialog. It stores rate value 2, opens the store page for
 * a fixed package name, dismisses the dialog and leaves through finishDirectly.
 */
package unnamed;

import android.view.View;

import app.selravio.locker.activity.MainActivity;

public class RateNowListener implements View.OnClickListener {
    final MainActivity activity;
    final TwoButtonDialog dialog;

    public RateNowListener(final MainActivity activity, final TwoButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getSettings(activity).setRate(2);
        IntentHelper.openMarketApp("app.selravio.locker.applocker");
        dialog.dismiss();
        MainActivity.finishDirectly(activity);
    }
}
