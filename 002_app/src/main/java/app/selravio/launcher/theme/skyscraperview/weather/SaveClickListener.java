/*
 * Completes widget configuration on save. It returns RESULT_OK with the widget ID, starts a
 * weather update through the app singleton, then closes the settings screen.
 */
package app.selravio.launcher.theme.skyscraperview.weather;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import app.selravio.launcher.theme.lib.GridWidgetApp;
import app.selravio.launcher.theme.skyscraperview.weather.service.UpdateService;

final class SaveClickListener implements OnClickListener {
  final SettingsActivity activity;

  SaveClickListener(final SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    Intent resultValue = new Intent().putExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        activity.appWidgetId);
    // The result must be set before finish for the host to receive it, and the host needs the
    // widget ID extra to accept the widget.
    activity.setResult(Activity.RESULT_OK, resultValue);
    UpdateService.startWeatherUpdate(GridWidgetApp.getInstance());
    activity.finish();
  }
}
