/*
 * Handles the cancel button of the feedback dialog by dismissing the dialog first and then
 * finishing the hosting activity, so no empty screen is left behind.
 */
package app.selravio.launcher.theme.lib.feedback;

import android.view.View;
import android.view.View.OnClickListener;

final class CancelClickListener implements OnClickListener {
  final NoneActivity activity;
  final FeedbackDialog dialog;

  CancelClickListener(final NoneActivity activity, final FeedbackDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View v) {
    dialog.dismiss();
    activity.finish();
  }
}
