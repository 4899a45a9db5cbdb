package unnamed;

import android.view.View;

import app.selravio.locker.settings.GuideActivity;

public class ExitYesListener implements View.OnClickListener {
    final GuideActivity activity;
    final TwoButtonDialog dialog;

    public ExitYesListener(GuideActivity activity, TwoButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /** Leaves the guide although the system lock is still set. */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
