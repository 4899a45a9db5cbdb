package unnamed;

import android.view.View;

import app.selravio.locker.settings.GuideActivity;

public class ExitNoListener implements View.OnClickListener {
    final GuideActivity activity;
    final TwoButtonDialog dialog;

    public ExitNoListener(GuideActivity activity, TwoButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /** Stays in the guide. */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
