package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Catalogue.BUNDLED;
import static unnamed.Catalogue.NIGHT;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import app.selravio.locker.FreshLockerApp;
import app.selravio.locker.LockerApp;
import app.selravio.locker.activity.PreviewActivity;
import app.selravio.locker.activity.PreviewActivity2;
import app.selravio.locker.applocker.R;

import com.talvadex.dynamicload.internal.DLPluginManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemePreviewAndApplyTest {

    @Before
    public void placeSecondTheme() throws Exception {
        Catalogue.placeNightTheme();
        LockerSettings.getInstance(LockerApp.getInstance()).setFirstRun(false);
    }

    @Test
    public void previewShowsTheThemesPictureAndMarksOnlyTheCurrentTheme() {
        PreviewActivity2 night = Catalogue.openPreview(NIGHT, true).get();
        ImageView picture = night.findViewById(R.id.preview_img);
        assertEquals(0xFF3050C0, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(4, 4));
        assertEquals(View.GONE, night.findViewById(R.id.preview_apply_sign).getVisibility());

        PreviewActivity2 current = Catalogue.openPreview(BUNDLED, false).get();
        assertNotNull(((ImageView) current.findViewById(R.id.preview_img)).getDrawable());
        assertEquals(View.VISIBLE, current.findViewById(R.id.preview_apply_sign).getVisibility());
    }

    @Test
    public void applyAsksForTheOverlayPermissionFirstThenKeepsTheThemeAcrossRestarts() {
        LockerApp app = LockerApp.getInstance();
        ActivityController<PreviewActivity2> preview = Catalogue.openPreview(NIGHT, true);
        preview.get().findViewById(R.id.apply).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(preview.get()).getNextStartedActivity().getAction());
        assertEquals(BUNDLED, ThemeManager.getInstance().getCurrentPackage());

        ShadowSettings.setCanDrawOverlays(true); // granted, back in the preview
        preview.pause().resume();
        assertEquals(NIGHT, ThemeManager.getInstance().getCurrentPackage());
        assertEquals(NIGHT, app.getSharedPreferences("theme_pref.conf", 0).getString("PackageName", null));
        assertEquals(app.getString(R.string.main_info_theme_apply_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, preview.get().findViewById(R.id.preview_apply_sign).getVisibility());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals("THEME_CHANGE_ACTION_CURRENT", broadcasts.get(broadcasts.size() - 1).getAction());

        FreshLockerApp.dropSingletons(); // the app starts again
        assertEquals(NIGHT, ThemeManager.getInstance().getCurrentPackage());
        assertEquals(NIGHT, DLPluginManager.getInstance().getCurrentTheme());
        assertEquals("app.selravio.theme.night.Preview", ThemeManager.getInstance().getCurrentConfig().previewClassName);
    }

    @Test
    public void theSingleScreenPreviewAppliesOnlyOnceThePermissionIsGranted() {
        Intent intent = new Intent(LockerApp.getInstance(), PreviewActivity.class).putExtra("pkg", NIGHT)
                .putExtra("source", 0).putExtra("can be deleted", true);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.apply).performClick();
        preview.onWindowFocusChanged(true); // back from the settings without granting it
        assertEquals(BUNDLED, ThemeManager.getInstance().getCurrentPackage());

        ShadowSettings.setCanDrawOverlays(true);
        preview.onWindowFocusChanged(true);
        assertEquals(NIGHT, ThemeManager.getInstance().getCurrentPackage());
    }
}
