/*
 * Preference screen for the lock screen's look: it shows whether the lock service runs and lets
 * the user restore the default background or pick a new one. On creation it prepares a JPEG file
 * on external storage and computes the size of the screen area below the status bar, then hands
 * both to the pick listener. Results come back to onActivityResult: request 1 carries a gallery
 * image, and request 2 means the prepared file was written. Both store the path through the static
 * save methods in the default shared preferences, the same keys ClassicLockScreenView reads.
 */
package app.selravio.locker.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.Toast;

import app.selravio.locker.applocker.R;

import java.io.File;
import java.io.IOException;

import unnamed.DefaultBackgroundPrefListener;
import unnamed.NegativeClickListener;
import unnamed.OpenLockPrefListener;
import unnamed.PickBackgroundListener;
import unnamed.PositiveClickListener;
import unnamed.ServiceChecker;

public class ThemePreferenceActivity extends PreferenceActivity {
    /**
     * File URI of the prepared image file. It stays null when external storage is not mounted,
     * which makes a result for request 2 be ignored.
     */
    private Uri backgroundUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        SharedPreferences sharedPreferences = 
                getSharedPreferences("com.cleanlocker_preferences", Context.MODE_PRIVATE);
        addPreferencesFromResource(R.xml.theme_preferences);
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        CheckBoxPreference openThisLockScreenPreference = 
                (CheckBoxPreference)findPreference("pref_open_this_lock");
        // The checkbox reflects whether the service is actually running rather than a stored
        // value, so it is set again each time the screen is created.
        if (ServiceChecker.isCleanLockerRunning(getApplicationContext())) {
            openThisLockScreenPreference.setChecked(true);
        } else {
            openThisLockScreenPreference.setChecked(false);
        }
        
        openThisLockScreenPreference
                .setOnPreferenceClickListener(new OpenLockPrefListener(this));
        // "恢复默认背景"Preference触发事件监听器
        Preference useDefaultBackgroundPreference = findPreference("pref_use_default_background");
        useDefaultBackgroundPreference
                .setOnPreferenceClickListener(new DefaultBackgroundPrefListener(this));
        // "选择背景"Preference触发事件监听器
        Preference selectBackgroundPreference = findPreference("pref_select_background");
        File lockscreenImageFile = createLockscreenImageFile();
        if (lockscreenImageFile != null) {
            backgroundUri = Uri.fromFile(lockscreenImageFile);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // 获取屏幕显示信息
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The target height excludes the status bar. For example, a 1080×1920 display with a
        // 75-pixel status bar dimension gives width 1080 and height 1845; the float from
        // getDimension is truncated by the cast.
        int height = metrics.heightPixels - (int) getResources().getDimension(
                R.dimen.status_bar_height);
        int width = metrics.widthPixels;
        selectBackgroundPreference
                .setOnPreferenceClickListener(new PickBackgroundListener(this,
                        lockscreenImageFile, width, height));
    }
    
    //创建锁屏图片文件
    private File createLockscreenImageFile() {
        // Returns null when external storage is not mounted. Otherwise it returns "<package
        // name>_lockscreen.jpg" in the external storage root and creates an empty file if none
        // exists. A failed creation is ignored and the same File object is still returned.
        File lockscreenImageFile = null;
        if (isExternalStorageMounted()) {
            String lockscreenImageStr = getPackageName() + "_lockscreen.jpg";
            lockscreenImageFile = new File(Environment.getExternalStorageDirectory(),
                    lockscreenImageStr);
            try {
                if (!lockscreenImageFile.exists()) {
                    lockscreenImageFile.createNewFile();
                }
            } catch (IOException e) {
            }
        }
        return lockscreenImageFile;
    }

    //判断外部存储器是否挂载
    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    
    /**
     * Storing a non-null path also turns off "use default background", so the picked image takes
     * effect. A null path leaves that flag alone and, as SharedPreferences defines, removes the
     * path key. commit writes synchronously.
     */
    public static void saveBackgroundPath(Context context, String backgroundPath) {
        if (backgroundPath != null) {
            saveUseDefaultBackground(context, false);
        }
        SharedPreferences sharedPreferences = 
                PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pref_select_background", backgroundPath);
        editor.commit();
    }
    
    /**
     * Writes to the same default preferences that saveBackgroundPath and the lock screen view use.
     */
    public static void saveUseDefaultBackground(Context context, boolean useDefaultBackground) {
        SharedPreferences sharedPreferences = 
                PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_use_default_background", useDefaultBackground);
        editor.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // picked from the photo library
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    String[] projection = new String[] {
                        MediaStore.Images.ImageColumns.DATA
                    };
                    Cursor cursor = null;
                    try {
                        cursor = getContentResolver().query(uri, projection, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            String backgroundPath = cursor.getString(cursor.getColumnIndex(projection[0]));
                            if (backgroundPath != null) {
                                saveBackgroundPath(this, backgroundPath);
                                Toast.makeText(this, R.string.pref_select_background_success, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                break;
            case 2:
                // written to the lock screen image file
                if (backgroundUri != null && resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        Toast.makeText(this, R.string.no_photo_picked, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String backgroundPath = backgroundUri.getPath();
                        File backgroundFile = new File(backgroundPath);
                        if (backgroundFile.exists()) {
                            saveBackgroundPath(this, backgroundPath);
                            Toast.makeText(this, R.string.pref_select_background_success, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            // Dialog id 1 asks before restoring the default background; the yes and no handling
            // lives in the two listeners.
            case 1:
                dialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.pref_use_default_bkg_confirm)
                        .setPositiveButton(android.R.string.yes, new PositiveClickListener(this))
                        .setNegativeButton(android.R.string.no, new NegativeClickListener(this))
                        .create();
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }
}
