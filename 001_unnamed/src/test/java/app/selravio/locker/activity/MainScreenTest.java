package app.selravio.locker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.selravio.locker.LockScreenService;
import app.selravio.locker.applocker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LockerSettings;
import unnamed.ThemeListFragment;
import unnamed.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;
    private LockerSettings settings;

    @Before
    public void freshSettings() {
        app = RuntimeEnvironment.getApplication();
        settings = LockerSettings.getInstance(app);
        shadowOf(app).clearStartedServices();
    }

    @Test
    public void guideNotDoneOpensPreviewOfTheCurrentTheme() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(LockScreenService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity2.class.getName(), preview.getComponent().getClassName());
        assertEquals(ThemeManager.getInstance().getCurrentPackage(), preview.getStringExtra("pkg"));
        assertEquals(0, preview.getIntExtra("source", -1));
        assertFalse(preview.getBooleanExtra("can be deleted", true));
        assertTrue(main.isFinishing());
    }

    @Test
    public void guideDoneShowsThemeListAndLockerOffStopsTheService() {
        settings.setGuideDone(true);
        settings.setLockerEnabled(false);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(LockScreenService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof ThemeListFragment);
        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission.isShowing());
        assertEquals(main.getString(R.string.fectch_permission_des),
                ((TextView) permission.findViewById(R.id.message)).getText().toString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backOnceWarnsBackTwiceExits() {
        settings.setGuideDone(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
