package app.selravio.locker.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ListView;

import app.selravio.locker.LockScreenService;
import app.selravio.locker.LockScreenTestBase;
import app.selravio.locker.applocker.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.LockerSettings;
import unnamed.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class LockSettingsScreenTest extends LockScreenTestBase {

    /** Taps the row with this key, as the list does. */
    static void tapRow(ThemePreferenceActivity activity, String key) {
        ListView list = activity.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(key);
    }

    /** The media library: the picked picture's row with its file path. */
    public static class PictureLibrary extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(columns);
            row.addRow(new Object[] {"/sdcard/DCIM/beach.jpg"});
            return row;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void settingsAppOpensTheLockSettingsWhoseRowTurnsTheLockerOnAndOff() {
        Intent open = new Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveActivity(open, 0);
        assertEquals(ThemePreferenceActivity.class.getName(), found.activityInfo.name);
        ThemePreferenceActivity activity = Robolectric.buildActivity(ThemePreferenceActivity.class,
                open.setClassName(found.activityInfo.packageName, found.activityInfo.name)).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        tapRow(activity, "pref_open_this_lock");
        assertTrue(LockerSettings.getInstance(activity).isLockerEnabled());
        assertEquals(LockScreenService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());

        tapRow(activity, "pref_open_this_lock");
        assertFalse(LockerSettings.getInstance(activity).isLockerEnabled());
        assertEquals(LockScreenService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void pickedPictureIsSavedAndDefaultBackgroundAsksFirst() {
        ThemePreferenceActivity activity = Robolectric.buildActivity(ThemePreferenceActivity.class).setup().get();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY,
                Robolectric.setupContentProvider(PictureLibrary.class));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        // No external storage: the picture is only picked from the library (request 1).
        tapRow(activity, "pref_select_background");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("/sdcard/DCIM/beach.jpg", prefs.getString("pref_select_background", null));
        assertFalse(prefs.getBoolean("pref_use_default_background", true));
        assertEquals(activity.getString(R.string.pref_select_background_success), ShadowToast.getTextOfLatestToast());

        tapRow(activity, "pref_use_default_background");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.pref_use_default_bkg_confirm), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/sdcard/DCIM/beach.jpg", prefs.getString("pref_select_background", null));
    }

    @Test
    public void croppedPictureIsTheLockBackgroundUntilDefaultBackgroundIsChosen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ThemePreferenceActivity activity = Robolectric.buildActivity(ThemePreferenceActivity.class).setup().get();
        File lockFile = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "_lockscreen.jpg");

        tapRow(activity, "pref_select_background");
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, crop.requestCode);
        assertEquals(Uri.fromFile(lockFile), crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.no_photo_picked), ShadowToast.getTextOfLatestToast());

        try (FileOutputStream out = new FileOutputStream(lockFile)) { // the crop's picture
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", "cropped"));
        assertEquals(lockFile.getPath(), PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("pref_select_background", null));
        assertEquals(activity.getString(R.string.pref_select_background_success), ShadowToast.getTextOfLatestToast());

        startService();
        screenOff();
        assertEquals(40, lockView().background.getBitmap().getHeight());
        assertSame(lockView().background, lockView().wallpaperView.getBackground());
        dragGlowPad(lockView(), lockView().getWidth(), 0);

        tapRow(activity, "pref_use_default_background");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        screenOff();
        assertNull(lockView().background);
        assertEquals(ThemeManager.getInstance().getCurrentSource().getWallpaper().getIntrinsicHeight(),
                lockView().wallpaperView.getBackground().getIntrinsicHeight());
    }
}
