/*
 * Turns the dialog's confirm click into a plain-text send intent to a fixed support mailbox, with
 * a localized subject and a body formatted with the device brand and model joined by a space.
 */
package app.selravio.launcher.theme.lib.feedback;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import app.selravio.launcher.launcherutil.LauncherUtils;

final class SendFeedbackClickListener implements OnClickListener {

    final NoneActivity activity;

    final FeedbackDialog dialog;

    SendFeedbackClickListener(final NoneActivity activity, final FeedbackDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT,
                activity.getString(app.selravio.launcher.theme.lib.Strings.feedback_email_title));
        String device = android.os.Build.BRAND + " " + android.os.Build.MODEL;
        intent.putExtra(Intent.EXTRA_TEXT,
                activity.getString(app.selravio.launcher.theme.lib.Strings.feedback_email_context, device));
        String[] emailReceiver = new String[] {
                "support@feedback.example"
        };
        intent.putExtra(Intent.EXTRA_EMAIL, emailReceiver);
        intent.setType("text/plain");
        // The first of the two mail packages found installed is targeted; if neither is, the
        // intent stays open and the system picks or offers a handler.
        if (LauncherUtils.isPackageInstalled(activity, "com.google.android.gm")) {
            intent.setPackage("com.google.android.gm");
        } else if (LauncherUtils.isPackageInstalled(activity, "com.android.email")) {
            intent.setPackage("com.android.email");
        }
        // NEW_TASK lets the mail app run in its own task, since this activity finishes right after
        // starting it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no matching app the start throws; it is swallowed so the activity still finishes.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
        this.activity.finish();
    }
}
