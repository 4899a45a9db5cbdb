/*
 * Guide screen that shows whether the device has a secure system lock and offers to open the
 * system screen-lock chooser. onCreate reports a "has_pw" or "no_pw" event once, and onResume
 * checks the keyguard again each time the screen comes back, such as after the chooser closes.
 * onClick either launches the chooser or closes the screen. finish is overridden so that the home
 * button and the start button both pass through an exit check, which may show a confirmation
 * dialog instead of closing while the static LockerApp.mainVisible flag is set.
 */
package app.selravio.locker.settings;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import app.selravio.locker.LockerApp;
import app.selravio.locker.applocker.R;

import unnamed.ErrorLogger;
import unnamed.TwoButtonDialog;
import unnamed.ExitNoListener;
import unnamed.ExitYesListener;
import unnamed.KeyguardHelper;
import unnamed.LockStateNotifier;
import unnamed.Logger;

public class GuideActivity extends Activity implements View.OnClickListener {
    private Button sysLockerButton;
    private Button startButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ActionBar actionBar = getActionBar();
        actionBar.setIcon(R.drawable.btn_back);
        actionBar.setHomeButtonEnabled(true);
        
        sysLockerButton = (Button)findViewById(R.id.guide_sys_locker);
        sysLockerButton.setOnClickListener(this);
        startButton = (Button)findViewById(R.id.start);
        startButton.setOnClickListener(this);
        if (KeyguardHelper.getInstance(getApplicationContext()).isKeyguardSecure()) {
            ErrorLogger.reportEvent("has_pw");
        } else {
            ErrorLogger.reportEvent("no_pw");
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The status view is shown only when the keyguard is not secure. It is checked here rather
        // than in onCreate so it updates after the user returns from the system lock chooser.
        boolean isCleanSysLocker = !KeyguardHelper.getInstance(getApplicationContext()).isKeyguardSecure();
        Logger.debug("pwd isCleanSysLocker :" + isCleanSysLocker);
        if (isCleanSysLocker) {
            findViewById(R.id.guide_sys_locker_status).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.guide_sys_locker_status).setVisibility(View.INVISIBLE);
        }
    }
    
    @Override  
    public boolean onOptionsItemSelected(MenuItem item) {  
        boolean consume = false;
        switch (item.getItemId()) {  
            // onCreate enabled the action-bar icon as a home button; tapping it goes through the
            // overridden finish rather than closing directly.
            case android.R.id.home:  
                finish();
                consume = true;
                break;  
            default: {  
                consume = super.onOptionsItemSelected(item);  
            }  
            break;  
        }  
        return consume;
    }

    @Override
    public void onClick(View v) {
        if (v == sysLockerButton) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.ChooseLockGeneric"));
            try {
                // This class does not override onActivityResult, so request code 0 gets no result
                // handling here. Watching starts only after the launch succeeds; if the settings
                // component cannot be started, the exception is reported and nothing is watched.
                startActivityForResult(intent, 0);
                LockStateNotifier.getInstance(getApplicationContext()).startWatching();
            } catch (Exception e) {
                ErrorLogger.reportError(e);
            }
        } else if (v == startButton) {
            finish();
        }
    }
    
    /**
     * Returns true when it showed the dialog, in which case the caller must not close the activity
     * itself. The dialog appears only when the keyguard is secure.
     */
    private boolean showExitConfirmIfNeeded() {
        boolean showConfirmDlg = false;
        boolean isCleanSysLocker = !KeyguardHelper.getInstance(getApplicationContext()).isKeyguardSecure();
        if (isCleanSysLocker) {
        } else {
            showConfirmDlg = true;
            TwoButtonDialog dlg = new TwoButtonDialog(this);
            dlg.setMessage(R.string.guide_exit_tips);
            dlg.setRightButton(R.string.guide_exit_yes, new ExitYesListener(this, dlg));
            dlg.setLeftButton(R.string.guide_exit_no, new ExitNoListener(this, dlg));
            dlg.show();
        }
        return showConfirmDlg;
    }
    
    @Override
    public void finish() {
        // The flag is cleared before the check, so a second call to finish closes directly unless
        // something sets the flag again.
        if (LockerApp.mainVisible) {
            LockerApp.mainVisible = false;
            if (!showExitConfirmIfNeeded()) {
                super.finish();
            }
        } else {
            super.finish();
        }
    }
}
