/*
 * Click handler that stores rate value 2, opens the store page for a fixed package name, dismisses
 * the dialog and finishes PreviewActivity2 through callSuperFinish.
 */
package unnamed;

import android.view.View;

import app.selravio.locker.activity.PreviewActivity2;

public class PreviewRateOkListener implements View.OnClickListener {
    final PreviewActivity2 activity;
    final TwoButtonDialog dialog;

    public PreviewRateOkListener(PreviewActivity2 activity, TwoButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PreviewActivity2.getSettings(activity).setRate(2);
        // The package name is a literal here, not read from the running context.
        IntentHelper.openMarketApp("app.selravio.locker.applocker");
        dialog.dismiss();
        PreviewActivity2.callSuperFinish(activity);
    }
}
