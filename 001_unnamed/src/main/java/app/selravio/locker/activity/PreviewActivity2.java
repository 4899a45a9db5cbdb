/*
 * Hosts the theme preview screen inside a navigation drawer layout. onCreate reads LockerSettings,
 * starts or stops the lock screen service to match the stored flag, sends a first run to the
 * guide, sets up the drawer and swaps a new PreviewFragment into the container. onResume checks
 * the permission and keyguard state to decide whether the fragment requests lock setup or applies
 * the theme. finish is overridden so that it can show a rate dialog instead of closing, which is
 * why callSuperFinish exists for callers that must really close. Back presses close the drawer
 * first, then the tip, and only then need a second press to exit.
 */
package app.selravio.locker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.Toast;

import app.selravio.locker.LockScreenService;
import app.selravio.locker.LockerApp;
import app.selravio.locker.activity.fragment.NavigationDrawerFragment;
import app.selravio.locker.applocker.R;

import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityTracker;
import unnamed.PluginThemeUtils;
import unnamed.DefaultThemes;
import unnamed.TwoButtonDialog;
import unnamed.KeyguardHelper;
import unnamed.LockStateNotifier;
import unnamed.LockerSettings;
import unnamed.Logger;
import unnamed.NavigationCallbacks;
import unnamed.PermissionHelper;
import unnamed.PreviewFragment;
import unnamed.PreviewRateCancelListener;
import unnamed.PreviewRateOkListener;
import unnamed.TimeUtils;

public class PreviewActivity2 extends Activity implements NavigationCallbacks {
    private PreviewFragment previewFragment;
    private boolean pendingCheck = false;
    private NavigationDrawerFragment navigationDrawer;
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate_layout);

        settings = LockerSettings.getInstance(getApplicationContext());
        // The service runs only while the locker is enabled in settings, so this one call both
        // starts it and stops one left running from before.
        setLockService(settings.isLockerEnabled());
        if(settings.isFirstRun()){
            // The flag is cleared before the guide launches, so the guide opens only on the first
            // onCreate that sees the flag set.
            settings.setFirstRun(false);
            startActivity(new Intent(this, GuideActivity.class));
        }

        navigationDrawer = (NavigationDrawerFragment)getFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        navigationDrawer.setUp(R.id.navigation_drawer, drawerLayout);

        applyDefaultTheme();

        if (LockerApp.mainVisible) {
        }
        // A new fragment is created and replaced on every onCreate, including when the activity is
        // recreated.
        previewFragment = PreviewFragment.newInstance();
        getFragmentManager().beginTransaction().replace(R.id.container, previewFragment).commit();
    }

    @Override
    public void toggleDrawer() {
        if(drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    public static LockerSettings getSettings(PreviewActivity2 activity) {
        return activity.settings;
    }

    // Finishes without showing the rate dialog.
    public static void callSuperFinish(PreviewActivity2 activity) {
        activity.finishWithoutPrompt();
    }

    private void finishWithoutPrompt() {
        // Calls Activity.finish directly, skipping the override below that may show the rate
        // dialog instead.
        super.finish();
    }

    public void closeMenu() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    // The back button: hands the theme and what happened to it to the list that opened the preview.
    public void goBack() {
        previewFragment.cancelDownload();
        Intent data = new Intent();
        data.putExtra("package name", getIntent().getStringExtra("pkg"));
        // The fragment's status becomes the result code, and the theme package comes from the
        // "pkg" extra of the launching intent, returned under the key "package name".
        setResult(previewFragment.getStatus(), data);
        // This goes through the overridden finish, so the rate dialog can appear here instead of
        // the screen closing.
        finish();
    }

    private void applyDefaultTheme(){
        PluginThemeUtils.loadThemeByName(DefaultThemes.getDefaultThemePackage());
    }

    public void setLockService(boolean autoLock){
        if(autoLock){
            startService(new Intent(this, LockScreenService.class));
        } else {
            stopService(new Intent(this, LockScreenService.class));
        }
    }

    private void showRateDialog() {
        // Right is rate now and left is cancel; each listener receives both this activity and the
        // dialog.
        final TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setMessage(R.string.rate_message);
        dialog.setRightButton(R.string.btn_rate_now,
                new PreviewRateOkListener(this, dialog));
        dialog.setLeftButton(R.string.cancel,
                new PreviewRateCancelListener(this, dialog));
        dialog.show();
    }

    // Shows the rate dialog instead of finishing when no prompt was counted yet and at least three days have passed.
    @Override
    public void finish() {
        // mainVisible is cleared even when the dialog is shown and the activity stays open;
        // onResume sets it back.
        LockerApp.mainVisible = false;
        long days = TimeUtils.daysSince(settings.getInstallTime());
        // Example: with rate state 0 and an install four days old, the dialog shows. After two
        // days, or with any nonzero rate state, the activity closes.
        if (settings.getRateState() == 0 && days >= 3) {
            showRateDialog();
        } else {
            super.finish();
        }
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger.info("mainActivity", "onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (pendingCheck) {
                LockStateNotifier.getInstance(this).notifyChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PreviewActivity");
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume(){
        super.onResume();
        LockerApp.mainVisible = true;
        MobclickAgent.onPageStart("PreviewActivity");
        MobclickAgent.onResume(this);
        Logger.debug("mainActivity", "onResume ");
        // With permission, a secure keyguard and a pending setup make the fragment request lock
        // setup. A pending setup without a secure keyguard, or a theme already applied, reapplies
        // the theme. Without permission nothing happens.
        boolean haveSetSecure = KeyguardHelper.getInstance(this).isKeyguardSecure();

        boolean hasPermission = PermissionHelper.hasPermission(this);
        Logger.debug("PreviewActivity2 hasPermission:" + hasPermission
                + " ,haveSetSecure:" + haveSetSecure
                + " ,mPermissionGuideShowed:" + previewFragment.pendingLockSetup);
        if (hasPermission) {
            if(haveSetSecure && previewFragment.pendingLockSetup){
                previewFragment.requestLockSetup();
            } else if(previewFragment.pendingLockSetup && !haveSetSecure || previewFragment.applied) {
                previewFragment.applyTheme();
            }
        }
    }

    private LockerSettings settings;
    
    /**
     * Counts back presses that reached the exit branch. Only the exiting press resets it.
     */
    private long backPressCount = 0;

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerVisible(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (previewFragment.isTipShown()) {
            previewFragment.hideTip();
            settings.setPreviewTipShown(true);
        } else {
            // Post-increment: the first press sees 0, shows the toast and leaves the count at 1.
            // The next press that gets this far sees 1 and exits. Time never resets the count.
            if (backPressCount++ < 1) {
                Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT)
                .show();
            } else {
                backPressCount = 0;
                ActivityTracker.getInstance(this).finishAll();
                // This finish runs through the override, so the rate dialog can still appear after
                // the other tracked activities are finished.
                finish();
                previewFragment.cancelDownload();
            }
        }
    }
}
