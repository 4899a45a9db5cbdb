package app.selravio.launcher.theme.lib.feedback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * FeedbackService's package listener: when the launcher is uninstalled (not merely updated) it
 * opens NoneActivity, which asks the user for feedback, and the service's work is done.
 */
final class PackageChangeReceiver extends BroadcastReceiver {
    private static final String LAUNCHER_PACKAGE = "app.selravio.launcher";

    private final FeedbackService service;

    PackageChangeReceiver(FeedbackService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (!Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) || data == null
                || !LAUNCHER_PACKAGE.equals(data.getSchemeSpecificPart())
                || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        Intent ask = new Intent(service, NoneActivity.class);
        ask.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(ask);
        service.stopSelf();
    }
}
