/*
 * Main screen. On create it starts or stops LockScreenService to match the locker setting and runs
 * the permission check. It then either hands off to PreviewActivity2 while the guide is
 * unfinished, or loads the default theme and shows ThemeListFragment. finish is overridden to show
 * a rate prompt instead of closing when conditions are met; finishWithoutPrompt, and the two
 * static helpers that call it, close without that prompt. Back needs two presses to exit, and
 * analytics page tracking is paired across onResume and onPause.
 */
package app.selravio.locker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.selravio.locker.LockScreenService;
import app.selravio.locker.LockerApp;
import app.selravio.locker.applocker.R;

import com.umeng.analytics.MobclickAgent;

import unnamed.TwoButtonDialog;
import unnamed.LockStateNotifier;
import unnamed.LockerSettings;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.RateLaterListener;
import unnamed.RateNowListener;
import unnamed.ThemeListFragment;
import unnamed.ThemeManager;
import unnamed.PluginThemeUtils;
import unnamed.DefaultThemes;
import unnamed.TimeUtils;

public class MainActivity extends Activity {

    private boolean pendingCheck = false;
    /**
     * Counts back presses. Only the second one reaches finish.
     */
    private long backPressCount = 0;

    private LockerSettings settings;

    public static LockerSettings getSettings(MainActivity activity) {
        return activity.settings;
    }

    /**
     * Both static helpers end in super.finish, so neither shows the rate dialog.
     */
    public static void finishDirectly(MainActivity activity) {
        activity.finishWithoutPrompt();
    }

    public static void finishSilently(MainActivity activity) {
        activity.finishWithoutPrompt();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        settings = LockerSettings.getInstance(getApplicationContext());
        // Service state follows the stored setting on every creation, so turning the locker off
        // takes effect here as well as on start.
        setLockService(settings.isLockerEnabled());
        PermissionHelper.checkOnStart(this);

        if (!settings.isGuideDone()) {
            startPreview();
            // Returning early skips theme loading and the fragment, since the activity is already
            // finishing.
            return;
        }

        applyDefaultTheme();

        if (LockerApp.mainVisible) {
        }

        getFragmentManager().beginTransaction().replace(R.id.container, new ThemeListFragment()).commit();
    }

    private void startPreview() {
        Intent intent = new Intent(this.getApplicationContext(),
                PreviewActivity2.class);
        // The extras use the keys "pkg", "source" and "can be deleted", matching those
        // PreviewActivity reads: the current theme, source 0 and not deletable.
        intent.putExtra("pkg", ThemeManager.getInstance().getCurrentPackage());
        intent.putExtra("source", 0);
        intent.putExtra("can be deleted", false);

        startActivity(intent);
        finishWithoutPrompt(); // handing over to the preview is not leaving the app
    }

    public void onResume() {
        super.onResume();
        LockerApp.mainVisible = true;
        Logger.debug("mainActivity", "mainActivity onResume");
        MobclickAgent.onPageStart("main");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("main");
        MobclickAgent.onPause(this);
    }

    private void applyDefaultTheme() {
        String pkg = DefaultThemes.getDefaultThemePackage();
        PluginThemeUtils.loadThemeByName(pkg);
    }

    public void setLockService(boolean enabled) {
        if(enabled)  {
            startService(new Intent(this, LockScreenService.class));
        }
        else    {
            stopService(new Intent(this, LockScreenService.class));
        }
    }

    private void showRateDialog() {
        TwoButtonDialog dlg = new TwoButtonDialog(this);
        dlg.setMessage(R.string.rate_message);
        dlg.setRightButton(R.string.btn_rate_now, new RateNowListener(this, dlg));
        dlg.setLeftButton(R.string.cancel, new RateLaterListener(this, dlg));
        dlg.show();
    }

    @Override
    public void finish() {
        // mainVisible is cleared even when the rate dialog keeps the activity open.
        LockerApp.mainVisible = false;

        // Example: at 2 days since install, or with any rate state other than 0, the activity
        // closes. At 3 or more days with rate state 0, the dialog is shown and the activity stays
        // until its buttons act.
        long interval = TimeUtils.daysSince(settings.getInstallTime());
        if (settings.getRateState()
                == 0 && interval >= 3) {
            showRateDialog();
        } else {
            super.finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger.log("mainActivity", "onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);

        // notifyChanged fires only when the window regains focus while pendingCheck is set.
        if (hasFocus) {
            if (pendingCheck) {
                LockStateNotifier.getInstance(this).notifyChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        //avoid mistake
        if (backPressCount++ < 1) {
            Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
            return;
        }

        backPressCount = 0;

        finish();
    }

    // Finishes without showing the rate dialog.
    private void finishWithoutPrompt() {
        super.finish();
    }

}
