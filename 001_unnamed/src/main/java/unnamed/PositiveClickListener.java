package unnamed;

import android.content.DialogInterface;

import app.selravio.locker.settings.ThemePreferenceActivity;

/** Yes to "use default background": the picked picture is dropped, the theme's wallpaper returns. */
public class PositiveClickListener implements DialogInterface.OnClickListener {
    final ThemePreferenceActivity activity;

    public PositiveClickListener(ThemePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ThemePreferenceActivity.saveBackgroundPath(activity, null);
        ThemePreferenceActivity.saveUseDefaultBackground(activity, true);
        dialog.dismiss();
    }
}
