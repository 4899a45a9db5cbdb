package unnamed;

import android.content.DialogInterface;

import app.selravio.locker.settings.ThemePreferenceActivity;

public class NegativeClickListener implements DialogInterface.OnClickListener {
    final ThemePreferenceActivity activity;

    public NegativeClickListener(ThemePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
