package app.selravio.locker.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ListView;

import app.selravio.locker.LockScreenService;
import app.selravio.locker.applocker.R;

import java.io.File;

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

@RunWith(RobolectricTestRunner.class)
public class LockSettingsScreenTest {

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
    public void openThisLockRowTurnsTheLockerOnAndOff() {
        ThemePreferenceActivity activity = Robolectric.buildActivity(ThemePreferenceActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        tapRow(activity, "pref_open_this_lock");
        assertTrue(LockerSettings.getInstance(activity).isLockerEnabled());
        assertEquals(LockScreenService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());

        tapRow(activity, "pref_open_this_lock");
        assertFalse(LockerSettings.getInstance(activity).isLockerEnabled());
        assertEquals(LockScreenService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void pickedPictureIsSavedAndDefaultBackgroundAsksBeforeDroppingIt() {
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

        tapRow(activity, "pref_use_default_background");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(prefs.getString("pref_select_background", null));
        assertTrue(prefs.getBoolean("pref_use_default_background", false));
    }

    @Test
    public void withStorageThePictureIsCroppedIntoTheLockFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ThemePreferenceActivity activity = Robolectric.buildActivity(ThemePreferenceActivity.class).setup().get();
        File lockFile = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "_lockscreen.jpg");

        tapRow(activity, "pref_select_background");
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, crop.requestCode);
        assertEquals(Uri.fromFile(lockFile), crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.no_photo_picked), ShadowToast.getTextOfLatestToast());

        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", "cropped"));
        assertEquals(lockFile.getPath(), PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("pref_select_background", null));
        assertEquals(activity.getString(R.string.pref_select_background_success), ShadowToast.getTextOfLatestToast());
    }
}
