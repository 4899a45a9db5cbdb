package app.selravio.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;

import app.selravio.launcher.remote.LauncherRemoteService;
import app.selravio.launcher.remote.LauncherRemoteService.ThemeBinder;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.robolectric.Robolectric;

/** The device side of the theme app's tests: the stand-in launcher installed, its theme service bindable. */
final class LauncherHost {

    static ThemeBinder install(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = LauncherRemoteService.LAUNCHER_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent bind = new Intent(LauncherRemoteService.ACTION).setPackage(info.packageName);
        ThemeBinder binder = (ThemeBinder) Robolectric.setupService(LauncherRemoteService.class).onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(info.packageName, LauncherRemoteService.class.getName()), binder);
        return binder;
    }

    /** What the analytics stand-in got after its first {@code from} records. */
    static List<String> analyticsSince(int from) {
        List<String> records = MobclickAgent.getRecords();
        return records.subList(from, records.size());
    }
}
