package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.selravio.locker.applocker.R;

/**
 * The permission the lock needs (drawing over other apps) and the guide dialogs that send the user
 * to a system screen.
 */
public class PermissionHelper {

    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Activity activity) {
        IntentHelper.startActivitySafely(activity, buildPermissionIntent(activity));
    }

    private static Intent buildPermissionIntent(Context context) {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
    }

    /** On the first screen: explains and offers the permission screen when it is missing. */
    public static void checkOnStart(Activity activity) {
        if (!hasPermission(activity)) {
            showDialog(activity, R.string.fectch_permission_title, R.string.fectch_permission_des,
                    buildPermissionIntent(activity),
                    activity.getString(R.string.fectch_permission_title), null);
        }
    }

    /**
     * A dialog with the given title (0: none) and message. "OK" opens the intent through a chooser
     * with the given title; with a callback (the lock-setup dialog) the system lock is then watched
     * (LockStateNotifier), and "cancel" tells the callback to go on without a new system lock.
     * Without one, "cancel" only closes.
     */
    public static void showDialog(final Activity activity, int titleRes, int msgRes,
                                  final Intent intent, final String chooserTitle,
                                  final LockCallback callback) {
        final TwoButtonDialog dialog = new TwoButtonDialog(activity);
        dialog.setTitleOrHide(titleRes);
        dialog.setMessageOrHide(msgRes);
        dialog.setLeftButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onApplyRequested();
                }
            }
        });
        dialog.setRightButton(R.string.btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (IntentHelper.startActivitySafely(activity,
                        Intent.createChooser(intent, chooserTitle)) && callback != null) {
                    LockStateNotifier.getInstance(activity).startWatching();
                }
            }
        });
        dialog.show();
    }
}
