package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Catalogue.BUNDLED;
import static unnamed.Catalogue.NIGHT;


import app.selravio.locker.LockerApp;
import app.selravio.locker.activity.MainActivity;
import app.selravio.locker.activity.PreviewActivity2;
import app.selravio.locker.applocker.R;

import com.talvadex.dynamicload.internal.DLPluginManager;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class DeleteThemeTest {

    private final File nightApk = new File(StorageDirs.getThemeDir() + NIGHT + ".apk");

    @Before
    public void placeSecondTheme() throws Exception {
        Catalogue.placeNightTheme();
    }

    @Test
    public void deleteInThePreviewRemovesTheThemeFromFolderEngineAndList() throws Exception {
        LockerSettings.getInstance(LockerApp.getInstance()).setGuideDone(true);
        ThemeListFragment list = (ThemeListFragment) Robolectric.buildActivity(MainActivity.class)
                .setup().get().getFragmentManager().findFragmentById(R.id.container);
        assertTrue(Catalogue.await(() -> list.pluginPkgs != null)); // read on the app's worker thread
        assertTrue(list.pluginPkgs.contains(NIGHT));

        PreviewActivity2 preview = Catalogue.openPreview(NIGHT, true).get();
        ShadowActivity shadow = shadowOf(preview);
        assertTrue(shadow.clickMenuItem(R.id.delete_theme));
        assertEquals(4, shadow.getResultCode());
        assertTrue(preview.isFinishing());
        list.onActivityResult(11, shadow.getResultCode(), shadow.getResultIntent());

        assertFalse(nightApk.exists());
        assertFalse(DLPluginManager.getInstance().isLoad(NIGHT));
        assertFalse(list.pluginPkgs.contains(NIGHT));
        assertEquals(1, list.themes.size());
        assertEquals(-1, list.indexOfPluginTheme(NIGHT));
        assertNull(list.findTheme(NIGHT)); // not the list's last theme
    }

    @Test
    public void onlyAnInstalledThemeThatIsNotCurrentOffersDelete() {
        assertNull(shadowOf(Catalogue.openPreview(BUNDLED, false).get()).getOptionsMenu()
                .findItem(R.id.delete_theme));
        PreviewActivity2 preview = Catalogue.openPreview(NIGHT, true).get();
        ShadowSettings.setCanDrawOverlays(true);
        preview.findViewById(R.id.apply).performClick(); // now it is the current theme

        assertFalse(shadowOf(preview).clickMenuItem(R.id.delete_theme));
        assertTrue(nightApk.exists());
    }
}
