package unnamed;

import android.view.View;

import app.selravio.locker.settings.GuideActivity;

public class ExitNoListener implements View.OnClickListener {
    final GuideActivity activity;
    final ExitConfirmDialog dialog;

    public ExitNoListener(GuideActivity activity, ExitConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /** Stays in the guide. */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
