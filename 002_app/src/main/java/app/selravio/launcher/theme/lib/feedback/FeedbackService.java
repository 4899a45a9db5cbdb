/*
 * A background service that, on creation, logs each package whose activity answers the home intent
 * as an analytics event. If either of two mail packages is installed, it also listens for package
 * added and removed broadcasts. The receiver is registered only in that case, and onDestroy
 * unregisters it inside a try block so the case where it was never registered does not crash. The
 * service offers no binding. The home list comes from the application singleton's package manager,
 * and any failure while querying leaves the list empty or partial.
 */
package app.selravio.launcher.theme.lib.feedback;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.util.Log;

import app.selravio.launcher.analytics.AnalyticsHelper;
import app.selravio.launcher.launcherutil.LauncherUtils;
import app.selravio.launcher.theme.lib.GridWidgetApp;

import java.util.ArrayList;
import java.util.List;

public class FeedbackService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        reportInstalledHomes();
        if (LauncherUtils.isPackageInstalled(getApplicationContext(), "com.google.android.gm")
                || LauncherUtils.isPackageInstalled(getApplicationContext(), "com.android.email")) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            // Package broadcasts carry a package: URI, so without this data scheme the filter
            // would match none of them.
            filter.addDataScheme("package");
            registerReceiver(packageReceiver, filter);
        }
    }

    public BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (packageReceiver != null) {
                unregisterReceiver(packageReceiver);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reports every installed home-screen app as an analytics event.
     */
    public static void reportInstalledHomes() {
        ArrayList<String> pkgNames = getHomePackages();
        for (String pkgName : pkgNames) {
            Log.d("SS", "---------pkgName=" + pkgName);
            // The suffix is added after the debug log, so the log shows the bare package name
            // while the event label carries the suffixed one.
            pkgName += "from jdoe";
            AnalyticsHelper helper = AnalyticsHelper.getInstance(GridWidgetApp.getInstance());
            helper.tracker.onEvent(helper.context, "act_installed_homes", pkgName);
            Log.i("reporter", "-----------action--act_installed_homes--------PackageName-----"
                    + pkgName);
        }
    }

    private static ArrayList getHomePackages() {
        ArrayList names = new ArrayList();
        try {
            PackageManager pm = GridWidgetApp.getInstance().getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo info : resolveInfos) {
                // A package with several home activities appears once per activity, so it is
                // reported that many times.
                names.add(info.activityInfo.packageName);
            }
        } catch (Exception e) {
        }
        return names;
    }
}
