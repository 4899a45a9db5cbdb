/*
 * Screen for choosing between no lock password and a numeric PIN. refreshFlags marks the option
 * that matches whether a password is stored. It runs on every resume and on every settings change
 * through the listener registered in onCreate and removed in onDestroy. Choosing no password
 * clears the stored password at once, and choosing the numeric option opens SetNumPasswdActivity.
 */
package app.selravio.locker.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.selravio.locker.applocker.R;

import com.umeng.analytics.MobclickAgent;

import unnamed.LockerSettings;
import unnamed.Logger;

public class SetPasswdActivity extends Activity implements View.OnClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_passwd);

        findViewById(R.id.set_no_pwd).setOnClickListener(this);
        findViewById(R.id.set_num_pwd).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        noPwdFlag = (ImageView)findViewById(R.id.flag_no_pwd);
        numPwdFlag = (ImageView)findViewById(R.id.flag_num_pwd);

        settings = LockerSettings.getInstance(getApplicationContext());
        // Paired with unregisterListener in onDestroy, so flag updates can arrive for as long as
        // the activity exists, even while it is paused.
        settings.registerListener(this);
        icons[0] = getResources().getDrawable(R.drawable.lock_pwd_disable);
        icons[1] = getResources().getDrawable(R.drawable.lock_pwd_enable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SetPasswdActivity");
        MobclickAgent.onResume(this);
        // Refreshing on every resume also updates the flags after returning from the PIN screen.
        refreshFlags();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetPasswdActivity");
        MobclickAgent.onPause(this);
    }

    private LockerSettings settings;
    private ImageView noPwdFlag;
    private ImageView numPwdFlag;
    private Drawable[] icons = new Drawable[2];
    private void refreshFlags() {
        // A non-empty stored password marks the numeric option as enabled; a null or empty one
        // marks no password.
        if (!TextUtils.isEmpty(settings.getPassword())) {
            noPwdFlag.setImageResource(R.drawable.lock_pwd_disable);
            numPwdFlag.setImageResource(R.drawable.lock_pwd_enable);
        } else {
            noPwdFlag.setImageResource(R.drawable.lock_pwd_enable);
            numPwdFlag.setImageResource(R.drawable.lock_pwd_disable);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        switch (id) {
            case R.id.set_no_pwd:
                // Clears with no confirmation step and shows a long toast.
                settings.clearPassword();
                Toast.makeText(getApplicationContext(), getString(R.string.remove_pwd_ok),
                        Toast.LENGTH_LONG).show();
                break;
            case R.id.set_num_pwd:
                // Started without the LOCK_NUMBER_HAVE_SET extra, so the PIN screen opens in
                // new-PIN mode even when a password already exists.
                startActivity(new Intent(getApplicationContext(), SetNumPasswdActivity.class));
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Logger.debug("onCallback onSharedPreferenceChanged");
        // Refreshes on a change to any key, not only the password.
        refreshFlags();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        settings.unregisterListener();
    }
}
