/*
 * Click handler that stores rate value 1 in PreviewActivity2's settings, dismisses the dialog and
 * finishes the activity through callSuperFinish.
 */
package unnamed;

import android.view.View;

import app.selravio.locker.activity.PreviewActivity2;

public class PreviewRateCancelListener implements View.OnClickListener {
    final PreviewActivity2 activity;
    final TwoButtonDialog dialog;

    public PreviewRateCancelListener(PreviewActivity2 activity, final TwoButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Value 1 sets this choice apart from the 2 stored by PreviewRateOkListener.
        PreviewActivity2.getSettings(activity).setRate(1);
        dialog.dismiss();
        PreviewActivity2.callSuperFinish(activity);
    }
}
